/*
 * Holds a two-part contact identifier, an Integer global and a String local. Both are read by name
 * from an n and exposed by index, with global at 0 and local at 1.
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

public class ContactId extends a_2 implements f, Serializable {

	public Integer global;
	public String local;

	public ContactId() {
	}

	public ContactId(Object obj, ExtendedSoapSerializationEnvelope env) {
		if (obj == null)
			return;
		n soapObject = (n) obj;

		// If global arrives as an exact o, its text goes through Integer.parseInt, so "17" becomes
		// 17 and non-numeric text throws NumberFormatException. If it arrives as an Integer, it is
		// stored as is. Anything else leaves global null.
		if (soapObject.c("global") && soapObject.a("global") != null
						&& soapObject.a("global").getClass().equals(o.class)) {
				o value = (o) soapObject.a("global");
				if(value.toString() != null) {
					global = Integer.parseInt(value.toString());
				}
		} else if (soapObject.c("global") 
				&& soapObject.a("global") instanceof Integer) {
			global = (Integer) soapObject.a("global");
		}
		if (soapObject.c("local") && soapObject.a("local") != null
						&& soapObject.a("local").getClass().equals(o.class)) {
				o value = (o) soapObject.a("local");
				if (value.toString() != null) {
					local = value.toString();
				}
		} else if (soapObject.c("local") 
				&& soapObject.a("local") instanceof String) {
			local = (String) soapObject.a("local");
		}
	}

	/**
	 * A null field comes back as o.NullSkip; any index other than 0 or 1 returns null.
	 */
	public Object getProperty(int index) {
		if (index == 0) {
			return global != null ? global : o.NullSkip;
		} else if (index == 1) {
			return local != null ? local : o.NullSkip;
		}
		return null;
	}

	public int getPropertyCount() {
		return 2;
	}

	/**
	 * An index other than 0 or 1 leaves info unchanged.
	 */
	public void getPropertyInfo(int index, Hashtable properties, m info) {
		if (index == 0) {
			info.e=m.INTEGER_CLASS;
			info.a="global";
			info.b="";
		}
		if (index == 1) {
			info.e=m.STRING_CLASS;
			info.a="local";
			info.b="";
		}
	}

	public void setProperty(int index, Object value) {
	}
}
