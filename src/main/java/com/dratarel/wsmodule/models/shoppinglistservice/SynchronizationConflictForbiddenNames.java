/*
 * Holds forbidden names as a Vector of String filled from the children of an n object and exposed
 * through the f interface. Unlike the other conflict collections, the parsing constructor does not
 * convert children through the envelope: it stores each a_2 child's toString() text.
 */
package com.dratarel.wsmodule.models.shoppinglistservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class SynchronizationConflictForbiddenNames extends Vector<String> implements f {

    public SynchronizationConflictForbiddenNames () {

    }

    /**
     * Used for parsing SOAP response
     * @param soapObject
     * @param envelope
     */
    public SynchronizationConflictForbiddenNames(
            Object soapObject,
            ExtendedSoapSerializationEnvelope envelope){

        // A null soapObject gives an empty list; any other value must be an n, or the cast throws
        // ClassCastException.
        if (soapObject != null) {

            n forbiddenNameValue = (n) soapObject;

            int count = forbiddenNameValue.getPropertyCount();
            for (int i = 0; i < count; i++) {
                Object obj = forbiddenNameValue.getProperty(i);

                // Null and non-a_2 children are skipped, so the Vector may hold fewer names than
                // the source has children.
                if ((obj != null) && (obj instanceof  a_2)) {

                    this.add(
                            ((a_2)
                                    forbiddenNameValue.getProperty(i)
                            ).toString()
                    );
                }
            }
        }
    }


    @Override
    public Object getProperty(int i) {
        // Indexes at or past size() throw ArrayIndexOutOfBoundsException from Vector.get.
        return this.get(i);
    }

    @Override
    public int getPropertyCount() {
        return this.size();
    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, m propertyInfo) {
        propertyInfo.a = "name";
        propertyInfo.e = String.class;
        propertyInfo.b = "";
    }

    @Override
    public void setProperty(int i, Object o) {
    }
}
