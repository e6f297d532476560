/*
 * Forwards every focus-loss event from a registered field to the limits panel's focusLost handler.
 */
package psi.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class psiLimitsPanelFocusAdapter extends FocusAdapter {
  psiLimitsPanel adaptee;
  psiLimitsPanelFocusAdapter(psiLimitsPanel adaptee) { this.adaptee = adaptee; }
  public void focusLost(FocusEvent e) { adaptee.focusLost(e); }
}
