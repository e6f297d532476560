/*
 * Drives the start frame against the in-test server and checks the profile plot and control panel
 * that it opens. The server's two files hold one row a second for an hour, and the second file is
 * shifted by 10. openProfile starts the server and the start frame, then reload clicks Continue
 * and polls until a visible control frame's panel holds a plot, leaving control and panel set for
 * the test body. Limit edits go through edit, which calls the field's focus adapter directly on
 * the event thread, so no real focus change is needed.
 */
package psi.gui;

import static org.junit.Assert.*;

import cmn.cmnStruct;

import com.sun.net.httpserver.HttpServer;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.After;
import org.junit.Test;

import seismic.gui.seisPlotFrame;
import seismic.seisStruct;
import seismic.seisTracksStruct;

public class psiControlFrameTest
{
  private HttpServer server;
  private psiStartFrame start;
  private JButton btnContinue;
  private psiControlFrame control;
  private psiControlPanel panel;

  /** Opens the start frame on the served files, clicks Continue (Profile is the default) and returns the plot. */
  private seisPlotFrame openProfile() throws Exception
  {
    // Each file gets 3600 rows, one a second, so each is one hour long.
    server = psiTestServer.start(3600);
    SwingUtilities.invokeAndWait(() -> start = new psiStartFrame(new cmnStruct()));
    btnContinue = psiTestServer.find(start, JButton.class, "Continue");
    return reload();
  }

  /** Clicks Continue and returns the plot that opens. */
  private seisPlotFrame reload() throws Exception
  {
    SwingUtilities.invokeAndWait(btnContinue::doClick);
    // Polls until some visible psiControlFrame has a panel whose plotframe is set; control and
    // panel are taken from that frame on each pass.
    waitFor(() -> {
      for (Frame f : Frame.getFrames())
        if (f instanceof psiControlFrame && f.isVisible()) { control = (psiControlFrame) f; panel = psiTestServer.find(f, psiControlPanel.class, null); }
      return panel != null && psiTestServer.field(panel, "plotframe") != null;
    });
    return (seisPlotFrame) psiTestServer.field(panel, "plotframe");
  }

  @Test
  public void profileShowsMergedDataAndClosePlotReenablesContinue() throws Exception
  {
    seisPlotFrame plot = openProfile();
    seisStruct st = ((seisStruct[]) psiTestServer.field(plot, "stTracks"))[seisTracksStruct._PRESSURE_TEST];
    // 30-minute samples of each one-hour file, the second shifted by 10
    assertArrayEquals(new double[] {100.0, 101.8, 210.0, 211.8}, st.data, 1e-9);
    assertEquals(100.0, limit(plot, "dMinimum"), 1e-9);
    assertEquals(211.8, limit(plot, "dMaximum"), 1e-9);
    // Continue stays disabled while the control frame is open.
    assertFalse(btnContinue.isEnabled());

    // Sends a close request like the title bar's. Continue comes back, and both the control frame
    // and its plot are disposed.
    SwingUtilities.invokeAndWait(() -> control.dispatchEvent(new WindowEvent(control, WindowEvent.WINDOW_CLOSING)));
    waitFor(() -> btnContinue.isEnabled());
    assertFalse(control.isDisplayable());
    assertFalse(plot.isDisplayable());

    // a second load shows that load's rows alone
    panel = null;
    // panel was cleared first so the wait can't be met by the closed frame's panel and hand back
    // its old plot. Equal arrays show the first load's rows were not carried into the second.
    assertArrayEquals(st.data, ((seisStruct[]) psiTestServer.field(reload(), "stTracks"))[seisTracksStruct._PRESSURE_TEST].data, 1e-9);
  }

