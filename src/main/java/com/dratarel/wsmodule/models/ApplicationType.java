/*
 * Enumerates ten application kinds. Each carries a fixed int code equal to its declaration
 * position, and fromString maps exact constant-name strings back to constants.
 */
package com.dratarel.wsmodule.models;

public enum ApplicationType
{
  CONTACT_LIST(0),
  SHOPPING_LIST(1),
  VP_RETAIL(2),
  OFFER_FINDER(3),
  INFO_SAFE(4),
  VP_FRIENDS(5),
  OVERALL(6),
  OVERALLSW(7),
  RECIPES(8),
  OVERALLKBP(9);
  
  private int code;
  
  private ApplicationType(int code)
  {
    this.code = code;
  }
  
  public int getCode()
  {
    return this.code;
  }
  
  /**
   * Matches case-sensitively against each constant name. An unknown string gives null rather than
   * an exception, and a null value throws NullPointerException from equals.
   */
  public static ApplicationType fromString(String value)
  {
    return value.equals("CONTACT_LIST") ? CONTACT_LIST : (value.equals("SHOPPING_LIST") ? SHOPPING_LIST : value.equals("VP_RETAIL") ? VP_RETAIL : value.equals("OFFER_FINDER") ? OFFER_FINDER : value.equals("INFO_SAFE") ? INFO_SAFE : value.equals("VP_FRIENDS") ? VP_FRIENDS : value.equals("OVERALL") ? OVERALL : value.equals("OVERALLSW") ? OVERALLSW : value.equals("RECIPES") ? RECIPES : value.equals("OVERALLKBP") ? OVERALLKBP : null);
  }
}
