// Replacement of ksoap2's HttpsTransportSE under the short name the code calls (c.b.b.e): the c.b.b.b_2 transport to https://host:port/file.
package c.b.b;

import java.net.Proxy;

public class e extends b_2 {

    public e(String host, int port, String file, int timeout) {
        this(null, host, port, file, timeout);
    }

    public e(Proxy proxy, String host, int port, String file, int timeout) {
        super(proxy, "https://" + host + ":" + port + file, timeout);
    }
}
