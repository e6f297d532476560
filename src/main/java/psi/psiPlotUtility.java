package psi;

import iqstrat.iqstratHeadersStruct;

import java.sql.Timestamp;

import seismic.seisStruct;

/**
 * Builds the X-Y plot data from a well header and a pressure series.
 */
public class psiPlotUtility
{
/*==========================================================================================
BUILD THE PLOT DATA
==========================================================================================*/
  /**
   * Copies the header's API number and name (empty for a null header) and the rows. The extremes
   * are computed from the rows, since the series' own may predate a shift of its values; with no
   * rows both stay 0. Returns null for null data.
   */
  public static psiPlotStruct getPlotData(iqstratHeadersStruct header, seisStruct data)
  {
    psiPlotStruct st = null;

    if (data != null)
    {
      st = new psiPlotStruct();

      if (header != null)
      {
        st.sAPI  = new String(header.sAPI);
        st.sName = new String(header.sName);
      }

      st.tsStart = new Timestamp(data.tsStart.getTime());
      st.tsEnd   = new Timestamp(data.tsEnd.getTime());

      st.iRows = data.iRows;
      st.ts    = new Timestamp[st.iRows];
      st.data  = new double[st.iRows];

      for (int i = 0; i < st.iRows; i++)
      {
        st.ts[i]   = new Timestamp(data.ts[i].getTime());
        st.data[i] = data.data[i];

        if (i == 0 || st.data[i] < st.dMinimum) st.dMinimum = st.data[i];
        if (i == 0 || st.data[i] > st.dMaximum) st.dMaximum = st.data[i];
      }
    }

    return st;
  }
}
