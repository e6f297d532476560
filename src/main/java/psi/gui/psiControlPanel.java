/*
 * Shows editable minimum and maximum plot limits for the pressure test track and, when a
 * barometric struct is supplied, for the barometric track. The constructors scan the data struct's
 * samples for the test track's limits, write them back into that struct and show them, while
 * barometric limits are shown as stored. Each field gets a psiControlPanelFocusAdapter, and
 * focusLost hands every event to both track handlers, each of which acts only on its own fields. A
 * numeric edit sends that track's pair of limits to the plot frame given by setPlot, and
 * non-numeric text is replaced by the struct's stored value.
 */
package psi.gui;

import cmn.cmnString;
import cmn.cmnStruct;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.util.Observable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import seismic.gui.seisPlotFrame;
import seismic.seisStruct;
import seismic.seisTracksStruct;

/**
 * Panel with the minimum and maximum text fields of one plot track, and of the barometric track when
 * built with its struct; a valid edit sends both limits to the plot frame.
 */
public class psiControlPanel extends JPanel implements ActionListener {
/**
 * Track index used both to look up the title in seisTracksStruct.SEIS_TRACK_DESC and as the track
 * passed to the plot frame's setLimits.
 */
private static final int _PRESSURE_TEST = 3;
private static final int _PRESSURE_AVG = 4;
private static final int _PRESSURE_MOD = 5;
/**
 * Barometric track index, used the same way for its panel title and its setLimits call.
 */
private static final int _PRESSURE_BARO = 6;

private cmnStruct stCMN = null;
private Observable notifier = null;
private seisStruct stData = null;
private seisStruct stMOD = null;
private seisStruct stBaro = null;

private Timestamp tsStart = null;
private Timestamp tsEnd = null;
private seisPlotFrame plotframe = null;
  
/**
 * Codes stored in iData to name which field of a track lost focus; both track handlers share iData
 * and these codes.
 */
private static final int MINIMUM = 2;
private static final int MAXIMUM = 3;
/**
 * Set by whichever handler last saw one of its own fields lose focus; it starts at -1, which
 * matches neither code.
 */
int iData = -1;
private JTextField txtMinimum1 = new JTextField();
private JTextField txtMaximum1 = new JTextField();
private JTextField txtMinimumB = new JTextField();
private JTextField txtMaximumB = new JTextField();
private JButton btnFilter = new JButton();
  
private JButton btnFreq = new JButton();
private JButton btnWave = new JButton();




/**
 * The scan works in place, so the computed limits overwrite dMinimum and dMaximum in the caller's
 * struct; with no positive sample both keep their prior values. Example: samples 0, -2, 5, 3, 8
 * start the limits at 5 and end with minimum 3 and maximum 8. Any exception is printed and the
 * panel stays as built so far.
 */
public psiControlPanel(Observable observable,cmnStruct cmn,seisStruct st) {
  int iKount = 0,minimum = 0;
  
  try {
    notifier = observable;
    stCMN = cmn;
    stData = st;
    jbInit();
    if (stData != null) {
      tsStart = new Timestamp(stData.tsStart.getTime());
      tsEnd   = new Timestamp(stData.tsEnd.getTime());
      // limits start at the first positive sample; the minimum ignores non-positive samples
      for( iKount = 0;iKount < stData.iRows;iKount++) {
        if(minimum == 0) {
          if(stData.data[iKount] > 0) {
            stData.dMinimum = stData.data[iKount];
            stData.dMaximum = stData.data[iKount];
            minimum = 1;
          }
        }
        if(minimum > 0) {
          if(stData.dMinimum > stData.data[iKount] && stData.data[iKount] > 0) { stData.dMinimum = stData.data[iKount]; }
          if(stData.dMaximum < stData.data[iKount]) { stData.dMaximum = stData.data[iKount]; }
        }
      }
      
      txtMinimum1.setText("" + stData.dMinimum);
      txtMaximum1.setText("" + stData.dMaximum);
    }
  }
  catch(Exception e) { e.printStackTrace(); }
}

/**
 * Same as the first constructor, but the barometric struct's stored limits are shown without any
 * rescan.
 */
public psiControlPanel(Observable observable,cmnStruct cmn,seisStruct st,seisStruct stb) {
  int iKount = 0,minimum = 0;
  
  try {
    notifier = observable;
    stCMN = cmn;
    stData = st;
    // Must be set before jbInit, which adds the barometric panel only when stBaro is non-null.
    stBaro = stb;
    jbInit();
    if (stData != null) {
      tsStart = new Timestamp(stData.tsStart.getTime());
      tsEnd   = new Timestamp(stData.tsEnd.getTime());
      // limits start at the first positive sample; the minimum ignores non-positive samples
      for( iKount = 0;iKount < stData.iRows;iKount++) {
        if(minimum == 0) {
          if(stData.data[iKount] > 0) {
            stData.dMinimum = stData.data[iKount];
            stData.dMaximum = stData.data[iKount];
            minimum = 1;
          }
        }
        if(minimum > 0) {
          if(stData.dMinimum > stData.data[iKount] && stData.data[iKount] > 0) { stData.dMinimum = stData.data[iKount]; }
          if(stData.dMaximum < stData.data[iKount]) { stData.dMaximum = stData.data[iKount]; }
        }
      }
      
      txtMinimum1.setText("" + stData.dMinimum);
      txtMaximum1.setText("" + stData.dMaximum);
    }
    if (stBaro != null) {
      txtMinimumB.setText("" + stBaro.dMinimum);
      txtMaximumB.setText("" + stBaro.dMaximum);
    }
  }
  catch(Exception e) { e.printStackTrace(); }
}

/**
 * Called from the constructors before any field text is set; the test track's panel goes at the
 * top of a nested panel and the barometric one at its bottom.
 */
private void jbInit() throws Exception {
  JPanel triplePanel = new JPanel();
    
  this.setLayout(new BorderLayout());
  
  triplePanel.setLayout(new BorderLayout());
  
  JPanel track1Panel = BuildTrack1LimitsPanel();

  btnFilter.setFont(new Font("Dialog", Font.BOLD, 11));
  btnFilter.setText("Filter Raw Data");
  btnFilter.addActionListener(this);

  btnFreq.setFont(new Font("Dialog", Font.BOLD, 11));
  btnFreq.setText("Set Tidal Pressure");
  btnFreq.addActionListener(this);
  
  btnWave.setFont(new Font("Dialog", Font.BOLD, 11));
  btnWave.setText("Create Wavelet Plot");
  btnWave.addActionListener(this);
  // only the track limits are shown; the buttons are not placed on the panel
  this.add(triplePanel, BorderLayout.CENTER);
  triplePanel.add(track1Panel, BorderLayout.NORTH);
  // the barometric track's limits, below, when the panel is built with its struct
  if (stBaro != null) {
    JPanel trackBPanel = new JPanel(new GridLayout());
    trackBPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.RAISED, Color.white, new Color(165, 163, 151)),seisTracksStruct.SEIS_TRACK_DESC[_PRESSURE_BARO] + " Plot Track"));
    // One loop builds both barometric fields; comparing txt with txtMinimumB picks each field's
    // border title.
    for (JTextField txt : new JTextField[] {txtMinimumB, txtMaximumB}) {
      JPanel pnl = new JPanel(new BorderLayout());
      pnl.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)),txt == txtMinimumB ? "Minimum" : "Maximum"));
      pnl.add(txt);
      txt.setHorizontalAlignment(SwingConstants.TRAILING);
      txt.addFocusListener(new psiControlPanelFocusAdapter(this));
      trackBPanel.add(pnl, null);
    }
    triplePanel.add(trackBPanel, BorderLayout.SOUTH);
  }
   }


