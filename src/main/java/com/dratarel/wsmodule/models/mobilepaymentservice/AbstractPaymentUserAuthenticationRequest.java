/*
 * Carries a user email and password for payment user authentication, with the password's padding
 * mode kept beside it. The password travels as an o that carries a paddingMode attribute. Parsing
 * reads that attribute back from an o value, and getProperty builds a new o on each call.
 * getPropertyInfo declares o.class for the password slot to match.
 */
package com.dratarel.wsmodule.models.mobilepaymentservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class AbstractPaymentUserAuthenticationRequest extends a_2 implements f, Serializable {

	private String userEmail;
	private String userPassword;
	/**
	 * Set only from the paddingMode attribute of a parsed password or through the setter.
	 */
	private PaddingMode userPasswordPaddingMode;

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public String getUserPassword() {
		return userPassword;
	}

	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}

	public PaddingMode getUserPasswordPaddingMode() {
		return userPasswordPaddingMode;
	}

	public void setUserPasswordPaddingMode(PaddingMode userPasswordPaddingMode) {
		this.userPasswordPaddingMode = userPasswordPaddingMode;
	}

	public AbstractPaymentUserAuthenticationRequest() {}

	AbstractPaymentUserAuthenticationRequest(Object input, ExtendedSoapSerializationEnvelope envelope) {
		if (input != null) {
			n obj = (n) input;


			if (obj.c("userEmail")) {
				Object j = obj.a("userEmail");
				if (j != null && j.getClass().equals(o.class)) {
					o j2 =(o) j;
					if(j2.toString() != null){
						this.userEmail = j2.toString();
					}
				}else if (j != null && j instanceof String) {
					this.userEmail = (String)j;
				}
			}
			if (obj.c("userPassword")) {
				Object j = obj.a("userPassword");
				if (j != null && j.getClass().equals(o.class)) {
					o j2 =(o) j;
					if(j2.toString() != null){
						this.userPassword = j2.toString();
					}
					// The attribute is read only from an o value; a password given as a plain
					// String leaves the padding mode null.
					if(j2.hasAttribute("paddingMode")){
						this.userPasswordPaddingMode = PaddingMode.fromString(j2.getAttributeAsString("paddingMode"));
					}
				}else if (j != null && j instanceof String) {
					this.userPassword = (String)j;
				}
			}


		}
	}


	@Override
	public Object getProperty(int propertyIndex) {
		o passwordPrimitive = null;

		switch (propertyIndex) {
		case 0:	return userEmail;
		case 1:	
			passwordPrimitive = new o("", "", userPassword);
			// A missing padding mode is sent as PADDING_5's name. For example, a request built
			// with only setUserEmail and setUserPassword still carries paddingMode set to that
			// name.
			passwordPrimitive.addAttribute("paddingMode", userPasswordPaddingMode == null ? PaddingMode.PADDING_5.name() : userPasswordPaddingMode);
			return passwordPrimitive;
		}

		return null;
	}
	@Override
	public int getPropertyCount() {
		// Only the email and password are counted, because the padding mode has no slot of its own
		// and travels as an attribute of the password.
		return 2;
	}

	@Override
	public void setProperty(int propertyIndex, Object value)   {
	}

	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable properties, m info) {
		switch (propertyIndex) {
		case 0:
			info.e = m.STRING_CLASS;
			info.a = "userEmail";
			info.b = "";
			break;
		case 1:
			info.e = o.class;
			info.a = "userPassword";
			info.b = "";
			break;		
		}
	}

}
