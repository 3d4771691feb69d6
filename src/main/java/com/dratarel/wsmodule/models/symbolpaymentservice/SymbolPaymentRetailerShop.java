/*
 * Holds a retail shop's details as 19 public fields: address and contact text, image ids, a
 * coordinate, a distance, capability and payment data, and two flags. These are filled from an
 * input object and read back by index. The constructor reads the fields by name in index order.
 * Text, integer, decimal and boolean fields are converted from o text or taken when they already
 * have their Java type. coordinate goes through envelope.get, and imageIds, capabilities and
 * paymentMethods are each built by their own constructor from the raw entry. getProperty,
 * getPropertyInfo and getPropertyCount must agree on indexes 0 to 18.
 */
package com.dratarel.wsmodule.models.symbolpaymentservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.Capabilities;
import com.dratarel.wsmodule.models.Coordinate;
import com.dratarel.wsmodule.models.ImageIds;
import com.dratarel.wsmodule.models.RetailerShopPaymentMethods;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Hashtable;

public class SymbolPaymentRetailerShop extends a_2 implements f, Serializable {

    /**
     * Every field starts null, and the constructor sets only those whose entries it finds and can
     * convert.
     */
    public Integer id;
    public String name;
    public String street;
    public String location;
    public String zip;
    public String phone;
    public String fax;
    public String www;
    public String openingHours;
    public String retailerShopGroup;
    public Integer logoImageId;
    public ImageIds imageIds;
    public String description;
    public Coordinate coordinate;
    /**
     * Held as a BigDecimal, but read from text and written back out as text.
     */
    public BigDecimal distance;
    public Capabilities capabilities;
    /**
     * These two flags stay null, not false, when their entries are missing.
     */
    public Boolean loyaltyEnabled;
    public Boolean paymentEnabled;
    public RetailerShopPaymentMethods paymentMethods;

    public SymbolPaymentRetailerShop() {
    }

