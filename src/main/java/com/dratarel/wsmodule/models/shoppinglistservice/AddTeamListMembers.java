/*
 * Holds a shopping list id and a list of user ids, filled from a keyed property object passed to
 * the second constructor and read back out as an indexed sequence. Index 0 is shoppingListId and
 * indexes 1 to userId.size() are the user ids in order, so the property count grows with the list.
 * Both constructors start from 0 and an empty list, so a null input or missing keys leave those
 * defaults.
 */
package com.dratarel.wsmodule.models.shoppinglistservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

public class AddTeamListMembers extends a_2 implements f,
		Serializable {

	public Integer shoppingListId;
	public ArrayList<Integer> userId;

	public AddTeamListMembers() {
		shoppingListId = 0;
		userId = new ArrayList<Integer>();
	}
	
	public AddTeamListMembers(Object newObj, ExtendedSoapSerializationEnvelope context) {
		shoppingListId = 0;
		userId = new ArrayList<Integer>();

		if (newObj == null) {
			return;
		}

		n soapObj = (n) newObj;
		if (soapObj.c("shoppingListId")) {
			Object obj = soapObj.a("shoppingListId");
			if (obj != null && obj.getClass().equals(o.class)) {
				o primitive = (o) obj;
				if (primitive.toString() != null) {
					// Text is parsed as a decimal integer, so non-numeric text throws
					// NumberFormatException out of the constructor.
					shoppingListId = Integer.parseInt(primitive.toString());
				}
			} else if (obj != null && obj instanceof Integer) {
				shoppingListId = (Integer) obj;
			}
		}
		// Repeated userId entries are gathered by scanning every property by index and keeping
		// those with a non-null pi.h() and a pi.a equal to "userId". For example, properties
		// shoppingListId, userId 4 and userId 9 give the list [4, 9].
		if (soapObj.c("userId")) {
			int propertyCount = soapObj.getPropertyCount();
			userId = new ArrayList<Integer>();
			for (int i = 0; i < propertyCount; i++) {
				m pi = new m();
				soapObj.a(i, pi);
				if (pi.h() != null && pi.a.equals("userId")) {
					Integer id = (Integer) Integer.parseInt(pi.h().toString());
					userId.add(id);
				}
			}
		}
	}

	public Integer getShoppingListId() {
		return shoppingListId;
	}

	public void setShoppingListId(Integer newShoppingListId) {
		shoppingListId = newShoppingListId;
	}

	public ArrayList<Integer> getUserId() {
		return userId;
	}

	public void setUserId(ArrayList<Integer> newUserId) {
		userId = newUserId;
	}

	@Override
	public Object getProperty(int propertyIndex) {
		Object ret = null;
		if (propertyIndex == 0) {
			ret = shoppingListId;
		} else if (propertyIndex >= 1 && propertyIndex < userId.size() + 1) {
			ret = userId.get(propertyIndex - 1);
		}
		return ret;
	}

	@Override
	public int getPropertyCount() {
		return 1 + userId.size();
	}

	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable properties,
			m info) {
		if (propertyIndex == 0) {
			info.e = m.INTEGER_CLASS;
			info.a = "shoppingListId";
			info.b = "";
		}
		if (propertyIndex >= 1
				&& propertyIndex <= userId.size() + 1) {
			info.e = m.INTEGER_CLASS;
			info.a = "userId";
			info.b = "";
		}
	}

	@Override
	public void setProperty(int index, Object value) {
	}
}
