package util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Opens a text file at a URL for reading line by line, or a local file for writing.
 */
public class utilFileIO
{
  public static final int URL_FILE   = 0;   // Read from a URL: sPath + sFile
  public static final int WRITE      = 1;   // Open the file for writing

  private BufferedReader pRead  = null;     // Reader of an open file
  private BufferedWriter pWrite = null;     // Writer of an open file

/*==========================================================================================
OPEN THE FILE
==========================================================================================*/
  /**
   * A URL is read from sPath + sFile as given; a local file sPath/sFile is opened for writing.
   * A failure is printed and leaves the file closed, so Next returns null and Write does nothing.
   */
  public void Open(int iFileID, int iAction, String sPath, String sFile)
  {
    try
    {
      if (iFileID == URL_FILE)
      {
        pRead = new BufferedReader(
                  new InputStreamReader(new URL(sPath + sFile).openStream(), "UTF-8"));
      }
      else if (iAction == WRITE)
      {
        pWrite = new BufferedWriter(new FileWriter(new File(sPath, sFile)));
      }
    }
    catch (Exception e)
    {
      System.err.println("utilFileIO.Open() " + e);
    }
  }

/*==========================================================================================
READ THE NEXT LINE
==========================================================================================*/
  /**
   * The next line of a file opened for reading; null at its end or when it is not open.
   */
  public String Next()
  {
    String sLine = null;

    try { if (pRead != null) sLine = pRead.readLine(); }
    catch (Exception e) { System.err.println("utilFileIO.Next() " + e); }

    return sLine;
  }

/*==========================================================================================
WRITE TO THE FILE
==========================================================================================*/
  public void Write(String sText)
  {
    try { if (pWrite != null) pWrite.write(sText); }
    catch (Exception e) { System.err.println("utilFileIO.Write() " + e); }
  }

/*==========================================================================================
CLOSE THE FILE
==========================================================================================*/
  public void Close()
  {
    try
    {
      if (pRead != null)  pRead.close();
      if (pWrite != null) pWrite.close();
    }
    catch (Exception e) { System.err.println("utilFileIO.Close() " + e); }

    pRead  = null;
    pWrite = null;
  }

  public void delete()
  {
    Close();
  }
}
