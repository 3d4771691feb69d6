// Stand-in backend's data log upload servlet (/datalog): the zipped event log of an app registration, its events stored.
package standin;

import com.sun.net.httpserver.HttpExchange;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * POST /datalog (Basic auth of an app registration; body "application/vpzip-p5": a zip of the log
 * XML, encrypted with AES/CBC/PKCS5Padding under the hex MD5 of the registration's user name and a
 * zero IV, as the app's DataLoggerUtil writes it): every
 * mobileApplicationEvent of every entry becomes a row of table {@code dataLogEvents} (username,
 * dateAndTime, type, objectId, value). 401 without known credentials, 400 for a body that is no
 * event log.
 */
public class DataLogModule implements StandInServer.Module {

    @Override
    public void install(final StandInServer server) {
        final Store.Table events = server.store().table("dataLogEvents");
        server.handle("/datalog", exchange -> upload(server, events, exchange));
    }

    private static void upload(StandInServer server, Store.Table events, HttpExchange exchange) throws IOException {
        Map<String, String> registration = server.registration(exchange);
        if (!"POST".equals(exchange.getRequestMethod()) || registration == null) {
            StandInServer.send(exchange, registration == null ? 401 : 405, "text/plain", new byte[0]);
            return;
        }
        int count = 0;
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(decrypt(StandInServer.readAll(exchange.getRequestBody()),
                registration.get("username"))))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);
                NodeList list = factory.newDocumentBuilder().parse(new ByteArrayInputStream(StandInServer.readAll(zip)))
                        .getElementsByTagNameNS("*", "mobileApplicationEvent");
                for (int i = 0; i < list.getLength(); i++) {
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("username", registration.get("username"));
                    for (Element field : Store.children((Element) list.item(i))) {
                        row.put(field.getLocalName(), field.getTextContent().trim());
                    }
                    events.add(row);
                    count++;
                }
            }
        } catch (Exception e) {
            StandInServer.send(exchange, 400, "text/plain", ("No event log: " + e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        StandInServer.send(exchange, 200, "text/plain", (count + " events").getBytes(StandardCharsets.UTF_8));
    }

    /** The body as the app encrypts its data log: AES-256 keyed by the hex MD5 of the user name. */
    private static byte[] decrypt(byte[] body, String username) throws Exception {
        StringBuilder key = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(username.getBytes(StandardCharsets.UTF_8))) {
            key.append(String.format("%02x", b));
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.toString().getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(new byte[16]));
        return cipher.doFinal(body);
    }

}
