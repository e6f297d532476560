package util;

/**
 * Opens a page in the system's browser.
 */
public class BrowserControl
{
/*==========================================================================================
DISPLAY THE PAGE
==========================================================================================*/
  /**
   * Uses rundll32's URL handler on Windows and xdg-open elsewhere; a failure to start it is
   * printed.
   */
  public static void displayURL(String sURL)
  {
    String[] sCmd = {"xdg-open", sURL};

    if (System.getProperty("os.name").startsWith("Windows"))
      sCmd = new String[] {"rundll32", "url.dll,FileProtocolHandler", sURL};

    try { Runtime.getRuntime().exec(sCmd); }
    catch (Exception e) { System.err.println("BrowserControl.displayURL() " + e); }
  }
}
