/*
 * Describes one product by name, source and precision, and maps it to and from three indexed
 * properties. The soap-object constructor reads the keys "name", "source" and "precision" and
 * turns enum text into ProductSource and ProductPrecision. getProperty and getPropertyInfo write
 * the same three fields at indexes 0 to 2, in matching order, with each enum sent as its name.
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

public class Product extends a_2 implements f, Serializable
{

	private String	name;
	private ProductSource productSource;
	private ProductPrecision productPrecision;
	
	public String getName() 
	{
		return this.name;
	}

	public ProductSource getProductSource() 
	{
		return productSource;
	}

	public ProductPrecision getProductPrecision() 
	{
		return productPrecision;
	}
	
	
	public void setName(String val) 
	{
		this.name = val;
	}

	public void setSource(ProductSource val) 
	{
		this.productSource = val;
	}
	
	public void setPrecision(ProductPrecision val) 
	{
		this.productPrecision = val;
	}
	
	public Product()
	{
		
	}
	
	@Override
	public Object getProperty(int index) 
	{
	  // Null fields become o.NullSkip, and the enums are sent as toString text, for example
	  // SIMILAR; any index outside 0..2 returns null.
	  return index == 0 ? (name != null ? name : o.NullSkip) : index == 1 ? (productSource != null ? productSource.toString() : o.NullSkip) : index == 2 ? (productPrecision != null ? productPrecision.toString() : o.NullSkip) : null;
	}
	
	@Override
	public int getPropertyCount() {
	  return 3;
	}
	
	@Override
	public void getPropertyInfo(int index, Hashtable properties, m info) {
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
	}
	
	@Override
	public void setProperty(int index, Object value) {
	}
	
	Product(Object soapObject, ExtendedSoapSerializationEnvelope envelope)	
	{
		if (soapObject != null) 
		{
			// The casts throw ClassCastException unless soapObject is both a_2 and n; a null
			// soapObject leaves all three fields null.
			n product = (n ) (a_2) soapObject;
			if (product.c("name"))
			{
				Object value = product.a("name");
				if(value!=null && value.getClass().equals(o.class))
				{
					o primitive = (o)value;
					if(primitive.toString()!=null)
						this.name = primitive.toString();
				}
				else if (value!=null && value instanceof String)
				{
					this.name = (String)value;
				}
			}
			if (product.c("source"))
			{
				Object value = product.a("source");
				// Text is mapped with ProductSource.fromString, so an unknown word such as "SHOP"
				// stores null rather than failing; a value already of type ProductSource is
				// assigned as is, and a value of any other type is ignored.
				if(value!=null && value.getClass().equals(o.class))
				{
					o primitive = (o)value;
					if (primitive.toString()!=null)
						this.productSource = ProductSource.fromString(primitive.toString());
				}
				else if (value!=null && value instanceof ProductSource)
				{
					this.productSource = (ProductSource)value;
				}								
			}
			
			if (product.c("precision"))
			{
				Object value = product.a("precision");
				// Precision follows the same pattern: "EXACT" gives EXACT, and unknown text gives
				// null.
				if(value!=null && value.getClass().equals(o.class))
				{
					o primitive = (o)value;
					if (primitive.toString()!=null)
						this.productPrecision = ProductPrecision.fromString(primitive.toString());
				}
				else if (value!=null && value instanceof ProductPrecision)
				{
					this.productPrecision = (ProductPrecision)value;
				}								
			}			
			
		}
	}	

	
}
