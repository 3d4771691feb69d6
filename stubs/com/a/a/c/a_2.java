// Replacement of the unserved extended ksoap2 envelope under the short name the code calls (com.a.a.c.a_2): MtomSerializer plus references to values already read or written.
package com.a.a.c;

import com.calnetra.mtom.MtomSerializer;

import java.io.IOException;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.xmlpull.v1.XmlSerializer;

public class a_2 extends MtomSerializer {

    public a_2(int version) {
        super(version);
    }

    /**
     * A value the parser already turned into a Java object (a marshal's value, an attachment)
     * stands for itself; a SoapObject or SoapPrimitive tree still has to be read into a model, so
     * it gives null.
     */
    public Object getReference(Object obj) {
        return obj instanceof SoapObject || obj instanceof SoapPrimitive ? null : obj;
    }

    /**
     * With adornments on, an object that is already written (or queued) as a multiRef element is
     * written again only as href="#oN"; gives true when it did so.
     */
    public boolean writeReferenceObject(XmlSerializer writer, Object obj) throws IOException {
        if (!addAdornments || !(obj instanceof KvmSerializable)) {
            return false;
        }
        int index = indexOfIdentity(multiRef, obj);
        if (index == -1) {
            return false;
        }
        writer.attribute(null, "href", "#o" + index);
        return true;
    }
}
