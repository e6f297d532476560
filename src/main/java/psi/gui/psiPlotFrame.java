package psi.gui;

import cmn.cmnString;

import gui.guiSearchDirectoryFrame;

import iqstrat.iqstratHeadersStruct;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Observable;
import java.util.Observer;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import psi.io.psiIO_Files;
import psi.plot.psiPlot;
import psi.psiPlotStruct;
import psi.psiPlotUtility;

import seismic.seisStruct;

/**
 * Frame showing one pressure plot with a toolbar. It observes its own notifier, through which the
 * limits panel and the directory chooser send string commands that update() handles.
 */
public class  psiPlotFrame extends JFrame implements ActionListener, Observer
{
	private static final int OFF = 0;								// INTEGER::OFF VALUE
	private static final int ON = 1;								// INTEGER::ON VALUE

	private static final int _START = 0;							// INTEGER::START OF TIME AXIS INDEX
	private static final int _END = 1;								// INTEGER::END OF TIME AXIS INDEX

	private static final int YEAR = 0;								// INTEGER::YEAR INDEX VALUE
	private static final int MONTH = 1;								// INTEGER::MONTH INDEX VALUE
	private static final int DAY = 2;								// INTEGER::DAY INDEX VALUE
	private static final int HOUR = 3;								// INTEGER::HOUR INDEX VALUE
	private static final int MIN = 4;								// INTEGER::MINUTE INDEX VALUE
	private static final int SEC = 5;								// INTEGER::SECOND INDEX VALUE

	private Observable notifier = null;								// OBSERVABLE NOTIFICATION MANAGER
	private int iPlot = -1;											// INTEGER::PLOT TYPE

	private psiPlotStruct stData = null;							// OBJECT::PLOT DATA
	private psiPlot panel = null;									// OBJECT::PLOT PANEL
	/**
	 * close() releases only the first iTypes entries of stDatas, so this count must never exceed
	 * that array's length.
	 */
	private int iTypes = 0;											// INTEGER::NUMBER OF TYPES OF PRODUCTS
	private String[] sTypes = {"", "", "", ""};						// ARRAY::TYPES OF DATA PRODUCT
		
	private psiPlotStruct[] stDatas = null;							// OBJECT::PLOT DATA FOR DATA TYPES
	private int iData = 0;											// INTEGER::DATA PRODUCT INDEX
        										
	private psiLimitsPanel pLimits = null;							// OBJECT::PANEL FOR SETTING FRAME LIMITS
	private String sPath = new String("");							// STRING::PATH TO SAVE FILES TO
	private String sName = new String("");							// STRING::NAME OF FILE TO SAVE

	private guiSearchDirectoryFrame pSearch = null;					// OBJECT::FRAME FOR SELECTING THE TARGET DIRECTORY AND FILE NAME

	private Timestamp tsStart = null;								// TIMESTAMP::START OF TIME AXIS VALUE
	private Timestamp tsEnd = null;									// TIMESTAMP::END OF TIME AXIS VALUE
	/**
	 * After jbInit these hold the year and month of the last sample, because setDate writes them
	 * and the end month is rolled forward on local copies.
	 */
	private int iYear = 0;											// YEAR FOR LIMITING SUBSETS OF DATA
	private int iMonth = 0;											// MONTH OF YEAR FOR LIMITING SUBSETS OF DATA

	private String sTitle = "";										// STRING::FRAME TITLE STRING
	private String sTitle1 = "Kansas Geological Survey";			// STRING::PLOT TITLE No. 1
	private String sTitle2 = "Fluid Level & CO2 Offset Gas";		// STRING::PLOT TITLE No. 2
	private String sTitle3 = "";									// STRING::PLOT TITLE No. 3

	public int iXLog = 0;											// INTEGER::LOG TYPE ALONG TIME AXIS 0=LINEAR SCALE; 1=LOGARITHMIC SCALE
	public int iXCycles = 1;										// INTEGER::NUMBER OF CYCLES OF SCALE ALONG TIME AXIS
	public double dXMaximum = 0.;									// DOUBLE::MAXIMUM VALUE ALONG TIME AXIS
	public double dXMinimum = 0.;									// DOUBLE::MINIMUM VALUE ALONG TIME AXIS
	public double dXIncrement = 0.;									// DOUBLE::INCREMENT VALUE ALONG TIME AXIS
	public String sXAxis = "";										// STRING::TIME AXIS LABEL
	private String sXIncr = "Increment:";							// STRING::INCREMENT LABEL FOR THE TIME AXIS

