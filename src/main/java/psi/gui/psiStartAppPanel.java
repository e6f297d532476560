/*
 * Builds a white start panel with a large image button that opens a psiStartFrame from the shared
 * cmnStruct, and an Exit button. Exit is added only when a parent frame was supplied. Clicking the
 * image closes any earlier start frame first, so at most one is open from this panel. close drops
 * the held references, closes the child frame and, when a parent exists, disposes it and ends the
 * JVM.
 */
package psi.gui;

import cmn.cmnStruct;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class  psiStartAppPanel extends JPanel implements ActionListener
{
	/**
	 * When null, jbInit adds no Exit button and close neither disposes a window nor exits.
	 */
	private JFrame parent = null;
	private cmnStruct stCMN = null;

	/**
	 * Holds the start frame opened by the latest image click, or null before the first click and
	 * after close.
	 */
	private psiStartFrame frame = null;

	private JButton btn = null;
	private JButton btnExit = new JButton();

/*==========================================================================================
BUILD THE START PANEL
==========================================================================================*/
	public psiStartAppPanel(JFrame jFrame, cmnStruct stCMN)
	{
		try
		{
			parent = jFrame;
			this.stCMN = stCMN;

			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		} 
	}


/*==========================================================================================
SET THE PARAMETERS FOR THE START PANEL
==========================================================================================*/
	private void jbInit() throws Exception
	{
	//DECLARE THE PANEL TO THE FRAME

		JPanel pnlCenter = new JPanel();
		JPanel pnlBottom = new JPanel();
		
		JLabel lblEnter = new JLabel();

	//ASSIGN THE LAYOUT AND BACKGROUND COLORS

		this.setLayout(new BorderLayout());
		this.setBackground(Color.white);

		pnlCenter.setLayout(new BorderLayout());
		pnlCenter.setBackground(Color.white);

	//MODIFY THE PAGE

		btn = new JButton(createImageIcon("/images/waves.png"));
		btn.setBackground(Color.white);
		btn.addActionListener(this); 

		lblEnter.setHorizontalAlignment(JLabel.CENTER);
		lblEnter.setFont(new Font("Dialog", Font.BOLD, 20));
		lblEnter.setBackground(Color.white);																
		lblEnter.setText("Enter");

		pnlBottom.setLayout(new GridLayout());
		pnlBottom.setBackground(Color.white);

		btnExit.setFont(new Font("Dialog", Font.BOLD, 11));
		btnExit.setText("Exit");
		btnExit.addActionListener(this);                    

	//===CREATE PANEL COMPONENTS===//

		this.add(pnlCenter, BorderLayout.CENTER);

			pnlCenter.add(btn, BorderLayout.CENTER);			
			pnlCenter.add(lblEnter, BorderLayout.SOUTH);			

		// Exit is offered only with a parent, because close ends the program only in that case.
		if(parent != null) 
		{    
			this.add(pnlBottom, BorderLayout.SOUTH);
				pnlBottom.add(btnExit, null);
		}
	}


/*==========================================================================================
INSERT AN IMAGE
==========================================================================================*/
    protected ImageIcon createImageIcon(String path)
    {
		ImageIcon icon = null;	
        // A leading slash resolves the path from the classpath root; a missing image returns null,
        // leaving the button without an icon.
        URL imgURL = getClass().getResource(path);
    
		if (imgURL != null) icon = new ImageIcon(imgURL);
		else System.err.println("Couldn't find file: " + path);
    
		return icon;
    }


/*==========================================================================================
CLOSE OBJECTS IN THE STARTUP FRAME
==========================================================================================*/
	public void close()
	{
		stCMN = null;
	
		// The child frame is closed before the parent is disposed, so it is shut down before the
		// program exits.
		if(frame != null) frame.close();
		frame = null;
	
		btn = null;
		btnExit = null;

		if(parent != null)
		{
			parent.dispose();
			parent = null;

			// Ends the whole JVM, so every other open window of the program closes with it.
			System.exit(0);
		}
	}

    
/*==========================================================================================
HANDLE THE BUTTON EVENTS
==========================================================================================*/
	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource() == btn) 
		{
			// Replacing rather than adding means repeated clicks do not stack start frames.
			if(frame != null) frame.close();
			frame = null;
		
			frame = new psiStartFrame(stCMN);
		}
	
		if(e.getSource() == btnExit) close(); 
	}
}
