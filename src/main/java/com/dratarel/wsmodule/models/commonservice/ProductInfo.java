/*
 * Wraps a list of products together with a status, reading and writing them as two indexed
 * properties. The soap-object constructor hands the "products" child to the Products constructor
 * and maps the "status" text through ProductStatus.fromString. getProperty sends the list itself
 * at index 0 and the status name at index 1.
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

public class ProductInfo extends a_2 implements f, Serializable
{

	private Products	products;
	public  ProductStatus productStatus;

	public Products getProducts()
	{
		return this.products;
	}

	public ProductStatus getProductStatus()
	{
		return this.productStatus;
	}
	
	public void setProducts(Products val)
	{
		this.products = val;
	}
	
	public void setStatus(ProductStatus val)
	{
		this.productStatus = val;
	}	

	public ProductInfo()
	{
		
	}

	@Override
	public Object getProperty(int index)
	{
		// A null list or status becomes o.NullSkip, and any index other than 0 or 1 returns null.
		return index == 0 ? (products != null ? products : o.NullSkip) : index == 1 ? (productStatus != null ? productStatus.toString() : o.NullSkip) : null;
	}

	@Override
	public int getPropertyCount()
	{
		return 2;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, m info)
	{
		if (index == 0)
		{
			info.e = m.VECTOR_CLASS;
			info.a = "products";
			info.b = "";
		}
		if (index == 1)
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

	ProductInfo(Object soapObject, ExtendedSoapSerializationEnvelope envelope)
	{
		if (soapObject != null)
		{
			n productInfo = (n) (a_2) soapObject;
			if (productInfo.c("products"))
			{
				// The child is passed on without a type check; a null value yields an empty
				// Products list, because that constructor does nothing on null input.
				Object value = productInfo.a("products");
				this.products = new Products(value, envelope);
			}
			if (productInfo.c("status"))
			{
				Object value = productInfo.a("status");
				if (value != null && value.getClass().equals(o.class))
				{
					o primitive = (o) value;

					if (primitive.toString() != null)
						this.productStatus = ProductStatus.fromString(primitive.toString());
				}
				else if (value != null && value instanceof ProductStatus)
				{
					this.productStatus = (ProductStatus) value;
				}
			}

		}

	}
}
