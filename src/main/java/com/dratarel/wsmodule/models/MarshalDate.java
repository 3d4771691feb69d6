/*
 * Converts between Date objects and element text. readInstance parses the current element's text
 * with Helper.ConvertFromWebService, and writeInstance writes it with Helper.getDateFormat().
 * register adds this object to cm for the name dateTime under cm.xsd and the class Date.
 */
package com.dratarel.wsmodule.models;

import c.b.a.g;
import c.b.a.m;
import c.b.a.p;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class MarshalDate implements g {
    @Override
    public Object readInstance(XmlPullParser parser, String namespace, String name, m expected) throws IOException, XmlPullParserException {
        return Helper.ConvertFromWebService(parser.nextText());
    }

    @Override
    public void writeInstance(XmlSerializer writer, Object obj) throws IOException {
        writer.text(Helper.getDateFormat().format((Date)obj));
    }

    @Override
    public void register(p cm) {
        cm.addMapping(cm.xsd, "dateTime", Date.class, this);
    }
}
