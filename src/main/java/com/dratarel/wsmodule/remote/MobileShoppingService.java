/*
 * Sends checkout and cancellation token requests to the shopping service through RequestProcessor
 * objects run by executeAsyncRequest. Two entry points share one checkout processor and differ
 * only in how the PIN is prepared and which PaddingMode goes with it; both validate the shop
 * first. The processor copies the tender into a registration requirement, wraps it with the shop
 * id in a ShoppingTokenRequest and sends that as one property. The cancellation path builds a
 * ShoppingCancelTokenRequest from whichever identifiers are present and sends it without prior
 * checks.
 */
package com.dratarel.wsmodule.remote;

import android.content.Context;

import c.b.a.SoapElement;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.core.RequestProcessor;
import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.core.ServiceManager;
import com.dratarel.wsmodule.core.ServicesConstant;
import com.dratarel.wsmodule.models.mobilepaymentservice.PaddingMode;
import com.dratarel.wsmodule.models.mobileshoppingservice.MobilePaymentProviderTenderRegistrationRequirement;
import com.dratarel.wsmodule.models.mobileshoppingservice.ReceiptIdentifier;
import com.dratarel.wsmodule.models.mobileshoppingservice.RetailerPOSTransactionIdentifier;
import com.dratarel.wsmodule.models.mobileshoppingservice.ShoppingCancelTokenRequest;
import com.dratarel.wsmodule.models.mobileshoppingservice.ShoppingToken;
import com.dratarel.wsmodule.models.mobileshoppingservice.ShoppingTokenRequest;
import com.dratarel.wsmodule.models.recipeservice.PaymentProviderTender;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;

/**
 * Client for the mobile shopping SOAP service: a token to check out with a payment tender in a
 * shop, and a token to cancel a checkout.
 */
class MobileShoppingService extends ServiceManager {

    /**
     * Namespace for every request element built in this class.
     */
    private static final String NAMESPACE = "http://shopping.mobile.server.dratarel.com/";

    MobileShoppingService(Context context) {
        super(context, ServicesConstant.MOBILE_SHOPPING_SERVICE);
    }

    /**
     * Builds requestShoppingToken for the shop and tender. The PIN goes out as given, with the
     * padding mode that names how it was prepared.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, ShoppingToken> requestShoppingTokenProcessor(final RetailerShop shop, final PaymentProviderTender tender, final String pin, final PaddingMode paddingMode, final Response<ShoppingToken> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, ShoppingToken>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                final ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                final SoapElement request = new SoapElement(NAMESPACE, "requestShoppingToken");
                envelope.setOutputSoapObject(request);

                // A requirement object is always sent, even when no tender is given.
                MobilePaymentProviderTenderRegistrationRequirement requirement = new MobilePaymentProviderTenderRegistrationRequirement();
                // With a null tender, the provider, tender, user identifier and retailer country
                // stay unset, while the PIN and padding mode below are still filled in.
                if (tender != null) {
                    requirement.setPaymentProvider(tender.getPaymentProvider());
                    requirement.setPaymentTender(tender.getPaymentTender());
                    requirement.setUserIdentifier(tender.getUserIdentifier());
                    requirement.setRetailerCountryId(tender.getRetailerCountryId());
                }
                requirement.setPaymentPin(pin);
                requirement.setPaddingMode(paddingMode);
                ShoppingTokenRequest shoppingTokenRequest = new ShoppingTokenRequest();
                // shop is dereferenced with no null check here; both callers run isValidShop
                // first, and a null shop reaching this line would throw NullPointerException
                // inside getSoapEnvelope.
                shoppingTokenRequest.setRetailerShopId(shop.getId());
                shoppingTokenRequest.setMobilePaymentProviderTenderRegistrationRequirement(requirement);

                // The nested requirement travels inside this single shoppingTokenRequest property,
                // typed by its class.
                addProperty(request, "shoppingTokenRequest", ShoppingTokenRequest.class, shoppingTokenRequest);

                envelope.bodyOut = request;
                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                // The token is read from the shoppingToken element of the answer and mapped onto
                // ShoppingToken.
                return getResult(ShoppingToken.class, result, "shoppingToken", envelope);
            }

            @Override
            public Response<ShoppingToken> getCallback() {
                return callback;
            }
        };
    }

    /**
     * The MD5 of the PIN is encrypted for the user before it is sent. Nothing is sent without a
     * valid shop.
     */
    void requestShoppingToken(final RetailerShop shop, final PaymentProviderTender tender, final String pinAsMD5, final Response<ShoppingToken> callback) {
        if (isValidShop(shop, callback)) {
            // encryptAES runs on the calling thread before the request is queued, and only after
            // the shop has passed the check; the encrypted value is paired with PADDING_5, so the
            // PIN and its mode must change together.
            executeAsyncRequest(requestShoppingTokenProcessor(shop, tender, encryptAES(pinAsMD5), PaddingMode.PADDING_5, callback), "requestShoppingToken");
        }
    }

