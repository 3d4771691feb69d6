/*
 * Records one side's change to a list: the action kind, the list name and an old name. The second
 * constructor fills each field only when its key is present, taking text from an o value or using
 * a value of the field's own type directly. Unlike ItemConflictCause, action has no default and
 * stays null when absent. Output has three string properties in the order name, action, oldName.
 */
package com.dratarel.wsmodule.models.shoppinglistservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class ListConflictCause extends a_2 implements f,
		Serializable {

	public String name;
	public ListAction action;
	public String oldName;

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		name = newName;
	}

	public ListAction getAction() {
		return action;
	}

	public void setAction(ListAction newAction) {
		action = newAction;
	}

	public String getOldName() {
		return oldName;
	}

	public void setOldName(String newOldName) {
		oldName = newOldName;
	}

	public ListConflictCause() {
	}

	public ListConflictCause(Object newObj,
			ExtendedSoapSerializationEnvelope context) {
		if (newObj == null) {
			return;
		}

		n soapObj = (n) newObj;
		if (soapObj.c("name")) {
			Object obj = soapObj.a("name");
			if (obj != null && obj.getClass().equals(o.class)) {
				o primitive = (o) obj;
				if (primitive.toString() != null) {
					name = primitive.toString();
				}
			} else if (obj != null && obj instanceof String) {
				name = (String) obj;
			}
		}
		if (soapObj.c("action")) {
			Object obj = soapObj.a("action");
			if (obj != null && obj.getClass().equals(o.class)) {
				o primitive = (o) obj;
				if (primitive.toString() != null) {
					// Unknown text yields a null action. For example, "MOVED" is not one of the
					// five names.
					action = ListAction.fromString(primitive.toString());
				}
			} else if (obj != null && obj instanceof ListAction) {
				action = (ListAction) obj;
			}
		}
		if (soapObj.c("oldName")) {
			Object obj = soapObj.a("oldName");
			if (obj != null && obj.getClass().equals(o.class)) {
				o primitive = (o) obj;
				if (primitive.toString() != null) {
					oldName = primitive.toString();
				}
			} else if (obj != null && obj instanceof String) {
				oldName = (String) obj;
			}
		}
	}

	@Override
	public Object getProperty(int propertyIndex) {
		Object ret = null;
		if (propertyIndex == 0) {
			// name is returned as is, even when null, while action and oldName fall back to
			// o.NullSkip.
			ret = name;
		}
		if (propertyIndex == 1) {
			// The action travels as its constant name. For example, RENAMED is sent as "RENAMED",
			// so ListAction.fromString reads it back.
			ret = action != null ? action.toString() : o.NullSkip;
		}
		if (propertyIndex == 2) {
			ret = oldName != null ? oldName : o.NullSkip;
		}
		return ret;

	}

	@Override
	public int getPropertyCount() {
		return 3;
	}

	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable properties, m info) {
		if (propertyIndex == 0) {
			info.e = m.STRING_CLASS;
			info.a = "name";
			info.b = "";
		}
		// action is declared m.STRING_CLASS because getProperty sends its name as text.
		if (propertyIndex == 1) {
			info.e = m.STRING_CLASS;
			info.a = "action";
			info.b = "";
		}
		if (propertyIndex == 2) {
			info.e = m.STRING_CLASS;
			info.a = "oldName";
			info.b = "";
		}
	}

	@Override
	public void setProperty(int index, Object value) {
	}
}
