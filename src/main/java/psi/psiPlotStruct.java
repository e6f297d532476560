package psi;

import java.sql.Timestamp;

/**
 * The data of one X-Y plot: the well's API number and name, the time span, the extremes and the
 * rows drawn.
 */
public class psiPlotStruct
{
  public String sAPI  = new String("");      // API Number of the Well
  public String sName = new String("");      // Name of the Well

  public Timestamp tsStart = null;           // Start Time
  public Timestamp tsEnd   = null;           // End Time

  public double dMinimum = 0.0;              // Minimum Value of the Rows
  public double dMaximum = 0.0;              // Maximum Value of the Rows

  public int         iRows = 0;              // Number of Rows
  public Timestamp[] ts    = null;           // Time of each Row
  public double[]    data  = null;           // Value of each Row

  /**
   * Drops every reference.
   */
  public void delete()
  {
    sAPI    = null;
    sName   = null;
    tsStart = null;
    tsEnd   = null;
    ts      = null;
    data    = null;
    iRows   = 0;
  }
}