    /**
     * A null soapObject leaves every field null. A malformed number inside an o entry throws
     * NumberFormatException, which aborts the constructor even for fields that were already read.
     */
    public SymbolPaymentRetailerShop(Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
        if (soapObject != null) {
            // The double cast requires the input to be both an a_2 and an n; anything else throws
            // ClassCastException before any field is set.
            n properties                = (n) (a_2) soapObject;
            Object value = null;
            // Each field is guarded separately, so an input carrying only id and name still yields
            // an object with just those two set and the rest null.
            if (properties.c("id")) {
                value = properties.a("id");
                // The exact-class test means a subclass of o skips conversion and is kept only if
                // it is already an Integer.
                if ((value != null) && (value.getClass().equals(o.class))) {
                    o primitive = (o) value;
                    if (primitive.toString() != null) {
                        // "17" parses to 17, while "17.0" or empty text throws
                        // NumberFormatException.
                        this.id = Integer.parseInt(primitive.toString());
                    }
                } else {
                    if ((value != null) && (value instanceof Integer)) {
                        this.id = (Integer) value;
                     }
                }
            }
            if (properties.c("name")) {
                value = properties.a("name");
                if ((value != null) && (value.getClass().equals(o.class))) {
                    o primitive = (o) value;
                    if (primitive.toString() != null) {
                        // Text fields copy toString unchanged. The same pattern repeats for street
                        // through description, and each field keeps its null default when the
                        // entry is absent or is neither an o nor a String.
                        this.name = primitive.toString();
                    }
                } else {
                    if ((value != null) && (value instanceof String)) {
                        this.name = (String) value;
                     }
                }
            }
            if (properties.c("street")) {
                value = properties.a("street");
                if ((value != null) && (value.getClass().equals(o.class))) {
                    o primitive = (o) value;
                    if (primitive.toString() != null) {
                        this.street = primitive.toString();
                    }
                } else {
                    if ((value != null) && (value instanceof String)) {
                        this.street = (String) value;
                     }
                }
            }
            if (properties.c("location")) {
                value = properties.a("location");
                if ((value != null) && (value.getClass().equals(o.class))) {
                    o primitive = (o) value;
                    if (primitive.toString() != null) {
                        this.location = primitive.toString();
                    }
                } else {
                    if ((value != null) && (value instanceof String)) {
                        this.location = (String) value;
                     }
                }
            }
            if (properties.c("zip")) {
                value = properties.a("zip");
                if ((value != null) && (value.getClass().equals(o.class))) {
                    o primitive = (o) value;
                    if (primitive.toString() != null) {
                        this.zip = primitive.toString();
                    }
                } else {
                    if ((value != null) && (value instanceof String)) {
                        this.zip = (String) value;
                     }
                }
            }
            if (properties.c("phone")) {
                value = properties.a("phone");
                if ((value != null) && (value.getClass().equals(o.class))) {
                    o primitive = (o) value;
                    if (primitive.toString() != null) {
                        this.phone = primitive.toString();
                    }
                } else {
                    if ((value != null) && (value instanceof String)) {
                        this.phone = (String) value;
                     }
                }
            }
            if (properties.c("fax")) {
                value = properties.a("fax");
                if ((value != null) && (value.getClass().equals(o.class))) {
                    o primitive = (o) value;
                    if (primitive.toString() != null) {
                        this.fax = primitive.toString();
                    }
                } else {
                    if ((value != null) && (value instanceof String)) {
                        this.fax = (String) value;
                     }
                }
            }
            if (properties.c("www")) {
                value = properties.a("www");
                if ((value != null) && (value.getClass().equals(o.class))) {
                    o primitive = (o) value;
                    if (primitive.toString() != null) {
                        this.www = primitive.toString();
                    }
                } else {
                    if ((value != null) && (value instanceof String)) {
                        this.www = (String) value;
                     }
                }
            }
            if (properties.c("openingHours")) {
                value = properties.a("openingHours");
                if ((value != null) && (value.getClass().equals(o.class))) {
                    o primitive = (o) value;
                    if (primitive.toString() != null) {
                        this.openingHours = primitive.toString();
                    }
                } else {
                    if ((value != null) && (value instanceof String)) {
                        this.openingHours = (String) value;
                     }
                }
            }
            if (properties.c("retailerShopGroup")) {
                value = properties.a("retailerShopGroup");
                if ((value != null) && (value.getClass().equals(o.class))) {
                    o primitive = (o) value;
                    if (primitive.toString() != null) {
                        this.retailerShopGroup = primitive.toString();
                    }
                } else {
                    if ((value != null) && (value instanceof String)) {
                        this.retailerShopGroup = (String) value;
                     }
                }
            }
            if (properties.c("logoImageId")) {
                value = properties.a("logoImageId");
                if ((value != null) && (value.getClass().equals(o.class))) {
                    o primitive = (o) value;
                    if (primitive.toString() != null) {
                        // Uses the same int parsing as id, so text like "12a" throws
                        // NumberFormatException.
                        this.logoImageId = Integer.parseInt(primitive.toString());
                    }
                } else {
                    if ((value != null) && (value instanceof Integer)) {
                        this.logoImageId = (Integer) value;
                     }
                }
            }
            if (properties.c("imageIds")) {
                value = properties.a("imageIds");
                // No null or type check comes first. Any present entry, even a null one, is passed
                // to the ImageIds constructor, and the field then holds a new object instead of
                // staying null.
                this.imageIds = new ImageIds(value, envelope);
            }
            if (properties.c("description")) {
                value = properties.a("description");
                if ((value != null) && (value.getClass().equals(o.class))) {
                    o primitive = (o) value;
                    if (primitive.toString() != null) {
                        this.description = primitive.toString();
                    }
                } else {
                    if ((value != null) && (value instanceof String)) {
                        this.description = (String) value;
                     }
                }
            }
            if (properties.c("coordinate")) {
                value = properties.a("coordinate");
                // The result of envelope.get is cast to Coordinate, so a result of another type
                // throws ClassCastException.
                this.coordinate = (Coordinate) envelope.get(value, Coordinate.class);
            }
            if (properties.c("distance")) {
                value = properties.a("distance");
                if ((value != null) && (value.getClass().equals(o.class))) {
                    o primitive = (o) value;
                    if (primitive.toString() != null) {
                        // The text's exact scale is kept: "1.250" becomes 1.250 with scale 3, and
                        // "1e3" becomes 1E+3.
                        this.distance = new BigDecimal(primitive.toString());
                    }
                } else {
                    if ((value != null) && (value instanceof BigDecimal)) {
                        this.distance = (BigDecimal) value;
                     }
                }
            }
            if (properties.c("capabilities")) {
                value = properties.a("capabilities");
                // Like imageIds, capabilities is constructed even when its entry is null.
                this.capabilities = new Capabilities(value, envelope);
            }
            if (properties.c("loyaltyEnabled")) {
                value = properties.a("loyaltyEnabled");
                if ((value != null) && (value.getClass().equals(o.class))) {
                    o primitive = (o) value;
                    if (primitive.toString() != null) {
                        // Boolean.valueOf is case-insensitive for "true", and every other text,
                        // including "1", yields false rather than an error.
                        this.loyaltyEnabled = Boolean.valueOf(primitive.toString());
                    }
                } else {
                    if ((value != null) && (value instanceof Boolean)) {
                        // Only o entries and Booleans are accepted, so a plain String "true" here
                        // is ignored and the flag stays null.
                        this.loyaltyEnabled = (Boolean) value;
                     }
                }
            }
            if (properties.c("paymentEnabled")) {
                value = properties.a("paymentEnabled");
                if ((value != null) && (value.getClass().equals(o.class))) {
                    o primitive = (o) value;
                    if (primitive.toString() != null) {
                        this.paymentEnabled = Boolean.valueOf(primitive.toString());
                    }
                } else {
                    if ((value != null) && (value instanceof Boolean)) {
                        this.paymentEnabled = (Boolean) value;
                     }
                }
            }
            if (properties.c("paymentMethods")) {
                value = properties.a("paymentMethods");
                // Built the same way as imageIds and capabilities: a present entry always replaces
                // the null default with an object, unless the RetailerShopPaymentMethods
                // constructor throws.
                this.paymentMethods = new RetailerShopPaymentMethods(value, envelope);
            }
        }
    }


