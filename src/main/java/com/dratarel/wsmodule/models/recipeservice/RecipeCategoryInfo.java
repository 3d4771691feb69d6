/*
 * Holds one recipe category (id, title, imageId) built from a SoapStruct response, and gives the
 * same three values back through the indexed PropertyHolder methods for serialization. The
 * response constructor fills each field in one of two ways: from the text of a PrimitiveValue, or
 * from a value that already has the right Java type. In every other case the field stays null.
 * getProperty, getPropertyInfo and getPropertyCount must agree on the index order 0 id, 1 title, 2
 * imageId, so adding or moving a field means changing all three together.
 */
package com.dratarel.wsmodule.models.recipeservice;

import c.b.a.SoapNode;
import c.b.a.PropertyHolder;
import c.b.a.PropertyMeta;
import c.b.a.SoapStruct;
import c.b.a.PrimitiveValue;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class RecipeCategoryInfo extends SoapNode implements PropertyHolder,
        Serializable {

    private Integer id;
    private String title;
    /**
     * May stay null after parsing; getProperty reports a null imageId as PrimitiveValue.NullSkip,
     * unlike id and title.
     */
    private Integer imageId;

    /**
     * Leaves all three fields null for callers that fill them through the setters.
     */
    public RecipeCategoryInfo() {

    }

    /**
     * A null response gives an all-null instance; any non-null response must be a SoapStruct, or
     * the cast throws ClassCastException.
     */
    public RecipeCategoryInfo(Object response,
                              ExtendedSoapSerializationEnvelope envelope) {
        if (response != null) {
            SoapStruct custom = (SoapStruct) response;
            if (custom.c("id")) {
                Object property = custom.a("id");
                // A PrimitiveValue is read through its text, so text "12" gives id 12; non-numeric
                // text makes Integer.parseInt throw NumberFormatException out of the constructor.
                if (property != null && property instanceof PrimitiveValue) {
                    PrimitiveValue j =(PrimitiveValue) property;
                    if(j.toString() != null){
                        this.id  = Integer.parseInt(j.toString());
                    }
                }else if (property != null && property instanceof Integer){
                    this.id = (Integer ) property;
                }
            }
            if (custom.c("title")) {
                Object property = custom.a("title");
                if (property != null && property instanceof PrimitiveValue) {
                    PrimitiveValue j =(PrimitiveValue) property;
                    if(j.toString() != null){
                        this.title  = j.toString();
                    }
                }else if (property != null && property instanceof String){
                    this.title = (String ) property;
                }
            }
            if (custom.c("imageId")) {
                Object property = custom.a("imageId");
                if (property != null && property instanceof PrimitiveValue) {
                    PrimitiveValue j =(PrimitiveValue) property;
                    if(j.toString() != null){
                        this.imageId  = Integer.parseInt(j.toString());
                    }
                }else if (property != null && property instanceof Integer){
                    this.imageId = (Integer ) property;
                }
            }
        }
    }

    /**
     * Getter for id.
     *
     * @return the id
     */
    public Integer getId() {
        return id;
    }

    /**
     * Setter for id.
     *
     * @param id the id to set
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Getter for title.
     *
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Setter for title.
     *
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Getter for imageId.
     *
     * @return the imageId
     */
    public Integer getImageId() {
        return imageId;
    }

    /**
     * Setter for imageId.
     *
     * @param imageId the imageId to set
     */
    public void setImageId(Integer imageId) {
        this.imageId = imageId;
    }

    @Override
    public Object getProperty(int index) {
        // Indices outside 0..2 give null; only imageId maps null to PrimitiveValue.NullSkip, while
        // a null id or title is returned as plain null.
        return index == 0 ? id : index == 1 ? title : index == 2 ? (imageId!=null)?imageId : PrimitiveValue.NullSkip : null;
    }

    @Override
    public void setProperty(int index, Object value) {
    }

    @Override
    public int getPropertyCount() {
        // Must equal the number of indices handled by getProperty and getPropertyInfo.
        return 3;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable hash, PropertyMeta info) {
        // Each known index sets type, name and an empty namespace; an index outside 0..2 leaves
        // info as it was passed in.
        if (index == 0) {
            info.type = PropertyMeta.INTEGER_CLASS;
            info.name = "id";
            info.namespace = "";
        }
        if (index == 1) {
            info.type = PropertyMeta.STRING_CLASS;
            info.name = "title";
            info.namespace = "";
        }
        if (index == 2) {
            info.type = PropertyMeta.INTEGER_CLASS;
            info.name = "imageId";
            info.namespace = "";
        }
    }
}
