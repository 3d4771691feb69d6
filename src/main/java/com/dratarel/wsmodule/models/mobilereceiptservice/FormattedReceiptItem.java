/*
 * Holds one formatted receipt line, made of a line type plus left and right text, read from a
 * response and exposed as three indexed properties. The package-private constructor reads
 * lineType, leftSide and rightSide by name, turning lineType text into an ItemLineType through
 * ItemLineType.fromString. getProperty and getPropertyInfo share the index order 0 lineType, 1
 * leftSide, 2 rightSide, and setProperty ignores its input.
 */
package com.dratarel.wsmodule.models.mobilereceiptservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class FormattedReceiptItem extends a_2 implements f, Serializable
{
    /**
     * Null when unset, when absent from the response, or when its text matches no ItemLineType
     * name.
     */
    private ItemLineType lineType; // string, the type of the item's line
    private String leftSide; // string
    private String rightSide; // string

    public ItemLineType getLineType()
    {
        return lineType;
    }

    public void setLineType(ItemLineType lineType)
    {
        this.lineType = lineType;
    }

    public String getLeftSide()
    {
        return leftSide;
    }

    public void setLeftSide(String leftSide)
    {
        this.leftSide = leftSide;
    }

    public String getRightSide()
    {
        return rightSide;
    }

    public void setRightSide(String rightSide)
    {
        this.rightSide = rightSide;
    }

    public FormattedReceiptItem()
    {

    }

    /**
     * Each of the three properties is set only when response.c returns true for its name; the
     * others stay null.
     */
    FormattedReceiptItem(Object partialResponse, ExtendedSoapSerializationEnvelope envelope)
    {
        if (partialResponse != null)
        {
            // Throws ClassCastException unless partialResponse is both an a_2 and an n.
            n response = (n) (a_2) partialResponse;

            if (response.c("lineType"))
            {
                Object fromResponse = response.a("lineType");
                if (fromResponse != null
                        && fromResponse.getClass().equals(o.class))
                {
                    o rsString = (o) fromResponse;
                    if (rsString.toString() != null) {
                        // Matching is exact, so "DISCOUNT" gives DISCOUNT, while "discount" or "1"
                        // give null and the field is set to null.
                        this.lineType = ItemLineType.fromString(rsString
                                .toString());
                    }
                }
                else if (fromResponse != null
                        && fromResponse instanceof ItemLineType)
                {
                    // Accepted when the value is already an ItemLineType; values of other types
                    // are ignored.
                    this.lineType = (ItemLineType) fromResponse;
                }
            }
            if (response.c("leftSide"))
            {
                Object fromResponse = response.a("leftSide");
                if (fromResponse != null
                        && fromResponse.getClass().equals(o.class))
                {
                    o rsString = (o) fromResponse;
                    if (rsString.toString() != null)
                    {
                        this.leftSide = rsString.toString();
                    }
                }
                else if (fromResponse != null
                        && fromResponse instanceof String)
                {
                    this.leftSide = (String) fromResponse;
                }
            }
            if (response.c("rightSide"))
            {
                Object fromResponse = response.a("rightSide");
                if (fromResponse != null
                        && fromResponse.getClass().equals(o.class))
                {
                    o rsString = (o) fromResponse;
                    if (rsString.toString() != null)
                    {
                        this.rightSide = rsString.toString();
                    }
                }
                else if (fromResponse != null
                        && fromResponse instanceof String)
                {
                    this.rightSide = (String) fromResponse;
                }
            }
        }
    }

    /**
     * Index 0 returns the enum itself, or null, while indexes 1 and 2 fall back to o.NullSkip when
     * their text is null; any other index returns null.
     */
    @Override
    public Object getProperty(int propertyIndex)
    {
        Object propertyValue = null;
        switch (propertyIndex)
        {
            case 0:
                propertyValue = lineType;
                break;
            case 1:
                propertyValue = leftSide != null ? leftSide : o.NullSkip;
                break;
            case 2:
                propertyValue = rightSide != null ? rightSide : o.NullSkip;
                break;
        }
        return propertyValue;
    }

    @Override
    public int getPropertyCount()
    {
        return 3;
    }

    /**
     * Each index from 0 to 2 gets STRING_CLASS, its name and an empty string; other indexes leave
     * info unchanged.
     */
    @Override
    public void getPropertyInfo(int index, Hashtable properties, m info)
    {
        switch (index)
        {
            case 0:
                info.e = m.STRING_CLASS;
                info.a = "lineType";
                info.b = "";
                break;
            case 1:
                info.e = m.STRING_CLASS;
                info.a = "leftSide";
                info.b = "";
                break;
            case 2:
                info.e = m.STRING_CLASS;
                info.a = "rightSide";
                info.b = "";
                break;

        }
    }

    /**
     * Ignores both arguments; fields change only through the setters or the constructor.
     */
    @Override
    public void setProperty(int index, Object value)
    {

    }

}
