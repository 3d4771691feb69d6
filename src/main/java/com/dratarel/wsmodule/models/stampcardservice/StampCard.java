/*
 * Builds a stamp card record from a loosely typed input object and exposes its seventeen fields
 * again through index-based accessors. The package-private constructor looks up each field by name
 * and converts values of type o from their string form (parseInt, Boolean.valueOf,
 * Helper.ConvertFromWebService or a plain copy), while values that already have the field's type
 * are taken as they are. Nested members are handed to envelope.get and to the
 * UsedStampCardInstances and RetailerShopIds constructors, which are given the same envelope.
 * getProperty and getPropertyInfo share one index order from 0 to 16, and getPropertyCount must
 * report exactly that many indices.
 */
package com.dratarel.wsmodule.models.stampcardservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.Helper;
import com.dratarel.wsmodule.models.RetailerShopIds;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

/**
 * Fields can be written only by the setters or the parsing constructor. Getters return the stored
 * references directly, so a caller that changes a returned Date or nested collection changes this
 * card as well.
 */
public class StampCard extends a_2 implements f, Serializable
{
    /**
     * Stays null until the input supplies an "id" entry or setId is called. No default value is
     * filled in.
     */
    private Integer id;

	public Integer getId() { return id; }
	
	private String title;

	public String getTitle() { return title; }
	
	private String longText;

	public String getLongText() { return longText; }
	
	/**
	 * Kept as parsed, with no range check, so zero or negative counts from the input are stored
	 * unchanged.
	 */
	private Integer requiredStampsCount;

	public Integer getRequiredStampsCount() { return requiredStampsCount; }
	
	private Integer smallBannerImageId;

	public Integer getSmallBannerImageId() { return smallBannerImageId; }
	
	private Integer bigBannerImageId;

	public Integer getBigBannerImageId() { return bigBannerImageId; }
	
	private String starText;

	public String getStarText() { return starText; }
	
	/**
	 * Colour strings are copied verbatim from the input. No format is checked here, so any text,
	 * including an empty string, is accepted.
	 */
	private String fontColor;

	public String getFontColor() { return fontColor; }
	
	private String backgroundColor;

	public String getBackgroundColor() { return backgroundColor; }
	
	private Integer stampImageId;

	public Integer getStampImageId() { return stampImageId; }
	
	private Integer stampPlaceImageId;

	public Integer getStampPlaceImageId() { return stampPlaceImageId; }
	
	/**
	 * When the input holds text, the value comes from Helper.ConvertFromWebService. When it
	 * already holds a Date, that object is stored directly.
	 */
	private Date validFrom;

	public Date getValidFrom() { return validFrom; }
	
	private Date validTill;

	public Date getValidTill() { return validTill; }
	
	/**
	 * Boxed and possibly null. Using isActive() in a plain boolean test throws
	 * NullPointerException when the input lacked "active".
	 */
	private Boolean active;

	public Boolean isActive() { return active; }
	
	/**
	 * Filled only through envelope.get in the parsing constructor or through the setter.
	 */
	private StampCardInstance activeStampCardInstance;

	public StampCardInstance getActiveStampCardInstance() { return activeStampCardInstance; }
	
	private UsedStampCardInstances usedStampCardInstances;

	public UsedStampCardInstances getUsedStampCardInstances() { return usedStampCardInstances; }
	
	private RetailerShopIds retailerShopIds;

	public RetailerShopIds getRetailerShopIds() { return retailerShopIds; }

    /**
     * Leaves every field null. Callers fill it through the setters.
     */
    public StampCard()
    {

    }

    /// <summary>
    /// Setter for Id
    /// </summary>
    public void setId(Integer id)
    {
        this.id = id;
    }

    /// <summary>
    /// Setter for Title
    /// </summary>
    public void setTitle(String title)
    {
        this.title = title;
    }

    /// <summary>
    /// Setter for LongText
    /// </summary>
    public void setLongText(String longText)
    {
        this.longText = longText;
    }

