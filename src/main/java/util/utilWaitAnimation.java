package util;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.net.URL;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;

/**
 * Small window with an indeterminate progress bar shown while files load. The URL names where
 * the animation's images live on the survey's web server, which can't be reached here, so
 * nothing is loaded from it.
 */
public class utilWaitAnimation
{
  private JWindow window = null;   // Window holding the progress bar

  public utilWaitAnimation(URL url)
  {
  }

/*==========================================================================================
SHOW THE WAIT WINDOW
==========================================================================================*/
  public void startAnimation()
  {
    JProgressBar pBar = new JProgressBar();
    JLabel lblWait = new JLabel("Loading Pressure Files, Please Wait ...", JLabel.CENTER);

    pBar.setIndeterminate(true);

    window = new JWindow();
    window.getContentPane().setLayout(new BorderLayout());
    window.getContentPane().add(lblWait, BorderLayout.NORTH);
    window.getContentPane().add(pBar, BorderLayout.CENTER);
    window.setSize(new Dimension(300, 60));
    window.setLocationRelativeTo(null);
    window.setVisible(true);
  }

/*==========================================================================================
DISPOSE THE WAIT WINDOW
==========================================================================================*/
  public void stopAnimation()
  {
    if (window != null) window.dispose();
    window = null;
  }
}