/**
 * Puts the minimum and maximum fields side by side in a one-row grid under the test track's title
 * and gives each a focus adapter.
 */
private JPanel BuildTrack1LimitsPanel() {
  JPanel track1Panel = new JPanel();
  JPanel minimumPanel = new JPanel();
  JPanel maximumPanel = new JPanel();
  TitledBorder mainTitledBorder = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED, Color.white, new Color(165, 163, 151)),seisTracksStruct.SEIS_TRACK_DESC[_PRESSURE_TEST] + " Plot Track");
  TitledBorder minimumBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)),"Minimum");
  TitledBorder maximumBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)),"Maximum");

  mainTitledBorder.setTitleFont(new Font("Dialog", Font.BOLD, 13));
  minimumBorder.setTitleFont(new Font("Dialog", Font.BOLD, 11));
  maximumBorder.setTitleFont(new Font("Dialog", Font.BOLD, 11));
  
  track1Panel.setLayout(new GridLayout());
  track1Panel.setBorder(mainTitledBorder);
  minimumPanel.setLayout(new BorderLayout());
  minimumPanel.setBorder(minimumBorder);
  minimumPanel.add(txtMinimum1);
  txtMinimum1.setText("");
  txtMinimum1.setHorizontalAlignment(SwingConstants.TRAILING);
  txtMinimum1.addFocusListener(new psiControlPanelFocusAdapter(this));
  maximumPanel.setLayout(new BorderLayout());
  maximumPanel.setBorder(maximumBorder);
  maximumPanel.add(txtMaximum1);
  txtMaximum1.setText("");
  txtMaximum1.setHorizontalAlignment(SwingConstants.TRAILING);
  txtMaximum1.addFocusListener(new psiControlPanelFocusAdapter(this));
  track1Panel.add(minimumPanel, null);
  track1Panel.add(maximumPanel, null);

  return track1Panel;
}

