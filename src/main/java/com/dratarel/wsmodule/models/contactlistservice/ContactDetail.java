/*
 * Holds one contact detail record made of seven address strings, contactDetailId, email,
 * imAddress, phoneNumber, type and url. The two-argument constructor fills these fields by name
 * from an n. getProperty, getPropertyCount and getPropertyInfo expose the same thirteen fields by
 * index 0 to 12, in one fixed order. getPropertyInfo gives index 7 the integer class and every
 * other index the string class. setProperty is empty, so values arrive only through the
 * constructor or by writing the public fields directly.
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

/**
 * Every field is public and nullable; a field stays null when the constructor finds no usable
 * value for it.
 */
public class ContactDetail extends a_2 implements f, Serializable {

	/**
	 * The seven address strings are indices 0 to 6 of the property view, in the order they are
	 * declared here.
	 */
	public String addressCountry;
	public String addressExtra;
	public String addressLocality;
	public String addressPobox;
	public String addressPostalcode;
	public String addressRegion;
	public String addressStreet;
	/**
	 * The only non-string field, at index 7; it is parsed from text when it arrives as an o.
	 */
	public Integer contactDetailId;
	public String email;
	public String imAddress;
	public String phoneNumber;
	public String type;
	public String url;

	/**
	 * Leaves every field null, so getProperty returns o.NullSkip for all thirteen indices.
	 */
	public ContactDetail() {
	}

