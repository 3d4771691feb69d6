/*
 * Carries failure details back to a caller: a message, an error code and an update level from the
 * web service models.
 */
package com.dratarel.modelmodule.response;

import com.dratarel.wsmodule.models.UpdateLevel;

/**
 * A general error response.
 */
public class ErrorResponse {

	public enum ErrorCode {
		RESPONSE_500, RETAILER_SHOP_NOT_FOUND, NETWORK_ERROR, SERVER_MAINTAINANCE, AUTHORIZATION_ERROR, INVALID_PAYMENT_PIN, PAYMENT_PIN_RESET, INVALID_PAYMENT_PROVIDER_TENDER_REGISTRATION, MAX_PAYMENT_REGISTRATION_COUNT,
	}

	private String message;
	/**
	 * Defaults to RESPONSE_500, so an error built without setting a code reports that category.
	 */
	private ErrorCode errorCode = ErrorCode.RESPONSE_500;
	private UpdateLevel updateLevel;
	
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public ErrorCode getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(ErrorCode errorCode) {
		this.errorCode = errorCode;
	}	
		
	public UpdateLevel getUpdateLevel() {
		return updateLevel;
	}

	public void setUpdateLevel(UpdateLevel updateLevel) {
		this.updateLevel = updateLevel;
	}

}
