/*
 * Holds a latitude and longitude as BigDecimal. The package-private constructor parses them from
 * an n object's text entries, and they are written back as strings at positions 0 and 1.
 */
package com.dratarel.wsmodule.models;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Hashtable;

public class Coordinate extends a_2
  implements f, Serializable
{
  private BigDecimal latitude;
  private BigDecimal longitude;

  public Coordinate()
  {
  }

  public BigDecimal getLatitude()
  {
    return this.latitude;
  }
  public BigDecimal getLongitude() {
    return this.longitude;
  }
  public void setLatitude(BigDecimal latitude) {
    this.latitude = latitude;
  }
  public void setLongitude(BigDecimal longitude) {
    this.longitude = longitude;
  }

  /**
   * Each coordinate is parsed with new BigDecimal from the o entry's text, keeping its exact
   * digits and scale, so "52.5200" stays at scale 4. Malformed text throws NumberFormatException
   * out of the constructor, and a field whose key is absent stays null.
   */
  Coordinate(Object soapObject, ExtendedSoapSerializationEnvelope __envelope) {
    if (soapObject != null) {
      n soap = (n)soapObject;
      if (soap.c("latitude")) {
        Object obj = soap.a("latitude");
        if ((obj != null) && (obj.getClass().equals(o.class))) {
          o j = (o)obj;
          if (j.toString() != null) {
            this.latitude = new BigDecimal(j.toString());
          }
        }
        else if ((obj != null) && ((obj instanceof BigDecimal))) {
          this.latitude = ((BigDecimal)obj);
        }
      }
      if (soap.c("longitude")) {
        Object obj = soap.a("longitude");
        if ((obj != null) && (obj.getClass().equals(o.class))) {
          o j = (o)obj;
          if (j.toString() != null) {
            this.longitude = new BigDecimal(j.toString());
          }
        }
        else if ((obj != null) && ((obj instanceof BigDecimal))) {
          this.longitude = ((BigDecimal)obj);
        }
      }
    }
  }
  /**
   * Both values go out as toString text to match the STRING_CLASS types declared in
   * getPropertyInfo, and a null one becomes o.NullSkip. BigDecimal.toString can switch to exponent
   * form, so 0.0000001 is sent as 1E-7. An index past 1 gives null.
   */
  public Object getProperty(int __index) {
    return __index == 0 ? this.latitude != null ? this.latitude.toString() : o.NullSkip : __index == 1 ? this.longitude != null ? this.longitude.toString() : o.NullSkip : null;
  }
  public int getPropertyCount()

  {
    return 2;
  }
  public void getPropertyInfo(int index, Hashtable __table, m __info) {
    if (index == 0) {
      __info.e = m.STRING_CLASS;
      __info.a = "latitude";
      __info.b = "";
    }
    if (index == 1) {
      __info.e = m.STRING_CLASS;
      __info.a = "longitude";
      __info.b = "";
    }
  }
  public void setProperty(int arg0, Object arg1) {
  }
}
