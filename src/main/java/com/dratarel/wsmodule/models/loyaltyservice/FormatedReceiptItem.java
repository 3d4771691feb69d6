/*
 * Models one formatted receipt line as a line type plus left and right text. The package-private
 * constructor reads lineType, leftSide and rightSide from the incoming object. The three SOAP
 * methods expose the same fields at indexes 0 to 2 for sending. equals compares all three fields,
 * so two parsed lines can be matched by content.
 */
package com.dratarel.wsmodule.models.loyaltyservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

/**
 *  FormatedReceiptItem model for LoyaltyService.
 */
public class FormatedReceiptItem extends a_2 implements f, Serializable
{
    // Properties.
    private ItemLine lineType;
    private String leftSide;
    private String rightSide;

    // Methods.
    public FormatedReceiptItem() {}

    public ItemLine getLineType() { return this.lineType; }

    public String getLeftSide() { return this.leftSide; }

    public String getRightSide() { return this.rightSide; }

    public void setLineType(ItemLine lineType) { this.lineType = lineType; }

    public void setLeftSide(String leftSide) { this.leftSide = leftSide; }

    public void setRightSide(String rightSide) { this.rightSide = rightSide; }

    /**
     * Create FormatedReceiptItem by parsing Object (SoapObject).
     * @param obj   soap object to parse.
     * @param env   extended envelope for cast attributes.
     */
    @SuppressWarnings("ConstantConditions")
    FormatedReceiptItem(Object obj, ExtendedSoapSerializationEnvelope env)
    {
        // A null source leaves all three fields null.
        if (obj == null) { return; }

        n ks = (n)(a_2) obj;

        if (ks.c("lineType"))
        {
            Object attrRaw = ks.a("lineType");
            if (attrRaw != null && attrRaw.getClass().equals(o.class)) {
                o soap = (o)attrRaw;
                if (soap.toString() != null) {
                    // fromString matches only the exact names NORMAL, DISCOUNT and SEPARATOR.
                    // Other text, such as normal, sets lineType to null.
                    this.lineType = ItemLine.fromString(soap.toString());
                }
            } else if (attrRaw != null && attrRaw instanceof ItemLine) {
                this.lineType = (ItemLine) attrRaw;
            }
        }

        if (ks.c("leftSide"))
        {
            Object attrRaw = ks.a("leftSide");
            if (attrRaw != null && attrRaw.getClass().equals(o.class)) {
                o soap = (o)attrRaw;
                if (soap.toString() != null) {
                    this.leftSide = soap.toString();
                }
            } else if (attrRaw != null && attrRaw instanceof String) {
                this.leftSide = (String) attrRaw;
            }
        }

        if (ks.c("rightSide"))
        {
            Object attrRaw = ks.a("rightSide");
            if (attrRaw != null && attrRaw.getClass().equals(o.class)) {
                o soap = (o)attrRaw;
                if (soap.toString() != null) {
                    this.rightSide = soap.toString();
                }
            } else if (attrRaw != null && attrRaw instanceof String) {
                this.rightSide = (String) attrRaw;
            }
        }
    }

    @Override
    public Object getProperty(int paramInt)
    {
        if (paramInt == 0)
        {
            // The enum goes out as its constant name through toString, which fromString reads
            // back. DISCOUNT round-trips as the name DISCOUNT, not as its code 1.
            return (this.lineType != null) ? this.lineType.toString() : o.NullSkip;
        }
        if (paramInt == 1)
        {
            return (this.leftSide != null) ? this.leftSide : o.NullSkip;
        }
        if (paramInt == 2)
        {
            return (this.rightSide != null) ? this.rightSide : o.NullSkip;
        }
        else
        {
            return null;
        }
    }

    @Override
    public int getPropertyCount()
    {
        // Must match the three indexes handled by getProperty and getPropertyInfo.
        return 3;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable paramHashtable, m prop)
    {
        if (index == 0)
        {
            // lineType is declared as a string because getProperty sends the enum name, not the
            // constant.
            prop.e = m.STRING_CLASS;
            prop.a = "lineType";
            prop.b = "";
        }

        if (index == 1)
        {
            prop.e = m.STRING_CLASS;
            prop.a = "leftSide";
            prop.b = "";
        }

        if (index == 2)
        {
            prop.e = m.STRING_CLASS;
            prop.a = "rightSide";
            prop.b = "";
        }
    }

    @Override
    public void setProperty(int paramInt, Object paramObject)
    {

    }

    /**
     * Override equals method for compare two objects.
     * @param otherObj  object for compare.
     */
    @Override
    public boolean equals(Object otherObj)
    {
        if (this == otherObj)
        {
            return true;
        }
        // Comparing with getClass instead of instanceof means an instance of a subclass is never
        // equal to a plain FormatedReceiptItem.
        if ((otherObj == null) || getClass() != otherObj.getClass())
        {
            return false;
        }
        FormatedReceiptItem otherItem = (FormatedReceiptItem) otherObj;

        // lineType is compared with ==, which is exact for enum constants and also holds when both
        // are null. Each string matches when both are null or when equals holds. For example,
        // NORMAL, "A", null equals NORMAL, "A", null, but not NORMAL, "A", "".
        return (this.lineType == otherItem.lineType
                && ((this.leftSide != null) ? this.leftSide.equals(otherItem.leftSide) : otherItem.leftSide == null)
                && ((this.rightSide != null ) ? this.rightSide.equals(otherItem.rightSide) : otherItem.rightSide == null));
    }
}
