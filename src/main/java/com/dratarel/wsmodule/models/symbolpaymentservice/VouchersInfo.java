/*
 * Holds the amount, tip, sum and voucher list of a matching-vouchers reply and maps them to and
 * from SOAP. The reading constructor fills the fields from a reply record. For writing,
 * getProperty, getPropertyCount and getPropertyInfo describe the same four fields by index 0 to 3,
 * so those three methods must stay in step.
 */
package com.dratarel.wsmodule.models.symbolpaymentservice;

import c.b.a.PropertyContainer;
import c.b.a.PropertyDescriptor;
import c.b.a.SoapRecord;
import c.b.a.SoapStruct;
import c.b.a.SoapText;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Hashtable;

public class VouchersInfo extends SoapStruct implements PropertyContainer, Serializable {

	public BigDecimal amount;
	public BigDecimal tip;
	public BigDecimal sum;
	public Vouchers vouchers;

	public VouchersInfo() {

	}

	/**
	 * A field whose property is absent, null or of another type stays null. Decimals arrive either
	 * as text, parsed by the BigDecimal constructor (which throws NumberFormatException on
	 * malformed text), or as BigDecimal objects.
	 */
	public VouchersInfo(Object input, ExtendedSoapSerializationEnvelope envelope) {

		if(input != null)
		{
			SoapRecord record = (SoapRecord)input;

			if (record.hasProperty("amount")) {
				Object property = record.getProperty("amount");
				if (property!=null && property instanceof SoapText) {
					SoapText text =(SoapText)property;
					if (text.toString()!=null) {
						amount = new BigDecimal(text.toString());
					}
				}else if(property!=null && property instanceof BigDecimal){
					amount = (BigDecimal)property;
				}
			}
			if (record.hasProperty("tip")) {
				Object property = record.getProperty("tip");
				if (property!=null && property instanceof SoapText) {
					SoapText text =(SoapText)property;
					if (text.toString()!=null) {
						tip = new BigDecimal(text.toString());
					}
				}else if(property!=null && property instanceof BigDecimal){
					tip = (BigDecimal)property;
				}
			}
			if (record.hasProperty("sum")) {
				Object property = record.getProperty("sum");
				if (property!=null && property instanceof SoapText) {
					SoapText text =(SoapText)property;
					if (text.toString()!=null) {
						sum = new BigDecimal(text.toString());
					}
				}else if(property!=null && property instanceof BigDecimal){
					sum = (BigDecimal)property;
				}
			}
			// Once the vouchers property exists, vouchers is not left null: a null value still
			// produces an empty Vouchers list.
			if (record.hasProperty("vouchers")) {
				Object property = record.getProperty("vouchers");
				vouchers = new Vouchers(property, envelope);
			}
		}
	}

	@Override
	public Object getProperty(int propertyIndex) {
		Object result = null;

		if (propertyIndex == 0) {
			// Decimals are written as strings and a null field as SoapText.NullSkip; an index
			// outside 0 to 3 returns null.
			result = amount!=null? amount.toString(): SoapText.NullSkip;	
		}

		if (propertyIndex == 1) {
			result = tip!=null? tip.toString(): SoapText.NullSkip;	
		}

		if (propertyIndex == 2) {
			result = sum!=null? sum.toString(): SoapText.NullSkip;	
		}

		if (propertyIndex == 3) {
			result = vouchers;
		}

		return result;
	}

	@Override
	public int getPropertyCount() {
		return 4;
	}

	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable properties, PropertyDescriptor info) {
		if(propertyIndex == 0)
		{
			info.type = PropertyDescriptor.STRING_CLASS;
			info.name = "amount";
			info.namespace= "";
		}
		if(propertyIndex == 1)
		{
			info.type = PropertyDescriptor.STRING_CLASS;
			info.name = "tip";
			info.namespace= "";
		}
		if(propertyIndex == 2)
		{
			info.type = PropertyDescriptor.STRING_CLASS;
			info.name = "sum";
			info.namespace= "";
		}
		if(propertyIndex == 3)
		{
			// The voucher list is declared as a vector, which matches the Vouchers object that
			// getProperty returns at index 3.
			info.type = PropertyDescriptor.VECTOR_CLASS;
			info.name = "vouchers";
			info.namespace= "";
		}

	}

	@Override
	public void setProperty(int index, Object value) {

	}

	

}
