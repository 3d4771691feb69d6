/*
 * Carries a hash, a Solution value and an optional new name, read by the second constructor from a
 * keyed property object and written out as three indexed string properties in the order hash,
 * solution, newName. Each field is set only when its key is present and its value is either an o
 * instance, whose toString text is used, or already of the field's own type; otherwise the field
 * stays null. The solution is converted through Solution.fromString on read and toString on write.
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

public class ConflictSolution extends a_2 implements f,
		Serializable {

	public String hash;
	public Solution solution;
	public String newName;

	public String getHash() {
		return hash;
	}

	public void setHash(String newHash) {
		hash = newHash;
	}

	public Solution getSolution() {
		return solution;
	}

	public void setSolution(Solution newSolution) {
		solution = newSolution;
	}

	public String getNewName() {
		return newName;
	}

	public void setNewName(String newNewName) {
		newName = newNewName;
	}

	public ConflictSolution() {

	}

	public ConflictSolution(Object newObj, ExtendedSoapSerializationEnvelope context) {
		if (newObj == null) {
			return;
		}

		n soapObj = (n) newObj;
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
		if (soapObj.c("solution")) {
			Object obj = soapObj.a("solution");
			if (obj != null && obj.getClass().equals(o.class)) {
				o primitive = (o) obj;
				if (primitive.toString() != null) {
					solution = Solution.fromString(primitive.toString());
				}
			} else if (obj != null && obj instanceof Solution) {
				solution = (Solution) obj;
			}
		}
		if (soapObj.c("newName")) {
			Object obj = soapObj.a("newName");
			if (obj != null && obj.getClass().equals(o.class)) {
				o primitive = (o) obj;
				if (primitive.toString() != null) {
					newName = primitive.toString();
				}
			} else if (obj != null && obj instanceof String) {
				newName = (String) obj;
			}
		}
	}

	@Override
	public Object getProperty(int propertyIndex) {
		Object ret = null;
		switch (propertyIndex) {
		case 0:
			ret = hash;
			break;
		case 1:
			// solution must be set before this index is read, since toString is called on it
			// directly.
			ret = solution.toString();
			break;
		case 2:
			// A missing newName is returned as o.NullSkip rather than null, unlike hash at index
			// 0.
			ret = newName!=null? newName : o.NullSkip;
			break;
		}
		return ret;

	}

	@Override
	public int getPropertyCount() {
		return 3;
	}

	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable properties, m info) {
		// The keys written here are the same strings the constructor reads.
		switch (propertyIndex) {
		case 0:
			info.e = m.STRING_CLASS;
			info.a = "hash";
			info.b = "";
			break;
		case 1:
			info.e = m.STRING_CLASS;
			info.a = "solution";
			info.b = "";
			break;
		case 2:
			info.e = m.STRING_CLASS;
			info.a = "newName";
			info.b = "";
			break;
		}
	}

	@Override
	public void setProperty(int index, Object value) {
	}
}
