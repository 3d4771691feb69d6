package com.calnetra.mtom;

import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Adds MTOM to the inherited transport. Multipart/related responses are unwrapped before parsing,
 * and requests go through MtomUtils.writeRequest.
 */
public class MtomHttpTransport extends c.b.b.b_2 {

	public MtomHttpTransport(String url) {
		super(url);
	}

	public MtomHttpTransport(Proxy proxy, String url) {
		super(proxy, url);
	}

	public MtomHttpTransport(String string, int i) {
		super(string, i);
	}

	public MtomHttpTransport(Proxy p, String string, int i) {
		super(p, string, i);
	}

	public MtomHttpTransport(String string, int i, int j) {
		super(string, i, j);
	}

	public MtomHttpTransport(Proxy p, String string, int i, int j) {
		super(p, string, i, j);
	}

	@Override
	protected void parseResponse(c.b.b_2 envelope, InputStream is, List headers)
			throws IOException, XmlPullParserException {
		// MIME parts are stored first, and the base parser then reads the root part's stream in
		// place of the raw body.
		super.parseResponse(envelope, MtomUtils.unwrapResponse(envelope, is, headers), headers);
	}

	@Override
	protected void sendData(byte[] requestData, c.b.b.h connection, c.b.b_2 envelope) throws IOException {
		MtomUtils.writeRequest(requestData, connection, envelope);
	}

}