    /**
     * The PIN hash is sent as it is.
     */
    void requestShoppingTokenWithPinHash(final RetailerShop shop, final PaymentProviderTender tender, final String pinHash, final Response<ShoppingToken> callback) {
        if (isValidShop(shop, callback)) {
            // Same operation and processor as requestShoppingToken, but the hash is passed without
            // encryption and NO_PADDING is declared to match.
            executeAsyncRequest(requestShoppingTokenProcessor(shop, tender, pinHash, PaddingMode.NO_PADDING, callback), "requestShoppingToken");
        }
    }

    private RequestProcessor<ExtendedSoapSerializationEnvelope, ShoppingToken> requestShoppingCancelTokenProcessor(final Integer receiptId, final Integer retailerPOSTransactionId, final Response<ShoppingToken> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, ShoppingToken>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                final ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                final SoapElement request = new SoapElement(NAMESPACE, "requestShoppingCancelToken");
                envelope.setOutputSoapObject(request);

                // Starts empty, and each identifier below is attached only when its id is not
                // null: passing two nulls sends a request with no identifier, and passing both ids
                // sends both.
                ShoppingCancelTokenRequest cancelTokenRequest = new ShoppingCancelTokenRequest();
                if (receiptId != null) {
                    ReceiptIdentifier receiptIdentifier = new ReceiptIdentifier();
                    receiptIdentifier.setReceiptId(receiptId);
                    cancelTokenRequest.setReceiptIdentifier(receiptIdentifier);
                }
                if (retailerPOSTransactionId != null) {
                    RetailerPOSTransactionIdentifier transactionIdentifier = new RetailerPOSTransactionIdentifier();
                    transactionIdentifier.setRetailerPOSTransactionId(retailerPOSTransactionId);
                    cancelTokenRequest.setRetailerPOSTransactionIdentifier(transactionIdentifier);
                }

                addProperty(request, "shoppingCancelTokenRequest", ShoppingCancelTokenRequest.class, cancelTokenRequest);

                envelope.bodyOut = request;
                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                // The cancel token comes back under shoppingCancelToken but is mapped onto the
                // same ShoppingToken type as a checkout token.
                return getResult(ShoppingToken.class, result, "shoppingCancelToken", envelope);
            }

            @Override
            public Response<ShoppingToken> getCallback() {
                return callback;
            }
        };
    }

    /**
     * The checkout is named by its receipt or by the transaction id of the point of sale; a null
     * one is left out.
     */
    void requestShoppingCancelToken(final Integer receiptId, final Integer retailerPOSTransactionId, final Response<ShoppingToken> callback) {
        // Unlike the checkout calls, nothing is validated before the request is queued.
        executeAsyncRequest(requestShoppingCancelTokenProcessor(receiptId, retailerPOSTransactionId, callback), "requestShoppingCancelToken");
    }
}
