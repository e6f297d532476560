package iqstrat;

/**
 * List of well headers.
 */
public class iqstratHeadersListStruct
{
  public int                    iCount = 0;     // Number of Headers
  public iqstratHeadersStruct[] stItem = null;  // The Headers
}
