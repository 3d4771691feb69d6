/*
 * Holds one recipe ingredient built from a SoapStruct response: unit, quantity, title, ean and
 * hint. unit and title are handed to envelope.get along with their target class and cast to
 * RecipeUnit and RecipeIngredientTitle. quantity becomes a BigDecimal parsed from text, and ean
 * and hint are kept as strings. For serialization, quantity goes out as a string, and null
 * optional fields are turned into PrimitiveValue.NullSkip. The index order 0 unit, 1 quantity, 2
 * title, 3 ean, 4 hint must match across getProperty and getPropertyInfo.
 */
package com.dratarel.wsmodule.models.recipeservice;

import c.b.a.SoapNode;
import c.b.a.PropertyHolder;
import c.b.a.PropertyMeta;
import c.b.a.SoapStruct;
import c.b.a.PrimitiveValue;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Hashtable;

public class RecipeIngredient extends SoapNode implements PropertyHolder, Serializable {

    private RecipeUnit unit;
    /**
     * A BigDecimal keeps decimal quantities exact, so text "0.25" is stored as exactly 0.25.
     */
    private BigDecimal quantity;
    private RecipeIngredientTitle title;
    /**
     * Kept as a String, so leading zeros in the text, as in "0012", are preserved.
     */
    private String ean;
    private String hint;

    public RecipeIngredient() {

    }

    /**
     * A null response gives an all-null instance; a non-null one must be a SoapStruct, or the cast
     * throws ClassCastException.
     */
    public RecipeIngredient(Object response, ExtendedSoapSerializationEnvelope envelope) {
        if (response != null) {
            SoapStruct custom = (SoapStruct) response;

            if (custom.c("unit")) {
                Object property = custom.a("unit");
                // The raw element is passed to envelope.get together with the target class; the
                // result is cast to RecipeUnit.
                this.unit = (RecipeUnit) envelope.get(property, RecipeUnit.class);
            }
            if (custom.c("quantity")) {
                Object property = custom.a("quantity");
                // Text that is not a valid decimal makes the BigDecimal constructor throw
                // NumberFormatException out of the constructor.
                if(property != null && property instanceof PrimitiveValue){
                    PrimitiveValue j =(PrimitiveValue) property;
                    if(j.toString() != null){
                        this.quantity  = new BigDecimal(j.toString());
                    }
                }else if(property != null && property instanceof BigDecimal){
                    this.quantity = (BigDecimal) property;
                }
            }
            if (custom.c("title")) {
                Object property = custom.a("title");
                // Converted through envelope.get like unit, then cast to RecipeIngredientTitle.
                this.title = (RecipeIngredientTitle) envelope.get(property, RecipeIngredientTitle.class);
            }
            if (custom.c("ean")) {
                Object property = custom.a("ean");
                if(property != null && property instanceof PrimitiveValue){
                    PrimitiveValue j =(PrimitiveValue) property;
                    if(j.toString() != null){
                        this.ean  = j.toString();
                    }
                }else if(property != null && property instanceof String){
                    this.ean = (String ) property;
                }
            }
            // Read as plain text, in the same way as ean.
            if (custom.c("hint")) {
                Object property = custom.a("hint");
                if(property != null && property instanceof PrimitiveValue){
                    PrimitiveValue j =(PrimitiveValue) property;
                    if(j.toString() != null){
                        this.hint  = j.toString();
                    }

                }else if(property != null && property instanceof String){
                    this.hint = (String ) property;
                }
            }
        }
    }

    /**
     * Getter for unit.
     *
     * @return the unit
     */
    public RecipeUnit getUnit() {
        return unit;
    }

    /**
     * Setter for unit.
     *
     * @param unit the unit to set
     */
    public void setUnit(RecipeUnit unit) {
        this.unit = unit;
    }

    /**
     * Getter for quantity.
     *
     * @return the quantity
     */
    public BigDecimal getQuantity() {
        return quantity;
    }

    /**
     * Setter for quantity.
     *
     * @param quantity the quantity to set
     */
    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    /**
     * Getter for title.
     *
     * @return the title
     */
    public RecipeIngredientTitle getTitle() {
        return title;
    }

    /**
     * Setter for title.
     *
     * @param title the title to set
     */
    public void setTitle(RecipeIngredientTitle title) {
        this.title = title;
    }

    /**
     * Getter for ean.
     *
     * @return the ean
     */
    public String getEan() {
        return ean;
    }

    /**
     * Setter for ean.
     *
     * @param ean the ean to set
     */
    public void setEan(String ean) {
        this.ean = ean;
    }

    /**
     * Setter for hint.
     *
     * @param hint the hint to set
     */
    public void setHint(String hint) {
        this.hint = hint;
    }

    /**
     * Getter for hint.
     *
     * @return the hint
     */
    public String getHint() {
        return hint;
    }

    @Override
    public Object getProperty(int index) {
        // quantity is sent as its BigDecimal.toString() text, so 1.50 goes out as "1.50". A null
        // title is returned as null, while null unit, quantity, ean or hint become
        // PrimitiveValue.NullSkip. Indices past 4 give null.
        return index == 0 ? unit!=null ? unit:PrimitiveValue.NullSkip : index == 1 ? quantity != null ? quantity.toString() :PrimitiveValue.NullSkip  : index == 2 ? title : index == 3 ? ean != null ? ean :PrimitiveValue.NullSkip : index == 4 ? hint != null ? hint:PrimitiveValue.NullSkip :null;
    }

    @Override
    public void setProperty(int index, Object value) {
    }

    @Override
    public int getPropertyCount() {
        // Must match the five indices in getProperty and getPropertyInfo.
        return 5;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable hash, PropertyMeta info) {
        if (index == 0) {
            // Nested types are described by their own classes, while the other fields use the
            // PropertyMeta type constants.
            info.type = RecipeUnit.class;
            info.name = "unit";
            info.namespace = "";
        }
        if (index == 1) {
            // Declared as a string because getProperty sends quantity as text, not as a number.
            info.type = PropertyMeta.STRING_CLASS;
            info.name = "quantity";
            info.namespace = "";
        }
        if (index == 2) {
            info.type = RecipeIngredientTitle.class;
            info.name = "title";
            info.namespace = "";
        }
        if (index == 3) {
            info.type = PropertyMeta.STRING_CLASS;
            info.name = "ean";
            info.namespace = "";
        }
        if (index == 4) {
            info.type = PropertyMeta.STRING_CLASS;
            info.name = "hint";
            info.namespace = "";
        }
    }
}
