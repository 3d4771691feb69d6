/*
 * Transport subclass that passes every constructor straight to its superclass and hooks the two
 * I/O steps. Outgoing bytes go through MtomUtils.writeRequest, and incoming streams go through
 * MtomUtils.unwrapResponse before the superclass parses them.
 */
package com.calnetra.mtom;

import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class MtomHttpTransport extends c.b.b.b_2 {

	public MtomHttpTransport(String url) {
		super(url);
	}

	public MtomHttpTransport(Proxy proxy, String url) {
		super(proxy, url);
	}

	public MtomHttpTransport(String url, int timeout) {
		super(url, timeout);
	}

	public MtomHttpTransport(Proxy proxy, String url, int timeout) {
		super(proxy, url, timeout);
	}

	public MtomHttpTransport(String url, int timeout, int contentLength) {
		super(url, timeout, contentLength);
	}

	public MtomHttpTransport(Proxy proxy, String url, int timeout, int contentLength) {
		super(proxy, url, timeout, contentLength);
	}

	@Override
	protected void parseResponse(c.b.b_2 envelope, InputStream is, List headers)
			throws IOException, XmlPullParserException {
		// For a multipart/related response unwrapResponse returns the stored root part's stream,
		// so the superclass parses the envelope XML rather than the MIME framing.
		super.parseResponse(envelope, MtomUtils.unwrapResponse(envelope, is, headers), headers);
	}

	@Override
	protected void sendData(byte[] requestData, c.b.b.h connection, c.b.b_2 envelope) throws IOException {
		MtomUtils.writeRequest(requestData, connection, envelope);
	}

}
