/*
 * Sends a support ticket to a SOAP server and reports the outcome through a callback. submitTicket
 * starts a new thread that runs postTicket, which turns the TicketData into XML maps (main,
 * personal, optional, appendix and geolocation data), wraps them in a save_new_ticket envelope,
 * and posts it with Apache HttpClient. parseResponse then reads the reply's key and value elements
 * with XPath and calls onSuccess with the ticket id, or onFailure. The callback therefore runs on
 * that worker thread, not on the caller's thread.
 */
package com.dratarel.modelmodule.ticket;

import android.content.Context;

import com.dratarel.modelmodule.profile.TicketData;
import com.dratarel.modelmodule.util.ShopUtils;
import com.dratarel.wsmodule.core.Log;

import de.telekom.telekomshop.R;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Date;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Holds only the server URL, so one instance can serve any number of submissions, each on its own
 * thread.
 */
public class TicketSubmitter {

    /** The ticket server's address (setting ticket_server_url). */
    private final String url;

    /**
     * The URL is read once here and used for every post.
     */
    public TicketSubmitter(Context context) {
        url = context.getString(R.string.ticket_server_url);
    }

    /**
     * Methods are called on the worker thread; onSuccess receives the text of the second value
     * element when the second key reads tid.
     */
    public interface TicketCallback {
        void onSuccess(String responseData);
        void onFailure();
    }

