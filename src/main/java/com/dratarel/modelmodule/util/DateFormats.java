/*
 * Each constant wraps one German-locale SimpleDateFormat built from its pattern, and format, parse
 * and getFormatter all use that one instance.
 */
package com.dratarel.modelmodule.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public enum DateFormats
{    
    ddMMyyyy("dd.MM.yyyy"),
    ddMM("dd.MM."),
    yyyy("yyyy"),
    ddMMMMyyyyHHmm("dd. MMMM yyyy, HH:mm"),
    ddMMyyyyHHmm("dd.MM.yyyy, HH:mm"),
    ddMMyyHHmm("dd.MM.yy HH:mm"),
    HHmm("HH:mm");

    private final SimpleDateFormat formatter;

    DateFormats(String pattern)
    {
        this.formatter = new SimpleDateFormat(pattern, Locale.GERMAN);
    }

    public String format(Date date)
    {
        return this.formatter.format(date);
    }

    public Date parse(String string) throws ParseException
    {
        return this.formatter.parse(string);
    }      
    
    /**
     * Returning the shared instance means any setting changed on it applies to every later format
     * and parse of that constant.
     */
    public SimpleDateFormat getFormatter()
    {
        return this.formatter;
    }

}
