/*
 * Models one loyalty card as nine nullable fields: id plus five Integer counts, two Boolean flags
 * and a LoyaltyCardRegistrationType. The two-argument constructor fills the fields from a received
 * object by looking each one up by name. getProperty, getPropertyInfo and getPropertyCount then
 * expose the same fields by index 0 to 8 in one fixed order. Those three methods must stay in
 * step: each index must name the same field in getProperty and getPropertyInfo, and the count must
 * equal the number of indexes handled. The public no-argument constructor and the setters build a
 * card locally instead.
 */
package com.dratarel.wsmodule.models.loyaltyservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.LoyaltyCardRegistrationType;

import java.io.Serializable;
import java.util.Hashtable;

@SuppressWarnings({"unchecked", "ConstantConditions"})
public class LoyaltyCard extends a_2 implements f, Serializable
{
    // Every field stays null until it is set, either by a setter or by the matching entry in the
    // received object; no field has a default value.
    private Integer id;
    private Integer couponsCount;
    private Integer newCouponsCount;
    private Integer giftCertificatesCount;
    private Integer newGiftCertificatesCount;
    private Integer pointsCount;
    private Boolean pointsBookingEnabled;
    private Boolean pointsAddingEnabled;
    // Read from, and declared under, the name "type" rather than the field's own name.
    private LoyaltyCardRegistrationType loyaltyCardRegistrationType;

    public LoyaltyCard()
    {

    }

    public Integer getId()
    {
        return this.id;
    }

    public Integer getCouponsCount()
    {
        return couponsCount;
    }

    public Integer getNewCouponsCount()
    {
        return newCouponsCount;
    }

    public Integer getGiftCertificatesCount()
    {
        return giftCertificatesCount;
    }

    public Integer getNewGiftCertificatesCount()
    {
        return newGiftCertificatesCount;
    }

    public Integer getPointsCount()
    {
        return pointsCount;
    }

    public void setId(Integer id)
    {
        this.id = id;
    }

    public void setCouponsCount(Integer couponsCount)
    {
        this.couponsCount = couponsCount;
    }

    public void setNewCouponsCount(Integer newCouponsCount)
    {
        this.newCouponsCount = newCouponsCount;
    }

    public void setGiftCertificatesCount(Integer giftCertificatesCount)
    {
        this.giftCertificatesCount = giftCertificatesCount;
    }

    public void setNewGiftCertificatesCount(Integer newGiftCertificatesCount)
    {
        this.newGiftCertificatesCount = newGiftCertificatesCount;
    }

    public void setPointsCount(Integer pointsCount)
    {
        this.pointsCount = pointsCount;
    }

    // Returns the Boolean object itself, so a caller that uses it directly as a condition gets a
    // NullPointerException when the flag was never set.
    public Boolean isPointsBookingEnabled()
    {
        return pointsBookingEnabled;
    }

    public void setPointsBookingEnabled(Boolean pointsBookingEnabled)
    {
        this.pointsBookingEnabled = pointsBookingEnabled;
    }

    public Boolean isPointsAddingEnabled()
    {
        return pointsAddingEnabled;
    }

    public void setPointsAddingEnabled(Boolean pointsAddingEnabled)
    {
        this.pointsAddingEnabled = pointsAddingEnabled;
    }

    public LoyaltyCardRegistrationType getLoyaltyCardRegistrationType()
    {
        return loyaltyCardRegistrationType;
    }

    public void setLoyaltyCardRegistrationType(LoyaltyCardRegistrationType loyaltyCardRegistrationType)
    {
        this.loyaltyCardRegistrationType = loyaltyCardRegistrationType;
    }

