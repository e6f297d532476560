/*
 * Checks seisUtility's two resample overloads, merge and copyData on small series built one sample
 * a second, tracing the exact values, times and extremes of each result.
 */
package seismic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.sql.Timestamp;

import org.junit.Test;

public class seisUtilityTest
{
  /** iRows samples one a second from lStart, the values given. */
  private static seisStruct series(long lStart, double... dValues)
  {
    seisStruct st = new seisStruct();
    st.iRows = dValues.length;
    st.data  = dValues.clone();
    st.ts    = new Timestamp[st.iRows];
    for (int i = 0; i < st.iRows; i++) st.ts[i] = new Timestamp(lStart + 1000L * i);
    st.tsStart = st.ts[0];
    st.tsEnd   = st.ts[st.iRows - 1];
    return st;
  }

  private static seisStruct ramp(long lStart, int iRows)
  {
    double[] d = new double[iRows];
    for (int i = 0; i < iRows; i++) d[i] = i;
    return series(lStart, d);
  }

  @Test
  public void resampleKeepsEverySixtyTimesMinutesRowAndShiftsTheValuesOnly()
  {
    seisStruct st = ramp(0, 1000);
    st.dMinimum = 0; st.dMaximum = 999;

    // Keeping every 300th of 1000 rows leaves rows 0, 300, 600 and 900, each raised by 2.5, while
    // the extremes stay at the stored 0 and 999, unshifted.
    seisStruct out = seisUtility.resample(st, 5, 2.5);

    assertEquals(4, out.iRows);
    assertArrayEquals(new double[] {2.5, 302.5, 602.5, 902.5}, out.data, 0);
    assertEquals(600000L, out.ts[2].getTime());
    assertEquals(0, out.dMinimum, 0);
    assertEquals(999, out.dMaximum, 0);
  }

  @Test
  public void mergeAppendsTheSecondAndWidensTheExtremesFromItsSamples()
  {
    seisStruct st1 = series(0, 5, 6);
    st1.dMinimum = 5; st1.dMaximum = 6;
    seisStruct st2 = series(10000, 9.12345, 1);

    // The merged extremes come from the second series' samples: 1 lowers the minimum, and 9.12345
    // raises the maximum but is stored there as 9.1234 while the sample keeps all its digits.
    seisStruct out = seisUtility.merge(st1, st2);

    assertArrayEquals(new double[] {5, 6, 9.12345, 1}, out.data, 0);
    assertEquals(11000L, out.ts[3].getTime());
    assertEquals(0L, out.tsStart.getTime());
    assertEquals(11000L, out.tsEnd.getTime());
    assertEquals(1, out.dMinimum, 0);
    assertEquals(9.1234, out.dMaximum, 0);

    seisStruct big = seisUtility.merge(series(0, 0), series(1000, 300000.5, -300000.5));
    assertEquals(-300000.5, big.dMinimum, 0);
    assertEquals(300000.5, big.dMaximum, 0);
  }

  @Test
  public void copyDataShiftsByTheTimeZoneThenKeepsTheWindow()
  {
    long lHour = 3600000L;
    seisStruct st = series(2 * lHour, 4, 8, 2, 6);

    // A time zone of -1 moves the samples at 2 h to 2 h + 3 s back one hour, so the inclusive
    // window from 1 h to 1 h + 2 s keeps the first three.
    seisStruct out = seisUtility.copyData(st, new Timestamp(lHour), new Timestamp(lHour + 2000), -1);

    assertEquals(3, out.iRows);
    assertArrayEquals(new double[] {4, 8, 2}, java.util.Arrays.copyOf(out.data, 3), 0);
    assertEquals(lHour + 2000, out.ts[2].getTime());
    assertEquals(2, out.dMinimum, 0);
    assertEquals(8, out.dMaximum, 0);
  }

  @Test
  public void windowedResampleRemovesTheMeanOfAllRows()
  {
    seisStruct st = series(0, 1, 2, 3, 4, 5, 6);

    // The six values average 3.5, so the kept samples 3 and 5, at 2 s and 4 s, become -0.5 and
    // 1.5, and tsEnd is the last kept time.
    seisStruct out = seisUtility.resample(st, new Timestamp(1000), new Timestamp(9000), 2);

    assertEquals(2, out.iRows);
    assertArrayEquals(new double[] {-0.5, 1.5}, java.util.Arrays.copyOf(out.data, 2), 0);
    assertEquals(4000L, out.tsEnd.getTime());
    assertEquals(-0.5, out.dMinimum, 0);
    assertEquals(1.5, out.dMaximum, 0);

    seisStruct big = seisUtility.resample(series(0, 300000, -300000), new Timestamp(0), new Timestamp(1000), 1);
    assertEquals(-300000, big.dMinimum, 0);
    assertEquals(300000, big.dMaximum, 0);
  }
}
