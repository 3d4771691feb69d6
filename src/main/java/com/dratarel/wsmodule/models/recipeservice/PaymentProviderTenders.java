/*
 * Holds a list of PaymentProviderTender entries directly in a Vector, so list methods and the
 * property methods see the same elements in the same order.
 */
package com.dratarel.wsmodule.models.recipeservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class PaymentProviderTenders extends Vector<PaymentProviderTender> implements f{

    public PaymentProviderTenders() {
    }

    public PaymentProviderTenders(Object val, ExtendedSoapSerializationEnvelope context) {
    if (val == null) return;
    n vect = (n) val;
    int count = vect.getPropertyCount();
    // Children that are null or not a_2 instances are skipped, so the list can end up shorter than
    // count; each kept child is converted by context.get and cast to PaymentProviderTender.
    for (int i = 0; i < count; i++) {
      if (vect.getProperty(i) != null && vect.getProperty(i) instanceof a_2) {
        this.add((PaymentProviderTender) context.get((a_2) vect.getProperty(i), PaymentProviderTender.class));
      }
    }
  }

  public Object getProperty(int i) {
    return get(i);
  }

  public int getPropertyCount() {
    return size();
  }

  public void setProperty(int i, Object _val) {
  }

  public void getPropertyInfo(int i, Hashtable table, m info) {
    info.e = PaymentProviderTender.class;
    info.a = "paymentProviderTender";
    info.b = "";
  }
}
