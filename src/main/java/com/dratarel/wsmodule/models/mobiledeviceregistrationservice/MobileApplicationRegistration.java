/*
 * Holds a username, a password and two optional integer ids, set through the accessors or read
 * from a source object by the package-private constructor. The f methods expose the four values in
 * the fixed order username, password, registrationId, userId, and getPropertyInfo types the first
 * two as STRING_CLASS and the ids as INTEGER_CLASS to match that order.
 */
package com.dratarel.wsmodule.models.mobiledeviceregistrationservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class MobileApplicationRegistration extends a_2 implements f, Serializable {

	private String username ;
	private String password ;
	private Integer registrationId ;
	private Integer userId ;

	public MobileApplicationRegistration() {
		super();
	}


	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * An unset id is reported as -1, so a caller cannot tell it from a stored -1; the setter takes
	 * an int, so once set the id cannot be cleared through it.
	 */
	public int getRegistrationId() {
		return registrationId!=null ? registrationId : -1;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setRegistrationId(int registrationId) {
		this.registrationId = registrationId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}


	/**
	 * Reads each of the four names the same way: the toString text of a value whose exact class is
	 * o is kept for the strings and passed to Integer.parseInt for the ids, so text such as "12a"
	 * throws NumberFormatException and stops construction.
	 */
	MobileApplicationRegistration(Object source, ExtendedSoapSerializationEnvelope ses) {
		super();

		if (source == null) {
			return;
		}


		n soapObject = (n) (a_2) source;

		if(soapObject.c("username")) {
			Object obj = soapObject.a("username");
			if(obj != null) {
				if (obj.getClass().equals(o.class)) {
					o j =(o) obj;
					if(j.toString() != null) {
						username = j.toString();
					}
				} else if (obj instanceof String){
					username = ((String)obj);
				}
			}
		}
		if(soapObject.c("password")) {
			Object obj = soapObject.a("password");
			if(obj != null) {
				if (obj.getClass().equals(o.class)) {
					o j =(o) obj;
					if(j.toString() != null) {
						password = j.toString();
					}
				} else if (obj instanceof String){
					password = ((String)obj);
				}
			}
		}
		if(soapObject.c("registrationId")) {
			Object obj = soapObject.a("registrationId");
			if(obj != null) {
				if (obj.getClass().equals(o.class)) {
					o j =(o) obj;
					if(j.toString() != null) {
						registrationId = Integer.parseInt(j.toString());
					}
				} else if (obj instanceof Integer){
					registrationId = ((Integer)obj);
				}
			}
		}
		if(soapObject.c("userId")) {
			Object obj = soapObject.a("userId");
			if(obj != null) {
				if (obj.getClass().equals(o.class)) {
					o j =(o) obj;
					if(j.toString() != null) {
						userId = Integer.parseInt(j.toString());
					}
				} else if (obj instanceof Integer){
					userId = ((Integer)obj);
				}
			}
		}
	}

	@Override
	public Object getProperty(int index) {
		// Only userId is replaced by o.NullSkip when null; the other three are returned as stored,
		// null included, and indexes past 3 give null.
		if ( index == 0) return username;
		else if ( index == 1) return password;
		else if ( index == 2) return registrationId;
		else if ( index == 3) return userId!=null ? userId : o.NullSkip;
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 4;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, m info) {
		if(index==0)
		{
			info.e = m.STRING_CLASS;
			info.a ="username";
			info.b ="";
		}
		if(index==1)
		{
			info.e = m.STRING_CLASS;
			info.a ="password";
			info.b ="";
		}
		if(index==2)
		{
			info.e = m.INTEGER_CLASS;
			info.a ="registrationId";
			info.b ="";
		}
		if(index==3)
		{
			info.e = m.INTEGER_CLASS;
			info.a ="userId";
			info.b ="";
		}
	}

	@Override
	public void setProperty(int index, Object value) {

	}
}