    /**
     * Returns at once, and each call starts a new thread with no limit on how many run together.
     * An exception that escapes postTicket, such as a NullPointerException from escapeXml when a
     * required field is null, is only printed, and neither callback method runs.
     */
    public void submitTicket(final TicketData data, final TicketCallback callback) {
        Thread t = new Thread(new Runnable() {
            public void run() {
                try {
                    postTicket(data, callback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        t.start();
    }

    /**
     * Blocking network call, so it must run off the calling thread. The callback gets onFailure on
     * an IOException (including ClientProtocolException) or any exception from parsing; otherwise
     * parseResponse decides the outcome.
     */
    private void postTicket(TicketData data, TicketCallback callback) {
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(url);
        // map_num becomes the declared length of the appendix array: 1 when a content type is
        // present and its single Map is added, otherwise 0 with an empty array.
        int map_num = 0;
        String appendix_data_xml = "";
        // Each content type field goes through String.valueOf before escaping, so non-text values
        // such as a number are written as their text form.
        if(data.getContentType() != null) {
            map_num = 1;
            appendix_data_xml += "<item xsi:type=\"ns2:Map\">" +
                    "<item>" +
                    "<key xsi:type=\"xsd:string\">content</key>" +
                    "<value xsi:type=\"xsd:string\">" + escapeXml(String.valueOf(data.getContentType().getContent())) + "</value>" +
                    "</item>" +
                    "<item>" +
                    "<key xsi:type=\"xsd:string\">file_type</key>" +
                    "<value xsi:type=\"xsd:string\">" + escapeXml(String.valueOf(data.getContentType().getFileType())) + "</value>" +
                    "</item>" +
                    "<item>" +
                    "<key xsi:type=\"xsd:string\">file_ext</key>" +
                    "<value xsi:type=\"xsd:string\">" + escapeXml(String.valueOf(data.getContentType().getFileExt())) + "</value>" +
                    "</item>" +
                    "<item>" +
                    "<key xsi:type=\"xsd:string\">file_size</key>" +
                    "<value xsi:type=\"xsd:string\">" + escapeXml(String.valueOf(data.getContentType().getFileSize())) + "</value>" +
                    "</item>" +
                    "<item>" +
                    "<key xsi:type=\"xsd:string\">client_name</key>" +
                    "<value xsi:type=\"xsd:string\">" + escapeXml(String.valueOf(data.getContentType().getClientName())) + "</value>" +
                    "</item>" +
                    "</item>";}
        // main_data carries the submission time, formatted by ShopUtils.formatIsoDateTime at the
        // moment the XML is built, and the inquiry text from getCode.
        String main_data_xml = "<item>" +
                "<key xsi:type=\"xsd:string\">main_data</key>" +
                "<value xsi:type=\"ns2:Map\">" +
                "<item>" +
                "<key xsi:type=\"xsd:string\">inbox_date</key>" +
                "<value xsi:type=\"xsd:string\">" + ShopUtils.formatIsoDateTime(new Date()) + "</value>" +
                "</item>" +
                "<item>" +
                "<key xsi:type=\"xsd:string\">inquiry</key>" +
                "<value xsi:type=\"xsd:string\">" + escapeXml(data.getCode()) + "</value>" +
                "</item>" +
                "</value>" +
                "</item>";

        // Builds the personal_data map. Street, post_code, city, phone_2 and card_n_more_number
        // are always sent empty, and every escaped getter here must return non-null text.
        String optional_data_xml = "<item>" +
                "<key xsi:type=\"xsd:string\">personal_data</key>" +
                "<value xsi:type=\"ns2:Map\">" +
                "<item>" +
                "<key xsi:type=\"xsd:string\">sel_salutation</key>" +
                "<value xsi:type=\"xsd:string\">" + escapeXml(data.getSalutation()) + "</value>" +
                "</item>" +
                "<item>" +
                "<key xsi:type=\"xsd:string\">first_name</key>" +
                "<value xsi:type=\"xsd:string\">" + escapeXml(data.getFirstName()) + "</value>" +
                "</item>" +
                "<item>" +
                "<key xsi:type=\"xsd:string\">last_name</key>" +
                "<value xsi:type=\"xsd:string\">" + escapeXml(data.getLastName()) + "</value>" +
                "</item>" +
                "<item>" +
                "<key xsi:type=\"xsd:string\">email</key>" +
                "<value xsi:type=\"xsd:string\">" + escapeXml(data.getEmail()) + "</value>" +
                "</item>" +
                "<item>" +
                "<key xsi:type=\"xsd:string\">street</key>" +
                "<value xsi:type=\"xsd:string\"></value>" +
                "</item>" +
                "<item>" +
                "<key xsi:type=\"xsd:string\">post_code</key>" +
                "<value xsi:type=\"xsd:string\"></value>" +
                "</item>" +
                "<item>" +
                "<key xsi:type=\"xsd:string\">city</key>" +
                "<value xsi:type=\"xsd:string\"></value>" +
                "</item>" +
                "<item>" +
                "<key xsi:type=\"xsd:string\">phone_1</key>" +
                "<value xsi:type=\"xsd:string\">" + escapeXml(data.getCompany()) + "</value>" +
                "</item>" +
                "<item>" +
                "<key xsi:type=\"xsd:string\">phone_2</key>" +
                "<value xsi:type=\"xsd:string\"></value>" +
                "</item>" +
                "<item>" +
                "<key xsi:type=\"xsd:string\">card_n_more_number</key>" +
                "<value xsi:type=\"xsd:string\"></value>" +
                "</item>" +
                "</value>" +
                "</item>";

        // Builds the optional_data map; supplier_number and batch_number are always empty.
        String item_data_xml = "<item>" +
                "<key xsi:type=\"xsd:string\">optional_data</key>" +
                "<value xsi:type=\"ns2:Map\">" +
                "<item>" +
                "<key xsi:type=\"xsd:string\">supplier_name</key>" +
                "<value xsi:type=\"xsd:string\">" + escapeXml(data.getCity()) + "</value>" +
                "</item>" +
                "<item>" +
                "<key xsi:type=\"xsd:string\">supplier_number</key>" +
                "<value xsi:type=\"xsd:string\"></value>" +
                "</item>" +
                "<item>" +
                "<key xsi:type=\"xsd:string\">article_number</key>" +
                "<value xsi:type=\"xsd:string\">" + escapeXml(data.getStreetNumber()) + "</value>" +
                "</item>" +
                "<item>" +
                "<key xsi:type=\"xsd:string\">article_name</key>" +
                "<value xsi:type=\"xsd:string\">" + escapeXml(data.getStreet()) + "</value>" +
                "</item>" +
                "<item>" +
                "<key xsi:type=\"xsd:string\">date_of_purchase</key>" +
                "<value xsi:type=\"xsd:string\">" + escapeXml(data.getRegistrationDateText()) + "</value>" +
                "</item>" +
                "<item>" +
                "<key xsi:type=\"xsd:string\">ean_barcode</key>" +
                "<value xsi:type=\"xsd:string\">" + escapeXml(data.getZip()) + "</value>" +
                "</item>" +
                "<item>" +
                "<key xsi:type=\"xsd:string\">batch_number</key>" +
                "<value xsi:type=\"xsd:string\"></value>" +
                "</item>" +
                "<item>" +
                "<key xsi:type=\"xsd:string\">mhd</key>" +
                "<value xsi:type=\"xsd:string\">" + escapeXml(data.getBirthdayText()) + "</value>" +
                "</item>" +
                "</value>" +
                "</item>";
        // Example: with a content type, the value reads arrayType="ns2:Map[1]" and holds one Map
        // item; without one, it reads "ns2:Map[0]" and is empty.
        String appendix_data_xml_outer = "<item>" +
                "<key xsi:type=\"xsd:string\">appendix_data</key>" +
                "<value SOAP-ENC:arrayType=\"ns2:Map[" + map_num + "]\" xsi:type=\"SOAP-ENC:Array\">" +   appendix_data_xml +
                "</value>" +
                "</item>";

        // Latitude is escaped directly and must be non-null text, while longitude goes through
        // String.valueOf first.
        String geolocation_data_xml = "<item>" +
                "<key xsi:type=\"xsd:string\">geolocation_data</key>" +
                "<value xsi:type=\"ns2:Map\">" +
                "<item>" +
                "<key xsi:type=\"xsd:string\">latitude</key>" +
                "<value xsi:type=\"xsd:string\">" + escapeXml(data.getShopLatitude()) + "</value>" +
                "</item>" +
                "<item>" +
                "<key xsi:type=\"xsd:string\">longitude</key>" +
                "<value xsi:type=\"xsd:string\">" + escapeXml(String.valueOf(data.getShopLongitude())) + "</value>" +
                "</item>" +
                "</value>" +
                "</item>";
        try {
            // The maps appear in a fixed order inside param0, followed by an internal_info_data
            // map whose info_msg is always empty. param1 is sent as a constant string, and the
            // body is encoded as UTF-8.
            StringEntity entity = new StringEntity(
                "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns1=\"urn:xmethodsTicketServer\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:ns2=\"http://xml.apache.org/xml-soap\" xmlns:SOAP-ENC=\"http://schemas.xmlsoap.org/soap/encoding/\" SOAP-ENV:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">" +
                    "<SOAP-ENV:Body>" +
                    "<ns1:save_new_ticket>" +
                    "<param0 xsi:type=\"ns2:Map\">" + main_data_xml + optional_data_xml + item_data_xml + appendix_data_xml_outer + geolocation_data_xml +
                    "<item>" +
                    "<key xsi:type=\"xsd:string\">internal_info_data</key>" +
                    "<value xsi:type=\"ns2:Map\">" +
                    "<item>" +
                    "<key xsi:type=\"xsd:string\">info_msg</key>" +
                    "<value xsi:type=\"xsd:string\"/>" +
                    "</item>" +
                    "</value>" +
                    "</item>" +
                    "</param0>" +
                    "<param1 xsi:type=\"xsd:string\">YOUR_API_KEY</param1>" +
                    "</ns1:save_new_ticket>" +
                    "</SOAP-ENV:Body>" +
                    "</SOAP-ENV:Envelope>", "UTF-8");
            // Replaces the text/plain type set by the constructor; the bytes stay UTF-8.
            entity.setContentType("text/xml");
            httppost.setEntity(entity);

            // Blocks until the server replies; EntityUtils.toString then reads the whole body into
            // memory.
            HttpResponse response = httpclient.execute(httppost);
            String responseString = EntityUtils.toString(response.getEntity());
            // Removes every character outside printable ASCII 0x20 to 0x7E, including tabs, line
            // breaks and non-ASCII letters, before logging and parsing. For example, "Zürich\n"
            // becomes "Zrich".
            responseString = responseString.replaceAll("[^\\x20-\\x7e]", "");
            Log.v("http req", "" + responseString);
            // Parsing errors are caught here, inside the outer try, so they also end in onFailure
            // while the finally block still shuts the client down. An exception thrown by a
            // callback method lands here too and leads to onFailure.
            try {
                parseResponse(responseString, callback);
            } catch (Exception e) {
                Log.v("ex", "3");
                e.printStackTrace();
                callback.onFailure();
            }
        } catch (ClientProtocolException e) {
            Log.v("ex", "1");
            callback.onFailure();
        } catch (IOException e) {
            Log.v("ex", "2");
            e.printStackTrace();
            callback.onFailure();
        } finally {
            // Runs on every path, after the callback has already been called, and releases the
            // connections of this one-off client.
            httpclient.getConnectionManager().shutdown();
        }
    }

    /**
     * Pairs keys and values only by position, relying on the reply listing its key and value
     * elements in matching order.
     */
    private static void parseResponse(String responseString, TicketCallback callback) throws XPathExpressionException {
        Log.v("http req", "string" + responseString);
        ArrayList<String> values = new ArrayList<>();
        ArrayList<String> keys = new ArrayList<>();
        XPathFactory xPathFactory = XPathFactory.newInstance();
        XPath xPath = xPathFactory.newXPath();

        // Selects every element named value at any depth, in document order. The reply string is
        // parsed once for this query and again for the keys.
        NodeList valueNodes = (NodeList) xPath.evaluate("//value", new InputSource(new StringReader(responseString)), XPathConstants.NODESET);
        Log.i("http req", valueNodes.getLength() + "");

        for (int i = 0; i < valueNodes.getLength(); i++) {
            Element element = (Element) valueNodes.item(i);
            values.add(element.getTextContent());
        }

        NodeList keyNodes = (NodeList) xPath.evaluate("//key", new InputSource(new StringReader(responseString)), XPathConstants.NODESET);
        Log.i("http req", keyNodes.getLength() + "");

        for (int i = 0; i < keyNodes.getLength(); i++) {
            Element element = (Element) keyNodes.item(i);
            keys.add(element.getTextContent());
        }
        // An empty list means the reply held no key or no value elements.
        if(keys.size() == 0 || values.size() == 0) {
            callback.onFailure();
        } else {
            // Only the second key is checked: if it reads tid, the second value's text is the
            // ticket id. If a list has only one entry when it is read at index 1, get throws
            // IndexOutOfBoundsException, which postTicket turns into onFailure.
            if(keys.get(1).equals("tid") && values.get(1) != null) {
                callback.onSuccess(values.get(1));
            } else {
                callback.onFailure();
            }
        }

        // Logging runs after the callback, so anything the callback does happens before these
        // lines appear.
        for (int i = 0; i < keys.size(); i++) {
            Log.i("http req", "keys: " + keys.get(i));
        }
        for (int i = 0; i < values.size(); i++) {
            Log.i("http req", "values: " + values.get(i));
        }
    }

    /**
     * Replaces only &, < and >, which is enough for element text. Quotes are left as they are. A
     * null argument throws NullPointerException. Example: "a<b & c" becomes "a&lt;b &amp; c".
     */
    private static String escapeXml (String stringToEscape) {
        String returnstr = stringToEscape;
        // '&' goes first so that the entities added below are not escaped again
        if(returnstr.contains("&"))
            returnstr = returnstr.replace("&", "&amp;");
        if(returnstr.contains("<"))
            returnstr = returnstr.replace("<", "&lt;");
        if(returnstr.contains(">"))
            returnstr = returnstr.replace(">", "&gt;");
        return returnstr;
    }
}
