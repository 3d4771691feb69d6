// Replacement of kxml2's KXmlSerializer under the short name the code calls (c.c.a.b_2): hands on to the served org.kxml2.io.KXmlSerializer.
package c.c.a;

import org.kxml2.io.KXmlSerializer;

public class b_2 extends KXmlSerializer {
}
