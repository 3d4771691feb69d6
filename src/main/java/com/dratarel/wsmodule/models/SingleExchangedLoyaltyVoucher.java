/*
 * Pairs a LoyaltyVoucher with the number of points used for it, and maps both to and from the f
 * property form. The constructor reads "loyaltyVoucher" by passing the raw entry and the envelope
 * to the LoyaltyVoucher constructor. It reads "usedPointsCount" by converting an o through
 * Integer.parseInt or by taking an Integer directly. getProperty and getPropertyInfo use index 0
 * for the voucher and index 1 for the count.
 */
package com.dratarel.wsmodule.models;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;

public class SingleExchangedLoyaltyVoucher extends a_2 implements f {

   private LoyaltyVoucher loyaltyVoucher;
   private Integer usedPointsCount;

   public SingleExchangedLoyaltyVoucher() {
   }

   public LoyaltyVoucher getLoyaltyVoucher() {
      return loyaltyVoucher;
   }
   public void setLoyaltyVoucher(LoyaltyVoucher loyaltyVoucher) {
       this.loyaltyVoucher = loyaltyVoucher;
   }

   public Integer getUsedPointsCount() {
      return usedPointsCount;
   }
   public void setUsedPointsCount(Integer usedPointsCount) {
       this.usedPointsCount = usedPointsCount;
   }

   /**
    * A null inObj leaves both fields null, and an entry whose name inSoap.c rejects leaves its
    * field null too.
    */
   public SingleExchangedLoyaltyVoucher(Object inObj, ExtendedSoapSerializationEnvelope __envelope) {

      if (inObj == null)
         return;

      n inSoap = (n) inObj;

      if (inSoap.c(
         "loyaltyVoucher"
      )) {
         Object __obj = inSoap.a(
            "loyaltyVoucher"
         );
         // The entry is passed on even when it is null, so in that case the content of
         // loyaltyVoucher depends on the LoyaltyVoucher constructor.
         loyaltyVoucher =new LoyaltyVoucher(
            __obj,
            __envelope);
      }

      if (inSoap.c(
         "usedPointsCount"
      )) {
         Object __obj = inSoap.a(
            "usedPointsCount"
         );
         if (__obj != null && __obj.getClass().equals(o.class)) {
            o j = (o)__obj;
            // Text "250" sets 250, while non-numeric text throws NumberFormatException out of the
            // constructor.
            if (j.toString() != null)
              this.usedPointsCount = Integer.parseInt( j.toString() );
         } else if (__obj != null && __obj instanceof Integer){
             this.usedPointsCount = (Integer)__obj;
         }
      }

   }


   /**
    * Both fields are returned as they are, null included, and any other index gives null.
    */
   public Object getProperty(int propertyIndex) {

      if (propertyIndex == 0) {
         return 
            this.loyaltyVoucher;
      }

      if (propertyIndex == 1) {
         return 
            this.usedPointsCount;
      }

      return null;
   }

   public int getPropertyCount() {

      return 2;
   }

   public void getPropertyInfo(int propertyIndex, Hashtable __table, m info) {

      if (propertyIndex == 0){
          // The nested voucher's own class is given here, not a class constant from m.
          info.e = LoyaltyVoucher.class;
          info.a = "loyaltyVoucher";
          info.b = "";
      }

      if (propertyIndex == 1){
          info.e = m.INTEGER_CLASS;
          info.a = "usedPointsCount";
          info.b = "";
      }

   }

   public void setProperty(int index, Object value) {
   }


}
