/*
 * Describes one hotspot: an id, a retailer subsidiary country id, a name, GPS longitude and
 * latitude, a radius with its unit, and beacon data (a UUID plus minimum and maximum protocol
 * versions). The reading constructor fills the ten fields from a decoded element. getProperty,
 * getPropertyCount and getPropertyInfo expose them at indices 0 to 9 in the same order for writing
 * back out. Adding a field means putting it at the same index in all three methods and raising the
 * count.
 */
package com.dratarel.wsmodule.models.retailerservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.math.BigDecimal;
import java.util.Hashtable;

/**
 * This class connects a certain area of the geo position with a RetailerSubsidiary.
 *
 */

public class Hotspot extends a_2 implements f {

    /**
     * Leaves every field null, for filling through the setters.
     */
    public Hotspot() { }

    private Integer id;
    public Integer getId() {
        return id;
    }
    public void setId(Integer id) {
        this.id = id;
    }

    private Integer retailerSubsidiaryCountryId;
    public Integer getRetailerSubsidiaryCountryId() {
        return retailerSubsidiaryCountryId;
    }
    public void setRetailerSubsidiaryCountryId(Integer retailerSubsidiaryCountryId) {
        this.retailerSubsidiaryCountryId = retailerSubsidiaryCountryId;
    }

    private String name;
    public String getName() { return name; }
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Kept as BigDecimal so the received decimal text keeps its digits; getProperty sends it back
     * as text.
     */
    private BigDecimal gpsLongitude;
    public BigDecimal getGpsLongitude() {
        return gpsLongitude;
    }

    public void setGpsLongitude(BigDecimal gpsLongitude) {
        this.gpsLongitude = gpsLongitude;
    }

    private BigDecimal gpsLatitude;
    public BigDecimal getGpsLatitude() {
        return gpsLatitude;
    }

    public void setGpsLatitude(BigDecimal gpsLatitude) {
        this.gpsLatitude = gpsLatitude;
    }

    private String beaconUUID;
    public String getBeaconUUID() { return beaconUUID; }
    public void setBeaconUUID(String beaconUUID) {
        this.beaconUUID = beaconUUID;
    }

    /**
     * Read and sent as an integer like the id, but replaced by o.NullSkip when null.
     */
    private Integer beaconProtocolMinVersion;
    public Integer getBeaconProtocolMinVersion() {
        return beaconProtocolMinVersion;
    }
    public void setBeaconProtocolMinVersion(Integer beaconProtocolMinVersion) {
        this.beaconProtocolMinVersion = beaconProtocolMinVersion;
    }

    private Integer beaconProtocolMaxVersion;
    public Integer getBeaconProtocolMaxVersion() {
        return beaconProtocolMaxVersion;
    }
    public void setBeaconProtocolMaxVersion(Integer beaconProtocolMaxVersion) {
        this.beaconProtocolMaxVersion = beaconProtocolMaxVersion;
    }

    /**
     * The radius carries no unit of its own; radiusUnit, read separately, gives it, and either may
     * be null when its name is missing.
     */
    private BigDecimal radius;
    public BigDecimal getRadius() {
        return radius;
    }
    public void setRadius(BigDecimal radius) {
        this.radius = radius;
    }

    private RadiusUnitType radiusUnit;
    public RadiusUnitType getRadiusUnit() {
        return radiusUnit;
    }
    public void setRadiusUnit(RadiusUnitType radiusUnit) {
        this.radiusUnit = radiusUnit;
    }

