package iqstrat.io;

import cmn.cmnString;

import iqstrat.iqstratFilesListStruct;
import iqstrat.iqstratFilesStruct;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the pressure file locations,
 * &lt;files&gt;&lt;file url="..." name="..." psi_corr="..."/&gt;&lt;/files&gt;, into a list.
 */
public class ReadFilesXMLFile
{
  private int iType = 1;  // Where the XML is read from: 1 = a URL

  public ReadFilesXMLFile(int iType)
  {
    this.iType = iType;
  }

/*==========================================================================================
READ THE XML
==========================================================================================*/
  /**
   * The location of every file element; a psi_corr that is not numeric gives 0.0. Null, with the
   * error printed, when the XML can't be read.
   */
  public iqstratFilesListStruct Process(String sURL)
  {
    iqstratFilesListStruct stList = null;

    try (InputStream in = new URL(sURL).openStream())
    {
      NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                         .parse(in).getElementsByTagName("file");

      stList        = new iqstratFilesListStruct();
      stList.iCount = nodes.getLength();
      stList.stItem = new iqstratFilesStruct[stList.iCount];
      for (int i = 0; i < stList.iCount; i++)
      {
        Element e = (Element) nodes.item(i);
        stList.stItem[i]           = new iqstratFilesStruct();
        stList.stItem[i].sURL      = e.getAttribute("url");
        stList.stItem[i].sFilename = e.getAttribute("name");
        stList.stItem[i].dPSICorr  = cmnString.stringToDouble(e.getAttribute("psi_corr"));
      }
    }
    catch (Exception e)
    {
      System.err.println("ReadFilesXMLFile.Process() " + e);
      stList = null;
    }
    return stList;
  }
}
