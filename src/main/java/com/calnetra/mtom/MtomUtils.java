/*
 * Builds and reads MTOM MIME messages for the transports. writeRequest either sends the serialized
 * envelope as a fixed-length body or, for an MtomSerializer with MTOM on, sets multipart/related
 * headers with a random boundary and root Content-Id and streams writeMtomBody's output in chunks.
 * unwrapResponse looks for a multipart/related Content-Type. If it finds one, parseMultipart
 * splits the body into parts stored through the serializer's destination manager and returns the
 * root part's stream for XML parsing.
 */
package com.calnetra.mtom;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.UUID;

public class MtomUtils {
    private static final String CONTENT_TYPE_XML_CHARSET_UTF_8 = "text/xml;charset=utf-8";

    private static final String CONTENT_TYPE_SOAP_XML_CHARSET_UTF_8 = "application/soap+xml;charset=utf-8";

    public static void writeRequest(byte[] data, c.b.b.h connection,
                                    c.b.b_2 envelope) throws IOException {

        if (envelope instanceof MtomSerializer) {
            // Attachments queued while MTOM is off are rejected before any header is set or any
            // byte is sent.
            if (((MtomSerializer) envelope).mtomMode == MtomSerializer.MTOM_None
                    && ((MtomSerializer) envelope).attachments.size() > 0) {
                throw new IllegalArgumentException(
                        "To use attachments, you must turn on MTOM transfer by setting mtomMode to Manual or Automatic mode");
            }

            if (((MtomSerializer) envelope).mtomMode != MtomSerializer.MTOM_None) {
                // Chunked mode fits here because the body length, which includes streamed
                // attachments, is not known before writing.
                connection.setChunkedStreamingMode();

                // Example: for SOAP 1.2, Accept is application/soap+xml;charset=utf-8; otherwise
                // it lists text/xml;charset=utf-8 plus multipart/related and application/xop+xml.
                connection
                        .setRequestProperty(
                                "Accept",
                                envelope.version == c.b.b_2.VER12 ? CONTENT_TYPE_SOAP_XML_CHARSET_UTF_8
                                        : (CONTENT_TYPE_XML_CHARSET_UTF_8 + ", multipart/related,application/xop+xml"));

                connection.setRequestProperty("MIME-Version", "1.0");

                // The same boundary and root id must appear both in the Content-Type header and in
                // writeMtomBody's part headers, so each is computed once here.
                String boundary = "uuid:" + UUID.randomUUID().toString();
                String rootContentId = "<rootpart*"
                        + UUID.randomUUID().toString() + "@soap.example>";

                connection
                        .setRequestProperty(
                                "Content-Type",
                                "multipart/related; start=\""
                                        + rootContentId
                                        + "\"; type=\"application/xop+xml\"; start-info=\"text/xml\"; boundary=\""
                                        + boundary + "\"");

                OutputStream os = connection.openOutputStream();

                writeMtomBody(os, (MtomSerializer) envelope, data, boundary,
                        rootContentId);

                os.flush();

                os.close();

                // Returning skips the fixed-length path below, which serves other envelope types
                // and MTOM-off serializers.
                return;
            }
        }

        connection.setRequestProperty("Content-Length",
                String.valueOf(data.length));

        connection.setFixedLengthStreamingMode(data.length);

        OutputStream os = connection.openOutputStream();

        os.write(data, 0, data.length);

        os.flush();

        os.close();
    }


    static void writeMtomBody(OutputStream os, MtomSerializer serialier,
                                     byte[] soap, String mimeBoundary, String rootContentId)
            throws IOException {
        if (serialier.mtomMode != MtomSerializer.MTOM_None) {

            // The root part carries the SOAP bytes as application/xop+xml under the Content-Id
            // named by the header's start parameter.
            String startTemplate = "--"
                    + mimeBoundary
                    + "\r\nContent-Id: "
                    + rootContentId
                    + "\r\nContent-Type: application/xop+xml; charset=utf-8; type=\"text/xml\"\r\nContent-Transfer-Encoding: binary\r\n\r\n";

            os.write(startTemplate.getBytes("US_ASCII"));

            os.write(soap, 0, soap.length);

            os.write("\r\n".getBytes("US_ASCII"));

            // The two enumerations are advanced together to pair each id with its value, which
            // relies on both walking the same table in the same order.
            Enumeration e = serialier.attachments.keys();
            Enumeration elements = serialier.attachments.elements();

            while (e.hasMoreElements()) {
                String id = (String) e.nextElement();

                Attachment attach = (Attachment) elements.nextElement();

                String template = "\r\n--"
                        + mimeBoundary
                        + "\r\n"
                        + "Content-Id: <"
                        + id
                        + ">\r\nContent-Type: "
                        + attach.getContentType()
                        + "\r\nContent-Transfer-Encoding: binary\r\n\r\n";

                os.write(template.getBytes("US_ASCII"));

                // Each attachment stream is copied in 2048-byte blocks, stopping at the first read
                // that returns no bytes.
                byte[] data = new byte[2048];
                int read;

                do {
                    read = attach.stream.read(data);
                    if (read > 0)
                        os.write(data, 0, read);
                } while (read > 0);
            }

            os.write(("\r\n--" + mimeBoundary + "--\r\n").getBytes("US_ASCII"));
        }

        // The table is emptied even when MTOM is off, so the next request starts with no queued
        // attachments.
        serialier.attachments.clear();
    }

