/*
 * A Vector of RecipeInfo that fills itself from the children of a SoapStruct and gives them back,
 * in the same order, as indexed properties named "recipe".
 */
package com.dratarel.wsmodule.models.recipeservice;

import c.b.a.SoapNode;
import c.b.a.PropertyHolder;
import c.b.a.PropertyMeta;
import c.b.a.SoapStruct;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class RecipeInfos extends Vector<RecipeInfo> implements PropertyHolder {
    public RecipeInfos() {

    }

    /**
     * Each SoapNode child is converted by envelope.get into a RecipeInfo and appended; null
     * children and other types are skipped. A null response leaves the list empty.
     */
    public RecipeInfos(Object response,
                       ExtendedSoapSerializationEnvelope envelope) {
        if (response != null) {
            SoapStruct custom = (SoapStruct) response;
            int propertyCount = custom.getPropertyCount();
            for (int i = 0; i < propertyCount; i++) {
                Object property = custom.getProperty(i);
                if(property != null && property instanceof SoapNode){
                    RecipeInfo newObject = (RecipeInfo) envelope.get((SoapNode)custom.getProperty(i),
                            RecipeInfo.class);
                    this.add(newObject);
                }
            }
        }
    }

    @Override
    public Object getProperty(int index) {
        // An index past the end throws ArrayIndexOutOfBoundsException from Vector.get.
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
        info.name = "recipe";
        info.type = RecipeInfo.class;
        info.namespace = "";
    }
}
