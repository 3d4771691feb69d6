/*
 * Holds a result group built from a SoapStruct response: a list of categories, a list of recipes
 * and a count. Building the two lists is handed to the RecipeGroupCategories and RecipeInfos
 * constructors, which walk the nested struct themselves. count is parsed in place, the same way as
 * the integer fields of the single-record models. For serialization, indices 0, 1 and 2 map to
 * categories, recipes and count in both getProperty and getPropertyInfo.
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

public class RecipeGroup extends SoapNode implements PropertyHolder, Serializable {

    private RecipeGroupCategories categories;
    private RecipeInfos recipes;
    private  Integer count;

    public RecipeGroup() {

    }

    public RecipeGroup(Object response, ExtendedSoapSerializationEnvelope envelope) {
        if (response != null) {
            SoapStruct custom = (SoapStruct) response;

            // The nested value is passed on unchecked; if it is null the list constructor returns
            // an empty list rather than failing.
            if (custom.c("categories")) {
                Object property = custom.a("categories");
                this.categories = new RecipeGroupCategories(property, envelope);
            }
            if (custom.c("recipes")) {
                Object property = custom.a("recipes");
                this.recipes = new RecipeInfos(property, envelope);
            }
            if (custom.c("count")) {
                Object property = custom.a("count");
                // Text "7" gives count 7; non-numeric text throws NumberFormatException, and a
                // value of another type leaves count null.
                if (property != null && property instanceof PrimitiveValue) {
                    PrimitiveValue j =(PrimitiveValue) property;
                    if(j.toString() != null){
                        this.count  = Integer.parseInt(j.toString());
                    }
                }else if (property != null && property instanceof Integer){
                    this.count = (Integer) property;
                }
            }
        }
    }



    /**
     * Getter for categories.
     *
     * @return the categories
     */
    public RecipeGroupCategories getCategories() {
        return categories;
    }

    /**
     * Setter for categories.
     *
     * @param categories the categories to set
     */
    public void setCategories(RecipeGroupCategories categories) {
        this.categories = categories;
    }

    /**
     * Getter for recipes.
     *
     * @return the recipes
     */
    public RecipeInfos getRecipes() {
        return recipes;
    }

    /**
     * Setter for recipes.
     *
     * @param recipes the recipes to set
     */
    public void setRecipes(RecipeInfos recipes) {
        this.recipes = recipes;
    }

    /**
     * Getter for count.
     *
     * @return the count
     */
    public Integer getCount() {
        return count;
    }

    /**
     * Setter for count.
     *
     * @param count the count to set
     */
    public void setCount(Integer count) {
        this.count = count;
    }

    @Override
    public Object getProperty(int index) {
        // Null lists become PrimitiveValue.NullSkip, but a null count is returned as null; indices
        // past 2 give null.
        return index == 0 ? categories != null ? categories : PrimitiveValue.NullSkip : index == 1 ? recipes != null ? recipes: PrimitiveValue.NullSkip : index == 2 ? count : null;
    }

    @Override
    public void setProperty(int index, Object value) {
    }

    @Override
    public int getPropertyCount() {
        return 3;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable hash, PropertyMeta info) {
        if (index == 0) {
            // Both list fields are declared as VECTOR_CLASS because their holder types extend
            // Vector.
            info.type = PropertyMeta.VECTOR_CLASS;
            info.name = "categories";
            info.namespace = "";
        }
        if (index == 1) {
            info.type = PropertyMeta.VECTOR_CLASS;
            info.name = "recipes";
            info.namespace = "";
        }
        if (index == 2) {
            info.type = PropertyMeta.INTEGER_CLASS;
            info.name = "count";
            info.namespace = "";
        }
    }
}
