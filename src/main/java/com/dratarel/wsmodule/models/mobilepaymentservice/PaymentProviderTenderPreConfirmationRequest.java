/*
 * Extends AbstractPaymentProviderTenderRegistrationBase with three optional confirmation data
 * objects, for the dummy bank account, DPZ bank account and Concardis credit card kinds. It can be
 * filled through the setters or through the package-private constructor. That constructor lets the
 * base class read the source first, then copies each of the three entries obj.c accepts through
 * envelope.get. The three fields take the indexes right after the base class's properties.
 * getPropertyCount, getProperty and getPropertyInfo all compute those offsets from
 * super.getPropertyCount(), so they agree with one another whatever the base count is.
 */
package com.dratarel.wsmodule.models.mobilepaymentservice;

import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class PaymentProviderTenderPreConfirmationRequest extends AbstractPaymentProviderTenderRegistrationBase implements
    f, Serializable {

  public void setDummyBankAccountConfirmationData(DummyBankAccountConfirmationData dummyBankAccountConfirmationData) {
    this.dummyBankAccountConfirmationData = dummyBankAccountConfirmationData;
  }

  public DummyBankAccountConfirmationData getDummyBankAccountConfirmationData() {
    return dummyBankAccountConfirmationData;
  }

  public void setDpzBankAccountConfirmationData(DPZBankAccountConfirmationData dpzBankAccountConfirmationData) {
    this.dpzBankAccountConfirmationData = dpzBankAccountConfirmationData;
  }

  public DPZBankAccountConfirmationData getDpzBankAccountConfirmationData() {
    return dpzBankAccountConfirmationData;
  }

  public void setConcardisCreditCardConfirmationData(ConcardisCreditCardConfirmationData concardisCreditCardConfirmationData) {
    this.concardisCreditCardConfirmationData = concardisCreditCardConfirmationData;
  }

  public ConcardisCreditCardConfirmationData getConcardisCreditCardConfirmationData() {
    return concardisCreditCardConfirmationData;
  }

  /**
   * A field left null is still counted by getPropertyCount, and getProperty hands back o.NullSkip
   * for it.
   */
  private DummyBankAccountConfirmationData dummyBankAccountConfirmationData;

  private DPZBankAccountConfirmationData dpzBankAccountConfirmationData;

  private ConcardisCreditCardConfirmationData concardisCreditCardConfirmationData;

  public PaymentProviderTenderPreConfirmationRequest() {
  }

  @SuppressWarnings("unchecked")
  PaymentProviderTenderPreConfirmationRequest(Object source,
                                              ExtendedSoapSerializationEnvelope envelope) {
    // The source reaches the base constructor before the null check below, which guards only this
    // class's cast and lookups.
    super(source, envelope);
    if (source != null) {
      n obj = (n) source;

      if (obj.c("DummyBankAccountConfirmationData")) {
        this.dummyBankAccountConfirmationData = (DummyBankAccountConfirmationData) envelope.get(
                obj.a("DummyBankAccountConfirmationData"), DummyBankAccountConfirmationData.class);
      }

      if (obj.c("DPZBankAccountConfirmationData")) {
        this.dpzBankAccountConfirmationData = (DPZBankAccountConfirmationData) envelope.get(
            obj.a("DPZBankAccountConfirmationData"), DPZBankAccountConfirmationData.class);
      }

      if (obj.c("ConcardisCreditCardConfirmationData")) {
        this.concardisCreditCardConfirmationData = (ConcardisCreditCardConfirmationData) envelope.get(
                obj.a("ConcardisCreditCardConfirmationData"),
                ConcardisCreditCardConfirmationData.class);
      }

    }
  }

  @Override
  public Object getProperty(int index) {

    Object res = null;

    int abstractPropertyCount = super.getPropertyCount();

    // With a base count of 4, index 4 selects the dummy data, 5 the DPZ data and 6 the Concardis
    // data; indexes 0 to 3, and any other value, go to super.getProperty.
    if (index == (abstractPropertyCount + 0)) {
      res = this.dummyBankAccountConfirmationData != null ? this.dummyBankAccountConfirmationData : o.NullSkip;
    } else if (index == (abstractPropertyCount + 1)) {
      res = this.dpzBankAccountConfirmationData != null ? this.dpzBankAccountConfirmationData : o.NullSkip;
    } else if (index == (abstractPropertyCount + 2)) {
      res = this.concardisCreditCardConfirmationData != null ? this.concardisCreditCardConfirmationData : o.NullSkip;
    } else {
      res = super.getProperty(index);
    }
    return res;
  }

  @Override
  public int getPropertyCount() {

    int abstractPropertyCount = super.getPropertyCount();

    // The + 3 has to match the three offset branches in getProperty and getPropertyInfo.
    return abstractPropertyCount + 3;
  }

  @Override
  public void setProperty(int index, Object value) {

  }

  @SuppressWarnings("rawtypes")
  @Override
  public void getPropertyInfo(int index, Hashtable properties, m info) {

    int abstractPropertyCount = super.getPropertyCount();

    if (index == (abstractPropertyCount + 0)) {
      info.e = DummyBankAccountConfirmationData.class;
      info.a = "DummyBankAccountConfirmationData";
      info.b = "";
    }

    if (index == (abstractPropertyCount + 1)) {
      info.e = DPZBankAccountConfirmationData.class;
      info.a = "DPZBankAccountConfirmationData";
      info.b = "";
    }

    if (index == (abstractPropertyCount + 2)) {
      info.e = ConcardisCreditCardConfirmationData.class;
      info.a = "ConcardisCreditCardConfirmationData";
      info.b = "";
    }

    // Called for every index, the three own ones included, after the assignments above.
    super.getPropertyInfo(index, properties, info);
  }

}
