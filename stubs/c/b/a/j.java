// Replacement of ksoap2's MarshalFloat under the short name the code calls (c.b.a.j): xsd float, double and decimal.
package c.b.a;

import java.io.IOException;
import java.math.BigDecimal;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class j implements g {

    @Override
    public Object readInstance(XmlPullParser parser, String namespace, String name, m expected)
            throws IOException, XmlPullParserException {
        String text = parser.nextText().trim();
        if (name.equals("float")) {
            return Float.valueOf(text);
        }
        if (name.equals("double")) {
            return Double.valueOf(text);
        }
        // Any name other than float or double gives a BigDecimal here, unlike ksoap2, which throws
        // a RuntimeException.
        return new BigDecimal(text);
    }

    @Override
    public void writeInstance(XmlSerializer writer, Object instance) throws IOException {
        writer.text(instance instanceof BigDecimal ? ((BigDecimal) instance).toPlainString() : instance.toString());
    }

    @Override
    public void register(p envelope) {
        envelope.addMapping(envelope.xsd, "float", Float.class, this);
        envelope.addMapping(envelope.xsd, "double", Double.class, this);
        envelope.addMapping(envelope.xsd, "decimal", BigDecimal.class, this);
    }
}
