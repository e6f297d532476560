package iqstrat;

/**
 * Routines for the well header structures.
 */
public class iqstratHeadersUtility
{
  /**
   * A new header holding copies of the strings; null for a null header.
   */
  public static iqstratHeadersStruct copy(iqstratHeadersStruct stOld)
  {
    iqstratHeadersStruct stNew = null;

    if (stOld != null)
    {
      stNew       = new iqstratHeadersStruct();
      stNew.sAPI  = new String(stOld.sAPI);
      stNew.sName = new String(stOld.sName);
    }
    return stNew;
  }
}
