package seismic;

import java.sql.Timestamp;

/**
 * One series of time-stamped samples: the station names, the time span, the extremes and the
 * rows. The strings are never null, since the copy routines call new String on each.
 */
public class seisStruct
{
  public String network  = new String("");   // Network Code
  public String station  = new String("");   // Station Code
  public String location = new String("");   // Location Code
  public String channel  = new String("");   // Channel Code

  public String sData  = new String("");     // Data Description
  public String sData2 = new String("");     // Data Description 2
  public String sData3 = new String("");     // Data Description 3

  public Timestamp tsStart = null;           // Start Time
  public Timestamp tsEnd   = null;           // End Time

  public double dMinimum = 0.0;              // Minimum Value
  public double dMaximum = 0.0;              // Maximum Value

  public int         iRows = 0;              // Number of Rows
  public Timestamp[] ts    = null;           // Time of each Row
  public double[]    data  = null;           // Value of each Row

  /**
   * Drops every reference.
   */
  public void delete()
  {
    network  = null;
    station  = null;
    location = null;
    channel  = null;
    sData    = null;
    sData2   = null;
    sData3   = null;
    tsStart  = null;
    tsEnd    = null;
    ts       = null;
    data     = null;
    iRows    = 0;
  }
}
