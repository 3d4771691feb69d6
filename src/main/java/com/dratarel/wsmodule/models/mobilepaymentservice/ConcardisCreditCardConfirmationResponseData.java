/*
 * Carries three strings, htmlAnswer, errorCode and errorMessage, between plain fields and the
 * keyed object passed in as soapObject. The package-private constructor copies each key into its
 * field. getProperty, getPropertyCount and getPropertyInfo number the same three keys 0 to 2, in
 * one fixed order that all three methods must share.
 */
package com.dratarel.wsmodule.models.mobilepaymentservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class ConcardisCreditCardConfirmationResponseData extends a_2 implements f, Serializable {

    private String htmlAnswer;

    public String getHtmlAnswer() {
    	return htmlAnswer;
    }

    public void setHtmlAnswer(String htmlAnswer) {
    	this.htmlAnswer = htmlAnswer;
    }

    private String errorCode;

    public String getErrorCode() {
    	return errorCode;
    }

    public void setErrorCode(String errorCode) {
    	this.errorCode = errorCode;
    }

    private String errorMessage;

    public String getErrorMessage() {
    	return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
    	this.errorMessage = errorMessage;
    }

    public ConcardisCreditCardConfirmationResponseData() {
    }

    /**
     * Each of the three keys is read on its own with the same rule: a value whose class is exactly
     * o is taken through toString, and a String is taken as is. Anything else, or a false obj.c
     * check, leaves that field null. A null soapObject skips all three.
     */
    ConcardisCreditCardConfirmationResponseData(Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
		if (soapObject == null) { return; }
        n obj = (n)soapObject;
            if (obj.c("htmlAnswer")) {
        Object j0 = obj.a("htmlAnswer");
        if (j0 != null && j0.getClass().equals(o.class)) {
            o j = (o) j0;
            if (j.toString() != null)
            {
                htmlAnswer = j.toString();
            }
        }
        else if (j0 != null && j0 instanceof String)
        {
            htmlAnswer = (String)j0;
        }
            }
            if (obj.c("errorCode")) {
        Object j0 = obj.a("errorCode");
        if (j0 != null && j0.getClass().equals(o.class)) {
            o j = (o) j0;
            if (j.toString() != null)
            {
                errorCode = j.toString();
            }
        }
        else if (j0 != null && j0 instanceof String)
        {
            errorCode = (String)j0;
        }
            }
            if (obj.c("errorMessage")) {
        Object j0 = obj.a("errorMessage");
        if (j0 != null && j0.getClass().equals(o.class)) {
            o j = (o) j0;
            if (j.toString() != null)
            {
                errorMessage = j.toString();
            }
        }
        else if (j0 != null && j0 instanceof String)
        {
            errorMessage = (String)j0;
        }
            }
        }
    @Override
    public Object getProperty(int arg0) {
        // The index order is 0 htmlAnswer, 1 errorCode, 2 errorMessage, and it must match
        // getPropertyInfo. A new property needs a case in both methods and a higher
        // getPropertyCount.
        switch (arg0) {
            case 0:
                    return htmlAnswer;

            // A null errorCode or errorMessage is returned as o.NullSkip rather than null. A null
            // htmlAnswer at index 0 comes back as plain null, and indexes outside 0 to 2 also give
            // null.
            case 1:
                    return errorCode != null ? errorCode : o.NullSkip;

            case 2:
                    return errorMessage != null ? errorMessage : o.NullSkip;

        }
        return null;
    }
    @Override
    public int getPropertyCount() {
        return 3;
    }
	@Override
	public void setProperty(int arg0, Object arg1) {
	}
	@Override
	public void getPropertyInfo(int arg0, @SuppressWarnings("rawtypes") Hashtable arg1, m arg2) {
                        // Each case writes m.STRING_CLASS and the key the constructor reads.
                        // Indexes past 2 fall to default and leave arg2 as passed in.
                        switch (arg0) {
                            case 0:
                                    arg2.e = m.STRING_CLASS;
                                    arg2.a = "htmlAnswer";
                                    arg2.b = "";
                                    break;

                            case 1:
                                    arg2.e = m.STRING_CLASS;
                                    arg2.a = "errorCode";
                                    arg2.b = "";
                                    break;

                            case 2:
                                    arg2.e = m.STRING_CLASS;
                                    arg2.a = "errorMessage";
                                    arg2.b = "";
                                    break;

							default:
								break;
							}
                    }
}
