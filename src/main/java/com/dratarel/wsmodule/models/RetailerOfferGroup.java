/*
 * Carries an offer group's id, name, position, image id and description, and converts them to and
 * from the f property form. The constructor reads each field from a parsed n object by its name,
 * converting o values with toString or Integer.parseInt, so an entry's position in the input does
 * not matter. Serialization goes by index instead: getProperty, getPropertyInfo and
 * getPropertyCount share the order id, name, position, imageId, description (0 to 4). Adding or
 * moving a field therefore means editing all three the same way.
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

public class RetailerOfferGroup extends a_2 implements f, Serializable {

   
   private Integer id;
   private String name;
   private Integer position;
   private Integer imageId;
   private String description;

   public RetailerOfferGroup() {
   }

   public Integer getId() {
      return id;
   }

   public String getName() {
      return name;
   }

   public Integer getPosition() {
      return position;
   }

   public Integer getImageId() {
      return imageId;
   }
 
   public String getDescription() {
      return description;
   }

   public void setId(Integer id) {
      this.id = id;
   }

   public void setName(String name) {
      this.name = name;
   }

   public void setPosition(Integer position) {
      this.position = position;
   }

   public void setImageId(Integer imageId) {
      this.imageId = imageId;
   }

   public void setDescription(String description) {
      this.description = description;
   }


   /**
    * A null inObj gives an object with every field null. Only names for which inSoap.c returns
    * true are read. A value that is neither an o nor the field's own Java type is ignored, so that
    * field stays null.
    */
   RetailerOfferGroup(Object inObj, ExtendedSoapSerializationEnvelope __envelope) {

      if (inObj == null)
         return;

      n inSoap = (n) inObj;

      if (inSoap.c(
         "id"
      )) {
         Object __obj = inSoap.a(
            "id"
         );
         if (__obj != null && __obj.getClass().equals(o.class)) {
            o j = (o)__obj;
            // For o values the text is parsed, so "7" sets id to 7. A non-numeric text throws
            // NumberFormatException, which aborts the constructor with name, position, imageId and
            // description still unread.
            if (j.toString() != null)
              this.id = Integer.parseInt( j.toString() );
         } else if (__obj != null && __obj instanceof Integer){
             this.id = (Integer)__obj;
         }
      }

      if (inSoap.c(
         "name"
      )) {
         Object __obj = inSoap.a(
            "name"
         );
         if (__obj != null && __obj.getClass().equals(o.class)) {
            o j = (o)__obj;
            if (j.toString() != null)
              this.name =  j.toString() ;
         } else if (__obj != null && __obj instanceof String){
             this.name = (String)__obj;
         }
      }

      if (inSoap.c(
         "position"
      )) {
         Object __obj = inSoap.a(
            "position"
         );
         if (__obj != null && __obj.getClass().equals(o.class)) {
            o j = (o)__obj;
            if (j.toString() != null)
              this.position = Integer.parseInt( j.toString() );
         } else if (__obj != null && __obj instanceof Integer){
             this.position = (Integer)__obj;
         }
      }

      if (inSoap.c(
         "imageId"
      )) {
         Object __obj = inSoap.a(
            "imageId"
         );
         if (__obj != null && __obj.getClass().equals(o.class)) {
            o j = (o)__obj;
            if (j.toString() != null)
              this.imageId = Integer.parseInt( j.toString() );
         } else if (__obj != null && __obj instanceof Integer){
             this.imageId = (Integer)__obj;
         }
      }

      if (inSoap.c(
         "description"
      )) {
         Object __obj = inSoap.a(
            "description"
         );
         if (__obj != null && __obj.getClass().equals(o.class)) {
            o j = (o)__obj;
            if (j.toString() != null)
              this.description =  j.toString() ;
         } else if (__obj != null && __obj instanceof String){
             this.description = (String)__obj;
         }
      }

   }

   /**
    * Null id, name, position or imageId values are returned as null, but a null description at
    * index 4 is returned as o.NullSkip.
    */
   public Object getProperty(int propertyIndex) {

      if (propertyIndex == 0) {
         return 
            this.id;
      }

      if (propertyIndex == 1) {
         return 
            this.name;
      }

      if (propertyIndex == 2) {
         return 
            this.position;
      }

      if (propertyIndex == 3) {
         return 
            this.imageId;
      }

      if (propertyIndex == 4) {
         return 
             this.description != null ? 
            this.description 
                : o.NullSkip;
      }

      // Any index outside 0 to 4 returns null.
      return null;
   }

   public int getPropertyCount() {

      // Must equal the number of index branches in getProperty and getPropertyInfo.
      return 5;
   }

   /**
    * Each index sets info.e to a class constant, info.a to the field name and info.b to an empty
    * string. An index outside 0 to 4 leaves info untouched.
    */
   public void getPropertyInfo(int propertyIndex, Hashtable __table, m info) {

      if (propertyIndex == 0){
          info.e = m.INTEGER_CLASS;
          info.a = "id";
          info.b = "";
      }

      if (propertyIndex == 1){
          info.e = m.STRING_CLASS;
          info.a = "name";
          info.b = "";
      }

      if (propertyIndex == 2){
          info.e = m.INTEGER_CLASS;
          info.a = "position";
          info.b = "";
      }

      if (propertyIndex == 3){
          info.e = m.INTEGER_CLASS;
          info.a = "imageId";
          info.b = "";
      }

      if (propertyIndex == 4){
          info.e = m.STRING_CLASS;
          info.a = "description";
          info.b = "";
      }

   }

   public void setProperty(int index, Object value) {
   }


}
