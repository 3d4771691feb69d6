/*
 * Describes one conflict on an item: a hash, the list and item names, what the server and the
 * mobile side each did, and the offered solutions. The second constructor reads the three string
 * fields directly from the keyed property object, hands serverAction and mobileAction to
 * context.get with ItemConflictCause.class, and builds solutions as an ItemConflictSolutions from
 * its raw value. getProperty and getPropertyInfo expose the same six values in a fixed order
 * (hash, listName, name, serverAction, mobileAction, solutions), so both must change together when
 * a field is added.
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

public class ItemConflict extends a_2 implements f,
		Serializable {

	public String hash;
	public ItemConflictCause serverAction;
	public ItemConflictCause mobileAction;
	public ItemConflictSolutions solutions;
	public String listName;
	public String name;

	public String getHash() {
		return hash;
	}

	public void setHash(String newHash) {
		hash = newHash;
	}

	public String getListName() {
		return listName;
	}

	public void setListName(String newListName) {
		listName = newListName;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		name = newName;
	}

	
	public ItemConflictCause getServerAction() {
		return serverAction;
	}

	public void setServerAction(ItemConflictCause newServerAction) {
		serverAction = newServerAction;
	}

	public ItemConflictCause getMobileAction() {
		return mobileAction;
	}

	public void setMobileAction(ItemConflictCause newMobileAction) {
		mobileAction = newMobileAction;
	}

	public ItemConflictSolutions getSolutions() {
		return solutions;
	}

	public void setSolutions(ItemConflictSolutions newSolutions) {
		solutions = newSolutions;
	}

	public ItemConflict() {
	}

	public ItemConflict(Object newObj, ExtendedSoapSerializationEnvelope context) {
		if (newObj == null) {
			return;
		}

		n soapObj = (n) newObj;
		// Each string key is used only when present. An o value contributes its toString text, a
		// plain String is taken as is, and anything else leaves the field null.
		if (soapObj.c("hash")) {
			Object obj = soapObj.a("hash");
			if (obj != null && obj.getClass().equals(o.class)) {
				o primitive = (o) obj;
				if (primitive.toString() != null) {
					hash = primitive.toString();
				}
			} else if (obj != null && obj instanceof String) {
				hash = (String) obj;
			}
		}
		if (soapObj.c("listName")) {
			Object obj = soapObj.a("listName");
			if (obj != null && obj.getClass().equals(o.class)) {
				o primitive = (o) obj;
				if (primitive.toString() != null) {
					listName = primitive.toString();
				}
			} else if (obj != null && obj instanceof String) {
				listName = (String) obj;
			}
		}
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
		if (soapObj.c("serverAction")) {
			// Conversion of the nested cause is left to the envelope, which receives the raw value
			// and the class to build.
			serverAction = (ItemConflictCause) context.get(soapObj.a("serverAction"), ItemConflictCause.class);			
		}
		if (soapObj.c("mobileAction")) {
			mobileAction = (ItemConflictCause) context.get(soapObj.a("mobileAction"), ItemConflictCause.class);
		}
		
		if (soapObj.c("solutions")) {
			Object obj = soapObj.a("solutions");
			// The raw value is passed even when null, in which case the ItemConflictSolutions
			// constructor returns at once with an empty collection.
			solutions = new ItemConflictSolutions(obj, context);
		}
	}

	@Override
	public Object getProperty(int propertyIndex) {
		Object ret = null;
		if (propertyIndex == 0) {
			// Unlike ItemConflictCause, null fields are returned here as null, not as o.NullSkip.
			ret = hash;
		}
		if (propertyIndex == 1) {
			ret = listName;
		}
		if (propertyIndex == 2) {
			ret = name;
		}
		if (propertyIndex == 3) {
			ret = serverAction;
		}
		if (propertyIndex == 4) {
			ret = mobileAction;
		}
		if (propertyIndex == 5) {
			ret = solutions;
		}
		return ret;

	}

	@Override
	public int getPropertyCount() {
		return 6;
	}

	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable properties, m info) {
		if (propertyIndex == 0) {
			info.e = m.STRING_CLASS;
			info.a = "hash";
			info.b = "";
		}
		if (propertyIndex == 1) {
			info.e = m.STRING_CLASS;
			info.a = "listName";
			info.b = "";
		}
		if (propertyIndex == 2) {
			info.e = m.STRING_CLASS;
			info.a = "name";
			info.b = "";
		}
		if (propertyIndex == 3) {
			info.e = ItemConflictCause.class;
			info.a = "serverAction";
			info.b = "";
		}
		if (propertyIndex == 4) {
			info.e = ItemConflictCause.class;
			info.a = "mobileAction";
			info.b = "";
		}
		if (propertyIndex == 5) {
			// solutions is declared with m.VECTOR_CLASS rather than its own class, matching
			// ItemConflictSolutions being a Vector.
			info.e = m.VECTOR_CLASS;
			info.a = "solutions";
			info.b = "";
		}
	}

	@Override
	public void setProperty(int index, Object value) {
	}
}
