/*
 * Carries one recipe's scalar details plus its partner, licence and several nested collections,
 * and converts it between a decoded n value and an index-based property form. The constructor
 * reads fields by name and turns o text into Integer or enum values. Partner and licence go
 * through context.get, while each collection field is built by its own constructor from the raw
 * member. For output, getProperty, getPropertyCount and getPropertyInfo share one index order,
 * from 0 recipeId to 21 tags, and most unset fields come back as o.NullSkip rather than null.
 */
package com.dratarel.wsmodule.models.recipeservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * Because the class is Serializable, each object stored in its fields must also be serializable
 * for Java serialization of a Recipe to succeed.
 */
public class Recipe extends a_2 implements f, Serializable {

    /**
     * Every field stays null until it is set or decoded, and no field here is given a default
     * value.
     */
    private Integer recipeId;
    /**
     * difficulty is written out with toString() in getProperty and read back with
     * RecipeDifficulty.fromString, so a round trip depends on those two producing and accepting
     * the same text.
     */
    private RecipeDifficulty difficulty;
    private Integer rating;
    private Integer ratingCount;
    private String recipeKey;
    private Integer prepareTimeHours;
    private Integer prepareTimeMinutes;
    private Integer totalTimeHours;
    private Integer totalTimeMinutes;
    private Integer totalTime;
    private Integer prepareTime;
    private String title;
    private String shortDescription;
    /**
     * partner and licence are single nested objects converted through context.get, unlike the
     * collection fields below, which are built by their own constructors.
     */
    private RecipePartner partner;
    private RecipeLicence licence;
    private RecipeImages images;
    private RecipeNutritiveValues nutritiveValues;
    private RecipeVideos videos;
    private RecipeTips tips;
    private RecipeQuantities quantities;
    private RecipeStepGroups stepGroups;
    private RecipeTags tags;

    public Recipe() {
    }

