/*
 * Discount kinds with fixed numeric codes; fromString matches exact names, returns null for others
 * and throws on null.
 */
package com.dratarel.wsmodule.models.loyaltyservice;

public enum ReceiptDiscountType {
    COUPON(0),
	GIFT_CERTIFICATE(1);
	
	private int code;
 
    private ReceiptDiscountType(int c) {
        code = c;
    }
 
    public int getCode() { return code; }

	public static ReceiptDiscountType fromString(String type) {
		return type.equals("COUPON") ? COUPON : (type.equals("GIFT_CERTIFICATE") ? GIFT_CERTIFICATE : null);
	}
};
