package com.dratarel.wsmodule.core;

import java.io.Serializable;

/**
 * A cached response as stored on disk: the request it answers, the response and when it was saved.
 */
class CacheFile implements Serializable {

	private static final long serialVersionUID = 1L;

	private byte[] request;
	private byte[] response;
	private long timeStamp;

	byte[] getRequest() {
		return request;
	}

	void setRequest(byte[] request) {
		this.request = request;
	}

	byte[] getResponse() {
		return response;
	}

	void setResponse(byte[] response) {
		this.response = response;
	}

	long getTimeStamp() {
		return timeStamp;
	}

	void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}
}
