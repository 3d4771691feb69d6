// Stand-in backend's SOAP 1.1 endpoint: dispatches POST /ws/<service> on the body element's name; faults with HTTP 500.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.w3c.dom.Element;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Answers SOAP 1.1 requests. An operation is registered with
 * {@code server.soap("opName", call -> Soap.node("tag", Soap.leaf("field", value)))}: it gets the parsed
 * {@link Call} and returns the children of the response element {@code <ns:opNameResponse>} (in the
 * request's namespace), or throws {@link Fault}.
 */
public class Soap implements HttpHandler {

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** One SOAP operation. */
    public interface Operation {
        String answer(Call call) throws Fault;
    }

    /**
     * A SOAP fault: faultstring, and in the detail an element named by the exception id (what the
     * app's ErrorHandlerLayer looks up) holding the message and, with a type pattern, identifiers.
     */
    public static class Fault extends Exception {
        final int status;
        final String exceptionId;
        final String typePattern;

        public Fault(String faultString, String exceptionId) {
            this(500, faultString, exceptionId, null);
        }

        public Fault(int status, String faultString, String exceptionId, String typePattern) {
            super(faultString);
            this.status = status;
            this.exceptionId = exceptionId;
            this.typePattern = typePattern;
        }
    }

    /** A parsed request. */
    public static class Call {
        public final StandInServer server;
        public final String service;
        public final String operation;
        public final String namespace;
        /** The request's body element (the operation), with unqualified children. */
        public final Element request;
        /** Basic-auth user name and password, or null. */
        public final String username;
        public final String password;
        public final String baseUrl;

        Call(StandInServer server, String service, Element request, String[] auth, String baseUrl) {
            this.server = server;
            this.service = service;
            this.operation = request.getLocalName().trim();
            this.namespace = request.getNamespaceURI();
            this.request = request;
            this.username = auth != null ? auth[0] : null;
            this.password = auth != null ? auth[1] : null;
            this.baseUrl = baseUrl;
        }

        /** The text of the element at this path of child names (e.g. "registrationRequest/brand"), or null. */
        public String text(String path) {
            Element element = element(path);
            return element == null || "true".equals(element.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil"))
                    || "true".equals(element.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "null"))
                    ? null : element.getTextContent().trim();
        }

        /** The element at this path of child names, or null. */
        public Element element(String path) {
            Element element = request;
            for (String name : path.split("/")) {
                Element next = null;
                for (Element child : Store.children(element)) {
                    if (name.equals(child.getLocalName() != null ? child.getLocalName() : child.getTagName())) {
                        next = child;
                        break;
                    }
                }
                if (next == null) {
                    return null;
                }
                element = next;
            }
            return element;
        }

        /** The app registration whose credentials came with the request; a 401 fault if none. */
        public Map<String, String> registration() throws Fault {
            Map<String, String> row = username == null ? null
                    : server.store().table("registrations").find("username", username, "password", password);
            if (row == null) {
                throw new Fault(401, "Authentication failed", "AuthenticationException", null);
            }
            return row;
        }

        /** The user of the registration; an anonymous registration belongs to none (a fault). */
        public String userId() throws Fault {
            Map<String, String> registration = registration();
            if (registration.get("userId") == null) {
                throw new Fault("Registration " + registration.get("username") + " belongs to no user", "UserNotFoundException");
            }
            return registration.get("userId");
        }
    }

    private final StandInServer server;

    Soap(StandInServer server) {
        this.server = server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String namespace = "";
        byte[] answer;
        int status = 200;
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                throw new Fault(405, "SOAP requests are POSTed", "ServiceException", null);
            }
            Element request = parse(StandInServer.readAll(exchange.getRequestBody()));
            namespace = request.getNamespaceURI() != null ? request.getNamespaceURI() : "";
            String path = exchange.getRequestURI().getPath();
            Call call = new Call(server, path.substring(path.lastIndexOf('/') + 1), request,
                    StandInServer.basicAuth(exchange), StandInServer.baseUrl(exchange));
            Operation operation = server.operation(namespace, call.operation);
            if (operation == null) {
                throw new Fault("Unknown operation " + call.operation, "ServiceException");
            }
            String content = operation.answer(call);
            answer = envelope("<ns:" + call.operation + "Response xmlns:ns=\"" + escape(namespace) + "\">"
                    + (content != null ? content : "") + "</ns:" + call.operation + "Response>");
        } catch (Fault fault) {
            status = fault.status;
            answer = envelope(fault(fault, namespace));
        } catch (Exception e) {
            status = 500;
            answer = envelope(fault(new Fault(String.valueOf(e), "ServiceException"), namespace));
        }
        StandInServer.send(exchange, status, "text/xml;charset=utf-8", answer);
    }

    /** A leaf element with its text escaped; nothing when the value is null (left out). */
    public static String leaf(String name, Object value) {
        return value == null ? "" : "<" + name + ">" + escape(String.valueOf(value)) + "</" + name + ">";
    }

    /** An element holding the given XML (from {@link #leaf} and {@link #node}). */
    public static String node(String name, String... children) {
        return node(name, java.util.Arrays.asList(children));
    }

    /** An element holding the given XML (from {@link #leaf} and {@link #node}). */
    public static String node(String name, List<String> children) {
        StringBuilder sb = new StringBuilder("<").append(name).append('>');
        for (String child : children) {
            sb.append(child);
        }
        return sb.append("</").append(name).append('>').toString();
    }

    public static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static byte[] envelope(String body) {
        return ("<?xml version=\"1.0\" encoding=\"utf-8\"?><v:Envelope xmlns:v=\"" + ENV + "\"><v:Header/><v:Body>"
                + body + "</v:Body></v:Envelope>").getBytes(StandardCharsets.UTF_8);
    }

    private static String fault(Fault fault, String namespace) {
        String message = fault.getMessage() != null ? fault.getMessage() : "";
        String identifiers = fault.typePattern == null ? ""
                : "<identifiers><identifier><typePattern>" + escape(fault.typePattern) + "</typePattern></identifier></identifiers>";
        return "<v:Fault><faultcode>v:Server</faultcode><faultstring>" + escape(message) + "</faultstring><detail>"
                + "<ns:" + fault.exceptionId + " xmlns:ns=\"" + escape(namespace) + "\"><message>" + escape(message)
                + "</message>" + identifiers + "</ns:" + fault.exceptionId + "></detail></v:Fault>";
    }

    private static Element parse(byte[] body) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element envelope = factory.newDocumentBuilder()
                .parse(new java.io.ByteArrayInputStream(body)).getDocumentElement();
        for (Element part : Store.children(envelope)) {
            if ("Body".equals(part.getLocalName())) {
                List<Element> content = Store.children(part);
                if (!content.isEmpty()) {
                    return content.get(0);
                }
            }
        }
        throw new Fault(400, "No SOAP body", "ServiceException", null);
    }
}
