/*
 * Exception type for a service fault that carries a message and a list of identifiers. It can be
 * read from a parsed n object and written through the f property methods. The constructor fills
 * message by name and hands the "identifiers" entry to ServiceFaultIdentifiers, whose constructor
 * returns an empty list on null input. Index 0 is message and index 1 is identifiers in both
 * getProperty and getPropertyInfo.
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

public class ServiceFault extends Exception implements f, Serializable {


   /**
    * Separate from Throwable's detail message: both constructors call the no-argument super
    * constructor, so the inherited getMessage() does not return this field.
    */
   public String message;
   /**
    * Starts as an empty list, so a fault built without an "identifiers" entry still has a non-null
    * list.
    */
   public ServiceFaultIdentifiers identifiers = new ServiceFaultIdentifiers();

   public ServiceFault() {
   }

   public ServiceFault(Object inObj, ExtendedSoapSerializationEnvelope __envelope) {

      if (inObj == null)
         return;

      n inSoap = (n) inObj;

      if (inSoap.c(
         "message"
      )) {
         Object __obj = inSoap.a(
            "message"
         );
         if (__obj != null && __obj.getClass().equals(o.class)) {
            o j = (o)__obj;
            if (j.toString() != null)
              this.message =  j.toString() ;
         } else if (__obj != null && __obj instanceof String){
             this.message = (String)__obj;
         }
      }

      if (inSoap.c(
         "identifiers"
      )) {
         Object __obj = inSoap.a(
            "identifiers"
         );
         // If the entry is present but null, this still yields an empty list, because the
         // ServiceFaultIdentifiers constructor returns at once on null.
         this.identifiers =new ServiceFaultIdentifiers(
            __obj,
            __envelope);
      }

   }

   public Object getProperty(int propertyIndex) {

      if (propertyIndex == 0) {
         return 
            this.message;
      }

      // identifiers is null only when it has been set to null directly, and in that case
      // o.NullSkip is returned.
      if (propertyIndex == 1) {
         return 
             this.identifiers != null ? 
            this.identifiers 
                : o.NullSkip;
      }

      return null;
   }

   public int getPropertyCount() {

      return 2;
   }

   public void getPropertyInfo(int propertyIndex, Hashtable __table, m info) {

      if (propertyIndex == 0){
          info.e = m.STRING_CLASS;
          info.a = "message";
          info.b = "";
      }

      if (propertyIndex == 1){
          info.e = m.VECTOR_CLASS;
          info.a = "identifiers";
          info.b = "";
      }

   }

   public void setProperty(int index, Object value) {
   }

}
