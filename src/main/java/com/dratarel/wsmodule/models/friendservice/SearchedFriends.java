/*
 * One page of friend results: a count and a Users list. The two-argument constructor fills both
 * from an n reply and keeps count at 0 and users empty when those elements are absent. The
 * property methods expose them in a fixed order: count at index 0, users at index 1.
 */
package com.dratarel.wsmodule.models.friendservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class SearchedFriends extends a_2 implements f, Serializable {

    public Integer count = 0;
    public Users users = new Users();

    public SearchedFriends() {
    }

    public SearchedFriends(Object obj, ExtendedSoapSerializationEnvelope envelope) {
        if (obj == null) {
            return;
        }
        n soapObject = (n) obj;
        if (soapObject.c("count")) {
            Object value = soapObject.a("count");
            if (value != null && value.getClass().equals(o.class)) {
                o primitive = (o) value;
                if (primitive.toString() != null) {
                    // Text goes through Integer.parseInt, so "12" gives 12, and non-numeric text
                    // throws NumberFormatException out of the constructor.
                    count = Integer.parseInt(primitive.toString());
                }
            } else if (value != null && value instanceof Integer) {
                count = (Integer) value;
            }
        }
        if (soapObject.c("users")) {
            Object value = soapObject.a("users");
            // users is replaced only when the element is present, and Users keeps just the entries
            // it can convert.
            users = new Users(value, envelope);
        }
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Users getUsers() {
        return users;
    }

    public void setUsers(Users users) {
        this.users = users;
    }

    @Override
	public Object getProperty(int arg0) {
        switch (arg0) {
            case 0:
                return count;
            case 1:
                return users != null ? users : o.NullSkip;
        }
        // Indexes outside 0 to 1 return null, and getPropertyInfo likewise leaves arg2 untouched
        // for them.
        return null;
    }

    @Override
	public int getPropertyCount() {
        return 2;
    }

    @Override
	public void getPropertyInfo(int arg0, Hashtable arg1,
            m arg2) {
        switch (arg0) {
            case 0:
                arg2.e = c.b.a.m.INTEGER_CLASS;
                arg2.a = "count";
                arg2.b = "";
                break;
            case 1:
                // users is declared as VECTOR_CLASS, matching Users being a Vector.
                arg2.e = c.b.a.m.VECTOR_CLASS;
                arg2.a = "users";
                arg2.b = "";
                break;
        }
    }

    @Override
	public void setProperty(int arg0, Object arg1) {
    }
}