    // A null soapObject returns at once and leaves every field null; any other value must be
    // castable to n or a ClassCastException is thrown. Each field is read independently, so an
    // entry that is absent or of an unexpected type leaves only that field null while the others
    // are still read.
    LoyaltyCard(Object soapObject, ExtendedSoapSerializationEnvelope envelope)
    {
        if (soapObject == null)
            return;
        n object = (n) soapObject;

        // A field is read only when object.c returns true for its name; otherwise it keeps null.
        if (object.c("id"))
        {
            Object obj = object.a("id");
            // The class must equal o exactly, so a subclass of o skips this branch and, since
            // Integer is final and cannot be a subclass of o, is ignored. The text is parsed with
            // Integer.parseInt: "42" gives 42, while "4.5" or non-numeric text throws
            // NumberFormatException out of the constructor.
            if (obj != null && obj.getClass().equals(o.class))
            {
                o primitive = (o) obj;
                if (primitive.toString() != null)
                {
                    this.id = Integer.parseInt(primitive.toString());
                }
            }
            else if (obj != null && obj instanceof Integer)
            {
                // A value that is already an Integer is kept as is.
                this.id = (Integer) obj;
            }
        }
        // The remaining Integer counts follow the same pattern as id: text of an exact-class o
        // value goes through Integer.parseInt, an Integer is taken directly, and anything else is
        // ignored.
        if (object.c("couponsCount"))
        {
            Object obj = object.a("couponsCount");
            if (obj != null && obj.getClass().equals(o.class))
            {
                o primitive = (o) obj;
                if (primitive.toString() != null)
                {
                    this.couponsCount = Integer.parseInt(primitive.toString());
                }
            }
            else if (obj != null && obj instanceof Integer)
            {
                this.couponsCount = (Integer) obj;
            }
        }
        if (object.c("newCouponsCount"))
        {
            Object obj = object.a("newCouponsCount");
            if (obj != null && obj.getClass().equals(o.class))
            {
                o primitive = (o) obj;
                if (primitive.toString() != null)
                {
                    this.newCouponsCount = Integer.parseInt(primitive.toString());
                }
            }
            else if (obj != null && obj instanceof Integer)
            {
                this.newCouponsCount = (Integer) obj;
            }
        }
        if (object.c("giftCertificatesCount"))
        {
            Object obj = object.a("giftCertificatesCount");
            if (obj != null && obj.getClass().equals(o.class))
            {
                o primitive = (o) obj;
                if (primitive.toString() != null)
                {
                    this.giftCertificatesCount = Integer.parseInt(primitive.toString());
                }
            }
            else if (obj != null && obj instanceof Integer)
            {
                this.giftCertificatesCount = (Integer) obj;
            }
        }
        if (object.c("newGiftCertificatesCount"))
        {
            Object obj = object.a("newGiftCertificatesCount");
            if (obj != null && obj.getClass().equals(o.class))
            {
                o primitive = (o) obj;
                if (primitive.toString() != null)
                {
                    this.newGiftCertificatesCount = Integer.parseInt(primitive.toString());
                }
            }
            else if (obj != null && obj instanceof Integer)
            {
                this.newGiftCertificatesCount = (Integer) obj;
            }
        }
        if (object.c("pointsCount"))
        {
            Object obj = object.a("pointsCount");
            if (obj != null && obj.getClass().equals(o.class))
            {
                o primitive = (o) obj;
                if (primitive.toString() != null)
                {
                    this.pointsCount = Integer.parseInt(primitive.toString());
                }
            }
            else if (obj != null && obj instanceof Integer)
            {
                this.pointsCount = (Integer) obj;
            }
        }
        // The Boolean flags differ: their text goes through Boolean.valueOf, which gives true only
        // for "true" in any letter case. So "TRUE" gives true, while "1", "yes" or any other text
        // gives false rather than null or an error.
        if (object.c("pointsBookingEnabled"))
        {
            Object obj = object.a("pointsBookingEnabled");
            if (obj != null && obj.getClass().equals(o.class))
            {
                o primitive = (o) obj;
                if (primitive.toString() != null)
                {
                    this.pointsBookingEnabled = Boolean.valueOf(primitive.toString());
                }
            }
            else if (obj != null && obj instanceof Boolean)
            {
                this.pointsBookingEnabled = (Boolean) obj;
            }
        }
        // Same Boolean handling as pointsBookingEnabled.
        if (object.c("pointsAddingEnabled"))
        {
            Object obj = object.a("pointsAddingEnabled");
            if (obj != null && obj.getClass().equals(o.class))
            {
                o primitive = (o) obj;
                if (primitive.toString() != null)
                {
                    this.pointsAddingEnabled = Boolean.valueOf(primitive.toString());
                }
            }
            else if (obj != null && obj instanceof Boolean)
            {
                this.pointsAddingEnabled = (Boolean) obj;
            }
        }
        // The text is passed to LoyaltyCardRegistrationType.fromString, and a value that is
        // already a LoyaltyCardRegistrationType is kept as is.
        if (object.c("type"))
        {
            Object obj = object.a("type");
            if (obj != null && obj.getClass().equals(o.class))
            {
                o primitive = (o) obj;
                if (primitive.toString() != null)
                {
                    this.loyaltyCardRegistrationType = LoyaltyCardRegistrationType.fromString(primitive.toString());
                }
            }
            else if (obj != null && obj instanceof LoyaltyCardRegistrationType)
            {
                this.loyaltyCardRegistrationType = (LoyaltyCardRegistrationType) obj;
            }
        }
    }

