package gui;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel showing the memory the JVM uses and the total it holds.
 */
public class guiMemoryPanel2 extends JPanel
{
  private JLabel lblMemory = new JLabel("", JLabel.CENTER);   // Memory Text

  public guiMemoryPanel2()
  {
    this.setLayout(new BorderLayout());
    this.add(lblMemory, BorderLayout.CENTER);
  }

/*==========================================================================================
SHOW THE MEMORY IN USE
==========================================================================================*/
  public void setMemory()
  {
    Runtime rt     = Runtime.getRuntime();
    long    lTotal = rt.totalMemory() / 1048576;
    long    lUsed  = lTotal - rt.freeMemory() / 1048576;

    if (lblMemory != null)
      lblMemory.setText("Memory Used: " + lUsed + " MB of Total: " + lTotal + " MB");
  }

/*==========================================================================================
RUN THE GARBAGE COLLECTOR AND REFRESH
==========================================================================================*/
  public void freeMemory()
  {
    System.gc();
    setMemory();
  }

  public void close()
  {
    lblMemory = null;
  }
}
