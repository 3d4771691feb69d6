/*
 * Carries shopping lists together with a teamlistSupported flag in both directions. The parsing
 * constructor collects every child named shoppingList from an n object, converts each one through
 * the envelope into a ShoppingList, and parses the flag. The f methods lay the data out as index 0
 * for the flag, then one index per shopping list from 1 on. shoppingList must be non-null before
 * getPropertyCount runs, since it reads the list's size.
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

public class SynchronizeShoppingList extends a_2 implements f, Serializable {

    public ArrayList<ShoppingList> shoppingList;
    public Boolean teamlistSupported;

    public ArrayList<ShoppingList> getShoppingList() {
        return shoppingList;
    }

    public void setShoppingList(ArrayList<ShoppingList> shoppingList) {
        this.shoppingList = shoppingList;
    }

    public Boolean isTeamlistSupported() {
        return teamlistSupported;
    }

    public void setTeamlistSupported(Boolean teamlistSupported) {
        this.teamlistSupported = teamlistSupported;
    }

    public SynchronizeShoppingList() {

    }

    /**
     * Used for parsing SOAP response
     * @param soapObject
     * @param envelope
     */
    public SynchronizeShoppingList(
            Object soapObject,
            ExtendedSoapSerializationEnvelope envelope) {

        if (soapObject != null) {
            n soapRequest = (n) (a_2) soapObject;

            if (soapRequest.c("shoppingList")) {
                // Repeated shoppingList elements are found by scanning all properties by name, so
                // other children such as the flag are passed over and list order follows the
                // source.
                int count = soapRequest.getPropertyCount();
                this.shoppingList = new ArrayList<ShoppingList>();
                for (int i = 0; i < count; i++) {
                    m pi = new m();
                    soapRequest.a(i, pi);
                    // Properties whose h() value is null are skipped.
                    if (pi.h() != null && pi.a.equals("shoppingList")) {

                        ShoppingList shoppingList = (ShoppingList)  envelope.get(
                                pi.h(),
                                ShoppingList.class
                        );
                        this.shoppingList.add(shoppingList);
                    }
                }
            }

            if (soapRequest.c("teamlistSupported")) {
                Object isTeamSupported = soapRequest.a("teamlistSupported");

                if (isTeamSupported != null && isTeamSupported.getClass().equals(o.class)) {
                    o j = (o) isTeamSupported;
                    // Boolean.valueOf gives true only for "true" in any letter case; any other
                    // text, such as "yes" or "1", gives false.
                    if (j.toString() != null) this.teamlistSupported = Boolean.valueOf(j.toString());
                } else if (isTeamSupported != null && isTeamSupported instanceof Boolean) {
                    this.teamlistSupported = (Boolean) isTeamSupported;
                }
            }

        }
    }

    @Override
    public Object getProperty(int i) {
        if (i == 0) {
            // A missing flag is sent as o.NullSkip.
            return (this.teamlistSupported != null) ? this.teamlistSupported : o.NullSkip;
        } else if (i >= 1 && i < 1 + this.shoppingList.size() ) {
            return this.shoppingList.get(i - 1);
        }

        return null;
    }

    @Override
    public int getPropertyCount() {
        // One flag plus one per list, so two lists give 3.
        return 1 + this.shoppingList.size();
    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, m propertyInfo) {
        if (i == 0) {
            propertyInfo.e = m.BOOLEAN_CLASS;
            propertyInfo.a = "teamlistSupported";
            propertyInfo.b = "";
        }

        // Every index from 1 on is described as a ShoppingList named "shoppingList".
        if (i >= 1 && i <= 1 +  this.shoppingList.size() ) {
            propertyInfo.e = ShoppingList.class;
            propertyInfo.a = "shoppingList";
            propertyInfo.b = "";
        }

    }

    @Override
    public void setProperty(int i, Object o) {

    }
}
