/*
 * Builds a window that, on creation, reads one well header and a list of pressure files from XML
 * web services, then lets the user pick a sampling interval and a plot type. Continue starts a
 * SwingWorker that reads each listed CSV file, resamples it, and merges it into one series in
 * stPSI, updating the progress bar after each file; the worker's finished() then opens either a
 * profile control frame or an X-Y plot frame. The shared iPlot state drives setButtons, plot and
 * close. The profile frame reports back through the notifier, and update turns a "close plot"
 * message back into the idle state.
 */
package psi.gui;

import cmn.cmnStruct;

import gui.guiMemoryPanel2;

import iqstrat.io.ReadFilesXMLFile;
import iqstrat.io.ReadHeadersXMLFile;
import iqstrat.iqstratFilesListStruct;
import iqstrat.iqstratHeadersListStruct;
import iqstrat.iqstratHeadersStruct;
import iqstrat.iqstratHeadersUtility;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.sql.Timestamp;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

import psi.io.psiCSVFile;

import seismic.seisStruct;
import seismic.seisUtility;

import util.SwingWorker;
import util.utilWaitAnimation;

public class psiStartFrame extends JFrame implements ActionListener, Observer
{
  /**
   * Passed on to the profile control frame; this class does not read it.
   */
  private cmnStruct stCMN = null;
  /** Observable */
  private Observable notifier = null;
  
  /**
   * The first header returned by readWell; left null when none came back, which keeps Continue
   * disabled.
   */
  private iqstratHeadersStruct stWell = null;

  /** Pressure file locations. */
  private iqstratFilesListStruct stPSIFiles = null; 
  /**
   * Merged, resampled series built by getData; each plot frame gets a copy of it, not this object.
   */
  private seisStruct stPSI = null; 

  private guiMemoryPanel2 pMemory = new guiMemoryPanel2 ();  
  private psiControlFrame control = null;
  private psiPlotFrame plotXY = null;
  
  /**
   * Each constant is an index into rb and srb; getData maps it to minutes, so index 2 becomes a
   * 30-minute rate.
   */
  private static final int _2_MINS = 0;
  private static final int _5_MINS = 1;
  private static final int _30_MINS = 2;
  private static final int _60_MINS = 3;
  /**
   * The default rate; jbInit preselects its radio button.
   */
  private int iSample = _30_MINS;

  // 0 = no plot, 1 = plot displayed, 2 = loading data, 3 = closed while loading
  private int iPlot = 0;

  /**
   * Set by rbProfile and rbXY_Plot; plot switches on it to pick which frame to open.
   */
  private static final int _PROFILE = 0;
  private static final int _XY_Plot = 1;
  private int iDisplay = _PROFILE;
  
  /**
   * Used as the length of rb and as the loop bound over srb, so it must match the four labels.
   */
  private static final int total_rb = 4;
  private static final String [] srb = { "Every 2 minutes","Every 5 minutes","Every 1/2 hour ","Every hour     " };
  private JRadioButton [] rb = null;
  
  private JRadioButton rbProfile = new JRadioButton();
  private JRadioButton rbXY_Plot = new JRadioButton();
  
  private JButton btnContinue = new JButton();
  private JButton btnExit = new JButton();
  
  /**
   * iCount counts files finished and iTotal the files listed; getProgress turns the pair into a
   * percentage.
   */
  private int iCount = 0;
  private int iTotal = 0;
  private JProgressBar pbWait = null;
  
