/*
 * The items of a ShoppingList, kept as a list of ShoppingListItem and exposed one entry per index
 * through f. The reading constructor passes each a_2 child of the envelope to rootMap.get and
 * appends the result as a ShoppingListItem. A null envelope gives an empty list.
 */
package com.dratarel.wsmodule.models.shoppinglistservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class ShoppingListItems extends Vector<ShoppingListItem> implements f
{

    public ShoppingListItems()
    {
    }

    public ShoppingListItems(Object envelope, ExtendedSoapSerializationEnvelope rootMap)
    {
        if (envelope != null)
        {
            n soap = (n)envelope;
            // The count is read again on each pass. Children that are null or are not a_2 are
            // skipped, so the list can be shorter than the source.
            for (int infoIndex = 0; infoIndex < soap.getPropertyCount(); infoIndex++)
            {
                Object info = soap.getProperty(infoIndex);
                if (info != null && info instanceof a_2)
                {
                    this.add((ShoppingListItem)rootMap.get((a_2)soap.getProperty(infoIndex), ShoppingListItem.class));
                }
            }
        }
    }

    @Override
    public Object getProperty(int arg0)
    {
        return this.get(arg0);
    }

    @Override
    public int getPropertyCount()
    {
        return this.size();
    }

    @Override
    public void getPropertyInfo(int arg0, Hashtable arg1, m info)
    {
        // Each entry is described the same way, as a ShoppingListItem named "item".
        info.a = "item";
        info.e = ShoppingListItem.class;
        info.b = "";
    }

    @Override
    public void setProperty(int arg0, Object arg1)
    {
    }
}
