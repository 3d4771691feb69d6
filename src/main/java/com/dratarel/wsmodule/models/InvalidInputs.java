/*
 * Collects InvalidInput entries from an incoming n object, turning each a_2 property into an
 * InvalidInput through the envelope's get, and exposes them back by list index, with
 * getPropertyInfo reporting "item" and InvalidInput.class for every index.
 */
package com.dratarel.wsmodule.models;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class InvalidInputs extends Vector<InvalidInput> implements f {   
    public InvalidInputs() { }   
    public InvalidInputs(Object soapObject, ExtendedSoapSerializationEnvelope envelope) {   
        if (soapObject != null) {   
            n obj = (n)soapObject;   

            int size = obj.getPropertyCount();   
            for (int i = 0; i < size; i++) {   
                Object any = obj.getProperty(i);   
                // Null and non-a_2 properties are skipped, so list positions need not match source
                // positions; a null source yields an empty list.
                if (any != null && any instanceof a_2) {   
                    add((InvalidInput) envelope.get((a_2)obj.getProperty(i), InvalidInput.class)); // fails on wrong type!   
                }   
            }   
        }   
    }   
    @Override   
    public Object getProperty(int propertyIdx) {
        return get(propertyIdx);   
    }   
    @Override   
    public int getPropertyCount() {   
        return size(); 
    }   
    @Override   
    public void getPropertyInfo(int propertyIdx, Hashtable table, m info) {   
        // The same info applies to any index, so the index and table arguments are not used.
        info.a = "item";   
        info.e = InvalidInput.class;   
        info.b = "";   
    }   

    @Override   
    public void setProperty(int arg0, Object arg1) { }   
}
