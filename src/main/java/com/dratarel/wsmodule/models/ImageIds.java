/*
 * Builds a list of integer ids from an incoming n object and exposes it back through the f
 * methods, where getPropertyCount and getProperty index straight into the list and getPropertyInfo
 * reports the same "imageId" and Integer.class for every index.
 */
package com.dratarel.wsmodule.models;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class ImageIds extends Vector<Integer> implements f {   
    public ImageIds() { }   
    public ImageIds(Object soapObject, ExtendedSoapSerializationEnvelope envelope) {   
        // A null source leaves the list empty instead of failing.
        if (soapObject != null) {   
            n obj = (n)soapObject;   

            int size = obj.getPropertyCount();   
            for (int i = 0; i < size; i++) {   
                Object any = obj.getProperty(i);   
                // Null and non-a_2 properties are skipped, so the list can be shorter than the
                // source's property count; each kept value is parsed from its text, e.g. "42"
                // becomes 42, and non-numeric text throws NumberFormatException.
                if (any != null && any instanceof a_2) {   
                    add(Integer.parseInt(((a_2)obj.getProperty(i)).toString())); // fails on wrong type!   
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
        info.a = "imageId";   
        info.e = Integer.class;   
        info.b = "";   
    }   

    @Override   
    public void setProperty(int arg0, Object arg1) { }   
}
