package psi.gui;

import cmn.cmnStruct;

import javax.swing.JFrame;

/**
 * Starts the program: a frame holding the start panel.
 */
public class psiStartApp
{
  public static void main(String[] args)
  {
    JFrame frame = new JFrame("Pressure Files");

    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.getContentPane().add(new psiStartAppPanel(frame, new cmnStruct()));
    frame.pack();
    frame.setLocationRelativeTo(null);
    frame.setVisible(true);
  }
}
