/*
 * Extends NewsletterInfo with a list of newsletter elements, added as one more indexed property
 * after all inherited ones. The constructor lets the parent read its own fields first, then builds
 * the list from the "elements" key with the same envelope. getProperty and getPropertyInfo handle
 * only that last index themselves; getProperty passes every other index to the parent.
 */
package com.dratarel.wsmodule.models.commonservice;

import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class Newsletter extends NewsletterInfo implements f, Serializable {


    private NewsletterElements newsletterElements;

    public Newsletter() {
        super();
    }

    public NewsletterElements getNewsletterElements() {
        return newsletterElements;
    }

    public void setNewsletterElements(NewsletterElements newsletterElements) {
        this.newsletterElements = newsletterElements;
    }


    /**
     * A null soapObject is passed to the parent too, and newsletterElements then stays null.
     */
    Newsletter (Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
        super(soapObject, envelope);

        if (soapObject != null) {
            n obj = (n)soapObject;

            if (obj.c("elements")) {
                Object value = obj.a("elements");
                newsletterElements = new NewsletterElements(value, envelope);
            }
        }
    }

    public Object getProperty(int index) {
        // The elements list comes after all inherited properties, so its index is
        // super.getPropertyCount(). With 6 inherited properties it is index 6 and the count is 7.
        // All other indices go to the parent.
        return index == super.getPropertyCount() ? (this.newsletterElements != null ? this.newsletterElements : o.NullSkip) : super.getProperty(index);
    }

    /**
     * One more than the parent's count, for the elements list.
     */
    public int getPropertyCount() {
        return super.getPropertyCount() + 1;
    }

    /**
     * Fills info for the elements index, then always calls the parent as well. Anything the parent
     * sets for that index would overwrite these values.
     */
    public void getPropertyInfo(int index, Hashtable table, m info) {
        if(index == super.getPropertyCount() + 0) {
            info.e = m.VECTOR_CLASS;
            info.a = "elements";
            info.b = "";
        }
        super.getPropertyInfo(index, table, info);
    }

    /**
     * Ignores its arguments and does not forward them to the parent.
     */
    public void setProperty(int index, Object value) {
    }
}
