/*
 * Holds two settings, a Boolean flag and a RetailerCountrySettingsGroup, at fixed property indices
 * 0 and 1, with no inherited properties counted. The SOAP constructor fills each field only when
 * its element is present, and getProperty, getPropertyCount and getPropertyInfo expose the same
 * two indices.
 */
package com.dratarel.wsmodule.models.offerfinderservice;

import c.b.a.SoapEntity;
import c.b.a.PropertyHolder;
import c.b.a.PropertyInfo;
import c.b.a.SoapObjectView;
import c.b.a.SoapPrimitive;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class OfferFinderSettings extends SoapEntity implements PropertyHolder, Serializable {
    public Boolean emailNotificationEnabled;
    public RetailerCountrySettingsGroup retailerCountrySettingsGroup;

    public OfferFinderSettings(){
    }

    public OfferFinderSettings(Object soapObject,ExtendedSoapSerializationEnvelope __envelope)
    {
        // A null source leaves both fields null.
        if(soapObject == null) return;
        SoapObjectView input = (SoapObjectView)soapObject;
        if(input.hasProperty("emailNotificationEnabled"))
        {
            Object obj = input.getProperty("emailNotificationEnabled");
            // Accepts text as a SoapPrimitive or an already-typed
            // Boolean. Boolean.valueOf yields true only for "true" in any case, so "1" or "yes"
            // becomes false. Any other type leaves the field null.
            if(obj != null && obj instanceof SoapPrimitive){
                SoapPrimitive primitive =(SoapPrimitive) obj;
                if(primitive.toString() != null) {
                    emailNotificationEnabled = Boolean.valueOf(primitive.toString());
                }
            } else if(obj!= null && obj instanceof Boolean){
                emailNotificationEnabled = (Boolean)obj;
            }

        }
        if(input.hasProperty("retailerCountrySettingsGroup"))
        {
            Object newUserRating = input.getProperty("retailerCountrySettingsGroup");
            // The nested raw object and the envelope go to the group's own constructor, which does
            // the parsing.
            retailerCountrySettingsGroup = new RetailerCountrySettingsGroup(newUserRating,__envelope);
        }
    }

    public Object getProperty(int arg0) {
        switch(arg0) {
            case 0: return emailNotificationEnabled;
            // A missing group yields the SoapPrimitive.NullSkip marker rather than null, while a
            // missing flag at index 0 is returned as plain null.
            case 1: return retailerCountrySettingsGroup != null ? retailerCountrySettingsGroup : SoapPrimitive.NullSkip;
        }
        // Indices outside 0 and 1 return null.
        return null;
    }

    public void setProperty(int arg0, Object arg1) {
    }

    public int getPropertyCount() {
        // Must match the two cases handled in getProperty and getPropertyInfo.
        return 2;
    }

    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
        // Indices outside 0 and 1 leave info untouched.
        switch(index) {
            case 0:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "emailNotificationEnabled";
                info.namespace= "";
                break;
            case 1:
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "retailerCountrySettingsGroup";
                info.namespace= "";
                break;
        }
    }
}
