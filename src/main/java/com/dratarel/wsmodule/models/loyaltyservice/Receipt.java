/*
 * Maps a receipt between a ksoap2 SOAP object and plain Java fields, in both directions. Reading
 * goes through the package-private constructor, which looks up each element by its wire name,
 * parses primitive text into the field's type, hands the currency to the envelope and the tenders
 * to ReceiptTenders. Writing goes through the KvmSerializable methods: getPropertyCount fixes 14
 * slots, getPropertyInfo names and types each slot, and getProperty supplies its value, so all
 * three must agree position by position. Identity for equals and hashCode rests on id alone.
 */
package com.dratarel.wsmodule.models.loyaltyservice;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.Currency;
import com.dratarel.wsmodule.models.Helper;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Hashtable;

public class Receipt extends AttributeContainer implements KvmSerializable, Serializable {

	private Integer id;
	private String retailerName;
	private String phoneName;
	private Date receiptDate;
	/**
	 * Held as BigDecimal in memory but written as its string form, as is savedAmount.
	 */
	private BigDecimal sum;
	private BigDecimal savedAmount;
	private Currency currency;
	private Integer receiptTransactionId;
	private String shopName;
	/**
	 * Travels under the wire name storelogoImageId, not its field name, both when read in the
	 * constructor and when declared in getPropertyInfo slot 9.
	 */
	private Integer shopImageId;
	private String shopStreet;
	private String shopCity;
	private Integer shopZipCode;
	/**
	 * Nested list, declared as VECTOR_CLASS in slot 13 and rebuilt by the ReceiptTenders
	 * constructor when its element is present.
	 */
	private ReceiptTenders receiptTenders;
	
	/**
	 * Leaves every field null, so getProperty then yields NullSkip for slots 4, 5, 7 and 9 to 13
	 * and plain null for the rest.
	 */
	public Receipt() {
	}
	
	public Integer getId() {
		return id;
	}

	public String getRetailerName() {
		return retailerName;
	}

	public String getPhoneName() {
		return phoneName;
	}

	public Date getReceiptDate() {
		return receiptDate;
	}

	public BigDecimal getSum() {
		return sum;
	}

	public BigDecimal getSavedAmount() {
		return savedAmount;
	}

	public Currency getCurrency() {
		return currency;
	}

	public Integer getReceiptTransactionId() {
		return receiptTransactionId;
	}

	public String getShopName() {
		return shopName;
	}

