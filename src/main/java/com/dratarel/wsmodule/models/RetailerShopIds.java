/*
 * Reads a list of integer shop ids from a parsed n object and presents them as repeated
 * "retailerShopId" Integer properties, indexed by list position. Each a_2 child is turned into an
 * Integer by parsing its toString text, and other children are skipped.
 */
package com.dratarel.wsmodule.models;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class RetailerShopIds extends Vector<Integer> implements f {

   public RetailerShopIds() {
    }

   public RetailerShopIds(Object inObj, ExtendedSoapSerializationEnvelope __envelope) {

      if (inObj == null)
         return;

      n inSoap = (n) inObj;
      int size = inSoap.getPropertyCount();

      for (int i0=0;i0<size;i0++) {
         Object obj = inSoap.getProperty(i0);

         if (obj != null && obj instanceof a_2)
         {
            // Text "15" adds 15, while non-numeric text throws NumberFormatException out of the
            // constructor.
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

   public void getPropertyInfo(int propertyIndex, Hashtable __table, m info) {
      info.a = "retailerShopId";
      info.e = Integer.class;
      info.b = "";
   }

   public void setProperty(int index, Object value) {
   }

}