    /**
     * A null val leaves every field null, and any other val must be an n or the cast throws
     * ClassCastException. Each field is filled only when vect.c reports its name, so fields absent
     * from the input stay null.
     */
    public Recipe(Object val, ExtendedSoapSerializationEnvelope context) {
        if (val == null) return;

        n vect = (n) val;
        // The typed branch here unboxes and reboxes the Integer, while the other Integer fields
        // keep the incoming object; both give the same value.
        if (vect.c("recipeId")) {
            Object member = vect.a("recipeId");
            // The o check uses exact class equality, so a subclass of o skips this branch and
            // falls to the typed branch. Text such as "30" becomes 30, while non-numeric text
            // makes Integer.parseInt throw NumberFormatException, which escapes and aborts
            // construction.
            if (member != null && member.getClass().equals(o.class) && ((o) member).toString() != null) {
                this.recipeId = Integer.parseInt(((o) member).toString());
            } else if (member != null && member instanceof Integer) {
                this.recipeId = ((Integer) member).intValue();
            }
        }
        if (vect.c("difficulty")) {
            Object member = vect.a("difficulty");
            // A member that is neither exactly an o nor a RecipeDifficulty, such as a plain
            // String, matches neither branch and leaves difficulty null.
            if (member != null && member.getClass().equals(o.class) && ((o) member).toString() != null) {
                this.difficulty = RecipeDifficulty.fromString(((o) member).toString());
            } else if (member != null && member instanceof RecipeDifficulty) {
                this.difficulty = (RecipeDifficulty)member;
            }
        }
        if (vect.c("rating")) {
            Object member = vect.a("rating");
            if (member != null && member.getClass().equals(o.class) && ((o) member).toString() != null) {
                // Only the o branch parses; an Integer member is stored as the same boxed object,
                // and any other type, such as a Long, matches neither branch and leaves rating
                // null.
                this.rating = Integer.parseInt(((o) member).toString());
            } else if (member != null && member instanceof Integer) {
                this.rating = (Integer) member;
            }
        }
        if (vect.c("ratingCount")) {
            Object member = vect.a("ratingCount");
            if (member != null && member.getClass().equals(o.class) && ((o) member).toString() != null) {
                this.ratingCount = Integer.parseInt(((o) member).toString());
            } else if (member != null && member instanceof Integer) {
                this.ratingCount = (Integer) member;
            }
        }
        if (vect.c("recipeKey")) {
            Object member = vect.a("recipeKey");
            if (member != null && member.getClass().equals(o.class) && ((o) member).toString() != null) {
                // String fields need no parsing: the o text is used as is, and a String member is
                // stored by reference.
                this.recipeKey = ((o) member).toString();
            } else if (member != null && member instanceof String) {
                this.recipeKey = (String) member;
            }
        }
        if (vect.c("prepareTimeHours")) {
            Object member = vect.a("prepareTimeHours");
            if (member != null && member.getClass().equals(o.class) && ((o) member).toString() != null) {
                this.prepareTimeHours = Integer.parseInt(((o) member).toString());
            } else if (member != null && member instanceof Integer) {
                this.prepareTimeHours = (Integer) member;
            }
        }
        if (vect.c("prepareTimeMinutes")) {
            Object member = vect.a("prepareTimeMinutes");
            if (member != null && member.getClass().equals(o.class) && ((o) member).toString() != null) {
                this.prepareTimeMinutes = Integer.parseInt(((o) member).toString());
            } else if (member != null && member instanceof Integer) {
                this.prepareTimeMinutes = (Integer) member;
            }
        }
        if (vect.c("totalTimeHours")) {
            Object member = vect.a("totalTimeHours");
            if (member != null && member.getClass().equals(o.class) && ((o) member).toString() != null) {
                this.totalTimeHours = Integer.parseInt(((o) member).toString());
            } else if (member != null && member instanceof Integer) {
                this.totalTimeHours = (Integer) member;
            }
        }
        if (vect.c("totalTimeMinutes")) {
            Object member = vect.a("totalTimeMinutes");
            if (member != null && member.getClass().equals(o.class) && ((o) member).toString() != null) {
                this.totalTimeMinutes = Integer.parseInt(((o) member).toString());
            } else if (member != null && member instanceof Integer) {
                this.totalTimeMinutes = (Integer) member;
            }
        }
        // totalTime and prepareTime are read on their own, apart from the hour and minute fields;
        // a payload with totalTimeHours 1 and totalTimeMinutes 30 but no totalTime leaves
        // totalTime null.
        if (vect.c("totalTime")) {
            Object member = vect.a("totalTime");
            if (member != null && member.getClass().equals(o.class) && ((o) member).toString() != null) {
                this.totalTime = Integer.parseInt(((o) member).toString());
            } else if (member != null && member instanceof Integer) {
                this.totalTime = (Integer) member;
            }
        }
        if (vect.c("prepareTime")) {
            Object member = vect.a("prepareTime");
            if (member != null && member.getClass().equals(o.class) && ((o) member).toString() != null) {
                this.prepareTime = Integer.parseInt(((o) member).toString());
            } else if (member != null && member instanceof Integer) {
                this.prepareTime = (Integer) member;
            }
        }
        if (vect.c("title")) {
            Object member = vect.a("title");
            if (member != null && member.getClass().equals(o.class) && ((o) member).toString() != null) {
                this.title = ((o) member).toString();
            } else if (member != null && member instanceof String) {
                this.title = (String) member;
            }
        }
        if (vect.c("shortDescription")) {
            Object member = vect.a("shortDescription");
            if (member != null && member.getClass().equals(o.class) && ((o) member).toString() != null) {
                this.shortDescription = ((o) member).toString();
            } else if (member != null && member instanceof String) {
                this.shortDescription = (String) member;
            }
        }
        // context.get receives whatever vect.a returned, unchecked, and its result is cast to
        // RecipePartner, so a result of any other type throws ClassCastException.
        if (vect.c("partner")) {
            this.partner = (RecipePartner) context.get(vect.a("partner"), RecipePartner.class);
        }
        if (vect.c("licence")) {
            this.licence = (RecipeLicence) context.get(vect.a("licence"), RecipeLicence.class);
        }
        // The collection fields skip context.get and are built by their own constructors from the
        // raw member and the same context, so once the name is reported the field is never left
        // null.
        if (vect.c("images")) {
            Object member = vect.a("images");
            this.images = new RecipeImages(member, context);
        }
        if (vect.c("nutritiveValues")) {
            Object member = vect.a("nutritiveValues");
            this.nutritiveValues = new RecipeNutritiveValues(member, context);
        }
        if (vect.c("videos")) {
            Object member = vect.a("videos");
            this.videos = new RecipeVideos(member, context);
        }
        if (vect.c("tips")) {
            Object member = vect.a("tips");
            this.tips = new RecipeTips(member, context);
        }
        if (vect.c("quantities")) {
            Object member = vect.a("quantities");
            this.quantities = new RecipeQuantities(member, context);
        }
        if (vect.c("stepGroups")) {
            Object member = vect.a("stepGroups");
            this.stepGroups = new RecipeStepGroups(member, context);
        }
        if (vect.c("tags")) {
            Object member = vect.a("tags");
            this.tags = new RecipeTags(member, context);
        }
    }

