/*
 * Collects integer shop ids parsed from the toString text of each a_2 child of a parsed n object
 * and skips any other child. The ids are exposed through the f property methods as repeated
 * "shopId" Integer entries, indexed by list position.
 */
package com.dratarel.wsmodule.models;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class ShopIds extends Vector<Integer> implements f {

   public ShopIds() {
   }

   public ShopIds(Object inObj, ExtendedSoapSerializationEnvelope __envelope) {

      if (inObj == null)
         return;

      n inSoap = (n) inObj;
      int size = inSoap.getPropertyCount();

      for (int i0=0;i0<size;i0++) {
         Object obj = inSoap.getProperty(i0);

         if (obj != null && obj instanceof a_2)
         {
            // A child whose text is "42" adds 42, while text that is not a valid int throws
            // NumberFormatException out of the constructor.
            this.add(Integer.parseInt(inSoap.getProperty(i0).toString()));
         }
      }
   }

   public Object getProperty(int propertyIndex) {
       return get(propertyIndex);
   }

   public int getPropertyCount() {
      return size();
   }

   /**
    * The info is identical for every index.
    */
   public void getPropertyInfo(int propertyIndex, Hashtable __table, m info) {
      info.a = "shopId";
      info.e = Integer.class;
      info.b = "";
   }

   public void setProperty(int index, Object value) {
   }

}
