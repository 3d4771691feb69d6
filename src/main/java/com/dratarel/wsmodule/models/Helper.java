/*
 * Static helpers shared by the SOAP model classes, with no state kept between calls. They look up
 * attributes, turn SOAP values into AttachmentHolder objects, build header Elements from
 * KvmSerializable objects, and turn received Elements back into SoapObject or SoapPrimitive trees.
 * Dates are parsed and formatted with a German locale, and parsing and getDateFormat fix the zone
 * to Europe/Berlin.
 */
package com.dratarel.wsmodule.models;

import org.kobjects.base64.Base64;
import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.AttributeInfo;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.kxml2.kdom.Element;

import com.calnetra.mtom.AttachmentHolder;
import com.calnetra.mtom.MimePart;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public class Helper {
	/**
	 * Scans entries in the map's iteration order and returns the first key whose value equals the
	 * argument, or null when none does; a null value argument throws NullPointerException.
	 */
	public static <T,E> T getKeyByValue(Map<T, E> map, E value) {
	    for (Map.Entry<T, E> entry : map.entrySet()) {
	        if (value.equals(entry.getValue())) {
	            return entry.getKey();
	        }
	    }
	    return null;
	}
	
	/**
	 * Matches both name and namespace exactly and returns the first match's value, or null.
	 */
	static Object getAttribute(AttributeContainer soapObject, String name, String namespace)
	{
		for (int i = 0; i < soapObject.getAttributeCount(); i++)
		{
			AttributeInfo ii = new AttributeInfo();
			soapObject.getAttributeInfo(i, ii);
			if (ii.name.equals(name) && ii.namespace.equals(namespace))
				return ii.getValue();
		}
		return null;
	}
	
	/**
	 * Strips a prefix: "cid:part1" becomes "part1", and any other id loses its first character, so
	 * "#part1" becomes "part1". Ids shorter than three characters throw
	 * StringIndexOutOfBoundsException.
	 */
	static String getId(String id)
	{
		if (id.substring(0, 3).equalsIgnoreCase("cid"))
			return id.substring(4);
		else
			return id.substring(1);
	}
	
	/**
	 * Text, whether a SoapPrimitive or a String, is Base64-decoded, and raw bytes are wrapped. A
	 * SoapObject recurses into its first property, and a MimePart keeps its content type. Anything
	 * else, or a SoapObject with no properties, gives null.
	 */
	static AttachmentHolder getBinary(Object result, boolean base64)
	{
		if (result!=null && result instanceof SoapPrimitive) {
			SoapPrimitive j =(SoapPrimitive) result;
			if (j.toString() != null) {
				return new AttachmentHolder(Base64.decode(j.toString()));
			}
		}
		else if (result!=null && result.getClass().equals(String.class)) {
			String s = (String) result;
			if (s != null)
				return new AttachmentHolder(Base64.decode(s));
		}
		else if (result!=null && result instanceof byte[]) {
			return new AttachmentHolder((byte[]) result);
		}
		else if (result!=null && result instanceof SoapObject) {
			SoapObject sobj = (SoapObject) result;
			if (sobj.getPropertyCount() > 0)
				return Helper.getBinary(sobj.getProperty(0),base64);
		}else if (result instanceof MimePart)
		{
			MimePart part = (MimePart) result;
			AttachmentHolder ah = new AttachmentHolder(part);
			ah.contentType = part.contentType;
			return ah;
		}
		return null;
	}
	
	/**
	 * Builds an element with the given name. A KvmSerializable becomes one child per property,
	 * named by its PropertyInfo and built recursively; any other value becomes text, with Dates
	 * formatted by getDateFormat.
	 */
	static Element convertToHeader(Object obj, String namespace, String name)
	{
		Element header = new Element().createElement(namespace, name);
		if (obj != null)
		{
			if (obj instanceof KvmSerializable)
			{
				KvmSerializable pp = (KvmSerializable) obj;
				for (int i = 0; i < pp.getPropertyCount(); i++)
				{
					PropertyInfo info = new PropertyInfo();
					pp.getPropertyInfo(i, new Hashtable(), info);
					Object prop = pp.getProperty(i);
					// Null, NullSkip and NullNilElement produce no child at all, so absent fields
					// leave no empty tags.
					if (prop == null || prop == SoapPrimitive.NullSkip || prop ==SoapPrimitive.NullNilElement)
						continue;
					info.setValue(prop);
					header.addChild(Element.ELEMENT, Helper.convertToHeader(info.getValue(), info.getNamespace(), info.getName()));
				}
			}else{
				if (obj == null || obj == SoapPrimitive.NullSkip || obj ==SoapPrimitive.NullNilElement)
					return header;
				String s = obj.toString();
				if (obj instanceof Date) {
					Date date = (Date) obj;
					s = Helper.getDateFormat().format(date);
				}
				header.addChild(Element.TEXT, s);
			}
			
		}
		return header;
	}
	
	/**
	 * Returns the first incoming header with the given name that has children, skipping empty
	 * ones; returns null when there is none or the envelope has no headers.
	 */
	static Element findOutHeader(String headerName, SoapSerializationEnvelope envelope)
	{
		if (envelope.headerIn != null)
		{
			for (int i = 0; i < envelope.headerIn.length; i++)
			{
				Element in = envelope.headerIn[i];
				if (in.getName().equals(headerName))
					if (in.getChildCount() <= 0)
						continue;
					else
						return in;
			}
		}else
			return null;
		return null;
	}
	
	static Object convertToSoapObject(Element element)
	{
		Object result;
		// An element with no children, or with one child that is not an element, becomes a
		// SoapPrimitive holding that text, or null when there are no children. Otherwise a
		// SoapObject holds each converted child under its own name.
		if (element.getChildCount() == 0 || (element.getChildCount() == 1 && !(element.getChild(0) instanceof Element)))
			result = new SoapPrimitive(element.getNamespace(), element.getName(), element.getChildCount() == 1 ? element.getText(0) : null);
		else {
			SoapObject instance = new SoapObject(element.getNamespace(), element.getName());
			for (int i = 0; i < element.getChildCount(); i++)
			{
				Object child = convertToSoapObject(element.getElement(i));
				if (child instanceof SoapObject)
					instance.addProperty(((SoapObject)child).getName(), child);
				else {
					SoapPrimitive ip = (SoapPrimitive)child;
					instance.addProperty(ip.getName(), ip);
				}
			}
			result = instance;
		}
		return result;
	}
	
	public static Date ConvertFromWebService(String date){

	    String[] formats = {
	            "yyyy-MM-dd'T'HH:mm:ss.SSS",
	            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
	            "yyyy-MM-dd'T'HH:mm:ss",
	            "yyyy-MM-dd'T'HH:mm",
	            "yyyy-MM-dd"
	    };

	    // DateFormat.parse accepts a matching prefix and ignores trailing text, so order matters:
	    // if "yyyy-MM-dd" came first, a value with a time part would lose it. The first format
	    // that parses wins, and a null or unmatched input returns null because every exception is
	    // caught.
	    for (String format : formats)
	    {
	       try {
	       		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.GERMANY);
	    		sdf.setTimeZone( TimeZone.getTimeZone("Europe/Berlin"));
		   		return sdf.parse(date);
		   	}
		   	catch (Exception ex)
		    {
		    	continue;
		    }
	    }
	    return null;
	}
	
	public static String ConvertForWebService(Date date, String format)
	{
		// No zone is set, so unlike parsing and getDateFormat this formats in the JVM default time
		// zone.
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.GERMANY);
		return sdf.format(date);
	}

	public static SimpleDateFormat getDateFormat()
	{
		// A new instance per call avoids sharing a SimpleDateFormat, which is not thread-safe.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.GERMANY);
		sdf.setTimeZone( TimeZone.getTimeZone("Europe/Berlin"));
		return sdf;
	}
	
	static boolean isEmpty(CharSequence val)
	{
		return val == null || val.length() == 0;
	}
	
	/**
	 * Collects every property with the given name, in its order in soapObject, for elements that
	 * repeat.
	 */
	static ArrayList<PropertyInfo> getProperties(SoapObject soapObject, String name)
	{
		ArrayList<PropertyInfo> result = new ArrayList<PropertyInfo>();
		int propertyCount = soapObject.getPropertyCount();
		for(int i = 0; i < propertyCount; i++)
		{
			PropertyInfo propertyInfo = new PropertyInfo();
			soapObject.getPropertyInfo(i, propertyInfo);
			propertyInfo.getValue();
			if (propertyInfo.name.equals(name))
				result.add(propertyInfo);
		}
		return result;
	}
	
	static UUID emptyGuid()
	{
		return new UUID(0,0);
	}
}
