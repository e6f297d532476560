package psi.gui;

import cmn.cmnStruct;

import iqstrat.iqstratHeadersStruct;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Timestamp;
import java.util.Observable;

import javax.swing.JFrame;

import seismic.gui.seisPlotFrame;
import seismic.seisStruct;

/**
 * Small frame with the Raw Pressure track limits, which opens the profile plot of the same data.
 * Closing the window sends "close plot" through the notifier, whose observer then calls close().
 */
public class psiControlFrame extends JFrame
{
  private Observable notifier = null;
  private psiControlPanel panel = null;
  private seisPlotFrame plot = null;

/*==========================================================================================
BUILD THE CONTROL FRAME AND THE PROFILE PLOT
==========================================================================================*/
  public psiControlFrame (Observable notifier, cmnStruct stCMN, iqstratHeadersStruct stWell,
                          Timestamp tStart, Timestamp tEnd, seisStruct stData)
  {
    this.notifier = notifier;

    // The panel comes first: it sets stData's extremes from the positive samples, and the plot
    // starts from those.
    panel = new psiControlPanel (notifier, stCMN, stData);

    this.setTitle ("Raw Pressure Plot Track Limits");
    this.getContentPane ().add (panel, BorderLayout.CENTER);
    this.setDefaultCloseOperation (JFrame.DO_NOTHING_ON_CLOSE);
    this.addWindowListener (new WindowAdapter ()
    {
      public void windowClosing (WindowEvent e) { psiControlFrame.this.notifier.notifyObservers ("close plot"); }
    });
    this.setSize (new Dimension (350, 110));
    this.setVisible (true);

    plot = new seisPlotFrame (stWell, tStart, tEnd, stData);
    panel.setPlot (plot);
  }

  /**
   * Closes the panel and the plot and disposes the frame; no notice is sent.
   */
  public void close ()
  {
    notifier = null;

    if ( panel != null ) panel.close ();
    panel = null;

    if ( plot != null ) plot.close ();
    plot = null;

    this.dispose ();
  }
}