  @Test
  public void limitEditReachesPlotAndNonNumericIsRestored() throws Exception
  {
    seisPlotFrame plot = openProfile();
    JTextField txtMax = (JTextField) psiTestServer.field(panel, "txtMaximum1");
    edit(txtMax, "300");
    // The minimum keeps the series' 100 when only the maximum changes.
    assertEquals(100.0, limit(plot, "dMinimum"), 1e-9);
    assertEquals(300.0, limit(plot, "dMaximum"), 1e-9);

    // As after a Tab: the Minimum field, focused, loses the focus to the dialog while it shows.
    JTextField txtMin = (JTextField) psiTestServer.field(panel, "txtMinimum1");
    AtomicInteger iErrors = new AtomicInteger();
    // Timer actions run on the event thread, so this one can close the error dialog that appears
    // during edit. Before closing it, the action hands a focus loss to the Minimum field, as a Tab
    // would.
    Timer timer = new Timer(100, e -> {
      for (Window w : Window.getWindows())
        if (w instanceof JDialog && w.isShowing() && "ERROR".equals(((JDialog) w).getTitle())) { lose(txtMin); w.dispose(); iErrors.incrementAndGet(); }
    });
    timer.start();
    edit(txtMax, "abc");
    timer.stop();
    // Only one dialog appears: the Minimum field's focus loss while the dialog shows raises no
    // second one.
    assertEquals(1, iErrors.get());
    // Both the field and the plot go back to 211.8, the series' maximum, not to the 300 set
    // before.
    assertEquals(211.8, Double.parseDouble(txtMax.getText()), 1e-9);
    assertEquals(211.8, limit(plot, "dMaximum"), 1e-9);
  }

  @Test
  public void barometricLimitEditReachesPlot() throws Exception
  {
    seisPlotFrame plot = openProfile();
    seisStruct stBaro = new seisStruct();
    stBaro.dMinimum = 10; stBaro.dMaximum = 20;
    // This panel is built with only a barometric series, whose limits are 10 to 20, and is then
    // tied to the profile's plot.
    psiControlPanel p = new psiControlPanel(null, null, null, stBaro);
    p.setPlot(plot);
    JTextField txtMaxB = (JTextField) psiTestServer.field(p, "txtMaximumB");
    assertTrue(SwingUtilities.isDescendingFrom(txtMaxB, p));
    edit(txtMaxB, "30");
    // The edit lands in the _PRESSURE_BARO slot of the plot's dMaximum.
    assertEquals(30.0, ((double[]) psiTestServer.field(plot, "dMaximum"))[seisTracksStruct._PRESSURE_BARO], 1e-9);
  }

  @After
  public void tearDown() throws Exception
  {
    // Disposes every window on the event thread, so a later test's frame search finds no leftover
    // visible frame.
    SwingUtilities.invokeAndWait(() -> { for (Window w : Window.getWindows()) w.dispose(); });
    if (server != null) server.stop(0);
  }

  /** Sets the text and hands focus loss to the field's psiControlPanelFocusAdapter. */
  private static void edit(JTextField txt, String s) throws Exception
  {
    SwingUtilities.invokeAndWait(() -> { txt.setText(s); lose(txt); });
  }

  private static void lose(JTextField txt)
  {
    // Calls focusLost directly on each psiControlPanelFocusAdapter, skipping other listeners and
    // any real focus change.
    for (FocusListener l : txt.getFocusListeners())
      if (l instanceof psiControlPanelFocusAdapter) l.focusLost(new FocusEvent(txt, FocusEvent.FOCUS_LOST));
  }

  private static double limit(seisPlotFrame plot, String sName) throws Exception
  {
    return ((double[]) psiTestServer.field(plot, sName))[seisTracksStruct._PRESSURE_TEST];
  }

  private static void waitFor(BooleanSupplier b) throws Exception
  {
    // Polls every 100 ms for up to 300 tries, about 30 s. The final assert fails the test if the
    // condition never held.
    for (int i = 0; i < 300 && !b.getAsBoolean(); i++) Thread.sleep(100);
    assertTrue(b.getAsBoolean());
  }
}