    /// <summary>
    /// Setter for RequiredStampsCount
    /// </summary>
    public void setRequiredStampsCount(Integer requiredStampsCount)
    {
        this.requiredStampsCount = requiredStampsCount;
    }

    /// <summary>
    /// Setter for SmallBannerImageId
    /// </summary>
    public void setSmallBannerImageId(Integer smallBannerImageId)
    {
        this.smallBannerImageId = smallBannerImageId;
    }

    /// <summary>
    /// Setter for BigBannerImageId
    /// </summary>
    public void setBigBannerImageId(Integer bigBannerImageId)
    {
        this.bigBannerImageId = bigBannerImageId;
    }

    /// <summary>
    /// Setter for StarText
    /// </summary>
    public void setStarText(String starText)
    {
        this.starText = starText;
    }

    /// <summary>
    /// Setter for FontColor
    /// </summary>
    public void setFontColor(String fontColor)
    {
        this.fontColor = fontColor;
    }

    /// <summary>
    /// Setter for BackgroundColor
    /// </summary>
    public void setBackgroundColor(String backgroundColor)
    {
        this.backgroundColor = backgroundColor;
    }

    /// <summary>
    /// Setter for StampImageId
    /// </summary>
    public void setStampImageId(Integer stampImageId)
    {
        this.stampImageId = stampImageId;
    }

    /// <summary>
    /// Setter for StampPlaceImageId
    /// </summary>
    public void setStampPlaceImageId(Integer stampPlaceImageId)
    {
        this.stampPlaceImageId = stampPlaceImageId;
    }

    /// <summary>
    /// Setter for ValidFrom
    /// </summary>
    public void setValidFrom(Date validFrom)
    {
        this.validFrom = validFrom;
    }

    /// <summary>
    /// Setter for ValidTill
    /// </summary>
    public void setValidTill(Date validTill)
    {
        this.validTill = validTill;
    }

    /// <summary>
    /// Setter for Active
    /// </summary>
    public void setActive(Boolean active)
    {
        this.active = active;
    }

    /// <summary>
    /// Setter for ActiveStampCardInstance
    /// </summary>
    public void setActiveStampCardInstance(StampCardInstance activeStampCardInstance)
    {
        this.activeStampCardInstance = activeStampCardInstance;
    }

    /// <summary>
    /// Setter for UsedStampCardInstances
    /// </summary>
    public void setUsedStampCardInstances(UsedStampCardInstances usedStampCardInstances)
    {
        this.usedStampCardInstances = usedStampCardInstances;
    }

    /// <summary>
    /// Setter for RetailerShopIds
    /// </summary>
    public void setRetailerShopIds(RetailerShopIds retailerShopIds)
    {
        this.retailerShopIds = retailerShopIds;
    }
	
