package com.dratarel.wsmodule.models.campaignservice;

/**
 * getCode returns the number given to each constant, not ordinal(). The two currently coincide, 0
 * to 3.
 */
public enum CampaignObjectType {

	CHECKIN(0),
	CHECKOUT(1),
	THIRD_PARTY_CHECKIN(2),
	THIRD_PARTY_CHECKOUT(3);

	
	private int code;
	
	private CampaignObjectType(int code) {
		this.code = code;
	}
	
	public int getCode() {
		return code;
	}	
	
	/**
	 * Maps a constant name as sent by the web service to its value, or null if it is unknown.
	 */
	public static CampaignObjectType fromString (String type) {
		// A null argument throws NullPointerException, and matching is case-sensitive.
		if (type.equals("CHECKIN")) return CampaignObjectType.CHECKIN;
		else if (type.equals("CHECKOUT")) return CampaignObjectType.CHECKOUT;
		else if (type.equals("THIRD_PARTY_CHECKIN")) return CampaignObjectType.THIRD_PARTY_CHECKIN;
		else if (type.equals("THIRD_PARTY_CHECKOUT")) return CampaignObjectType.THIRD_PARTY_CHECKOUT;
		
		return null;
	}
	
}
