package com.dratarel.wsmodule.models.shoppinglistservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.FriendshipState;
import com.dratarel.wsmodule.models.Gender;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * Represents an existing element of a FriendsList.
 */
public class VpFriend extends a_2 implements f, Serializable
{
    /**
     * Both the public fields and the accessors below reach the same state. The SOAP members read
     * the fields directly, so a value set either way is what gets sent.
     */
    public Integer id;
        
	/**
     * gets the Id of the wsFriend
     * @return
     */
	public Integer getId() 
	{
		return id;
	}

	/**
     * sets the Id of the wsFriend
     * @param value
     */
	public void setId(Integer value)
	{
			id = value;
	}

	public String firstName;
    
	/**
     * gets the first name of the wsFriend
     * @return
     */
	public String getFirstName() {
		return firstName;
	}

	/**
     * sets the first name of the wsFriend
     * @param value
     */
	public void setFirstName(String value)
	{
			firstName = value;
	}

	public String lastName;
    
	/**
     * gets the last name of the wsFriend
     * @return
     */
	public String getLastName() {
		return lastName;
	}

	/**
     * sets the last name of the wsFriend
     * @param value
     */
	public void setLastName(String value)
	{
			lastName = value;
	}

	public Integer imageId;
        
	public Integer getImageId()
	{
		return imageId;
	}

    public void setImageId(Integer value)
    {
        imageId = value;
    }
    
    public Gender gender;
    
    /**
     * gets the Gender of the wsFriend
     */
	public Gender getGender()
	{
		return gender;
	}
    
    /**
     * sets the Gender of the wsFriend
     */
	public void setGender(Gender gender)
	{
		this.gender = gender;
	}
	
	public FriendshipState state;
    
    /**
     * gets the FriendshipState of the wsFriend
     */
	public FriendshipState getState()
	{
		return state;
	}
    
    /**
     * sets the FriendshipState of the wsFriend
     */
	public void setState(FriendshipState state)
	{
		this.state = state;
	}

	/**
     * Creates an empty instance of the class
     */
    public VpFriend()
    {

    }

    /**
     * Creates an instance of the class by converting an object to it
     */
	public VpFriend(Object soapObject,ExtendedSoapSerializationEnvelope envelope) 
	{
		// A null soapObject leaves every field null, the same as the empty constructor.
		if (soapObject != null)
        {
			// Any other non-null type fails this cast with a ClassCastException.
			n soapObj = (n)soapObject;
            Object obj = null;
            
			// Each field is read by name, so these blocks can run in any order. An absent name, a
			// null value or a value of some other type leaves the field null.
			if (soapObj.c("id"))
            {
               	obj = soapObj.a("id");
                if (obj != null && obj.getClass().equals(o.class))
                {
                    o j =(o) obj;
                    if(j.toString() != null)
                    {
                    	// Text that is not a decimal integer, such as "12a", throws a
                    	// NumberFormatException out of the constructor. The same holds for imageId
                    	// below.
                    	id = Integer.parseInt(j.toString());
                    }
                }else if (obj != null && obj instanceof Integer){
                	id =(Integer)obj;		
            	}
            }
            if (soapObj.c("imageId"))
            {
               	obj = soapObj.a("imageId");
                if (obj != null && obj.getClass().equals(o.class))
                {
                    o j =(o) obj;
                    if(j.toString() != null)
                    {
                    	imageId = Integer.parseInt(j.toString());
                    }
                }else if (obj != null && obj instanceof Integer){
                	imageId =(Integer)obj;		
            	}
            }
            if (soapObj.c("firstName"))
            {
               	obj = soapObj.a("firstName");
                if (obj != null && obj.getClass().equals(o.class))
                {
                    o j =(o) obj;
                    if(j.toString() != null)
                    {
                    	firstName = j.toString();
                    }
                }else if (obj != null && obj instanceof String){
                	firstName =(String)obj;		
            	}
            }
            if (soapObj.c("lastName"))
            {
               	obj = soapObj.a("lastName");
                if (obj != null && obj.getClass().equals(o.class))
                {
                    o j =(o) obj;
                    if(j.toString() != null)
                    {
                    	lastName = j.toString();
                    }
                }else if (obj != null && obj instanceof String){
                	lastName =(String)obj;		
            	}
            }
            if (soapObj.c("gender"))
            {
               	obj = soapObj.a("gender");
                if (obj != null && obj.getClass().equals(o.class))
                {
                    o j =(o) obj;
                    if(j.toString() != null)
                    {
                    	gender = Gender.fromString(j.toString());
                    }
                }else if (obj != null && obj instanceof Gender){
                	gender =(Gender)obj;		
            	}
            }
            if (soapObj.c("state"))
            {
               	obj = soapObj.a("state");
                if (obj != null && obj.getClass().equals(o.class))
                {
                    o j =(o) obj;
                    if(j.toString() != null)
                    {
                    	state = FriendshipState.fromString(j.toString());
                    }
                }else if (obj != null && obj instanceof FriendshipState){
                	state =(FriendshipState)obj;		
            	}
            }
		}	
	}
	/**
     * Gets the property by its index (used internally in soap). This method should not be used directly.
     */
    @Override
    public Object getProperty(int index)
    {
    // The index order is 0 id, 1 firstName, 2 lastName, 3 imageId, 4 gender, 5 state. It must
    // match getPropertyInfo and the count of 6. gender and state go out as their toString text,
    // which matches the STRING_CLASS type given for them. When either is null it yields o.NullSkip
    // instead of null. Any index outside 0 to 5 returns null.
    return index==0?id:index==1?firstName:index==2?lastName:index==3?imageId:index==4?(gender!=null?gender.toString():o.NullSkip):index==5?(state!=null? state.toString():o.NullSkip):null;
    }

    /**
     * Raturns the count of properties of the class (used internally in soap). This method should not be used directly.
     */
    @Override
    public int getPropertyCount()
    {
        // This must equal the number of indexes handled by getProperty and getPropertyInfo. Adding
        // a field means raising it here and adding a branch in both.
        return 6;
    }
    /**
     * Gets the info of the property by its index (used internally in soap). This method should not be used directly.
     */
    @Override
    public void getPropertyInfo(int index,@SuppressWarnings("rawtypes") Hashtable arg1, m info)
    {
        // An index outside 0 to 5 leaves info unchanged.
        if(index == 0)
    	{
    		info.e = m.INTEGER_CLASS;
    		info.a = "id";
            info.b = "";
    	}
    	if(index == 1)
    	{
    		info.e = m.STRING_CLASS;
    		info.a = "firstName";
            info.b = "";
    	}
    	if(index == 2)
    	{
    		info.e = m.STRING_CLASS;
    		info.a = "lastName";
            info.b = "";
    	}
    	if(index == 3)
    	{
    		info.e = m.INTEGER_CLASS;
    		info.a = "imageId";
            info.b = "";
    	}
    	if(index == 4)
    	{
    		info.e = m.STRING_CLASS;
    		info.a = "gender";
            info.b = "";
    	}
    	if(index == 5)
    	{
    		info.e = m.STRING_CLASS;
    		info.a = "state";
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
