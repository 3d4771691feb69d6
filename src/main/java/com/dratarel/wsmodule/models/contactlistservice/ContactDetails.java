/*
 * Holds a list of ContactDetail built from each child of an n that is an a_2, converting every
 * child through env.get. The list is exposed by index, with the same property info for every
 * entry.
 */
package com.dratarel.wsmodule.models.contactlistservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class ContactDetails extends Vector<ContactDetail> implements f{

	public ContactDetails(){
	}

	public ContactDetails(Object obj, ExtendedSoapSerializationEnvelope env) {
		super();
		if (obj == null)
			return;
		n soapObject =(n)obj;

		for(int i0=0;i0< soapObject.getPropertyCount();i0++){
		// Children that are null or not an a_2 are skipped, so the list can be shorter than the
		// source's property count.
		if(soapObject.getProperty(i0) != null 
				&& soapObject.getProperty(i0) instanceof a_2) {
			addElement((ContactDetail)env.get(((a_2)soapObject.getProperty(i0)),ContactDetail.class));
		}
		}
	}

	public Object getProperty(int index) {
		return elementAt(index);
	}
	public int getPropertyCount() {
		return size();
	}

	public void getPropertyInfo(int indx, Hashtable properties, m info) {
		info.a="detail";
		info.e=ContactDetail.class;
		info.b="";
	}

	public void setProperty(int index, Object value) {
	}
}
