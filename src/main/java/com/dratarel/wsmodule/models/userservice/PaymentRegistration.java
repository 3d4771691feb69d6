/*
 * Bundles a UserPayment, a UserInfo and a Retailers list read from an incoming n. The constructor
 * hands userPayment and the element named user to e.get, but builds Retailers with its own
 * constructor. On the way out only the payment and the user are supplied: index 2 is declared as a
 * vector named retailers but always returns o.NullSkip.
 */
package com.dratarel.wsmodule.models.userservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.UserPayment;

import java.io.Serializable;
import java.util.Hashtable;

@SuppressWarnings("WeakerAccess")
public class PaymentRegistration extends a_2 implements f, Serializable {
    private UserPayment userPayment;
    private UserInfo userInfo;
    /**
     * This stays null unless a retailers element is read, and only the constructor or the private
     * setter assign it.
     */
    private Retailers retailers = null;


    public PaymentRegistration() {

    }

    /**
     * Each nested field is set only when in.c reports its name. The UserInfo comes from the
     * element named user, which is the same name getPropertyInfo uses at index 1.
     */
    PaymentRegistration(Object object, ExtendedSoapSerializationEnvelope e) {
        if (object == null)
            return;
        n in = (n) object;
        if (in.c("userPayment")) {
            Object ob = in.a("userPayment");

            this.userPayment = (UserPayment) e.get(ob, UserPayment.class);
        }

        if (in.c("user")) {
            Object ob = in.a("user");

            this.userInfo = (UserInfo) e.get(ob, UserInfo.class);
        }
        if (in.c("retailers")) {
            Object ob = in.a("retailers");

            // Passes the raw element and the same envelope straight to the Retailers constructor.
            this.retailers = new Retailers(ob, e);
        }

    }

    public UserPayment getUserPayment() {
        return userPayment;
    }

    /**
     * Returns the value set through setUserInfo or read from the user element.
     */
    public UserInfo getUser() {
        return userInfo;
    }

    public Retailers getRetailers() {
        return this.retailers;
    }

    public void setUserPayment(UserPayment value) {
        this.userPayment = value;
    }

    public void setUserInfo(UserInfo value) {
        this.userInfo = value;
    }

    @SuppressWarnings("unused")
    private void setRetailers(Retailers value) {
        this.retailers = value;
    }


    /**
     * userPayment and userInfo are returned as objects, even when null. Retailers are never
     * returned here, because index 2 always gives o.NullSkip.
     */
    public Object getProperty(int index) {
        if (index == 0)
            return this.userPayment;
        else if (index == 1)
            return this.userInfo;
        else if (index == 2)
            return o.NullSkip;
        else

            return null;
    }

    public int getPropertyCount() {
        return 3;
    }

    @SuppressWarnings("rawtypes")
	public void getPropertyInfo(int index, Hashtable properties, m info) {
        if (index == 0) {
            info.e = UserPayment.class;
            info.a = "userPayment";
            info.b = "";
        }
        if (index == 1) {
            info.e = UserInfo.class;
            info.a = "user";
            info.b = "";
        }
        if (index == 2) {
            info.e = m.VECTOR_CLASS;
            info.a = "retailers";
            info.b = "";
        }
    }

    public void setProperty(int index, Object value) {

    }

}
