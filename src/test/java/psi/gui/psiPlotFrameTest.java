/*
 * Builds a profile plot of two merged, resampled series and checks its image, the Limits window's
 * fields and the PNG save. The tests read pixels through getImage and count one exact colour value
 * with green, taking a count of zero to mean no curve in view. Limits fields are driven by setting
 * their text and then calling the panel's own focusLost, so each edit redraws without a real focus
 * change.
 */
package psi.gui;

import static org.junit.Assert.*;

import gui.guiSearchDirectoryFrame;
import iqstrat.iqstratHeadersStruct;
import java.awt.*;
import java.awt.event.FocusEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.sql.Timestamp;
import java.util.*;
import java.util.List;
import javax.imageio.ImageIO;
import javax.swing.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import seismic.seisStruct;
import seismic.seisUtility;

public class psiPlotFrameTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  /** 3600 rows 6 minutes apart from t0; resample keeps every 120th (12 hours apart) plus corr. */
  static seisStruct series(long t0, double corr) {
    seisStruct s = new seisStruct();
    s.iRows = 3600; s.ts = new Timestamp[3600]; s.data = new double[3600];
    // Values stay between 2119 and 2121, so after resample adds corr 4 they sit near 2124.
    for (int i = 0; i < 3600; i++) { s.ts[i] = new Timestamp(t0 + i * 360000L); s.data[i] = 2120 + Math.sin(i / 400.0); }
    s.tsStart = s.ts[0]; s.tsEnd = s.ts[3599];
    return seisUtility.resample(s, 2, corr);
  }

  static psiPlotFrame frame() {
    iqstratHeadersStruct h = new iqstratHeadersStruct();
    h.sAPI = "15-001-00001"; h.sName = "Well 1";
    long t0 = Timestamp.valueOf("2024-03-01 00:00:00").getTime();
    // The second series starts 3600 × 6 min = 360 h, fifteen days, after the first, just past the
    // first's last row, so the merged data lie within March.
    return new psiPlotFrame(h, seisUtility.merge(series(t0, 4), series(t0 + 3600 * 360000L, 4)));
  }

  static <T> List<T> all(Component c, Class<T> k) {
    List<T> l = new ArrayList<>();
    if (k.isInstance(c)) l.add(k.cast(c));
    if (c instanceof Container) for (Component d : ((Container) c).getComponents()) l.addAll(all(d, k));
    return l;
  }

  static <T> T shown(Class<T> k) {
    // Returns the first matching component of the first showing frame that holds one, or null.
    for (Frame f : Frame.getFrames()) if (f.isShowing() && !all(f, k).isEmpty()) return all(f, k).get(0);
    return null;
  }

  static psiLimitsPanel limits(psiPlotFrame f) {
    for (JButton b : all(f, JButton.class)) if ("Modify Limits".equals(b.getText())) b.doClick();
    return shown(psiLimitsPanel.class);
  }

  static int green(BufferedImage im) {
    int n = 0;
    // Masks off alpha and counts exact matches only, so blended shades are not counted.
    for (int y = 0; y < im.getHeight(); y++) for (int x = 0; x < im.getWidth(); x++) if ((im.getRGB(x, y) & 0xFFFFFF) == 0x00B400) n++;
    return n;
  }

  static void set(psiLimitsPanel p, JTextField t, String s) { t.setText(s); p.focusLost(new FocusEvent(t, FocusEvent.FOCUS_LOST)); }

  @After public void tearDown() { for (Frame f : Frame.getFrames()) f.dispose(); }

  @Test public void plotsMergedData() {
    psiPlotFrame f = frame();
    BufferedImage im = f.getImage();
    assertEquals(800, im.getWidth()); assertEquals(600, im.getHeight());
    assertTrue(green(im) > 200);
    assertEquals("Well 1 [15-001-00001]", limits(f).getTitle(3));
  }

  @Test public void limitsCommandsRedrawThePlot() {
    psiPlotFrame f = frame();
    psiLimitsPanel p = limits(f);
    List<JTextField> t = all(p, JTextField.class);   // titles 1-3, start, end, label, max, min, incr
    for (int i = 0; i < 3; i++) {                     // each title changes only its own line
      BufferedImage a = f.getImage();
      set(p, t.get(i), "Changed " + i);
      BufferedImage b = f.getImage();
      // Band j covers rows 8 + 23j to 29 + 23j, for example rows 31 to 52 for the second title;
      // only band i may differ.
      for (int j = 0; j < 3; j++)
        assertEquals(i == j, !Arrays.equals(a.getRGB(0, 8 + 23 * j, 800, 22, null, 0, 800), b.getRGB(0, 8 + 23 * j, 800, 22, null, 0, 800)));
    }
    // Only the start field gets a focus loss; the end text is set beforehand.
    t.get(4).setText("2024-05-01 00:00:00");
    set(p, t.get(3), "2024-04-01 00:00:00");
    assertEquals(0, green(f.getImage()));            // no data in April
    t.get(4).setText("not a date");                  // the end is kept
    set(p, t.get(3), "2024-03-01 00:00:00");
    assertTrue(green(f.getImage()) > 0);
    set(p, t.get(6), "3100");
    set(p, t.get(7), "3000");
    assertEquals(0, green(f.getImage()));            // data below the axis
    // Closes the error dialog raised by the non-numeric maximum.
    javax.swing.Timer closer = new javax.swing.Timer(100, e -> {
      for (Window w : Window.getWindows()) if (w instanceof JDialog && w.isVisible()) w.dispose();
    });
    closer.start();
    set(p, t.get(6), "abc");
    closer.stop();
    // The field shows the kept maximum, formatted as a double.
    assertEquals("3100.0", t.get(6).getText());
    assertEquals(3100.0, p.getYMax(), 0);
    Window w = SwingUtilities.getWindowAncestor(p);   // the Limits window's close button
    w.dispatchEvent(new java.awt.event.WindowEvent(w, java.awt.event.WindowEvent.WINDOW_CLOSING));
    p.focusLost(new FocusEvent(t.get(1), FocusEvent.FOCUS_LOST));   // a late focus loss does nothing
    psiLimitsPanel q = limits(f);                    // a new Limits window works
    set(q, all(q, JTextField.class).get(7), "2000");
    assertTrue(green(f.getImage()) > 0);
  }

  @Test public void saveWritesImageAndPage() throws Exception {
    psiPlotFrame f = frame();
    // Opens the save chooser. The chosen name gives both the PNG and an .html page with the same
    // base name.
    for (JButton b : all(f, JButton.class)) if ("Create PNG image of Pressure Plot".equals(b.getToolTipText())) b.doClick();
    File dir = tmp.newFolder();
    JFileChooser c = shown(JFileChooser.class);
    c.setSelectedFile(new File(dir, "NAME.png"));
    c.approveSelection();
    assertEquals(800, ImageIO.read(new File(dir, "NAME.png")).getWidth());
    assertTrue(new File(dir, "NAME.html").exists());
    // No directory search frame is left showing after the save.
    assertNull(shown(guiSearchDirectoryFrame.class));
  }
}
