/*
 * Records one side's change to an item: the action kind, the field touched, and its new and old
 * values. Both constructors start action at DELETE, so a null input or a missing action key yields
 * DELETE rather than null. On output every property is a string, and each null field is replaced
 * by o.NullSkip, so getProperty never returns null for indexes 0 to 3.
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

public class ItemConflictCause extends a_2 implements f,
		Serializable {

	public ItemAction action;
	public String field;
	public String fieldValue;
	public String oldFieldValue;

	public ItemConflictCause() {
		action = ItemAction.DELETE;
	}

	public ItemConflictCause(Object newObj, ExtendedSoapSerializationEnvelope context) {
		action = ItemAction.DELETE;

		if (newObj == null) {
			return;
		}

		n soapObj = (n) newObj;
		if (soapObj.c("action")) {
			Object obj = soapObj.a("action");
			if (obj != null && obj.getClass().equals(o.class)) {
				o primitive = (o) obj;
				if (primitive.toString() != null) {
					// An unrecognised action name makes fromString return null, which replaces the
					// DELETE default. For example, "MOVE" leaves action null.
					action = ItemAction.fromString(primitive.toString());
				}
			} else if (obj != null && obj instanceof ItemAction) {
				action = (ItemAction) obj;
			}
		}
		if (soapObj.c("field")) {
			Object obj = soapObj.a("field");
			if (obj != null && obj.getClass().equals(o.class)) {
				o primitive = (o) obj;
				if (primitive.toString() != null) {
					field = primitive.toString();
				}
			} else if (obj != null && obj instanceof String) {
				field = (String) obj;
			}
		}
		if (soapObj.c("fieldValue")) {
			Object obj = soapObj.a("fieldValue");
			if (obj != null && obj.getClass().equals(o.class)) {
				o primitive = (o) obj;
				if (primitive.toString() != null) {
					fieldValue = primitive.toString();
				}
			} else if (obj != null && obj instanceof String) {
				fieldValue = (String) obj;
			}
		}
		if (soapObj.c("oldFieldValue")) {
			Object obj = soapObj.a("oldFieldValue");
			if (obj != null && obj.getClass().equals(o.class)) {
				o primitive = (o) obj;
				if (primitive.toString() != null) {
					oldFieldValue = primitive.toString();
				}
			} else if (obj != null && obj instanceof String) {
				oldFieldValue = (String) obj;
			}
		}
	}

	@Override
	public Object getProperty(int propertyIndex) {
		Object ret = null;
		if (propertyIndex == 0) {
			// The enum is sent by its constant name. For example, FIELD_CHANGE becomes
			// "FIELD_CHANGE", which fromString maps back on read.
			ret = action != null ? action.toString() : o.NullSkip;
		}
		if (propertyIndex == 1) {
			ret = field != null ? field : o.NullSkip;
		}
		if (propertyIndex == 2) {
			ret = fieldValue != null ? fieldValue : o.NullSkip;
		}
		if (propertyIndex == 3) {
			ret = oldFieldValue != null ? oldFieldValue : o.NullSkip;
		}
		return ret;

	}

	@Override
	public int getPropertyCount() {
		// The count is fixed at 4, matching indexes 0 to 3 in getProperty and getPropertyInfo.
		return 4;
	}

	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable properties, m info) {
		// Every index declares m.STRING_CLASS, including action, because getProperty returns the
		// action's name as text.
		if (propertyIndex == 0) {
			info.e = m.STRING_CLASS;
			info.a = "action";
			info.b = "";
		}
		if (propertyIndex == 1) {
			info.e = m.STRING_CLASS;
			info.a = "field";
			info.b = "";
		}
		if (propertyIndex == 2) {
			info.e = m.STRING_CLASS;
			info.a = "fieldValue";
			info.b = "";
		}
		if (propertyIndex == 3) {
			info.e = m.STRING_CLASS;
			info.a = "oldFieldValue";
			info.b = "";
		}
	}

	@Override
	public void setProperty(int index, Object value) {
	}
}
