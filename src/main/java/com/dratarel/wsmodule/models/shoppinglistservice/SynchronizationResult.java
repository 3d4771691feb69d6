/*
 * Holds the outcome of a synchronization: a session number, the resulting shopping lists and any
 * conflicts. The parsing constructor reads these three named children of an n object. It parses
 * session from text, builds ShoppingListResults directly and gets a SynchronizationConflict from
 * the envelope. The f methods expose the three values at fixed indexes, 0 for session, 1 for
 * shoppingLists and 2 for conflicts, and substitute o.NullSkip for either object when it is
 * missing.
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

public class SynchronizationResult extends a_2 implements f, Serializable {

    /**
     * Starts at 0, so a response with no session element, or with a session of another type, still
     * reports 0 rather than null.
     */
    public Integer session = 0;
    public ShoppingListResults shoppingLists;
    public SynchronizationConflict conflicts;

    public SynchronizationResult() {

    }

    /**
     * Used for parsing SOAP response
     * @param soapObject
     * @param envelope
     */
    public SynchronizationResult(
            Object soapObject,
            ExtendedSoapSerializationEnvelope envelope) {

        if (soapObject != null) {
            n soapRequest = (n) (a_2) soapObject;

            if (soapRequest.c("session")) {
                Object sessionId = soapRequest.a("session");

                // Session text such as "42" becomes 42; non-numeric text throws
                // NumberFormatException.
                if (sessionId != null && sessionId.getClass().equals(o.class)) {
                    o j = (o) sessionId;
                    if (j.toString() != null) this.session = Integer.parseInt(j.toString());
                } else if (sessionId != null && sessionId instanceof Integer) {
                    this.session = (Integer) sessionId;
                }
            }

            if (soapRequest.c("shoppingLists")) {
                Object shoppingLists = soapRequest.a("shoppingLists");

                this.shoppingLists = new ShoppingListResults(shoppingLists, envelope);
            }

            // Conflicts go through envelope.get with the SynchronizationConflict class rather than
            // a direct constructor call, so the envelope decides how that child is converted.
            if (soapRequest.c("conflicts")) {

                this.conflicts = (SynchronizationConflict) envelope.get(
                        soapRequest.a("conflicts"),
                        SynchronizationConflict.class
                );
            }
        }
    }

    public Integer getSession() {
        return session;
    }

    public void setSession(Integer session) {
        this.session = session;
    }

    public ShoppingListResults getShoppingLists() {
        return shoppingLists;
    }

    public void setShoppingLists(ShoppingListResults shoppingLists) {
        this.shoppingLists = shoppingLists;
    }

    public SynchronizationConflict getConflicts() {
        return conflicts;
    }

    public void setConflicts(SynchronizationConflict conflicts) {
        this.conflicts = conflicts;
    }

    @Override
    public Object getProperty(int i) {
        if (i == 0) {
            // session is returned as it is, with no NullSkip substitute, so it is null only after
            // setSession(null).
            return this.session;
        } else if (i == 1) {
            return (this.shoppingLists != null) ? this.shoppingLists : o.NullSkip;
        } else if (i == 2) {
            return (this.conflicts != null) ? this.conflicts : o.NullSkip;
        }

        return null;
    }

    @Override
    public int getPropertyCount() {
        // Always three properties; indexes outside 0 to 2 return null.
        return 3;
    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, m propertyInfo) {
        if (i == 0) {
            propertyInfo.e = m.INTEGER_CLASS;
            propertyInfo.a = "session";
            propertyInfo.b = "";
        }

        if (i == 1) {
            propertyInfo.e = m.VECTOR_CLASS;
            propertyInfo.a = "shoppingLists";
            propertyInfo.b = "";
        }

        if (i == 2) {
            // Unlike shoppingLists, conflicts is described with its own class rather than
            // m.VECTOR_CLASS.
            propertyInfo.e = SynchronizationConflict.class;
            propertyInfo.a = "conflicts";
            propertyInfo.b = "";
        }
    }

    @Override
    public void setProperty(int i, Object o) {

    }
}
