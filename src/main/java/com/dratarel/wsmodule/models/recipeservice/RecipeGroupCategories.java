/*
 * A Vector of RecipeCategoryInfo that fills itself from the children of a SoapStruct and lists
 * them back, in the same order, as indexed properties named "category".
 */
package com.dratarel.wsmodule.models.recipeservice;

import c.b.a.SoapNode;
import c.b.a.PropertyHolder;
import c.b.a.PropertyMeta;
import c.b.a.SoapStruct;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class RecipeGroupCategories extends Vector<RecipeCategoryInfo> implements PropertyHolder {
    public RecipeGroupCategories() {

    }

    /**
     * Each child that is a SoapNode is converted by envelope.get into a RecipeCategoryInfo and
     * appended. Null children and other types are skipped, so the size can be smaller than the
     * struct's property count.
     */
    public RecipeGroupCategories(Object response,
                                 ExtendedSoapSerializationEnvelope envelope) {
        if (response != null) {
            SoapStruct custom = (SoapStruct) response;
            int propertyCount = custom.getPropertyCount();
            for (int i = 0; i < propertyCount; i++) {
                Object property = custom.getProperty(i);
                if(property != null && property instanceof SoapNode){
                    RecipeCategoryInfo newObject = (RecipeCategoryInfo) envelope.get((SoapNode)custom.getProperty(i),
                            RecipeCategoryInfo.class);
                    this.add(newObject);
                }
            }
        }
    }

    @Override
    public Object getProperty(int index) {
        // An out-of-range index throws ArrayIndexOutOfBoundsException from Vector.get.
        return this.get(index);
    }

    @Override
    public void setProperty(int index, Object value) {
    }

    @Override
    public int getPropertyCount() {
        return this.size();
    }

    @Override
    public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable features, PropertyMeta info) {
        info.name = "category";
        info.type = RecipeCategoryInfo.class;
        info.namespace = "";
    }
}
