/*
 * Builds and starts the two asynchronous calls aI and sIC on top of ServiceManager. Each public
 * method wraps its arguments in a RequestProcessor, and executeAsyncRequest then runs it under the
 * call's name. In that processor, getSoapEnvelope builds an n request with one m per argument,
 * processResult turns the reply into the result, and getCallback returns the caller's Response.
 * sIC also maps the names "iss" and "ds" to ISS and DeletedInfoSafeInfoIds on its envelope and
 * asks getResult for a SICResponse.
 */
package com.dratarel.wsmodule.models.infosafeservice;

import android.content.Context;

import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.core.RequestProcessor;
import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.core.ServiceManager;
import com.dratarel.wsmodule.core.ServicesConstant;

class InfoSafeService extends ServiceManager {

    InfoSafeService(Context context) {
        super(context, ServicesConstant.INFO_SAFE_SERVICE);
    }

    /**
     * isiid and imgid are captured here but only read when getSoapEnvelope runs, not when the
     * processor is created.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, Void> aIProcessor(
            final Integer isiid, final Integer imgid,
            final Response<Void> response) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, Void>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                // createEnvelope is called on every getSoapEnvelope, so each request builds a
                // fresh envelope.
                ExtendedSoapSerializationEnvelope envelope = createEnvelope();

                //Create request
                n request = new n("http://infosafe.server.example/", "aI");
                envelope.setOutputSoapObject(request);

                //Input parameters
                m isiidPI = new m();
                isiidPI.b = "";
                isiidPI.a = "isiid";
                isiidPI.e = m.INTEGER_CLASS;
                isiidPI.b(isiid);
                // Parameters are added isiid first, then imgid, which is the order they appear in
                // the request.
                request.a(isiidPI);

                m imgidPI = new m();
                imgidPI.b = "";
                imgidPI.a = "imgid";
                imgidPI.e = m.INTEGER_CLASS;
                imgidPI.b(imgid);
                request.a(imgidPI);

                envelope.bodyOut = request;

                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object object) {
                // The envelope and reply object are not read; a new Object is returned, and the
                // callback's result type is Void.
                return new Object();
            }

            @Override
            public Response<Void> getCallback() {
                return response;
            }
        };
    }

    public void aI(final Integer isiid, final Integer imgid,
                   final Response<Void> response) {
        // The string "aI" is passed along with the processor as the call's name, and the outcome
        // reaches response through getCallback.
        executeAsyncRequest(aIProcessor(isiid, imgid, response), "aI");
    }

    private RequestProcessor<ExtendedSoapSerializationEnvelope, SICResponse> sICProcessor(
            final ISS iss,
            final DeletedInfoSafeInfoIds ds,
            final Response<SICResponse> response) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, SICResponse>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope envelope = createEnvelope();

                //Set Mapping
                envelope.addMapping("", "iss", ISS.class);
                envelope.addMapping("", "ds", DeletedInfoSafeInfoIds.class);

                //Create request
                n request = new n("http://infosafe.server.example/", "sIC");
                envelope.setOutputSoapObject(request);

                //Input parameters
                m issPI = new m();
                issPI.b = "";
                issPI.a = "iss";
                // Both list arguments are typed VECTOR_CLASS because ISS and
                // DeletedInfoSafeInfoIds extend Vector.
                issPI.e = m.VECTOR_CLASS;
                // A null list is replaced by o.NullSkip rather than sent as null.
                issPI.b(iss != null ? iss : o.NullSkip);
                request.a(issPI);

                m dsPI = new m();
                dsPI.b = "";
                dsPI.a = "ds";
                dsPI.e = m.VECTOR_CLASS;
                dsPI.b(ds != null ? ds : o.NullSkip);
                request.a(dsPI);

                envelope.bodyOut = request;

                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object object) {
                // getResult is asked for a SICResponse, built from the reply object under the name
                // "sICResponse".
                return getResult(
                        SICResponse.class,
                        object,
                        "sICResponse", envelope);
            }

            @Override
            public Response<SICResponse> getCallback() {
                return response;
            }
        };
    }

    public void sIC(final ISS iss, final DeletedInfoSafeInfoIds ds,
                    final Response<SICResponse> response) {
        executeAsyncRequest(sICProcessor(iss, ds, response), "sIC");
    }

    public void sIC(final DeletedInfoSafeInfoIds ds,
                    final Response<SICResponse> response) {
        // This overload sends no Info list: iss is null, so it goes out as o.NullSkip, and only ds
        // carries data.
        executeAsyncRequest(sICProcessor(null, ds, response), "sIC");
    }
}
