/*
 * Holds six optional text values of a contact (addr, contact, email, im, phone, www) and moves
 * them between a keyed incoming object and an indexed view. The two-argument constructor reads
 * each value by its key. getProperty, getPropertyInfo and getPropertyCount expose the same six
 * values by index 0 to 5 in one fixed order. A field stays null when its key is absent, or when
 * its value is neither of exact class o nor a String.
 */
package com.dratarel.wsmodule.models.contactlistservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class Fields extends a_2 implements f, Serializable {
	public String addr;
	public String contact;
	public String email;
	public String im;
	public String phone;
	public String www;

	/**
	 * Leaves every field null, so getProperty returns o.NullSkip for each index 0 to 5.
	 */
	public Fields() {
	}

	/**
	 * A null argument yields the same all-null object as the no-argument constructor; any other
	 * argument must cast to n, or a ClassCastException is thrown.
	 */
	public Fields(Object obj, ExtendedSoapSerializationEnvelope env) {
		if (obj == null) {
			return;
		}
		n soapObject = (n) ((a_2) obj);
		// Each key is tested with c before a is read, so an absent key leaves its field null; the
		// six blocks below differ only in key and target field.
		if (soapObject.c("addr")) {
			Object slaveObject = soapObject.a("addr");
			// The class is compared exactly, so an instance of a subclass of o takes neither
			// branch, because String is final and cannot match either, and the field stays null.
			if (slaveObject != null && slaveObject.getClass().equals(o.class)) {
				o primitive = (o) slaveObject;
				if (primitive.toString() != null) {
					this.addr = primitive.toString();
				}
			} else if (slaveObject != null
					&& (slaveObject instanceof String)) {
				this.addr = ((String) slaveObject);
			}
		}
		if (soapObject.c("contact")) {
			Object slaveObject = soapObject.a("contact");
			if (slaveObject != null && slaveObject.getClass().equals(o.class)) {
				o primitive = (o) slaveObject;
				if (primitive.toString() != null) {
					this.contact = primitive.toString();
				}
			} else if (slaveObject != null
					&& (slaveObject instanceof String)) {
				this.contact = ((String) slaveObject);
			}
		}
		if (soapObject.c("email")) {
			Object slaveObject = soapObject.a("email");
			if (slaveObject != null && slaveObject.getClass().equals(o.class)) {
				o primitive = (o) slaveObject;
				if (primitive.toString() != null) {
					this.email = primitive.toString();
				}
			} else if (slaveObject != null
					&& (slaveObject instanceof String)) {
				this.email = ((String) slaveObject);
			}
		}
		if (soapObject.c("im")) {
			Object slaveObject = soapObject.a("im");
			if (slaveObject != null && slaveObject.getClass().equals(o.class)) {
				o primitive = (o) slaveObject;
				if (primitive.toString() != null) {
					this.im = primitive.toString();
				}
			} else if (slaveObject != null
					&& (slaveObject instanceof String)) {
				this.im = ((String) slaveObject);
			}
		}
		if (soapObject.c("phone")) {
			Object slaveObject = soapObject.a("phone");
			if (slaveObject != null && slaveObject.getClass().equals(o.class)) {
				o primitive = (o) slaveObject;
				if (primitive.toString() != null) {
					this.phone = primitive.toString();
				}
			} else if (slaveObject != null
					&& (slaveObject instanceof String)) {
				this.phone = ((String) slaveObject);
			}
		}
		if (soapObject.c("www")) {
			Object slaveObject = soapObject.a("www");
			if (slaveObject != null && slaveObject.getClass().equals(o.class)) {
				o primitive = (o) slaveObject;
				if (primitive.toString() != null) {
					this.www = primitive.toString();
				}
			} else if (slaveObject != null
					&& (slaveObject instanceof String)) {
				this.www = ((String) slaveObject);
			}
		}
	}

	/**
	 * Index order is addr, contact, email, im, phone, www; an unset field gives o.NullSkip rather
	 * than null, so with email unset getProperty(2) returns o.NullSkip, while any index outside 0
	 * to 5 returns null.
	 */
	public Object getProperty(int index) {
		if (index == 0) {
			return this.addr != null ? this.addr : o.NullSkip;
		}
		if (index == 1) {
			return this.contact != null ? this.contact : o.NullSkip;
		}
		if (index == 2) {
			return this.email != null ? this.email : o.NullSkip;
		}
		if (index == 3) {
			return this.im != null ? this.im : o.NullSkip;
		}
		if (index == 4) {
			return this.phone != null ? this.phone : o.NullSkip;
		}
		if (index == 5) {
			return this.www != null ? this.www : o.NullSkip;
		}
		return null;
	}

	/**
	 * Must equal one more than the highest index handled by getProperty and getPropertyInfo, which
	 * both stop at 5.
	 */
	public int getPropertyCount() {
		return 6;
	}

	/**
	 * For indexes 0 to 5 this sets STRING_CLASS, the field's key text and an empty string on
	 * propertyInfo, in the same order as getProperty; any other index leaves propertyInfo
	 * untouched, and properties is never read.
	 */
	public void getPropertyInfo(int index, Hashtable properties,
			m propertyInfo) {
		if (index == 0) {
			propertyInfo.e = propertyInfo.STRING_CLASS;
			propertyInfo.a = "addr";
			propertyInfo.b = "";
		}
		if (index == 1) {
			propertyInfo.e = propertyInfo.STRING_CLASS;
			propertyInfo.a = "contact";
			propertyInfo.b = "";
		}
		if (index == 2) {
			propertyInfo.e = propertyInfo.STRING_CLASS;
			propertyInfo.a = "email";
			propertyInfo.b = "";
		}
		if (index == 3) {
			propertyInfo.e = propertyInfo.STRING_CLASS;
			propertyInfo.a = "im";
			propertyInfo.b = "";
		}
		if (index == 4) {
			propertyInfo.e = propertyInfo.STRING_CLASS;
			propertyInfo.a = "phone";
			propertyInfo.b = "";
		}
		if (index == 5) {
			propertyInfo.e = propertyInfo.STRING_CLASS;
			propertyInfo.a = "www";
			propertyInfo.b = "";
		}
	}

	public void setProperty(int index, Object value) {
	}
}
