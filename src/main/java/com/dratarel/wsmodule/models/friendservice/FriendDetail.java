/*
 * Extends VpFriend with a birth date, contact and address strings, and a UsedApps value, placing
 * them after the parent's properties in one index space. The two-argument constructor lets the
 * parent read its own keys first, then reads the seven added keys from the same object.
 * getProperty and getPropertyInfo shift the added fields by the parent's property count at run
 * time, and getPropertyCount adds seven to that count, so a change in the parent's count moves
 * every added index with it.
 */
package com.dratarel.wsmodule.models.friendservice;

import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.Helper;
import com.dratarel.wsmodule.models.shoppinglistservice.VpFriend;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

public class FriendDetail extends VpFriend implements f, Serializable{
	
	public java.util.Date getBirthDate() {
		return this.birthDate;
	}
	
	public void setBirthDate(java.util.Date value) {
		this.birthDate = value;
	}
	
	public String getPhoneNumber() {
		return this.phoneNumber;
	}
	
	public void setPhoneNumber(String value) {
		this.phoneNumber = value;
	}
	
	public String getStreet() {
		return this.street;
	}
	
	public void setStreet(String value) {
		this.street = value;
	}
	
	public String getPostalCode() {
		return this.postalCode;
	}
	
	public void setPostalCode(String value) {
		this.postalCode = value;
	}
	
	public String getCountryCode() {
		return this.countryCode;
	}
	
	public void setCountryCode(String value) {
		this.countryCode = value;
	}
	
	public String getCity() {
		return this.city;
	}
	
	public void setCity(String value) {
		this.city = value;
	}
	
	public UsedApps getUsedApps() {
		return this.usedApps;
	}
	
	public void setUsedApps(UsedApps value) {
		this.usedApps = value;
	}
	
	private java.util.Date birthDate;
	
	private String phoneNumber;
	
	private String street;
	
	private String postalCode;
	
	private String countryCode;
	
	private String city;
	
	private UsedApps usedApps;
	
	public FriendDetail() {
		super();
	}
	
	public FriendDetail(Object soapObject,
					ExtendedSoapSerializationEnvelope envelope)
	{
		// Java requires this call first. It lets the parent fill its own fields from the same
		// soapObject and envelope before the added keys are read.
		super(soapObject, envelope);		
		if (soapObject != null)
        {		
        	n soapObj = (n)soapObject;
        		if (soapObj.c("birthDate"))
	        	{
	        		Object obj = soapObj.a("birthDate");
	        		// Every key below follows the same pattern. A value of exact class o is
	        		// converted from its text, and a value already of the field's type is cast.
	        		// Anything else, including null, leaves the field at its current value.
	        		if (obj!= null && obj.getClass().equals(o.class))
	            	{
	        			o j =(o) obj;
		        		if(j.toString()!=null)
		        		{
		        			// The text form is handed to Helper.ConvertFromWebService to produce
		        			// the Date.
		        			birthDate = Helper.ConvertFromWebService(j.toString());
		        		}
	            	}
	            	else if (obj!= null && obj instanceof java.util.Date)
	            	{
	            		birthDate = (java.util.Date)obj;
	            	}
	        	}
        		if (soapObj.c("phoneNumber"))
	        	{
	        		Object obj = soapObj.a("phoneNumber");
	        		if (obj!= null && obj.getClass().equals(o.class))
	            	{
	        			o j =(o) obj;
		        		if(j.toString()!=null)
		        			phoneNumber = j.toString();
	            	}
	            	else if (obj!= null && obj instanceof String)
	            	{
	            		phoneNumber = (String)obj;
	            	}
	        	}
        		if (soapObj.c("street"))
	        	{
	        		Object obj = soapObj.a("street");
	        		if (obj!= null && obj.getClass().equals(o.class))
	            	{
	        			o j =(o) obj;
		        		if(j.toString()!=null)
		        			street = j.toString();
	            	}
	            	else if (obj!= null && obj instanceof String)
	            	{
	            		street = (String)obj;
	            	}
	        	}
        		if (soapObj.c("postalCode"))
	        	{
	        		Object obj = soapObj.a("postalCode");
	        		if (obj!= null && obj.getClass().equals(o.class))
	            	{
	        			o j =(o) obj;
		        		if(j.toString()!=null)
		        			postalCode = j.toString();
	            	}
	            	else if (obj!= null && obj instanceof String)
	            	{
	            		postalCode = (String)obj;
	            	}
	        	}
        		if (soapObj.c("countryCode"))
	        	{
	        		Object obj = soapObj.a("countryCode");
	        		if (obj!= null && obj.getClass().equals(o.class))
	            	{
	        			o j =(o) obj;
		        		if(j.toString()!=null)
		        			countryCode = j.toString();
	            	}
	            	else if (obj!= null && obj instanceof String)
	            	{
	            		countryCode = (String)obj;
	            	}
	        	}
        		if (soapObj.c("city"))
	        	{
	        		Object obj = soapObj.a("city");
	        		if (obj!= null && obj.getClass().equals(o.class))
	            	{
	        			o j =(o) obj;
		        		if(j.toString()!=null)
		        			city = j.toString();
	            	}
	            	else if (obj!= null && obj instanceof String)
	            	{
	            		city = (String)obj;
	            	}
	        	}
        		if (soapObj.c("usedApps"))
	        	{
	        		Object obj = soapObj.a("usedApps");
	        		// This key works differently from the others. Whenever it is present, its raw
	        		// value goes to the UsedApps constructor with the same envelope, and no type
	        		// check is made here.
	        		usedApps = new UsedApps(obj,envelope);
	        		
	        	}
        }
	}
	