	public int iYLog = 0;											// INTEGER::LOG TYPE ALONG VERTICAL AXIS 0=LINEAR SCALE; 1=LOGARITHMIC SCALE
	public int iYCycles = 1;										// INTEGER::NUMBER OF CYCLES OF SCALE ALONG VERTICAL AXIS
	/**
	 * These defaults apply only when no plot data is built; the constructor replaces both with the
	 * data's minimum and maximum.
	 */
	public double dYMaximum = 2125.;								// DOUBLE::MAXIMUM VALUE ALONG VERTICAL AXIS
	public double dYMinimum = 2122.;								// DOUBLE::MINIMUM VALUE ALONG VERTICAL AXIS
	public double dYIncrement = 1.;									// DOUBLE::INCREMENT VALUE ALONG VERTICAL AXIS
	public String sYAxis = "Pressure [psi]";						// STRING::VERTICAL AXIS LABEL
	private String sYIncr = "Increment:";							// STRING::INCREMENT LABEL FOR THE VERTICAL AXIS

	private static final int _RAW = 0;								// INTEGER::RAW DATA CHECK BOX LABEL VALUE
	private static final int _CUMULATIVE = 1;						// INTEGER::CUMULATIVE DATA CHECK BOX LABEL VALUE
	private static final int _MEAN = 2;								// INTEGER::AVERAGE DATA CHECK BOX LABEL VALUE
	private static final int _MEDIAN = 3;							// INTEGER::MEDIAN DATA CHECK BOX LABEL VALUE
	/**
	 * Number of check boxes actually created. It indexes scb, cbCOLOR and icb in parallel, so it
	 * must stay at most 4; with 1, only the raw-data box appears.
	 */
	private static final int _TOTAL = 1;							// INTEGER::TOTAL NUMBER OF CHECK BOX LABELS ON THE PLOT FRAME
	private static final String[] scb = {"Raw Data", "Cumulative", "Average", "Median"};	// STRING[]::LABELS FOR THE CHECK BOXES 
	private static final Color cRAW = new Color(  0, 180,   0);		// COLOR::RAW PRODUCT CHECKBOX
	private static final Color cCUMULATIVE = new Color(102, 102,   0);// COLOR::CUMULATIVE PRODUCT CHECKBOX
	private static final Color cMEAN = new Color(180,   0,   6);	// COLOR::AVERAGE PRODUCT CHECKBOX
	private static final Color cMEDIAN = new Color(204, 102,   0);	// COLOR::MEDIAN PRODUCT CHECKBOX
	private static final Color[] cbCOLOR = {cRAW, cCUMULATIVE, cMEAN, cMEDIAN};	// COLOR[]::COLOR FOR CHECKBOXES			
	private static final int[] icb = {1, 0, 0, 0};					// INTEGER[]::DEFAULT SETTING FOR CHECKBOXES: 1=CHECK; 0=NO CHECK
	private JCheckBox[] cb = null;									// JCHECKBOX[]::CHECK BOXES TO DRAW CURVES ON THE PLOT
	private JTextField txtTitle1 = new JTextField();				// JTEXTFIELD::FIRST LINE OF PLOT TITLE
	private JTextField txtTitle2 = new JTextField();				// JTEXTFIELD::SECOND LINE OF PLOT TITLE
	private JTextField txtTitle3 = new JTextField();				// JTEXTFIELD::THIRD LINE OF PLOT TITLE

	private JButton btnPDF = null;									// JBUTTON::SAVES THE PLOT AS A PNG IMAGE
	private JButton btnClose = null;								// JBUTTON::CLOSES FRAME
	private JRadioButton[] rbProduct = null;						// JRadioButton[]::RADIO BUTTONS FOR THE DATA PRODUCT SELECTION
	/**
	 * Left screen position, in pixels, of the limits frame.
	 */
	private int iScreenWidth = 600;									// INTEGER::LOCATION OF THE CHILD FRAMES IN THE SCREEN X-AXIS

