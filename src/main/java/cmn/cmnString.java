package cmn;

/**
 * String conversion routines shared by the panels and the math classes.
 */
public class cmnString
{
  /**
   * True when the text parses as a number; an empty or non-numeric text gives false.
   */
  public static boolean isNumeric(String sText)
  {
    boolean bValue = false;

    if (sText != null && sText.trim().length() > 0)
    {
      try { Double.parseDouble(sText.trim()); bValue = true; }
      catch (NumberFormatException e) { bValue = false; }
    }
    return bValue;
  }

  /**
   * The text as a double; 0.0 when it is not numeric.
   */
  public static double stringToDouble(String sText)
  {
    double dValue = 0.0;

    if (isNumeric(sText)) dValue = Double.parseDouble(sText.trim());
    return dValue;
  }

  /**
   * The text as an int; 0 when it is not a whole number.
   */
  public static int stringToInt(String sText)
  {
    int iValue = 0;

    try { iValue = Integer.parseInt(sText.trim()); }
    catch (Exception e) { iValue = 0; }
    return iValue;
  }
}
