/*
 * A shopping list with an id, a name, its items and a read flag. It is filled from a received
 * structure by the package-private constructor and written out as four indexed properties. The
 * constructor parses id, name and read from text or boxed values, and passes the items element to
 * ShoppingListItems, which builds one ShoppingListItem per child. getProperty and getPropertyInfo
 * agree on the order: id, name, items, read.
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

public class ShoppingList extends a_2 implements f, Serializable {

    private Integer id;

    private String name;

    private ShoppingListItems items;

    private Boolean read;

    public ShoppingList()
    {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ShoppingListItems getItems() {
        return items;
    }

    public void setItems(ShoppingListItems items) {
        this.items = items;
    }

    /**
     * read has only private accessors, so outside this class it is reached only through
     * getProperty index 3.
     */
    private Boolean getRead() {
        return read;
    }

    private void setRead(Boolean read) {
        this.read = read;
    }

    /**
     * Package-private, so only classes in this package can build a list from a received structure.
     * A null envelope leaves every field null.
     */
    ShoppingList(Object envelope, ExtendedSoapSerializationEnvelope rootMap)
    {
        if (envelope != null)
        {
            n soap = (n)(a_2)envelope;

            if (soap.c("id"))
            {
                Object idObj = soap.a("id");

                // Text such as "12" becomes 12, and non-numeric text throws NumberFormatException.
                // An Integer is used directly, and any other type leaves id null.
                if (idObj != null && idObj.getClass().equals(o.class))
                {
                    o j = (o)idObj;
                    if (j.toString() != null)
                    {
                        id = Integer.parseInt(j.toString());
                    }
                }
                else if (idObj != null && idObj instanceof Integer)
                {
                    id = (Integer)idObj;
                }
            }


            if (soap.c("name"))
            {
                Object nameObj = soap.a("name");

                // Text is taken from toString, and a String is used directly; any other type
                // leaves name null.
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


            if (soap.c("items"))
            {
                // items is built whenever the element exists. If its value is null,
                // ShoppingListItems ends up empty rather than null.
                Object itemsObj = soap.a("items");
                items = new ShoppingListItems(itemsObj,rootMap);
            }


            if (soap.c("read"))
            {
                Object readObj = soap.a("read");

                if (readObj != null && readObj.getClass().equals(o.class))
                {
                    o j = (o)readObj;
                    if (j.toString() != null)
                    {
                        // Only "true" in any letter case gives true, and every other text gives
                        // false.
                        read = Boolean.valueOf(j.toString());
                    }
                }
                else if (readObj != null && readObj instanceof Boolean)
                {
                    read = (Boolean)readObj;
                }
            }

        }
    }

    @Override
    public Object getProperty(int arg0)
    {
        // id and name are returned even when null, while items and read fall back to o.NullSkip
        // when they are unset.
        if(arg0==0){
            return id;
        }
        if(arg0==1){
            return name;
        }
        if(arg0==2){
            return items!=null?items:o.NullSkip;
        }
        if(arg0==3){
            return read!=null?read:o.NullSkip;
        }

        return null;
    }

    @Override
    public int getPropertyCount() {
        // Fixed at four slots, matching indexes 0 to 3 in getProperty and getPropertyInfo.
        return 4;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable arg1, m info)
    {
        if (index==0)
        {
            info.e= m.INTEGER_CLASS;
            info.a="id";
            info.b= "";
        }
        if (index==1)
        {
            info.e= m.STRING_CLASS;
            info.a="name";
            info.b= "";
        }
        if (index==2)
        {
            // items is described with m.VECTOR_CLASS, and ShoppingListItems supplies its own
            // per-entry description through its getPropertyInfo.
            info.e= m.VECTOR_CLASS;
            info.a="items";
            info.b= "";
        }
        if (index==3)
        {
            info.e= m.BOOLEAN_CLASS;
            info.a="read";
            info.b= "";
        }

    }


    public void setProperty(int index, Object arg1){
    }

}
