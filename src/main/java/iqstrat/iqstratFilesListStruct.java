package iqstrat;

/**
 * List of pressure file locations.
 */
public class iqstratFilesListStruct
{
  public int                  iCount = 0;     // Number of Files
  public iqstratFilesStruct[] stItem = null;  // The Files

  /**
   * Drops every reference.
   */
  public void delete()
  {
    stItem = null;
    iCount = 0;
  }
}
