/*
 * Holds a list of Integer values read from the children of an n. The list is exposed by index,
 * with every entry described under the element name contactList.
 */
package com.dratarel.wsmodule.models.contactlistservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class ContactLists extends Vector<Integer> implements f{

	public ContactLists(){
	}
	
	public ContactLists(Object obj, ExtendedSoapSerializationEnvelope env) {
		super();
		if (obj == null)
			return;
		n soapObject =(n)obj;
		for(int i0=0;i0< soapObject.getPropertyCount();i0++){
			if(soapObject.getProperty(i0) != null 
					&& soapObject.getProperty(i0) instanceof a_2) {
				// The toString text of each a_2 child goes through Integer.parseInt, so "8" adds 8
				// and non-numeric text throws NumberFormatException. Null children and children
				// that are not an a_2 are skipped.
				addElement(Integer.parseInt(((a_2)soapObject.getProperty(i0)).toString()));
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
		info.a="contactList";
		info.e=Integer.class;
		info.b="";
	}

	public void setProperty(int index, Object value) {
	}
}
