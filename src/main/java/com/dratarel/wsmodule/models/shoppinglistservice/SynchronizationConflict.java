/*
 * Groups three kinds of synchronization conflict: list conflicts, item conflicts and forbidden
 * names. The parsing constructor reads each of the three named children of an n object and passes
 * it to the matching Vector-based class, which converts that child's own entries. The f methods
 * expose the three groups at fixed indexes 0, 1 and 2, each described as m.VECTOR_CLASS.
 * SynchronizationResult gets instances of this class through the envelope when it parses its
 * conflicts element.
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

public class SynchronizationConflict extends a_2 implements f, Serializable {

    public SynchronizationConflictList listConflicts;
    public SynchronizationConflictItems itemConflicts;
    public SynchronizationConflictForbiddenNames forbiddenNames;

    public SynchronizationConflictList getListConflicts() {
        return listConflicts;
    }

    public void setListConflicts(SynchronizationConflictList listConflicts) {
        this.listConflicts = listConflicts;
    }

    public SynchronizationConflictItems getItemConflicts() {
        return itemConflicts;
    }

    public void setItemConflicts(SynchronizationConflictItems itemConflicts) {
        this.itemConflicts = itemConflicts;
    }

    public SynchronizationConflictForbiddenNames getForbiddenNames() {
        return forbiddenNames;
    }

    public void setForbiddenNames(SynchronizationConflictForbiddenNames forbiddenNames) {
        this.forbiddenNames = forbiddenNames;
    }

    public SynchronizationConflict() {

    }

    /**
     * Used for parsing SOAP response
     * @param soapObject
     * @param envelope
     */
    public SynchronizationConflict(
            Object soapObject,
            ExtendedSoapSerializationEnvelope envelope) {

        if (soapObject != null) {

            // soapObject must be null or castable to both a_2 and n, or a ClassCastException is
            // thrown.
            n soapRequest = (n) (a_2) soapObject;

            // A group whose element is absent stays null. A group that is present but null becomes
            // an empty collection, because each collection constructor ignores a null source.
            if (soapRequest.c("listConflicts")) {
                Object listConflicts = soapRequest.a("listConflicts");

                this.listConflicts = new SynchronizationConflictList(listConflicts, envelope);
            }

            if (soapRequest.c("itemConflicts")) {
                Object itemConflicts = soapRequest.a("itemConflicts");

                this.itemConflicts = new SynchronizationConflictItems(itemConflicts, envelope);
            }

            if (soapRequest.c("forbiddenNames")) {
                Object forbiddenNames = soapRequest.a("forbiddenNames");

                this.forbiddenNames = new SynchronizationConflictForbiddenNames(forbiddenNames, envelope);
            }
        }
    }


    @Override
    public Object getProperty(int i) {
        // Only forbiddenNames is replaced by o.NullSkip when null; a null listConflicts or
        // itemConflicts is returned as null.
        if (i == 0) {
            return this.listConflicts;
        } else if (i == 1) {
            return this.itemConflicts;
        } else if (i == 2) {
            return (this.forbiddenNames != null) ? this.forbiddenNames : o.NullSkip;
        }

        return null;
    }

    @Override
    public int getPropertyCount() {
        // Always three properties, whether or not the groups are set; other indexes return null
        // from getProperty.
        return 3;
    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, m propertyInfo) {
        // Indexes outside 0 to 2 leave propertyInfo unchanged.
        if (i == 0) {
            propertyInfo.e = m.VECTOR_CLASS;
            propertyInfo.a = "listConflicts";
            propertyInfo.b = "";
        }

        if (i == 1) {
            propertyInfo.e = m.VECTOR_CLASS;
            propertyInfo.a = "itemConflicts";
            propertyInfo.b = "";
        }

        if (i == 2) {
            propertyInfo.e = m.VECTOR_CLASS;
            propertyInfo.a = "forbiddenNames";
            propertyInfo.b = "";
        }
    }

    @Override
    public void setProperty(int i, Object o) {

    }
}
