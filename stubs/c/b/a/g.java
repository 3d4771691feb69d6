// Replacement of ksoap2's Marshal under the short name the code calls (c.b.a.g): reads and writes one XML schema type.
package c.b.a;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public interface g {
    /** Reads the element the parser stands on; leaves the parser on its end tag. */
    Object readInstance(XmlPullParser parser, String namespace, String name, m expected)
            throws IOException, XmlPullParserException;

    void writeInstance(XmlSerializer writer, Object instance) throws IOException;

    /** Maps its type names and classes on the envelope (p.addMapping). */
    void register(p envelope);
}
