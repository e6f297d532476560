package util;

import javax.swing.SwingUtilities;

/**
 * Runs construct() on a new thread, then finished() on the event-dispatching thread.
 */
public abstract class SwingWorker
{
  /**
   * The work done off the event thread; its result is not kept.
   */
  public abstract Object construct();

  /**
   * Runs on the event-dispatching thread once construct() has returned.
   */
  public void finished() { }

  public void start()
  {
    new Thread(new Runnable()
    {
      public void run()
      {
        try { construct(); }
        finally
        {
          SwingUtilities.invokeLater(new Runnable() { public void run() { finished(); } });
        }
      }
    }).start();
  }
}
