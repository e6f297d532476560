package iqstrat.io;

import iqstrat.iqstratHeadersListStruct;
import iqstrat.iqstratHeadersStruct;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the well headers, &lt;wells&gt;&lt;well api="..." name="..."/&gt;&lt;/wells&gt;, into a list.
 */
public class ReadHeadersXMLFile
{
  private int iType = 1;  // Where the XML is read from: 1 = a URL

  public ReadHeadersXMLFile(int iType)
  {
    this.iType = iType;
  }

/*==========================================================================================
READ THE XML
==========================================================================================*/
  /**
   * The headers of every well element; null, with the error printed, when the XML can't be read.
   */
  public iqstratHeadersListStruct Process(String sURL)
  {
    iqstratHeadersListStruct stList = null;

    try (InputStream in = new URL(sURL).openStream())
    {
      NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                         .parse(in).getElementsByTagName("well");

      stList        = new iqstratHeadersListStruct();
      stList.iCount = nodes.getLength();
      stList.stItem = new iqstratHeadersStruct[stList.iCount];
      for (int i = 0; i < stList.iCount; i++)
      {
        Element e = (Element) nodes.item(i);
        stList.stItem[i]       = new iqstratHeadersStruct();
        stList.stItem[i].sAPI  = e.getAttribute("api");
        stList.stItem[i].sName = e.getAttribute("name");
      }
    }
    catch (Exception e)
    {
      System.err.println("ReadHeadersXMLFile.Process() " + e);
      stList = null;
    }
    return stList;
  }
}
