/*
 * Holds a list of Teaser objects as a Vector and exposes it to the SOAP layer as indexed
 * properties. The constructor walks every property of the incoming SoapObject and turns each
 * AttributeContainer entry into a Teaser through the envelope's get method, skipping other
 * entries. On the way out, element i is property i.
 */
package com.dratarel.wsmodule.models.offerfinderservice;

import c.b.a.AttributeContainer;
import c.b.a.KvmSerializable;
import c.b.a.PropertyInfo;
import c.b.a.SoapObject;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class Teasers extends Vector<Teaser> implements KvmSerializable {
    public Teasers() {

    }

    Teasers(Object o, ExtendedSoapSerializationEnvelope extendedSoapSerializationEnvelope) {
        if (o != null) {
            SoapObject obj = (SoapObject) o;
            int c = obj.getPropertyCount();
            for (int ic = 0; ic < c; ic++) {
                Object ocObj = obj.getProperty(ic);
                if (ocObj != null && ocObj instanceof AttributeContainer) {
                    this.add((Teaser) extendedSoapSerializationEnvelope.get((AttributeContainer) obj.getProperty(ic), Teaser.class));
                }
            }
        }
    }

    @Override
    public Object getProperty(int i) {
        return this.get(i);
    }

    @Override
    public int getPropertyCount() {
        return this.size();
    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        // Every index gets the same name "teaser" and type Teaser, since all elements share one
        // element type.
        propertyInfo.a = "teaser";
        propertyInfo.e = Teaser.class;
        propertyInfo.b = "";
    }

    @Override
    public void setProperty(int i, Object o) {
    }


}
