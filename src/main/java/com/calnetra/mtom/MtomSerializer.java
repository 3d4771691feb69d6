/*
 * Serializer subclass that, with mtomMode set to Manual or Automatic, writes binary values as cid
 * references and queues their payloads in the attachments table for MtomUtils to send as MIME
 * parts. On receipt, MtomUtils fills the same table with parsed parts, and parse resolves each one
 * after the base parse. writeElement routes values: holders are unwrapped by payload type, while
 * raw byte arrays and streams become references only in Automatic mode.
 */
package com.calnetra.mtom;

import c.b.a.m;
import c.b.a.p;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class MtomSerializer extends p {

    /**
     * Maps attachment id to payload. writeAttachment fills it when sending and
     * MtomUtils.parseMultipart fills it when receiving; MtomUtils.writeMtomBody empties it after a
     * request is written.
     */
    public Hashtable attachments = new Hashtable();

    DestinationManager destinationManager = new MemoryDestinationManager();

    public int mtomMode = MTOM_None;

    // byte arrays shorter than this are not sent as attachments
    public int mtomMinimumSize = 0;

    /**
     * With None, holders are unwrapped for the base class, and MtomUtils refuses to send while any
     * attachments are queued.
     */
    public static final int MTOM_None = 0;

    public static final int MTOM_Manual = 1;

    public static final int MTOM_Automatic = 2;

    private static final String XOPNS = "http://www.w3.org/2004/08/xop/include";

    public MtomSerializer(int soapVer) {
        super(soapVer);
        c.b.a.h marshal = new c.b.a.h();
        marshal.register(this);
    }

    public MtomSerializer(int soapVer, DestinationManager destination) {
        super(soapVer);
        c.b.a.h marshal = new c.b.a.h();
        marshal.register(this);
        setAttachmentDestinationManager(destination);
    }

    public void setAttachmentDestinationManager(DestinationManager destination) {
        this.destinationManager = destination;

    }


    private void finishMTOMAttachments() {
        Enumeration e = attachments.keys();
        while (e.hasMoreElements()) {
            String id = (String) e.nextElement();
            Object target = attachments.get(id);

            resolveReference(id, target);
        }
    }

    @Override
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        super.parse(parser);
        // Runs after the base parse; the table already holds the parts that
        // MtomUtils.parseMultipart stored before parsing began, and each is passed to
        // resolveReference by id.
        finishMTOMAttachments();
    }

    // "cid:" references point to MIME parts; anything else is resolved by the base class
    @Override
    protected String getIdFromHref(String href) {
        // Example: ' CID:part1 ' trims to 'CID:part1', its first three letters match 'cid'
        // ignoring case, and substring(4) skips 'CID:' to give 'part1'.
        String newHref = href.trim();
        String prefix = newHref.substring(0, 3);
        if (prefix.equalsIgnoreCase("cid")) {
            return newHref.substring(4);
        } else
            return super.getIdFromHref(newHref);
    }

    boolean writeBinary(XmlSerializer xs, InputStream inputStream, m mark,
                               Object owner, boolean inlineBinary, String contentType) throws IOException {

        if (mtomMode != MTOM_None) {

            Attachment attach = new Attachment(inputStream);
            attach.inline = inlineBinary;

            attach.contentType = contentType;

            writeAttachment(xs, attach);
        }

        return true;
    }

    boolean writeBinary(XmlSerializer xs, byte[] data, m mark,
                               Object owner, boolean inlineBinary, String contentType) throws IOException {
        boolean attached = false;

        // Example: with mtomMinimumSize 1024, a 500-byte array returns false and the caller falls
        // through to the base writeElement; with the default 0 every array qualifies.
        if (data.length >= mtomMinimumSize) {
            if (mtomMode != MTOM_None) {

                Attachment attach = new Attachment(new ByteArrayInputStream(data));

                attach.inline = inlineBinary;


                attach.contentType = contentType;

                writeAttachment(xs, attach);

                attached = true;
            }

        }

        return attached;

    }

    @Override
    protected void writeProperty(XmlSerializer xs, Object obj, m mark)
            throws IOException {
        // With MTOM off, a holder is replaced by its raw value, and the mark's e field is set to
        // that value's class before the base class writes it.
        if (obj instanceof AttachmentHolder && mtomMode == MTOM_None) {
            AttachmentHolder holder = (AttachmentHolder) obj;
            obj = holder.getValue();
            mark.e = obj.getClass();
        }

        super.writeProperty(xs, obj, mark);
    }


    @Override
    protected void writeElement(XmlSerializer xs, Object obj, m mark,
                                Object owner) throws IOException {

        // Holder payloads are tried as stream, then byte array, then Attachment; a byte array that
        // writeBinary refuses, or a MimePart, goes to the base writeElement with the marshal taken
        // from getInfo.
        if (obj instanceof AttachmentHolder) {

            AttachmentHolder holder = (AttachmentHolder) obj;
            Object data = holder.getValue();

            if (data instanceof InputStream) {
                if (writeBinary(xs, (InputStream) data, mark, owner, holder.inline, holder.contentType))
                    return;
            }

            if (data instanceof byte[]) {
                if (writeBinary(xs, (byte[]) data, mark, owner, holder.inline, holder.contentType))
                    return;
            }

            if (data instanceof Attachment) {
                writeAttachment(xs, (Attachment) data);
                return;
            }
            if (data != null)
                super.writeElement(xs, data, mark, getInfo(null, data)[QNAME_MARSHAL]);
        } else {

            if (mtomMode != MTOM_None) {
                if (obj instanceof Attachment) {
                    writeAttachment(xs, (Attachment) obj);
                    return;
                }

                // Outside a holder, plain byte arrays and streams become attachments only in
                // Automatic mode; in Manual mode they go to the base writeElement.
                if (obj instanceof byte[] && mtomMode == MTOM_Automatic) {
                    if (writeBinary(xs, (byte[]) obj, mark, owner, false, null))
                        return;
                }
                else if(obj instanceof InputStream && mtomMode == MTOM_Automatic)
                {
                    writeBinary(xs, (InputStream) obj, mark, owner, false, null);
                    return;
                }
            }
            super.writeElement(xs, obj, mark, owner);

        }
    }

    private void writeAttachment(XmlSerializer xs, Attachment attach)
            throws IOException {
        // An id already in the table keeps its first payload, so each id is sent as one part.
        if (!attachments.containsKey(attach.id))
            attachments.put(attach.id, attach);
        // Inline attachments write the reference as element text; the others write an xop Include
        // child whose href carries it, e.g. href="cid:" plus the id.
        if (attach.inline)
            xs.text("cid:" + attach.id);
        else {

            xs.startTag(XOPNS, "Include");
            xs.attribute("", "href", "cid:" + attach.id);
            xs.endTag(XOPNS, "Include");
        }
    }
}
