package com.dratarel.wsmodule.core;

import android.content.Context;

import c.a.a.a_2;

import com.calnetra.mtom.MtomHttpTransport;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The MTOM transport with HTTP Basic authentication and the SDK's user agent. Like its base it
 * keeps the status of an error answer and parses a SOAP fault into the envelope instead of
 * throwing.
 */
class AndroidHttpTransportBasicAuth extends MtomHttpTransport {

	private final String userAgent;
	private final String username;
	private final String password;

	/**
	 * Without a username or password no Authorization header is sent. The connection uses one
	 * timeout for connecting and for reading.
	 */
	AndroidHttpTransportBasicAuth(Context context, String url, String operationName, String soapAction,
			String username, String password, int timeout, int readTimeout) {
		super(url, timeout);
		this.username = username;
		this.password = password;
		this.userAgent = "kSOAP/2.0; " + SDKPreferences.getPlatformVersion(context) + "; "
				+ SDKPreferences.getBrandType(context) + "; " + SDKPreferences.getAppVersion(context);
	}

	@Override
	public List call(String soapAction, c.b.b_2 envelope, List headers) throws IOException {
		List<c.b.a_2> requestHeaders = new ArrayList<>();
		if (headers != null) {
			for (Object header : headers) {
				requestHeaders.add((c.b.a_2) header);
			}
		}
		requestHeaders.add(new c.b.a_2("User-Agent", userAgent));
		if (username != null && password != null) {
			byte[] credentials = (username + ":" + password).getBytes("UTF-8");
			StringBuffer buffer = new StringBuffer("Basic ");
			a_2.a(credentials, 0, credentials.length, buffer);
			requestHeaders.add(new c.b.a_2("Authorization", buffer.toString().replace("\r\n", "")));
		}
		return super.call(soapAction, envelope, requestHeaders);
	}
}
