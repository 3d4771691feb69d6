/*
 * Carries the reply to a single product lookup: name, source, precision and a status. The fields
 * are read from keyed children and written back as four indexed properties. The constructor fills
 * a field only when its key is present, so a reply without "status" keeps the default SUCCESSFUL.
 * getProperty and getPropertyInfo use the same order, name, source, precision and status, at
 * indexes 0 to 3.
 */
package com.dratarel.wsmodule.models.commonservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class ProductInfoResponse extends a_2 implements f, Serializable
{

	/**
	 * Starts as SUCCESSFUL, so a response built with the no-argument constructor reports success
	 * until status is assigned.
	 */
	public  ProductStatus status = ProductStatus.SUCCESSFUL;
	public String name;
	public ProductSource source;
	public ProductPrecision precision;

	public ProductInfoResponse()
	{

	}

	@Override
	public Object getProperty(int index)
	{
		// Null fields turn into o.NullSkip and enums into their names; an index beyond 3 returns
		// null.
		return index == 0 ? (name != null?name:o.NullSkip) : index == 1 ? (source != null?source.toString():o.NullSkip) : index == 2 ? (precision != null?precision.toString():o.NullSkip) : index == 3 ? (status != null ? status.toString() : o.NullSkip) : null;
	}

	@Override
	public int getPropertyCount()
	{
		return 4;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, m info)
	{
		if (index == 0)
		{
			info.e = m.STRING_CLASS;
			info.a = "name";
			info.b = "";
		}
		if (index == 1)
		{
			info.e = m.STRING_CLASS;
			info.a = "source";
			info.b = "";
		}
		
		if (index == 2)
		{
			info.e = m.STRING_CLASS;
			info.a = "precision";
			info.b = "";
		}
		
		if (index == 3)
		{
			info.e = m.STRING_CLASS;
			info.a = "status";
			info.b = "";
		}		
	}

	@Override
	public void setProperty(int index, Object value)
	{
	}

	public ProductInfoResponse(Object soapObject, ExtendedSoapSerializationEnvelope envelope)
	{
		if (soapObject != null)
		{
			// Non-null input must be both a_2 and n, or the casts throw ClassCastException.
			n productInfo = (n) (a_2) soapObject;
			if (productInfo.c("name"))
			{
				Object value = productInfo.a("name");
				if (value != null && value.getClass().equals(o.class))
				{
					o primitive = (o) value;
					if (primitive.toString() != null)
						this.name = primitive.toString();
				}
				else if (value != null && value instanceof String)
				{
					this.name = (String) value;
				}
			}
			
			if (productInfo.c("source"))
			{
				Object value = productInfo.a("source");
				// Source and precision follow the same rules: known names map to constants,
				// unknown text maps to null, and values of another type are ignored.
				if (value != null && value.getClass().equals(o.class))
				{
					o primitive = (o) value;
					if (primitive.toString() != null)
						this.source = ProductSource.fromString(primitive.toString());
				}
				else if (value != null && value instanceof ProductSource)
				{
					this.source = (ProductSource) value;
				}
			}
			
			if (productInfo.c("precision"))
			{
				Object value = productInfo.a("precision");
				if (value != null && value.getClass().equals(o.class))
				{
					o primitive = (o) value;
					if (primitive.toString() != null)
						this.precision = ProductPrecision.fromString(primitive.toString());
				}
				else if (value != null && value instanceof ProductPrecision)
				{
					this.precision = (ProductPrecision) value;
				}
			}		

			if (productInfo.c("status"))
			{
				Object value = productInfo.a("status");
				// Unknown status text such as "PENDING" makes fromString return null, which
				// overwrites the SUCCESSFUL default; getProperty then returns o.NullSkip for index
				// 3.
				if (value != null && value.getClass().equals(o.class))
				{
					o primitive = (o) value;
					if (primitive.toString() != null)
						this.status = ProductStatus.fromString(primitive.toString());
				}
				else if (value != null && value instanceof ProductStatus)
				{
					this.status = (ProductStatus) value;
				}
			}

		}

	}
}
