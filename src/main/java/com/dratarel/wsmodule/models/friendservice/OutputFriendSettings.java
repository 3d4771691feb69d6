/*
 * Reply-side friend settings: the superclass's properties plus one gender property appended after
 * them. The two-argument constructor lets the superclass read its part first, then reads gender
 * from the n it is given. getPropertyCount, getProperty and getPropertyInfo all place gender at
 * index super.getPropertyCount().
 */
package com.dratarel.wsmodule.models.friendservice;

import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.Gender;

import java.io.Serializable;
import java.util.Hashtable;

public class OutputFriendSettings extends AbstractJAXBFriendSettings implements f, Serializable {

    public Gender gender;

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public OutputFriendSettings() {
    }

    public OutputFriendSettings(Object obj, ExtendedSoapSerializationEnvelope envelope) {
        super(obj, envelope);
        if (obj == null) {
            return;
        }
        n soapObject = (n) obj;
        // gender may arrive as an o, parsed by its text through Gender.fromString, or already as a
        // Gender; a missing element or any other value type leaves gender null.
        if (soapObject.c("gender")) {
            Object value = soapObject.a("gender");
            if (value != null && value.getClass().equals(o.class)) {
                o primitive = (o) value;
                if (primitive.toString() != null) {
                    gender = Gender.fromString(primitive.toString());
                }
            } else if (value != null && value instanceof Gender) {
                gender = (Gender) value;
            }
        }
    }

    @Override
	public Object getProperty(int arg0) {
        int superIndexStart = super.getPropertyCount();
        // own property follows the inherited ones
        if (arg0 == superIndexStart) {
            // Sent as its text, or o.NullSkip when unset.
            return gender != null ? gender.toString() : o.NullSkip;
        }
        return super.getProperty(arg0);
    }

    @Override
	public int getPropertyCount() {
        // For example, with 3 inherited properties, indices 0 to 2 go to the superclass and index
        // 3 is gender, for a count of 4.
        return 1 + super.getPropertyCount();
    }

    @Override
	public void getPropertyInfo(int arg0, Hashtable arg1,
            m arg2) {
        int superIndexStart = super.getPropertyCount();
        if (arg0 == superIndexStart) {
            arg2.e = c.b.a.m.STRING_CLASS;
            arg2.a = "gender";
            arg2.b = "";
        }
        super.getPropertyInfo(arg0, arg1, arg2);
    }

    @Override
	public void setProperty(int arg0, Object arg1) {
    }

}
