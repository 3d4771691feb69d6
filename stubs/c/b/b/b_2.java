// Replacement of ksoap2's HttpTransportSE under the short name the code calls (c.b.b.b_2): POSTs a SOAP envelope over HTTP and reads the answer into it.
package c.b.b;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Proxy;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * call() sends the envelope with the SOAPAction header, keeps the HTTP status (getResponseCode)
 * and parses any XML answer into the envelope, a fault with status 500 included (bodyIn is then
 * a c.b.c_2). Only an answer with status 200 that is no SOAP envelope throws.
 */
public class b_2 {
    protected String url;
    protected Proxy proxy;
    protected int timeout = 20000;
    protected int bufferLength = 256 * 1024;

    public boolean debug;
    public String requestDump;
    public String responseDump;

    private int responseCode;

    public b_2(String url) {
        this(null, url);
    }

    public b_2(Proxy proxy, String url) {
        this.proxy = proxy;
        this.url = url;
    }

    public b_2(String url, int timeout) {
        this(null, url, timeout);
    }

    public b_2(Proxy proxy, String url, int timeout) {
        this(proxy, url);
        this.timeout = timeout;
    }

    public b_2(String url, int timeout, int contentLength) {
        this(null, url, timeout, contentLength);
    }

    public b_2(Proxy proxy, String url, int timeout, int contentLength) {
        this(proxy, url, timeout);
        this.bufferLength = contentLength;
    }

    public String getUrl() {
        return url;
    }

    /** The HTTP status of the last call, 0 before any answer. */
    public int getResponseCode() {
        return responseCode;
    }

    public h getServiceConnection() throws IOException {
        return new ServiceConnectionSE(proxy, url, timeout);
    }

    public List call(String soapAction, c.b.b_2 envelope) throws IOException {
        return call(soapAction, envelope, null);
    }

    /**
     * headers: extra request headers as c.b.a_2 (HeaderProperty). Gives the response headers.
     */
    public List call(String soapAction, c.b.b_2 envelope, List headers) throws IOException {
        responseCode = 0;
        requestDump = null;
        responseDump = null;
        byte[] requestData = createRequestData(envelope);
        if (debug) {
            requestDump = new String(requestData, "UTF-8");
        }
        h connection = getServiceConnection();
        connection.setRequestProperty("User-Agent", "kSOAP/2.0");
        if (envelope.version != c.b.b_2.VER12) {
            connection.setRequestProperty("SOAPAction", soapAction == null ? "\"\"" : soapAction);
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        } else {
            connection.setRequestProperty("Content-Type", "application/soap+xml;charset=utf-8");
        }
        // No Accept-Encoding: gzip header is sent and no gzip answer is unpacked here, unlike
        // ksoap2's transport, which asks for gzip and inflates it.
        connection.setRequestProperty("Connection", "close");
        if (headers != null) {
            for (Object header : headers) {
                c.b.a_2 property = (c.b.a_2) header;
                connection.setRequestProperty(property.a(), property.b());
            }
        }
        connection.setRequestMethod("POST");
        try {
            sendData(requestData, connection, envelope);
            responseCode = connection.getResponseCode();
            List responseHeaders = connection.getResponseProperties();
            InputStream in = responseCode >= 400 ? connection.getErrorStream() : connection.openInputStream();
            byte[] body = readAll(in);
            if (debug) {
                responseDump = new String(body, "UTF-8");
            }
            if (body.length > 0) {
                try {
                    parseResponse(envelope, new ByteArrayInputStream(body), responseHeaders);
                } catch (XmlPullParserException e) {
                    if (responseCode == 200) {
                        throw new IOException("No SOAP envelope in the answer: " + e.getMessage(), e);
                    }
                }
            }
            return responseHeaders;
        } finally {
            connection.disconnect();
        }
    }

    private byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buffer = new byte[Math.max(1024, Math.min(bufferLength, 64 * 1024))];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
            in.close();
        }
        return out.toByteArray();
    }

    protected byte[] createRequestData(c.b.b_2 envelope) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        XmlSerializer writer = new c.c.a.b_2();
        writer.setOutput(out, "UTF-8");
        envelope.write(writer);
        writer.flush();
        out.write('\r');
        out.write('\n');
        return out.toByteArray();
    }

    protected void sendData(byte[] requestData, h connection, c.b.b_2 envelope) throws IOException {
        connection.setRequestProperty("Content-Length", String.valueOf(requestData.length));
        connection.setFixedLengthStreamingMode(requestData.length);
        OutputStream out = connection.openOutputStream();
        out.write(requestData, 0, requestData.length);
        out.flush();
        out.close();
    }

    protected void parseResponse(c.b.b_2 envelope, InputStream in, List headers)
            throws IOException, XmlPullParserException {
        XmlPullParser parser = new c.c.a.a_2();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(in, null);
        envelope.parse(parser);
    }
}
