/*
 * Collects VpFriend entries as a Vector and exposes them as indexed properties under the key
 * "userInfo", one per element.
 */
package com.dratarel.wsmodule.models.shoppinglistservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class JaxbUserInfos extends Vector<VpFriend> implements f {

	public JaxbUserInfos() {
		
	}
	
	public JaxbUserInfos(Object obj, ExtendedSoapSerializationEnvelope context) {
		if (obj == null) {
			return;
		}

		n soapObj = (n) obj;
		int len = soapObj.getPropertyCount();
		for (int i = 0; i < len; i++) {
			Object ui = soapObj.getProperty(i);
			// Only a_2 elements are used. Each is converted by context.get into a VpFriend and
			// appended in input order, so the list index matches the position among the kept
			// elements.
			if (ui != null && ui instanceof a_2) {
				a_2 vp = (a_2) soapObj.getProperty(i);
				VpFriend vpf = (VpFriend) context.get(vp, VpFriend.class);
				this.add(vpf);
			}
		}
	}
	
	@Override
	public Object getProperty(int index) {
		return this.get(index);
	}

	@Override
	public int getPropertyCount() {
		return this.size();
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, m info) {
		info.a = "userInfo";
		info.e = VpFriend.class;
		info.b = "";
	}

	@Override
	public void setProperty(int index, Object value) {
	}

}
