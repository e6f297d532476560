package psi.math;

import static org.junit.Assert.*;

import java.sql.Timestamp;

import org.junit.Test;

import seismic.seisStruct;

/**
 * Tests of psiMathTides: the tidal correction over a day, and the rules it rests on.
 */
public class psiMathTidesTest
{
  private static seisStruct rows(long lStart, int iRows, long lStep, double dValue)
  {
    seisStruct st = new seisStruct();
    st.iRows = iRows;
    st.ts    = new Timestamp[iRows];
    st.data  = new double[iRows];
    for (int i = 0; i < iRows; i++)
    {
      st.ts[i]   = new Timestamp(lStart + i * lStep);
      st.data[i] = dValue;
    }
    return st;
  }

  @Test
  public void testTidesOverADay()
  {
    Timestamp tsStart = Timestamp.valueOf("2026-03-10 00:00:00");
    Timestamp tsEnd   = new Timestamp(tsStart.getTime() + 86399000L);
    seisStruct st = rows(tsStart.getTime(), 86400, 1000L, 2000.0);

    seisStruct sRem = psiMathTides.psiRemoveTidal(st, 38, 0.5, 0.003, 0, tsStart, tsEnd, -98);
    seisStruct sArt = psiMathTides.psiArtificial(st, 38, 0.5, 0.003, 0, tsStart, tsEnd,
                                                 2000, 2000, -98);
    assertEquals(86400, sRem.iRows);
    assertEquals(86400, sArt.iRows);

    double dMin = Double.MAX_VALUE, dMax = -Double.MAX_VALUE, dLast = 0;
    int iTurns = 0, iSign = 0;
    for (int i = 0; i < 86400; i++)
    {
      double d = sRem.data[i] - 2000.0;        // the tidal term added back
      assertTrue(Double.isFinite(d));
      // psiArtificial puts the same tides, with the other sign, on its 2000 psi baseline
      assertEquals(2000.0 - d, sArt.data[i], 1e-9);
      dMin = Math.min(dMin, d);
      dMax = Math.max(dMax, d);
      if (i > 0 && d != dLast)
      {
        int s = d > dLast ? 1 : -1;
        if (iSign != 0 && s != iSign) iTurns++;
        iSign = s;
      }
      dLast = d;
    }
    assertTrue(dMax - dMin > 0);
    assertTrue("turns " + iTurns, iTurns > 2);
  }

  @Test
  public void testNormalize()
  {
    seisStruct st = rows(0L, 5, 1000L, 100.0);   // samples at 0..4 s

    // both bounds inclusive; ramp 10 at tsStart to 20 at tsEnd is removed
    seisStruct s = psiMathTides.normalize(st, new Timestamp(1000L), new Timestamp(3000L), 10, 20);
    assertEquals(3, s.iRows);
    assertArrayEquals(new double[] {90, 85, 80}, java.util.Arrays.copyOf(s.data, 3), 1e-9);
    assertEquals(80.0, s.dMinimum, 0);
    assertEquals(90.0, s.dMaximum, 0);

    // tsEnd becomes the last accepted sample's time
    s = psiMathTides.normalize(st, new Timestamp(1000L), new Timestamp(3500L), 10, 20);
    assertEquals(3, s.iRows);
    assertEquals(3000L, s.tsEnd.getTime());
  }

  @Test
  public void testComputePSI()
  {
    // term 0 = 2.6282*(3cos180-1)*(3cos0-1)/12 * 0.49/(a*g*1*(0.001/145037.7)) = -1.99439...,
    // truncated toward zero; the sine and cosine-squared terms vanish at 90, 0
    assertArrayEquals(new double[] {-1.9943, 0, 0},
                      psiMathTides.computePSI(90, 0, 1, 0.001), 1e-12);
  }

  @Test
  public void testRules()
  {
    // CW 40 F 3.4019, 60 F 3.2149: 46.67 F gives 3.33957, truncated to 4 decimals
    assertEquals(3.3395, psiMathTides.getCw(140 / 3.), 1e-12);
    assertEquals(0.0, psiMathTides.getCw(300), 0);
    assertEquals(0.0, psiMathTides.getCw(400), 0);

    // 23 h to 1 h, halfway, wraps to 0
    assertEquals(0.0, psiMathTides.computeRA(0L, 1000L, 500L, 23, 1), 1e-12);

    assertEquals(37.77, psiMathTides.degFtodegC(100), 1e-12);
    assertEquals(212.0, psiMathTides.degCtodegF(100), 1e-12);
  }
}
