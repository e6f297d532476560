/*
 * Checks the start frame's loading against the in-test server in four cases: a full load and merge
 * of both files, an exit during a load, an empty file list and an unreachable server. The waits
 * poll the frame's private fields by reflection every 50 ms.
 */
package psi.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cmn.cmnStruct;

import com.sun.net.httpserver.HttpServer;

import java.sql.Timestamp;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

import seismic.seisStruct;

public class psiStartFrameTest
{
  @Test
  public void continueLoadsMergesAndPlotsBothFiles() throws Exception
  {
    // 600 rows a second apart make each file ten minutes long.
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
      // Sampling every 2 minutes keeps rows 0, 120, 240, 360 and 480 of each file, five per file.
      // Row 120 reads 100 + 120 / 1000 = 100.12, and the second file starts at 200 + 10 = 210.
      assertEquals(10, st.iRows);
      assertEquals(100.0, st.data[0], 1e-9);
      assertEquals(100.12, st.data[1], 1e-9);
      assertEquals(210.0, st.data[5], 1e-9);
      // Row 6 is the second file's second sample, two minutes past its midnight.
      assertEquals(Timestamp.valueOf("2026-03-11 00:02:00").getTime(), st.ts[6].getTime());
    }
    finally
    {
      frame.close();
      server.stop(0);
    }
  }

  @Test
  public void exitDuringTheLoadReleasesTheFrameWhenTheLoadEnds() throws Exception
  {
    HttpServer server = psiTestServer.start(3600);
    List<Throwable> errors = new CopyOnWriteArrayList<>();
    Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
    // Collects exceptions from any thread that would otherwise end unseen; the old handler is put
    // back in finally.
    Thread.setDefaultUncaughtExceptionHandler((t, e) -> errors.add(e));
    psiStartFrame frame = new psiStartFrame(new cmnStruct());
    try
    {
      // Continue and Exit run in one event-thread task, so Exit is handled before anything the
      // load later queues on that thread.
      SwingUtilities.invokeAndWait(() -> {
        psiTestServer.find(frame, AbstractButton.class, "Continue").doClick();
        psiTestServer.find(frame, AbstractButton.class, "Exit").doClick();
      });
      // Waits up to 10 s for pMemory to clear, then 500 ms more for any late work.
      for (int i = 0; i < 200 && psiTestServer.field(frame, "pMemory") != null; i++) Thread.sleep(50);
      Thread.sleep(500);
      assertEquals("[]", errors.toString());
      // Neither the series nor a control frame is kept after the exit.
      assertNull(psiTestServer.field(frame, "stPSI"));
      assertNull(psiTestServer.field(frame, "control"));
    }
    finally
    {
      Thread.setDefaultUncaughtExceptionHandler(handler);
      server.stop(0);
    }
  }

  @Test
  public void anEmptyFileListOffersContinueAgain() throws Exception
  {
    // Zero rows makes the server return an empty file list.
    HttpServer server = psiTestServer.start(0);
    psiStartFrame frame = new psiStartFrame(new cmnStruct());
    AbstractButton btnContinue = psiTestServer.find(frame, AbstractButton.class, "Continue");
    try
    {
      SwingUtilities.invokeAndWait(btnContinue::doClick);
      for (int i = 0; i < 100 && !btnContinue.isEnabled(); i++) Thread.sleep(50);
      // Continue comes back within about 5 s.
      assertTrue(btnContinue.isEnabled());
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
    // Stopping the server at once leaves the proxy settings pointing at a closed port, so every
    // read fails.
    HttpServer server = psiTestServer.start(1);
    server.stop(0);
    psiStartFrame frame = new psiStartFrame(new cmnStruct());

    // Checked right after construction, with no wait.
    assertFalse(psiTestServer.find(frame, AbstractButton.class, "Continue").isEnabled());
    frame.close();
  }
}
