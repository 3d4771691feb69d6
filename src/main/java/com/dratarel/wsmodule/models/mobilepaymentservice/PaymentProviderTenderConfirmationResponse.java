/*
 * Carries three optional data objects on top of the fields of
 * AbstractPaymentProviderTenderRegistrationResponse: dummy bank account, DPZ bank account and
 * Concardis credit card confirmation data. The package-private constructor first lets the base
 * class read the same source. It then casts the source to n and, for each of the three names obj.c
 * accepts, passes the value from obj.a to envelope.get with the expected class and stores the cast
 * result. getPropertyCount, getProperty and getPropertyInfo place these fields at the indexes
 * directly after the base class's own, in the order dummy, DPZ, Concardis, and hand every other
 * index to the base class.
 */
package com.dratarel.wsmodule.models.mobilepaymentservice;

import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class PaymentProviderTenderConfirmationResponse extends AbstractPaymentProviderTenderRegistrationResponse implements
    f, Serializable {

  public DummyBankAccountConfirmationResponseData getDummyBankAccountConfirmationResponseData() {
    return dummyBankAccountConfirmationResponseData;
  }

  public void setDummyBankAccountConfirmationResponseData(
          DummyBankAccountConfirmationResponseData dummyBankAccountConfirmationResponseData) {
    this.dummyBankAccountConfirmationResponseData = dummyBankAccountConfirmationResponseData;
  }

  public ConcardisCreditCardConfirmationResponseData getConcardisCreditCardConfirmationResponseData() {
    return concardisCreditCardConfirmationResponseData;
  }

  public void setConcardisCreditCardConfirmationResponseData(
          ConcardisCreditCardConfirmationResponseData concardisCreditCardConfirmationResponseData) {
    this.concardisCreditCardConfirmationResponseData = concardisCreditCardConfirmationResponseData;
  }

  public DPZBankAccountConfirmationResponseData getDpzBankAccountConfirmationResponseData() {
    return dpzBankAccountConfirmationResponseData;
  }

  public void setDpzBankAccountConfirmationResponseData(DPZBankAccountConfirmationResponseData dpzBankAccountConfirmationResponseData) {
    this.dpzBankAccountConfirmationResponseData = dpzBankAccountConfirmationResponseData;
  }

  /**
   * Each of these fields stays null when the source lacks its entry, yet it is still counted by
   * getPropertyCount; getProperty then reports it as o.NullSkip instead of null.
   */
  private DummyBankAccountConfirmationResponseData dummyBankAccountConfirmationResponseData;

  private DPZBankAccountConfirmationResponseData dpzBankAccountConfirmationResponseData;

  private ConcardisCreditCardConfirmationResponseData concardisCreditCardConfirmationResponseData;

  public PaymentProviderTenderConfirmationResponse() {
  }

  @SuppressWarnings("unchecked")
  PaymentProviderTenderConfirmationResponse(Object source,
                                            ExtendedSoapSerializationEnvelope envelope) {
    // The source reaches the base constructor even when it is null, so the base fields are read
    // before this class's own; the null check below guards only the cast and lookups here.
    super(source, envelope);
    if (source != null) {
      n obj = (n) source;

      // An entry is read only when obj.c accepts its name, so a missing entry leaves the field
      // null on this freshly built object.
      if (obj.c("DummyBankAccountConfirmationResponseData")) {
        this.dummyBankAccountConfirmationResponseData = (DummyBankAccountConfirmationResponseData) envelope.get(
                obj.a("DummyBankAccountConfirmationResponseData"),
                DummyBankAccountConfirmationResponseData.class);
      }

      if (obj.c("DPZBankAccountConfirmationResponseData")) {
        this.dpzBankAccountConfirmationResponseData = (DPZBankAccountConfirmationResponseData) envelope.get(
                obj.a("DPZBankAccountConfirmationResponseData"),
                DPZBankAccountConfirmationResponseData.class);
      }

      if (obj.c("ConcardisCreditCardConfirmationResponseData")) {
        this.concardisCreditCardConfirmationResponseData = (ConcardisCreditCardConfirmationResponseData) envelope.get(
                obj.a("ConcardisCreditCardConfirmationResponseData"),
                ConcardisCreditCardConfirmationResponseData.class);
      }

    }
  }

  @Override
  public int getPropertyCount() {
    // The three own fields are counted after the base class's, matching the offsets used in
    // getProperty and getPropertyInfo.
    return super.getPropertyCount() + 3;
  }

  @Override
  public Object getProperty(int index) {

    Object res = null;

    // Offsets are relative to the base count: if super.getPropertyCount() returned 5, indexes 5, 6
    // and 7 would select the dummy, DPZ and Concardis data, while 0 to 4 would fall through to
    // super.getProperty.
    int abstractPropertyCount = super.getPropertyCount();

    if (index == (abstractPropertyCount + 0)) {
      res = this.dummyBankAccountConfirmationResponseData != null ? this.dummyBankAccountConfirmationResponseData : o.NullSkip;
    } else if (index == (abstractPropertyCount + 1)) {
      res = this.dpzBankAccountConfirmationResponseData != null ? this.dpzBankAccountConfirmationResponseData : o.NullSkip;
    } else if (index == (abstractPropertyCount + 2)) {
      res = this.concardisCreditCardConfirmationResponseData != null ? this.concardisCreditCardConfirmationResponseData : o.NullSkip;
    } else {
      res = super.getProperty(index);
    }
    return res;
  }

  @SuppressWarnings("rawtypes")
  @Override
  public void getPropertyInfo(int index, Hashtable properties, m info) {

    int abstractPropertyCount = super.getPropertyCount();

    // These are separate ifs rather than an else chain, but the offsets differ, so at most one
    // matches; each sets info.a to the same name the constructor looks up.
    if (index == (abstractPropertyCount + 0)) {
      info.e = DummyBankAccountConfirmationResponseData.class;
      info.a = "DummyBankAccountConfirmationResponseData";
      info.b = "";
    }

    if (index == (abstractPropertyCount + 1)) {
      info.e = DPZBankAccountConfirmationResponseData.class;
      info.a = "DPZBankAccountConfirmationResponseData";
      info.b = "";
    }

    if (index == (abstractPropertyCount + 2)) {
      info.e = ConcardisCreditCardConfirmationResponseData.class;
      info.a = "ConcardisCreditCardConfirmationResponseData";
      info.b = "";
    }

    // super.getPropertyInfo is called for every index, the three own ones included, after the
    // assignments above.
    super.getPropertyInfo(index, properties, info);
  }

}
