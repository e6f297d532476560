package seismic.gui;

import iqstrat.iqstratHeadersStruct;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import seismic.seisStruct;
import seismic.seisTracksStruct;

/**
 * Profile plot: a title area with the well's name and API, a time track with time running down
 * from the start to the end, and a track for each curve holding data, drawn between its limits.
 */
public class seisPlotFrame extends JFrame
{
  private static final int PLOT_HEIGHT = 800;   // pixels from the start to the end time
  private static final int TRACK_WIDTH = Integer.parseInt (seisTracksStruct.TYPE[0][2]);

  private String sName = "";
  private String sAPI = "";
  private long lStart = 0;
  private long lEnd = 0;
  private int iWidth = seisTracksStruct.TIME_TRACK;    // time track plus the tracks holding data

  private seisStruct [] stTracks = new seisStruct [seisTracksStruct.TOTAL_TRACKS];
  private double [] dMinimum = new double [seisTracksStruct.TOTAL_TRACKS];
  private double [] dMaximum = new double [seisTracksStruct.TOTAL_TRACKS];

  private JPanel pPlot = null;

/*==========================================================================================
BUILD THE PROFILE PLOT FRAME
==========================================================================================*/
  /**
   * stData goes to the Raw Pressure track, between its dMinimum and dMaximum.
   */
  public seisPlotFrame (iqstratHeadersStruct stWell, Timestamp tsStart, Timestamp tsEnd, seisStruct stData)
  {
    sName = new String (stWell.sName);
    sAPI = new String (stWell.sAPI);
    lStart = tsStart.getTime ();
    lEnd = tsEnd.getTime ();

    stTracks[seisTracksStruct._PRESSURE_TEST] = stData;
    dMinimum[seisTracksStruct._PRESSURE_TEST] = stData.dMinimum;
    dMaximum[seisTracksStruct._PRESSURE_TEST] = stData.dMaximum;

    for ( int i = 0; i < seisTracksStruct.TOTAL_TRACKS; i++ )
      if ( stTracks[i] != null ) iWidth += TRACK_WIDTH;

    pPlot = new JPanel ()
    {
      protected void paintComponent (Graphics g) { super.paintComponent (g); draw (g); }
    };
    pPlot.setBackground (Color.white);
    pPlot.setPreferredSize (new Dimension (iWidth + 1, seisTracksStruct.PLOT_TITLES + PLOT_HEIGHT + 30));

    this.setTitle ("Pressure Profile Plot");
    this.getContentPane ().add (new JScrollPane (pPlot));
    this.setSize (new Dimension (iWidth + 40, 700));
    this.setLocation (360, 0);
    this.setVisible (true);
  }

  /**
   * Sets the limits of track iTrack (one of seisTracksStruct's track constants) and redraws.
   */
  public void setLimits (int iTrack, double dMinimum, double dMaximum)
  {
    this.dMinimum[iTrack] = dMinimum;
    this.dMaximum[iTrack] = dMaximum;
    pPlot.repaint ();
  }

  public void close ()
  {
    sName = null;
    sAPI = null;
    stTracks = null;
    dMinimum = null;
    dMaximum = null;
    pPlot = null;
    this.dispose ();
  }

/*==========================================================================================
DRAW THE PROFILE
==========================================================================================*/
  /** Vertical position of time lTime; the start is at the top of the tracks, the end at the bottom. */
  private int getY (long lTime)
  {
    return seisTracksStruct.PLOT_TITLES + (int) ((lTime - lStart) * (double) PLOT_HEIGHT / (lEnd - lStart));
  }

  private void draw (Graphics g)
  {
    int iTop = seisTracksStruct.PLOT_TITLES;
    int iHead = iTop / 2;
    int iBottom = iTop + PLOT_HEIGHT;
    int iX = seisTracksStruct.TIME_TRACK;
    int iStep = 0;
    SimpleDateFormat sDate = new SimpleDateFormat ("MM/dd/yyyy");
    SimpleDateFormat sTime = new SimpleDateFormat ("HH:mm");

    g.setColor (Color.black);
    g.setFont (new Font ("Dialog", Font.BOLD, 13));
    g.drawString (sName, 10, 18);
    g.drawString ("API: " + sAPI, 10, 36);

    g.setFont (new Font ("Dialog", Font.BOLD, 11));
    g.drawRect (0, iHead, iX, iTop - iHead);
    g.drawRect (0, iTop, iX, PLOT_HEIGHT);
    g.drawString ("Time", iX / 2 - 12, iHead + 30);

    // The smallest step giving at most 20 labels, each on a whole step of local time.
    while ( iStep < seisTracksStruct.SCALE.length - 1 && (lEnd - lStart) / seisTracksStruct.SCALE[iStep] > 20 )
      iStep++;
    long lStep = seisTracksStruct.SCALE[iStep];
    long lOffset = TimeZone.getDefault ().getOffset (lStart);

    for ( long t = lStart + (lStep - (lStart + lOffset) % lStep) % lStep; t <= lEnd; t += lStep )
    {
      int y = getY (t);
      g.setColor (Color.lightGray);
      g.drawLine (iX, y, iWidth, y);
      g.setColor (Color.black);
      g.drawLine (iX - 8, y, iX, y);
      g.drawString (sDate.format (new java.util.Date (t)), 4, y + 12);
      g.drawString (sTime.format (new java.util.Date (t)), 4, y + 24);
    }

    Color cCurve = new Color (seisTracksStruct.COLORS[seisTracksStruct._SRC_PSI][0],
                              seisTracksStruct.COLORS[seisTracksStruct._SRC_PSI][1],
                              seisTracksStruct.COLORS[seisTracksStruct._SRC_PSI][2]);

    for ( int i = 0; i < seisTracksStruct.TOTAL_TRACKS; i++ )
    {
      seisStruct st = stTracks[i];
      if ( st != null )
      {
        g.setColor (Color.black);
        g.drawRect (iX, iHead, TRACK_WIDTH, iTop - iHead);
        g.drawRect (iX, iTop, TRACK_WIDTH, PLOT_HEIGHT);
        g.drawString (seisTracksStruct.SEIS_TRACK_DESC[i], iX + 6, iHead + 18);
        g.drawString ("" + dMinimum[i], iX + 4, iTop - 6);
        String sMax = "" + dMaximum[i];
        g.drawString (sMax, iX + TRACK_WIDTH - 4 - g.getFontMetrics ().stringWidth (sMax), iTop - 6);

        g.setColor (Color.lightGray);
        for ( int k = 1; k < 4; k++ )
          g.drawLine (iX + k * TRACK_WIDTH / 4, iTop + 1, iX + k * TRACK_WIDTH / 4, iBottom - 1);

        // The minimum is at the left edge and the maximum at the right.
        int [] iXs = new int [st.iRows];
        int [] iYs = new int [st.iRows];
        for ( int j = 0; j < st.iRows; j++ )
        {
          iXs[j] = iX + (int) ((st.data[j] - dMinimum[i]) * TRACK_WIDTH / (dMaximum[i] - dMinimum[i]));
          iYs[j] = getY (st.ts[j].getTime ());
        }
        Graphics2D gc = (Graphics2D) g.create ();
        gc.clipRect (iX + 1, iTop + 1, TRACK_WIDTH - 1, PLOT_HEIGHT - 1);
        gc.setColor (cCurve);
        gc.setStroke (new BasicStroke (2));
        gc.drawPolyline (iXs, iYs, st.iRows);
        gc.dispose ();

        iX += TRACK_WIDTH;
      }
    }
  }
}
