/*
 * Describes a conflict on a whole list: a hash, the causes reported by the server and by the
 * mobile side, and the offered solutions. The second constructor copies hash from an o or String
 * value, delegates both causes to context.get with ListConflictCause.class, and builds solutions
 * as a ListConflictSolutions from the raw value. The four values are exposed in the fixed order
 * hash, serverCause, mobileCause, solutions, and getPropertyInfo must keep the same order.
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

public class ListConflict extends a_2 implements f,
		Serializable {

	public String hash;
	public ListConflictCause serverCause;
	public ListConflictCause mobileCause;
	public ListConflictSolutions solutions;

	public String getHash() {
		return hash;
	}

	public void setHash(String newHash) {
		hash = newHash;
	}

	public ListConflictCause getServerCause() {
		return serverCause;
	}

	public void setServerCause(ListConflictCause newServerCause) {
		serverCause = newServerCause;
	}

	public ListConflictCause getMobileCause() {
		return mobileCause;
	}

	public void setMobileCause(ListConflictCause newMobileCause) {
		mobileCause = newMobileCause;
	}

	public ListConflictSolutions getSolutions() {
		return solutions;
	}

	public void setSolutions(ListConflictSolutions newSolutions) {
		solutions = newSolutions;
	}

	public ListConflict() {
	}

	public ListConflict(Object newObj, ExtendedSoapSerializationEnvelope context) {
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
		if (soapObj.c("serverCause")) {
			// Only the envelope converts the nested cause; this class never inspects the raw value
			// itself.
			serverCause = (ListConflictCause) context.get(soapObj.a("serverCause"), ListConflictCause.class);
		}
		if (soapObj.c("mobileCause")) {
			mobileCause = (ListConflictCause) context.get(soapObj.a("mobileCause"), ListConflictCause.class);
		}
		if (soapObj.c("solutions")) {
			Object obj = soapObj.a("solutions");
			// A null raw value is passed on to the ListConflictSolutions constructor unchanged.
			solutions = new ListConflictSolutions(obj, context);
		}
	}

	@Override
	public Object getProperty(int propertyIndex) {
		Object ret = null;
		if (propertyIndex == 0) {
			// Null fields come back as null here, not as o.NullSkip.
			ret = hash;
		}
		if (propertyIndex == 1) {
			ret = serverCause;
		}
		if (propertyIndex == 2) {
			ret = mobileCause;
		}
		if (propertyIndex == 3) {
			ret = solutions;
		}
		return ret;
	}

	@Override
	public int getPropertyCount() {
		return 4;
	}

	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable properties, m info) {
		if (propertyIndex == 0) {
			info.e = m.STRING_CLASS;
			info.a = "hash";
			info.b = "";
		}
		if (propertyIndex == 1) {
			info.e = ListConflictCause.class;
			info.a = "serverCause";
			info.b = "";
		}
		if (propertyIndex == 2) {
			info.e = ListConflictCause.class;
			info.a = "mobileCause";
			info.b = "";
		}
		if (propertyIndex == 3) {
			// solutions is declared as m.VECTOR_CLASS, the same way ItemConflict declares its
			// solutions.
			info.e = m.VECTOR_CLASS;
			info.a = "solutions";
			info.b = "";
		}
	}

	@Override
	public void setProperty(int index, Object value) {
	}
}
