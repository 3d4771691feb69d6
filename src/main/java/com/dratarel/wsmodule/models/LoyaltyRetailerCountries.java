/*
 * Holds LoyaltyRetailerCountry entries built from an incoming n object and exposes them by index
 * through the f methods, with every index reporting "retailerCountry" in getPropertyInfo.
 * transform copies the list into a RetailerCountries of plain RetailerCountry objects, dropping
 * the bonus program data.
 */
package com.dratarel.wsmodule.models;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class LoyaltyRetailerCountries extends Vector<LoyaltyRetailerCountry> implements f {   
    public LoyaltyRetailerCountries() { }     
    /**
     * Package-private, so only code in this package can call it; each a_2 property is converted by
     * the envelope into a LoyaltyRetailerCountry, while null and other properties are skipped.
     */
    LoyaltyRetailerCountries(Object soapObject, ExtendedSoapSerializationEnvelope envelope) {   
        if (soapObject != null) {   
            n obj = (n)soapObject;   

            int size = obj.getPropertyCount();   
            for (int i = 0; i < size; i++) {   
                Object any = obj.getProperty(i);   
                if (any != null && any instanceof a_2) {   
                    add((LoyaltyRetailerCountry) envelope.get((a_2)obj.getProperty(i), LoyaltyRetailerCountry.class));   
                }   
            }   
        }   
    }   
    @Override   
    public Object getProperty(int propertyIdx) {   
        return get(propertyIdx);   
 
    }   
    @Override   
    public int getPropertyCount() {   
        return size();   
    }   
    @Override   
    public void getPropertyInfo(int propertyIdx, Hashtable table, m info) {   
        info.a = "retailerCountry";   
        info.e = LoyaltyRetailerCountry.class;   
        info.b = "";   
    }   
    @Override   
    public void setProperty(int arg0, Object arg1) { } 
    
    /**
     * Builds a new list of new RetailerCountry objects with only id, retailer name, country code
     * and logo image id copied, keeping order; adding or removing entries in the result leaves
     * this list unchanged.
     */
    public RetailerCountries transform(){
    	RetailerCountries retCnt = new RetailerCountries();
    	
    	if(this != null){
    		Iterator<LoyaltyRetailerCountry> it = this.iterator();
    		while(it.hasNext()){
    			LoyaltyRetailerCountry lrc = it.next();
    			RetailerCountry rc = new RetailerCountry();
    			
    			rc.setId(lrc.getId());
    			rc.setRetailerName(lrc.getRetailerName());
    			rc.setCountryAlpha2(lrc.getCountryAlpha2());
    			rc.setLogoImageId(lrc.getLogoImageId());
    			retCnt.add(rc);
    		}
    	}
    	
    	return retCnt;
    }
}
