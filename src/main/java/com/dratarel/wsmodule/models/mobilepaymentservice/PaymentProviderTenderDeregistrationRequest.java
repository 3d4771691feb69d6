/*
 * Declares a request that adds no properties of its own: construction, property count, property
 * lookup and property info all defer to AbstractPaymentProviderTenderRegistrationBase, so its
 * indexed properties are exactly those of the base class.
 */
package com.dratarel.wsmodule.models.mobilepaymentservice;

import c.b.a.f;
import c.b.a.m;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class PaymentProviderTenderDeregistrationRequest extends AbstractPaymentProviderTenderRegistrationBase implements
    f, Serializable {

  public PaymentProviderTenderDeregistrationRequest() {
  }

  @SuppressWarnings("unchecked")
  PaymentProviderTenderDeregistrationRequest(Object source,
                                             ExtendedSoapSerializationEnvelope envelope) {
    super(source, envelope);
  }

  @Override
  public int getPropertyCount() {

    int abstractPropertyCount = super.getPropertyCount();

    // The + 0 leaves the count equal to the base count, so every valid index belongs to the base
    // class.
    return abstractPropertyCount + 0;
  }

  @Override
  public Object getProperty(int index) {

    Object res = null;

    res = super.getProperty(index);

    return res;
  }

  @Override
  public void setProperty(int index, Object value) {

  }

  @SuppressWarnings("rawtypes")
  @Override
  public void getPropertyInfo(int index, Hashtable properties, m info) {

    super.getPropertyInfo(index, properties, info);
  }

}
