/*
 * Observable that marks itself changed on each notify, so observers receive every call.
 */
package psi.gui;

import java.util.Observable;

class psiStartFrameObservable extends Observable 
{
  public void notifyObservers ( Object arg )
  {
    setChanged();
    super.notifyObservers (arg);
  }
}
