/*
 * Maps one receipt line between a SOAP element and public fields. The constructor reads the
 * elements t, p, originalPrice, discount, quantity and ds by name, parsing primitive text or
 * accepting values already of the field's type; getPropertyCount, getPropertyInfo and getProperty
 * expose the same six fields in that order for writing. Amounts travel as text and ds as a nested
 * ReceiptItemDS list.
 */
package com.dratarel.wsmodule.models.loyaltyservice;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Hashtable;

public class ReceiptItem extends AttributeContainer implements KvmSerializable, Serializable {

	public String t;
	public BigDecimal p;	
	public BigDecimal originalPrice;	
	public BigDecimal discount;
	public Integer quantity;
	public ReceiptItemDS ds;
	
	public ReceiptItem() {
	}

	/**
	 * A null obj yields an all-null item; a non-SoapObject fails the cast, and bad numeric text
	 * throws NumberFormatException. Missing elements leave their field null.
	 */
	public ReceiptItem(Object obj, ExtendedSoapSerializationEnvelope envelope) {
        super();
        if (obj != null) {
        	AttributeContainer mObj = (AttributeContainer) obj;
        	SoapObject innerObj = (SoapObject) mObj;
        	
        	if (innerObj.hasProperty("t")) {
        		Object objProp = innerObj.getProperty("t");
                // A SoapPrimitive's text is used and a String value is taken as is; any other
                // object leaves t unset.
                if (objProp != null && objProp instanceof SoapPrimitive) {
                	SoapPrimitive mjoProp = (SoapPrimitive) objProp;
                	if (mjoProp.toString() != null) {
                		this.t = mjoProp.toString();
        			}
                } else if (objProp != null && objProp instanceof String) {
                	this.t = (String)objProp;
                }
        	}
        	
        	if (innerObj.hasProperty("p")) {
        		Object objProp = innerObj.getProperty("p");
                if (objProp != null && objProp instanceof SoapPrimitive) {
                	SoapPrimitive mjoProp = (SoapPrimitive) objProp;
                	if (mjoProp.toString() != null) {
                		// new BigDecimal keeps the text's scale, e.g. "3.50" stays 3.50 and is
                		// written back as "3.50".
                		this.p = new BigDecimal(mjoProp.toString());
        			}
                } else if (objProp != null && objProp instanceof BigDecimal) {
                	this.p = (BigDecimal)objProp;
                }
        	}
        	
        	if (innerObj.hasProperty("originalPrice")) {
        		Object objProp = innerObj.getProperty("originalPrice");
                if (objProp != null && objProp instanceof SoapPrimitive) {
                	SoapPrimitive mjoProp = (SoapPrimitive) objProp;
                	if (mjoProp.toString() != null) {
                		this.originalPrice = new BigDecimal(mjoProp.toString());
        			}
                } else if (objProp != null && objProp instanceof BigDecimal) {
                	this.originalPrice = (BigDecimal)objProp;
                }
        	}
        	
        	if (innerObj.hasProperty("discount")) {
        		Object objProp = innerObj.getProperty("discount");
                if (objProp != null && objProp instanceof SoapPrimitive) {
                	SoapPrimitive mjoProp = (SoapPrimitive) objProp;
                	if (mjoProp.toString() != null) {
                		this.discount = new BigDecimal(mjoProp.toString());
        			}
                } else if (objProp != null && objProp instanceof BigDecimal) {
                	this.discount = (BigDecimal)objProp;
                }
        	}
        	
        	if (innerObj.hasProperty("quantity")) {
        		Object objProp = innerObj.getProperty("quantity");
                if (objProp != null && objProp instanceof SoapPrimitive) {
                	SoapPrimitive mjoProp = (SoapPrimitive) objProp;
                	if (mjoProp.toString() != null) {
                		// Integer.parseInt accepts only whole numbers, so text "2.0" throws
                		// NumberFormatException.
                		this.quantity = Integer.parseInt(mjoProp.toString());
        			}
                } else if (objProp != null && objProp instanceof Integer) {
                	this.quantity = (Integer)objProp;
                }
        	}
        	
        	if (innerObj.hasProperty("ds")) {
        		Object objProp = innerObj.getProperty("ds");
                // Built whenever the element name is present, passing the raw value, null
                // included, to ReceiptItemDS.
                this.ds = new ReceiptItemDS(objProp, envelope);
        	}
        }
    }

	@Override
	public Object getProperty(int pos) {
		// Positions match getPropertyInfo; an index outside 0..5 returns null.
		if (pos == 0) {
			return t;
		} else if (pos == 1) {
			// Null amounts become NullSkip and are left out, while t in slot 0 and quantity in
			// slot 4 return null as is.
			return p != null ? p.toString() : SoapPrimitive.NullSkip;
		} else if (pos == 2) {
			return originalPrice != null ? originalPrice.toString() : SoapPrimitive.NullSkip;
		} else if (pos == 3) {
			return discount != null ? discount.toString() : SoapPrimitive.NullSkip;
		} else if (pos == 4) {
			return quantity;
		} else if (pos == 5) {
			// The discount list is returned as the object itself, matching VECTOR_CLASS in slot 5.
			return ds != null ? ds : SoapPrimitive.NullSkip;
		} else {
			return null;
		}
	}

	@Override
	public int getPropertyCount() {
		// Must match the six positions handled in getProperty and getPropertyInfo.
		return 6;
	}

	@Override
	public void getPropertyInfo(int position, @SuppressWarnings("rawtypes") Hashtable ht, PropertyInfo info) {
		// Separate ifs per position, so a position outside 0..5 leaves info as passed in; amounts
		// are declared as strings to match the text getProperty returns.
		if (position == 0) {
			info.type = PropertyInfo.STRING_CLASS;			info.name = "t";
			info.namespace = "";
		}
		if (position == 1) {
			info.type = PropertyInfo.STRING_CLASS;			info.name = "p";
			info.namespace = "";
		}
		if (position == 2) {
			info.type = PropertyInfo.STRING_CLASS;			info.name = "originalPrice";
			info.namespace = "";
		}
		if (position == 3) {
			info.type = PropertyInfo.STRING_CLASS;			info.name = "discount";
			info.namespace = "";
		}
		if (position == 4) {
			info.type = PropertyInfo.INTEGER_CLASS;			info.name = "quantity";
			info.namespace = "";
		}
		if (position == 5) {
			info.type = PropertyInfo.VECTOR_CLASS;			info.name = "ds";
			info.namespace = "";
		}
	}

	@Override
	public void setProperty(int arg0, Object arg1) {	}
}
