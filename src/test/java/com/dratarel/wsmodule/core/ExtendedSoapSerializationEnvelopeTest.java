/*
 * Exercises ExtendedSoapSerializationEnvelope in both directions: a request is serialized to XML
 * and compared with an expected string, a canned answer is parsed into the campaign gift
 * certificate models, and an HTTP 500 SOAP fault received through MtomHttpTransport is turned into
 * a ServiceFault. Each test builds its envelope through envelope(), so a change to those settings
 * shows up in all three tests. ENVELOPE wraps a body fragment in a SOAP envelope that already
 * declares the xsi and xsd prefixes the answers use.
 */
package com.dratarel.wsmodule.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import c.b.a.m;
import c.b.a.n;
import c.b.a.o;
import c.b.c_2;

import com.calnetra.mtom.MtomHttpTransport;
import com.dratarel.wsmodule.models.Helper;
import com.dratarel.wsmodule.models.MobileContext;
import com.dratarel.wsmodule.models.RetailerShopIds;
import com.dratarel.wsmodule.models.ServiceFault;
import com.dratarel.wsmodule.models.campaignservice.CampaignGiftCertificate;
import com.dratarel.wsmodule.models.campaignservice.CampaignGiftCertificates;
import com.dratarel.wsmodule.models.campaignservice.CampaignObjectType;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

/** Requests written and answers read through the app's envelope and the ksoap2 replacement. */
@RunWith(RobolectricTestRunner.class)
public class ExtendedSoapSerializationEnvelopeTest {

    /**
     * The %s receives the body fragment; because xsi is declared here, fragments can use xsi:nil
     * and xsi:type without declaring it themselves.
     */
    private static final String ENVELOPE = "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
            + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
            + "<soap:Body>%s</soap:Body></soap:Envelope>";

    /** As ServiceManager.createEnvelope makes it. */
    private static ExtendedSoapSerializationEnvelope envelope() {
        ExtendedSoapSerializationEnvelope envelope = new ExtendedSoapSerializationEnvelope(110);
        envelope.mtomMode = 0;
        // Adornments off and implicit types on keep type attributes out of the written elements,
        // which the expected request string in the first test assumes.
        envelope.setAddAdornments(false);
        envelope.implicitTypes = true;
        // The expected XML shows child elements such as mobileContext written without the
        // request's namespace prefix, which is what this setting is checked against.
        envelope.dotNet = false;
        return envelope;
    }

    /**
     * Builds one request property from the element name, the declared Java type and the value, so
     * every entry in the first test is set up the same way.
     */
    private static m property(String name, Class type, Object value) {
        m info = new m();
        info.b = "";
        info.a = name;
        info.e = type;
        info.b(value);
        return info;
    }

    @Test
    public void requestIsWrittenInPropertyOrderWithDatesListsAndNulls() throws Exception {
        ExtendedSoapSerializationEnvelope envelope = envelope();
        n request = new n("http://campaign.mobile.server.dratarel.com/", "getGiftCertificates");
        MobileContext context = new MobileContext();
        context.setCountryAlpha2("DE");
        context.setLanguageAlpha2("de");
        RetailerShopIds shopIds = new RetailerShopIds();
        shopIds.add(7);
        shopIds.add(9);
        request.a(property("mobileContext", MobileContext.class, context));
        request.a(property("retailerShopIds", RetailerShopIds.class, shopIds));
        // The date comes from Helper.ConvertFromWebService and is expected back as the same text,
        // 2017-05-04T10:00:00, so the writer must use exactly that format with no zone suffix.
        request.a(property("since", Date.class, Helper.ConvertFromWebService("2017-05-04T10:00:00")));
        // offset does not appear at all in the expected XML, while limit, given a plain null, is
        // written as an element with i:null="true"; the two entries pin down that difference.
        request.a(property("offset", m.INTEGER_CLASS, o.NullSkip));
        request.a(property("limit", m.INTEGER_CLASS, null));
        envelope.setOutputSoapObject(request);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        c.c.a.b_2 writer = new c.c.a.b_2();
        writer.setOutput(out, "UTF-8");
        envelope.write(writer);
        // Without the flush, buffered writer output might not be in the stream yet when it is
        // read.
        writer.flush();
        // Decoded as UTF-8 to match the encoding given to setOutput.
        String xml = out.toString("UTF-8");

        // contains is used because the envelope header precedes the Body; the message argument
        // prints the whole document on failure. Element order must follow the order in which the
        // properties were added.
        assertTrue(xml, xml.contains("<v:Body><n0:getGiftCertificates xmlns:n0=\"http://campaign.mobile.server.dratarel.com/\">"
                + "<mobileContext><countryAlpha2>DE</countryAlpha2><languageAlpha2>de</languageAlpha2></mobileContext>"
                + "<retailerShopIds><retailerShopId>7</retailerShopId><retailerShopId>9</retailerShopId></retailerShopIds>"
                + "<since>2017-05-04T10:00:00</since>"
                + "<limit i:null=\"true\" /></n0:getGiftCertificates></v:Body>"));
    }

