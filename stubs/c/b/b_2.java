// Replacement of ksoap2's SoapEnvelope under the short name the code calls (c.b.b_2): the SOAP Envelope with its Header and Body.
package c.b;

import java.io.IOException;

import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/** Chain b_2 <- RequestParams <- org SoapSerializationEnvelope <- c.b.a.p. */
public class b_2 {
    public static final int VER10 = 100;
    public static final int VER11 = 110;
    public static final int VER12 = 120;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
    public static final String ENV2003 = "http://www.w3.org/2003/05/soap-envelope";
    public static final String ENC2003 = "http://www.w3.org/2003/05/soap-encoding";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    public static final String XSD1999 = "http://www.w3.org/1999/XMLSchema";
    public static final String XSI1999 = "http://www.w3.org/1999/XMLSchema-instance";

    public Object bodyIn;
    public Object bodyOut;
    public Element[] headerIn;
    public Element[] headerOut;
    public String encodingStyle;
    public int version;
    public String env;
    public String enc;
    public String xsi;
    public String xsd;

    public b_2(int version) {
        this.version = version;
        if (version == VER10) {
            xsi = XSI1999;
            xsd = XSD1999;
        } else {
            xsi = XSI;
            xsd = XSD;
        }
        if (version < VER12) {
            enc = ENC;
            env = ENV;
        } else {
            enc = ENC2003;
            env = ENV2003;
        }
    }

    /** "1" and "true" are true. */
    public static boolean stringToBoolean(String s) {
        if (s == null) {
            return false;
        }
        s = s.trim().toLowerCase();
        return s.equals("1") || s.equals("true");
    }

    /** Reads a whole envelope with a namespace-aware parser; sets headerIn and bodyIn. */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, env, "Envelope");
        encodingStyle = parser.getAttributeValue(env, "encodingStyle");
        parser.nextTag();
        if (parser.getEventType() == XmlPullParser.START_TAG && env.equals(parser.getNamespace())
                && "Header".equals(parser.getName())) {
            parseHeader(parser);
            parser.require(XmlPullParser.END_TAG, env, "Header");
            parser.nextTag();
        }
        parser.require(XmlPullParser.START_TAG, env, "Body");
        encodingStyle = parser.getAttributeValue(env, "encodingStyle");
        parseBody(parser);
        parser.require(XmlPullParser.END_TAG, env, "Body");
        parser.nextTag();
        parser.require(XmlPullParser.END_TAG, env, "Envelope");
    }

    /** From the Header start tag to its end tag; each header element becomes a c.c.b.b_2. */
    public void parseHeader(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.nextToken();
        Node headers = new Node() {
            @Override
            public Element createElement(String namespace, String name) {
                return new c.c.b.b_2().createElement(namespace, name);
            }
        };
        headers.parse(parser);
        int count = 0;
        for (int i = 0; i < headers.getChildCount(); i++) {
            if (headers.getElement(i) != null) {
                count++;
            }
        }
        headerIn = new Element[count];
        count = 0;
        for (int i = 0; i < headers.getChildCount(); i++) {
            if (headers.getElement(i) != null) {
                headerIn[count++] = headers.getElement(i);
            }
        }
    }

    /** From the Body start tag to its end tag: a Fault becomes a c_2, else the first element a kdom element. */
    public void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        bodyIn = null;
        parser.nextTag();
        if (parser.getEventType() == XmlPullParser.START_TAG && env.equals(parser.getNamespace())
                && "Fault".equals(parser.getName())) {
            // Unlike ksoap2, which reads a Fault in a VER12 envelope as a SOAP 1.2 fault, this
            // stub reads every Fault as the 1.1 form c_2.
            c_2 fault = new c_2();
            fault.parse(parser);
            bodyIn = fault;
        } else if (parser.getEventType() == XmlPullParser.START_TAG) {
            // Unlike ksoap2, whose parseBody reads all body children into one Node, this stub
            // keeps only the first child element, and bodyIn stays null when the body holds none.
            Element body = new c.c.b.b_2().createElement(parser.getNamespace(), parser.getName());
            body.parse(parser);
            bodyIn = body;
            if (parser.getEventType() != XmlPullParser.END_TAG) {
                parser.nextTag();
            }
        }
    }

    public void write(XmlSerializer writer) throws IOException {
        writer.setPrefix("i", xsi);
        writer.setPrefix("d", xsd);
        writer.setPrefix("c", enc);
        writer.setPrefix("v", env);
        writer.startTag(env, "Envelope");
        writer.startTag(env, "Header");
        writeHeader(writer);
        writer.endTag(env, "Header");
        writer.startTag(env, "Body");
        writeBody(writer);
        writer.endTag(env, "Body");
        writer.endTag(env, "Envelope");
    }

    public void writeHeader(XmlSerializer writer) throws IOException {
        if (headerOut != null) {
            for (Element header : headerOut) {
                header.write(writer);
            }
        }
    }

    public void writeBody(XmlSerializer writer) throws IOException {
        // Unlike ksoap2, which writes an encodingStyle attribute on Body when encodingStyle is set
        // and then writes bodyOut as a Node, this stub writes no attribute and leaves Body empty
        // when bodyOut is not a Node.
        if (bodyOut instanceof Node) {
            ((Node) bodyOut).write(writer);
        }
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }
}
