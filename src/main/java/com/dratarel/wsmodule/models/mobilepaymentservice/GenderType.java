/*
 * Two gender constants with codes 0 and 1; fromString maps the exact names "FEMALE" and "MALE" and
 * returns null for any other string or for null.
 */
package com.dratarel.wsmodule.models.mobilepaymentservice;

public enum GenderType {
	 FEMALE(0),
	 MALE(1);
	
	private final int code;
	
	private GenderType(int code) {
		this.code = code;
	}
	
    public int getCode() {
        return code;
    }
	
	public static GenderType fromString(String value)
	{
		if("FEMALE".equals(value))
		{
			return GenderType.FEMALE;
		}
		else if("MALE".equals(value))
		{
			return GenderType.MALE;
		}
		else
		{
			return null;
		}		
	}
}
