/*
 * Extends a retailer country with its bonus programs and adds them as one more serialized property
 * after the parent's. The constructor lets the parent read its fields first, then reads
 * "bonusPrograms". The two lookup methods search that list for a program and return its customer
 * loyalty card id, or null when nothing matches.
 */
package com.dratarel.wsmodule.models;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.loyaltyservice.LoyaltyProvider;

import java.io.Serializable;
import java.util.Hashtable;

public class LoyaltyRetailerCountry extends RetailerCountry implements f, Serializable {    
	private BonusPrograms bonusPrograms;
 	
	public BonusPrograms getBonusPrograms(){ return this.bonusPrograms; }
	
	public void setBonusPrograms(BonusPrograms bp){ this.bonusPrograms = bp; }
	
	public LoyaltyRetailerCountry(){ super(); }
	
	LoyaltyRetailerCountry(Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
		
		// The parent constructor reads the shared fields from the same source before this one
		// reads bonusPrograms.
		super(soapObject, envelope);
		
        if (soapObject != null) {   
            n obj = (n)(a_2)soapObject; 
            
            // When obj.c is false for "bonusPrograms" the field stays null, and both lookup
            // methods then return null.
            if(obj.c("bonusPrograms")) {
            	Object property = obj.a("bonusPrograms");
            	this.bonusPrograms = new BonusPrograms(property, envelope);
            }
        }
    }
	
    @Override   
    public Object getProperty(int propertyIdx) {   
        // The extra property takes the first index after the parent's, e.g. if the parent reports
        // 4 properties, index 4 is bonusPrograms and 0 to 3 go to the parent.
        if(propertyIdx == super.getPropertyCount() + 0)   
            return this.bonusPrograms;   
        else
        	return super.getProperty(propertyIdx);  
    }
    
    @Override   
    public int getPropertyCount() {   
        return super.getPropertyCount() + 1;   
    }   
    
    @Override   
    public void getPropertyInfo(int propertyIdx, Hashtable table, m info) {   
        // The parent's getPropertyInfo is then called for every index, including this one.
        if(propertyIdx == super.getPropertyCount() + 0){   
        	info.e = m.VECTOR_CLASS;  
            info.a = "bonusPrograms";   
            info.b = "";   
        }   
        super.getPropertyInfo(propertyIdx, table, info);  
    }   
    
    @Override   
    public void setProperty(int arg0, Object arg1) { }  
    
    /**
     * Returns a new plain RetailerCountry with the four shared fields copied, so the result
     * carries no bonus programs.
     */
    public RetailerCountry transform(){
    	RetailerCountry rc = new RetailerCountry();
    	
    	if(this != null){
    		rc.setId(this.getId());
    		rc.setRetailerName(this.getRetailerName());
    		rc.setCountryAlpha2(this.getCountryAlpha2());
    		rc.setLogoImageId(this.getLogoImageId());
    	}
    	
    	return rc;
    }
    
    /**
     * Scans the programs in order, skipping null entries, and returns the card id of the first
     * program whose id equals this object's id; both ids are unboxed, so a null id throws
     * NullPointerException.
     */
    public Integer getDefaultCustomerLoyaltyCardIdForRetailerCountry() {
    	BonusPrograms bp = this.getBonusPrograms(); 
    	Integer rcId = this.getId();
    	
    	if(bp != null) {
    		int size = bp.size();
    		
    		for(int i = 0; i < size; i++) {
    			BonusProgram bpr = bp.get(i);
    			if((bpr != null) && (bpr.getId().intValue() == rcId.intValue())) {
    				return bpr.getCustomerLoyaltyCard().getId();
    			}
    		}
    	}
    	
    	return null;
    }
    
    /**
     * Compares identifiers with ==, so a match means the same reference; the first non-null
     * matching program supplies the card id, and a program with no customer loyalty card throws
     * NullPointerException.
     */
    public Integer getCustomerLoyaltyCardIdForIdentifier(LoyaltyProvider identifier) {
    	BonusPrograms bp = this.getBonusPrograms(); 
    	
    	if(bp != null) {
    		int size = bp.size();
    		
    		for(int i = 0; i < size; i++) {
    			BonusProgram bpr = bp.get(i);
    			if((bpr != null) && (bpr.getIdentifier() == identifier))
    				return bpr.getCustomerLoyaltyCard().getId();
    		}
    	}
    	
    	return null;
    }
}
