/*
 * Holds a sessionId, a transactionId and a variable-length list of Integer symbolId values, read
 * from an n object and exposed as one flat property list. Index 0 is sessionId, index 1 is
 * transactionId, and each index from 2 upward maps to one symbolId entry. getPropertyCount grows
 * with the list, and getProperty and getPropertyInfo share this layout.
 */
package com.dratarel.wsmodule.models.symbolpaymentservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

public class ExecuteCancellation extends a_2 implements f, Serializable {
    public String sessionId;
    public Integer transactionId;
    /**
     * Starts as an empty list, so getPropertyCount returns 2 for an instance built without input.
     */
    public ArrayList<Integer> symbolId = new ArrayList<Integer>();

    public ExecuteCancellation() {
    }

    public ExecuteCancellation(Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
        if (soapObject == null)
            return;

        n soap = (n) soapObject;
        // sessionId is kept as text from an exact o or from a String; transactionId below is
        // parsed like the other ids.
        if (soap.c("sessionId")) {
            Object obj = soap.a("sessionId");
            if (obj != null && obj.getClass().equals(o.class)) {
                o primitive = (o) obj;
                if (primitive.toString() != null) {
                    sessionId = primitive.toString();
                }
            } else if (obj != null && obj instanceof String) {
                sessionId = (String) obj;
            }
        }

        if (soap.c("transactionId")) {
            Object obj = soap.a("transactionId");
            if (obj != null && obj.getClass().equals(o.class)) {
                o primitive = (o) obj;
                if (primitive.toString() != null) {
                    transactionId = Integer.parseInt(primitive.toString());
                }
            } else if (obj != null && obj instanceof Integer) {
                transactionId = (Integer) obj;
            }
        }

        // When this check fails, symbolId stays empty.
        if (soap.c("symbolId")) {

            // symbolId is a repeated element, so every property with that name is collected
            int propertiesCount = soap.getPropertyCount();
            // The list is replaced before the scan, so its entries come only from this input.
            symbolId = new ArrayList<Integer>();

            for (int ii = 0; ii < propertiesCount; ii++) {
                // A fresh m is made for each index so nothing from the previous property is
                // reused. soap.a(ii, pi) fills it before pi.a and pi.h() are read.
                m pi = new m();
                soap.a(ii, pi);
                if (pi.h() != null && pi.a.equals("symbolId")) {
                    // Integer.parseInt on the text of pi.h() throws NumberFormatException for
                    // non-numeric values, which aborts the constructor.
                    Integer tmpSymbolId = Integer.parseInt(pi.h().toString());
                    symbolId.add(tmpSymbolId);
                }
            }

        }

    }

    @Override
    public Object getProperty(int i) {
        if (i == 0) {
            // sessionId becomes o.NullSkip when null. transactionId is returned as is.
            return sessionId != null ? sessionId : o.NullSkip;
        }
        if (i == 1) {
            return transactionId;
        }

        // With symbolId [7, 9], getPropertyCount is 4: getProperty(2) gives 7, getProperty(3)
        // gives 9 and getProperty(4) gives null.
        if (i >= 2 && i < symbolId.size() + 2) {
            return symbolId.get(i - 2);
        }

        return null;
    }

    @Override
    public int getPropertyCount() {
        return symbolId.size() + 2;
    }

    @Override
    public void setProperty(int i, Object value) {
    }

    @Override
    public void getPropertyInfo(int i, Hashtable map, m info) {
        if (i == 0) {
            info.e = m.STRING_CLASS;
            info.a = "sessionId";
            info.b = "";
        }
        if (i == 1) {
            info.e = m.INTEGER_CLASS;
            info.a = "transactionId";
            info.b = "";
        }

        // Indexes from 2 upward in this range are all described with the shared name symbolId and
        // type INTEGER_CLASS.
        if (i >= 2 && i <= symbolId.size() + 2) {
            info.e = m.INTEGER_CLASS;
            info.a = "symbolId";
            info.b = "";
        }
    }
}
