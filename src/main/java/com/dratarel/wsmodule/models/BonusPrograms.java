/*
 * Collects BonusProgram objects as a Vector built from the positional entries of an n object. It
 * exposes them back by position, describing every position under the one entry name bonusProgram.
 */
package com.dratarel.wsmodule.models;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class BonusPrograms extends Vector<BonusProgram>
  implements f
{
  public BonusPrograms()
  {
  }

  /**
   * Entries that are null or not a_2 are skipped, so the list can be shorter than
   * soap.getPropertyCount(). Each kept entry goes through __envelope.get with BonusProgram.class
   * and is appended in source order.
   */
  BonusPrograms(Object soapObject, ExtendedSoapSerializationEnvelope __envelope)
  {
    if (soapObject != null) {
      n soap = (n)soapObject;
      int size = soap.getPropertyCount();
      for (int i0 = 0; i0 < size; i0++) {
        Object obj = soap.getProperty(i0);
        if ((obj != null) && ((obj instanceof a_2))) {
          BonusProgram j = (BonusProgram)__envelope.get((a_2)soap.getProperty(i0), BonusProgram.class);

          add(j);
        }
      }
    }
  }
  public Object getProperty(int __index) {
    return get(__index);
  }
  public int getPropertyCount() {
    return size();
  }
  public void getPropertyInfo(int index, Hashtable __table, m __info) { __info.a = "bonusProgram";
    __info.e = BonusProgram.class;
    __info.b = ""; }
  public void setProperty(int arg0, Object arg1) {
  }
}
