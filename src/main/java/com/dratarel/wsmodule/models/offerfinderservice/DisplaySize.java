/*
 * Holds a height and width pair decoded from a web-service response, with public fields alongside
 * getters and setters. The package-private constructor reads both values by key. The indexed
 * property methods expose height at index 0 and width at index 1.
 */
package com.dratarel.wsmodule.models.offerfinderservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class DisplaySize extends a_2 implements f,Serializable{

	public DisplaySize() { }

	public Integer height;
	public Integer width;
	
	public Integer getHeight() {
		return height;
	}

	public Integer getWidth() {
		return width;
	}

	public void setHeight(Integer height) {
		this.height = height;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}
	
	/**
	 * Each dimension is read on its own. Text values are parsed with Integer.parseInt, so "480"
	 * becomes 480, and already decoded Integers are assigned directly. A missing key or any other
	 * type leaves the field null.
	 */
	DisplaySize(Object obj, ExtendedSoapSerializationEnvelope envelope) {
		if (obj != null) {
			n soap = (n) obj;	
			
			if (soap.c("height")) {
				Object value = soap.a("height");
				if (value != null && value.getClass().equals(o.class)) {
					o primitive = (o) value;					
					if (primitive.toString() != null) {
						height = Integer.parseInt(primitive.toString());
					}
				}else if (value != null && value instanceof Integer){
					height = (Integer)value;
				}
			}
			
			if (soap.c("width")) {
				Object value = soap.a("width");
				if (value != null && value.getClass().equals(o.class)) {
					o primitive = (o) value;					
					if (primitive.toString() != null) {
						width = Integer.parseInt(primitive.toString());
					}
				}else if (value != null && value instanceof Integer){
					width = (Integer)value;
				}
			}
		}
	}
	
	/**
	 * These indices must match getPropertyInfo, and any index other than 0 or 1 returns null.
	 */
	public Object getProperty(int index) {
		if (index == 0)
			return height;
				
		if (index == 1)
			return width;
		
		return null;
	}
	
	public int getPropertyCount() {
		return 2;
	}
    
	public void getPropertyInfo(int index, Hashtable properties, m info) {
				
		if (index == 0) {			
			info.e = m.INTEGER_CLASS;			
			info.a = "height";			
			info.b = "";		
	    }
		
		if (index == 1) {			
			info.e = m.INTEGER_CLASS;			
			info.a = "width";			
			info.b = "";		
	    }		
	}
	
	public void setProperty(int index, Object value) {
		
	}
	
}
