/*
 * Holds a named capability with an optional description and a visibility flag. The package-private
 * constructor reads it from an n object, and it is written back by position: 0 name, 1
 * description, 2 visible.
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

public class Capability extends a_2
  implements f, Serializable
{
  private String name;
  private String description;
  private Boolean visible;

  public Capability()
  {
  }

  public String getName()
  {
    return this.name;
  }
  public String getDescription() {
    return this.description;
  }
  public Boolean isVisible() {
    return this.visible;
  }
  public void setName(String name) {
    this.name = name;
  }
  public void setDescription(String description) {
    this.description = description;
  }
  public void setVisible(Boolean visible) {
    this.visible = visible;
  }

  /**
   * A field is set only when soap.c returns true for its key and the entry is non-null. The value
   * comes either from the text of an entry whose exact class is o, or from an entry already of the
   * field's type; anything else leaves the field null.
   */
  Capability(Object soapObject, ExtendedSoapSerializationEnvelope __envelope) {
    if (soapObject != null) {
      n soap = (n)soapObject;
      if (soap.c("name")) {
        Object obj = soap.a("name");
        if ((obj != null) && (obj.getClass().equals(o.class))) {
          o j = (o)obj;
          if (j.toString() != null) {
            this.name = j.toString();
          }
          
        }
        else if ((obj != null) && ((obj instanceof String))) {
          this.name = ((String)obj);
        }
      }
      if (soap.c("description")) {
        Object obj = soap.a("description");
        if ((obj != null) && (obj.getClass().equals(o.class))) {
          o j = (o)obj;
          if (j.toString() != null) {
            this.description = j.toString();
          }
          
        }
        else if ((obj != null) && ((obj instanceof String))) {
          this.description = ((String)obj);
        }
      }
      if (soap.c("visible")) {
        Object obj = soap.a("visible");
        if ((obj != null) && (obj.getClass().equals(o.class))) {
          o j = (o)obj;
          if (j.toString() != null) {
            // Boolean.valueOf gives true only for the text "true" in any letter case, so "1" or
            // "yes" become false rather than failing.
            this.visible = Boolean.valueOf(j.toString());
          }
        }
        else if ((obj != null) && ((obj instanceof Boolean))) {
          this.visible = ((Boolean)obj);
        }
      }
    }
  }
  /**
   * Only description is swapped for o.NullSkip when null. Name and visible are returned as they
   * are, null included, and any index past 2 gives null.
   */
  public Object getProperty(int __index) {
    return __index == 0 ? this.name : __index == 1 ? this.description != null ? this.description : 
      o.NullSkip : __index == 2 ? this.visible : null;
  }
  public int getPropertyCount()

  {
    return 3;
  }
  /**
   * Declares name and description as STRING_CLASS and visible as BOOLEAN_CLASS, in the same order
   * as getProperty. Other indexes leave __info unchanged.
   */
  public void getPropertyInfo(int index, Hashtable __table, m __info) {
    if (index == 0) {
      __info.e = m.STRING_CLASS;
      __info.a = "name";
      __info.b = "";
    }
    if (index == 1) {
      __info.e = m.STRING_CLASS;
      __info.a = "description";
      __info.b = "";
    }
    if (index == 2) {
      __info.e = m.BOOLEAN_CLASS;
      __info.a = "visible";
      __info.b = "";
    }
  }
  public void setProperty(int arg0, Object arg1) {
  }
}