	private JButton btnLimits = new JButton();						// JBUTTON::USED TO LAUNCH THY PLOT LIMITS FRAME
	private JFrame fLimits = null;									// JFRAME::FRAME FOR THE PLOT LIMITS PANEL

	
/*==========================================================================================
BUILD THE PRESSURE PLOT FRAME
==========================================================================================*/
	public psiPlotFrame(iqstratHeadersStruct header, seisStruct data)
	{
		try
		{
			// jbInit reads stData.tsStart, so a plot is built only when data is non-null and
			// getPlotData returns non-null plot data; otherwise the exception from jbInit ends in
			// the catch below.
			if(data != null)
			{
				stDatas = new psiPlotStruct[1];

				stData = psiPlotUtility.getPlotData(header, data);
			}
			
			if(stData != null)
			{
				// These are copies, so later changes to the axis limits never alter the times held
				// in stData.
				tsStart = new Timestamp(stData.tsStart.getTime());	
				tsEnd = new Timestamp(stData.tsEnd.getTime());	

				dYMinimum = stData.dMinimum;
				dYMaximum = stData.dMaximum;
				
				sTitle2 = new String("Raw Pressure Data");
				sYAxis = new String("Pressure [psi]");
					
				// The API number is appended in brackets only when present; for example, name N
				// with API A gives "N [A]".
				if(stData.sAPI.length() > 0)
					sTitle3 = new String(stData.sName + " [" + stData.sAPI + "]");
				else
					sTitle3 = new String(stData.sName);
			}

			// Closing the window runs close(), which also releases the plot panel and any child
			// frames.
			jbInit();	 
			addWindowListener(new psiPlotFrame_WindowListener());
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}  


/*==========================================================================================
SET THE PARAMETERS FOR THE DATA PLOT FRAME
==========================================================================================*/
	private void jbInit() throws Exception
	{
	//DECLARE THE INTEGER VARIABLES

		int     i = 0;
		int     k = 0;

	//DECLARE THE JPANELS OF THE FRAME

		JPanel          pnlTop = new JPanel();
		JPanel          pnlNorth = new JPanel();
		JPanel          pnlTool = new JPanel();
		JPanel          pnlTitle = new JPanel();

		JScrollPane     pnlScroll = new JScrollPane();

		JButton         btnBlank1 = new JButton();
		JButton         btnBlank2 = new JButton();
		JButton         btnBlank3 = new JButton();
		JButton         btnBlank4 = new JButton();    

		ButtonGroup     rgProduct = new ButtonGroup();
        
//CREATE THE INTERNAL NOTIFICATION OBSERVABLE FRAME

		notifier = new psiPlotFrameObservable();             
		notifier.addObserver(this);

//CREATE THE JFRAME TO CONTAIN THE PLOT

		getContentPane().setLayout(new BorderLayout());
		this.setTitle(sTitle);

		pnlTop.setLayout(new BorderLayout());
		pnlNorth.setLayout(new BorderLayout());

//CREATE THE TOP SECTION OF THE FRAME WITH TOOL OPTIONS

	//ADD THE CLOSE BUTTON ACTION EVENT

		btnClose = new JButton(createImageIcon("/images/close.png"));
		btnClose.setPreferredSize(new Dimension(29, 29));
		btnClose.setToolTipText("Close Program");
		btnClose.addActionListener(this);           

		btnBlank1.setPreferredSize(new Dimension(4, 35));
		btnBlank1.setText("");
	
	//ADD THE BUTTON FOR THE HTML GRAPHICS FILE OUTPUT

		btnPDF = new JButton(createImageIcon("/images/save_pdf.png"));
		btnPDF.setPreferredSize(new Dimension(29, 29));
		btnPDF.setToolTipText("Create PNG image of Pressure Plot");
		btnPDF.addActionListener(this);         

	//ADD THE SPACING BUTTON TO DIVIDE THE BUTTONS INTO GROUPS

		btnBlank2.setPreferredSize(new Dimension(4, 35));
		btnBlank2.setText("");

	//ADD THE SPACING BUTTON AFTER THE CHECK BOXES

		btnBlank3.setPreferredSize(new Dimension(4, 35));
		btnBlank3.setText("");

	//ADD THE CHECK BOXES FOR CHANGING THE CURVES DISPLAYED ON THE PLOT

		cb = new JCheckBox[_TOTAL];

		for(k = 0; k < _TOTAL; k++)
		{
			cb[k] = new JCheckBox();    
			cb[k].setFont(new Font("Dialog", Font.BOLD, 14));
			cb[k].setText(scb[k]);
			cb[k].setForeground(cbCOLOR[k]);

			// The initial check state comes from icb, where only index 0 (raw data) starts
			// checked.
			if(icb[k] == ON) cb[k].setSelected(true);

			cb[k].addActionListener(this);               
		}    

	//SET THE PLOT PARAMETER LIMITS BUTTON

		btnLimits.setFont(new Font("Dialog", Font.BOLD, 11));
		btnLimits.setText("Modify Limits");
		btnLimits.addActionListener(this);

	//CREATE THE PLOT PANEL

		this.setDate(stData.tsStart);	
		this.tsStart = this.getTimestamp(this.iYear, this.iMonth);	

		// The axis ends on the first of the month after the last sample, so that month is fully
		// shown, and month 12 rolls to month 1 of the next year. Local copies keep this.iYear and
		// this.iMonth at the last sample's month.
		this.setDate(stData.tsEnd);																											
																															
		int iYear = this.iYear;
		int iMonth = this.iMonth;

		iMonth++;

		if(iMonth > 12){iYear++; iMonth = 1;}

		tsEnd = this.getTimestamp(iYear, iMonth);

		btnBlank4.setPreferredSize(new Dimension(4, 35));
		btnBlank4.setText("");	

		// The vertical limits come from fields the constructor already set, so those must be
		// filled before jbInit runs.
		panel = new psiPlot(stData, "", sYAxis,
							tsStart, tsEnd, dYMinimum, dYMaximum, dYIncrement);

		// The frame is the plot size plus fixed margins of 50 px across and 150 px down.
		int x = 50 + panel.getPlotWidth();
		int y = 150 + panel.getPlotHeight();

	//SET THE PLOT TEXT

		this.setTitle1(sTitle1);	
		this.setTitle2(sTitle2);	
		this.setTitle3(sTitle3);	

//ADD THE PANELS TO THE FRAME

		getContentPane().add(pnlTop, BorderLayout.NORTH);
			pnlTop.add(pnlNorth, BorderLayout.NORTH);
				pnlNorth.add(pnlTool, BorderLayout.WEST);
					pnlTool.add(btnClose, null);
					pnlTool.add(btnBlank1, null);
					pnlTool.add(btnPDF, null);
					pnlTool.add(btnBlank2, null);
					for(i = 0; i < _TOTAL; i++) pnlTool.add(cb[i]);
					pnlTool.add(btnBlank3, null);
					pnlTool.add(btnLimits, null);
	            
		getContentPane().add(pnlScroll, BorderLayout.CENTER);
			pnlScroll.getViewport().add(panel, null);

//SET THE PANEL WIDTH AND HEIGHT

		this.setSize(new Dimension(x, y));

	//SET THE FRAME POSITION

		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Dimension screenSize = toolkit.getScreenSize();

		// The frame's right edge sits 10 px from the screen's right edge, centred vertically; for
		// example, a 1920x1080 screen and an 850x750 frame give 1060, 165.
		int iX = screenSize.width - this.getSize().width - 10;
		int iY = (screenSize.height - this.getSize().height)/2; 

		this.setLocation(iX , iY);

	//MAKE THE FRAME VISIBLE

		this.setResizable(true);
		this.setVisible(true);
	}


/*==========================================================================================
INSERT AN IMAGE
==========================================================================================*/
    protected ImageIcon createImageIcon(String path)
    {
		// Returns null when the resource is missing, and the button then shows no icon.
		ImageIcon icon = null;	
        URL imgURL = getClass().getResource(path);
    
		if (imgURL != null) icon = new ImageIcon(imgURL);
		else System.err.println("Couldn't find file: " + path);
    
		return icon;
    }
	
	
/*==========================================================================================
CLASS::psiPlotFrame_WindowListener - MANAGES ACTIONS WHEN THE FRAME IS ACTIVATED/DISPOSED
==========================================================================================*/
	public class psiPlotFrame_WindowListener extends WindowAdapter
	{

		public psiPlotFrame_WindowListener(){}
		/**
		 * Window closing goes through close(), so child frames and the plot panel are released as
		 * well.
		 */
		public void windowClosing(WindowEvent e){close();}

	}


/*==========================================================================================
CLOSE THE FRAME
==========================================================================================*/
	public void close()
	{
		// Child frames are closed before this frame is disposed. Fields are nulled, so the frame
		// must not be used after this call.
		stData = null;

		for(int i = 0; i < iTypes; i++)
		{
			if(stDatas[i] != null) stDatas[i].delete();			
			stDatas[i] = null;
		}				
		stDatas = null;

		if(panel != null) panel.close();
		panel = null;

		if(pLimits != null) pLimits.close();
		pLimits = null;
		if(fLimits != null) fLimits.dispose();
		fLimits = null;

		if(pSearch != null) pSearch.close();
		pSearch = null;

		tsStart = null;
		tsEnd = null;

		sPath = null;
		sName = null;
		sTitle = null;
		sTitle1 = null;
		sTitle2 = null;
		sTitle3 = null;
		sXAxis = null;
		sXIncr = null;
		sYAxis = null;
		sYIncr = null;

		cb = null;

		btnPDF = null;
		btnClose = null;

		this.dispose();
	}


/*==========================================================================================
RETURN THE CURRENT PLOT BEING DISPLAYED AS A BUFFERED IMAGE
==========================================================================================*/
	public BufferedImage getImage()
	{
		BufferedImage image = null;

		// Returns null once close() has removed the panel.
		if(panel != null) image = panel.getImage();

		return image;
	}


/*==========================================================================================
SET THE LIMITING DATE ALONG THE TIME AXIS
==========================================================================================*/
	private Timestamp getTimestamp(int year, int month)
	{
		Timestamp ts = null;

		// Built on each call. SimpleDateFormat is lenient by default, so a single-digit month such
		// as "7" parses and the ".0" fraction reads as zero milliseconds. The default time zone
		// applies.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSSS");

		String sDate = "";
		long lDate = 0;

		// Always the first of the month at midnight; for example, (Y, 7) gives "Y-7-01
		// 00:00:00.0".
		sDate = new String(year + "-" + month + "-" + "01 00:00:00.0");

		try
		{
			lDate = sdf.parse(sDate).getTime(); 
			ts = new Timestamp(lDate);
		}
		catch(ParseException pe)
		{
			// On a parse failure the trace is printed and null is returned.
			pe.printStackTrace();
		}

		return ts;
	}
    
    
/*==========================================================================================
PARSE DATA FOR THE CALENDAR
==========================================================================================*/
	private void setDate(Timestamp ts)
	{
		// Reads the year and month from Timestamp.toString(), whose form is "yyyy-mm-dd
		// hh:mm:ss.fffffffff": split on spaces, then split the date on hyphens. Only a three-part
		// date updates this.iYear and this.iMonth; a null timestamp leaves them unchanged.
		String[] sString = null;

		String sSplit = new String("[ ]+");
		String sDate = new String("[-]+");

		String sStartDate = "";

		String[] sTime = {"", "", ""};

		if(ts != null) 
		{
            sStartDate = new String(ts.toString());              
			sString = sStartDate.split(sSplit);

		//EXTRACT THE CALENDAR YEAR AND MONTH FROM THE TIMESTAMP

			if(sString.length > 0)
			{
				sStartDate = new String(sString[0].trim());
				sString = sStartDate.split(sDate);

				if(sString.length == 3)
				{
					for(int k = 0; k < 3; k++) sTime[k] = new String(sString[k]);

					this.iYear = cmnString.stringToInt(sTime[0]);
					this.iMonth = cmnString.stringToInt(sTime[1]);
				}
			}
		}
	}


/*==========================================================================================
REFRESH THE DATA
==========================================================================================*/
	public void refresh()
	{
		// Needs panel, so it is not valid after close().
		panel.repaint();
	}
 

/*==========================================================================================
SET THE CURVE
==========================================================================================*/
	private void setCurve(int iValue)
	{
		int iCheck = -1;

		if(cb[iValue].isSelected()) iCheck = ON;
		else iCheck = OFF;

		if(iCheck > -1)
		{
			// The check box index maps to a curve through _RAW.._MEDIAN, which must match the
			// order of scb, cbCOLOR and icb.
			switch(iValue)
			{
				case(_RAW):			panel.setRawDataCurve(iCheck); break;
				case(_CUMULATIVE):	panel.setCumulativeCurve(iCheck); break;
				case(_MEAN):		panel.setAverageCurve(iCheck); break;
				case(_MEDIAN):		panel.setMedianCurve(iCheck); break;
			}
		}
	}


/*==========================================================================================
SET THE FIRST TITLE
==========================================================================================*/
	public void setTitle1(String sTitle)
	{
			// Keeps the text field and the plot title in step; panel must already exist.
			txtTitle1.setText(sTitle);
			panel.setTitle1(sTitle);
	}


/*==========================================================================================
SET THE SECOND TITLE
==========================================================================================*/
	public void setTitle2(String sTitle)
	{
			txtTitle2.setText(sTitle);
			panel.setTitle2(sTitle);
	}


/*==========================================================================================
SET THE THIRD TITLE
==========================================================================================*/
	public void setTitle3(String sTitle)
	{
			txtTitle3.setText(sTitle);
			panel.setTitle3(sTitle);
	}


/*==========================================================================================
SET THE X-AXIS PARAMETERS (BOTTOM AXIS)
==========================================================================================*/
	public void setXAxis(Timestamp tsStart, Timestamp tsEnd)
	{          
	      // Passes the range straight to the plot; update() sets the frame's own tsStart and tsEnd
	      // beforehand.
	      panel.setXAxis(tsStart, tsEnd);
	}


/*==========================================================================================
SET THE Y-AXIS PARAMETERS (LEFT-HAND AXIS)
==========================================================================================*/
	public void setYAxis(String sYAxis, int iLog, double dMaximum, double dMinimum, double dIncrement, int iCycles)
	{          
	      // iLog and iCycles come from iYLog and iYCycles, which the limits panel never changes.
	      panel.setYAxis(sYAxis, iLog, dMaximum, dMinimum, dIncrement, iCycles);
	}


/*==========================================================================================
CREATE THE PLOT LIMITS FRAME
==========================================================================================*/
	private void limitsFrame()
	{
		int x = 0;
		int y = 0;

		// Builds nothing when pLimits is null; actionPerformed always creates the panel just
		// before calling this.
		if(pLimits != null)
		{    
			fLimits = new JFrame();

		//SET THE FRAME TITLE AND THE COMPONENTS

			fLimits.setTitle("Limits");

			this.fLimits.getContentPane().add(pLimits, null);

		//GET THE SCREEN RESOLUTION

			Toolkit toolkit = Toolkit.getDefaultToolkit();
			Dimension screenSize = toolkit.getScreenSize();

		//SET THE SIZE OF THE FRAME

			x = 350;
			y = 420;

			fLimits.setSize(x, y);

		//SET THE POSITION OF THE FRAME ON THE SCREEN

			x = this.iScreenWidth;
			y = (screenSize.height - fLimits.getSize().height) - 75;

			fLimits.setLocation(x, 10);

		//PROVIDE THE FRAME WITH A LISTENER TO DISPOSE THE LIMITS FRAME

			fLimits.setResizable(true);
			fLimits.setVisible(true);
			// Closing only closes the panel and disposes the frame; pLimits and fLimits stay set
			// until the next Modify Limits click replaces them.
			fLimits.addWindowListener(new limitsFrame_WindowListener());
		}
	}


/*=====================================================================================
CLASS::limitsFrame_WindowListener - CLOSES THE PLOT LIMITS FRAME
=====================================================================================*/
	public class limitsFrame_WindowListener extends WindowAdapter
	{

		public limitsFrame_WindowListener(){}
		public void windowClosing(WindowEvent e)
		{
			pLimits.close();

			fLimits.dispose();
		}

	}


/*=====================================================================================
CREATE THE PNG IMAGE AND HTML FILES
=====================================================================================*/
	private void createPDF()
	{
		// Writes the PNG of the current plot, then the HTML file, both under sPath with base name
		// sName.
		psiIO_Files.createImage(sPath, sName, panel.getImage());
		psiIO_Files.createHTML(sPath, sName);
	}


/*=====================================================================================
HANDLE THE BUTTON AND CHECK BOX EVENTS
=====================================================================================*/
	public void actionPerformed(ActionEvent e)
	{
		int i = 0;

		// The source tests are independent ifs, so every event is compared with every control.
		if(e.getSource() == btnPDF)
		{
			// Defaults the location to the home directory and the name to "pressure". Saving
			// happens later, when the chooser sends "Directory Path Selected" to update().
			if(sPath.length() == 0) sPath = psiIO_Files.getHomeDir(); 
			if(sName.length() == 0) sName = new String("pressure");
			
			if(pSearch != null) pSearch.close();
			pSearch = new guiSearchDirectoryFrame(notifier, sPath, sName, ".png");
		}

		for(i = 0; i < _TOTAL; i++)
		{
			if(e.getSource() == cb[i]) setCurve(i);
		}
	
		if(e.getSource() == btnLimits)
		{
			// Any open limits panel and frame are closed first, so at most one limits window
			// exists.
			if(pLimits != null) pLimits.close(); 
			pLimits = null;
			if(fLimits != null) fLimits.dispose();
			fLimits = null;
	
			// Seeded with the current titles, time range and vertical limits; edits return through
			// notifier as GET commands.
			pLimits = new psiLimitsPanel(notifier,
										sTitle1, sTitle2, sTitle3, 
										tsStart, tsEnd,
										sYAxis, dYMaximum, dYMinimum, dYIncrement);
				
			limitsFrame();
		}

		if(e.getSource() == btnClose) close(); 
	}


/*==========================================================================================
ACTIVATE THE UPDATE METHOD
==========================================================================================*/
	public void update(Observable obj, Object arg)
	{
		// arg must be a non-null String; anything else throws here.
		String sCommand = new String((String)arg);

		// Titles are read from pLimits, so these commands are valid only while the limits panel
		// exists.
		if(sCommand.equals("GET TITLE 1")) setTitle1(pLimits.getTitle(1));
		if(sCommand.equals("GET TITLE 2")) setTitle2(pLimits.getTitle(2));
		if(sCommand.equals("GET TITLE 3")) setTitle3(pLimits.getTitle(3));

		if(sCommand.equals("GET X"))
		{
			// A null time keeps the previous limit; non-null values are copied.
			Timestamp ts = pLimits.getTime(0);
			if(ts != null) tsStart = new Timestamp(ts.getTime()); 

			ts = pLimits.getTime(1);
			if(ts != null) tsEnd = new Timestamp(ts.getTime());

			this.setXAxis(tsStart, tsEnd);
		}
		
		if(sCommand.equals("GET Y"))
		{
			// The log flag and cycle count stay as held in iYLog and iYCycles, which default to
			// linear with one cycle.
			sYAxis = new String(pLimits.getYAxis());
			dYMaximum = pLimits.getYMax();
			dYMinimum = pLimits.getYMin();
			dYIncrement = pLimits.getYIncr();

			this.setYAxis(sYAxis, iYLog, dYMaximum, dYMinimum, dYIncrement, iYCycles);
		}
		
		if(sCommand.equals("Directory Path Selected"))
		{
			if(pSearch != null)
			{   
				// Path and name are taken before createPDF uses them, and the chooser is closed
				// only after the files are written.
				sPath = new String(pSearch.getPath());
				sName = new String(pSearch.getFile());
			}

			this.createPDF();

			if(pSearch != null) pSearch.close();
			pSearch = null;
		}
	}
}