	/**
	 * Each field is read with the same two-branch pattern. If c reports the name and a returns an
	 * object whose class is exactly o, that object's toString text is stored. Otherwise, if a
	 * returns a String (an Integer for contactDetailId), it is cast and stored. Any other value,
	 * or a name that c does not report, leaves the field null.
	 */
	public ContactDetail(Object obj, ExtendedSoapSerializationEnvelope env) {
		// A null input gives an object with all fields null, the same as the no-argument
		// constructor.
		if (obj == null)
			return;
		// The cast throws ClassCastException if obj is not an n.
		n soapObject = (n) obj;

		// getClass().equals accepts only o itself. A subclass of o fails this test and cannot be a
		// String either, so the field stays null.
		if (soapObject.c("addressCountry") && soapObject.a("addressCountry") != null
						&& soapObject.a("addressCountry").getClass().equals(o.class)) {
				o value = (o) soapObject.a("addressCountry");
				// When toString returns null, the field keeps its current value, which at this
				// point is null.
				if (value.toString() != null) {
					addressCountry = value.toString();
				}
		} else if (soapObject.c("addressCountry") 
				&& soapObject.a("addressCountry") instanceof String) {
			addressCountry = (String) soapObject.a("addressCountry");
		}
		if (soapObject.c("addressExtra") && soapObject.a("addressExtra") != null
						&& soapObject.a("addressExtra").getClass().equals(o.class)) {
				o value = (o) soapObject.a("addressExtra");
				if (value.toString() != null) {
					addressExtra = value.toString();
				}
		} else if (soapObject.c("addressExtra") 
				&& soapObject.a("addressExtra") instanceof String) {
			addressExtra = (String) soapObject.a("addressExtra");
		}
		if (soapObject.c("addressLocality") && soapObject.a("addressLocality") != null
						&& soapObject.a("addressLocality").getClass().equals(o.class)) {
				o value = (o) soapObject.a("addressLocality");
				if (value.toString() != null) {
					addressLocality = value.toString();
				}
		} else if (soapObject.c("addressLocality") 
				&& soapObject.a("addressLocality") instanceof String) {
			addressLocality = (String) soapObject.a("addressLocality");
		}
		if (soapObject.c("addressPobox") && soapObject.a("addressPobox") != null
						&& soapObject.a("addressPobox").getClass().equals(o.class)) {
				o value = (o) soapObject.a("addressPobox");
				if (value.toString() != null) {
					addressPobox = value.toString();
				}
		} else if (soapObject.c("addressPobox") 
				&& soapObject.a("addressPobox") instanceof String) {
			addressPobox = (String) soapObject.a("addressPobox");
		}
		if (soapObject.c("addressPostalcode") && soapObject.a("addressPostalcode") != null
						&& soapObject.a("addressPostalcode").getClass().equals(o.class)) {
				o value = (o) soapObject.a("addressPostalcode");
				if (value.toString() != null) {
					addressPostalcode = value.toString();
				}
		} else if (soapObject.c("addressPostalcode") 
				&& soapObject.a("addressPostalcode") instanceof String) {
			addressPostalcode = (String) soapObject.a("addressPostalcode");
		}
		if (soapObject.c("addressRegion") && soapObject.a("addressRegion") != null
						&& soapObject.a("addressRegion").getClass().equals(o.class)) {
				o value = (o) soapObject.a("addressRegion");
				if (value.toString() != null) {
					addressRegion = value.toString();
				}
		} else if (soapObject.c("addressRegion") 
				&& soapObject.a("addressRegion") instanceof String) {
			addressRegion = (String) soapObject.a("addressRegion");
		}
		if (soapObject.c("addressStreet") && soapObject.a("addressStreet") != null
						&& soapObject.a("addressStreet").getClass().equals(o.class)) {
				o value = (o) soapObject.a("addressStreet");
				if (value.toString() != null) {
					addressStreet = value.toString();
				}
		} else if (soapObject.c("addressStreet") 
				&& soapObject.a("addressStreet") instanceof String) {
			addressStreet = (String) soapObject.a("addressStreet");
		}
		// Same pattern, but the text goes through Integer.parseInt. "42" gives 42, while empty or
		// non-numeric text such as "4a" throws NumberFormatException out of the constructor.
		if (soapObject.c("contactDetailId") && soapObject.a("contactDetailId") != null
						&& soapObject.a("contactDetailId").getClass().equals(o.class)) {
				o value = (o) soapObject.a("contactDetailId");
				if(value.toString() != null) {
					contactDetailId = Integer.parseInt(value.toString());
				}
		} else if (soapObject.c("contactDetailId")
				&& soapObject.a("contactDetailId") instanceof Integer) {
			contactDetailId = (Integer) soapObject.a("contactDetailId");
		}
		if (soapObject.c("email") && soapObject.a("email") != null
						&& soapObject.a("email").getClass().equals(o.class)) {
				o value = (o) soapObject.a("email");
				if (value.toString() != null) {
					email = value.toString();
				}
		} else if (soapObject.c("email") 
				&& soapObject.a("email") instanceof String) {
			email = (String) soapObject.a("email");
		}
		if (soapObject.c("imAddress") && soapObject.a("imAddress") != null
						&& soapObject.a("imAddress").getClass().equals(o.class)) {
				o value = (o) soapObject.a("imAddress");
				if (value.toString() != null) {
					imAddress = value.toString();
				}
		} else if (soapObject.c("imAddress") 
				&& soapObject.a("imAddress") instanceof String) {
			imAddress = (String) soapObject.a("imAddress");
		}
		if (soapObject.c("phoneNumber") && soapObject.a("phoneNumber") != null
						&& soapObject.a("phoneNumber").getClass().equals(o.class)) {
				o value = (o) soapObject.a("phoneNumber");
				if (value.toString() != null) {
					phoneNumber = value.toString();
				}
		} else if (soapObject.c("phoneNumber") 
				&& soapObject.a("phoneNumber") instanceof String) {
			phoneNumber = (String) soapObject.a("phoneNumber");
		}
		if (soapObject.c("type") && soapObject.a("type") != null
						&& soapObject.a("type").getClass().equals(o.class)) {
				o value = (o) soapObject.a("type");
				if (value.toString() != null) {
					type = value.toString();
				}
		} else if (soapObject.c("type") 
				&& soapObject.a("type") instanceof String) {
			type = (String) soapObject.a("type");
		}
		if (soapObject.c("url") && soapObject.a("url") != null
						&& soapObject.a("url").getClass().equals(o.class)) {
				o value = (o) soapObject.a("url");
				if (value.toString() != null) {
					url = value.toString();
				}
		} else if (soapObject.c("url") 
				&& soapObject.a("url") instanceof String) {
			url = (String) soapObject.a("url");
		}
	}

