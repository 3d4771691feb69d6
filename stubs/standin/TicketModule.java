// Stand-in backend's ticket server: SOAP-encoded save_new_ticket (POST /ticket/index.php/api_external_user) files a customer's ticket and answers its id.
package standin;

import com.sun.net.httpserver.HttpExchange;

import org.w3c.dom.Element;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Table {@code ticketClients} (library-data.xml: apiKey, name): the clients the ticket server
 * accepts. save_new_ticket's param0 is a map (items of key and value) of sections, each a map; the
 * ticket goes to table {@code tickets} with one field per "section.key" and the client, and the
 * answer is a map of status "ok" and the ticket id "tid". An unknown client's answer is a map of
 * status "error" and the error.
 */
public class TicketModule implements StandInServer.Module {

    static final String PATH = "/ticket/index.php/api_external_user";

    @Override
    public void install(final StandInServer server) {
        final Store.Table clients = server.store().table("ticketClients", server.seed("ticketClients"));
        final Store.Table tickets = server.store().table("tickets");
        server.handle(PATH, exchange -> answer(clients, tickets, exchange));
    }

    private static void answer(Store.Table clients, Store.Table tickets, HttpExchange exchange) throws IOException {
        Element request;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            request = (Element) factory.newDocumentBuilder().parse(exchange.getRequestBody())
                    .getElementsByTagNameNS("*", "save_new_ticket").item(0);
        } catch (Exception e) {
            request = null;
        }
        Element data = request == null ? null : child(request, "param0");
        Element key = request == null ? null : child(request, "param1");
        if (data == null || key == null) {
            StandInServer.send(exchange, 400, "text/plain", "save_new_ticket needs param0 and param1".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> client = clients.find("apiKey", key.getTextContent().trim());
        String result;
        if (client == null) {
            result = item("status", "error") + item("error", "unknown client");
        } else {
            Map<String, String> ticket = new LinkedHashMap<>();
            ticket.put("client", client.get("name"));
            flatten("", data, ticket);
            ticket.put("id", "T-" + (1001 + tickets.size()));
            tickets.add(ticket);
            result = item("status", "ok") + item("tid", ticket.get("id"));
        }
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><SOAP-ENV:Envelope xmlns:SOAP-ENV=\"" + Soap.ENV + "\""
                + " xmlns:ns1=\"urn:xmethodsTicketServer\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xmlns:ns2=\"http://xml.apache.org/xml-soap\"><SOAP-ENV:Body><ns1:save_new_ticketResponse>"
                + "<return xsi:type=\"ns2:Map\">" + result + "</return></ns1:save_new_ticketResponse></SOAP-ENV:Body></SOAP-ENV:Envelope>";
        StandInServer.send(exchange, 200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    /** The items of a map as fields "prefix.key"; a value that is itself a map is flattened in turn. */
    private static void flatten(String prefix, Element map, Map<String, String> fields) {
        for (Element item : Store.children(map)) {
            Element key = child(item, "key");
            Element value = child(item, "value");
            if (key == null || value == null) {
                continue;
            }
            String name = prefix + key.getTextContent().trim();
            if (child(value, "item") != null && value.getAttributeNS("http://schemas.xmlsoap.org/soap/encoding/", "arrayType").isEmpty()) {
                flatten(name + ".", value, fields);
            } else if (child(value, "item") != null) {
                int i = 0;
                for (Element element : Store.children(value)) {
                    flatten(name + "." + i++ + ".", element, fields);
                }
            } else {
                fields.put(name, value.getTextContent());
            }
        }
    }

    private static String item(String key, String value) {
        return "<item><key xsi:type=\"xsd:string\">" + Soap.escape(key) + "</key><value xsi:type=\"xsd:string\">"
                + Soap.escape(value) + "</value></item>";
    }

    private static Element child(Element element, String name) {
        for (Element child : Store.children(element)) {
            if (name.equals(child.getLocalName())) {
                return child;
            }
        }
        return null;
    }
}
