/*
 * Carries a shopping list id, a message and a list of user ids in both directions. The parsing
 * constructor fills the fields from an n object, and the f methods expose them as one flat
 * property sequence. That sequence is index 0 for shoppingListId, index 1 for message, then one
 * index per user id from 2 on, so getProperty, getPropertyCount and getPropertyInfo must keep the
 * same layout. userId must be non-null before getPropertyCount runs, or getProperty gets past
 * index 1, since both read its size.
 */
package com.dratarel.wsmodule.models.shoppinglistservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

public class ShoppingListToVpFriends extends a_2 implements f, Serializable {

    public Integer shoppingListId;
    public ArrayList<Integer> userId;
    public String message;

    public Integer getShoppingListId() {
        return shoppingListId;
    }

    public void setShoppingListId(Integer shoppingListId) {
        this.shoppingListId = shoppingListId;
    }

    public ArrayList<Integer> getUserId() {
        return userId;
    }

    public void setUserId(ArrayList<Integer> userId) {
        this.userId = userId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ShoppingListToVpFriends() {

    }

    /**
     * Used for parsing SOAP response
     * @param soapObject
     * @param envelope
     */
    public ShoppingListToVpFriends(
            Object soapObject,
            ExtendedSoapSerializationEnvelope envelope) {

        if (soapObject != null) {
            // soapObject must be null or castable to both a_2 and n, or a ClassCastException is
            // thrown.
            n soapRequest = (n) (a_2) soapObject;

            if (soapRequest.c("shoppingListId")) {
                Object shoppingListId = soapRequest.a("shoppingListId");

                // The id may arrive as an o, whose text is parsed, so "17" becomes 17 and
                // non-numeric text throws NumberFormatException. It may also arrive as an Integer
                // already; any other type leaves the field null.
                if (shoppingListId != null && shoppingListId.getClass().equals(o.class)) {
                    o j = (o) shoppingListId;
                    if (j.toString() != null) this.shoppingListId = Integer.parseInt(j.toString());
                } else if (shoppingListId != null && shoppingListId instanceof Integer) {
                    this.shoppingListId = (Integer) shoppingListId;
                }
            }

            // Repeated userId elements are gathered by scanning every property and keeping those
            // named "userId". For children userId=5, message, userId=9 the list becomes [5, 9].
            if (soapRequest.c("userId")) {
                int count = soapRequest.getPropertyCount();
                this.userId = new ArrayList<Integer>();
                for (int i = 0; i < count; i++) {
                    m pi = new m();
                    soapRequest.a(i, pi);
                    // Properties whose h() value is null are skipped; each kept value is parsed
                    // from its text, so non-numeric text throws NumberFormatException.
                    if (pi.h() != null && pi.a.equals("userId")) {
                        Integer id = Integer.parseInt(pi.h().toString());
                        this.userId.add(id);
                    }
                }
            }

            if (soapRequest.c("message")) {
                Object message = soapRequest.a("message");

                // Same handling as the id: either o text or a plain String is taken, and any other
                // type leaves message null.
                if (message != null && message.getClass().equals(o.class)) {
                    o j = (o) message;
                    if (j.toString() != null) this.message = j.toString();
                } else if (message != null && message instanceof String) {
                    this.message = (String) message;
                }
            }

        }
    }

    @Override
    public Object getProperty(int i) {
        if (i == 0) {
            return this.shoppingListId;
        } else if (i == 1) {
            // A missing message is returned as o.NullSkip instead of null.
            return (this.message != null) ? this.message : o.NullSkip;
        } else if (i >= 2 && i < 2 + this.userId.size() ) {
            return this.userId.get(i - 2);
        }

        return null;
    }

    @Override
    public int getPropertyCount() {
        // Two fixed properties plus one per user id, so [5, 9] gives 4.
        return 2 + this.userId.size();
    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, m propertyInfo) {
        if (i == 0) {
            propertyInfo.e = m.INTEGER_CLASS;
            propertyInfo.a = "shoppingListId";
            propertyInfo.b = "";
        }

        if (i == 1) {
            propertyInfo.e = m.STRING_CLASS;
            propertyInfo.a = "message";
            propertyInfo.b = "";
        }

        // Every index from 2 on is described as an Integer named "userId".
        if (i >= 2 && i <= 2 +  this.userId.size() ) {
            propertyInfo.e = m.INTEGER_CLASS;
            propertyInfo.a = "userId";
            propertyInfo.b = "";
        }

    }

    @Override
    public void setProperty(int i, Object o) {

    }
}