	/**
	 * A null soapObject yields a card with every field null. Any other object is cast to n, so an
	 * input of another type throws ClassCastException before any field is read.
	 */
	StampCard(Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
		if (soapObject != null)
        {
			n soapObj = (n)soapObject;
            // Reused for each field in turn. Every block assigns it from a(name) before reading
            // it, so a value from an earlier field never leaks into a later one.
            Object obj = null;
            
			// Every scalar field follows the same pattern. It is read only when c returns true for
			// its name, so a missing name leaves the field null rather than failing.
			if (soapObj.c("id"))
            {
               	obj = soapObj.a("id");
                // Uses an exact class match, so a subclass of o falls through to the instanceof
                // branch. Example: an o whose text is "12" gives id = 12, an Integer 7 gives id =
                // 7, and any other type leaves id null.
                if (obj != null && obj.getClass().equals(o.class))
                {
                    o j =(o) obj;
                    if(j.toString() != null)
                    {
                    	// Integer.parseInt throws NumberFormatException on text such as "" or
                    	// "abc". That aborts the whole constructor, so the later fields are never
                    	// read.
                    	id = Integer.parseInt(j.toString());
                    }
                }else if (obj != null && obj instanceof Integer){
                	id =(Integer)obj;		
            	}
            }
            if (soapObj.c("title"))
            {
               	obj = soapObj.a("title");
                if (obj != null && obj.getClass().equals(o.class))
                {
                    o j =(o) obj;
                    if(j.toString() != null)
                    {
                    	// Strings keep the exact text of the input value. Blank text is stored as
                    	// is, not turned into null.
                    	title = j.toString();
                    }
                }else if (obj != null && obj instanceof String){
                	title =(String)obj;		
            	}
            }
            if (soapObj.c("longText"))
            {
               	obj = soapObj.a("longText");
                if (obj != null && obj.getClass().equals(o.class))
                {
                    o j =(o) obj;
                    if(j.toString() != null)
                    {
                    	longText = j.toString();
                    }
                }else if (obj != null && obj instanceof String){
                	longText =(String)obj;		
            	}
            }
            if (soapObj.c("requiredStampsCount"))
            {
               	obj = soapObj.a("requiredStampsCount");
                if (obj != null && obj.getClass().equals(o.class))
                {
                    o j =(o) obj;
                    if(j.toString() != null)
                    {
                    	// This parse can also throw on non-numeric text, just like the id parse.
                    	requiredStampsCount = Integer.parseInt(j.toString());
                    }
                }else if (obj != null && obj instanceof Integer){
                	requiredStampsCount =(Integer)obj;		
            	}
            }
            if (soapObj.c("smallBannerImageId"))
            {
               	obj = soapObj.a("smallBannerImageId");
                if (obj != null && obj.getClass().equals(o.class))
                {
                    o j =(o) obj;
                    if(j.toString() != null)
                    {
                    	smallBannerImageId = Integer.parseInt(j.toString());
                    }
                }else if (obj != null && obj instanceof Integer){
                	smallBannerImageId =(Integer)obj;		
            	}
            }
            if (soapObj.c("bigBannerImageId"))
            {
               	obj = soapObj.a("bigBannerImageId");
                if (obj != null && obj.getClass().equals(o.class))
                {
                    o j =(o) obj;
                    if(j.toString() != null)
                    {
                    	bigBannerImageId = Integer.parseInt(j.toString());
                    }
                }else if (obj != null && obj instanceof Integer){
                	bigBannerImageId =(Integer)obj;		
            	}
            }
            if (soapObj.c("starText"))
            {
               	obj = soapObj.a("starText");
                if (obj != null && obj.getClass().equals(o.class))
                {
                    o j =(o) obj;
                    if(j.toString() != null)
                    {
                    	starText = j.toString();
                    }
                }else if (obj != null && obj instanceof String){
                	starText =(String)obj;		
            	}
            }
            if (soapObj.c("fontColor"))
            {
               	obj = soapObj.a("fontColor");
                if (obj != null && obj.getClass().equals(o.class))
                {
                    o j =(o) obj;
                    if(j.toString() != null)
                    {
                    	fontColor = j.toString();
                    }
                }else if (obj != null && obj instanceof String){
                	fontColor =(String)obj;		
            	}
            }
            if (soapObj.c("backgroundColor"))
            {
               	obj = soapObj.a("backgroundColor");
                if (obj != null && obj.getClass().equals(o.class))
                {
                    o j =(o) obj;
                    if(j.toString() != null)
                    {
                    	backgroundColor = j.toString();
                    }
                }else if (obj != null && obj instanceof String){
                	backgroundColor =(String)obj;		
            	}
            }
            if (soapObj.c("stampImageId"))
            {
               	obj = soapObj.a("stampImageId");
                if (obj != null && obj.getClass().equals(o.class))
                {
                    o j =(o) obj;
                    if(j.toString() != null)
                    {
                    	stampImageId = Integer.parseInt(j.toString());
                    }
                }else if (obj != null && obj instanceof Integer){
                	stampImageId =(Integer)obj;		
            	}
            }
            if (soapObj.c("stampPlaceImageId"))
            {
               	obj = soapObj.a("stampPlaceImageId");
                if (obj != null && obj.getClass().equals(o.class))
                {
                    o j =(o) obj;
                    if(j.toString() != null)
                    {
                    	stampPlaceImageId = Integer.parseInt(j.toString());
                    }
                }else if (obj != null && obj instanceof Integer){
                	stampPlaceImageId =(Integer)obj;		
            	}
            }
            if (soapObj.c("validFrom"))
            {
               	obj = soapObj.a("validFrom");
                if (obj != null && obj.getClass().equals(o.class))
                {
                    o j =(o) obj;
                    if(j.toString() != null)
                    {
                    	// Date parsing is left entirely to Helper, so both the accepted text
                    	// format and the behaviour on bad input are whatever that helper does.
                    	validFrom = Helper.ConvertFromWebService(j.toString());
                    }
                }else if (obj != null && obj instanceof Date){
                	validFrom =(Date)obj;		
            	}
            }
            if (soapObj.c("validTill"))
            {
               	obj = soapObj.a("validTill");
                if (obj != null && obj.getClass().equals(o.class))
                {
                    o j =(o) obj;
                    if(j.toString() != null)
                    {
                    	// Follows the same path as validFrom. The two dates are parsed
                    	// independently, and nothing here checks that validFrom comes before
                    	// validTill.
                    	validTill = Helper.ConvertFromWebService(j.toString());
                    }
                }else if (obj != null && obj instanceof Date){
                	validTill =(Date)obj;		
            	}
            }
            if (soapObj.c("active"))
            {
               	obj = soapObj.a("active");
                if (obj != null && obj.getClass().equals(o.class))
                {
                    o j =(o) obj;
                    if(j.toString() != null)
                    {
                    	// Boolean.valueOf returns true only for "true" in any letter case. Text
                    	// such as "1" or "yes" therefore becomes false, not null.
                    	active = Boolean.valueOf(j.toString());
                    }
                }else if (obj != null && obj instanceof Boolean){
                	active =(Boolean)obj;		
            	}
            }
            // Unlike the scalar fields, there is no type check here. Whatever a returns is passed
            // straight to envelope.get, and its result is cast to StampCardInstance.
            if (soapObj.c("activeStampCardInstance"))
            {
                obj = soapObj.a("activeStampCardInstance");
                activeStampCardInstance = (StampCardInstance)envelope.get(obj,StampCardInstance.class);
            }
            if (soapObj.c("usedStampCardInstances"))
            {
                obj = soapObj.a("usedStampCardInstances");
                // Built through the collection's own constructor with the same envelope, so the
                // format of the nested entries is handled there and not in this class.
                usedStampCardInstances = new UsedStampCardInstances(obj,envelope);
            }
            if (soapObj.c("retailerShopIds"))
            {
                obj = soapObj.a("retailerShopIds");
                // RetailerShopIds comes from the shared models package and is built the same way
                // as usedStampCardInstances.
                retailerShopIds = new RetailerShopIds(obj,envelope);
            }
		}
	}

