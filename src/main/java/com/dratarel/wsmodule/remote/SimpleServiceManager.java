package com.dratarel.wsmodule.remote;

import android.content.Context;

import c.b.a.SoapElement;
import c.b.a.SoapValue;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.core.RequestProcessor;
import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.core.ServiceManager;
import com.dratarel.wsmodule.core.ServicesConstant;

/**
 * A SOAP service whose requests are a flat list of children in one namespace: the campaign,
 * offer finder and retailer services.
 */
abstract class SimpleServiceManager extends ServiceManager {

    private final String namespace;

    SimpleServiceManager(Context context, ServicesConstant service, String namespace) {
        super(context, service);
        this.namespace = namespace;
    }

    /**
     * Sends the operation with the given children (pairs of name, value; a null value is left
     * out) and reads the answer's element resultTag as resultClass; with a null class (a Void
     * answer) a placeholder without data stands for the answer, as in UserService.
     */
    protected <T> void execute(final String operation, final Class<?> resultClass, final String resultTag,
                               final Response<T> callback, final Object... children) {
        executeAsyncRequest(new RequestProcessor<ExtendedSoapSerializationEnvelope, T>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                SoapElement request = new SoapElement(namespace, operation);
                for (int i = 0; i + 1 < children.length; i += 2) {
                    request.addProperty("", (String) children[i], children[i + 1] == null ? SoapValue.NullSkip : children[i + 1]);
                }
                envelope.setOutputSoapObject(request);
                envelope.bodyOut = request;
                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                return resultClass == null ? new Object() : getResult(resultClass, result, resultTag, envelope);
            }

            @Override
            public Response<T> getCallback() {
                return callback;
            }
        }, operation);
    }
}
