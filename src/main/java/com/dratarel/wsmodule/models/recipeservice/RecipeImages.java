/*
 * A Vector of integer image ids read from the children of a SoapStruct and written back as indexed
 * Integer properties named "imageId".
 */
package com.dratarel.wsmodule.models.recipeservice;

import c.b.a.SoapNode;
import c.b.a.PropertyHolder;
import c.b.a.PropertyMeta;
import c.b.a.SoapStruct;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class RecipeImages extends Vector<Integer> implements PropertyHolder {
    public RecipeImages() {

    }

    public RecipeImages(Object response,
                        ExtendedSoapSerializationEnvelope envelope) {
        if (response != null) {
            SoapStruct custom = (SoapStruct) response;
            int propertyCount = custom.getPropertyCount();
            for (int i = 0; i < propertyCount; i++) {
                Object property = custom.getProperty(i);
                // Only SoapNode children are read, through their text, so a child with text "15"
                // adds 15. Non-numeric text throws NumberFormatException and stops the loop.
                if(property != null && property instanceof SoapNode){
                    Integer newObject = Integer.parseInt(((SoapNode)custom.getProperty(i)).toString());
                    this.add(newObject);
                }
            }
        }
    }

    @Override
    public Object getProperty(int index) {
        // Returns the stored Integer; an index past the end throws ArrayIndexOutOfBoundsException.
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
        info.name = "imageId";
        info.type = Integer.class;
        info.namespace = "";
    }
}
