/*
 * Holds the Identifier entries of a service fault as a list that the f property methods expose
 * element by element. The constructor converts every a_2 child of a parsed n object into an
 * Identifier through the envelope's get method and skips other children. It returns an empty list
 * when inObj is null.
 */
package com.dratarel.wsmodule.models;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class ServiceFaultIdentifiers extends Vector<Identifier> implements f {

   public ServiceFaultIdentifiers() {
   }

   public ServiceFaultIdentifiers(Object inObj, ExtendedSoapSerializationEnvelope __envelope) {

      if (inObj == null)
         return;

      n inSoap = (n) inObj;
      int size = inSoap.getPropertyCount();

      for (int i0=0;i0<size;i0++) {
         Object obj = inSoap.getProperty(i0);
         if (obj != null && obj instanceof a_2) {
            // A null __envelope throws NullPointerException here whenever an a_2 child exists.
            this.add((Identifier) __envelope.get((a_2)inSoap.getProperty(i0), Identifier.class));
         }
      }
   }

   public Object getProperty(int propertyIndex) {
      // An out-of-range index throws ArrayIndexOutOfBoundsException from Vector.get.
      return get(propertyIndex);
   }

   public int getPropertyCount() {
      return size();
   }

   public void getPropertyInfo(int propertyIndex, Hashtable __table, m info) {
      info.a = "identifier";
      info.e = Identifier.class;
      info.b = "";
   }

   public void setProperty(int index, Object value) {
   }

}
