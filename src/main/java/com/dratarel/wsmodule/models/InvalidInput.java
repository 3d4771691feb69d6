/*
 * Holds one rejected input as a key string plus an InvalidInputError, filled from an incoming n
 * object and serialized back as two indexed properties. The constructor reads "key" and "type" by
 * name, while getProperty and getPropertyInfo use the fixed indexes 0 for key and 1 for type. Both
 * switches must stay in step with the count of 2 from getPropertyCount.
 */
package com.dratarel.wsmodule.models;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class InvalidInput extends a_2 implements f, Serializable {   
    private String key;
	private InvalidInputError type;
	
	public String getKey() { return key; }
	public InvalidInputError getType() { return type; }

	public void setKey(String k) { key = k; }
	public void setType(InvalidInputError t) { type = t; }
	
    public InvalidInput() { }   
    
    public InvalidInput(Object soapObject, ExtendedSoapSerializationEnvelope envelope) {   
    	if (soapObject != null) {   
            n obj = (n)(a_2)soapObject; 
            
            // Each field is set only when obj.c returns true for its name and the value is either
            // an o, read through its text, or already of the field's Java type; any other value
            // leaves the field null.
            if(obj.c("key")){
            	Object property = obj.a("key");
            	if(property != null && property.getClass().equals(o.class)){
            		o j = (o) property;
            		if(j.toString() != null)
            			this.key = j.toString();
            	}
            	else if(property != null && property instanceof String){
            		this.key = (String) property;
            	}
            }
            if(obj.c("type")){
            	Object property = obj.a("type");
            	// The text goes through InvalidInputError.fromString, so a name it does not list,
            	// such as "TOO_SHORT", leaves type null.
            	if(property != null && property.getClass().equals(o.class)){
            		o j = (o) property;
            		if(j.toString() != null)
            			this.type = InvalidInputError.fromString(j.toString());
            	}
            	else if(property != null && property instanceof InvalidInputError){
            		this.type = (InvalidInputError) property;
            	}
            }
        }
    }
    

    @Override   
    public Object getProperty(int propertyIdx) {   
        switch (propertyIdx) {   
        	case 0:   
        		return this.key; 
        	case 1:
        		// The type goes out as its constant name, e.g. SHORT, which is the form fromString
        		// accepts on the way in; a null type returns o.NullSkip rather than null.
        		return this.type != null ? this.type.toString() : o.NullSkip;
        	default:   
        		return null;  
        }   
    }   
    
    @Override   
    public int getPropertyCount() {   
        return 2;   
    }   
    @Override   
    public void getPropertyInfo(int propertyIdx, Hashtable table, m info) {
        // Both indexes use m.STRING_CLASS because getProperty hands the type over as a string
        // rather than as the enum.
        switch (propertyIdx) {   
            case 0:   
            	info.e = m.STRING_CLASS;  
                info.a = "key";   
                info.b = ""; 
                break;  
            case 1:  
            	info.e = m.STRING_CLASS;  
                info.a = "type"; 
                info.b = "";
                break;
            default:   
                break;  
        }   
    }   

    /**
     * Incoming values are ignored, so fields change only through the constructor or the setters.
     */
    @Override   
    public void setProperty(int arg0, Object arg1) { }   
}
