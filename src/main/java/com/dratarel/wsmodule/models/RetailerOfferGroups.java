/*
 * Lists RetailerOfferGroup items and presents them to the f property interface as a sequence, each
 * element indexed by its list position. The constructor walks every child of a parsed n object and
 * turns each a_2 child into a RetailerOfferGroup through the envelope's get method. Null children
 * and children of other types are skipped.
 */
package com.dratarel.wsmodule.models;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class RetailerOfferGroups extends Vector<RetailerOfferGroup> implements f {

   public RetailerOfferGroups() {
   }

   RetailerOfferGroups(Object inObj, ExtendedSoapSerializationEnvelope __envelope) {

      if (inObj == null)
         return;

      n inSoap = (n) inObj;
      int size = inSoap.getPropertyCount();

      for (int i0=0;i0<size;i0++) {
         Object obj = inSoap.getProperty(i0);
         if (obj != null && obj instanceof a_2) {
            // A null __envelope throws NullPointerException here as soon as any child is an a_2.
            this.add((RetailerOfferGroup) __envelope.get((a_2)inSoap.getProperty(i0), RetailerOfferGroup.class));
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

   /**
    * Every index gets the same info, so propertyIndex is not checked.
    */
   public void getPropertyInfo(int propertyIndex, Hashtable __table, m info) {
      info.a = "retailerOfferGroup";
      info.e = RetailerOfferGroup.class;
      info.b = "";
   }

   public void setProperty(int index, Object value) {
   }

}
