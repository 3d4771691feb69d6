/*
 * Wraps a MobileRegistration together with an InvalidInputs value, building both from an n input
 * and exposing them as two indexed properties. The two are built differently. The registration
 * goes through the envelope's get with its target class. The invalid items are built by passing
 * the raw value to the InvalidInputs constructor.
 */
package com.dratarel.wsmodule.models.registrationservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.InvalidInputs;

import java.io.Serializable;
import java.util.Hashtable;

public class RegistrationResponse extends a_2 implements f, Serializable {
    private MobileRegistration mobileRegistration;
    private InvalidInputs invalidInputItems;

    public RegistrationResponse() {
    }

    public MobileRegistration getMobileRegistration() {
        return this.mobileRegistration;
    }

    public InvalidInputs getInvalidInputItems() {
        return this.invalidInputItems;
    }

    public void setMobileRegistration(MobileRegistration value) {
        this.mobileRegistration = value;
    }

    public void setInvalidInputItems(InvalidInputs value) {
        this.invalidInputItems = value;
    }

    RegistrationResponse(Object in, ExtendedSoapSerializationEnvelope ex) {
        if ((in != null)) {
            n soapObject = (n) in;
            if (soapObject.c("mobileRegistration")) {
                // ex.get receives the raw child and MobileRegistration.class, so the envelope is
                // handed the target type.
                this.mobileRegistration = (MobileRegistration) ex.get(soapObject.a("mobileRegistration"), MobileRegistration.class);
            }
            if (soapObject.c("invalidInputItems")) {
                Object value = soapObject.a("invalidInputItems");
                // InvalidInputs gets the raw value and the same envelope.
                this.invalidInputItems = new InvalidInputs(value, ex);
            }

        }
    }

    @Override
    public Object getProperty(int index) {
        // A missing part is replaced by o.NullSkip.
        if (index == 0)
            return this.mobileRegistration != null ? this.mobileRegistration : o.NullSkip;
        else if (index == 1)
            return this.invalidInputItems != null ? this.invalidInputItems : o.NullSkip;
        else
            return null;
    }

    @Override
    public int getPropertyCount() {
        return 2;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, m info) {
        if (index == 0) {
            // Slot 0 is typed with MobileRegistration.class itself, and slot 1 with
            // m.VECTOR_CLASS, as for shops in SearchByTags.
            info.e = MobileRegistration.class;
            info.a = "mobileRegistration";
            info.b = "";
        }
        if (index == 1) {
            info.e = m.VECTOR_CLASS;
            info.a = "invalidInputItems";
            info.b = "";
        }
    }

    @Override
    public void setProperty(int index, Object values) {
    }
}
