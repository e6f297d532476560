package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Observable;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

/**
 * Frame holding a save file chooser for the target directory and file name; on approval it sends
 * "Directory Path Selected" through the notifier, and cancel closes it.
 */
public class guiSearchDirectoryFrame extends JFrame implements ActionListener
{
  private Observable   notifier = null;                 // Observable Notification Manager
  private JFileChooser chooser  = null;                 // Chooser of the Directory and File
  private String       sExt     = "";                   // Extension of the File
  private String       sPath    = "";                   // Selected Directory
  private String       sFile    = "";                   // Selected File Name without Extension

/*==========================================================================================
BUILD THE FRAME
==========================================================================================*/
  /**
   * Opens at sPath with the name sName + sExt filled in.
   */
  public guiSearchDirectoryFrame(Observable notifier, String sPath, String sName, String sExt)
  {
    this.notifier = notifier;
    this.sExt     = sExt;

    chooser = new JFileChooser(sPath);
    chooser.setDialogType(JFileChooser.SAVE_DIALOG);
    chooser.setSelectedFile(new File(sPath, sName + sExt));
    chooser.addActionListener(this);

    this.setTitle("Select the Directory and File Name");
    this.getContentPane().add(chooser);
    this.pack();
    this.setVisible(true);
  }

/*==========================================================================================
HANDLE THE CHOOSER BUTTONS
==========================================================================================*/
  public void actionPerformed(ActionEvent e)
  {
    if (e.getActionCommand().equals(JFileChooser.APPROVE_SELECTION))
    {
      File fFile = chooser.getSelectedFile();

      sPath = fFile.getParent();
      sFile = fFile.getName();
      if (sFile.endsWith(sExt)) sFile = sFile.substring(0, sFile.length() - sExt.length());

      notifier.notifyObservers("Directory Path Selected");
    }
    else close();
  }

  public String getPath() { return sPath; }
  public String getFile() { return sFile; }

/*==========================================================================================
CLOSE THE FRAME
==========================================================================================*/
  public void close()
  {
    notifier = null;
    chooser  = null;
    sExt     = null;
    sPath    = null;
    sFile    = null;
    this.dispose();
  }
}