    @Test
    public void answerIsReadIntoModelsWithNestedObjectsListsEnumsDatesAndNil() throws Exception {
        ExtendedSoapSerializationEnvelope envelope = envelope();
        // The first certificate fills every field kind under test, while the second carries only
        // an id, so absent fields must stay null.
        String body = "<ns2:getGiftCertificatesResponse xmlns:ns2=\"http://campaign.mobile.server.dratarel.com/\">\n"
                + "  <giftCertificate>\n"
                + "    <id>11</id><name>Gutschein</name><value>25.50</value>\n"
                + "    <unit><s>EUR</s><l>false</l></unit>\n"
                + "    <shopIds><shopId>7</shopId><shopId>9</shopId></shopIds>\n"
                + "    <title xsi:nil=\"true\"/>\n"
                + "    <validFrom>2017-05-04T10:00:00</validFrom>\n"
                + "    <hideQr>true</hideQr>\n"
                + "    <timeframeInMinutes xsi:type=\"xsd:int\">30</timeframeInMinutes>\n"
                + "    <type>CHECKOUT</type>\n"
                + "  </giftCertificate>\n"
                + "  <giftCertificate><id>12</id></giftCertificate>\n"
                + "</ns2:getGiftCertificatesResponse>";
        // Namespace processing must be on so that prefixed names such as
        // ns2:getGiftCertificatesResponse are reported by their local name, which the assertion
        // below compares.
        XmlPullParser parser = new c.c.a.a_2();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(new StringReader(String.format(ENVELOPE, body)));
        // Reads the whole envelope and leaves the body's root element in bodyIn.
        envelope.parse(parser);

        // ServiceManager.getResult passes the body root itself when its name is the tag.
        assertEquals("getGiftCertificatesResponse", ((n) envelope.bodyIn).a());
        // Converts the body root into the requested list model; nested unit, the shopIds list, the
        // nil title, the date, the enum and the xsi:type int are each checked below.
        CampaignGiftCertificates list = (CampaignGiftCertificates) envelope.get(envelope.bodyIn, CampaignGiftCertificates.class);
        assertEquals(2, list.size());
        CampaignGiftCertificate first = list.get(0);
        assertEquals(Integer.valueOf(11), first.getId());
        assertEquals("Gutschein", first.getName());
        // BigDecimal.equals also compares scale, so the parsed value must keep both decimals: new
        // BigDecimal("25.5") would not be equal.
        assertEquals(new BigDecimal("25.50"), first.getValue());
        assertEquals("EUR", first.getUnit().getSymbol());
        assertEquals(Boolean.FALSE, first.getUnit().getLeftSymbol());
        assertEquals(2, first.getShopIds().size());
        assertEquals(Integer.valueOf(9), first.getShopIds().get(1));
        // xsi:nil must map to null, not to an empty string.
        assertNull(first.getTitle());
        assertEquals(Helper.ConvertFromWebService("2017-05-04T10:00:00"), first.getValidFrom());
        assertEquals(Boolean.TRUE, first.isHideQr());
        assertEquals(Integer.valueOf(30), first.getTimeframeInMinutes());
        assertEquals(CampaignObjectType.CHECKOUT, first.getType());
        assertEquals(Integer.valueOf(12), list.get(1).getId());
        // The second certificate sends no name element, so its name must remain null.
        assertNull(list.get(1).getName());
    }

    @Test
    public void faultWithStatus500BecomesTheServiceFault() throws Exception {
        String fault = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>Shop unknown</faultstring>"
                + "<detail><ns2:serviceFault xmlns:ns2=\"http://campaign.mobile.server.dratarel.com/\">"
                + "<message>Shop 4711 is unknown</message>"
                + "<identifiers><identifier><typePattern>SHOP_UNKNOWN</typePattern></identifier></identifiers>"
                + "</ns2:serviceFault></detail></soap:Fault>";
        // A one-element array lets the handler lambda, which runs on the server's thread, store
        // the header for the later assertion; a local variable could not be assigned from inside
        // the lambda.
        final String[] soapAction = new String[1];
        // Port 0 lets the system pick a free port, which is read back through getAddress to build
        // the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ws/campaign", exchange -> {
            soapAction[0] = exchange.getRequestHeaders().getFirst("SOAPAction");
            byte[] answer = String.format(ENVELOPE, fault).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/xml;charset=utf-8");
            // Status 500 with a full fault body checks that the transport still parses the body
            // instead of only reporting the status.
            exchange.sendResponseHeaders(500, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            ExtendedSoapSerializationEnvelope envelope = envelope();
            envelope.setOutputSoapObject(new n("http://campaign.mobile.server.dratarel.com/", "getGiftCertificates"));
            MtomHttpTransport transport = new MtomHttpTransport(
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/ws/campaign", 5000);
            transport.call("getGiftCertificates", envelope);

            // The transport must send the action name as the SOAPAction header.
            assertEquals("getGiftCertificates", soapAction[0]);
            assertEquals(500, transport.getResponseCode());
            // After the 500 answer, bodyIn holds the parsed fault rather than a response object.
            c_2 soapFault = (c_2) envelope.bodyIn;
            assertEquals("Shop unknown", soapFault.b);
            // As CommunicationLayer.convertToException reads the detail.
            n detail = envelope.getExceptionDetail((c.c.b.b_2) soapFault.d.g(0));
            assertEquals("serviceFault", detail.a());
            // ServiceFault reads the message and the identifier list from the detail element
            // through the same envelope.
            ServiceFault serviceFault = new ServiceFault(detail, envelope);
            assertEquals("Shop 4711 is unknown", serviceFault.message);
            assertEquals("SHOP_UNKNOWN", serviceFault.identifiers.get(0).typePattern);
        } finally {
            // Stopping in finally frees the port even when an assertion fails; 0 means no wait for
            // running exchanges.
            server.stop(0);
        }
    }
}