    /**
     * The getters and setters only read and write fields, with no checks or conversion; setting
     * totalTimeHours, for example, leaves totalTime unchanged.
     */
    public Integer getRecipeId() {
        return recipeId;
    }

    public void setRecipeId(Integer recipeId) {
        this.recipeId = recipeId;
    }

    public RecipeDifficulty getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(RecipeDifficulty difficulty) {
        this.difficulty = difficulty;
    }

    public Integer getRating() {
        return rating;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public Integer getRatingCount() {
        return ratingCount;
    }

    public void setRatingCount(Integer ratingCount) {
        this.ratingCount = ratingCount;
    }

    public String getRecipeKey() {
        return recipeKey;
    }

    public void setRecipeKey(String recipeKey) {
        this.recipeKey = recipeKey;
    }

    public Integer getTotalTimeHours() {
        return totalTimeHours;
    }

    public void setTotalTimeHours(Integer totalTimeHours) {
        this.totalTimeHours = totalTimeHours;
    }

    public Integer getTotalTimeMinutes() {
        return totalTimeMinutes;
    }

    public void setTotalTimeMinutes(Integer totalTimeMinutes) {
        this.totalTimeMinutes = totalTimeMinutes;
    }

    public Integer getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(Integer totalTime) {
        this.totalTime = totalTime;
    }

    public Integer getPrepareTimeHours() {
        return prepareTimeHours;
    }

    public void setPrepareTimeHours(Integer prepareTimeHours) {
        this.prepareTimeHours = prepareTimeHours;
    }

    public Integer getPrepareTimeMinutes() {
        return prepareTimeMinutes;
    }

    public void setPrepareTimeMinutes(Integer prepareTimeMinutes) {
        this.prepareTimeMinutes = prepareTimeMinutes;
    }

    public Integer getPrepareTime() {
        return prepareTime;
    }

    public void setPrepareTime(Integer prepareTime) {
        this.prepareTime = prepareTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public RecipePartner getPartner() {
        return partner;
    }

    public void setPartner(RecipePartner partner) {
        this.partner = partner;
    }

    public RecipeLicence getLicence() {
        return licence;
    }

    public void setLicence(RecipeLicence licence) {
        this.licence = licence;
    }

    public RecipeImages getImages() {
        return images;
    }

    public void setImages(RecipeImages images) {
        this.images = images;
    }

    public RecipeNutritiveValues getNutritiveValues() {
        return nutritiveValues;
    }

    public void setNutritiveValues(RecipeNutritiveValues nutritiveValues) {
        this.nutritiveValues = nutritiveValues;
    }

    public RecipeVideos getVideos() {
        return videos;
    }

    public void setVideos(RecipeVideos videos) {
        this.videos = videos;
    }

    public RecipeTips getTips() {
        return tips;
    }

    public void setTips(RecipeTips tips) {
        this.tips = tips;
    }

    public RecipeQuantities getQuantities() {
        return quantities;
    }

    public void setQuantities(RecipeQuantities quantities) {
        this.quantities = quantities;
    }

    public RecipeStepGroups getStepGroups() {
        return stepGroups;
    }

    public void setStepGroups(RecipeStepGroups stepGroups) {
        this.stepGroups = stepGroups;
    }

    public RecipeTags getTags() {
        return tags;
    }

    public void setTags(RecipeTags tags) {
        this.tags = tags;
    }

    /**
     * Returns the outgoing value for index i in the order used by getPropertyInfo. Indices 0, 2, 3
     * and 11 (recipeId, rating, ratingCount, title) return the field even when it is null, and
     * every other index from 1 to 21 returns o.NullSkip in place of a null field. difficulty goes
     * out as its toString() text, and any index outside 0 to 21 yields null.
     */
    @Override
    public Object getProperty(int i) {
        // For example, with tags unset, getProperty(21) returns o.NullSkip, while with title
        // unset, getProperty(11) returns null.
        return i == 0 ? this.recipeId :
                i == 1 ? this.difficulty != null ? this.difficulty.toString() : o.NullSkip :
                        i == 2 ? this.rating :
                                i == 3 ? this.ratingCount :
                                        i == 4 ? this.recipeKey != null ? this.recipeKey : o.NullSkip :
                                                i == 5 ? this.prepareTimeHours != null ? this.prepareTimeHours : o.NullSkip :
                                                        i == 6 ? this.prepareTimeMinutes != null ? this.prepareTimeMinutes : o.NullSkip :
                                                                i == 7 ? this.totalTimeHours != null ? this.totalTimeHours : o.NullSkip :
                                                                        i == 8 ? this.totalTimeMinutes != null ? this.totalTimeMinutes : o.NullSkip :
                                                                                i == 9 ? this.totalTime != null ? this.totalTime : o.NullSkip :
                                                                                        i == 10 ? this.prepareTime != null ? this.prepareTime : o.NullSkip :
                                                                                                i == 11 ? this.title :
                                                                                                        i == 12 ? this.shortDescription != null ? this.shortDescription : o.NullSkip :
                                                                                                                i == 13 ? this.partner != null ? this.partner : o.NullSkip :
                                                                                                                        i == 14 ? this.licence != null ? this.licence : o.NullSkip :
                                                                                                                                i == 15 ? this.images != null ? this.images : o.NullSkip :
                                                                                                                                        i == 16 ? this.nutritiveValues != null ? this.nutritiveValues : o.NullSkip :
                                                                                                                                                i == 17 ? this.videos != null ? this.videos : o.NullSkip :
                                                                                                                                                        i == 18 ? this.tips != null ? this.tips : o.NullSkip :
                                                                                                                                                                i == 19 ? this.quantities != null ? this.quantities : o.NullSkip :
                                                                                                                                                                        i == 20 ? this.stepGroups != null ? this.stepGroups : o.NullSkip :
                                                                                                                                                                                i == 21 ? this.tags != null ? this.tags : o.NullSkip :

                                                                                                                                                                                        null;
    }

    /**
     * Must equal the number of indices that getProperty and getPropertyInfo handle; 22 covers 0 to
     * 21, and a higher count would reach indices that yield null and leave info unchanged.
     */
    @Override
    public int getPropertyCount() {
        return 22;
    }

    @Override
    public void setProperty(int index, Object value) {
    }

    /**
     * Writes the type into info.e, the name into info.a and an empty string into info.b. The names
     * are the same ones the constructor looks up, so output and input use one set of names. Each
     * if tests i on its own, and an index outside 0 to 21 leaves info unchanged.
     */
    public void getPropertyInfo(int i, Hashtable table, m info){
        // Indices 0 to 12 report only m.INTEGER_CLASS or m.STRING_CLASS, and difficulty at index 1
        // is reported as a string to match the text that getProperty sends for it.
        if (i==0){ info.e=m.INTEGER_CLASS; info.a="recipeId"; info.b="";}
        if (i==1){ info.e=m.STRING_CLASS; info.a="difficulty"; info.b="";}
        if (i==2){ info.e=m.INTEGER_CLASS; info.a="rating"; info.b="";}
        if (i==3){ info.e=m.INTEGER_CLASS; info.a="ratingCount"; info.b="";}
        if (i==4){ info.e=m.STRING_CLASS; info.a="recipeKey"; info.b="";}
        if (i==5){ info.e=m.INTEGER_CLASS; info.a="prepareTimeHours"; info.b="";}
        if (i==6){ info.e=m.INTEGER_CLASS; info.a="prepareTimeMinutes"; info.b="";}
        if (i==7){ info.e=m.INTEGER_CLASS; info.a="totalTimeHours"; info.b="";}
        if (i==8){ info.e=m.INTEGER_CLASS; info.a="totalTimeMinutes"; info.b="";}
        if (i==9){ info.e=m.INTEGER_CLASS; info.a="totalTime"; info.b="";}
        if (i==10){ info.e=m.INTEGER_CLASS; info.a="prepareTime"; info.b="";}
        if (i==11){ info.e=m.STRING_CLASS; info.a="title"; info.b="";}
        if (i==12){ info.e=m.STRING_CLASS; info.a="shortDescription"; info.b="";}
        // partner and licence report their own classes as the type, while indices 15 to 21 report
        // m.VECTOR_CLASS for the nested collections.
        if (i==13){ info.e=RecipePartner.class; info.a="partner"; info.b="";}
        if (i==14){ info.e=RecipeLicence.class; info.a="licence"; info.b="";}
        if (i==15){ info.e=m.VECTOR_CLASS; info.a="images"; info.b="";}
        if (i==16){ info.e=m.VECTOR_CLASS; info.a="nutritiveValues"; info.b="";}
        if (i==17){ info.e=m.VECTOR_CLASS; info.a="videos"; info.b="";}
        if (i==18){ info.e=m.VECTOR_CLASS; info.a="tips"; info.b="";}
        if (i==19){ info.e=m.VECTOR_CLASS; info.a="quantities"; info.b="";}
        if (i==20){ info.e=m.VECTOR_CLASS; info.a="stepGroups"; info.b="";}
        if (i==21){ info.e=m.VECTOR_CLASS; info.a="tags"; info.b="";}
    }


}
