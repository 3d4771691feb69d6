/*
 * Carries a single Date, removed, read from a source object. The constructor reads only that one
 * entry. The indexed property methods report just this one property, at index 0.
 */
package com.dratarel.wsmodule.models.mobilepaymentservice;

import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.Helper;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

public class PaymentProviderTenderDeregistrationResponse extends AbstractPaymentProviderTenderRegistrationState implements
    f, Serializable {

  public Date getRemoved() {
    return removed;
  }

  public void setRemoved(Date removed) {
    this.removed = removed;
  }

  private Date removed;

  public PaymentProviderTenderDeregistrationResponse() {
  }

  @SuppressWarnings("unchecked")
  PaymentProviderTenderDeregistrationResponse(Object source,
                                              ExtendedSoapSerializationEnvelope envelope) {
    if (source != null) {
      n obj = (n) source;

      if (obj.c("removed")) {

        // The value is accepted in two shapes. When its class is exactly o, its toString text is
        // converted by Helper.ConvertFromWebService; when it is already a Date, it is used as is.
        // Any other value, a subclass of o included, leaves removed null.
        Object property = obj.a("removed");
        if (property != null && property.getClass().equals(o.class)) {
          o primitive = (o) property;
          if (primitive.toString() != null) {
            this.removed = Helper.ConvertFromWebService(primitive.toString());
          }
        } else if (property != null && property instanceof Date) {
          this.removed = (Date) property;
        }
      }

    }
  }

  @Override
  public Object getProperty(int index) {

    switch (index) {
      case 0:
        // Every index other than 0 yields null.
        return this.removed;
    }

    return null;
  }

  @Override
  public int getPropertyCount() {
    return 1;
  }

  @Override
  public void setProperty(int index, Object value) {

  }

  @SuppressWarnings("rawtypes")
  @Override
  public void getPropertyInfo(int index, Hashtable properties, m info) {

    switch (index) {
      case 0:
        info.e = m.STRING_CLASS;
        info.a = "removed";
        info.b = "";
        break;

    }
  }

}
