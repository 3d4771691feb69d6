// Replacement of ksoap2-android's SoapSerializationEnvelope (served by no registry): writes SOAP 1.1 bodies from KvmSerializable/SoapObject values and reads bodies into SoapObject/SoapPrimitive trees.
package org.ksoap2.serialization;

import c.b.a.SoapProperty;
import c.b.a.g;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;
import c.b.c_2;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Reading: a complex element becomes an n (named after its element, or after its xsi:type when
 * that type has no mapping), a text element an o, an element whose xsi:type is mapped to a marshal
 * the marshal's value, a nil element null; href references are resolved against id attributes.
 * Writing: each property of a KvmSerializable becomes one child element in property order.
 */
public class SoapSerializationEnvelope extends c.b.RequestParams {
    protected static final int QNAME_TYPE = 1;
    protected static final int QNAME_NAMESPACE = 0;
    protected static final int QNAME_MARSHAL = 3;

    static final g DEFAULT_MARSHAL = new DM();

    /** When true, xsi:type is written only where the value's class differs from the declared one. */
    public boolean implicitTypes;
    /** When true, body elements are written in the default namespace. */
    public boolean dotNet;
    /** When true, the body root carries id and root attributes. */
    protected boolean addAdornments = true;

    protected Hashtable properties = new Hashtable();
    /** "{namespace}name" of a type -> its marshal or class */
    protected Hashtable qNameToClass = new Hashtable();
    /** class name -> {namespace, name, null, marshal} */
    protected Hashtable classToQName = new Hashtable();
    /** id -> the object read with that id, or the references still waiting for it */
    protected Hashtable idMap = new Hashtable();
    /** objects written as separate multiRef elements; index i has id "o" + i */
    protected Vector multiRef;

    public SoapSerializationEnvelope(int version) {
        super(version);
        DM.addTo(this);
    }

    public void setAddAdornments(boolean addAdornments) {
        this.addAdornments = addAdornments;
    }

    @Override
    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    private static String key(String namespace, String name) {
        return "{" + (namespace == null ? "" : namespace) + "}" + name;
    }

    public void addMapping(String namespace, String name, Class clazz, g marshal) {
        qNameToClass.put(key(namespace, name), marshal == null ? (Object) clazz : marshal);
        classToQName.put(clazz.getName(), new Object[] {namespace, name, null, marshal});
    }

    public void addMapping(String namespace, String name, Class clazz) {
        addMapping(namespace, name, clazz, null);
    }

    /**
     * {namespace, type name, multiRef id or null, marshal or null} of a type (a Class, SoapObject
     * or SoapPrimitive), or, when type is null, of the instance.
     */
    public Object[] getInfo(Object type, Object instance) {
        if (type == null) {
            type = instance instanceof SoapObject || instance instanceof SoapPrimitive ? instance
                    : instance.getClass();
        }
        if (type instanceof SoapObject) {
            SoapObject so = (SoapObject) type;
            return new Object[] {so.getNamespace(), so.getName(), null, null};
        }
        if (type instanceof SoapPrimitive) {
            SoapPrimitive sp = (SoapPrimitive) type;
            return new Object[] {sp.getNamespace(), sp.getName(), null, DEFAULT_MARSHAL};
        }
        if (type instanceof Class && type != m.OBJECT_CLASS) {
            Object[] mapped = (Object[]) classToQName.get(((Class) type).getName());
            if (mapped != null) {
                return mapped;
            }
        }
        return new Object[] {xsd, "anyType", null, null};
    }

    // ---------------------------------------------------------------- reading