    // Maps each index to a field in the order id, couponsCount, newCouponsCount,
    // giftCertificatesCount, newGiftCertificatesCount, pointsCount, pointsBookingEnabled,
    // pointsAddingEnabled, loyaltyCardRegistrationType. An unset field comes back as null, and so
    // does any index outside 0 to 8.
    @Override
    public Object getProperty(int index)
    {
        if (index == 0)
            return id;
        if (index == 1)
            return couponsCount;
        if (index == 2)
            return newCouponsCount;
        if (index == 3)
            return giftCertificatesCount;
        if (index == 4)
            return newGiftCertificatesCount;
        if (index == 5)
            return pointsCount;
        if (index == 6)
            return pointsBookingEnabled;
        if (index == 7)
            return pointsAddingEnabled;
        // Returns the enum object itself, while getPropertyInfo declares this index with
        // m.STRING_CLASS.
        if (index == 8)
            return loyaltyCardRegistrationType;
        return null;
    }

    // Must equal the highest index handled by getProperty and getPropertyInfo plus one, so adding
    // a field means raising it and extending both methods.
    @Override
    public int getPropertyCount()
    {
        return 9;
    }

    // Sets info.e, info.a and info.b for the given index in the same order as getProperty, with
    // info.a set to the same name string the constructor reads for that field. The if blocks are
    // independent, but at most one matches per call, and an index outside 0 to 8 leaves info
    // unchanged.
    @Override
    public void getPropertyInfo(int index, Hashtable properties, m info)
    {
        // Indexes 0 to 5 are all declared with m.INTEGER_CLASS, and indexes 6 and 7 with
        // m.BOOLEAN_CLASS.
        if (index == 0)
        {
            info.e = m.INTEGER_CLASS;
            info.a = "id";
            info.b = "";
        }
        if (index == 1)
        {
            info.e = m.INTEGER_CLASS;
            info.a = "couponsCount";
            info.b = "";
        }
        if (index == 2)
        {
            info.e = m.INTEGER_CLASS;
            info.a = "newCouponsCount";
            info.b = "";
        }
        if (index == 3)
        {
            info.e = m.INTEGER_CLASS;
            info.a = "giftCertificatesCount";
            info.b = "";
        }
        if (index == 4)
        {
            info.e = m.INTEGER_CLASS;
            info.a = "newGiftCertificatesCount";
            info.b = "";
        }
        if (index == 5)
        {
            info.e = m.INTEGER_CLASS;
            info.a = "pointsCount";
            info.b = "";
        }
        if (index == 6)
        {
            info.e = m.BOOLEAN_CLASS;
            info.a = "pointsBookingEnabled";
            info.b = "";
        }
        if (index == 7)
        {
            info.e = m.BOOLEAN_CLASS;
            info.a = "pointsAddingEnabled";
            info.b = "";
        }
        if (index == 8)
        {
            // the registration type is sent as its string name
            info.e = m.STRING_CLASS;
            info.a = "type";
            info.b = "";

        }
    }

    @Override
    public void setProperty(int index, Object value)
    {

    }

}
