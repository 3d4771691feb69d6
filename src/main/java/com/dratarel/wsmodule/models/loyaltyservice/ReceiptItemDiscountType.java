/*
 * Item discount kinds with fixed codes; fromString matches exact, case-sensitive names, gives null
 * otherwise and throws on null.
 */
package com.dratarel.wsmodule.models.loyaltyservice;

public enum ReceiptItemDiscountType {
    COUPON(0),
	PROMOTION(1);
	private int code;
 
    private ReceiptItemDiscountType(int c) {
        code = c;
    }
 
    public int getCode() { return code; }

	public static ReceiptItemDiscountType fromString(String type) {
		return type.equals("COUPON") ? COUPON : (type.equals("PROMOTION") ? PROMOTION : null);
	}
};
