/*
 * Carries a recipe search request: ingredient names, shop criteria, a page limit and offset, and
 * an optional country code. The second constructor reads these from incoming data, gathers
 * ingredient entries into a list, and passes the raw shops value, with the context, to the ShopIds
 * constructor. For output, the four single fields take indexes 0 to 3 and the ingredients follow
 * from index 4. getPropertyCount, getProperty and getPropertyInfo therefore need ingredient to be
 * non-null and throw NullPointerException otherwise.
 */
package com.dratarel.wsmodule.models.recipeservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.ShopIds;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Search recipes by ingredients.
 * 
 */
public class SearchByIngredients extends a_2 implements f, Serializable {

	/**
	 * Null unless setIngredient is called or the constructor finds an ingredient key; the output
	 * methods need it set, even if empty.
	 */
	private ArrayList<String> ingredient;
	private ShopIds shops;
	private Integer limit;
	private Integer offset;
	private String countryId;

	public SearchByIngredients() {
		
	}

	@SuppressWarnings("unchecked")
	public SearchByIngredients(Object myObject, ExtendedSoapSerializationEnvelope context) {
		
		// Casting to SoapObject
		if (myObject != null) {
			n simple = (n) myObject;
			// Getting values from SoapObject
			if (simple.c("ingredient")) {
				// Every property of the input is scanned. Each one whose el.a is "ingredient" and
				// whose el.h() is not null is stored as that value's toString() text, in input
				// order.
				int length = simple.getPropertyCount();
				this.ingredient = new ArrayList<String>();
				for (int i = 0; i < length; i++) {
					m el = new m();
					simple.a(i, el);
					if ((el.h() != null && el.a.equals("ingredient")) ) {
						String temp= el.h().toString();
						this.ingredient.add(temp);
					}
				}
			}

			if (simple.c("shops")) {
				// shops is built whenever the key is present, with the value handed to ShopIds as
				// it is, null included.
				Object tempObject = simple.a("shops");
				shops = new ShopIds(tempObject, context);
			}

			if (simple.c("limit")) {
				Object tempObject = simple.a("limit");
				if (tempObject !=  null && tempObject.getClass().equals(o.class)) {
					o primitive =(o)tempObject;
					if (primitive.toString() != null) {
						// Non-numeric text makes Integer.parseInt throw NumberFormatException. An
						// Integer value is taken as it is, and any other type leaves limit null.
						this.limit = Integer.parseInt	(primitive.toString());
					}
				} else if (tempObject != null && tempObject instanceof Integer) {
					this.limit = (Integer) tempObject;
				} 
			}

			if (simple.c("offset")) {
				Object tempObject = simple.a("offset");
				if (tempObject !=  null && tempObject.getClass().equals(o.class)) {
					o primitive =(o)tempObject;
					if (primitive.toString() != null) {
						this.offset = Integer.parseInt	(primitive.toString());
					}
				} else if (tempObject != null && tempObject instanceof Integer) {
					this.offset = (Integer) tempObject;
				} 
			}

			if (simple.c("countryId")) {
				Object tempObject = simple.a("countryId");
				if (tempObject !=  null && tempObject.getClass().equals(o.class)) {
					o primitive =(o)tempObject;
					if (primitive.toString() != null) {
						this.countryId = primitive.toString();
					}
				} else if (tempObject != null && tempObject instanceof String) {
					this.countryId = (String) tempObject;
				} 
			}

		}
	}

	/**
	 * @return Ingredients list to search by
	 */
	public ArrayList<String> getIngredient() {
		return ingredient;
	}

	/**
	 * @param ingredient Ingredients list to search by
	 */
	public void setIngredient(ArrayList<String> ingredient) {
		this.ingredient = ingredient;
	}

	/**
	 * @return Shops query criterion
	 */
	public ShopIds getShops() {
		return shops;
	}

	/**
	 * @param shops Shops query criterion
	 */
	public void setShops(ShopIds shops) {
		this.shops = shops;
	}

	/**
	 * @return Amount of records on page
	 */
	public Integer getLimit() {
		return limit;
	}

	/**
	 * @param limit Amount of records on page
	 */
	public void setLimit(Integer limit) {
		this.limit = limit;
	}

	/**
	 * @return Offset from the first record to return
	 */
	public Integer getOffset() {
		return offset;
	}

	/**
	 * @param offset Offset from the first record to return
	 */
	public void setOffset(Integer offset) {
		this.offset = offset;
	}

	/**
	 * @return Country code, optional
	 */
	public String getCountryId() {
		return countryId;
	}

	/**
	 * @param countryId Country code, optional
	 */
	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}

	@Override
	public Object getProperty(int index) {
		// With ingredients "egg" and "milk" the count is 6. Indexes 0 to 3 give shops, limit,
		// offset and countryId, or o.NullSkip for each that is null; index 4 gives "egg", 5 gives
		// "milk", and 6 gives null.
		return 	 index == 0 ? this.shops !=null ? this.shops : o.NullSkip : 
			     index == 1 ? this.limit !=null ? this.limit : o.NullSkip : 
			     index == 2 ? this.offset !=null ? this.offset : o.NullSkip : 
			     index == 3 ? this.countryId !=null ? this.countryId : o.NullSkip : 
			     index>=4 && index < this.ingredient.size()+4 ? this.ingredient.get(index-4) : 
			     null;

	}

	@Override
	public int getPropertyCount() {
		return this.ingredient.size()+4;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable properties, m info) {
		// The single fields use fixed indexes 0 to 3, with shops typed by m.VECTOR_CLASS. Indexes
		// from 4 are described as "ingredient" strings.
		if (index == 0) {
			info.e = m.VECTOR_CLASS; 
			info.a = "shops";
			info.b = "";
		} 
		if (index == 1) {
			info.e = m.INTEGER_CLASS; 
			info.a = "limit";
			info.b = "";
		} 
		if (index == 2) {
			info.e = m.INTEGER_CLASS; 
			info.a = "offset";
			info.b = "";
		} 
		if (index == 3) {
			info.e = m.STRING_CLASS; 
			info.a = "countryId";
			info.b = "";
		} 
		if (index>=4 && index<=this.ingredient.size()+4) {
			info.e = m.STRING_CLASS; 
			info.a = "ingredient";
			info.b = "";
		} 	
	}

	@Override
	public void setProperty(int index, Object value) {
		
	}

}
