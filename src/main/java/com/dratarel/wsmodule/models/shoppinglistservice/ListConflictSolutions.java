/*
 * Holds a list of Solution values taken from a received structure and exposes that same list
 * through the indexed property methods of f, so index i is element i. The reading constructor
 * walks each property of obj, and turns each one that is an a_2 instance into a Solution with
 * Solution.fromString on its text; all other properties are skipped. A null obj gives an empty
 * list.
 */
package com.dratarel.wsmodule.models.shoppinglistservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class ListConflictSolutions extends Vector<Solution> implements f {

    public ListConflictSolutions()
    {
    }

    public ListConflictSolutions(Object obj, ExtendedSoapSerializationEnvelope rootMap) {
        if (obj != null) {
            n soapObj = (n) obj;
            int soapObjSize = soapObj.getPropertyCount();
            for (int i = 0; i < soapObjSize; i++) {
                Object solution = soapObj.getProperty(i);
                if (solution != null && solution instanceof a_2)
                {
                    this.add(Solution.fromString(((a_2) soapObj.getProperty(i)).toString()));
                }
            }
        }
    }


    @Override
    public Object getProperty(int i) {
        return this.get(i);
    }

    @Override
    public int getPropertyCount() {
        return this.size();
    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, m propertyInfo) {
        // Every index gets the same description, the element name "solution" with type Solution,
        // because all entries are alike.
        propertyInfo.a = "solution";
        propertyInfo.e = Solution.class;
        propertyInfo.b = "";
    }

    @Override
    public void setProperty(int i, Object o) {

    }
}
