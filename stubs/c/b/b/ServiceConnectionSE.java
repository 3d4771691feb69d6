// Replacement of ksoap2's ServiceConnectionSE (the ServiceConnection c.b.b.h over java.net.HttpURLConnection), under the transport's short package.
package c.b.b;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ServiceConnectionSE implements h {
    private final HttpURLConnection connection;

    public ServiceConnectionSE(Proxy proxy, String url, int timeout) throws IOException {
        URL u = new URL(url);
        connection = (HttpURLConnection) (proxy == null ? u.openConnection() : u.openConnection(proxy));
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
    }

    @Override
    public void connect() throws IOException {
        connection.connect();
    }

    @Override
    public void disconnect() {
        connection.disconnect();
    }

    @Override
    public List getResponseProperties() {
        List<c.b.a_2> headers = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
            // Entries with a null key, which hold the status line, are skipped here, while ksoap2
            // adds them as a header with a null key.
            if (entry.getKey() != null) {
                for (String value : entry.getValue()) {
                    headers.add(new c.b.a_2(entry.getKey(), value));
                }
            }
        }
        return headers;
    }

    @Override
    public int getResponseCode() throws IOException {
        return connection.getResponseCode();
    }

    @Override
    public void setRequestProperty(String key, String value) {
        connection.setRequestProperty(key, value);
    }

    @Override
    public void setRequestMethod(String method) throws IOException {
        connection.setRequestMethod(method);
    }

    @Override
    public void setFixedLengthStreamingMode(int contentLength) {
        connection.setFixedLengthStreamingMode(contentLength);
    }

    @Override
    public void setChunkedStreamingMode() {
        connection.setChunkedStreamingMode(4096);
    }

    @Override
    public OutputStream openOutputStream() throws IOException {
        return connection.getOutputStream();
    }

    @Override
    public InputStream openInputStream() throws IOException {
        return connection.getInputStream();
    }

    @Override
    public InputStream getErrorStream() {
        return connection.getErrorStream();
    }
}
