/*
 * Collects the input of a loyalty card registration as fifteen independent fields with plain
 * getters and setters. Nothing is checked or converted here: every setter stores its argument as
 * given, null included, and every getter returns it unchanged. Any required fields or formats are
 * left to the code that builds the request from this object.
 */
package com.dratarel.wsmodule.models.loyaltyservice;

import com.dratarel.wsmodule.models.Title;

import java.util.Date;

/**
 * The data of a customer loyalty card to register (registerCustomerLoyaltyCard): the card, its
 * provider and the holder's account and address.
 */
public class LoyaltyCardRegistration {

	/**
	 * Kept apart from country; setting one never changes the other.
	 */
	private String countryAlpha2;
	private LoyaltyProvider loyaltyProvider;
	private String cardNumber;
	/**
	 * The setter keeps the caller's Date object itself, so later changes to that Date show up
	 * through getBirthday.
	 */
	private Date birthday;
	private String zipCode;
	/**
	 * The username and password are held as plain strings, exactly as set.
	 */
	private String username;
	private String password;
	/**
	 * Typed as the Title enum, unlike the other name fields, which are free text.
	 */
	private Title title;
	private String firstName;
	private String lastName;
	private String email;
	/**
	 * Street, houseNumber, city and zipCode are separate strings, and no combined address is built
	 * here.
	 */
	private String street;
	private String houseNumber;
	private String city;
	private String country;

	public String getCountryAlpha2() {
		return countryAlpha2;
	}

	public void setCountryAlpha2(String countryAlpha2) {
		this.countryAlpha2 = countryAlpha2;
	}

	public LoyaltyProvider getLoyaltyProvider() {
		return loyaltyProvider;
	}

	public void setLoyaltyProvider(LoyaltyProvider loyaltyProvider) {
		this.loyaltyProvider = loyaltyProvider;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public Date getBirthday() {
		return birthday;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public Title getTitle() {
		return title;
	}

	public void setTitle(Title title) {
		this.title = title;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getHouseNumber() {
		return houseNumber;
	}

	public void setHouseNumber(String houseNumber) {
		this.houseNumber = houseNumber;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}
}