	/**
	 * A null field comes back as o.NullSkip rather than null, so indices 0 to 12 never return
	 * null. Any other index, including negatives and 13, returns null.
	 */
	public Object getProperty(int index) {
		if (index == 0) {
			return addressCountry != null ? addressCountry : o.NullSkip;
		} else if (index == 1) {
			return addressExtra != null ? addressExtra : o.NullSkip;
		} else if (index == 2) {
			return addressLocality != null ? addressLocality : o.NullSkip;
		} else if (index == 3) {
			return addressPobox != null ? addressPobox : o.NullSkip;
		} else if (index == 4) {
			return addressPostalcode != null ? addressPostalcode : o.NullSkip;
		} else if (index == 5) {
			return addressRegion != null ? addressRegion : o.NullSkip;
		} else if (index == 6) {
			return addressStreet != null ? addressStreet : o.NullSkip;
		} else if (index == 7) {
			return contactDetailId != null ? contactDetailId : o.NullSkip;
		} else if (index == 8) {
			return email != null ? email : o.NullSkip;
		} else if (index == 9) {
			return imAddress != null ? imAddress : o.NullSkip;
		} else if (index == 10) {
			return phoneNumber != null ? phoneNumber : o.NullSkip;
		} else if (index == 11) {
			return type != null ? type : o.NullSkip;
		} else if (index == 12) {
			return url != null ? url : o.NullSkip;
		}
		return null;
	}

	/**
	 * This count must match the index branches in getProperty and getPropertyInfo, so adding a
	 * field means changing all three.
	 */
	public int getPropertyCount() {
		return 13;
	}

	/**
	 * For one index, sets info.e to a class constant, info.a to the same name the constructor
	 * reads, and info.b to an empty string. The separate ifs can match at most once, and an index
	 * outside 0 to 12 leaves info as passed in.
	 */
	public void getPropertyInfo(int index, Hashtable properties, m info) {
		if (index == 0) {
			info.e=m.STRING_CLASS;
			info.a="addressCountry";
			info.b="";
		}
		if (index == 1) {
			info.e=m.STRING_CLASS;
			info.a="addressExtra";
			info.b="";
		}
		if (index == 2) {
			info.e=m.STRING_CLASS;
			info.a="addressLocality";
			info.b="";
		}
		if (index == 3) {
			info.e=m.STRING_CLASS;
			info.a="addressPobox";
			info.b="";
		}
		if (index == 4) {
			info.e=m.STRING_CLASS;
			info.a="addressPostalcode";
			info.b="";
		}
		if (index == 5) {
			info.e=m.STRING_CLASS;
			info.a="addressRegion";
			info.b="";
		}
		if (index == 6) {
			info.e=m.STRING_CLASS;
			info.a="addressStreet";
			info.b="";
		}
		if (index == 7) {
			// Index 7 alone gets m.INTEGER_CLASS, matching the Integer that getProperty(7)
			// returns.
			info.e=m.INTEGER_CLASS;
			info.a="contactDetailId";
			info.b="";
		}
		if (index == 8) {
			info.e=m.STRING_CLASS;
			info.a="email";
			info.b="";
		}
		if (index == 9) {
			info.e=m.STRING_CLASS;
			info.a="imAddress";
			info.b="";
		}
		if (index == 10) {
			info.e=m.STRING_CLASS;
			info.a="phoneNumber";
			info.b="";
		}
		if (index == 11) {
			info.e=m.STRING_CLASS;
			info.a="type";
			info.b="";
		}
		if (index == 12) {
			info.e=m.STRING_CLASS;
			info.a="url";
			info.b="";
		}
	}

	/**
	 * Ignores both arguments, so writes through the indexed view change nothing.
	 */
	public void setProperty(int index, Object value) {
	}
}
