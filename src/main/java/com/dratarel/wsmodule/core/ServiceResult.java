package com.dratarel.wsmodule.core;

import com.dratarel.wsmodule.models.UpdateLevel;

/**
 * Outcome of a service call as handed to a {@link Response}: the result with HTTP status 200, or
 * the status, SOAP fault text and user message of an error; with the update level of the last
 * service updater lookup.
 */
public class ServiceResult<T> {

	private int httpStatus;
	private T result;
	private String soapFault;
	private String completeServerFaultString;
	private String userMessage;
	private UpdateLevel updateLevel;

	public int getHttpStatus() {
		return httpStatus;
	}

	public void setHttpStatus(int httpStatus) {
		this.httpStatus = httpStatus;
	}

	public T getResult() {
		return result;
	}

	public void setResult(T result) {
		this.result = result;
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

	public UpdateLevel getUpdateLevel() {
		return updateLevel;
	}

	public void setUpdateLevel(UpdateLevel updateLevel) {
		this.updateLevel = updateLevel;
	}
}
