package psi.plot;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

import javax.swing.JPanel;

import psi.psiPlotStruct;

/**
 * Panel drawing the pressure rows against time: three title lines, a time axis with date labels,
 * a linear vertical axis and the raw data curve.
 */
public class psiPlot extends JPanel
{
	private static final int WIDTH = 800;							// INTEGER::PLOT WIDTH
	private static final int HEIGHT = 600;							// INTEGER::PLOT HEIGHT
	private static final int LEFT = 100;							// INTEGER::LEFT EDGE OF THE PLOT AREA
	private static final int TOP = 90;								// INTEGER::TOP EDGE OF THE PLOT AREA
	private static final int RIGHT = 760;							// INTEGER::RIGHT EDGE OF THE PLOT AREA
	private static final int BOTTOM = 530;							// INTEGER::BOTTOM EDGE OF THE PLOT AREA
	private static final int LABELS = 5;							// INTEGER::NUMBER OF TIME AXIS INTERVALS
	private static final int TICKS = 200;							// INTEGER::MOST VERTICAL AXIS TICKS DRAWN
	private static final Color cRAW = new Color(0, 180, 0);		// COLOR::RAW DATA CURVE

	private psiPlotStruct stData = null;							// OBJECT::PLOT DATA
	private String sTitle1 = "";									// STRING::PLOT TITLE No. 1
	private String sTitle2 = "";									// STRING::PLOT TITLE No. 2
	private String sTitle3 = "";									// STRING::PLOT TITLE No. 3
	private String sXAxis = "";										// STRING::TIME AXIS LABEL
	private String sYAxis = "";										// STRING::VERTICAL AXIS LABEL
	private Timestamp tsStart = null;								// TIMESTAMP::START OF TIME AXIS
	private Timestamp tsEnd = null;									// TIMESTAMP::END OF TIME AXIS
	private double dYMinimum = 0.;									// DOUBLE::MINIMUM ALONG VERTICAL AXIS
	private double dYMaximum = 0.;									// DOUBLE::MAXIMUM ALONG VERTICAL AXIS
	private double dYIncrement = 0.;								// DOUBLE::INCREMENT ALONG VERTICAL AXIS
	private int iYLog = 0;											// INTEGER::0=LINEAR SCALE; 1=LOGARITHMIC SCALE
	private int iYCycles = 1;										// INTEGER::NUMBER OF CYCLES OF SCALE
	private int iRaw = 1;											// INTEGER::RAW DATA CURVE 1=ON; 0=OFF
	private int iCumulative = 0;									// INTEGER::CUMULATIVE CURVE 1=ON; 0=OFF
	private int iAverage = 0;										// INTEGER::AVERAGE CURVE 1=ON; 0=OFF
	private int iMedian = 0;										// INTEGER::MEDIAN CURVE 1=ON; 0=OFF

/*==========================================================================================
BUILD THE PLOT PANEL
==========================================================================================*/
	public psiPlot(psiPlotStruct stData, String sXAxis, String sYAxis, Timestamp tsStart, Timestamp tsEnd,
				   double dYMinimum, double dYMaximum, double dYIncrement)
	{
		this.stData = stData;
		this.sXAxis = sXAxis;
		this.sYAxis = sYAxis;
		this.tsStart = tsStart;
		this.tsEnd = tsEnd;
		this.dYMinimum = dYMinimum;
		this.dYMaximum = dYMaximum;
		this.dYIncrement = dYIncrement;

		setBackground(Color.white);
		setPreferredSize(new Dimension(WIDTH, HEIGHT));
	}

	public int getPlotWidth() { return WIDTH; }
	public int getPlotHeight() { return HEIGHT; }

/*==========================================================================================
SET THE TITLES, AXES AND CURVES; EACH REDRAWS THE PLOT
==========================================================================================*/
	public void setTitle1(String sTitle) { sTitle1 = sTitle; repaint(); }
	public void setTitle2(String sTitle) { sTitle2 = sTitle; repaint(); }
	public void setTitle3(String sTitle) { sTitle3 = sTitle; repaint(); }

	public void setXAxis(Timestamp tsStart, Timestamp tsEnd)
	{
		this.tsStart = tsStart;
		this.tsEnd = tsEnd;
		repaint();
	}

	/**
	 * iLog and iCycles are kept only; the axis is always drawn linear.
	 */
	public void setYAxis(String sYAxis, int iLog, double dMaximum, double dMinimum, double dIncrement, int iCycles)
	{
		this.sYAxis = sYAxis;
		this.iYLog = iLog;
		this.dYMaximum = dMaximum;
		this.dYMinimum = dMinimum;
		this.dYIncrement = dIncrement;
		this.iYCycles = iCycles;
		repaint();
	}

	public void setRawDataCurve(int iValue) { iRaw = iValue; repaint(); }
	public void setCumulativeCurve(int iValue) { iCumulative = iValue; repaint(); }
	public void setAverageCurve(int iValue) { iAverage = iValue; repaint(); }
	public void setMedianCurve(int iValue) { iMedian = iValue; repaint(); }

/*==========================================================================================
RETURN THE PLOT AS A BUFFERED IMAGE
==========================================================================================*/
	public BufferedImage getImage()
	{
		BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();

		draw(g);
		g.dispose();

		return image;
	}

