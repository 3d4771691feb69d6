// Replacement of kxml2's kdom Element under the short name the code calls (c.c.b.b_2): hands on to the served org.kxml2.kdom.Element, adding the short accessor names.
package c.c.b;

import java.io.IOException;

import org.kxml2.kdom.Element;
import org.xmlpull.v1.XmlSerializer;

/** Every element it creates while parsing is a b_2 too. */
public class b_2 extends Element {

    @Override
    public Element createElement(String namespace, String name) {
        b_2 element = new b_2();
        element.namespace = namespace == null ? "" : namespace;
        element.name = name;
        return element;
    }

    /** write */
    public void a(XmlSerializer writer) throws IOException {
        write(writer);
    }

    /** The only child element with this namespace and name, or null when there is none. */
    public b_2 d(String namespace, String name) {
        int index = indexOf(namespace, name, 0);
        return index == -1 ? null : (b_2) getElement(index);
    }

    /** getName */
    public String e() {
        return getName();
    }

    /** getNamespace */
    public String f() {
        return getNamespace();
    }

    /** getChild */
    public Object g(int index) {
        return getChild(index);
    }

    /** getElement: the child at index when it is an element, else null */
    public b_2 h(int index) {
        return (b_2) getElement(index);
    }

    /** getChildCount */
    public int i() {
        return getChildCount();
    }

    /** getText */
    public String i(int index) {
        return getText(index);
    }
}
