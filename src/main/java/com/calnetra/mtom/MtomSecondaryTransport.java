/*
 * Second transport subclass, built from host, port and file instead of a URL; like
 * MtomHttpTransport it sends through MtomUtils.writeRequest and unwraps multipart responses with
 * MtomUtils.unwrapResponse.
 */
package com.calnetra.mtom;

import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class MtomSecondaryTransport extends c.b.b.e {

	public MtomSecondaryTransport(String host, int port, String file, int timeout) {
		super(host, port, file, timeout);
	}

	public MtomSecondaryTransport(Proxy proxy, String host, int port, String file, int timeout) {
		super(proxy, host, port, file, timeout);
	}

	@Override
	protected void parseResponse(c.b.b_2 envelope, InputStream is, List headers)
			throws IOException, XmlPullParserException {
		super.parseResponse(envelope, MtomUtils.unwrapResponse(envelope, is, headers), headers);
	}

	@Override
	protected void sendData(byte[] requestData, c.b.b.h connection, c.b.b_2 envelope) throws IOException {
		// Replaces the superclass send path; MtomUtils chooses between a chunked multipart MTOM
		// body and a fixed-length plain body.
		MtomUtils.writeRequest(requestData, connection, envelope);
	}

}
