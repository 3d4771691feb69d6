/*
 * Plain data bean for one country entry: a name, a long timestamp, postal and contact details
 * (street, city, zip code, phone, fax, email, mobile, website) and free-text notes. Every field
 * has a public getter and setter with no validation, so any string may be null and the timestamp
 * stays 0 until set. RetailerCountryList holds these in its countries list.
 */
package com.dratarel.modelmodule.session.retailer.model;

public class RetailerCountryInfo {

    private String name;
    /**
     * Stored as a raw long; nothing here fixes its unit or starting point.
     */
    private long timestamp;
    private String street;
    private String city;
    private String zipCode;
    private String phone;
    private String fax;
    private String email;
    private String mobile;
    private String website;
    private String notes;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getFax() {
        return fax;
    }
}
