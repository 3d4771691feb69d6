/*
 * Four registration outcomes, each carrying an int code from 0 to 3. fromString matches the exact,
 * case-sensitive constant name and returns null for any other string, including null, instead of
 * throwing as valueOf would.
 */
package com.dratarel.wsmodule.models.mobilepaymentservice;

public enum DPZRegistrationStatus {
	REGISTERED (0), 
	FAILED_RETRY (1), 
	FAILED_NO_RETRY (2), 
	FAILED_REGISTRATION_TIME_EXCEEDED (3);
	
	private DPZRegistrationStatus(int code) {
		this.code = code;
	}
	
	private int code;
	
	public int getCode() {
		return this.code;
	}
	
	public static DPZRegistrationStatus fromString(String value)
	{
		String name = "REGISTERED";
		if(name.equals(value))
			return DPZRegistrationStatus.REGISTERED;
		
		name = "FAILED_RETRY";
		if(name.equals(value))
			return DPZRegistrationStatus.FAILED_RETRY;
		
		name = "FAILED_NO_RETRY";
		if(name.equals(value))
			return DPZRegistrationStatus.FAILED_NO_RETRY;
		
		name = "FAILED_REGISTRATION_TIME_EXCEEDED";
		if(name.equals(value))
			return DPZRegistrationStatus.FAILED_REGISTRATION_TIME_EXCEEDED;
		
		return null;
	}
	
}
