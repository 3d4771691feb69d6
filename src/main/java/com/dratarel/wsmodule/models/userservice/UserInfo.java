/*
 * Holds a user's contact and address details and moves them between this object and a SOAP
 * property list. The package-private constructor copies each named value out of a response object.
 * It accepts either an o wrapper, which it reads through toString, or a value that already has the
 * right type. For sending, getPropertyCount, getProperty and getPropertyInfo describe the same ten
 * fields under the same indexes 0 to 9, so the three must change together. The getters and setters
 * give plain access to the same fields, which start as null.
 */
package com.dratarel.wsmodule.models.userservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.Helper;
import com.dratarel.wsmodule.models.Title;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

public class UserInfo extends a_2 implements f, Serializable {

    /**
     * Leaves all ten fields null, so an object built here and sent unchanged yields null for
     * indexes 0, 2 and 3 and o.NullSkip for the other seven.
     */
    public UserInfo() {
    }

    public String getEmail() {
        return email;
    }

    public Title getTitle() {
        return title;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getAddressStreet() {
        return addressStreet;
    }

    public String getAddressStreetNumber() {
        return addressStreetNumber;
    }

    public String getCity() {
        return city;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setTitle(Title title) {
        this.title = title;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setAddressStreet(String addressStreet) {
        this.addressStreet = addressStreet;
    }

    public void setAddressStreetNumber(String addressStreetNumber) {
        this.addressStreetNumber = addressStreetNumber;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    /**
     * The declaration order matches the property indexes: email is 0, title is 1, and so on down
     * to birthday at 9.
     */
    private String email;
    /**
     * Kept as a Title value, but read from text through Title.fromString and written back out in
     * its toString form.
     */
    private Title title;//Title
    private String firstName;
    private String lastName;
    private String addressStreet;
    private String addressStreetNumber;
    private String city;
    private String postalCode;
    private String countryCode;
    private Date birthday;

    // Reads the fields from a SOAP response object.
    UserInfo(Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
        // A null response object leaves every field at null instead of failing.
        if (soapObject != null) {
            // Any other non-null object type makes this cast throw ClassCastException.
            n raw = (n) soapObject;
            // Each of the ten blocks below follows one pattern: test the name with raw.c, fetch
            // the value with raw.a, and set the field only when the value has one of two accepted
            // shapes; otherwise the field stays null.
            if (raw.c("email")) {
                Object j = raw.a("email");
                // The test compares the exact class, so a value of a subclass of o fails it and
                // falls through to the instanceof check below.
                if (j != null && j.getClass().equals(o.class)) {
                    o j2 = (o) j;
                    // If toString returns null, email keeps its old value rather than being set to
                    // null.
                    if (j2.toString() != null) {
                        this.email = j2.toString();
                    }
                } else if (j != null && j instanceof String){
                    this.email = (String) j;
                }
            }
            if (raw.c("title")) {
                Object j = raw.a("title");
                if (j != null && j.getClass().equals(o.class)) {
                    o j2 = (o) j;
                    if (j2.toString() != null) {
                        // The text goes through Title.fromString, so whatever that method returns
                        // for unknown text is what ends up in title.
                        this.title = Title.fromString(j2.toString());
                    }
                } else if (j != null && j instanceof Title){
                    this.title = (Title) j;
                }
            }
            if (raw.c("firstName")) {
                Object j = raw.a("firstName");
                if (j != null && j.getClass().equals(o.class)) {
                    o j2 = (o) j;
                    if (j2.toString() != null) {
                        this.firstName = j2.toString();
                    }
                } else if (j != null && j instanceof String){
                    this.firstName = (String) j;
                }
            }
            if (raw.c("lastName")) {
                Object j = raw.a("lastName");
                if (j != null && j.getClass().equals(o.class)) {
                    o j2 = (o) j;
                    if (j2.toString() != null) {
                        this.lastName = j2.toString();
                    }
                } else if (j != null && j instanceof String){
                    this.lastName = (String) j;
                }
            }
            if (raw.c("addressStreet")) {
                Object j = raw.a("addressStreet");
                if (j != null && j.getClass().equals(o.class)) {
                    o j2 = (o) j;
                    if (j2.toString() != null) {
                        this.addressStreet = j2.toString();
                    }
                } else if (j != null && j instanceof String){
                    this.addressStreet = (String) j;
                }
            }
            if (raw.c("addressStreetNumber")) {
                Object j = raw.a("addressStreetNumber");
                if (j != null && j.getClass().equals(o.class)) {
                    o j2 = (o) j;
                    if (j2.toString() != null) {
                        this.addressStreetNumber = j2.toString();
                    }
                } else if (j != null && j instanceof String){
                    this.addressStreetNumber = (String) j;
                }
            }
            if (raw.c("city")) {
                Object j = raw.a("city");
                // For example, an o value whose text reads "Berlin" passes the exact class test
                // and sets city to "Berlin". The same text delivered as a String reaches the
                // branch below and gives the same result.
                if (j != null && j.getClass().equals(o.class)) {
                    o j2 = (o) j;
                    if (j2.toString() != null) {
                        this.city = j2.toString();
                    }
                } else if (j != null && j instanceof String){
                    this.city = (String) j;
                }
            }
            if (raw.c("postalCode")) {
                Object j = raw.a("postalCode");
                if (j != null && j.getClass().equals(o.class)) {
                    o j2 = (o) j;
                    if (j2.toString() != null) {
                        this.postalCode = j2.toString();
                    }
                } else if (j != null && j instanceof String){
                    this.postalCode = (String) j;
                }
            }
            if (raw.c("countryCode")) {
                Object j = raw.a("countryCode");
                if (j != null && j.getClass().equals(o.class)) {
                    o j2 = (o) j;
                    if (j2.toString() != null) {
                        this.countryCode = j2.toString();
                    }
                } else if (j != null && j instanceof String){
                    this.countryCode = (String) j;
                }
            }
            if (raw.c("birthday")) {
                Object j = raw.a("birthday");
                if (j != null && j.getClass().equals(o.class)) {
                    o j2 = (o) j;
                    if (j2.toString() != null) {
                        // Birthday text is parsed by Helper.ConvertFromWebService. Apart from
                        // title, this is the only field converted from text into a type other than
                        // String.
                        this.birthday = Helper.ConvertFromWebService(j2.toString());
                    }
                } else if (j != null && j instanceof Date){
                    this.birthday = (Date) j;
                }
            }
        }
    }

    @Override
    public Object getProperty(int index) {
        // The index order matches getPropertyInfo. Email, firstName and lastName come back as they
        // are, null included, while every other field gives o.NullSkip when null; title is
        // returned as its toString text, not as the Title object.
        if (index == 0) return this.email;
        else if (index == 1) return this.title == null ? o.NullSkip : this.title.toString();
        else if (index == 2) return this.firstName;
        else if (index == 3) return this.lastName;
        else if (index == 4) return this.addressStreet == null ? o.NullSkip : this.addressStreet;
        else if (index == 5) return this.addressStreetNumber == null ? o.NullSkip : this.addressStreetNumber;
        else if (index == 6) return this.city == null ? o.NullSkip : this.city;
        else if (index == 7) return this.postalCode == null ? o.NullSkip : this.postalCode;
        else if (index == 8) return this.countryCode == null ? o.NullSkip : this.countryCode;
        else if (index == 9) return this.birthday == null ? o.NullSkip : this.birthday;
        // Any index outside 0 to 9, including a negative one, falls through to null.
        return null;
    }

    @Override
    public int getPropertyCount() {
        // Must equal the number of indexes that getProperty and getPropertyInfo handle. Raising it
        // without adding branches there would give null values and untouched info for the new
        // index.
        return 10;
    }

    @Override
    public void setProperty(int index, Object value) {
    }

    @Override
    public void getPropertyInfo(int index, Hashtable table, m info) {
        // Each index has its own if with no else, so an index outside 0 to 9 leaves info exactly
        // as it was passed in. info.a receives the same key text that the constructor reads.
        if (index == 0) {
            info.e = m.STRING_CLASS;
            info.a = "email";
            info.b = "";
        }
        if (index == 1) {
            info.e = m.STRING_CLASS;
            info.a = "title";
            info.b = "";
        }
        if (index == 2) {
            info.e = m.STRING_CLASS;
            info.a = "firstName";
            info.b = "";
        }
        if (index == 3) {
            info.e = m.STRING_CLASS;
            info.a = "lastName";
            info.b = "";
        }
        if (index == 4) {
            info.e = m.STRING_CLASS;
            info.a = "addressStreet";
            info.b = "";
        }
        if (index == 5) {
            info.e = m.STRING_CLASS;
            info.a = "addressStreetNumber";
            info.b = "";
        }
        if (index == 6) {
            info.e = m.STRING_CLASS;
            info.a = "city";
            info.b = "";
        }
        if (index == 7) {
            info.e = m.STRING_CLASS;
            info.a = "postalCode";
            info.b = "";
        }
        if (index == 8) {
            info.e = m.STRING_CLASS;
            info.a = "countryCode";
            info.b = "";
        }
        if (index == 9) {
            info.e = m.STRING_CLASS;
            info.a = "birthday";
            info.b = "";
        }
    }
}
