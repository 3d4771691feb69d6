/*
 * Holds a retailer country id and a two-letter country code, and exposes them through the f
 * property methods with countryAlpha2 at index 0 and retailerCountryId at index 1. The
 * package-private constructor fills the fields from a parsed n object by looking up the strings
 * "countryAlpha2" and "retailerCountryId", so entry order there is irrelevant. getProperty,
 * getPropertyInfo and getPropertyCount must agree on the same two indexes.
 */
package com.dratarel.wsmodule.models;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class RetailerCountryForShopsRequest extends a_2 implements f, Serializable {

   /**
    * Exposed through getId and setId rather than under its own name, and serialized at index 1.
    */
   private Integer  retailerCountryId;
   private String countryAlpha2;

   public Integer getId() {
      return retailerCountryId;
   }
   public String getCountryAlpha2() {
      return countryAlpha2;
   }

   public void setId(Integer retailerCountryId) {
      this.retailerCountryId = retailerCountryId;
   }

   public void setCountryAlpha2(String countryAlpha2) {
      this.countryAlpha2 = countryAlpha2;
   }

   public RetailerCountryForShopsRequest() {
   }

   /**
    * A null inObj leaves both fields null. Each field is set only when inSoap.c returns true for
    * its name. An o value is converted through toString, a plain String or Integer is taken as is,
    * and any other type leaves the field unchanged.
    */
   RetailerCountryForShopsRequest(Object inObj, ExtendedSoapSerializationEnvelope __envelope) {

      if (inObj == null)
         return;

      n inSoap = (n) inObj;

      if (inSoap.c(
         "countryAlpha2"
      )) {
         Object __obj = inSoap.a(
            "countryAlpha2"
         );
         if (__obj != null && __obj.getClass().equals(o.class)) {
            o j = (o)__obj;
            if (j.toString() != null)
              this.countryAlpha2 =  j.toString() ;
         } else if (__obj != null && __obj instanceof String){
             this.countryAlpha2 = (String)__obj;
         }
      }

      if (inSoap.c(
         "retailerCountryId"
      )) {
         Object __obj = inSoap.a(
            "retailerCountryId"
         );
         if (__obj != null && __obj.getClass().equals(o.class)) {
            o j = (o)__obj;
            // Text "12" gives 12, while a non-numeric text such as "12a" makes Integer.parseInt
            // throw NumberFormatException out of the constructor.
            if (j.toString() != null)
              this.retailerCountryId = Integer.parseInt( j.toString() );
         } else if (__obj != null && __obj instanceof Integer){
             this.retailerCountryId = (Integer)__obj;
         }
      }

   }


   public Object getProperty(int propertyIndex) {

      // A null code is returned as o.NullSkip instead of null, whereas retailerCountryId at index
      // 1 is returned even when null; any index other than 0 or 1 yields null.
      if (propertyIndex == 0) {
         return 
             this.countryAlpha2 != null ? 
            this.countryAlpha2 
                : o.NullSkip;
      }

      if (propertyIndex == 1) {
         return 
             this.retailerCountryId;
      }

      return null;
   }

   public int getPropertyCount() {

      return 2;
   }

   public void getPropertyInfo(int propertyIndex, Hashtable __table, m info) {

      if (propertyIndex == 0){
          info.e = m.STRING_CLASS;
          info.a = "countryAlpha2";
          info.b = "";
      }

      if (propertyIndex == 1){
          info.e = m.INTEGER_CLASS;
          info.a = "retailerCountryId";
          info.b = "";
      }

   }

   public void setProperty(int index, Object value) {
   }


}
