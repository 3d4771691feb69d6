/*
 * Collects proposed solutions as a Vector of ItemProposedSolution and exposes its elements as
 * indexed properties, one per element, all under the key "solution".
 */
package com.dratarel.wsmodule.models.shoppinglistservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class ItemConflictSolutions extends Vector<ItemProposedSolution> implements f {

	public ItemConflictSolutions() {
		
	}
	
	public ItemConflictSolutions(Object obj, ExtendedSoapSerializationEnvelope context) {
		if (obj == null) {
			return;
		}

		n soapObj = (n) obj;
		int len = soapObj.getPropertyCount();
		for (int i = 0; i < len; i++) {
			Object psol = soapObj.getProperty(i);
			// Only elements that are a_2 instances are kept. Each is converted from its toString
			// text by ItemProposedSolution.fromString, so unmatched text adds a null element.
			if (psol != null && psol instanceof a_2) {
				a_2 ps = (a_2) soapObj.getProperty(i);
				this.add(ItemProposedSolution.fromString(ps.toString()));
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
	public void getPropertyInfo(int index, Hashtable properties, m pi) {
		pi.a = "solution";
		pi.e = ItemProposedSolution.class;
		pi.b = "";
	}

	@Override
	public void setProperty(int index, Object value) {
	}

}
