/*
 * The full description of a shopping list returned by the service: id, name, items, team and read
 * and ownership flags, owner and last editor, two timestamps and members. The reading constructor
 * handles each element on its own. Primitives are parsed from text or taken as boxed values, dates
 * go through Helper.ConvertFromWebService, friends go through rootMap.get, and items and members
 * are handed to their own list classes. Output exposes eleven fixed slots, whose order getProperty
 * and getPropertyInfo must keep in step.
 */
package com.dratarel.wsmodule.models.shoppinglistservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.Helper;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

public class ShoppingListResult extends a_2 implements f, Serializable
{
    public Integer id;

    public String name;

    /**
     * Built from the items element if it is present; otherwise it stays null and is output as
     * o.NullSkip.
     */
    public ShoppingListResultItems items;

    public Boolean teamList;

    public Boolean read;

    public Boolean owned;

    /**
     * Both friend fields come from rootMap.get with VpFriend.class and stay null when their
     * element is absent.
     */
    public VpFriend owner;

    public VpFriend edited;

    /**
     * Both dates are parsed from text by Helper.ConvertFromWebService or taken as they are when
     * already a Date.
     */
    public Date editedOn;

    public Date createdOn;

    public ShoppingListResultMembers members;



    public ShoppingListResult()
    {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ShoppingListResultItems getItems() {
        return items;
    }

    public void setItems(ShoppingListResultItems items) {
        this.items = items;
    }

    public Boolean isTeamList() {
        return teamList;
    }

    public void setTeamList(Boolean teamList) {
        this.teamList = teamList;
    }

    public Boolean isRead() {
        return read;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }

    public Boolean isOwned() {
        return owned;
    }

    public void setOwned(Boolean owned) {
        this.owned = owned;
    }

    public VpFriend getOwner() {
        return owner;
    }

    public void setOwner(VpFriend owner) {
        this.owner = owner;
    }

    public VpFriend getEdited() {
        return edited;
    }

    public void setEdited(VpFriend edited) {
        this.edited = edited;
    }

    public Date getEditedOn() {
        return editedOn;
    }

    public void setEditedOn(Date editedOn) {
        this.editedOn = editedOn;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public ShoppingListResultMembers getMembers() {
        return members;
    }

    public void setMembers(ShoppingListResultMembers members) {
        this.members = members;
    }

    /**
     * A null envelope leaves every field null, and an element that is absent leaves only its own
     * field null.
     */
    public ShoppingListResult(Object envelope, ExtendedSoapSerializationEnvelope rootMap)
    {
        if (envelope != null)
        {
            n soap = (n)(a_2)envelope;

            if (soap.c("id"))
            {
                Object idObj = soap.a("id");

                // Text such as "5" becomes 5, and non-numeric text throws NumberFormatException.
                // An Integer is used directly, and any other type leaves id null.
                if (idObj != null && idObj.getClass().equals(o.class))
                {
                    o j = (o)idObj;
                    if (j.toString() != null)
                    {
                        id = Integer.parseInt(j.toString());
                    }
                }
                else if (idObj != null && idObj instanceof Integer)
                {
                    id = (Integer)idObj;
                }
            }


            if (soap.c("name"))
            {
                Object nameObj = soap.a("name");

                if (nameObj != null && nameObj.getClass().equals(o.class))
                {
                    o j = (o)nameObj;
                    if (j.toString() != null)
                    {
                        name = j.toString();
                    }
                }
                else if (nameObj != null && nameObj instanceof String)
                {
                    name = (String)nameObj;
                }
            }


            if (soap.c("items"))
            {
                // items is created whenever the element exists; with a null value,
                // ShoppingListResultItems is empty, not null.
                Object itemsObj = soap.a("items");
                items = new ShoppingListResultItems(itemsObj,rootMap);
            }


            if (soap.c("teamList"))
            {
                Object teamListObj = soap.a("teamList");

                if (teamListObj != null && teamListObj.getClass().equals(o.class))
                {
                    o j = (o)teamListObj;
                    if (j.toString() != null)
                    {
                        // Boolean.valueOf gives true only for "true" in any letter case; for
                        // example, "TRUE" is true and "1" is false. The same rule applies to read
                        // and owned below.
                        teamList = Boolean.valueOf(j.toString());
                    }
                }
                else if (teamListObj != null && teamListObj instanceof Boolean)
                {
                    teamList = (Boolean)teamListObj;
                }
            }


            if (soap.c("read"))
            {
                Object readObj = soap.a("read");

                if (readObj != null && readObj.getClass().equals(o.class))
                {
                    o j = (o)readObj;
                    if (j.toString() != null)
                    {
                        read = Boolean.valueOf(j.toString());
                    }
                }
                else if (readObj != null && readObj instanceof Boolean)
                {
                    read = (Boolean)readObj;
                }
            }


            if (soap.c("owned"))
            {
                Object ownedObj = soap.a("owned");

                if (ownedObj != null && ownedObj.getClass().equals(o.class))
                {
                    o j = (o)ownedObj;
                    if (j.toString() != null)
                    {
                        owned = Boolean.valueOf(j.toString());
                    }
                }
                else if (ownedObj != null && ownedObj instanceof Boolean)
                {
                    owned = (Boolean)ownedObj;
                }
            }


            if (soap.c("owner"))
            {
                // The value from soap.a is passed to rootMap.get whatever its type, and the result
                // is cast to VpFriend.
                owner = (VpFriend)rootMap.get(soap.a("owner"), VpFriend.class);
            }


            if (soap.c("edited"))
            {
                edited = (VpFriend)rootMap.get(soap.a("edited"), VpFriend.class);
            }


            if (soap.c("editedOn"))
            {
                Object editedOnObj = soap.a("editedOn");

                if (editedOnObj != null && editedOnObj.getClass().equals(o.class))
                {
                    o j = (o)editedOnObj;
                    if (j.toString() != null)
                    {
                        // The text goes to Helper.ConvertFromWebService, so the accepted date
                        // format is whatever that method parses.
                        editedOn = Helper.ConvertFromWebService(j.toString());
                    }
                }
                else if (editedOnObj != null && editedOnObj instanceof Date)
                {
                    // A value that is already a Date is kept as it is; any other type leaves
                    // editedOn null.
                    editedOn = (Date)editedOnObj;
                }
            }


            if (soap.c("createdOn"))
            {
                Object createdOnObj = soap.a("createdOn");

                if (createdOnObj != null && createdOnObj.getClass().equals(o.class))
                {
                    o j = (o)createdOnObj;
                    if (j.toString() != null)
                    {
                        createdOn = Helper.ConvertFromWebService(j.toString());
                    }
                }
                else if (createdOnObj != null && createdOnObj instanceof Date)
                {
                    createdOn = (Date)createdOnObj;
                }
            }


            if (soap.c("members"))
            {
                Object membersObj = soap.a("members");
                // Like items, members is built whenever the element exists, even from a null
                // value.
                members = new ShoppingListResultMembers(membersObj,rootMap);
            }

        }
    }

    @Override
    public Object getProperty(int arg0)
    {
        // The slot order is id, name, items, teamList, read, owned, owner, edited, editedOn,
        // createdOn, members; getPropertyInfo uses the same indexes.
        if(arg0==0){
            return id;
        }
        if(arg0==1){
            return name;
        }
        if(arg0==2){
            // Only items and members fall back to o.NullSkip; the other fields are returned as
            // they are, null included.
            return items!=null?items:o.NullSkip;
        }
        if(arg0==3){
            return teamList;
        }
        if(arg0==4){
            return read;
        }
        if(arg0==5){
            return owned;
        }
        if(arg0==6){
            return owner;
        }
        if(arg0==7){
            return edited;
        }
        if(arg0==8){
            return editedOn;
        }
        if(arg0==9){
            return createdOn;
        }
        if(arg0==10){
            return members!=null?members:o.NullSkip;
        }

        return null;
    }

    @Override
    public int getPropertyCount() {
        // Fixed at eleven, so a new field needs a new index in getProperty and getPropertyInfo as
        // well as a larger count here.
        return 11;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable arg1, m info)
    {
        if (index==0)
        {
            info.e= m.INTEGER_CLASS;
            info.a="id";
            info.b= "";
        }
        if (index==1)
        {
            info.e= m.STRING_CLASS;
            info.a="name";
            info.b= "";
        }
        if (index==2)
        {
            info.e= m.VECTOR_CLASS;
            info.a="items";
            info.b= "";
        }
        if (index==3)
        {
            info.e= m.BOOLEAN_CLASS;
            info.a="teamList";
            info.b= "";
        }
        if (index==4)
        {
            info.e= m.BOOLEAN_CLASS;
            info.a="read";
            info.b= "";
        }
        if (index==5)
        {
            info.e= m.BOOLEAN_CLASS;
            info.a="owned";
            info.b= "";
        }
        if (index==6)
        {
            info.e=VpFriend.class;
            info.a="owner";
            info.b= "";
        }
        if (index==7)
        {
            info.e=VpFriend.class;
            info.a="edited";
            info.b= "";
        }
        if (index==8)
        {
            // Both timestamps are described with m.STRING_CLASS, while getProperty returns the
            // Date object itself.
            info.e=m.STRING_CLASS;
            info.a="editedOn";
            info.b= "";
        }
        if (index==9)
        {
            info.e=m.STRING_CLASS;
            info.a="createdOn";
            info.b= "";
        }
        if (index==10)
        {
            info.e= m.VECTOR_CLASS;
            info.a="members";
            info.b= "";
        }

    }


    public void setProperty(int index, Object arg1){
    }

}
