// Replacement of ksoap2's ServiceConnection under the short name the code calls (c.b.b.h): one HTTP exchange of a transport.
package c.b.b;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public interface h {
    void connect() throws IOException;

    void disconnect() throws IOException;

    /** The response headers as c.b.a_2 (HeaderProperty) entries. */
    List getResponseProperties() throws IOException;

    int getResponseCode() throws IOException;

    void setRequestProperty(String key, String value) throws IOException;

    void setRequestMethod(String method) throws IOException;

    void setFixedLengthStreamingMode(int contentLength);

    void setChunkedStreamingMode();

    OutputStream openOutputStream() throws IOException;

    InputStream openInputStream() throws IOException;

    InputStream getErrorStream();
}
