package iqstrat;

/**
 * Well header: the API number and the well name.
 */
public class iqstratHeadersStruct
{
  public String sAPI  = new String("");  // API Number of the Well
  public String sName = new String("");  // Name of the Well

  /**
   * Drops every reference.
   */
  public void delete()
  {
    sAPI  = null;
    sName = null;
  }
}
