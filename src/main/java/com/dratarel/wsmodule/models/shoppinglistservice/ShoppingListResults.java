/*
 * Holds shopping list results as a Vector of ShoppingListResult and exposes them through the f
 * interface. The parsing constructor walks the children of an n object and converts each a_2 child
 * through the envelope. SynchronizationResult builds one of these for its shoppingLists element,
 * and property index i maps to element i.
 */
package com.dratarel.wsmodule.models.shoppinglistservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class ShoppingListResults extends Vector<ShoppingListResult> implements f {

    public ShoppingListResults () {

    }

    /**
     * Used for parsing SOAP response
     * @param soapObject
     * @param envelope
     */
    public ShoppingListResults(Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
        // A null soapObject gives an empty list; any other value must be an n, or the cast throws
        // ClassCastException.
        if (soapObject != null) {

            n shoppingList = (n) soapObject;

            int count = shoppingList.getPropertyCount();

            for (int i = 0; i < count; i++) {
                Object obj = shoppingList.getProperty(i);

                // Null and non-a_2 children are skipped, so the result may be shorter than count;
                // order follows the source.
                if ((obj != null) && (obj instanceof  a_2)) {
                    this.add(
                            (ShoppingListResult) envelope.get(
                                    (a_2) shoppingList.getProperty(i),
                                    ShoppingListResult.class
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
        propertyInfo.a = "shoppingList";
        propertyInfo.e = ShoppingListResult.class;
        propertyInfo.b = "";
    }

    @Override
    public void setProperty(int i, Object o) {
    }
}
