/*
 * Holds Receipt objects in a Vector and exposes them as indexed properties: the package-private
 * constructor fills the list from a response, and getProperty and getPropertyCount hand back its
 * elements by position.
 */
package com.dratarel.wsmodule.models.mobilereceiptservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class ReceiptsList extends Vector<Receipt> implements f {
    public ReceiptsList()
    {
        super();
    }

    ReceiptsList(Object object, ExtendedSoapSerializationEnvelope envelopeHelper)
    {
        super();

        if(object != null){
            n rsoap = (n) object;

            int size = rsoap.getPropertyCount();

            // Entries that are not a_2 instances, nulls included, are skipped, so the list may
            // hold fewer receipts than the response has properties.
            for (int i0 = 0; i0< size; i0++)
            {
                Object receipt = rsoap.getProperty(i0);

                if(receipt != null && receipt instanceof a_2) {
                    this.add((Receipt)envelopeHelper.get((a_2) rsoap.getProperty(i0), Receipt.class));
                }
            }
        }
    }

    public Object getProperty(int i0)
    {
        return get(i0);
    }

    public int getPropertyCount()
    {
        return this.size();
    }

    public void setProperty(int arg0, Object arg1)
    {
    }

    /**
     * Every index gets the same name and element class, since all entries are receipts.
     */
    @SuppressWarnings("unchecked")
    public void getPropertyInfo(int index, Hashtable arg1, m info)
    {
        info.a = "receipts";
        info.e = Receipt.class;
        info.b = "";
    }
}