    /**
     * Each index is tested in its own if rather than an else chain. For 0 to 18 exactly one test
     * matches, and any other index returns null.
     */
    @Override
    public Object getProperty(int index) {
        Object res = null;
        if (index == 0) {
            res = this.id;
        }
        if (index == 1) {
            res = this.name;
        }
        if (index == 2) {
            res = this.street;
        }
        if (index == 3) {
            res = this.location;
        }
        if (index == 4) {
            res = this.zip;
        }
        if (index == 5) {
            res = this.phone;
        }
        if (index == 6) {
            // Indexes 6, 7, 8, 11, 14, 15 and 18 return o.NullSkip when their field is null, while
            // the others return null itself. Changing this set changes what getProperty hands back
            // for unset fields.
            res = (this.fax != null) ? this.fax : o.NullSkip;
        }
        if (index == 7) {
            res = (this.www != null) ? this.www : o.NullSkip;
        }
        if (index == 8) {
            res = (this.openingHours != null) ? this.openingHours : o.NullSkip;
        }
        if (index == 9) {
            res = this.retailerShopGroup;
        }
        if (index == 10) {
            res = this.logoImageId;
        }
        if (index == 11) {
            res = (this.imageIds != null) ? this.imageIds : o.NullSkip;
        }
        if (index == 12) {
            res = this.description;
        }
        if (index == 13) {
            // coordinate is returned as the object itself, which getPropertyInfo declares as
            // Coordinate.class, and comes back null when unset.
            res = this.coordinate;
        }
        if (index == 14) {
            // Sent as text to match the STRING_CLASS declared for index 14; 1.250 goes out as
            // "1.250", and 1E+3 as "1E+3".
            res = (this.distance != null) ? this.distance.toString() : o.NullSkip;
        }
        if (index == 15) {
            res = (this.capabilities != null) ? this.capabilities : o.NullSkip;
        }
        if (index == 16) {
            res = this.loyaltyEnabled;
        }
        if (index == 17) {
            res = this.paymentEnabled;
        }
        if (index == 18) {
            res = (this.paymentMethods != null) ? this.paymentMethods : o.NullSkip;
        }
        return res;
    }

