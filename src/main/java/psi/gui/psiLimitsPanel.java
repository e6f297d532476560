package psi.gui;

import cmn.cmnString;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Observable;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Panel with the titles, the time axis range and the vertical axis limits of the X-Y plot; leaving
 * a field sends "GET TITLE 1|2|3", "GET X" or "GET Y" to the plot frame.
 */
public class psiLimitsPanel extends JPanel
{
	private static final String DATE = "yyyy-MM-dd HH:mm:ss";		// STRING::FORMAT OF THE TIME FIELDS
	private static final String[] sY = {"Maximum", "Minimum", "Increment"};	// STRING[]::VERTICAL LIMIT NAMES

	private Observable notifier = null;								// OBSERVABLE NOTIFICATION MANAGER
	private double[] dY = {0., 0., 0.};								// DOUBLE[]::LAST VALID MAXIMUM, MINIMUM, INCREMENT

	private JTextField[] txtTitle = new JTextField[3];				// JTEXTFIELD[]::PLOT TITLE LINES
	private JTextField[] txtTime = new JTextField[2];				// JTEXTFIELD[]::START AND END OF TIME AXIS
	private JTextField txtYAxis = null;								// JTEXTFIELD::VERTICAL AXIS LABEL
	private JTextField[] txtY = new JTextField[3];					// JTEXTFIELD[]::MAXIMUM, MINIMUM, INCREMENT

/*==========================================================================================
BUILD THE LIMITS PANEL
==========================================================================================*/
	public psiLimitsPanel(Observable notifier, String sTitle1, String sTitle2, String sTitle3,
						  Timestamp tsStart, Timestamp tsEnd,
						  String sYAxis, double dYMaximum, double dYMinimum, double dYIncrement)
	{
		SimpleDateFormat sdf = new SimpleDateFormat(DATE);
		String[] sTitles = {sTitle1, sTitle2, sTitle3};
		JPanel pnl = new JPanel(new BorderLayout());
		JPanel pnlTitles = group("Plot Titles", 3, 1);
		JPanel pnlX = group("Time Axis", 1, 2);
		JPanel pnlY = group("Vertical Axis", 2, 1);
		JPanel pnlLimits = new JPanel(new GridLayout(1, 3));

		this.notifier = notifier;
		dY[0] = dYMaximum;
		dY[1] = dYMinimum;
		dY[2] = dYIncrement;

		for (int i = 0; i < 3; i++) txtTitle[i] = field(pnlTitles, "Title " + (i + 1), sTitles[i]);

		txtTime[0] = field(pnlX, "Start", sdf.format(tsStart));
		txtTime[1] = field(pnlX, "End", sdf.format(tsEnd));

		txtYAxis = field(pnlY, "Label", sYAxis);
		pnlY.add(pnlLimits);
		for (int i = 0; i < 3; i++)
		{
			txtY[i] = field(pnlLimits, sY[i], "" + dY[i]);
			txtY[i].setHorizontalAlignment(SwingConstants.TRAILING);
		}

		this.setLayout(new BorderLayout());
		this.add(pnl, BorderLayout.NORTH);
		pnl.add(pnlTitles, BorderLayout.NORTH);
		pnl.add(pnlX, BorderLayout.CENTER);
		pnl.add(pnlY, BorderLayout.SOUTH);
	}

	private JPanel group(String sTitle, int iRows, int iColumns)
	{
		JPanel pnl = new JPanel(new GridLayout(iRows, iColumns));
		TitledBorder border = new TitledBorder(
			new EtchedBorder(EtchedBorder.RAISED, Color.white, new Color(165, 163, 151)), sTitle);

		border.setTitleFont(new Font("Dialog", Font.BOLD, 13));
		pnl.setBorder(border);

		return pnl;
	}

	private JTextField field(JPanel pnlGroup, String sTitle, String sText)
	{
		JTextField txt = new JTextField(sText);
		JPanel pnl = new JPanel(new BorderLayout());
		TitledBorder border = new TitledBorder(
			BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)), sTitle);

		border.setTitleFont(new Font("Dialog", Font.BOLD, 11));
		pnl.setBorder(border);
		pnl.add(txt);
		txt.addFocusListener(new psiLimitsPanelFocusAdapter(this));
		pnlGroup.add(pnl);

		return txt;
	}

/*==========================================================================================
GET THE VALUES OF THE FIELDS
==========================================================================================*/
	public String getTitle(int iTitle) { return txtTitle[iTitle - 1].getText(); }

	/**
	 * The start (0) or end (1) of the time axis; null when the text is not a date and time.
	 */
	public Timestamp getTime(int iTime)
	{
		Timestamp ts = null;

		try { ts = new Timestamp(new SimpleDateFormat(DATE).parse(txtTime[iTime].getText().trim()).getTime()); }
		catch (ParseException pe) { ts = null; }

		return ts;
	}

	public String getYAxis() { return txtYAxis.getText(); }
	public double getYMax() { return dY[0]; }
	public double getYMin() { return dY[1]; }
	public double getYIncr() { return dY[2]; }

/*==========================================================================================
CLOSE THE PANEL
==========================================================================================*/
	/**
	 * The arrays stay and only their fields are dropped, so a focus loss that arrives after this
	 * matches no field and does nothing.
	 */
	public void close()
	{
		notifier = null;
		dY = null;
		Arrays.fill(txtTitle, null);
		Arrays.fill(txtTime, null);
		txtYAxis = null;
		Arrays.fill(txtY, null);
	}

/*==========================================================================================
SEND THE CHANGED FIELD TO THE PLOT FRAME
==========================================================================================*/
	/**
	 * A non-numeric maximum, minimum or increment is rejected: the last valid value is put back and
	 * nothing is sent.
	 */
	protected void focusLost(FocusEvent e)
	{
		Object source = e.getSource();

		for (int i = 0; i < 3; i++)
		{
			if (source == txtTitle[i]) notifier.notifyObservers("GET TITLE " + (i + 1));
		}

		if (source == txtTime[0] || source == txtTime[1]) notifier.notifyObservers("GET X");
		if (source == txtYAxis) notifier.notifyObservers("GET Y");

		for (int i = 0; i < 3; i++)
		{
			if (source == txtY[i])
			{
				if (!cmnString.isNumeric(txtY[i].getText().trim()))
				{
					JOptionPane.showMessageDialog(null, sY[i] + " Value is a Numeric Field", "ERROR", JOptionPane.ERROR_MESSAGE);
					txtY[i].setText("" + dY[i]);
				}
				else
				{
					dY[i] = cmnString.stringToDouble(txtY[i].getText());
					notifier.notifyObservers("GET Y");
				}
			}
		}
	}
}
