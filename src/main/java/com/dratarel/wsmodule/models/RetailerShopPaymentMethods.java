/*
 * Reads payment methods from the a_2 children of a parsed n object by passing each child's
 * toString text to PaymentMethod.fromString. The resulting list is presented as repeated
 * "paymentMethod" properties. Null children and children that are not a_2 are skipped.
 */
package com.dratarel.wsmodule.models;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class RetailerShopPaymentMethods extends Vector<PaymentMethod> implements f {

   public RetailerShopPaymentMethods() {
   }

   public RetailerShopPaymentMethods(Object inObj, ExtendedSoapSerializationEnvelope __envelope) {

      if (inObj == null)
         return;

      n inSoap = (n) inObj;
      int size = inSoap.getPropertyCount();

      for (int i0=0;i0<size;i0++) {
         Object obj = inSoap.getProperty(i0);

         if (obj != null && obj instanceof a_2)
         {
            // The result of PaymentMethod.fromString is added without a null check, so one element
            // is added for every a_2 child.
            this.add(PaymentMethod.fromString(inSoap.getProperty(i0).toString()));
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
      info.a = "paymentMethod";
      info.e = PaymentMethod.class;
      info.b = "";
   }

   public void setProperty(int index, Object value) {
   }


}