    /**
     * Null data leaves all ten fields null. Each name is read only when c reports it: a value
     * whose class is exactly o is parsed from its text, a value already of the field's type is
     * stored as is, and anything else leaves the field null. A failed parse throws out of the
     * constructor, so fields after the bad one stay unset.
     */
    public Hotspot(Object data, ExtendedSoapSerializationEnvelope envelope) {
        if (data == null)
            return;
        n soapObject = (n)(a_2)data;

        if (soapObject.c("id")){
            Object obj = soapObject.a("id");
            if (obj!=null && obj.getClass().equals(o.class)){
                o primitive = (o) obj;
                // Text such as "15" gives 15; empty or non-numeric text makes parseInt throw
                // NumberFormatException.
                if(primitive.toString() != null)
                    id = Integer.parseInt(primitive.toString()); }
            else if (obj != null && obj instanceof Integer){
                id = (Integer) obj; }
        }

        if (soapObject.c("retailerSubsidiaryCountryId")){
            Object obj = soapObject.a("retailerSubsidiaryCountryId");
            if (obj!=null && obj.getClass().equals(o.class)){
                o primitive = (o) obj;
                if(primitive.toString() != null)
                    retailerSubsidiaryCountryId = Integer.parseInt(primitive.toString()); }
            else if (obj != null && obj instanceof Integer){
                retailerSubsidiaryCountryId = (Integer) obj; }
        }

        if (soapObject.c("name")){
            Object obj = soapObject.a("name");
            if (obj!=null && obj.getClass().equals(o.class)){
                o primitive = (o) obj;
                if(primitive.toString() != null)
                    name = primitive.toString(); }
            else if (obj != null && obj instanceof String){
                name = (String) obj; }
        }

        if (soapObject.c("gpsLongitude")){
            Object obj = soapObject.a("gpsLongitude");
            if (obj!=null && obj.getClass().equals(o.class)){
                o primitive = (o) obj;
                // Text such as "16.3725" becomes BigDecimal 16.3725; text that is not a decimal
                // number makes the BigDecimal constructor throw NumberFormatException.
                if(primitive.toString() != null)
                    gpsLongitude = new BigDecimal(primitive.toString()); }
            else if (obj != null && obj instanceof BigDecimal){
                gpsLongitude = (BigDecimal) obj; }
        }

        if (soapObject.c("gpsLatitude")){
            Object obj = soapObject.a("gpsLatitude");
            if (obj!=null && obj.getClass().equals(o.class)){
                o primitive = (o) obj;
                if(primitive.toString() != null)
                    gpsLatitude = new BigDecimal(primitive.toString()); }
            else if (obj != null && obj instanceof BigDecimal){
                gpsLatitude = (BigDecimal) obj; }
        }

        if (soapObject.c("beaconUUID")){
            Object obj = soapObject.a("beaconUUID");
            if (obj!=null && obj.getClass().equals(o.class)){
                o primitive = (o) obj;
                if(primitive.toString() != null)
                    beaconUUID = primitive.toString(); }
            else if (obj != null && obj instanceof String){
                beaconUUID = (String) obj; }
        }

        if (soapObject.c("beaconProtocolMinVersion")){
            Object obj = soapObject.a("beaconProtocolMinVersion");
            if (obj!=null && obj.getClass().equals(o.class)){
                o primitive = (o) obj;
                if(primitive.toString() != null)
                    beaconProtocolMinVersion = Integer.parseInt(primitive.toString()); }
            else if (obj != null && obj instanceof Integer){
                beaconProtocolMinVersion = (Integer) obj; }
        }

        if (soapObject.c("beaconProtocolMaxVersion")){
            Object obj = soapObject.a("beaconProtocolMaxVersion");
            if (obj!=null && obj.getClass().equals(o.class)){
                o primitive = (o) obj;
                if(primitive.toString() != null)
                    beaconProtocolMaxVersion = Integer.parseInt((primitive.toString())); }
            else if (obj != null && obj instanceof Integer){
                beaconProtocolMaxVersion = (Integer) obj; }
        }

        if (soapObject.c("radius")){
            Object obj = soapObject.a("radius");
            if (obj!=null && obj.getClass().equals(o.class)){
                o primitive = (o) obj;
                if(primitive.toString() != null)
                    radius = new BigDecimal(primitive.toString()); }
            else if (obj != null && obj instanceof BigDecimal){
                radius = (BigDecimal) obj; }
        }

        if (soapObject.c("radiusUnit")){
            Object obj = soapObject.a("radiusUnit");
            // Turning the text into a unit is left to RadiusUnitType.fromString.
            if (obj!=null && obj.getClass().equals(o.class)){
                o primitive = (o) obj;
                if(primitive.toString() != null)
                    radiusUnit = RadiusUnitType.fromString(primitive.toString()); }
            else if (obj != null && obj instanceof RadiusUnitType){
                radiusUnit = (RadiusUnitType) obj; }
        }

    }

    /**
     * Indices 0 to 2 return their fields as is, even when null, while indices 3 to 9 yield
     * o.NullSkip for a null field. BigDecimal fields and the unit go out as toString text,
     * matching the string type in getPropertyInfo. For example, a longitude read from "0.0000001"
     * is sent as "1E-7", since BigDecimal.toString uses exponent form for small values. Any index
     * past 9 returns null.
     */
    public Object getProperty(int index) {
        return (index==0)?id:(index==1)?retailerSubsidiaryCountryId:(index==2)?name
                :(index==3)?gpsLongitude !=null?gpsLongitude.toString():o.NullSkip:(index==4)?
                gpsLatitude !=null?gpsLatitude.toString():o.NullSkip:(index==5)?
                beaconUUID !=null?beaconUUID:o.NullSkip:(index==6)?beaconProtocolMinVersion !=null?beaconProtocolMinVersion:o.NullSkip:
                (index==7)?beaconProtocolMaxVersion !=null?beaconProtocolMaxVersion:o.NullSkip:(index==8)?radius !=null?radius.toString():o.NullSkip:
                        (index==9)?radiusUnit !=null?radiusUnit.toString():o.NullSkip:null;
    }

    /**
     * Must equal the number of indices handled in getProperty and getPropertyInfo, here 0 to 9.
     */
    public int getPropertyCount() {
        return 10;
    }

    @SuppressWarnings("rawtypes")
    public void getPropertyInfo(int index, Hashtable properties, m info) {
        // Each index sets info.a to the name the constructor reads for that field; indices outside
        // 0 to 9 leave info unchanged.
        if (index==0){info.e = m.INTEGER_CLASS; info.a = "id";info.b = "";}
        if (index==1){info.e = m.INTEGER_CLASS; info.a = "retailerSubsidiaryCountryId";info.b = "";}
        if (index==2){info.e = m.STRING_CLASS; info.a = "name";info.b = "";}
        if (index==3){info.e = m.STRING_CLASS; info.a = "gpsLongitude";info.b = "";}
        if (index==4){info.e = m.STRING_CLASS; info.a = "gpsLatitude";info.b = "";}
        if (index==5) {info.e = m.STRING_CLASS; info.a = "beaconUUID"; info.b = ""; }
        if (index==6) {info.e = m.INTEGER_CLASS; info.a = "beaconProtocolMinVersion"; info.b = ""; }
        if (index==7) {info.e = m.INTEGER_CLASS; info.a = "beaconProtocolMaxVersion"; info.b = ""; }
        if (index==8) {info.e = m.STRING_CLASS; info.a = "radius"; info.b = ""; }
        if (index==9){info.e = m.STRING_CLASS; info.a = "radiusUnit";info.b = "";}
    }

    public void setProperty(int index, Object value) {
    }

}
