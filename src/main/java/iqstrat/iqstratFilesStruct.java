package iqstrat;

/**
 * Location of one pressure file and the correction added to its values.
 */
public class iqstratFilesStruct
{
  public String sURL      = new String("");  // URL of the Directory holding the File
  public String sFilename = new String("");  // Name of the File
  public double dPSICorr  = 0.0;             // Pressure Correction [psi]
}
