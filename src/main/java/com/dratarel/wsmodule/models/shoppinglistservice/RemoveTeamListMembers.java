/*
 * Carries a shopping list id and a list of user ids, read from a received structure and written
 * back out as indexed properties. The reading constructor fills shoppingListId from text or an
 * Integer, and collects each child whose name is "userId" into the list. getProperty,
 * getPropertyCount and getPropertyInfo then expose the id at index 0, followed by one slot per
 * user id. userId must be set before those methods run, because they read its size.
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

public class RemoveTeamListMembers extends a_2 implements f, Serializable
{
    public Integer shoppingListId;


    public ArrayList<Integer> userId;


    public Integer getShoppingListId() {
        return shoppingListId;
    }

    public void setShoppingListId(Integer shoppingListId) {
        this.shoppingListId = shoppingListId;
    }

    public ArrayList<Integer> getUserId() {
        return userId;
    }

    public void setUserId(ArrayList<Integer> userId) {
        this.userId = userId;
    }

    public RemoveTeamListMembers()
    {
    }

    /**
     * A null envelope leaves both fields null, and a field that is absent from the envelope also
     * stays null.
     */
    public RemoveTeamListMembers(Object envelope, ExtendedSoapSerializationEnvelope rootMap)
    {
        if (envelope != null)
        {
            n soap = (n)(a_2)envelope;

            if (soap.c("shoppingListId"))
            {
                Object shoppingListIdObj = soap.a("shoppingListId");

                // Text is parsed, so "42" becomes 42, and text that is not a whole number throws
                // NumberFormatException. An Integer is taken as it is, and any other value leaves
                // the field null.
                if (shoppingListIdObj != null && shoppingListIdObj.getClass().equals(o.class))
                {
                    o j = (o)shoppingListIdObj;
                    if (j.toString() != null)
                    {
                        shoppingListId = Integer.parseInt(j.toString());
                    }
                }
                else if (shoppingListIdObj != null && shoppingListIdObj instanceof Integer)
                {
                    shoppingListId = (Integer)shoppingListIdObj;
                }
            }


            if (soap.c("userId"))
            {
                // Scans every child property and keeps only those whose a equals "userId" and
                // whose h() is not null. Repeated userId children therefore each add one entry, in
                // the order they appear.
                int size = soap.getPropertyCount();
                userId = new ArrayList<Integer>();
                for (int iUserId = 0; iUserId < size; iUserId++)
                {
                    Object objuserId = new m();
                    soap.a(iUserId,(m)objuserId);
                    if (((m)objuserId).h() != null && ((m)objuserId).a.equals("userId"))
                    {
                        // parseInt throws NumberFormatException on text that is not a number, and
                        // that ends construction.
                        int userIdResult = Integer.parseInt(((m)objuserId).h().toString());;
                        userId.add(userIdResult);
                    }
                }
            }


        }
    }

    @Override
    public Object getProperty(int arg0)
    {
        if(arg0==0){
            return shoppingListId;
        }
        // Indexes 1 to userId.size() map to element index-1. For example, with three ids, index 3
        // returns the third id and index 4 returns null.
        if((arg0>=1)&&(arg0<userId.size()+1)){
            return (userId).get(arg0-1);
        }

        return null;
    }

    @Override
    public int getPropertyCount() {
        // One slot for shoppingListId plus one per user id; this throws NullPointerException while
        // userId is still null.
        return 1+userId.size();
    }

    @Override
    public void getPropertyInfo(int index, Hashtable arg1, m info)
    {
        if (index==0)
        {
            info.e= m.INTEGER_CLASS;
            info.a="shoppingListId";
            info.b= "";
        }

        // Every index from 1 onward is described as an Integer named "userId", which matches the
        // repeated values that getProperty returns there.
        if ((index>=1)&&(index<=userId.size()+1))
        {
            info.e=m.INTEGER_CLASS;
            info.a="userId";
            info.b= "";
        }

    }


    public void setProperty(int index, Object arg1){
    }

}
