/*
 * Holds an account number and a bank number as two string properties. They are set either through
 * the setters or by the package-private constructor, which reads them by name from an incoming n
 * object. They are then exposed again by index through getProperty and getPropertyInfo. Index 0 is
 * accountNumber and index 1 is bankNumber in both switches, so the two switches and the count of 2
 * in getPropertyCount must be changed together.
 */
package com.dratarel.wsmodule.models.mobilepaymentservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;

public class NumeralBankAccountIdentifier extends a_2
    implements f, Serializable {

    private String accountNumber;
    private String bankNumber;
    
    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }


    public NumeralBankAccountIdentifier() {
    }

    /**
     * Each field is copied only when c reports its name. A value of type o is taken through
     * toString, a plain String is taken as is, and null or any other type leaves the field null. A
     * null object leaves both fields null.
     */
    NumeralBankAccountIdentifier(Object object,
                                 ExtendedSoapSerializationEnvelope envelope) {
        if (object != null) {
            n soapObject = (n)object;
            if (soapObject.c("accountNumber")) {
                Object obj = soapObject.a("accountNumber");
                // The exact class match means a subclass of o fails this test, falls to the String
                // check and is then ignored.
                if (obj != null && obj.getClass().equals(o.class))
                {
                    o j_obj = (o)obj;
                    if (j_obj.toString() != null) {
                        this.accountNumber = j_obj.toString();
                    }
                }
                else if (obj != null && obj instanceof java.lang.String) {
                    this.accountNumber = (java.lang.String)obj;
                }
            }
            if (soapObject.c("bankNumber")) {
                Object obj = soapObject.a("bankNumber");
                if (obj != null && obj.getClass().equals(o.class))
                {
                    o j_obj = (o)obj;
                    if (j_obj.toString() != null) {
                        this.bankNumber = j_obj.toString();
                    }
                }
                else if (obj != null && obj instanceof java.lang.String) {
                    this.bankNumber = (java.lang.String)obj;
                }
            }
        }
    }

    /* A method to get the property with the given index
     * @param propertyIndex the index
     */
    public java.lang.Object getProperty(int propertyIndex) {
        switch(propertyIndex){
            case 0:
                {
                    return this.accountNumber;
                }
            case 1:
                {
                    return this.bankNumber;
                }
            default:{
                break;}
        }
        // Any index other than 0 and 1 returns null instead of throwing.
        return null;
    }

    public int getPropertyCount() {
        return 2;
    }

    public void setProperty(int propertyIndex, java.lang.Object val) {
    }

    public void getPropertyInfo(int propertyIndex, java.util.Hashtable arg1,
                                m propertyInfo) {
        // Fills e with the string type, a with the property name and b with an empty string. An
        // index outside 0 to 1 leaves propertyInfo untouched.
        switch(propertyIndex){
            case 0:
                {
                    propertyInfo.e = m.STRING_CLASS;
                    propertyInfo.a = "accountNumber";
                    propertyInfo.b = "";
                    break;}
            case 1:
                {
                    propertyInfo.e = m.STRING_CLASS;
                    propertyInfo.a = "bankNumber";
                    propertyInfo.b = "";
                    break;}
            default:
                break;
        }
    }
}
