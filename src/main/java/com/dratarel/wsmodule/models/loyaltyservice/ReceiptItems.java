/*
 * Holds ReceiptItem objects and exposes them through the KvmSerializable index-based property
 * calls, one property per list element. The element constructor reads the children of a SoapObject
 * and has the envelope turn each into a ReceiptItem, and the property methods write the list back
 * out with every element named "i".
 */
package com.dratarel.wsmodule.models.loyaltyservice;

import c.b.a.AttributeContainer;
import c.b.a.KvmSerializable;
import c.b.a.PropertyInfo;
import c.b.a.SoapObject;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class ReceiptItems extends Vector<ReceiptItem> implements KvmSerializable {

    @Override
    public Object getProperty(int index) {
        return get(index);
    }
    public ReceiptItems(Object element, ExtendedSoapSerializationEnvelope envelope) {
        if (element != null) {
            SoapObject soapItems = (SoapObject) element;

            int c = soapItems.getPropertyCount();

            for (int i = 0; i < c; i++) {
                Object o = soapItems.getProperty(i);
                // Null children and children that are not AttributeContainer are skipped, so three
                // children with one null give a two-element list.
                if (o == null)
                    continue;
                if (o instanceof AttributeContainer) {
                    add((ReceiptItem)envelope.get((AttributeContainer) soapItems.getProperty(i), ReceiptItem.class));
                }
            }
        }
    }

    public ReceiptItems() {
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
        info.name = "i";
        info.type = ReceiptItem.class;
        info.namespace = "";
    }


}
