package com.dratarel.wsmodule.remote;

import android.content.Context;

import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.R;
import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.core.RequestProcessor;
import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.core.ServiceManager;
import com.dratarel.wsmodule.core.ServicesConstant;
import com.dratarel.wsmodule.models.Capability;
import com.dratarel.wsmodule.models.paymentservice.NowId;
import com.dratarel.wsmodule.models.paymentservice.OneStepNowId;
import com.dratarel.wsmodule.models.paymentservice.ReceiptCancelId;
import com.dratarel.wsmodule.models.paymentservice.ValidateNowId;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;

class PaymentService extends ServiceManager {
    private static final String PAYMENT_SERVICE_NAMESPACE = "http://mobile.payment.example/";

    PaymentService(Context context) {
        super(context, ServicesConstant.PAYMENT_SERVICE);
    }

    /**
     * request-nowId is a one-step operation to generate an encrypted
     * NowId barcode for a ClickNShop store. This generation just needs
     * a parameter of the storeId. The NowId is a special shop information. The
     * Validity Time Range of the barcode is configurable through a
     * cosmos parameter. So the system will use only
     * ClickNShop shopId.
     *
     * @param storeId is a ClickNShop store identifier.
     * @return a nowId which can be encoded by the client as barcode, QR-code or other.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, NowId> requestNowIdProcessor(final Integer storeId, final Response<NowId> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, NowId>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                n outObject = new n(PAYMENT_SERVICE_NAMESPACE, "requestNowId");
                envelope.setOutputSoapObject(outObject);

                // build storeId
                m p = new m();
                p.b = "";
                p.a = "storeId";
                p.e = m.INTEGER_CLASS;
                p.b(storeId);
                outObject.a(p);

                envelope.bodyOut = outObject;

                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                return ((NowId) PaymentService.this.getResult(NowId.class, result, "nowIdReply", envelope));
            }

            @Override
            public Response<NowId> getCallback() {
                return callback;
            }
        };
    }

    private void requestNowId(final Integer storeId, final Response<NowId> callback) {
        executeAsyncRequest(requestNowIdProcessor(storeId, callback), "requestNowId");
    }

    /**
     * request-one-step-nowId is a one-step operation to generate an encrypted
     * NowId string for a ClicknShop store. the generation requires a shopId and
     * a hash of the user PIN.
     *
     * @param shopId  is a ClickNShop store.
     * @param pinHash is the hash of the PIN from the payment system to identify the user.
     * @return OneStepNowId which contains the encrypted NowId string containing the shopId and a ValidationCode (to validate the NowId string). And it contains a Length.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, OneStepNowId> requestOneStepNowIdProcessor(final Integer shopId, final String pinHash, final Response<OneStepNowId> callback) {

        return new RequestProcessor<ExtendedSoapSerializationEnvelope, OneStepNowId>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                n outObject = new n(PAYMENT_SERVICE_NAMESPACE, "requestOneStepNowId");
                envelope.setOutputSoapObject(outObject);

                // build storeId
                m p = new m();
                p.b = "";
                p.a = "storeId";
                p.e = m.INTEGER_CLASS;
                p.b(shopId);
                outObject.a(p);

                // build pinHash
                m p1 = new m();
                p1.b = "";
                p1.a = "pinHash";
                p1.e = m.STRING_CLASS;
                p1.b(pinHash != null ? pinHash : o.NullSkip);
                outObject.a(p1);

                envelope.bodyOut = outObject;

                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                return ((OneStepNowId) PaymentService.this.getResult(OneStepNowId.class, result, "oneStepNowIdReply", envelope));
            }

            @Override
            public Response<OneStepNowId> getCallback() {
                return callback;
            }
        };
    }

    void requestOneStepNowIdByHash(Integer shopId, String pinAsMD5, Response<OneStepNowId> callback) {
        executeAsyncRequest(requestOneStepNowIdProcessor(shopId, pinAsMD5, callback), "requestOneStepNowId");
    }

    void requestOneStepNowIdByPin(Integer shopId, String pin, Response<OneStepNowId> callback) {
        executeAsyncRequest(requestOneStepNowIdProcessor(shopId, hashPin(pin), callback), "requestOneStepNowId");
    }

    /**
     * request-one-step-nowId is a one-step operation to generate an encrypted
     * NowId string for a ClicknShop store. The generation requires the shop and
     * a hash of the user PIN. The NowId prefix capability of the shop, if present,
     * is prepended to the returned NowId.
     *
     * @param retailerShop the retailer shop object containing ID etc
     * @param pinHash      is the hash of the PIN from the payment system to identify the user.
     * @return OneStepNowId which contains the encrypted NowId string and its length.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, OneStepNowId> requestOneStepNowIdWithShopProcessor(final RetailerShop retailerShop, final String pinHash, final Response<OneStepNowId> callback) {

        return new RequestProcessor<ExtendedSoapSerializationEnvelope, OneStepNowId>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                n outObject = new n(PAYMENT_SERVICE_NAMESPACE, "requestOneStepNowId");
                envelope.setOutputSoapObject(outObject);

                // build storeId
                m p = new m();
                p.b = "";
                p.a = "storeId";
                p.e = m.INTEGER_CLASS;
                p.b(retailerShop != null ? retailerShop.getId() : null);
                outObject.a(p);

                // build pinHash
                m p1 = new m();
                p1.b = "";
                p1.a = "pinHash";
                p1.e = m.STRING_CLASS;
                p1.b(pinHash != null ? pinHash : o.NullSkip);
                outObject.a(p1);

                envelope.bodyOut = outObject;

                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                OneStepNowId oneStepNowIdReply = (OneStepNowId) PaymentService.this.getResult(OneStepNowId.class, result, "oneStepNowIdReply", envelope);

                if (retailerShop == null) {
                    return oneStepNowIdReply;
                }

                // this is a dynamically set property based on the value of now id prefix from resources
                // it adds the prefix to the nowId string
                for (Capability capability : retailerShop.getCapabilities()) {
                    if (capability != null && context.getResources().getString(R.string.now_id_prefix).equals(capability.getName())) {
                        String value = capability.getDescription() + oneStepNowIdReply.getNowId();
                        oneStepNowIdReply.setNowId(value);
                        oneStepNowIdReply.setLength(value.length());
                    }
                }

                return oneStepNowIdReply;
            }

            @Override
            public Response<OneStepNowId> getCallback() {
                return callback;
            }
        };
    }

    void requestOneStepNowIdByPinWithShop(RetailerShop retailerShop, String pin, Response<OneStepNowId> callback) {
        executeAsyncRequest(requestOneStepNowIdWithShopProcessor(retailerShop, hashPin(pin), callback), "requestOneStepNowId");
    }

    void requestOneStepNowIdByHashWithShop(RetailerShop retailerShop, String pinAsMD5, Response<OneStepNowId> callback) {
        executeAsyncRequest(requestOneStepNowIdWithShopProcessor(retailerShop, pinAsMD5, callback), "requestOneStepNowId");
    }

    /**
     * Request a NowId to cancel a check out for a given shop and transaction. This method does not check the
     * availability of the cancelation feature. The requirement is that the ReceiptTransactionId is given
     * by a CheckoutReceipts call.
     *
     * @param receiptTransactionId is the identifying value of a transaction at a PaymentSystem
     * @return a nowId which can be encoded by the client as barcode, QR-code or other.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, ReceiptCancelId> requestReceiptCancelIdProcessor(final Integer receiptTransactionId, final Response<ReceiptCancelId> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, ReceiptCancelId>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                n outObject = new n(PAYMENT_SERVICE_NAMESPACE, "requestReceiptCancelId");
                envelope.setOutputSoapObject(outObject);

                // build tid
                m p = new m();
                p.b = "";
                p.a = "tid";
                p.e = m.INTEGER_CLASS;
                p.b(receiptTransactionId);
                outObject.a(p);

                envelope.bodyOut = outObject;

                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                return (ReceiptCancelId) PaymentService.this.getResult(ReceiptCancelId.class, result, "receiptCancelIdReply", envelope);
            }

            @Override
            public Response<ReceiptCancelId> getCallback() {
                return callback;
            }
        };
    }

    void requestReceiptCancelId(Integer receiptTransactionId, Response<ReceiptCancelId> callback) {
        executeAsyncRequest(requestReceiptCancelIdProcessor(receiptTransactionId, callback), "requestReceiptCancelId");
    }

    private RequestProcessor<ExtendedSoapSerializationEnvelope, ValidateNowId> validateNowIdProcessor(final String pinAsMD5, final Response<ValidateNowId> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, ValidateNowId>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                n outObject = new n(PAYMENT_SERVICE_NAMESPACE, "validateNowId");
                envelope.setOutputSoapObject(outObject);

                // build pinHash
                m p1 = new m();
                p1.b = "";
                p1.a = "pinHash";
                p1.e = m.STRING_CLASS;
                p1.b(pinAsMD5 != null ? pinAsMD5 : o.NullSkip);
                outObject.a(p1);

                envelope.bodyOut = outObject;

                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                return (ValidateNowId) PaymentService.this.getResult(ValidateNowId.class, result, "validateNowIdReply", envelope);
            }

            @Override
            public Response<ValidateNowId> getCallback() {
                return callback;
            }
        };
    }

    void validateNowIdByHash(String pinAsMD5, Response<ValidateNowId> callback) {
        executeAsyncRequest(validateNowIdProcessor(pinAsMD5, callback), "validateNowId");
    }

    void validateNowId(String pin, Response<ValidateNowId> callback) {
        executeAsyncRequest(validateNowIdProcessor(hashPin(pin), callback), "validateNowId");
    }

}