/**
 * Only drops the references the panel holds; nothing is removed from the layout or disposed.
 */
public void close() {
  stCMN = null;
  notifier = null;
  stData = null;
  stMOD = null;
  stBaro = null;
  tsStart = null;
  tsEnd = null;
  plotframe = null;
  txtMinimum1 = null;
  txtMaximum1 = null;
  txtMinimumB = null;
  txtMaximumB = null;
  btnFilter = null;
  btnFreq = null;
  btnWave = null;
}

public void compute() {
}

/**
 * Must be called before any valid edit, since both handlers call setLimits on plotframe without
 * checking it.
 */
public void setPlot(seisPlotFrame plot) {
  plotframe = plot;
}

public void actionPerformed(ActionEvent e) {
}

/**
 * Each handler ignores a source that isn't one of its own fields, so at most one of the two acts
 * on an event.
 */
protected void focusLost(FocusEvent e) {
  focusLostTrack1(e);
  focusLostBarometricTrack(e);
}

protected void focusLostTrack1(FocusEvent e) {
  int iChange = 0;
  String sError = new String(""),sWork = new String("");

  
  // For any other source iChange stays 0 and nothing below runs.
  if(e.getSource() == txtMinimum1) { iData = MINIMUM; iChange = 1; sWork = new String(txtMinimum1.getText().trim()); sError = new String("Minimum Value is a Numeric Field"); }
  if(e.getSource() == txtMaximum1) { iData = MAXIMUM; iChange = 1; sWork = new String(txtMaximum1.getText().trim()); sError = new String("Maximum Value is a Numeric Field"); }
  
  if(iChange == 1) {
    // Non-numeric input is rejected and the field is restored from the struct's stored limit, or
    // blanked without a struct.
    if(!cmnString.isNumeric(sWork)) {
      // Restored before the dialog opens: the dialog takes the focus, and the focus loss of the
      // field the user moved to runs while it is open and resets iData.
      switch(iData) {
        case MINIMUM: txtMinimum1.setText(stData == null ? "" : "" + stData.dMinimum); break;
        case MAXIMUM: txtMaximum1.setText(stData == null ? "" : "" + stData.dMaximum); break;
      }
      JOptionPane.showMessageDialog(null,sError,"ERROR",JOptionPane.ERROR_MESSAGE);
    }
    else {

      switch(iData) {
        case MINIMUM:
        case MAXIMUM:
          // Both fields are read whichever one changed, so editing the minimum resends the current
          // maximum too. Example: minimum edited to 10 while the maximum shows 250 sends 10 and
          // 250 for the test track.
          double dLowerLimit = cmnString.stringToDouble(txtMinimum1.getText());
          double dUpperLimit = cmnString.stringToDouble(txtMaximum1.getText());
          plotframe.setLimits(_PRESSURE_TEST,dLowerLimit,dUpperLimit);
          break;
      }
    }
  }
}

/**
 * Mirrors focusLostTrack1 for the barometric fields, restoring from stBaro and sending limits for
 * the barometric track index.
 */
protected void focusLostBarometricTrack(FocusEvent e) {
  int iChange = 0;
  String sError = new String(""),sWork = new String("");

  
  if(e.getSource() == txtMinimumB) { iData = MINIMUM; iChange = 1; sWork = new String(txtMinimumB.getText().trim()); sError = new String("Minimum Value is a Numeric Field"); }
  if(e.getSource() == txtMaximumB) { iData = MAXIMUM; iChange = 1; sWork = new String(txtMaximumB.getText().trim()); sError = new String("Maximum Value is a Numeric Field"); }
  
  if(iChange == 1) {
    if(!cmnString.isNumeric(sWork)) {
      switch(iData) {
        // stBaro is non-null here, because these fields are placed and given focus listeners only
        // when it was supplied.
        case MINIMUM: txtMinimumB.setText("" + stBaro.dMinimum); break;
        case MAXIMUM: txtMaximumB.setText("" + stBaro.dMaximum); break;
      }
      JOptionPane.showMessageDialog(null,sError,"ERROR",JOptionPane.ERROR_MESSAGE);
    }
    else {
      switch(iData) {
        case MINIMUM:
        case MAXIMUM:
          double dLowerLimit = cmnString.stringToDouble(txtMinimumB.getText());
          double dUpperLimit = cmnString.stringToDouble(txtMaximumB.getText());
          plotframe.setLimits(_PRESSURE_BARO,dLowerLimit,dUpperLimit);
          break;
      }
    }
  }
}
}
