/*
 * Collects Capability objects as a Vector built from an n object's positional entries, and
 * describes every position with the same entry name, capability.
 */
package com.dratarel.wsmodule.models;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class Capabilities extends Vector<Capability>
  implements f
{
  public Capabilities()
  {
  }

  /**
   * Keeps source order while dropping null and non-a_2 entries, so size() may be below the source
   * count. getProperty then indexes this filtered list and throws ArrayIndexOutOfBoundsException
   * past its end.
   */
  public Capabilities(Object soapObject, ExtendedSoapSerializationEnvelope __envelope)
  {
    if (soapObject != null) {
      n soap = (n)soapObject;
      int size = soap.getPropertyCount();
      for (int i0 = 0; i0 < size; i0++) {
        Object obj = soap.getProperty(i0);
        if ((obj != null) && ((obj instanceof a_2))) {
          Capability j = (Capability)__envelope.get((a_2)soap.getProperty(i0), Capability.class);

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
  public void getPropertyInfo(int index, Hashtable __table, m __info) { __info.a = "capability";
    __info.e = Capability.class;
    __info.b = ""; }
  public void setProperty(int arg0, Object arg1) {
  }
}
