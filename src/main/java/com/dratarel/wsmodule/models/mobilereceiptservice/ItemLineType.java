/*
 * Lists the three kinds of receipt line, each with a fixed integer code, and maps constant names
 * back to constants.
 */
package com.dratarel.wsmodule.models.mobilereceiptservice;

public enum ItemLineType
{
    NORMAL(0), DISCOUNT(1), SEPARATOR(2);

    private int code;

    private ItemLineType(int code)
    {
        this.code = code;
    }

    public int getCode()
    {
        return this.code;
    }

    /**
     * Compares text with each constant's name, which the default toString returns. "SEPARATOR"
     * gives SEPARATOR, while null, lowercase text or a code such as "2" give null.
     */
    public static ItemLineType fromString(String text)
    {
        if (NORMAL.toString().equals(text))
        {
            return NORMAL;
        }
        else if (DISCOUNT.toString().equals(text))
        {
            return DISCOUNT;
        }
        else if (SEPARATOR.toString().equals(text))
        {
            return SEPARATOR;
        }
        else
        {
            return null;
        }

    }
}
