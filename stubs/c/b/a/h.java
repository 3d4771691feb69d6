// Replacement of ksoap2's MarshalBase64 under the short name the code calls (c.b.a.h): byte[] as xsd base64Binary.
package c.b.a;

import java.io.IOException;

import org.kobjects.base64.Base64;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class h implements g {

    @Override
    public Object readInstance(XmlPullParser parser, String namespace, String name, m expected)
            throws IOException, XmlPullParserException {
        return Base64.decode(parser.nextText());
    }

    @Override
    public void writeInstance(XmlSerializer writer, Object instance) throws IOException {
        writer.text(Base64.encode((byte[]) instance));
    }

    @Override
    public void register(p envelope) {
        envelope.addMapping(envelope.enc, "base64", byte[].class, this);
        envelope.addMapping(envelope.xsd, "base64Binary", byte[].class, this);
    }
}
