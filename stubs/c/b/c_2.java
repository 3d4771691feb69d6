// Replacement of ksoap2's SoapFault under the short name the code calls (c.b.c_2): a SOAP 1.1 Fault read from a response body.
package c.b;

import java.io.IOException;

import org.kxml2.kdom.Node;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class c_2 extends IOException {
    /** faultcode */
    public String a;
    /** faultstring */
    public String b;
    /** faultactor */
    public String c;
    /** detail: a node whose one child is the detail element, null when the fault has none */
    public c.c.b.b_2 d;

    /** Reads from the Fault start tag to just after its end tag. */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "Fault");
        parser.nextTag();
        while (parser.getEventType() == XmlPullParser.START_TAG) {
            String name = parser.getName();
            if (name.equals("detail")) {
                d = new c.c.b.b_2();
                c.c.b.b_2 detail = (c.c.b.b_2) d.createElement(parser.getNamespace(), name);
                detail.parse(parser);
                d.addChild(Node.ELEMENT, detail);
                if (parser.getEventType() != XmlPullParser.START_TAG
                        && parser.getEventType() != XmlPullParser.END_TAG) {
                    parser.nextTag();
                }
                continue;
            }
            String text = parser.nextText();
            if (name.equals("faultcode")) {
                a = text;
            } else if (name.equals("faultstring")) {
                b = text;
            } else if (name.equals("faultactor")) {
                c = text;
            }
            parser.nextTag();
        }
        parser.require(XmlPullParser.END_TAG, null, "Fault");
        parser.nextTag();
    }

    @Override
    public String getMessage() {
        return b;
    }

    @Override
    public String toString() {
        return "SoapFault - faultcode: '" + a + "' faultstring: '" + b + "' faultactor: '" + c + "'";
    }
}
