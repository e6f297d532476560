/*
 * Marks itself changed before each notify, so every call reaches its observers.
 */
package psi.gui;

import java.util.Observable;

class psiPlotFrameObservable extends Observable
{

	public psiPlotFrameObservable()
	{
		super();
	}

	public void notifyObservers(Object arg)
	{
		setChanged();
		super.notifyObservers(arg);
	}
}
