package psi.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cmn.cmnStruct;

import com.sun.net.httpserver.HttpServer;

import java.sql.Timestamp;

import javax.swing.AbstractButton;

import org.junit.Test;

import seismic.seisStruct;

public class psiStartFrameTest
{
  @Test
  public void continueLoadsMergesAndPlotsBothFiles() throws Exception
  {
    HttpServer server = psiTestServer.start(600);
    psiStartFrame frame = new psiStartFrame(new cmnStruct());
    try
    {
      assertTrue(psiTestServer.find(frame, AbstractButton.class, "Continue").isEnabled());
      psiTestServer.find(frame, AbstractButton.class, "X-Y 2D Plot").doClick();
      psiTestServer.find(frame, AbstractButton.class, "Every 2 minutes").doClick();
      psiTestServer.find(frame, AbstractButton.class, "Continue").doClick();

      for (int i = 0; i < 200 && psiTestServer.field(frame, "plotXY") == null; i++) Thread.sleep(50);
      assertNotNull(psiTestServer.field(frame, "plotXY"));
      assertEquals(100, frame.getProgress());

      seisStruct st = (seisStruct) psiTestServer.field(frame, "stPSI");
      assertEquals(10, st.iRows);
      assertEquals(100.0, st.data[0], 1e-9);
      assertEquals(100.12, st.data[1], 1e-9);
      assertEquals(210.0, st.data[5], 1e-9);
      assertEquals(Timestamp.valueOf("2026-03-11 00:02:00").getTime(), st.ts[6].getTime());
    }
    finally
    {
      frame.close();
      server.stop(0);
    }
  }

  @Test
  public void continueStaysDisabledWhenTheServerCannotBeRead() throws Exception
  {
    HttpServer server = psiTestServer.start(1);
    server.stop(0);
    psiStartFrame frame = new psiStartFrame(new cmnStruct());

    assertFalse(psiTestServer.find(frame, AbstractButton.class, "Continue").isEnabled());
    frame.close();
  }
}