    @Override
    public void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        bodyIn = null;
        idMap = new Hashtable();
        parser.nextTag();
        if (parser.getEventType() == XmlPullParser.START_TAG && env.equals(parser.getNamespace())
                && "Fault".equals(parser.getName())) {
            c_2 fault = new c_2();
            fault.parse(parser);
            bodyIn = fault;
        } else {
            while (parser.getEventType() == XmlPullParser.START_TAG) {
                String root = parser.getAttributeValue(enc, "root");
                Object obj = read(parser, null, -1, null);
                if ("1".equals(root) || bodyIn == null) {
                    bodyIn = obj;
                }
                parser.nextTag();
            }
        }
    }

    /**
     * Reads the element the parser stands on and leaves the parser on its end tag. A reference
     * (href) to an id not read yet gives null and is filled in at owner[index] when that id comes.
     */
    public Object read(XmlPullParser parser, Object owner, int index, m expected)
            throws IOException, XmlPullParserException {
        String elementName = parser.getName();
        String href = parser.getAttributeValue(null, "href");
        Object obj;
        if (href != null && owner != null) {
            String id = getIdFromHref(href);
            obj = idMap.get(id);
            if (obj == null || obj instanceof FwdRef) {
                FwdRef ref = new FwdRef();
                ref.next = (FwdRef) obj;
                ref.obj = owner;
                ref.index = index;
                idMap.put(id, ref);
                obj = null;
            }
            parser.nextTag();
        } else {
            String nil = parser.getAttributeValue(xsi, "nil");
            if (nil == null) {
                nil = parser.getAttributeValue(xsi, "null");
            }
            String id = parser.getAttributeValue(null, "id");
            if (stringToBoolean(nil)) {
                obj = null;
                parser.nextTag();
            } else {
                String namespace = parser.getNamespace();
                String name = elementName;
                Object mapped = null;
                String type = parser.getAttributeValue(xsi, "type");
                if (type != null) {
                    int cut = type.indexOf(':');
                    name = type.substring(cut + 1);
                    namespace = parser.getNamespace(cut == -1 ? "" : type.substring(0, cut));
                    mapped = qNameToClass.get(key(namespace, name));
                }
                obj = mapped instanceof g ? ((g) mapped).readInstance(parser, namespace, name, expected)
                        : readUnknown(parser, namespace, name);
            }
            if (id != null && obj != null) {
                resolveReference(id, obj);
            }
        }
        parser.require(XmlPullParser.END_TAG, null, elementName);
        return obj;
    }

    /** An element without a marshal: text gives an o, element children or no content an n. */
    protected Object readUnknown(XmlPullParser parser, String typeNamespace, String typeName)
            throws IOException, XmlPullParserException {
        String name = parser.getName();
        String namespace = parser.getNamespace();
        AttributeContainer attributes = new AttributeContainer();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            attributes.addAttribute(parser.getAttributeNamespace(i), parser.getAttributeName(i),
                    parser.getAttributeValue(i));
        }
        parser.next();
        AttributeContainer result = null;
        String text = null;
        if (parser.getEventType() == XmlPullParser.TEXT) {
            text = parser.getText();
            result = new o(typeNamespace, typeName, text);
            parser.next();
        } else if (parser.getEventType() == XmlPullParser.END_TAG) {
            result = new n(typeNamespace, typeName);
        }
        if (parser.getEventType() == XmlPullParser.START_TAG) {
            if (text != null && text.trim().length() != 0) {
                throw new XmlPullParserException("Mixed content in " + name, parser, null);
            }
            n so = new n(typeNamespace, typeName);
            while (parser.getEventType() != XmlPullParser.END_TAG) {
                String childNamespace = parser.getNamespace();
                String childName = parser.getName();
                so.addProperty(childNamespace, childName, read(parser, so, so.getPropertyCount(), null));
                parser.nextTag();
            }
            result = so;
        }
        for (int i = 0; i < attributes.getAttributeCount(); i++) {
            AttributeInfo info = new AttributeInfo();
            attributes.getAttributeInfo(i, info);
            result.addAttribute(info.namespace, info.name, info.value);
        }
        parser.require(XmlPullParser.END_TAG, namespace, name);
        return result;
    }

    /** Reads the attributes and child elements of the element the parser stands on into obj. */
    protected void readSerializable(XmlPullParser parser, SoapObject obj)
            throws IOException, XmlPullParserException {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            obj.addAttribute(parser.getAttributeNamespace(i), parser.getAttributeName(i),
                    parser.getAttributeValue(i));
        }
        while (parser.nextTag() != XmlPullParser.END_TAG) {
            String namespace = parser.getNamespace();
            String name = parser.getName();
            obj.addProperty(namespace, name, read(parser, obj, obj.getPropertyCount(), null));
        }
        parser.require(XmlPullParser.END_TAG, null, null);
    }

    /** "#id" gives "id". */
    protected String getIdFromHref(String href) {
        return href.substring(1);
    }

    /** Records obj under id and puts it in every place that referred to id before. */
    protected void resolveReference(String id, Object obj) {
        Object waiting = idMap.get(id);
        for (FwdRef ref = waiting instanceof FwdRef ? (FwdRef) waiting : null; ref != null; ref = ref.next) {
            if (ref.obj instanceof KvmSerializable) {
                ((KvmSerializable) ref.obj).setProperty(ref.index, obj);
            } else {
                ((Vector) ref.obj).setElementAt(obj, ref.index);
            }
        }
        idMap.put(id, obj);
    }

    // ---------------------------------------------------------------- writing

    @Override
    public void writeBody(XmlSerializer writer) throws IOException {
        if (bodyOut == null) {
            return;
        }
        multiRef = new Vector();
        multiRef.addElement(bodyOut);
        for (int i = 0; i < multiRef.size(); i++) {
            Object obj = multiRef.elementAt(i);
            Object[] qName = getInfo(null, obj);
            String namespace = dotNet ? "" : (String) qName[QNAME_NAMESPACE];
            writer.startTag(namespace, (String) qName[QNAME_TYPE]);
            if (dotNet) {
                writer.attribute(null, "xmlns", (String) qName[QNAME_NAMESPACE]);
            }
            if (addAdornments) {
                writer.attribute(null, "id", qName[2] == null ? "o" + i : (String) qName[2]);
                writer.attribute(enc, "root", i == 0 ? "1" : "0");
            }
            writeElement(writer, obj, null, qName[QNAME_MARSHAL]);
            writer.endTag(namespace, (String) qName[QNAME_TYPE]);
        }
    }

    /** Writes the attributes and content of one property value: type is its declared info. */
    protected void writeProperty(XmlSerializer writer, Object obj, m type) throws IOException {
        if (obj == null || obj == SoapPrimitive.NullNilElement) {
            writer.attribute(xsi, version >= VER12 ? "nil" : "null", "true");
            return;
        }
        Object[] qName = getInfo(null, obj);
        if (type.f || qName[2] != null) {
            int i = indexOfIdentity(multiRef, obj);
            if (i == -1) {
                i = multiRef.size();
                multiRef.addElement(obj);
            }
            writer.attribute(null, "href", qName[2] == null ? "#o" + i : "#" + qName[2]);
            return;
        }
        if (!implicitTypes || obj.getClass() != type.e) {
            String namespace = (String) qName[QNAME_NAMESPACE];
            String prefix = namespace == null || namespace.length() == 0 ? "" : writer.getPrefix(namespace, true) + ":";
            writer.attribute(xsi, "type", prefix + qName[QNAME_TYPE]);
        }
        writeElement(writer, obj, type, qName[QNAME_MARSHAL]);
    }

    protected static int indexOfIdentity(Vector list, Object obj) {
        for (int i = 0; list != null && i < list.size(); i++) {
            if (list.elementAt(i) == obj) {
                return i;
            }
        }
        return -1;
    }

    /** Writes the content of a value: through its marshal, property by property, item by item, or as text. */
    protected void writeElement(XmlSerializer writer, Object element, m type, Object marshal) throws IOException {
        if (marshal != null) {
            ((g) marshal).writeInstance(writer, element);
        } else if (element instanceof KvmSerializable) {
            writeObjectBody(writer, (KvmSerializable) element);
        } else if (element instanceof Vector) {
            writeVectorBody(writer, (Vector) element);
        } else {
            writer.text(element.toString());
        }
    }

    static void writeAttributes(XmlSerializer writer, Object obj) throws IOException {
        if (obj instanceof AttributeContainer) {
            AttributeContainer container = (AttributeContainer) obj;
            for (int i = 0; i < container.getAttributeCount(); i++) {
                AttributeInfo info = new AttributeInfo();
                container.getAttributeInfo(i, info);
                writer.attribute(info.namespace, info.name, info.value == null ? "" : info.value.toString());
            }
        }
    }

    /** One child element per property in index order; a NullSkip value writes nothing. */
    public void writeObjectBody(XmlSerializer writer, KvmSerializable obj) throws IOException {
        writeAttributes(writer, obj);
        int count = obj.getPropertyCount();
        for (int i = 0; i < count; i++) {
            SoapProperty info = new SoapProperty();
            obj.getPropertyInfo(i, properties, info);
            PropertyInfo.join(info);
            Object value = obj.getProperty(i);
            if (value == SoapPrimitive.NullSkip) {
                continue;
            }
            writer.startTag(info.b, info.a);
            writeProperty(writer, value, info);
            writer.endTag(info.b, info.a);
        }
    }

    /** One "item" element per element of the vector. */
    protected void writeVectorBody(XmlSerializer writer, Vector vector) throws IOException {
        for (int i = 0; i < vector.size(); i++) {
            SoapProperty info = new SoapProperty();
            info.setName("item");
            writer.startTag(null, "item");
            writeProperty(writer, vector.elementAt(i), info);
            writer.endTag(null, "item");
        }
    }
}