    @Override
    public int getPropertyCount() {
        // Must stay one more than the highest index that getProperty and getPropertyInfo handle.
        // Adding a field means updating those two, this count and the constructor together.
        return 19;
    }

    /**
     * For each index this assigns e a class constant, a the field's name and b an empty string. An
     * index outside 0 to 18 leaves info unchanged.
     */
    @Override
    public void getPropertyInfo(int index, Hashtable ns, m info) {
        if (index == 0) {
            info.e = m.INTEGER_CLASS;
            info.a   = "id";
            info.b   = "";
        }
        if (index == 1) {
            info.e = m.STRING_CLASS;
            info.a   = "name";
            info.b   = "";
        }
        if (index == 2) {
            info.e = m.STRING_CLASS;
            info.a   = "street";
            info.b   = "";
        }
        if (index == 3) {
            info.e = m.STRING_CLASS;
            info.a   = "location";
            info.b   = "";
        }
        if (index == 4) {
            info.e = m.STRING_CLASS;
            info.a   = "zip";
            info.b   = "";
        }
        if (index == 5) {
            info.e = m.STRING_CLASS;
            info.a   = "phone";
            info.b   = "";
        }
        if (index == 6) {
            info.e = m.STRING_CLASS;
            info.a   = "fax";
            info.b   = "";
        }
        if (index == 7) {
            info.e = m.STRING_CLASS;
            info.a   = "www";
            info.b   = "";
        }
        if (index == 8) {
            info.e = m.STRING_CLASS;
            info.a   = "openingHours";
            info.b   = "";
        }
        if (index == 9) {
            info.e = m.STRING_CLASS;
            info.a   = "retailerShopGroup";
            info.b   = "";
        }
        if (index == 10) {
            info.e = m.INTEGER_CLASS;
            info.a   = "logoImageId";
            info.b   = "";
        }
        if (index == 11) {
            // imageIds, capabilities and paymentMethods, at indexes 11, 15 and 18, are declared
            // with VECTOR_CLASS rather than their own classes. coordinate at index 13 instead
            // declares Coordinate.class.
            info.e = m.VECTOR_CLASS;
            info.a   = "imageIds";
            info.b   = "";
        }
        if (index == 12) {
            info.e = m.STRING_CLASS;
            info.a   = "description";
            info.b   = "";
        }
        if (index == 13) {
            info.e = Coordinate.class;
            info.a   = "coordinate";
            info.b   = "";
        }
        if (index == 14) {
            info.e = m.STRING_CLASS;
            info.a   = "distance";
            info.b   = "";
        }
        if (index == 15) {
            info.e = m.VECTOR_CLASS;
            info.a   = "capabilities";
            info.b   = "";
        }
        if (index == 16) {
            info.e = m.BOOLEAN_CLASS;
            info.a   = "loyaltyEnabled";
            info.b   = "";
        }
        if (index == 17) {
            info.e = m.BOOLEAN_CLASS;
            info.a   = "paymentEnabled";
            info.b   = "";
        }
        if (index == 18) {
            info.e = m.VECTOR_CLASS;
            info.a   = "paymentMethods";
            info.b   = "";
        }
    }

    /**
     * Ignores both arguments, so writing by index has no effect; the fields change only through
     * the constructor or by direct assignment.
     */
    @Override
    public void setProperty(int index, Object value) {}
}
