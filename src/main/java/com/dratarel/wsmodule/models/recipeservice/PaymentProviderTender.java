/*
 * Holds one pairing of payment provider, payment tender, user identifier and retailer country, and
 * converts it to and from an index-based property form. The package-private constructor reads each
 * field by name from an n value. Each field accepts either an o value, whose text is parsed, or an
 * already typed Java value. For output, getProperty, getPropertyCount and getPropertyInfo share
 * one fixed index order: 0 provider, 1 country, 2 tender, 3 user identifier.
 */
package com.dratarel.wsmodule.models.recipeservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.PaymentProvider;
import com.dratarel.wsmodule.models.PaymentTender;

import java.io.Serializable;
import java.util.Hashtable;

public class PaymentProviderTender extends a_2 implements f, Serializable {

    /**
     * The fields have package access, so code in this package can read them without the getters;
     * each stays null until it is set or decoded.
     */
    PaymentProvider paymentProvider;

    PaymentTender paymentTender;

    String userIdentifier;

    Integer retailerCountryId;

    public PaymentProvider getPaymentProvider() {
        return paymentProvider;
    }

    public void setPaymentProvider(PaymentProvider paymentProvider) {
        this.paymentProvider = paymentProvider;
    }

    public PaymentTender getPaymentTender() {
        return paymentTender;
    }

    public void setPaymentTender(PaymentTender paymentTender) {
        this.paymentTender = paymentTender;
    }

    public Integer getRetailerCountryId() {
        return retailerCountryId;
    }

    public void setRetailerCountryId(Integer retailerCountryId) {
        this.retailerCountryId = retailerCountryId;
    }

    public String getUserIdentifier() {
        return userIdentifier;
    }

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

  public PaymentProviderTender() {
  }

  /**
   * A null val leaves every field null, and any other val must be an n or the cast throws
   * ClassCastException. A field is copied only when vect.c reports its name, so names missing from
   * the input leave that field null.
   */
  PaymentProviderTender(Object val, ExtendedSoapSerializationEnvelope context) {
    if (val == null) return;
    n vect = (n) val;
    if (vect.c("paymentProvider")) {
      Object member = vect.a("paymentProvider");
      if (member != null && member.getClass().equals(o.class) && ((o) member).toString() != null) {
        this.paymentProvider = PaymentProvider.fromString(((o) member).toString());
      }
      else if (member != null && member instanceof String) {
        this.paymentProvider = PaymentProvider.fromString((String) member);
      }
    }
    // Text such as "49" is parsed to 49, and an Integer member is taken as is; non-numeric text
    // makes Integer.parseInt throw NumberFormatException, which escapes this constructor.
    if (vect.c("retailerCountryId")) {
      Object member = vect.a("retailerCountryId");
      if (member != null && member.getClass().equals(o.class) && ((o) member).toString() != null) {
        this.retailerCountryId = Integer.parseInt(((o) member).toString());
      }
      else if (member != null && member instanceof Integer) {
        this.retailerCountryId = ((Integer) member).intValue();
      }
    }
    if (vect.c("paymentTender")) {
      Object member = vect.a("paymentTender");
      if (member != null && member.getClass().equals(o.class) && ((o) member).toString() != null) {
        this.paymentTender = PaymentTender.fromString(((o) member).toString());
      }
      else if (member != null && member instanceof String) {
        this.paymentTender = PaymentTender.fromString((String) member);
      }
    }
    if (vect.c("userIdentifier")) {
      Object member = vect.a("userIdentifier");
      if (member != null && member.getClass().equals(o.class) && ((o) member).toString() != null) {
        this.userIdentifier = ((o) member).toString();
      }
      else if (member != null && member instanceof String) {
        this.userIdentifier = (String) member;
      }
    }
  }

  /**
   * Index order here must match getPropertyInfo and getPropertyCount. Indices 0 and 2 yield null
   * when paymentProvider or paymentTender is unset, like the other fields. Indices
   * outside 0 to 3 yield null.
   */
  public Object getProperty(int i) {
      switch (i) {
          case 0: return paymentProvider != null ? paymentProvider.name() : null;
          case 1: return this.retailerCountryId;
          case 2: return paymentTender != null ? paymentTender.name() : null;
          case 3: return this.userIdentifier;
          default: return null;

      }
  }

  public int getPropertyCount() {
    return 4;
  }

  public void setProperty(int i, Object _val) {
  }

  /**
   * Writes the type into info.e, the name into info.a and an empty string into info.b; an index
   * outside 0 to 3 matches no case and leaves info unchanged.
   */
  public void getPropertyInfo(int i, Hashtable table, m info) {
      switch (i) {
          case 0:
              info.e = m.STRING_CLASS;
              info.a = "paymentProvider";
              info.b = "";
              break;
          case 1:
              info.e = m.INTEGER_CLASS;
              info.a = "retailerCountryId";
              info.b = "";
              break;
          case 2:
              info.e = m.STRING_CLASS;
              info.a = "paymentTender";
              info.b = "";
              break;
          case 3:
              info.e = m.STRING_CLASS;
              info.a = "userIdentifier";
              info.b = "";
              break;
      }
  }
}
