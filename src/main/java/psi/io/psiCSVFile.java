package psi.io;

import java.sql.Timestamp;

import seismic.seisStruct;

import util.utilFileIO;

/**
 * Reads a pressure file, a header "Time,PSI" then rows "yyyy-MM-dd HH:mm:ss,psi", into a
 * seisStruct. The file is read twice: get2Rows counts its lines, then getData reads them.
 */
public class psiCSVFile
{
  private utilFileIO pFILE = null;   // The open file
  private int        iLines = 0;     // Lines counted by get2Rows, header included
  private seisStruct stData = null;  // The rows read by getData

/*==========================================================================================
OPEN AND CLOSE THE FILE
==========================================================================================*/
  /**
   * Opens sPath + sFile; iFileID 0 is a URL.
   */
  public void Open(int iFileID, String sPath, String sFile)
  {
    pFILE = new utilFileIO();
    pFILE.Open(iFileID, 0, sPath, sFile);
  }

  public void Close()
  {
    if (pFILE != null) pFILE.Close();
    pFILE = null;
  }

/*==========================================================================================
READ THE FILE
==========================================================================================*/
  /**
   * First pass: counts the lines of the file, so getData can size its arrays.
   */
  public void get2Rows()
  {
    iLines = 0;
    while (pFILE.Next() != null) iLines++;
  }

  /**
   * Reads the rows from line iStart on. A row whose time or value does not parse is skipped,
   * so iRows counts the kept rows, and tsStart, tsEnd and the extremes come from them.
   */
  public void getData(int iStart)
  {
    String    sLine  = null;
    Timestamp ts     = null;
    double    dValue = 0.0;

    stData      = new seisStruct();
    stData.ts   = new Timestamp[iLines];
    stData.data = new double[iLines];

    for (int i = 0; (sLine = pFILE.Next()) != null; i++)
    {
      if (i < iStart) continue;
      try
      {
        String sField[] = sLine.split(",");
        ts     = Timestamp.valueOf(sField[0].trim());
        dValue = Double.parseDouble(sField[1].trim());
      }
      catch (Exception e) { continue; }

      if (stData.iRows == 0)
      {
        stData.tsStart  = ts;
        stData.dMinimum = dValue;
        stData.dMaximum = dValue;
      }
      stData.dMinimum = Math.min(stData.dMinimum, dValue);
      stData.dMaximum = Math.max(stData.dMaximum, dValue);
      stData.tsEnd    = ts;
      stData.ts[stData.iRows]   = ts;
      stData.data[stData.iRows] = dValue;
      stData.iRows++;
    }
  }

  public seisStruct getData()
  {
    return stData;
  }
}
