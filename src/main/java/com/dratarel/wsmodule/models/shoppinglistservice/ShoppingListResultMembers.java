/*
 * Holds a list's member entries as a Vector of VpFriend and exposes them through the f interface.
 * The parsing constructor walks the children of an n object and converts each a_2 child into a
 * VpFriend through the envelope. getProperty and getPropertyCount read straight from the Vector,
 * so property index i is element i.
 */
package com.dratarel.wsmodule.models.shoppinglistservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class ShoppingListResultMembers extends Vector<VpFriend> implements f {

    public ShoppingListResultMembers () {

    }

    /**
     * Used for parsing SOAP response
     * @param soapObject
     * @param envelope
     */
    public ShoppingListResultMembers(
            Object soapObject,
            ExtendedSoapSerializationEnvelope envelope){
        // A null soapObject leaves the list empty; any other value must be an n, or the cast
        // throws ClassCastException.
        if (soapObject != null) {

            n shoppingListMember = (n) soapObject;

            int count = shoppingListMember.getPropertyCount();
            for (int i = 0; i < count; i++) {
                Object obj = shoppingListMember.getProperty(i);

                // Null children and children that are not a_2 are skipped, so the Vector can hold
                // fewer entries than count; the kept entries stay in source order.
                if ((obj != null) && (obj instanceof  a_2)) {
                    this.add(
                            (VpFriend) envelope.get(
                                    (a_2) shoppingListMember.getProperty(i),
                                    VpFriend.class
                            )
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
        propertyInfo.a = "member";
        propertyInfo.e = VpFriend.class;
        propertyInfo.b = "";
    }

    @Override
    public void setProperty(int i, Object o) {
    }
}
