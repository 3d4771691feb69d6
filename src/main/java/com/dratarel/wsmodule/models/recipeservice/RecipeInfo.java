/*
 * Holds the summary of one recipe, built from a SoapStruct response: id, title, image, rating, and
 * total and preparation times. Each time is stored both as hours and minutes and as a single
 * value. The constructor reads each of the ten elements on its own, using the same rule every
 * time: a PrimitiveValue is parsed from its text, a value of the right Java type is copied, and
 * anything else leaves the field null. For serialization, getProperty and getPropertyInfo share
 * one index order, id at 0 through prepareTime at 9. getPropertyCount must stay at the number of
 * entries in that order.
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

public class RecipeInfo extends SoapNode implements PropertyHolder,
        Serializable {

    private Integer id;
    private String title;
    private Integer imageId;
    /**
     * Returned by getProperty as is, even when null, unlike the time fields.
     */
    private Integer rating;
    /**
     * The split hours/minutes fields and totalTime are read from separate elements; none is
     * derived from or checked against the others.
     */
    private Integer totalTimeHours;
    private Integer totalTimeMinutes;
    private Integer totalTime;
    private Integer prepareTimeHours;
    private Integer prepareTimeMinutes;
    private Integer prepareTime;

    /**
     * Leaves every field null for callers that fill the object through the setters.
     */
    public RecipeInfo() {

    }

    /**
     * A null response gives an all-null instance; a non-null one must be a SoapStruct, or the cast
     * throws ClassCastException.
     */
    public RecipeInfo(Object response, ExtendedSoapSerializationEnvelope envelope) {
        if(response !=null){
            SoapStruct j = (SoapStruct) response;
            if (j.c("id")) {
                Object property = j.a("id");
                // Numeric elements are read through their text, so a PrimitiveValue with text "42"
                // sets id to 42. Text that is not an integer throws NumberFormatException out of
                // the constructor, and no instance is returned.
                if(property != null && property instanceof PrimitiveValue){
                     PrimitiveValue m = (PrimitiveValue)property;
                    if(m.toString() !=null ){
                        this.id = Integer.parseInt(m.toString());
                    }
                }else if (property != null && property instanceof Integer){
                    this.id = (Integer) property;
                }
            }

            // The title text is kept exactly as received, with no trimming.
            if (j.c("title")) {
                Object property = j.a("title");
                if(property != null && property instanceof PrimitiveValue){
                    PrimitiveValue m = (PrimitiveValue)property;
                    if(m.toString() !=null){
                        this.title = m.toString();
                    }
                }else if(property != null && property instanceof String){
                    this.title = (String) property;
                }
            }

            if (j.c("imageId")) {
                Object property = j.a("imageId");
                if(property != null && property instanceof PrimitiveValue){
                    PrimitiveValue m = (PrimitiveValue)property;
                    if(m.toString() !=null){
                        this.imageId = Integer.parseInt(m.toString());
                    }
                }else if(property != null && property instanceof Integer){
                    this.imageId = (Integer) property;
                }
            }

            // No range check is made, so text "-3" stores a rating of -3 just as readily as "5"
            // stores 5.
            if (j.c("rating")) {
                Object property = j.a("rating");
                if(property != null && property instanceof PrimitiveValue){
                    PrimitiveValue m = (PrimitiveValue)property;
                    if(m.toString() !=null){
                        this.rating = Integer.parseInt(m.toString());
                    }
                }else if(property != null && property instanceof Integer){
                    this.rating = (Integer) property;
                }

            }

            // Hours and minutes are stored as received; a minutes text of "90" stays 90 and is not
            // carried into hours.
            if (j.c("totalTimeHours")) {
                Object property = j.a("totalTimeHours");
                if(property != null && property instanceof PrimitiveValue){
                    PrimitiveValue m = (PrimitiveValue)property;
                    if(m.toString() !=null){
                        this.totalTimeHours = Integer.parseInt(m.toString());
                    }
                }else if(property != null && property instanceof Integer){
                    this.totalTimeHours = (Integer) property;
                }

            }

            if (j.c("totalTimeMinutes")) {
                Object property = j.a("totalTimeMinutes");
                if(property != null && property instanceof PrimitiveValue){
                    PrimitiveValue m = (PrimitiveValue)property;
                    if(m.toString() !=null){
                        this.totalTimeMinutes = Integer.parseInt(m.toString());
                    }
                }else if(property != null && property instanceof Integer){
                    this.totalTimeMinutes = (Integer) property;
                }
            }

            // The total time is parsed from its own element; it may disagree with the hours and
            // minutes read above.
            if (j.c("totalTime")) {
                Object property = j.a("totalTime");
                if(property != null && property instanceof PrimitiveValue){
                    PrimitiveValue m = (PrimitiveValue)property;
                    if(m.toString() !=null){
                        this.totalTime = Integer.parseInt(m.toString());
                    }
                }else if(property != null && property instanceof Integer){
                    this.totalTime = (Integer) property;
                }
            }

            // Preparation time follows the same split as total time: hours, minutes and a single
            // value, each from its own element.
            if (j.c("prepareTimeHours")) {
                Object property = j.a("prepareTimeHours");
                if(property != null && property instanceof PrimitiveValue){
                    PrimitiveValue m = (PrimitiveValue)property;
                    if(m.toString() !=null){
                        this.prepareTimeHours = Integer.parseInt(m.toString());
                    }
                }else if(property != null && property instanceof Integer){
                    this.prepareTimeHours = (Integer) property;
                }
            }

            if (j.c("prepareTimeMinutes")) {
                Object property = j.a("prepareTimeMinutes");
                if(property != null && property instanceof PrimitiveValue){
                    PrimitiveValue m = (PrimitiveValue)property;
                    if(m.toString() !=null){
                        this.prepareTimeMinutes = Integer.parseInt(m.toString());
                    }
                }else if(property != null && property instanceof Integer){
                    this.prepareTimeMinutes = (Integer) property;
                }
            }

            // The blocks run in a fixed order, so a NumberFormatException here comes only after
            // all earlier fields were read, yet the whole construction still fails.
            if (j.c("prepareTime")) {
                Object property = j.a("prepareTime");
                if(property != null && property instanceof PrimitiveValue){
                    PrimitiveValue m = (PrimitiveValue)property;
                    if(m.toString() !=null){
                        this.prepareTime = Integer.parseInt(m.toString());
                    }
                }else if(property != null && property instanceof Integer){
                    this.prepareTime = (Integer) property;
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

    /**
     * Getter for rating.
     *
     * @return the rating
     */
    public Integer getRating() {
        return rating;
    }

    /**
     * Setter for rating.
     *
     * @param rating the rating to set
     */
    public void setRating(Integer rating) {
        this.rating = rating;
    }

    /**
     * Getter for totalTimeHours.
     *
     * @return the totalTimeHours
     */
    public Integer getTotalTimeHours() {
        return totalTimeHours;
    }

    /**
     * Setter for totalTimeHours.
     *
     * @param totalTimeHours the totalTimeHours to set
     */
    public void setTotalTimeHours(Integer totalTimeHours) {
        this.totalTimeHours = totalTimeHours;
    }

    /**
     * Getter for totalTimeMinutes.
     *
     * @return the totalTimeMinutes
     */
    public Integer getTotalTimeMinutes() {
        return totalTimeMinutes;
    }

    /**
     * Setter for totalTimeMinutes.
     *
     * @param totalTimeMinutes the totalTimeMinutes to set
     */
    public void setTotalTimeMinutes(Integer totalTimeMinutes) {
        this.totalTimeMinutes = totalTimeMinutes;
    }

    /**
     * Getter for totalTime.
     *
     * @return the totalTime
     */
    public Integer getTotalTime() {
        return totalTime;
    }

    /**
     * Setter for totalTime.
     *
     * @param totalTime the totalTime to set
     */
    public void setTotalTime(Integer totalTime) {
        this.totalTime = totalTime;
    }

    /**
     * Getter for prepareTimeHours.
     *
     * @return the prepareTimeHours
     */
    public Integer getPrepareTimeHours() {
        return prepareTimeHours;
    }

    /**
     * Setter for prepareTimeHours.
     *
     * @param prepareTimeHours the prepareTimeHours to set
     */
    public void setPrepareTimeHours(Integer prepareTimeHours) {
        this.prepareTimeHours = prepareTimeHours;
    }

    /**
     * Getter for prepareTimeMinutes.
     *
     * @return the prepareTimeMinutes
     */
    public Integer getPrepareTimeMinutes() {
        return prepareTimeMinutes;
    }

    /**
     * Setter for prepareTimeMinutes.
     *
     * @param prepareTimeMinutes the prepareTimeMinutes to set
     */
    public void setPrepareTimeMinutes(Integer prepareTimeMinutes) {
        this.prepareTimeMinutes = prepareTimeMinutes;
    }

    /**
     * Getter for prepareTime.
     *
     * @return the prepareTime
     */
    public Integer getPrepareTime() {
        return prepareTime;
    }

    /**
     * Setter for prepareTime.
     *
     * @param prepareTime the prepareTime to set
     */
    public void setPrepareTime(Integer prepareTime) {
        this.prepareTime = prepareTime;
    }

    @Override
    public Object getProperty(int index) {
        // Indices 0, 1 and 3 (id, title, rating) return the field even if null. The other known
        // indices return PrimitiveValue.NullSkip for a null field: a null totalTime at index 6
        // gives NullSkip, while totalTime 45 gives 45. Index 10 or above gives null.
        return index == 0 ? id : index == 1 ? title : index == 2 ? (imageId !=null )?imageId: PrimitiveValue.NullSkip : index == 3 ? rating : index == 4 ? (totalTimeHours!=null)?totalTimeHours:PrimitiveValue.NullSkip : index == 5 ? (totalTimeMinutes!=null)?totalTimeMinutes:PrimitiveValue.NullSkip : index == 6 ? (totalTime!=null)?totalTime:PrimitiveValue.NullSkip : index == 7 ? (prepareTimeHours!=null)?prepareTimeHours:PrimitiveValue.NullSkip : index == 8 ? (prepareTimeMinutes !=null)? prepareTimeMinutes : PrimitiveValue.NullSkip : index == 9 ? (prepareTime!=null) ? prepareTime : PrimitiveValue.NullSkip : null;
    }

    @Override
    public void setProperty(int index, Object value) {
    }

    @Override
    public int getPropertyCount() {
        // Must match the ten indices handled in getProperty and getPropertyInfo.
        return 10;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable hash, PropertyMeta info) {
        // Each index from 0 to 9 describes one field with an integer or string type and an empty
        // namespace; other indices leave info as it was passed in.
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
        if (index == 3) {
            info.type = PropertyMeta.INTEGER_CLASS;
            info.name = "rating";
            info.namespace = "";
        }
        if (index == 4) {
            info.type = PropertyMeta.INTEGER_CLASS;
            info.name = "totalTimeHours";
            info.namespace = "";
        }
        if (index == 5) {
            info.type = PropertyMeta.INTEGER_CLASS;
            info.name = "totalTimeMinutes";
            info.namespace = "";
        }
        if (index == 6) {
            info.type = PropertyMeta.INTEGER_CLASS;
            info.name = "totalTime";
            info.namespace = "";
        }
        if (index == 7) {
            info.type = PropertyMeta.INTEGER_CLASS;
            info.name = "prepareTimeHours";
            info.namespace = "";
        }
        if (index == 8) {
            info.type = PropertyMeta.INTEGER_CLASS;
            info.name = "prepareTimeMinutes";
            info.namespace = "";
        }
        if (index == 9) {
            info.type = PropertyMeta.INTEGER_CLASS;
            info.name = "prepareTime";
            info.namespace = "";
        }
    }
}
