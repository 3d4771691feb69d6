/*
 * Holds one bonus program's descriptive fields plus a LoyaltyCard, filled either through setters
 * or by the package-private constructor that reads named entries from an n object. The same nine
 * fields are exposed by position through getProperty, getPropertyCount and getPropertyInfo, which
 * must keep one shared order: 0 id, 1 identifier, 2 name, 3 to 6 the four label strings, 7
 * logoImageId and 8 customerLoyaltyCard. The nested card is built by handing its raw entry to the
 * envelope, so the envelope must be non-null whenever that entry is present.
 */
package com.dratarel.wsmodule.models;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.loyaltyservice.LoyaltyCard;
import com.dratarel.wsmodule.models.loyaltyservice.LoyaltyProvider;

import java.io.Serializable;
import java.util.Hashtable;

public class BonusProgram extends a_2
  implements f, Serializable
{
  private Integer id;
  private LoyaltyProvider identifier;
  private String name;
  private String pointsName;
  private String couponsName;
  private String giftCertificatesName;
  private String newsName;
  private Integer logoImageId;
  private LoyaltyCard customerLoyaltyCard;
  
  public BonusProgram() {}
  
  public Integer getId()
  {
    return this.id;
  }
  
  public LoyaltyProvider getIdentifier() {
    return this.identifier;
  }
  
  public String getName() {
    return this.name;
  }
  
  public String getPointsName() {
    return this.pointsName;
  }
  
  public String getCouponsName() {
    return this.couponsName;
  }
  
  public String getGiftCertificatesName() {
    return this.giftCertificatesName;
  }
  
  public String getNewsName() {
    return this.newsName;
  }
  
  public Integer getLogoImageId() {
    return this.logoImageId;
  }
  
  public LoyaltyCard getCustomerLoyaltyCard() {
    return this.customerLoyaltyCard;
  }
  
  public void setId(Integer id)
  {
    this.id = id;
  }
  
  public void setIdentifier(LoyaltyProvider identifier) {
    this.identifier = identifier;
  }
  
  public void setName(String name) {
    this.name = name;
  }
  
  public void setPointsName(String pointsName) {
    this.pointsName = pointsName;
  }
  
  public void setCouponsName(String couponsName) {
    this.couponsName = couponsName;
  }
  
  public void setGiftCertificatesName(String giftCertificatesName) {
    this.giftCertificatesName = giftCertificatesName;
  }
  
  public void setNewsName(String newsName) {
    this.newsName = newsName;
  }
  
  public void setLogoImageId(Integer logoImageId) {
    this.logoImageId = logoImageId;
  }
  
  public void setCustomerLoyaltyCard(LoyaltyCard customerLoyaltyCard) {
    this.customerLoyaltyCard = customerLoyaltyCard;
  }
  
  /**
   * Each field is assigned only when soap.c returns true for its key and the entry is non-null;
   * otherwise it stays null. An entry whose exact class is o is converted from its toString text,
   * so an id of "42" becomes Integer 42, while non-numeric text makes Integer.parseInt throw
   * NumberFormatException and aborts the whole construction. A subclass of o fails the exact-class
   * test and falls through to the instanceof check, where a value already of the target type is
   * used directly and any other type is ignored.
   */
  BonusProgram(Object soapObject, ExtendedSoapSerializationEnvelope __envelope) {
    if (soapObject != null) {
      n soap = (n)soapObject;
      if (soap.c("id")) {
        Object obj = soap.a("id");
        if ((obj != null) && (obj.getClass().equals(o.class))) {
          o j = (o)obj;
          if (j.toString() != null) {
            this.id = Integer.valueOf(Integer.parseInt(j.toString()));
          }
        }
        else if ((obj != null) && ((obj instanceof Integer))) {
          this.id = ((Integer)obj);
        }
      }
      if (soap.c("identifier")) {
        Object obj = soap.a("identifier");
        if ((obj != null) && (obj.getClass().equals(o.class))) {
          o j = (o)obj;
          if (j.toString() != null) {
            // Whatever LoyaltyProvider.fromString returns for the text is stored unchanged.
            this.identifier = LoyaltyProvider.fromString(j.toString());
          }
        }
        else if ((obj != null) && ((obj instanceof LoyaltyProvider))) {
          this.identifier = ((LoyaltyProvider)obj);
        }
      }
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
      if (soap.c("pointsName")) {
        Object obj = soap.a("pointsName");
        if ((obj != null) && (obj.getClass().equals(o.class))) {
          o j = (o)obj;
          if (j.toString() != null) {
            this.pointsName = j.toString();
          }
          
        }
        else if ((obj != null) && ((obj instanceof String))) {
          this.pointsName = ((String)obj);
        }
      }
      if (soap.c("couponsName")) {
        Object obj = soap.a("couponsName");
        if ((obj != null) && (obj.getClass().equals(o.class))) {
          o j = (o)obj;
          if (j.toString() != null) {
            this.couponsName = j.toString();
          }
          
        }
        else if ((obj != null) && ((obj instanceof String))) {
          this.couponsName = ((String)obj);
        }
      }
      if (soap.c("giftCertificatesName")) {
        Object obj = soap.a("giftCertificatesName");
        if ((obj != null) && (obj.getClass().equals(o.class))) {
          o j = (o)obj;
          if (j.toString() != null) {
            this.giftCertificatesName = j.toString();
          }
          
        }
        else if ((obj != null) && ((obj instanceof String))) {
          this.giftCertificatesName = ((String)obj);
        }
      }
      if (soap.c("newsName")) {
        Object obj = soap.a("newsName");
        if ((obj != null) && (obj.getClass().equals(o.class))) {
          o j = (o)obj;
          if (j.toString() != null) {
            this.newsName = j.toString();
          }
          
        }
        else if ((obj != null) && ((obj instanceof String))) {
          this.newsName = ((String)obj);
        }
      }
      if (soap.c("logoImageId")) {
        Object obj = soap.a("logoImageId");
        if ((obj != null) && (obj.getClass().equals(o.class))) {
          o j = (o)obj;
          if (j.toString() != null) {
            this.logoImageId = Integer.valueOf(Integer.parseInt(j.toString()));
          }
        }
        else if ((obj != null) && ((obj instanceof Integer))) {
          this.logoImageId = ((Integer)obj);
        }
      }
      
      // Unlike the other fields, the card entry is not type-checked here. It is passed to
      // __envelope.get with LoyaltyCard.class and the result is cast, so a null __envelope throws
      // NullPointerException when this entry is present.
      if (soap.c("customerLoyaltyCard")) {
        Object j = soap.a("customerLoyaltyCard");
        
        this.customerLoyaltyCard = ((LoyaltyCard)__envelope.get(j, LoyaltyCard.class));
      }
    }
  }
  
  /**
   * Maps positions to values in the order used by getPropertyInfo. Positions 0, 2 and 8 are
   * returned even when null, whereas a null identifier or a null field at 3 to 7 yields o.NullSkip
   * instead. The identifier is sent as its toString text to match the STRING_CLASS declared for
   * it, and any index outside 0 to 8 gives null.
   */
  public Object getProperty(int __index) {
    return __index == 0 ? this.id : __index == 1 ? this.identifier != null ? this.identifier.toString() : o.NullSkip : __index == 2 ? this.name : __index == 3 ? this.pointsName != null ? this.pointsName : o.NullSkip : __index == 4 ? this.couponsName != null ? this.couponsName : o.NullSkip : __index == 5 ? this.giftCertificatesName != null ? this.giftCertificatesName : o.NullSkip : __index == 6 ? this.newsName != null ? this.newsName : o.NullSkip : __index == 7 ? this.logoImageId != null ? this.logoImageId : o.NullSkip : __index == 8 ? this.customerLoyaltyCard : null;
  }
  
  /**
   * Must equal the number of positions handled by getProperty and getPropertyInfo. Raising it
   * without adding a case there yields null values and leaves __info untouched.
   */
  public int getPropertyCount()
  {
    return 9;
  }
  
  /**
   * For one position, sets e to the class, a to the entry name and b to an empty string. The names
   * match the keys the constructor reads, and an index outside 0 to 8 leaves __info unchanged.
   */
  public void getPropertyInfo(int index, Hashtable __table, m __info) {
    if (index == 0) {
      __info.e = m.INTEGER_CLASS;
      __info.a = "id";
      __info.b = "";
    }
    if (index == 1) {
      __info.e = m.STRING_CLASS;
      __info.a = "identifier";
      __info.b = "";
    }
    if (index == 2) {
      __info.e = m.STRING_CLASS;
      __info.a = "name";
      __info.b = "";
    }
    if (index == 3) {
      __info.e = m.STRING_CLASS;
      __info.a = "pointsName";
      __info.b = "";
    }
    if (index == 4) {
      __info.e = m.STRING_CLASS;
      __info.a = "couponsName";
      __info.b = "";
    }
    if (index == 5) {
      __info.e = m.STRING_CLASS;
      __info.a = "giftCertificatesName";
      __info.b = "";
    }
    if (index == 6) {
      __info.e = m.STRING_CLASS;
      __info.a = "newsName";
      __info.b = "";
    }
    if (index == 7) {
      __info.e = m.INTEGER_CLASS;
      __info.a = "logoImageId";
      __info.b = "";
    }
    if (index == 8) {
      __info.e = LoyaltyCard.class;
      __info.a = "customerLoyaltyCard";
      __info.b = "";
    }
  }
  
  /**
   * Ignores both arguments, so positional writes have no effect; values change only through the
   * setters or the constructor.
   */
  public void setProperty(int arg0, Object arg1) {}
}
