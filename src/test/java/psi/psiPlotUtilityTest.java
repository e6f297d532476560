/*
 * Checks that psiPlotUtility.getPlotData copies rows and times into a psiPlotStruct, takes its
 * minimum and maximum from the row values rather than the input's stored extremes, and fills API
 * and name from the header, or empty strings when the header is null.
 */
package psi;

import static org.junit.Assert.*;

import iqstrat.iqstratHeadersStruct;
import java.sql.Timestamp;
import org.junit.Test;
import seismic.seisStruct;

public class psiPlotUtilityTest {
  /** Rows whose stored extremes (1, 5) predate a shift of the values, as resample leaves them. */
  static seisStruct rows(double... v) {
    seisStruct s = new seisStruct();
    s.iRows = v.length; s.ts = new Timestamp[v.length]; s.data = v;
    for (int i = 0; i < v.length; i++) s.ts[i] = new Timestamp(i * 60000L);
    // Samples lie one minute apart, and the stored extremes 1 and 5 match none of the test values,
    // so any extreme the tests see must come from the data.
    s.tsStart = s.ts[0]; s.tsEnd = s.ts[v.length - 1]; s.dMinimum = 1; s.dMaximum = 5;
    return s;
  }

  @Test public void extremesComeFromTheRows() {
    iqstratHeadersStruct h = new iqstratHeadersStruct();
    h.sAPI = "API"; h.sName = "Name";
    psiPlotStruct st = psiPlotUtility.getPlotData(h, rows(13, 11, 15, 12));
    assertEquals(11.0, st.dMinimum, 0);
    assertEquals(15.0, st.dMaximum, 0);
    assertEquals(4, st.iRows);
    assertEquals(12.0, st.data[3], 0);
    assertEquals(180000L, st.ts[3].getTime());
    assertEquals("API", st.sAPI); assertEquals("Name", st.sName);
  }

  @Test public void nullHeaderGivesEmptyNames() {
    psiPlotStruct st = psiPlotUtility.getPlotData(null, rows(-4, -2));
    assertEquals("", st.sAPI); assertEquals("", st.sName);
    assertEquals(-4.0, st.dMinimum, 0);
    assertEquals(-2.0, st.dMaximum, 0);   // not the struct's initial 0
  }
}
