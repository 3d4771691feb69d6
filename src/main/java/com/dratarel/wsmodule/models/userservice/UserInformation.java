/*
 * Wraps a single MetaDataElements value so it can travel as one property. The package-private
 * constructor builds it from a response object through the envelope, and property index 0 exposes
 * it when sending.
 */
package com.dratarel.wsmodule.models.userservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class UserInformation extends a_2 implements f, Serializable {

    private MetaDataElements metaDataElements;

    public MetaDataElements getMetaDataElements() {
        return metaDataElements;
    }

    public void setMetaDataElements(MetaDataElements metaDataElements) {
        this.metaDataElements = metaDataElements;
    }

    UserInformation(Object soapObject, ExtendedSoapSerializationEnvelope envelope){
        if (soapObject != null) {
            n raw = (n) soapObject;
            if (raw.c("metaDataElements")) {
                // Conversion of the nested value is handed to envelope.get with the target class;
                // a missing key leaves the field null.
                this.metaDataElements = (MetaDataElements) envelope.get(raw.a("metaDataElements"), MetaDataElements.class);
            }
        }
    }

    @Override
    public Object getProperty(int index) {
        // This is the only property; any other index returns null.
        if (index == 0) return this.metaDataElements;
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 1;
    }

    @Override
    public void setProperty(int index, Object value) {
    }

    @Override
    public void getPropertyInfo(int index, Hashtable table, m info) {
        if (index == 0) {
            info.e = MetaDataElements.class;
            info.a = "metaDataElements";
            info.b = "";
        }
    }
}
