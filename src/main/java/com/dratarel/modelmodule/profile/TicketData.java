/*
 * Holds the customer and shop data attached to a ticket. When the anonymous flag is set, the
 * getters for title, salutation, names, email and company return fixed placeholder values. The
 * stored fields are left untouched, so clearing the flag brings the real values back. Street,
 * number, zip and city are never masked. Text getters format dates and shop coordinates as strings
 * and give "" when the source is null. The code is the prefix followed by the suffix.
 */
package com.dratarel.modelmodule.profile;

import com.dratarel.modelmodule.util.ShopUtils;
import com.dratarel.wsmodule.models.Title;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;

import java.util.Date;

public class TicketData {

    /**
     * Salutation texts that getSalutation returns for a non-anonymous customer.
     */
    public static final String MAN = "Herr";
    public static final String WOMAN = "Frau";

    /**
     * Placeholder values that the masking getters return while anonymous is true.
     */
    public static final String ANONYM_FIRST_NAME = "Anonym";
    public static final String ANONYM_LAST_NAME = "Anonym";
    public static final String ANONYM_SALUTION = "Herr";
    public static final String ANONYM_EEMAIL = "anonym@kunde.de";

    private Title title;
    private boolean anonymous = false;

    /**
     * Strings start as "", so getters return empty text rather than null until a setter is called.
     */
    private String firstName = "";
    private String lastName = "";
    private String email = "";
    private String company = "";

    private String street = "";
    private String streetNumber = "";
    private String zip = "";
    private String city = "";

    private Date birthday;

    private Date registrationDate;

    private RetailerShop retailerShop;

    private ContentType contentType;

    private String codePrefix = "";
    private String codeSuffix = "";

    public String getCompany() {
        // Returns "" when anonymous and the stored company otherwise.
        return isAnonymous() ? "" : company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public boolean isAnonymous() {
        return anonymous;
    }


    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public Title getTitle() {
        // Anonymous always reports Title.MAN. Otherwise the stored title is returned, which may be
        // null if it was never set.
        return isAnonymous() ? Title.MAN : title;
    }

    public String getSalutation() {
        // When not anonymous, only Title.MAN gives MAN; every other title, including null, gives
        // WOMAN. When anonymous, the result is ANONYM_SALUTION.
        return isAnonymous() ? ANONYM_SALUTION : title == Title.MAN ? MAN : WOMAN;
    }
    public void setTitle(Title title) {
        this.title = title;
    }

    public String getFirstName() {
        return isAnonymous() ? ANONYM_FIRST_NAME : firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return isAnonymous() ? ANONYM_LAST_NAME : lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return isAnonymous() ? ANONYM_EEMAIL : email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Address getters ignore the anonymous flag.
     */
    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Date getBirthday() {
        return birthday;
    }

    public String getBirthdayText() {
        // Passes the pattern "yyyy-MM-dd" to ShopUtils.formatDate; a null birthday returns ""
        // without calling it.
        return birthday == null ? "" : ShopUtils.formatDate(birthday, "yyyy-MM-dd");
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public Date getRegistrationDate() {
        return registrationDate;
    }

    public String getRegistrationDateText() {
        return registrationDate == null ? "" : ShopUtils.formatDate(registrationDate, "yyyy-MM-dd");
    }

    public void setRegistrationDate(Date registrationDate) {
        this.registrationDate = registrationDate;
    }

    public RetailerShop getRetailerShop() {
        return retailerShop;
    }

    /**
     * Returns "" when no shop is set. With a shop set, its coordinate must be non-null, since
     * getLatitude is called on it.
     */
    public String getShopLatitude() {
        return retailerShop == null ? "" : String.valueOf(retailerShop.getCoordinate().getLatitude());
    }

    public String getShopLongitude() {
        return retailerShop == null ? "" : String.valueOf(retailerShop.getCoordinate().getLongitude());
    }


    public void setRetailerShop(RetailerShop retailerShop) {
        this.retailerShop = retailerShop;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    /**
     * Plain concatenation: prefix "AB" and suffix "123" give "AB123". If a setter was given null,
     * the concatenation inserts the text "null".
     */
    public String getCode() {
        return codePrefix + getCodeSuffix();
    }

    public void setCodePrefix(String codePrefix){
        this.codePrefix = codePrefix;
    }

    public void setCodeSuffix(String codeSuffix){
        this.codeSuffix = codeSuffix;
    }

    public String getCodeSuffix() {
        return codeSuffix;
    }
}
