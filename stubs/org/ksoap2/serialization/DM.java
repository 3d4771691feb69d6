// Part of the replacement of ksoap2-android (served by no registry): the default marshal for strings, whole numbers, booleans and text elements.
package org.ksoap2.serialization;

import c.b.a.g;
import c.b.a.m;
import c.b.a.p;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

class DM implements g {

    static void addTo(SoapSerializationEnvelope envelope) {
        g marshal = SoapSerializationEnvelope.DEFAULT_MARSHAL;
        envelope.addMapping(envelope.xsd, "string", String.class, marshal);
        envelope.addMapping(envelope.xsd, "int", Integer.class, marshal);
        envelope.addMapping(envelope.xsd, "long", Long.class, marshal);
        envelope.addMapping(envelope.xsd, "short", Short.class, marshal);
        envelope.addMapping(envelope.xsd, "byte", Byte.class, marshal);
        envelope.addMapping(envelope.xsd, "boolean", Boolean.class, marshal);
    }

    @Override
    public Object readInstance(XmlPullParser parser, String namespace, String name, m expected)
            throws IOException, XmlPullParserException {
        String text = parser.nextText();
        // Whole names are matched and numbers trimmed; ksoap2's DM picks by the first letter, so
        // there short and byte come back as text and unknown letters throw.
        switch (name) {
            case "int":
                return Integer.valueOf(text.trim());
            case "long":
                return Long.valueOf(text.trim());
            case "short":
                return Short.valueOf(text.trim());
            case "byte":
                return Byte.valueOf(text.trim());
            case "boolean":
                return SoapSerializationEnvelope.stringToBoolean(text);
            default:
                return text;
        }
    }

    /** The attributes of a SoapPrimitive, then the value's text. */
    @Override
    public void writeInstance(XmlSerializer writer, Object instance) throws IOException {
        SoapSerializationEnvelope.writeAttributes(writer, instance);
        String text = instance.toString();
        if (text != null) {
            writer.text(text);
        }
    }

    @Override
    public void register(p envelope) {
        addTo(envelope);
    }
}
