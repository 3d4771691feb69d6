package com.dratarel.wsmodule.models.mobiledeviceregistrationservice;

import c.b.a.a_2;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;

/**
 * Answer to an application's deregistration; it carries no fields the app reads.
 */
public class MobileApplicationDeregistrationResponse extends a_2 implements Serializable {

	public MobileApplicationDeregistrationResponse() {
		super();
	}

	public MobileApplicationDeregistrationResponse(Object source, ExtendedSoapSerializationEnvelope ses) {
		super();
	}
}
