/*
 * Pairs a QR code type with its content and translates between two views of the type: the
 * ObjectType exposed to callers and the QRCodeType that is serialized. setObjectType and the
 * soap-object constructor both convert one into the other through the constant's name. getProperty
 * writes the QRCodeType name under the key "objectType", together with the content.
 */
package com.dratarel.wsmodule.models.commonservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.offerfinderservice.ObjectType;

import java.io.Serializable;
import java.util.Hashtable;

public class QrCodeInformation extends a_2 implements f, Serializable
{
	private QRCodeType qrCodetype;
	private ObjectType objectType;
	private String content;

	
	public ObjectType getObjectType()
	{
		return this.objectType;
	}

	public String getContent()
	{
		return this.content;
	}

	public void setObjectType(ObjectType val)
	{
		this.objectType = val;
		
		// A null val clears objectType but keeps the previous qrCodetype. A non-null val is
		// matched by name, so a constant with no QRCodeType of the same name sets qrCodetype to
		// null.
		if (this.objectType !=null)
			this.qrCodetype = QRCodeType.fromString(this.objectType.name());
	}
	
	public void setContent(String val)
	{
		this.content = val;
	}

	public QrCodeInformation()
	{
		
	}

	@Override
	public Object getProperty(int index)
	{
		// content is returned even when null, while a null type becomes o.NullSkip.
		return index == 0 ? (qrCodetype != null ? qrCodetype.toString() : o.NullSkip) : index == 1 ? content : null;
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
			info.e = m.STRING_CLASS;
			info.a = "objectType";
			info.b = "";
		}
		if (index == 1)
		{
			info.e = m.STRING_CLASS;
			info.a = "content";
			info.b = "";
		}
	}

	@Override
	public void setProperty(int index, Object value)
	{
	}

	QrCodeInformation(Object soapObject, ExtendedSoapSerializationEnvelope envelope)
	{
		if (soapObject != null)
		{
			n qrCodeInformation = (n) (a_2) soapObject;
			if (qrCodeInformation.c("objectType"))
			{
				Object value = qrCodeInformation.a("objectType");
				if (value != null && value.getClass().equals(o.class))
				{
					o primitive = (o) value;

					if (primitive.toString() != null)
						this.qrCodetype = QRCodeType.fromString(primitive.toString());
				}
				else if (value != null && value instanceof QRCodeType)
				{
					this.qrCodetype = (QRCodeType) value;
				}
					
				// Runs only once a type has been set, translating it back by name so that
				// getObjectType reflects the received type.
				if (this.qrCodetype != null)
					this.objectType = ObjectType.fromString(this.qrCodetype.name());
			}
			if (qrCodeInformation.c("content"))
			{
				Object value = qrCodeInformation.a("content");

				if (value != null && value.getClass().equals(o.class))
				{
					o primitive = (o) value;
					if (primitive.toString() != null)
						this.content = primitive.toString();
				}
				else if (value != null && value instanceof String)
				{
					this.content = (String) value;
				}
			}
		}
	}
}
