// Stand-in for the app's backend server: checkver, SOAP services and the areas' REST handlers on 127.0.0.1 (JDK only).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The stand-in backend. {@link #start(int)} binds 127.0.0.1:port, reads the seed data and installs
 * every {@link Module} of this package.
 *
 * <p>How an area joins it:
 * <ul>
 * <li>Handlers: write {@code public class XyzModule implements StandInServer.Module} in stubs/standin/
 * (public, no-argument constructor); it is found and installed at start. In {@code install} one line
 * registers a handler on a context path: {@code server.handle("/uam/", new UamHandler(server));}
 * or a SOAP operation: {@code server.soap("getOffers", call -> ...)} (see {@link Soap}).</li>
 * <li>Seed data: a file {@code stubs/standin/<area>-data.xml} with root {@code <standin>}; each child of
 * the root is a section. {@code server.seed("shops")} gives the elements inside every {@code <shops>}
 * section of every data file; {@code server.store().table("shops", server.seed("shops"))} loads them
 * as rows (attributes and text children become fields) that handlers read and change.</li>
 * </ul>
 */
public class StandInServer {

    /** An area's part of the server; found in this package and installed at start. */
    public interface Module {
        void install(StandInServer server);
    }

    private final HttpServer http;
    private final Store store = new Store();
    private final Map<String, List<Element>> seed = new LinkedHashMap<>();
    private final Map<String, Soap.Operation> operations = new ConcurrentHashMap<>();
    private StandInServer(int port, File dataDir) throws IOException {
        readSeed(dataDir);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        handle("/ws/", new Soap(this));
        for (Module module : findModules()) {
            module.install(this);
        }
        http.start();
    }

    /** Starts the server on 127.0.0.1:port (0: a free port) with the data files of stubs/standin/. */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port, dataDir());
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server: cannot start on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public Store store() {
        return store;
    }

    /** Registers a handler on a context path (e.g. "/uam/"); the longest matching path wins. */
    public void handle(String path, HttpHandler handler) {
        http.createContext(path, handler);
    }

    /** Registers a SOAP operation, answered on every /ws/&lt;service&gt; by its body element's name. */
    public void soap(String operationName, Soap.Operation operation) {
        operations.put(operationName, operation);
    }

    /**
     * Registers a SOAP operation of one request namespace, where services of several namespaces use
     * the same operation name; it goes before the one registered by name alone.
     */
    public void soap(String namespace, String operationName, Soap.Operation operation) {
        operations.put(namespace + " " + operationName, operation);
    }

    Soap.Operation operation(String namespace, String name) {
        Soap.Operation operation = operations.get(namespace + " " + name);
        return operation != null ? operation : operations.get(name);
    }

    /** The elements inside every section with this name in the data files (empty if none). */
    public List<Element> seed(String section) {
        List<Element> list = seed.get(section);
        return list != null ? list : new ArrayList<Element>();
    }

    /** The base URL the client used to reach this server, from its Host header. */
    public static String baseUrl(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
        }
        return "http://" + host + "/";
    }

    /** The query parameters of a request, decoded. */
    public static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                try {
                    params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return params;
    }

    /** Everything a stream holds (a request's body, a zip entry). */
    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    /** User name and password of the request's HTTP Basic auth, or null. */
    static String[] basicAuth(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Basic ")) {
            return null;
        }
        String decoded = new String(Base64.getMimeDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
        int colon = decoded.indexOf(':');
        return colon < 0 ? null : new String[]{decoded.substring(0, colon), decoded.substring(colon + 1)};
    }

    /** The app registration whose Basic-auth credentials came with the request, or null. */
    public Map<String, String> registration(HttpExchange exchange) {
        String[] auth = basicAuth(exchange);
        return auth == null ? null : store.table("registrations").find("username", auth[0], "password", auth[1]);
    }

    /**
     * Sends a complete answer. A request with "Connection: close" (the SOAP transport's) gets it
     * back: the server closes such a connection after the answer, and a client that is not told so
     * keeps it for its next request, which is then lost.
     */
    public static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        if ("close".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Connection"))) {
            exchange.getResponseHeaders().set("Connection", "close");
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Sends a plain HTML page: the title, as heading too, and a paragraph of text (both HTML). */
    public static void sendPage(HttpExchange exchange, int status, String title, String text) throws IOException {
        send(exchange, status, "text/html;charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static File dataDir() {
        String dir = System.getProperty("standin.data");
        return new File(dir != null ? dir : "stubs/standin");
    }

    private void readSeed(File dir) throws IOException {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".xml"));
        if (files == null) {
            throw new IOException("stand-in server: no data directory " + dir.getAbsolutePath());
        }
        Arrays.sort(files);
        for (File file : files) {
            Element root;
            try {
                root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
            } catch (Exception e) {
                throw new IOException("stand-in server: cannot read " + file, e);
            }
            if (!"standin".equals(root.getTagName())) {
                continue;
            }
            for (Node section = root.getFirstChild(); section != null; section = section.getNextSibling()) {
                if (section instanceof Element) {
                    List<Element> list = seed.get(((Element) section).getTagName());
                    if (list == null) {
                        list = new ArrayList<>();
                        seed.put(((Element) section).getTagName(), list);
                    }
                    list.addAll(Store.children((Element) section));
                }
            }
        }
    }

    /** Every public Module class of this package, by name. */
    private static List<Module> findModules() {
        List<Module> modules = new ArrayList<>();
        URL self = StandInServer.class.getResource("StandInServer.class");
        if (self == null || !"file".equals(self.getProtocol())) {
            return modules;
        }
        String[] names = new File(self.getPath().replace("%20", " ")).getParentFile().list();
        Arrays.sort(names);
        for (String name : names) {
            if (!name.endsWith(".class") || name.contains("$")) {
                continue;
            }
            try {
                Class<?> type = Class.forName("standin." + name.substring(0, name.length() - 6), true,
                        StandInServer.class.getClassLoader());
                if (Module.class.isAssignableFrom(type) && !type.isInterface()
                        && java.lang.reflect.Modifier.isPublic(type.getModifiers())) {
                    modules.add((Module) type.getConstructor().newInstance());
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("stand-in server: module " + name, e);
            }
        }
        return modules;
    }

    /** java standin.StandInServer [port]: serves until stopped (port 18080, the checkver_url_* resources). */
    public static void main(String[] args) {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("stand-in server on http://127.0.0.1:" + server.port() + "/");
    }
}
