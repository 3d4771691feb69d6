/*
 * Pairs a distance value with a Hotspots list, both read from a decoded element by the
 * package-private constructor. For the list, reading is handed on: the element found under
 * "hotspots" goes with the envelope to the Hotspots constructor. getProperty and getPropertyInfo
 * expose the two values at indices 0 and 1 for writing back out. Unlike Action, Advertisement and
 * Hotspot, it does not extend a_2.
 */
package com.dratarel.wsmodule.models.retailerservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Hashtable;

/**
 *  Container for Hotspots
 *
 */

public class GeoHotspots implements f, Serializable {

    private BigDecimal farthestHotspotFromUserLocationKM;
    public BigDecimal getFarthestHotspotFromUserLocationKM() {return farthestHotspotFromUserLocationKM;}
    public void setFarthestHotspotFromUserLocationKM(BigDecimal farthestHotspotFromUserLocationKM) { this.farthestHotspotFromUserLocationKM = farthestHotspotFromUserLocationKM; }

    private Hotspots hotspots;
    public Hotspots getHotspots() {return this.hotspots;}
    public void setHotspots(Hotspots hotspots) { this.hotspots = hotspots; }

    public GeoHotspots() {}

    /**
     * Null data leaves both fields null. The list is built only when c reports "hotspots", so
     * hotspots stays null otherwise.
     */
    GeoHotspots(Object data, ExtendedSoapSerializationEnvelope envelope) {
        if (data == null)
            return;

        n soapObject = (n)(a_2)data;

        if (soapObject.c("farthestHotspotFromUserLocationKM")){
            Object obj = soapObject.a("farthestHotspotFromUserLocationKM");
            if (obj!=null && obj.getClass().equals(o.class)){
                o primitive = (o) obj;
                // Text such as "2.5" becomes BigDecimal 2.5; text that is not a decimal number
                // makes the BigDecimal constructor throw NumberFormatException.
                if(primitive.toString() != null)
                    farthestHotspotFromUserLocationKM = new BigDecimal(primitive.toString()); }
            else if (obj != null && obj instanceof BigDecimal){
                farthestHotspotFromUserLocationKM = (BigDecimal) obj; }
        }

        if (soapObject.c("hotspots")){
            Object obj = soapObject.a("hotspots");
            hotspots = new Hotspots(obj, envelope);
        }
    }

    public Object getProperty(int index) {
        // A null distance yields o.NullSkip, but hotspots is returned as is, even when null; any
        // index past 1 returns null.
        return (index==0)?farthestHotspotFromUserLocationKM !=null? farthestHotspotFromUserLocationKM :o.NullSkip:(index==1)?hotspots:null;
    }

    public int getPropertyCount() {
        return 2;
    }

    public void setProperty(int index, Object value) {

    }

    @SuppressWarnings("rawtypes")
    public void getPropertyInfo(int index, Hashtable properties, m info) {
        if (index==0){info.e = m.STRING_CLASS; info.a = "farthestHotspotFromUserLocationKM";info.b = "";}
        if (index==1){info.e = m.VECTOR_CLASS; info.a = "hotspots";info.b = "";}
    }
}
