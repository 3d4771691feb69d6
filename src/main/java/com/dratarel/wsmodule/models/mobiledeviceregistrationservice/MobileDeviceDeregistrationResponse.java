package com.dratarel.wsmodule.models.mobiledeviceregistrationservice;

import c.b.a.a_2;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;

/**
 * Answer to a device's deregistration; it carries no fields the app reads.
 */
public class MobileDeviceDeregistrationResponse extends a_2 implements Serializable {

	public MobileDeviceDeregistrationResponse() {
		super();
	}

	public MobileDeviceDeregistrationResponse(Object source, ExtendedSoapSerializationEnvelope ses) {
		super();
	}
}