	public void close()
	{
		stData = null;
		sTitle1 = null;
		sTitle2 = null;
		sTitle3 = null;
		sXAxis = null;
		sYAxis = null;
		tsStart = null;
		tsEnd = null;
	}

/*==========================================================================================
DRAW THE PLOT
==========================================================================================*/
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		draw((Graphics2D) g);
	}

	private void draw(Graphics2D g)
	{
		int i = 0;
		int x = 0;
		int y = 0;
		long lStart = tsStart.getTime();
		double dTime = tsEnd.getTime() - lStart;
		double dRange = dYMaximum - dYMinimum;
		double dStep = dYIncrement;
		// Spans under a week label the hour too, so no two labels read the same.
		SimpleDateFormat sdf = new SimpleDateFormat(dTime < 6.048e8 ? "MM-dd HH:mm" : "yyyy-MM-dd");
		DecimalFormat df = new DecimalFormat("0.####");

		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setColor(Color.white);
		g.fillRect(0, 0, WIDTH, HEIGHT);

	//THE TITLES

		g.setColor(Color.black);
		center(g, sTitle1, new Font("Dialog", Font.BOLD, 16), WIDTH / 2, 25);
		center(g, sTitle2, new Font("Dialog", Font.BOLD, 14), WIDTH / 2, 47);
		center(g, sTitle3, new Font("Dialog", Font.PLAIN, 14), WIDTH / 2, 69);

	//THE TIME AXIS WITH EVENLY SPACED DATE LABELS

		g.setFont(new Font("Dialog", Font.PLAIN, 11));
		for (i = 0; i <= LABELS; i++)
		{
			x = LEFT + i * (RIGHT - LEFT) / LABELS;
			g.setColor(Color.lightGray);
			g.drawLine(x, TOP, x, BOTTOM);
			g.setColor(Color.black);
			g.drawLine(x, BOTTOM, x, BOTTOM + 5);
			center(g, sdf.format(new Timestamp(lStart + (long) (i * dTime / LABELS))), g.getFont(), x, BOTTOM + 20);
		}
		center(g, sXAxis, new Font("Dialog", Font.BOLD, 12), (LEFT + RIGHT) / 2, BOTTOM + 45);

	//THE VERTICAL AXIS: A TICK AND LABEL EVERY INCREMENT, OR ONLY THE ENDS WHEN THAT IS UNDRAWABLE

		if (dStep <= 0. || dRange / dStep > TICKS) dStep = dRange;
		int iTicks = (dStep > 0.) ? (int) Math.floor(dRange / dStep + 1.0e-6) : 0;

		g.setFont(new Font("Dialog", Font.PLAIN, 11));

		for (i = 0; i <= iTicks; i++)
		{
			double dValue = dYMinimum + i * dStep;
			y = (int) Math.round(yPixel(dValue));
			g.setColor(Color.lightGray);
			g.drawLine(LEFT, y, RIGHT, y);
			g.setColor(Color.black);
			g.drawLine(LEFT - 5, y, LEFT, y);
			String sValue = df.format(dValue);
			g.drawString(sValue, LEFT - 8 - g.getFontMetrics().stringWidth(sValue), y + 4);
		}

		Graphics2D g2 = (Graphics2D) g.create();
		g2.rotate(-Math.PI / 2);
		center(g2, sYAxis, new Font("Dialog", Font.BOLD, 12), -(TOP + BOTTOM) / 2, 20);
		g2.dispose();

		g.drawRect(LEFT, TOP, RIGHT - LEFT, BOTTOM - TOP);

	//THE RAW DATA CURVE, CLIPPED TO THE PLOT AREA

		if (iRaw == 1 && stData != null && stData.iRows > 0)
		{
			Path2D.Double path = new Path2D.Double();

			for (i = 0; i < stData.iRows; i++)
			{
				double dX = LEFT + (stData.ts[i].getTime() - lStart) * (RIGHT - LEFT) / dTime;

				if (i == 0) path.moveTo(dX, yPixel(stData.data[i]));
				else path.lineTo(dX, yPixel(stData.data[i]));
			}

			g2 = (Graphics2D) g.create();
			g2.clipRect(LEFT, TOP, RIGHT - LEFT, BOTTOM - TOP);
			g2.setColor(cRAW);
			g2.setStroke(new BasicStroke(1.5f));
			g2.draw(path);
			g2.dispose();
		}
	}

	private double yPixel(double dValue)
	{
		return BOTTOM - (dValue - dYMinimum) * (BOTTOM - TOP) / (dYMaximum - dYMinimum);
	}

	private void center(Graphics2D g, String sText, Font font, int x, int y)
	{
		g.setFont(font);
		g.drawString(sText, x - g.getFontMetrics().stringWidth(sText) / 2, y);
	}
}