	/**
     * Gets the property by its index (used internally in soap). This method should not be used directly.
     */
    @Override
    public Object getProperty(int index)
    {
		// The index order must match getPropertyInfo. Indices 6, 14, 15 and 16 return o.NullSkip
		// when their field is null, while the other fields return null as it is. Any index outside
		// 0 to 16 returns null. Example: index 11 returns the validFrom Date object itself.
		return index==0?id:index==1?title:index==2?longText:index==3?requiredStampsCount:index==4?smallBannerImageId:index==5?bigBannerImageId:index==6?(starText!=null?starText:o.NullSkip):index==7?fontColor:index==8?backgroundColor:index==9?stampImageId:index==10?stampPlaceImageId:index==11?validFrom:index==12?validTill:index==13?active:index==14?(activeStampCardInstance!=null?activeStampCardInstance:o.NullSkip):index==15?(usedStampCardInstances!=null?usedStampCardInstances:o.NullSkip):index==16?(retailerShopIds!=null?retailerShopIds:o.NullSkip):null;
	}

    /**
     * Raturns the count of properties of the class (used internally in soap). This method should not be used directly.
     */
    @Override
    public int getPropertyCount()
    {
	// Must stay equal to the number of indices handled in getProperty and getPropertyInfo. Adding
	// a field means updating all three together.
	return 17;
		}
    @Override
	/**
     * Gets the info of the property by its index (used internally in soap). This method should not be used directly.
     */
public void getPropertyInfo(int index,@SuppressWarnings("rawtypes") Hashtable arg1, m info)
{
	// The if blocks are independent, but at most one matches for a given index. For an index
	// outside 0 to 16, info is left unchanged. Each matching block sets e to the type, a to the
	// name and b to the empty string.
	if(index == 0)
	{
		info.e = m.INTEGER_CLASS;
		info.a = "id";
        info.b = "";
	}
	if(index == 1)
	{
		info.e = m.STRING_CLASS;
		info.a = "title";
        info.b = "";
	}
	if(index == 2)
	{
		info.e = m.STRING_CLASS;
		info.a = "longText";
        info.b = "";
	}
	if(index == 3)
	{
		info.e = m.INTEGER_CLASS;
		info.a = "requiredStampsCount";
        info.b = "";
	}
	if(index == 4)
	{
		info.e = m.INTEGER_CLASS;
		info.a = "smallBannerImageId";
        info.b = "";
	}
	if(index == 5)
	{
		info.e = m.INTEGER_CLASS;
		info.a = "bigBannerImageId";
        info.b = "";
	}
	if(index == 6)
	{
		info.e = m.STRING_CLASS;
		info.a = "starText";
        info.b = "";
	}
	if(index == 7)
	{
		info.e = m.STRING_CLASS;
		info.a = "fontColor";
        info.b = "";
	}
	if(index == 8)
	{
		info.e = m.STRING_CLASS;
		info.a = "backgroundColor";
        info.b = "";
	}
	if(index == 9)
	{
		info.e = m.INTEGER_CLASS;
		info.a = "stampImageId";
        info.b = "";
	}
	if(index == 10)
	{
		info.e = m.INTEGER_CLASS;
		info.a = "stampPlaceImageId";
        info.b = "";
	}
	// validFrom and validTill are declared here with m.STRING_CLASS, which matches the text form
	// the constructor parses them from.
	if(index == 11)
	{
		info.e = m.STRING_CLASS;
		info.a = "validFrom";
        info.b = "";
	}
	if(index == 12)
	{
		info.e = m.STRING_CLASS;
		info.a = "validTill";
        info.b = "";
	}
	if(index == 13)
	{
		// This is the only Boolean-typed entry. It lines up with index 13 in getProperty.
		info.e = m.BOOLEAN_CLASS;
		info.a = "active";
        info.b = "";
	}
	if(index == 14)
	{
		// This is the only entry declared with a concrete model class rather than one of the class
		// constants on m.
		info.e = StampCardInstance.class;
		info.a = "activeStampCardInstance";
        info.b = "";
	}
	if(index == 15)
	{
		// Both nested collections, at indices 15 and 16, are declared with m.VECTOR_CLASS.
		info.e = m.VECTOR_CLASS;
		info.a = "usedStampCardInstances";
        info.b = "";
	}
	if(index == 16)
	{
		info.e = m.VECTOR_CLASS;
		info.a = "retailerShopIds";
        info.b = "";
	}
}
	/**
     * Sets the property of the object by its index (used internally in soap). This method should not be used directly.
     */
    @Override
    public void setProperty(int arg0, Object arg1)
    {

}
}
