package psi.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus loss to the psiControlPanel's focusLost handler.
 */
class psiControlPanelFocusAdapter extends FocusAdapter {
  psiControlPanel adaptee;
  psiControlPanelFocusAdapter(psiControlPanel adaptee) { this.adaptee = adaptee; }
  public void focusLost(FocusEvent e) { adaptee.focusLost(e); }
}
