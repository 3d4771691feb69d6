/*
 * Carries up to four optional data objects: dummy bank account, DPZ bank account, Concardis credit
 * card and Paymorrow account data. It extends a_2 rather than a payment provider base class, so
 * its indexes 0 to 3 are its own, with no base offset. The package-private constructor casts the
 * source to n and, for each of the four names obj.c accepts, passes the value from obj.a to
 * envelope.get with the expected class and stores the cast result. getProperty and getPropertyInfo
 * use the same fixed order, which has to stay aligned with the count of 4 from getPropertyCount.
 */
package com.dratarel.wsmodule.models.mobilepaymentservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * See {@link AbstractPaymentProviderTenderDynamicData}
 */
public class PaymentProviderTenderDynamicDataResponse extends a_2 implements f,
    Serializable {

  public DummyBankAccountDynamicData getDummyBankAccountDynamicData() {
    return dummyBankAccountDynamicData;
  }

  public void setDummyBankAccountDynamicData(DummyBankAccountDynamicData dummyBankAccountDynamicData) {
    this.dummyBankAccountDynamicData = dummyBankAccountDynamicData;
  }

  public DPZBankAccountDynamicData getDpzBankAccountDynamicData() {
    return dpzBankAccountDynamicData;
  }

  public void setDpzBankAccountDynamicData(DPZBankAccountDynamicData dpzBankAccountDynamicData) {
    this.dpzBankAccountDynamicData = dpzBankAccountDynamicData;
  }

  public ConcardisCreditCardDynamicData getConcardisCreditCardDynamicData() {
    return concardisCreditCardDynamicData;
  }

  public void setConcardisCreditCardDynamicData(ConcardisCreditCardDynamicData concardisCreditCardDynamicData) {
    this.concardisCreditCardDynamicData = concardisCreditCardDynamicData;
  }

  public PaymorrowAccountDynamicData getPaymorrowAccountDynamicData() {
    return paymorrowAccountDynamicData;
  }

  public void setPaymorrowAccountDynamicData(PaymorrowAccountDynamicData paymorrowAccountDynamicData) {
    this.paymorrowAccountDynamicData = paymorrowAccountDynamicData;
  }

  /**
   * These fields stay null when their entries are absent, and getProperty returns that null as is
   * rather than substituting o.NullSkip as the confirmation types here do.
   */
  private DummyBankAccountDynamicData dummyBankAccountDynamicData;

  private DPZBankAccountDynamicData dpzBankAccountDynamicData;

  private ConcardisCreditCardDynamicData concardisCreditCardDynamicData;

  private PaymorrowAccountDynamicData paymorrowAccountDynamicData;

  public PaymentProviderTenderDynamicDataResponse() {
  }

  @SuppressWarnings("unchecked")
  PaymentProviderTenderDynamicDataResponse(Object source,
                                           ExtendedSoapSerializationEnvelope envelope) {
    // A null source yields an object with all four fields null, the same as the public no-argument
    // constructor.
    if (source != null) {
      n obj = (n) source;

      // The name checked here and passed to obj.a is the same string getPropertyInfo sets as
      // info.a for this field, so the two places change together.
      if (obj.c("DummyBankAccountDynamicData")) {
        this.dummyBankAccountDynamicData = (DummyBankAccountDynamicData) envelope.get(
                obj.a("DummyBankAccountDynamicData"), DummyBankAccountDynamicData.class);
      }

      if (obj.c("DPZBankAccountDynamicData")) {
        this.dpzBankAccountDynamicData = (DPZBankAccountDynamicData) envelope.get(
            obj.a("DPZBankAccountDynamicData"), DPZBankAccountDynamicData.class);
      }

      if (obj.c("ConcardisCreditCardDynamicData")) {
        this.concardisCreditCardDynamicData = (ConcardisCreditCardDynamicData) envelope.get(
                obj.a("ConcardisCreditCardDynamicData"), ConcardisCreditCardDynamicData.class);
      }

      if (obj.c("PaymorrowAccountDynamicData")) {
        this.paymorrowAccountDynamicData = (PaymorrowAccountDynamicData) envelope.get(
                obj.a("PaymorrowAccountDynamicData"), PaymorrowAccountDynamicData.class);
      }

    }
  }

  @Override
  public int getPropertyCount() {
    // Fixed at 4 because no base properties share the index space; indexes 0 to 3 match the switch
    // cases in getProperty and getPropertyInfo.
    return 4;
  }

  @Override
  public Object getProperty(int index) {

    switch (index) {
      case 0:
        return this.dummyBankAccountDynamicData;
      case 1:
        return this.dpzBankAccountDynamicData;
      case 2:
        return this.concardisCreditCardDynamicData;
      case 3:
        return this.paymorrowAccountDynamicData;
    }

    // Indexes outside 0 to 3, negative ones included, return null.
    return null;
  }

  @Override
  public void setProperty(int index, Object value) {

  }

  @SuppressWarnings("rawtypes")
  @Override
  public void getPropertyInfo(int index, Hashtable properties, m info) {

    // Each case sets info.e to the field's class, info.a to the name used in the constructor and
    // info.b to an empty string; an index outside 0 to 3 leaves info unchanged.
    switch (index) {
      case 0:
        info.e = DummyBankAccountDynamicData.class;
        info.a = "DummyBankAccountDynamicData";
        info.b = "";
        break;
      case 1:
        info.e = DPZBankAccountDynamicData.class;
        info.a = "DPZBankAccountDynamicData";
        info.b = "";
        break;
      case 2:
        info.e = ConcardisCreditCardDynamicData.class;
        info.a = "ConcardisCreditCardDynamicData";
        info.b = "";
        break;
      case 3:
        info.e = PaymorrowAccountDynamicData.class;
        info.a = "PaymorrowAccountDynamicData";
        info.b = "";
        break;

    }
  }

}
