// Replacement of kxml2's KXmlParser under the short name the code calls (c.c.a.a_2): hands on to the served org.kxml2.io.KXmlParser.
package c.c.a;

import org.kxml2.io.KXmlParser;

public class a_2 extends KXmlParser {
}
