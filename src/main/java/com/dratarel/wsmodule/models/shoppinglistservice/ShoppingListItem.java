/*
 * A single list entry with a name and a checked flag, read from a received structure and written
 * back as two indexed properties. The constructor accepts each field either as text or as an
 * already typed String or Boolean. The property methods put name at index 0 and the flag at index
 * 1 under the element name "checked".
 */
package com.dratarel.wsmodule.models.shoppinglistservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class ShoppingListItem extends a_2 implements f, Serializable {


    private String name;

    /**
     * Read from and written to the element "checked", not "isChecked".
     */
    private Boolean isChecked;

    public ShoppingListItem()
    {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean isChecked() {
        return isChecked;
    }

    public void setChecked(Boolean checked) {
        isChecked = checked;
    }

    /**
     * A null envelope leaves both fields null, and a missing element leaves its field null.
     */
    public ShoppingListItem(Object envelope, ExtendedSoapSerializationEnvelope rootMap)
    {
        if (envelope != null)
        {
            n soap = (n)(a_2)envelope;

            if (soap.c("name"))
            {
                Object nameObj = soap.a("name");

                // Text comes from toString, and a String is used as it is; any other type leaves
                // name null.
                if (nameObj != null && nameObj.getClass().equals(o.class))
                {
                    o j = (o)nameObj;
                    if (j.toString() != null)
                    {
                        name = j.toString();
                    }
                }
                else if (nameObj != null && nameObj instanceof String)
                {
                    name = (String)nameObj;
                }
            }


            if (soap.c("checked"))
            {
                Object isCheckedObj = soap.a("checked");

                // Boolean.valueOf yields true only for "true" in any letter case, so "1" becomes
                // false.
                if (isCheckedObj != null && isCheckedObj.getClass().equals(o.class))
                {
                    o j = (o)isCheckedObj;
                    if (j.toString() != null)
                    {
                        isChecked = Boolean.valueOf(j.toString());
                    }
                }
                else if (isCheckedObj != null && isCheckedObj instanceof Boolean)
                {
                    isChecked = (Boolean)isCheckedObj;
                }
            }

        }
    }

    @Override
    public Object getProperty(int arg0)
    {
        if(arg0==0){
            return name;
        }
        if(arg0==1){
            // A null isChecked is returned as null, not replaced by o.NullSkip as some list fields
            // are.
            return isChecked;
        }

        return null;
    }

    @Override
    public int getPropertyCount() {
        // Always two slots, matching the two indexes handled in getProperty and getPropertyInfo.
        return 2;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable arg1, m info)
    {
        if (index==0)
        {
            info.e= m.STRING_CLASS;
            info.a="name";
            info.b= "";
        }
        if (index==1)
        {
            info.e= m.BOOLEAN_CLASS;
            info.a="checked";
            info.b= "";
        }

    }


    public void setProperty(int index, Object arg1){
    }

}
