/*
 * Request-side friend settings that add no properties of their own. Count, values and property
 * info all come from AbstractJAXBFriendSettings, and the constructor taking a reply object and
 * envelope only forwards to that superclass.
 */
package com.dratarel.wsmodule.models.friendservice;

import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class InputFriendSettings extends AbstractJAXBFriendSettings implements f, Serializable {

    public InputFriendSettings() {
    }

    public InputFriendSettings(Object obj, ExtendedSoapSerializationEnvelope envelope) {
        super(obj, envelope);
        if (obj == null) {
            return;
        }
        n soapObject = (n) obj;
    }

    @Override
	public Object getProperty(int arg0) {
        super.getPropertyCount();
        return super.getProperty(arg0);
    }

    @Override
	public int getPropertyCount() {
        // No own properties, so index i maps straight to the superclass's index i.
        return 0 + super.getPropertyCount();
    }

    @Override
	public void getPropertyInfo(int arg0, Hashtable arg1,
            m arg2) {

        super.getPropertyCount();

        super.getPropertyInfo(arg0, arg1, arg2);

    }

    @Override
	public void setProperty(int arg0, Object arg1) {
    }

}
