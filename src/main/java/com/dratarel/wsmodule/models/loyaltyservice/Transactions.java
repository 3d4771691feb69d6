/*
 * Holds Transaction objects in a Vector and exposes each as one KvmSerializable property. The
 * package-private constructor walks the children of a SoapObject and turns each AttributeContainer
 * child into a Transaction through the envelope. getPropertyInfo names every element "transaction"
 * regardless of index.
 */
package com.dratarel.wsmodule.models.loyaltyservice;

import c.b.a.AttributeContainer;
import c.b.a.KvmSerializable;
import c.b.a.PropertyInfo;
import c.b.a.SoapObject;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class Transactions extends Vector<Transaction> implements KvmSerializable {

    @Override
    public Object getProperty(int index) {
        // Vector.get throws ArrayIndexOutOfBoundsException for an index outside the list.
        return get(index);
    }
    Transactions(Object element, ExtendedSoapSerializationEnvelope envelope) {
        if (element != null) {
            SoapObject soapItems = (SoapObject) element;

            int c = soapItems.getPropertyCount();

            for (int i = 0; i < c; i++) {
                Object o = soapItems.getProperty(i);
                // Null children and children that are not AttributeContainer are skipped, keeping
                // the list free of gaps.
                if (o == null)
                    continue;
                if (o instanceof AttributeContainer) {
                    add((Transaction)envelope.get((AttributeContainer) soapItems.getProperty(i), Transaction.class));
                }
            }
        }
    }

    public Transactions() {
    }

    @Override
    public int getPropertyCount() {
        return this.size();
    }

    @Override
    public void setProperty(int index, Object value) {

    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        info.name = "transaction";
        info.type = Transaction.class;
        info.namespace = "";
    }


}