	public Integer getShopImageId() {
		return shopImageId;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setRetailerName(String retailerName) {
		this.retailerName = retailerName;
	}

	public void setPhoneName(String phoneName) {
		this.phoneName = phoneName;
	}

	public void setReceiptDate(Date receiptDate) {
		this.receiptDate = receiptDate;
	}

	public void setSum(BigDecimal sum) {
		this.sum = sum;
	}

	public void setSavedAmount(BigDecimal savedAmount) {
		this.savedAmount = savedAmount;
	}

	public void setCurrency(Currency currency) {
		this.currency = currency;
	}

	public void setReceiptTransactionId(Integer receiptTransactionId) {
		this.receiptTransactionId = receiptTransactionId;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public void setShopImageId(Integer shopImageId) {
		this.shopImageId = shopImageId;
	}

	@Override
	public Object getProperty(int pos) {
		// Slot order here must match getPropertyInfo: slot 0 is id, slot 13 is receiptTenders, and
		// any index outside 0..13 falls through to null.
		if (pos == 0) {
			// Slots 0 to 3 return the field as is, so a null value comes back as null rather than
			// NullSkip.
			return id;
		} else if (pos == 1) {
			return retailerName;
		} else if (pos == 2) {
			return phoneName;
		} else if (pos == 3) {
			return receiptDate;
		} else if (pos == 4) {
			// Amounts go out as text so BigDecimal's exact digits and scale survive, e.g. 12.50 is
			// sent as "12.50"; a null amount becomes SoapPrimitive.NullSkip, the ksoap2 marker for
			// an element to leave out.
			return sum != null ? sum.toString() : SoapPrimitive.NullSkip;
		} else if (pos == 5) {
			return savedAmount != null ? savedAmount.toString() : SoapPrimitive.NullSkip;
		} else if (pos == 6) {
			// Like slots 0 to 3, currency here and shop name in slot 8 pass null straight through.
			return currency;
		} else if (pos == 7) {
			// Slot 7 and slots 9 to 13 map a null field to NullSkip instead.
			return receiptTransactionId != null ? receiptTransactionId : SoapPrimitive.NullSkip;
		} else if (pos == 8) {
			return shopName;
		} else if (pos == 9) {
			return shopImageId != null ? shopImageId : SoapPrimitive.NullSkip;
		} else if (pos == 10) {
			return shopStreet != null ? shopStreet : SoapPrimitive.NullSkip;
		} else if (pos == 11) {
			return shopCity != null ? shopCity : SoapPrimitive.NullSkip;
		} else if (pos == 12) {
			return shopZipCode != null ? shopZipCode : SoapPrimitive.NullSkip;
		} else if (pos == 13) {
			// The tenders list is returned as the object itself, matching VECTOR_CLASS in
			// getPropertyInfo.
			return receiptTenders != null ? receiptTenders : SoapPrimitive.NullSkip;
		} else {
			return null;
		}
	}

	public String getShopStreet() {
		return shopStreet;
	}

	public void setShopStreet(String shopStreet) {
		this.shopStreet = shopStreet;
	}

	public String getShopCity() {
		return shopCity;
	}

	public void setShopCity(String shopCity) {
		this.shopCity = shopCity;
	}

	public Integer getShopZipCode() {
		return shopZipCode;
	}

	public void setShopZipCode(Integer shopZipCode) {
		this.shopZipCode = shopZipCode;
	}

	public ReceiptTenders getReceiptTenders() {
		return receiptTenders;
	}

	public void setReceiptTenders(ReceiptTenders receiptTenders) {
		this.receiptTenders = receiptTenders;
	}

	@Override
	public int getPropertyCount() {
		// Must equal the number of slots handled in getProperty and getPropertyInfo; raising it
		// without adding a slot makes getProperty return null for the new index.
		return 14;
	}

	@Override
	public void getPropertyInfo(int position, @SuppressWarnings("rawtypes") Hashtable ht, PropertyInfo info) {
		// Each position sets type, element name and an empty namespace; positions are tested with
		// separate ifs, so a position outside 0..13 leaves info untouched.
		if (position == 0) {
			info.type = PropertyInfo.INTEGER_CLASS;			info.name = "id";
			info.namespace = "";
		}
		if (position == 1) {
			info.type = PropertyInfo.STRING_CLASS;			info.name = "rn";
			info.namespace = "";
		}
		if (position == 2) {
			info.type = PropertyInfo.STRING_CLASS;			info.name = "pn";
			info.namespace = "";
		}
		if (position == 3) {
			info.type = PropertyInfo.STRING_CLASS;			info.name = "d";
			info.namespace = "";
		}
		if (position == 4) {
			info.type = PropertyInfo.STRING_CLASS;			info.name = "s";
			info.namespace = "";
		}
		if (position == 5) {
			info.type = PropertyInfo.STRING_CLASS;			info.name = "sa";
			info.namespace = "";
		}
		if (position == 6) {
			// Declared by class rather than a primitive type, since getProperty returns the
			// Currency object itself.
			info.type = Currency.class;			info.name = "c";
			info.namespace = "";
		}
		if (position == 7) {
			info.type = PropertyInfo.INTEGER_CLASS;			info.name = "rctid";
			info.namespace = "";
		}
		if (position == 8) {
			info.type = PropertyInfo.STRING_CLASS;			info.name = "sn";
			info.namespace = "";
		}
		if (position == 9) {
			info.type = PropertyInfo.INTEGER_CLASS;			info.name = "storelogoImageId";
			info.namespace = "";
		}
		if (position == 10) {
			info.type = PropertyInfo.STRING_CLASS;			info.name = "shopStreet";
			info.namespace = "";
		}
		if (position == 11) {
			info.type = PropertyInfo.STRING_CLASS;			info.name = "shopCity";
			info.namespace = "";
		}
		if (position == 12) {
			info.type = PropertyInfo.INTEGER_CLASS;			info.name = "shopZipCode";
			info.namespace = "";
		}
		if (position == 13) {
			info.type = PropertyInfo.VECTOR_CLASS;			info.name = "receiptTenders";
			info.namespace = "";
		}
	}

	@Override
	public void setProperty(int arg0, Object arg1) {
		
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
	    // getClass rather than instanceof keeps a subclass instance from equalling a plain
	    // Receipt.
	    if (o == null || getClass() != o.getClass()) return false;

	    Receipt that = (Receipt) o;

	    if (id != null ? !id.equals(that.id): that.id != null) return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Agrees with equals: equal ids give equal hashes, and every receipt with a null id hashes
		// to 0.
		return id != null ? id.hashCode() : 0;
	}
	

	@SuppressWarnings("rawtypes")
	Receipt(Object obj, ExtendedSoapSerializationEnvelope envelope) {
        // Package-private, so only code in this package builds receipts from SOAP this way. A null
        // obj yields an all-null receipt, and an obj that is not a SoapObject fails with
        // ClassCastException at the casts below. Elements absent from the input leave their field
        // null, and malformed numeric text, e.g. id "4x", throws NumberFormatException out of the
        // constructor so no receipt is produced.
        super();
        if (obj != null) {
        	// The input is cast twice, first to AttributeContainer then to SoapObject; only the
        	// SoapObject view is used.
        	AttributeContainer mObj = (AttributeContainer) obj;
        	SoapObject innerObj = (SoapObject) mObj;
        	
        	// Element names are matched exactly; e.g. an element "id" with text "42" sets id to
        	// 42.
        	if (innerObj.hasProperty("id")) {
        		Object objProp = innerObj.getProperty("id");
                // Each scalar accepts either a SoapPrimitive, whose text is parsed, or a value
                // already of the field's type. Any other object leaves the field unset.
                if (objProp != null && objProp instanceof SoapPrimitive) {
                	SoapPrimitive mjoProp = (SoapPrimitive) objProp;
                	// A SoapPrimitive whose text is null leaves the field unset rather than
                	// parsing null.
                	if (mjoProp.toString() != null) {
                		this.id = Integer.parseInt(mjoProp.toString());
        			}
                } else if (objProp != null && objProp instanceof Integer) {
                	this.id = (Integer)objProp;
                }
        	}
        	
        	if (innerObj.hasProperty("rn")) {
        		Object objProp = innerObj.getProperty("rn");
                if (objProp != null && objProp instanceof SoapPrimitive) {
                	SoapPrimitive mjoProp = (SoapPrimitive) objProp;
                	if (mjoProp.toString() != null) {
                		this.retailerName = mjoProp.toString();
        			}
                } else if (objProp != null && objProp instanceof String) {
                	this.retailerName = (String)objProp;
                }
        	}
        	
        	if (innerObj.hasProperty("pn")) {
        		Object objProp = innerObj.getProperty("pn");
                if (objProp != null && objProp instanceof SoapPrimitive) {
                	SoapPrimitive mjoProp = (SoapPrimitive) objProp;
                	if (mjoProp.toString() != null) {
                		this.phoneName = mjoProp.toString();
        			}
                } else if (objProp != null && objProp instanceof String) {
                	this.phoneName = (String)objProp;
                }
        	}
        	
        	if (innerObj.hasProperty("d")) {
        		Object objProp = innerObj.getProperty("d");
                if (objProp != null && objProp instanceof SoapPrimitive) {
                	SoapPrimitive mjoProp = (SoapPrimitive) objProp;
                	if (mjoProp.toString() != null) {
                		// Turning the date text into a Date is left to
                		// Helper.ConvertFromWebService.
                		this.receiptDate = Helper.ConvertFromWebService(mjoProp.toString());
        			}
                } else if (objProp != null && objProp instanceof Date) {
                	this.receiptDate = (Date)objProp;
                }
        	}
        	
        	if (innerObj.hasProperty("s")) {
        		Object objProp = innerObj.getProperty("s");
                if (objProp != null && objProp instanceof SoapPrimitive) {
                	SoapPrimitive mjoProp = (SoapPrimitive) objProp;
                	if (mjoProp.toString() != null) {
                		// new BigDecimal keeps the text's scale, so "9.90" stays 9.90, and it
                		// rejects non-numeric text with NumberFormatException.
                		this.sum = new BigDecimal(mjoProp.toString());
        			}
                } else if (objProp != null && objProp instanceof BigDecimal) {
                	this.sum = (BigDecimal)objProp;
                }
        	}
        	
        	if (innerObj.hasProperty("sa")) {
        		Object objProp = innerObj.getProperty("sa");
                if (objProp != null && objProp instanceof SoapPrimitive) {
                	SoapPrimitive mjoProp = (SoapPrimitive) objProp;
                	if (mjoProp.toString() != null) {
                		this.savedAmount = new BigDecimal(mjoProp.toString());
        			}
                } else if (objProp != null && objProp instanceof BigDecimal) {
                	this.savedAmount = (BigDecimal)objProp;
                }
        	}
        	
        	if (innerObj.hasProperty("c")) {
        		Object objProp = innerObj.getProperty("c");
                // Unlike the scalars, currency goes to the envelope with no type check here, and
                // the call is made even when the element's value is null.
                this.currency = (Currency) envelope.get(objProp, Currency.class);
        	}
        	
        	if (innerObj.hasProperty("rctid")) {
        		Object objProp = innerObj.getProperty("rctid");
                if (objProp != null && objProp instanceof SoapPrimitive) {
                	SoapPrimitive mjoProp = (SoapPrimitive) objProp;
                	if (mjoProp.toString() != null) {
                		this.receiptTransactionId = Integer.parseInt(mjoProp.toString());
        			}
                } else if (objProp != null && objProp instanceof Integer) {
                	this.receiptTransactionId = (Integer)objProp;
                }
        	}
        	
        	if (innerObj.hasProperty("sn")) {
        		Object objProp = innerObj.getProperty("sn");
                if (objProp != null && objProp instanceof SoapPrimitive) {
                	SoapPrimitive mjoProp = (SoapPrimitive) objProp;
                	if (mjoProp.toString() != null) {
                		this.shopName = mjoProp.toString();
        			}
                } else if (objProp != null && objProp instanceof String) {
                	this.shopName = (String)objProp;
                }
        	}
        	
        	if (innerObj.hasProperty("storelogoImageId")) {
        		Object objProp = innerObj.getProperty("storelogoImageId");
                if (objProp != null && objProp instanceof SoapPrimitive) {
                	SoapPrimitive mjoProp = (SoapPrimitive) objProp;
                	if (mjoProp.toString() != null) {
                		this.shopImageId = Integer.parseInt(mjoProp.toString());
        			}
                } else if (objProp != null && objProp instanceof Integer) {
                	this.shopImageId = (Integer)objProp;
                }
        	}
        	
        	if (innerObj.hasProperty("shopStreet")) {
        		Object objProp = innerObj.getProperty("shopStreet");
                if (objProp != null && objProp instanceof SoapPrimitive) {
                	SoapPrimitive mjoProp = (SoapPrimitive) objProp;
                	if (mjoProp.toString() != null) {
                		this.shopStreet = mjoProp.toString();
        			}
                } else if (objProp != null && objProp instanceof String) {
                	this.shopStreet = (String)objProp;
                }
        	}
        	
        	if (innerObj.hasProperty("shopCity")) {
        		Object objProp = innerObj.getProperty("shopCity");
                if (objProp != null && objProp instanceof SoapPrimitive) {
                	SoapPrimitive mjoProp = (SoapPrimitive) objProp;
                	if (mjoProp.toString() != null) {
                		this.shopCity = mjoProp.toString();
        			}
                } else if (objProp != null && objProp instanceof String) {
                	this.shopCity = (String)objProp;
                }
        	}
        	
        	if (innerObj.hasProperty("shopZipCode")) {
        		Object objProp = innerObj.getProperty("shopZipCode");
                if (objProp != null && objProp instanceof SoapPrimitive) {
                	SoapPrimitive mjoProp = (SoapPrimitive) objProp;
                	if (mjoProp.toString() != null) {
                		// Parsed with Integer.parseInt, so text "01234" becomes 1234 and is
                		// written back as 1234.
                		this.shopZipCode = Integer.parseInt(mjoProp.toString());
        			}
                } else if (objProp != null && objProp instanceof Integer) {
                	this.shopZipCode = (Integer)objProp;
                }
        	}
        	
        	if (innerObj.hasProperty("receiptTenders")) {
        		Object objProp = innerObj.getProperty("receiptTenders");
                // ReceiptTenders receives the raw element value and the envelope; it is built
                // whenever the element name is present, even if that value is null.
                this.receiptTenders = new ReceiptTenders(objProp, envelope);
        	}
        }
    }
}
