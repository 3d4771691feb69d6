/*
 * Models one nutritive value of a recipe: a name, a decimal amount and its unit. The constructor
 * reads each from the incoming n, parsing the amount into a BigDecimal. The property methods
 * expose name, value and unit at indexes 0, 1 and 2. The amount goes out as text, so
 * getPropertyInfo describes all three as m.STRING_CLASS.
 */
package com.dratarel.wsmodule.models.recipeservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Hashtable;

public class RecipeNutritiveValue extends a_2 implements f, Serializable {

	private String name;
	private BigDecimal value;
	private String unit;	 

	public RecipeNutritiveValue() {
	}

	public RecipeNutritiveValue(Object inObj, ExtendedSoapSerializationEnvelope map) {
		if (inObj == null)
			return;
		a_2 soapPrimitive = null;
		n soapObject = (n) inObj;
		if (soapObject.c("name")) {
			Object obj = soapObject.a("name");
			if (obj != null && obj.getClass().equals(o.class)) {
				soapPrimitive = (o) obj;
				if (soapPrimitive.toString() != null) {
					this.name = soapPrimitive.toString();
				}
			} else if (obj != null && obj instanceof String){
				this.name = (String)obj;
			}
		}
		if (soapObject.c("value")) {
			Object obj = soapObject.a("value");
			if (obj != null && obj.getClass().equals(o.class)) {
				soapPrimitive = (o) obj;
				if (soapPrimitive.toString() != null) {
					// new BigDecimal keeps the exact decimal text, so "12.50" stays 12.50 with
					// scale 2. Text that is not a number throws NumberFormatException out of the
					// constructor.
					this.value = new BigDecimal(soapPrimitive.toString());
				}
			} else if (obj != null && obj instanceof BigDecimal){
				this.value = (BigDecimal)obj;
			}
		}
		if (soapObject.c("unit")) {
			Object obj = soapObject.a("unit");
			if (obj != null && obj.getClass().equals(o.class)) {
				soapPrimitive = (o) obj;
				if (soapPrimitive.toString() != null) {
					this.unit = soapPrimitive.toString();
				}
			} else if (obj != null && obj instanceof String){
				this.unit = (String)obj;
			}
		}
	}

	public String getName() {

        return name;
	}
	public void setName(String name) {

		      this.name = name;
	}
	public BigDecimal getValue() {

        return value;
	}
	public void setValue(BigDecimal value) {

		      this.value = value;
	}
	public String getUnit() {

        return unit;
	}
	public void setUnit(String unit) {

		      this.unit = unit;
	}

	@Override
	public Object getProperty(int index) {

         if (index == 0) {
                  return this.name;
        }
         if (index == 1) {
                  // Returned as text to match the m.STRING_CLASS declared for index 1. A null
                  // value becomes o.NullSkip, whereas a null name or unit is returned as plain
                  // null.
                  return this.value!=null?this.value.toString():o.NullSkip;
        }
         if (index == 2) {
                  return this.unit;
        }
        return null;
	}

	@Override
	public int getPropertyCount() {

		        // Fixed at three, one per field.
		        return 3;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, m info) {
 		
       if (index == 0) {
                  info.e = m.STRING_CLASS;
                  info.a = "name";
                  info.b = "";
        }
         if (index == 1) {
                  info.e = m.STRING_CLASS;
                  info.a = "value";
                  info.b = "";
        }
         if (index == 2) {
                  info.e = m.STRING_CLASS;
                  info.a = "unit";
                  info.b = "";
        }

	}

	@Override
	public void setProperty(int index, Object value) {

		 
	}

}
