/*
 * Describes a device by id, name and serial number, plus a number field that only the accessors
 * touch. The package-private constructor fills id, name and serialNumber from a source object, and
 * the f methods expose the same three in that order, so number is neither read nor written through
 * them.
 */
package com.dratarel.wsmodule.models.mobiledeviceregistrationservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class MobileDevice extends a_2 implements f, Serializable {

	private Integer id ;
	private String name ;
	private String serialNumber ;
	// not part of the serialized properties
	private String number ;

	public MobileDevice() {
		super();
	}


	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public String getNumber() {
		return number;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	/**
	 * Each name is read by one rule: a value whose exact class is o is converted from its toString
	 * text, with Integer.parseInt for id, a value already of the field's type is used directly,
	 * and anything else leaves the field null.
	 */
	MobileDevice(Object source, ExtendedSoapSerializationEnvelope ses) {
		super();

		if (source == null) {
			return;
		}


		n soapObject = (n) (a_2) source;

		if(soapObject.c("id")) {
			Object obj = soapObject.a("id");
			if(obj != null) {
				if (obj.getClass().equals(o.class)) {
					o j =(o) obj;
					if(j.toString() != null) {
						id = Integer.parseInt(j.toString());
					}
				} else if (obj instanceof Integer){
					id = ((Integer)obj);
				}
			}
		}
		if(soapObject.c("name")) {
			Object obj = soapObject.a("name");
			if(obj != null) {
				if (obj.getClass().equals(o.class)) {
					o j =(o) obj;
					if(j.toString() != null) {
						name = j.toString();
					}
				} else if (obj instanceof String){
					name = ((String)obj);
				}
			}
		}
		if(soapObject.c("serialNumber")) {
			Object obj = soapObject.a("serialNumber");
			if(obj != null) {
				if (obj.getClass().equals(o.class)) {
					o j =(o) obj;
					if(j.toString() != null) {
						serialNumber = j.toString();
					}
				} else if (obj instanceof String){
					serialNumber = ((String)obj);
				}
			}
		}

	}

	@Override
	public Object getProperty(int index) {
		// Only a null serialNumber is replaced by o.NullSkip; for example a device with id 7 and
		// no serial number yields 7 at index 0 and o.NullSkip at index 2.
		if ( index == 0) return id;
		else if ( index == 1) return name;
		else if ( index == 2) return serialNumber!= null ? serialNumber : o.NullSkip;
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 3;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, m info) {
		if(index==0)
		{
			info.e = m.INTEGER_CLASS;
			info.a ="id";
			info.b ="";
		}
		if(index==1)
		{
			info.e = m.STRING_CLASS;
			info.a ="name";
			info.b ="";
		}
		if(index==2)
		{
			info.e = m.STRING_CLASS;
			info.a ="serialNumber";
			info.b ="";
		}
	}

	@Override
	public void setProperty(int index, Object value) {

	}
}
