package com.dratarel.wsmodule.models.retailerservice;

import c.b.a.f;
import c.b.a.m;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Ids of the shop groups a shop search is limited to, each element written as "shopGroupId".
 */
public class ShopGroups extends Vector<Integer> implements f {

    public ShopGroups() {
    }

    public Object getProperty(int propertyIndex) {
        return get(propertyIndex);
    }

    public int getPropertyCount() {
        return size();
    }

    public void getPropertyInfo(int propertyIndex, Hashtable table, m info) {
        info.a = "shopGroupId";
        info.e = Integer.class;
        info.b = "";
    }

    public void setProperty(int index, Object value) {
    }
}