  /**
   * The two network reads run before jbInit, so the window shows only after both return.
   * setButtons needs the rb array that jbInit creates. Any exception is printed and the frame
   * stays partly set up.
   */
  public psiStartFrame (cmnStruct stCMN)
  {
    try 
    {
      this.stCMN = stCMN;
      
      readWell();
      readPressureFilesLocation();
      jbInit();
      
      pMemory.setMemory();
      
      setButtons();
       
      this.addWindowListener(new psiStartFrame_WindowListener());
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  public class psiStartFrame_WindowListener extends WindowAdapter
  {
    public psiStartFrame_WindowListener()
    {
    }
    
    /**
     * Sends the window's close through close(), so a close during loading is deferred to the
     * worker.
     */
    public void windowClosing (WindowEvent e)
    {
      psiStartFrame.this.close ();
    }
  } 
  
//Component initialization
  private void jbInit() throws Exception  
  {
    JPanel pSouth = new JPanel ();
    JPanel pCenter = new JPanel ();
    JPanel pNorth = new JPanel (); 
    JPanel pSW = new JPanel ();
    JPanel pSample = new JPanel ();
    JPanel pDisplay = new JPanel ();

    ButtonGroup bg = new ButtonGroup();
    ButtonGroup bgDisplay = new ButtonGroup();
    
    TitledBorder borderHeader = new TitledBorder ( BorderFactory.createEtchedBorder (Color.white,new Color(165,163,151)), "Load Pressure Files - Status:");
    borderHeader.setTitleFont (new Font("Dialog", Font.BOLD, 12));
    TitledBorder borderSample = new TitledBorder ( BorderFactory.createEtchedBorder (Color.white,new Color(165,163,151)), "Sample the Raw File Data");
    borderSample.setTitleFont (new Font("Dialog", Font.BOLD, 12));
    TitledBorder borderDisplay = new TitledBorder ( BorderFactory.createEtchedBorder (Color.white,new Color(165,163,151)), "Select Type of Plot to Display");
    borderDisplay.setTitleFont (new Font("Dialog", Font.BOLD, 12));

    // Must exist before plot runs, because plot passes it to the control frame.
    notifier = new psiStartFrameObservable ();
    notifier.addObserver (this);
    
    this.setTitle("Select Sampling Rate for Pressure Files");
    this.getContentPane().setLayout ( new BorderLayout ());
    pNorth.setLayout (new BorderLayout ());
    pSW.setLayout (new BorderLayout ());
    pSW.setBorder (borderHeader);
    
    pbWait = new JProgressBar(0,100);
    pbWait.setPreferredSize(new Dimension(200,30));
    // Starts at 0 because iTotal is still 0 before any load.
    pbWait.setValue(getProgress());
    pbWait.setStringPainted(true);
    pSW.add(pbWait, BorderLayout.CENTER);
    
    pCenter.setLayout( new BorderLayout ());
    
    pSample.setLayout (new GridLayout ());
    pSample.setBorder (borderSample);
    
    rb = new JRadioButton [total_rb];
    for ( int i = 0; i < total_rb; i++ )
    {
      rb[i] = new JRadioButton();
      // Only the button at the default index starts selected.
      if ( i == iSample ) rb[i].setSelected (true);
      rb[i].setEnabled (true);
      rb[i].setFont (new Font ("Dialog", Font.BOLD, 13) );
      rb[i].setText (srb[i]);
      rb[i].addActionListener(this);    
      pSample.add (rb[i],null );      
      bg.add(rb[i]);
    }
    
    pDisplay.setLayout (new GridLayout ());
    pDisplay.setBorder (borderDisplay);
    
    rbProfile.setFont (new Font ("Dialog", Font.BOLD, 13) );
    rbProfile.setSelected (true);
    rbProfile.setText ("Profile Plot");
    rbProfile.addActionListener(this);
    pDisplay.add (rbProfile, null );      
    bgDisplay.add(rbProfile);

    rbXY_Plot.setFont (new Font ("Dialog", Font.BOLD, 13) );
    rbXY_Plot.setText ("X-Y 2D Plot");
    rbXY_Plot.addActionListener(this);
    pDisplay.add (rbXY_Plot, null );      
    bgDisplay.add(rbXY_Plot);
    
    btnContinue.setFont (new Font ("Dialog", Font.BOLD, 11) );
    btnContinue.setText ("Continue");
    btnContinue.addActionListener(this);
  
    btnExit.setFont (new Font ("Dialog", Font.BOLD, 11) );
    btnExit.setText ("Exit");
    btnExit.addActionListener(this);

    this.getContentPane().add(pNorth, BorderLayout.NORTH);
    pNorth.add (pSW,BorderLayout.NORTH);
    
    pNorth.add(pMemory, BorderLayout.SOUTH);
    this.getContentPane().add(pCenter, BorderLayout.CENTER);
    pCenter.add (pSample,BorderLayout.CENTER);
    pCenter.add (pDisplay,BorderLayout.SOUTH);
    
    this.getContentPane().add(pSouth, BorderLayout.SOUTH);
    pSouth.add (btnContinue, null);
    pSouth.add (btnExit, null);
    
    // Centers the frame; on a 1920x1080 screen a 600x300 frame is placed at (660, 390).
    this.setSize (new Dimension(600, 300));
    Dimension scrnSize = Toolkit.getDefaultToolkit().getScreenSize();
    this.setLocation((scrnSize.width - this.getSize().width)/2, (scrnSize.height - this.getSize().height)/2);
    
    this.setResizable (true);
    this.setVisible(true);
  }

  /**
   * Resolves the path against this class's resources; returns null and prints a message when
   * nothing is found.
   */
  protected ImageIcon createImageIcon(String path) 
  {
    URL imgURL = this.getClass().getResource(path);
    ImageIcon imageIcon = null; 
    if (imgURL != null) 
    {
      imageIcon = new ImageIcon(imgURL);
    } 
    else 
    {
      System.err.println("Couldn't find file: " + path);
    }
    return imageIcon;
  }
  public void readWell ()
  {
    iqstratHeadersListStruct stWells = null;
    
    // The query is fixed, so every run reads the same well header.
    String sURL = new String ("http://data.example/ords/iqstrat.well_headers_pkg.getXML?sAPI=15-191-22590");    
    
    ReadHeadersXMLFile pHeadersXML = new ReadHeadersXMLFile (1);
    stWells = pHeadersXML.Process(sURL);
    
    // Only the first returned header is kept, as a copy.
    if ( stWells != null && stWells.iCount > 0 )
    {
      stWell = iqstratHeadersUtility.copy(stWells.stItem [0]);
    }
  } 
  private void readPressureFilesLocation ()
  {
    String sURL = new String ("");    

    // Read from the pressure file location. 
    sURL = new String ("http://data.example/ords/iqstrat.co2_pressure_files_pkg.getXML");  
    
    ReadFilesXMLFile pFilesXML = new ReadFilesXMLFile (1);
    // May leave stPSIFiles null, which keeps Continue disabled in setButtons.
    stPSIFiles = pFilesXML.Process(sURL);
  }
  /**
   * Returns null when either string is null or empty. Otherwise it opens the file twice: once for
   * get2Rows, then again for getData(1), whose result is copied before the reader is closed.
   */
  private static seisStruct readPressureData (String sURL, String sFilename) 
  { 
    seisStruct stSeis = null; 
    psiCSVFile pCSV_File= null; 
    
    if ( sURL != null && sFilename != null &&  
         sURL.length() > 0 && sFilename.length() > 0 )
    {
      pCSV_File = new psiCSVFile ();
      pCSV_File.Open( 0, sURL, sFilename);
      pCSV_File.get2Rows ();
      pCSV_File.Close ();
      
      pCSV_File.Open( 0, sURL, sFilename);
      pCSV_File.getData ( 1 );  
      stSeis = seisUtility.copyData (pCSV_File.getData());
      pCSV_File.Close ();
      
      pCSV_File = null;      
    }
    return stSeis;
  }    
  /**
   * Releases the loaded structures and widgets, then disposes the frame. Widget fields are null
   * afterwards, so nothing may call setButtons after this. While files load, it only disposes the
   * frame: the worker's finished() calls it again to release them.
   */
  public void close ()
  {
    // State 2 becomes 3, meaning the frame was closed while loading. Only the window is disposed
    // here; finished() sees 3 and calls close again to release the data.
    if ( iPlot == 2 ) { iPlot = 3; this.dispose (); return; }

    stCMN = null;
    notifier = null;
    
    if ( stWell != null ) stWell.delete ();
    stWell = null;
    
    if ( stPSIFiles != null ) stPSIFiles.delete ();
    stPSIFiles = null;
    
    if ( stPSI != null ) stPSI.delete ();
    stPSI = null;

    // Child plot frames are closed with this frame.
    if ( plotXY != null ) plotXY.close ();
    plotXY = null;

    if ( control != null ) control.close ();
    control = null;
    
    if ( pMemory != null ) pMemory.close ();
    pMemory = null;
    
    if ( rb != null )
    {
      for ( int i = 0; i < total_rb; i++ )
      {
        if ( rb[i] != null ) rb[i] = null;      
      }
    }
    rb = null;
    
    rbProfile = null; rbXY_Plot = null;
    btnContinue = null; btnExit = null;
    pbWait = null; 
    this.dispose ();
  }
  
  /**
   * All rate buttons are disabled first and re-enabled only in state 0, so the rate can't change
   * while loading or while a plot is shown. Continue also needs both the file list and the well
   * header. The display buttons are never disabled here.
   */
  private void setButtons ()
  {
    btnContinue.setEnabled (false);
    
    for ( int i = 0; i < total_rb; i++ )
    {
      rb[i].setEnabled( false ); 
    }
    if ( iPlot == 0 )
    {
      for ( int i = 0; i < total_rb; i++ )
      {
        rb[i].setEnabled( true ); 
      }
    }
    if ( iPlot == 0 && stPSIFiles != null && stWell != null)
    {
      btnContinue.setEnabled ( true );
    }
  }
  /**
   * Runs on the SwingWorker thread. Each file is read, resampled with its own dPSICorr, and either
   * becomes stPSI (first file) or is merged into it. The bar and memory panel are updated after
   * every file. The plot is opened by the worker's finished().
   */
  private void getData ()
  {
    String sURL = new String ("");
    String sFilename = new String ("");
    seisStruct stPSIRaw = null; 
    seisStruct stPSI2 = null; 
    int iSamplingRate = 0;
    double dPSICorr = 0.0;
    
    if ( stPSIFiles != null )
    {
      // Each load starts anew, so a later sampling rate is not merged onto the last one's data.
      stPSI = null; iCount = 0;
      iTotal = stPSIFiles.iCount; 
      for ( int i = 0; i < stPSIFiles.iCount; i++ )
      {
        sURL = new String ( stPSIFiles.stItem [i].sURL );
        sFilename = new String ( stPSIFiles.stItem [i].sFilename );
        dPSICorr = stPSIFiles.stItem [i].dPSICorr;
        
        stPSIRaw = readPressureData ( sURL, sFilename );
        
        // The switch maps iSample to minutes; an index outside 0 to 3 leaves the rate at 0.
        switch ( iSample )
        {
           case _2_MINS: iSamplingRate = 2;
           break;
           case _5_MINS: iSamplingRate = 5;
           break;
           case _30_MINS: iSamplingRate = 30;
           break;
           case _60_MINS: iSamplingRate = 60;
           break;        
           default:
           break;
        } 
        // Each file uses its own pressure correction from the file list.
        stPSI2 = seisUtility.resample (stPSIRaw, iSamplingRate, dPSICorr);

        // The first file's series is transferred to become stPSI; each later one is merged into
        // it.
        if ( stPSI == null )
        {
          stPSI = seisUtility.transfer ( stPSI2 );
        } 
        else
        {
          stPSI = seisUtility.merge ( stPSI, stPSI2 );
        }
        iCount++;
        // With 3 files the bar reads 33, 66, then 100.
        if ( pbWait != null ) pbWait.setValue(getProgress());
        if ( pMemory != null ) pMemory.freeMemory ();
      }
    }    

    if ( pMemory != null ) pMemory.freeMemory ();
  } 
  
  /**
   * Does the same resample, merge and count as one loop step in getData, but returns only this
   * file's resampled series, while stPSI holds the merged result.
   */
  private seisStruct addData (seisStruct stPSIRaw, int iSamplingRate, double dPSICorr)
  {
    seisStruct stPSI2 = null;
    
    stPSI2 = seisUtility.resample (stPSIRaw, iSamplingRate, dPSICorr);

    if ( stPSI == null )
    {
      stPSI = seisUtility.transfer ( stPSI2 );
    } 
    else
    {
      stPSI = seisUtility.merge ( stPSI, stPSI2 );
    }
    iCount++;  
    if ( pbWait != null ) pbWait.setValue(getProgress());
    return stPSI2;
  } 
  
  /**
   * Integer percent, rounded down: 2 of 3 files gives 200/3 = 66. It returns 0 while iTotal is 0,
   * avoiding a division by zero.
   */
  public int getProgress ()
  {
    int iProgress = 0;
    
    if ( iTotal > 0 )
    {
      iProgress = ( 100 * iCount ) / iTotal;
    }
    return iProgress;
  }
  /**
   * Loading runs in construct() off the event thread while the animation plays. finished() stops
   * the animation on the event thread, then plots what was loaded, or releases the frame if it was
   * closed meanwhile.
   */
  private void WaitGetData ()
  {
    URL url = null;
    
    try
    {
      // Base location for the wait animation's images; a malformed URL leaves url null and only
      // prints a message.
      url = new URL ( "http://www.data.example/stratigraphic/IQSTRAT//");
    }
    catch ( Exception e ) 
    { 
      System.out.println("Wrong Image Directory" + e); 
    }

    final utilWaitAnimation pDialog = new utilWaitAnimation ( url );
    pDialog.startAnimation ();   
    
    SwingWorker worker = new SwingWorker()
    {
      public Object construct()
      { 
        getData ();
        return "OK";
      }
      //Runs on the event-dispatching thread.
      public void finished()
      {
        pDialog.stopAnimation ();
        // Closed during loading: release everything now, on the event thread.
        if ( iPlot == 3 ) { close (); return; }
        // With no file read there is nothing to plot, and Continue is offered again.
        if ( stPSI != null ) plot (); else iPlot = 0;
        setButtons ();
      }
    }; 
    worker.start();
        
  }
  
  /**
   * Sets state 1, then closes any open plot frames before opening the selected one, so at most one
   * plot frame is open at a time.
   */
  private void plot ()
  {
    iPlot = 1;
    
    if ( control != null ) control.close ();
    control = null;
    
    if ( plotXY != null ) plotXY.close ();
    plotXY = null;
    
    switch ( iDisplay )
    {
      case _PROFILE :

        // New Timestamp objects, so the control frame does not share stPSI's start and end.
        Timestamp tStart = new Timestamp (stPSI.tsStart.getTime ());
        Timestamp tEnd = new Timestamp (stPSI.tsEnd.getTime ());
              
        control = new psiControlFrame (notifier, stCMN, stWell, tStart, tEnd, seisUtility.copyData (stPSI));
        
      break;
      case _XY_Plot :
        
        plotXY = new psiPlotFrame (stWell, seisUtility.copyData (stPSI));

      break;
    }
  }
  
  /**
   * A rate button only records its index. A display button replots at once if a plot is showing.
   */
  public void actionPerformed(ActionEvent e) 
  { 
    for ( int i = 0; i < total_rb; i++ )
    {
      if ( e.getSource() == rb[ i ] ) { iSample = i; } 
    }
    if ( e.getSource() == rbProfile ) 
    { 
      iDisplay = _PROFILE;
      if ( iPlot == 1 ) plot (); 
    }
    if ( e.getSource() == rbXY_Plot ) 
    { 
      iDisplay = _XY_Plot;
      if ( iPlot == 1 ) plot (); 
    }
    if ( e.getSource() == btnContinue ) 
    { 
      // Set before the worker starts, so the setButtons call below disables the controls and
      // close() knows a load is running.
      iPlot = 2;
      
      WaitGetData ();
    }
    setButtons ();      
    // Checked after setButtons, because close nulls the buttons that setButtons uses.
    if ( e.getSource() == btnExit ) { close (); }
  } 
  /**
   * A "close plot" message from the profile frame returns to state 0, which lets the user choose a
   * new rate and Continue again.
   */
  public void update (Observable o, Object arg) 
  {
    if ( (new String ((String)arg)).equals("close plot") )
    {
      iPlot = 0;
      if ( control != null ) control.close ();
      control = null;
    }
    setButtons ();
  }  
}
