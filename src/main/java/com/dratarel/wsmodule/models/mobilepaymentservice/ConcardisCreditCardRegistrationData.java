/*
 * Holds six registration values, alias, cardBrand, cardNumber, cvc, expiryDate and customerName,
 * and maps them to and from the keyed object passed in as soapObject. The package-private
 * constructor fills each field from its key. getProperty, getPropertyCount and getPropertyInfo
 * expose the values as indexes 0 to 5 in one shared order. Five fields pass through as strings.
 * expiryDate is the only one converted: it is parsed by Helper.ConvertFromWebService on the way in
 * and formatted with Helper.ConvertForWebService on the way out.
 */
package com.dratarel.wsmodule.models.mobilepaymentservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.Helper;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

public class ConcardisCreditCardRegistrationData extends a_2 implements f, Serializable {

    private String alias;

    public String getAlias() {
    	return alias;
    }

    public void setAlias(String alias) {
    	this.alias = alias;
    }

    private String cardBrand;

    public String getCardBrand() {
    	return cardBrand;
    }

    public void setCardBrand(String cardBrand) {
    	this.cardBrand = cardBrand;
    }

    private String cardNumber;

    public String getCardNumber() {
    	return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
    	this.cardNumber = cardNumber;
    }

    private String cvc;

    public String getCvc() {
    	return cvc;
    }

    public void setCvc(String cvc) {
    	this.cvc = cvc;
    }

    private Date expiryDate;

    public Date getExpiryDate() {
    	return expiryDate;
    }

    public void setExpiryDate(Date expiryDate) {
    	this.expiryDate = expiryDate;
    }

    private String customerName;

    public String getCustomerName() {
    	return customerName;
    }

    public void setCustomerName(String customerName) {
    	this.customerName = customerName;
    }

    public ConcardisCreditCardRegistrationData() {
    }

    /**
     * A null soapObject leaves all six fields null. For each key, a value whose class is exactly o
     * is read through toString, and any other value must already have the field's own type.
     * Otherwise, or when obj.c is false for that key, the field stays null.
     */
    ConcardisCreditCardRegistrationData(Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
		if (soapObject == null) { return; }
        n obj = (n)soapObject;
            if (obj.c("alias")) {
        Object j0 = obj.a("alias");
        if (j0 != null && j0.getClass().equals(o.class)) {
            o j = (o) j0;
            if (j.toString() != null)
            {
                alias = j.toString();
            }
        }
        else if (j0 != null && j0 instanceof String)
        {
            alias = (String)j0;
        }
            }
            if (obj.c("cardBrand")) {
        Object j0 = obj.a("cardBrand");
        if (j0 != null && j0.getClass().equals(o.class)) {
            o j = (o) j0;
            if (j.toString() != null)
            {
                cardBrand = j.toString();
            }
        }
        else if (j0 != null && j0 instanceof String)
        {
            cardBrand = (String)j0;
        }
            }
            // The key here is "cardNo" while the field is cardNumber. getPropertyInfo uses
            // "cardNo" too, so a rename must change both places.
            if (obj.c("cardNo")) {
        Object j0 = obj.a("cardNo");
        if (j0 != null && j0.getClass().equals(o.class)) {
            o j = (o) j0;
            if (j.toString() != null)
            {
                cardNumber = j.toString();
            }
        }
        else if (j0 != null && j0 instanceof String)
        {
            cardNumber = (String)j0;
        }
            }
            if (obj.c("cvc")) {
        Object j0 = obj.a("cvc");
        if (j0 != null && j0.getClass().equals(o.class)) {
            o j = (o) j0;
            if (j.toString() != null)
            {
                cvc = j.toString();
            }
        }
        else if (j0 != null && j0 instanceof String)
        {
            cvc = (String)j0;
        }
            }
            // expiryDate is the one key whose text goes through Helper.ConvertFromWebService. Its
            // fallback accepts a Date, not a String, so a String value here leaves expiryDate
            // null.
            if (obj.c("expiryDate")) {
        Object j0 = obj.a("expiryDate");
        if (j0 != null && j0.getClass().equals(o.class)) {
            o j = (o) j0;
            if (j.toString() != null)
            {
                expiryDate = Helper.ConvertFromWebService(j.toString());
            }
        }
        else if (j0 != null && j0 instanceof Date)
        {
            expiryDate = (Date)j0;
        }
            }
            if (obj.c("customerName")) {
        Object j0 = obj.a("customerName");
        if (j0 != null && j0.getClass().equals(o.class)) {
            o j = (o) j0;
            if (j.toString() != null)
            {
                customerName = j.toString();
            }
        }
        else if (j0 != null && j0 instanceof String)
        {
            customerName = (String)j0;
        }
            }
        }
    @Override
    public Object getProperty(int arg0) {
        // The cases must follow the index order of getPropertyInfo: 0 alias, 1 cardBrand, 2
        // cardNo, 3 cvc, 4 expiryDate, 5 customerName. Null fields are returned as null, and any
        // index outside 0 to 5 also yields null.
        switch (arg0) {
            case 0:
                    return alias;

            case 1:
                    return cardBrand;

            case 2:
                    return cardNumber;

            case 3:
                    return cvc;

            // expiryDate is handed out as the result of Helper.ConvertForWebService with the
            // pattern "yyyy-MM-dd", not as the Date itself.
            case 4:
                    return Helper.ConvertForWebService(expiryDate, "yyyy-MM-dd");

            case 5:
                    return customerName;

        }
        return null;
    }
    @Override
    public int getPropertyCount() {
        return 6;
    }
	@Override
	public void setProperty(int arg0, Object arg1) {
	}
	@Override
	public void getPropertyInfo(int arg0, @SuppressWarnings("rawtypes") Hashtable arg1, m arg2) {
                        // Each case writes m.STRING_CLASS and the key the constructor reads. Other
                        // indexes leave arg2 unchanged.
                        switch (arg0) {
                            case 0:
                                    arg2.e = m.STRING_CLASS;
                                    arg2.a = "alias";
                                    arg2.b = "";
                                    break;

                            case 1:
                                    arg2.e = m.STRING_CLASS;
                                    arg2.a = "cardBrand";
                                    arg2.b = "";
                                    break;

                            case 2:
                                    arg2.e = m.STRING_CLASS;
                                    arg2.a = "cardNo";
                                    arg2.b = "";
                                    break;

                            case 3:
                                    arg2.e = m.STRING_CLASS;
                                    arg2.a = "cvc";
                                    arg2.b = "";
                                    break;

                            // Index 4 gets m.STRING_CLASS, which agrees with getProperty returning
                            // the formatted result rather than a Date.
                            case 4:
                                    arg2.e = m.STRING_CLASS;
                                    arg2.a = "expiryDate";
                                    arg2.b = "";
                                    break;

                            case 5:
                                    arg2.e = m.STRING_CLASS;
                                    arg2.a = "customerName";
                                    arg2.b = "";
                                    break;

							default:
								break;
							}
                    }
}
