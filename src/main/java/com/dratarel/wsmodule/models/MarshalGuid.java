/*
 * Converts between UUID values and element text. readInstance parses the element's text with
 * UUID.fromString, which throws IllegalArgumentException on malformed input, and writeInstance
 * writes obj.toString(). register adds this object to cm for the name guid under cm.xsd.
 */
package com.dratarel.wsmodule.models;

import c.b.a.g;
import c.b.a.m;
import c.b.a.p;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class MarshalGuid implements g {
    @Override
    public Object readInstance(XmlPullParser parser, String namespace, String name, m expected) throws IOException, XmlPullParserException {
        return UUID.fromString(parser.nextText());
    }

    @Override
    public void writeInstance(XmlSerializer writer, Object obj) throws IOException {
        writer.text(obj.toString());
    }

    @Override
    public void register(p cm) {
        cm.addMapping(cm.xsd, "guid", UUID.class, this);
    }
}
