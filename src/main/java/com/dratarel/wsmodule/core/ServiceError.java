package com.dratarel.wsmodule.core;

/**
 * An error of a service call, built by ErrorHandlerLayer: HTTP status (0 without a response), the
 * fault text, the user message for it and the whole response.
 */
public class ServiceError {

	private int httpStatus;
	private String soapFault;
	private String completeServerFaultString;
	private String userMessage;

	public int getHttpStatus() {
		return httpStatus;
	}

	public void setHttpStatus(int httpStatus) {
		this.httpStatus = httpStatus;
	}

	public String getSoapFault() {
		return soapFault;
	}

	public void setSoapFault(String soapFault) {
		this.soapFault = soapFault;
	}

	public String getCompleteServerFaultString() {
		return completeServerFaultString;
	}

	public void setCompleteServerFaultString(String completeServerFaultString) {
		this.completeServerFaultString = completeServerFaultString;
	}

	public String getUserMessage() {
		return userMessage;
	}

	public void setUserMessage(String userMessage) {
		this.userMessage = userMessage;
	}
}
