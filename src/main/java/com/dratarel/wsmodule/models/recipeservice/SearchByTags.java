/*
 * Holds a tag search: a list of tags, shop ids, a limit, an offset and a country id. The Object
 * constructor casts its input to n and reads each field only when c(name) returns true for it; o
 * values are converted through their text. getPropertyCount, getProperty and getPropertyInfo then
 * expose the same data by index, with the four scalar fields at slots 0 to 3 and one slot per tag
 * from 4 upward. Those three methods must agree on that layout, so a new field needs matching
 * changes in all three.
 */
package com.dratarel.wsmodule.models.recipeservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.ShopIds;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

public class SearchByTags extends a_2 implements f, Serializable {

    /**
     * Stays null after the no-argument constructor and after parsing input for which c("tag") is
     * false. getPropertyCount and getProperty call size() on it, so it must be set before either
     * is used.
     */
    private ArrayList<String> tag;
    private ShopIds shops;
    private Integer limit;
    private Integer offset;
    private String countryId;

    public SearchByTags() {
    }

    public SearchByTags(Object in, ExtendedSoapSerializationEnvelope ex) {
        if ((in != null)) {
            n soapObject = (n) in;
            if (soapObject.c("tag")) {
                // The bound is the input's getPropertyCount() rather than a tag count, so every
                // index is fetched and the name check below keeps only the tag entries.
                int sizeTag = soapObject.getPropertyCount();
                this.tag = new ArrayList<>();
                // collect every child element named "tag"
                for (int j = 0; j < sizeTag; j++) {
                    // A fresh m for each index keeps one child's name and value from carrying over
                    // into the next check.
                    m info = new m();
                    soapObject.a(j, info);
                    // Entries whose h() is null are dropped rather than added to the list as null
                    // strings.
                    if (info.h() != null && info.a.equals("tag")) {
                        String value = info.h().toString();
                        this.tag.add(value);
                    }
                }
            }
            if (soapObject.c("shops")) {
                Object value = soapObject.a("shops");
                // The raw value is handed to the ShopIds constructor, together with the same
                // envelope.
                this.shops = new ShopIds(value, ex);
            }
            if (soapObject.c("limit")) {
                Object value = soapObject.a("limit");
                // limit may arrive as an o, which is parsed from its text ("20" gives 20), or
                // already as an Integer. Any other type leaves limit null, and non-numeric text
                // makes Integer.parseInt throw NumberFormatException out of the constructor.
                if (value != null && value.getClass().equals(o.class)) {
                    o primitive = (o) value;
                    if (primitive.toString() != null)
                        this.limit = Integer.parseInt(primitive.toString());
                } else if (value != null && value instanceof Integer) {
                    this.limit = (Integer) value;
                }
            }
            if (soapObject.c("offset")) {
                Object value = soapObject.a("offset");
                // offset follows the same o-or-Integer rule as limit.
                if (value != null && value.getClass().equals(o.class)) {
                    o primitive = (o) value;
                    if (primitive.toString() != null)
                        this.offset = Integer.parseInt(primitive.toString());
                } else if (value != null && value instanceof Integer) {
                    this.offset = (Integer) value;
                }
            }
            if (soapObject.c("countryId")) {
                Object value = soapObject.a("countryId");
                // countryId keeps the o's text unchanged, or takes a String as is.
                if (value != null && value.getClass().equals(o.class)) {
                    o primitive = (o) value;
                    if (primitive.toString() != null)
                        this.countryId = primitive.toString();
                } else if (value != null && value instanceof String) {
                    this.countryId = (String) value;
                }
            }
        }
    }

    public ArrayList<String> getTag() {
        return tag;
    }

    public void setTag(ArrayList<String> name) {
        this.tag = name;
    }

    public ShopIds getShops() {
        return shops;
    }

    public void setShops(ShopIds shops) {
        this.shops = shops;
    }

    public Integer getLimit() {
        return this.limit;
    }

    public void setLimit(Integer value) {
        this.limit = value;
    }

    public Integer getOffset() {
        return this.offset;
    }

    public void setOffset(Integer value) {
        this.offset = value;
    }

    public String getCountryId() {
        return this.countryId;
    }

    public void setCountryId(String value) {
        this.countryId = value;
    }

    @Override
    public Object getProperty(int index) {
        // Slots 0 to 3 return o.NullSkip in place of a null field, and slots from 4 map to
        // tag[index - 4]. With two tags, index 5 gives the second tag and index 6 falls through to
        // null.
        if (index == 0)
            return this.shops != null ? this.shops : o.NullSkip;
        else if (index == 1)
            return this.limit != null ? this.limit : o.NullSkip;
        else if (index == 2)
            return this.offset != null ? this.offset : o.NullSkip;
        else if (index == 3)
            return this.countryId != null ? this.countryId : o.NullSkip;
        else if (index >= 4 && index < this.tag.size() + 4)
            return this.tag.get(index - 4);
        else
            return null;
    }

    @Override
    public int getPropertyCount() {
        // Four fixed fields plus one per tag, so three tags give 7.
        return 4 + this.tag.size();
    }


    @Override
    public void getPropertyInfo(int index, Hashtable properties, m info) {
        // Indexes 0 to 3 match the slots in getProperty. Every index from 4 gets the name tag, so
        // all tags share one repeated element name.
        if (index == 0) {
            info.e = m.VECTOR_CLASS;
            info.a = "shops";
            info.b = "";
        }
        if (index == 1) {
            info.e = m.INTEGER_CLASS;
            info.a = "limit";
            info.b = "";
        }
        if (index == 2) {
            info.e = m.INTEGER_CLASS;
            info.a = "offset";
            info.b = "";
        }
        if (index == 3) {
            info.e = m.STRING_CLASS;
            info.a = "countryId";
            info.b = "";
        }
        if (index >= 4 && index <= this.tag.size() + 4) {
            info.e = m.STRING_CLASS;
            info.a = "tag";
            info.b = "";
        }

    }

    /**
     * Left empty: values enter only through the constructors and the setters.
     */
    @Override
    public void setProperty(int index, Object values) {

    }
}
