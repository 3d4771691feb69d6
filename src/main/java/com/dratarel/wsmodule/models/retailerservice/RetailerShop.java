/*
 * Holds one shop, read from an n and written back through the f methods. The constructor pulls
 * each simple field through value(), which gives null unless c holds for the name, and then
 * converts it with toText or toInteger. The coordinate goes through the envelope, while
 * capabilities and paymentMethods are built by their own reading constructors. getProperty,
 * getPropertyCount and getPropertyInfo all index by the 14 positions of NAMES, so a new field
 * needs an entry in NAMES, the values array and the types array at the same position.
 */
package com.dratarel.wsmodule.models.retailerservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.Capabilities;
import com.dratarel.wsmodule.models.Coordinate;
import com.dratarel.wsmodule.models.RetailerShopPaymentMethods;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * A shop of a retailer: address, contact, opening hours, position, distance from the searched
 * point, capabilities and payment methods. Reading goes by element name; writing by index 0..13,
 * the same order in getProperty and getPropertyInfo.
 */
public class RetailerShop extends a_2 implements f, Serializable {

    /**
     * Element names by write index: position 0 is "id" and position 11 is "distance".
     * getPropertyCount returns this array's length.
     */
    private static final String[] NAMES = {"id", "name", "street", "zipCode", "location",
            "countryAlpha2", "subsidiaryCountryId", "phone", "www", "openingHours", "coordinate",
            "distance", "capabilities", "paymentMethods"};

    private Integer id;
    private String name;
    private String street;
    private String zipCode;
    private String location;
    private String countryAlpha2;
    private Integer subsidiaryCountryId;
    private String phone;
    private String www;
    private String openingHours;
    private Coordinate coordinate;
    private Double distance;
    private Capabilities capabilities;
    private RetailerShopPaymentMethods paymentMethods;

    public RetailerShop() {
    }

    /**
     * A null soapObject leaves every field null, and so does an absent or nil element.
     */
    public RetailerShop(Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
        if (soapObject == null)
            return;
        n soap = (n) soapObject;
        // id and subsidiaryCountryId go through toInteger, so an o holding " 42 " becomes 42 after
        // trimming, while non-numeric text throws NumberFormatException out of the constructor.
        this.id = toInteger(value(soap, "id"));
        this.name = toText(value(soap, "name"));
        this.street = toText(value(soap, "street"));
        this.zipCode = toText(value(soap, "zipCode"));
        this.location = toText(value(soap, "location"));
        this.countryAlpha2 = toText(value(soap, "countryAlpha2"));
        this.subsidiaryCountryId = toInteger(value(soap, "subsidiaryCountryId"));
        this.phone = toText(value(soap, "phone"));
        this.www = toText(value(soap, "www"));
        this.openingHours = toText(value(soap, "openingHours"));
        // Set only when the c check passes; the raw value goes to envelope.get together with
        // Coordinate.class.
        if (soap.c("coordinate"))
            this.coordinate = (Coordinate) envelope.get(soap.a("coordinate"), Coordinate.class);
        Object distanceValue = value(soap, "distance");
        // A Number is taken directly (an Integer 3 becomes 3.0); any other non-null value is
        // parsed from its text, so "1.25" gives 1.25 and unparsable text throws
        // NumberFormatException.
        if (distanceValue instanceof Number)
            this.distance = ((Number) distanceValue).doubleValue();
        else if (distanceValue != null)
            this.distance = Double.valueOf(distanceValue.toString());
        // Both stay null when their check fails, rather than becoming empty lists.
        if (soap.c("capabilities"))
            this.capabilities = new Capabilities(soap.a("capabilities"), envelope);
        if (soap.c("paymentMethods"))
            this.paymentMethods = new RetailerShopPaymentMethods(soap.a("paymentMethods"), envelope);
    }

    private static Object value(n soap, String name) {
        // Returns null without calling a when c fails for the name; each simple field's null
        // default rests on this.
        return soap.c(name) ? soap.a(name) : null;
    }

    private static String toText(Object value) {
        // Only an o or a String yields text; a number or any other type gives null rather than its
        // toString().
        return value instanceof o || value instanceof String ? value.toString() : null;
    }

    private static Integer toInteger(Object value) {
        if (value instanceof Integer)
            return (Integer) value;
        // An Integer passes through unchanged and an o is trimmed and parsed; anything else,
        // including a String, gives null.
        return value instanceof o ? Integer.valueOf(value.toString().trim()) : null;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStreet() {
        return street;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getLocation() {
        return location;
    }

    public String getCountryAlpha2() {
        return countryAlpha2;
    }

    public Integer getSubsidiaryCountryId() {
        return subsidiaryCountryId;
    }

    public String getPhone() {
        return phone;
    }

    public String getWww() {
        return www;
    }

    public String getOpeningHours() {
        return openingHours;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    /** Kilometres from the point the shops were searched around, null when not searched by position. */
    public Double getDistance() {
        return distance;
    }

    public Capabilities getCapabilities() {
        return capabilities;
    }

    public RetailerShopPaymentMethods getPaymentMethods() {
        return paymentMethods;
    }

    /** Unset values are left out (o.NullSkip). */
    @Override
    public Object getProperty(int index) {
        Object[] values = {id, name, street, zipCode, location, countryAlpha2, subsidiaryCountryId,
                phone, www, openingHours, coordinate, distance, capabilities, paymentMethods};
        // An index below 0 or above 13 also gives o.NullSkip instead of throwing.
        return index < 0 || index >= values.length || values[index] == null ? o.NullSkip : values[index];
    }

    @Override
    public int getPropertyCount() {
        return NAMES.length;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, m info) {
        // Must stay aligned with NAMES: capabilities and paymentMethods are given as
        // m.VECTOR_CLASS, coordinate as Coordinate.class and distance as Double.class.
        Class[] types = {m.INTEGER_CLASS, m.STRING_CLASS, m.STRING_CLASS, m.STRING_CLASS,
                m.STRING_CLASS, m.STRING_CLASS, m.INTEGER_CLASS, m.STRING_CLASS, m.STRING_CLASS,
                m.STRING_CLASS, Coordinate.class, Double.class, m.VECTOR_CLASS, m.VECTOR_CLASS};
        // Out-of-range indexes leave info unchanged.
        if (index >= 0 && index < NAMES.length) {
            info.e = types[index];
            info.a = NAMES[index];
            info.b = "";
        }
    }

    @Override
    public void setProperty(int index, Object value) {
    }
}