    public static InputStream unwrapResponse(c.b.b_2 envelope,
                                             InputStream is, List headers) throws IOException {
        String contentType = null;
        {
            StringBuilder responseHeaders = new StringBuilder();
            for (int i = 0; i < headers.size(); i++) {
                c.b.a_2 prop = (c.b.a_2) headers.get(i);

                // Header names match ignoring case; only a value containing multipart/related is
                // kept, and if several match, the last one wins.
                if (prop.a() != null && prop.a().equalsIgnoreCase("Content-Type")) {
                    String ct = prop.b();
                    if (ct.contains("multipart/related")) {
                        contentType = ct;
                    }

                }
                // Every header, matched or not, is also copied as a name:value line for the
                // MultipartReader.
                responseHeaders.append(prop.a() + ":" + prop.b() + "\r\n");
            }
            String headerString = responseHeaders.toString();

            if (contentType != null) {
                is = parseMultipart(contentType, is, headerString,
                        (MtomSerializer) envelope);
            }
        }


        return is;
    }


    static InputStream parseMultipart(String contentType,
                                      InputStream is, String headers, MtomSerializer serializer) throws IOException {
        // Example: ' type="text/xml"' gives params "type" mapped to text/xml. Keys are trimmed
        // of surrounding spaces.
        Hashtable params = parseContentTypeParams(contentType.replace("multipart/related;", ""));

        String rootPartId = null;
        // Without a start parameter, rootPartId stays null and the first part is taken as the
        // root.
        if (params.containsKey("start")) {
            rootPartId = (String) params.get("start");
        }

        MultipartReader reader = new MultipartReader(is, headers);

        Hashtable insides = new Hashtable();

        int partCounter = 0;

        MimePart rootMimepart = null;

        while (reader.hasNextPart()) {

            partCounter++;

            MimePart section = new MimePart(
                    serializer.destinationManager);

            String partId = reader.readPartId();
            String partContentType = reader.readPartContentType();

            section.contentType = partContentType;

            // the part named by the "start" parameter holds the SOAP envelope
            if (partId == null
                    || partId.equals(rootPartId)
                    || (rootPartId == null && partCounter == 1)) {
                rootMimepart = section;
            } else {
                insides.put(partId, section);
            }

            // Angle brackets are stripped so ids match the bare form that getIdFromHref takes from
            // cid references, e.g. <a1@x> becomes a1@x.
            if (partId != null)
                section.id = partId.replace("<", "").replace(">", "");

            // Every part, root included, goes into the attachments table and is written through
            // the destination manager under its id.
            serializer.attachments.put(section.id, section);

            OutputStream partOS = serializer.destinationManager.openOutput(section.id, section.contentType);

            reader.readPartInto(partOS);

        }

        if (rootMimepart != null) {
            // The root is read back from storage, so the caller's parser sees only the envelope
            // XML.
            return serializer.destinationManager.openInput(rootMimepart.id);

        } else
            return is;

    }

    // splits "key=value; key=value" into a table, stripping quotes from values
    private static Hashtable parseContentTypeParams(String params) {
        // Splitting on both ; and = makes names and values alternate, and they are consumed two at
        // a time; an odd trailing piece is dropped by the length-1 bound.
        final String[] parts = params.split(";|=");
        final Hashtable hashtable = new Hashtable();
        for (int i = 0; i < parts.length - 1;) {
            hashtable.put(parts[i++].trim(), parts[i++].replace("\"", ""));
        }
        return hashtable;
    }
}
