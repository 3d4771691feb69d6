/*
 * Wraps three receipt service operations in RequestProcessor objects that the inherited
 * executeAsyncRequest runs. Each processor captures its arguments and callback and builds a fresh
 * envelope holding one request element in NAMESPACE. It then turns the server answer into the
 * typed result through getResult, or into a bare placeholder in the Void case. The two calls that
 * take a receipt id check it with isValidId before any processor is built, while getReceipts sends
 * its paging values unchecked.
 */
package com.dratarel.wsmodule.remote;

import android.content.Context;

import c.b.a.SoapElement;
import c.b.a.SoapProperty;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.core.RequestProcessor;
import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.core.ServiceManager;
import com.dratarel.wsmodule.core.ServicesConstant;
import com.dratarel.wsmodule.models.mobilereceiptservice.FormattedReceipt;
import com.dratarel.wsmodule.models.mobilereceiptservice.ReceiptsList;

/**
 * Client for the mobile receipt SOAP service: the user's receipts page by page, one receipt laid
 * out for display, and hiding a receipt. The tag passed to executeAsyncRequest is the operation
 * name.
 */
class MobileReceiptService extends ServiceManager {

    /**
     * Shared by all three request elements built in this class.
     */
    private static final String NAMESPACE = "http://receipt.mobile.server.dratarel.com/";

    MobileReceiptService(Context context) {
        super(context, ServicesConstant.MOBILE_RECEIPT_SERVICE);
    }

    /**
     * Builds getReceipts; the list is the response element itself, one "receipt" per entry.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, ReceiptsList> getReceiptsProcessor(final Integer offset, final Integer limit, final Response<ReceiptsList> callback) {
        // The parameters are final because the anonymous processor captures them; the envelope is
        // built only when getSoapEnvelope is called, not when the processor is created.
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, ReceiptsList>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                final ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                final SoapElement request = new SoapElement(NAMESPACE, "getReceipts");
                envelope.setOutputSoapObject(request);
                // offset and limit go out as given, with no range or null check; for example
                // offset 20 and limit 10 ask for the receipts at indexes 20 through 29.
                addProperty(request, "offset", SoapProperty.INTEGER_CLASS, offset);
                addProperty(request, "limit", SoapProperty.INTEGER_CLASS, limit);
                envelope.bodyOut = request;
                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                return getResult(ReceiptsList.class, result, "getReceiptsResponse", envelope);
            }

            @Override
            public Response<ReceiptsList> getCallback() {
                return callback;
            }
        };
    }

    void getReceipts(final Integer offset, final Integer limit, final Response<ReceiptsList> callback) {
        // Nothing is checked here, so a null offset or limit reaches addProperty unchanged.
        executeAsyncRequest(getReceiptsProcessor(offset, limit, callback), "getReceipts");
    }

    /**
     * Builds getReceipt; the answer is read under "formattedReceipt".
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, FormattedReceipt> getReceiptProcessor(final Integer receiptId, final Response<FormattedReceipt> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, FormattedReceipt>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                final ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                final SoapElement request = new SoapElement(NAMESPACE, "getReceipt");
                envelope.setOutputSoapObject(request);
                addProperty(request, "receiptId", SoapProperty.INTEGER_CLASS, receiptId);
                envelope.bodyOut = request;
                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                // Same getResult path as getReceipts, but the typed value is taken from the
                // formattedReceipt element rather than from the whole response element.
                return getResult(FormattedReceipt.class, result, "formattedReceipt", envelope);
            }

            @Override
            public Response<FormattedReceipt> getCallback() {
                return callback;
            }
        };
    }

    /**
     * Nothing is sent without a receipt id; the callback gets the missing-tags result.
     */
    void getReceipt(final Integer receiptId, final Response<FormattedReceipt> callback) {
        // When isValidId fails, no processor is built and executeAsyncRequest is never called, so
        // the callback hears only from isValidId.
        if (isValidId(receiptId, callback)) {
            executeAsyncRequest(getReceiptProcessor(receiptId, callback), "getReceipt");
        }
    }

    /**
     * Builds makeReceiptInvisible; the answer carries nothing the caller needs, so the result type
     * is Void.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, Void> makeReceiptInvisibleProcessor(final Integer receiptId, final Response<Void> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, Void>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                final ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                final SoapElement request = new SoapElement(NAMESPACE, "makeReceiptInvisible");
                envelope.setOutputSoapObject(request);
                addProperty(request, "receiptId", SoapProperty.INTEGER_CLASS, receiptId);
                envelope.bodyOut = request;
                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                // A non-null placeholder: the Void callback sees the answer as a success (HTTP 200).
                return new Object();
            }

            @Override
            public Response<Void> getCallback() {
                return callback;
            }
        };
    }

    void makeReceiptInvisible(final Integer receiptId, final Response<Void> callback) {
        // Same guard as getReceipt: an id rejected by isValidId sends nothing.
        if (isValidId(receiptId, callback)) {
            executeAsyncRequest(makeReceiptInvisibleProcessor(receiptId, callback), "makeReceiptInvisible");
        }
    }
}