	@Override
	public Object getProperty(int arg0) {
		// The added fields start right after the parent's. If the parent reports 5 properties,
		// birthDate is index 5, city is 10 and usedApps is 11, and getPropertyCount returns 12.
		int off = super.getPropertyCount();
		Object result = null;
		if(arg0 == 0 + off){
			// birthDate is returned as stored, without the o.NullSkip substitution that the other
			// fields get.
			result = birthDate;
		}
		else if(arg0 == 1 + off){
			result = phoneNumber != null ? phoneNumber : o.NullSkip;
		}
		else if(arg0 == 2 + off){
			result = street != null ? street : o.NullSkip;
		}
		else if(arg0 == 3 + off){
			result = postalCode != null ? postalCode : o.NullSkip;
		}
		else if(arg0 == 4 + off){
			result = countryCode != null ? countryCode : o.NullSkip;
		}
		else if(arg0 == 5 + off){
			result = city != null ? city : o.NullSkip;
		}
		else if(arg0 == 6 + off){
			result = usedApps !=null ? usedApps : o.NullSkip;
		}
		else{
			// Any index below the offset, or past the seven added ones, is passed to the parent.
			result = super.getProperty(arg0);
		}
		return result;
	}
	
	
	@Override
	public int getPropertyCount() {
		// This must stay in step with the seven added indexes handled in getProperty and
		// getPropertyInfo.
		return super.getPropertyCount() + 7;
	}


	@SuppressWarnings("unchecked")
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, m props) {
		int off = super.getPropertyCount();
		if(index == 0 + off){
			props.e = m.STRING_CLASS;
			props.a = "birthDate";
			props.b = "";
		}
		if(index == 1 + off){
			props.e = m.STRING_CLASS;
			props.a = "phoneNumber";
			props.b = "";
		}
		if(index == 2 + off){
			props.e = m.STRING_CLASS;
			props.a = "street";
			props.b = "";
		}
		if(index == 3 + off){
			props.e = m.STRING_CLASS;
			props.a = "postalCode";
			props.b = "";
		}
		if(index == 4 + off){
			props.e = m.STRING_CLASS;
			props.a = "countryCode";
			props.b = "";
		}
		if(index == 5 + off){
			props.e = m.STRING_CLASS;
			props.a = "city";
			props.b = "";
		}
		if(index == 6 + off){
			// usedApps is the only added field described with the vector class. birthDate, though
			// it is a Date, is described with the string class like the rest.
			props.e = m.VECTOR_CLASS;
			props.a = "usedApps";
			props.b = "";
		}
		// The parent is called for every index, including the added ones, after this method has
		// filled props.
		super.getPropertyInfo(index, arg1, props);
	}

	@Override
	public void setProperty(int arg0, Object arg1) {
	
	}

}
