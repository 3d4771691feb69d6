/*
 * Checks that an MTOM answer is split into its XML root part and a binary attachment. A local HTTP
 * server replies with a two-part multipart/related body, and MtomHttpTransport makes the call with
 * an MtomSerializer. The test then reads a field from the parsed body and finds the attachment
 * reference as a MimePart. Finally it reads the attachment's bytes through the serializer's
 * destinationManager.
 */
package com.calnetra.mtom;

import static org.junit.Assert.assertEquals;


import c.b.a.n;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A multipart/related (MTOM) answer read through MtomHttpTransport into an MtomSerializer. */
@RunWith(RobolectricTestRunner.class)
public class MtomSerializerTest {

    @Test
    public void cidReferenceResolvesToItsMimePart() throws Exception {
        String xml = "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<ns2:getReceiptPdfResponse xmlns:ns2=\"http://loyalty.server.example/\"><receiptId>5</receiptId>"
                + "<pdf><xop:Include xmlns:xop=\"http://www.w3.org/2004/08/xop/include\" href=\"cid:pdf1@example\"/></pdf>"
                + "</ns2:getReceiptPdfResponse></soap:Body></soap:Envelope>";
        // The first part is the XML root, whose Content-ID matches the start parameter of the
        // response header. The second part carries the bytes that the XML's cid: reference points
        // to, using the same id without angle brackets.
        String multipart = "--uuid:b1\r\n"
                + "Content-Type: application/xop+xml; charset=UTF-8; type=\"text/xml\"\r\n"
                + "Content-Transfer-Encoding: binary\r\n"
                + "Content-ID: <root.message@example>\r\n\r\n"
                + xml + "\r\n"
                + "--uuid:b1\r\n"
                + "Content-Type: application/pdf\r\n"
                + "Content-Transfer-Encoding: binary\r\n"
                + "Content-ID: <pdf1@example>\r\n\r\n"
                + "%PDF-1.4 receipt\r\n"
                + "--uuid:b1--\r\n";
        // Port 0 lets the system choose a free port, which is read back through getAddress when
        // building the address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ws/loyalty", exchange -> {
            // ISO-8859-1 maps each character to one byte, so the length given to
            // sendResponseHeaders matches the bytes written.
            byte[] answer = multipart.getBytes(StandardCharsets.ISO_8859_1);
            exchange.getResponseHeaders().set("Content-Type", "multipart/related;start=\"<root.message@example>\";"
                    + "type=\"application/xop+xml\";boundary=\"uuid:b1\";start-info=\"text/xml\"");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            MtomSerializer envelope = new MtomSerializer(110);
            envelope.setOutputSoapObject(new n("http://loyalty.server.example/", "getReceiptPdf"));
            new MtomHttpTransport("http://127.0.0.1:" + server.getAddress().getPort() + "/ws/loyalty")
                    .call("getReceiptPdf", envelope);

            n response = (n) envelope.bodyIn;
            assertEquals("5", response.a("receiptId").toString());
            MimePart part = (MimePart) ((n) response.a("pdf")).getProperty(0);
            assertEquals("application/pdf", part.contentType);
            // The MimePart's id opens the attachment's bytes, which are then read one at a time
            // until read returns -1.
            InputStream in = envelope.destinationManager.openInput(part.id);
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            for (int b; (b = in.read()) != -1; ) {
                content.write(b);
            }
            assertEquals("%PDF-1.4 receipt", content.toString("ISO-8859-1"));
        } finally {
            server.stop(0);
        }
    }
}
