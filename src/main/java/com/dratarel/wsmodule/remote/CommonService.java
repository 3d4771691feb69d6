/*
 * Sends the common-service SOAP operations asynchronously. Each public or package-level method
 * builds a RequestProcessor through a private factory and passes it to the inherited
 * executeAsyncRequest. The operation name it passes always equals the operation string used in
 * that processor's envelope. Each processor builds its envelope in getSoapEnvelope from values
 * captured when the method was called, maps the reply in processResult, and hands back the
 * caller's callback from getCallback. Typed replies go through the inherited getResult with a
 * result name per operation, except that enableNews and newsletterDetailDisplayedStats return a
 * bare Object and uploadUserEANCode reads its status itself.
 */
package com.dratarel.wsmodule.remote;

import android.content.Context;

import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.DeviceInfo;
import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.core.RequestProcessor;
import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.core.ServiceManager;
import com.dratarel.wsmodule.core.ServicesConstant;
import com.dratarel.wsmodule.models.MobileContext;
import com.dratarel.wsmodule.models.RetailerCountry;
import com.dratarel.wsmodule.models.RetailerShopIds;
import com.dratarel.wsmodule.models.commonservice.ActivationCodeUsageRequest;
import com.dratarel.wsmodule.models.commonservice.ActivationCodeUsageResponse;
import com.dratarel.wsmodule.models.commonservice.LinkStructure;
import com.dratarel.wsmodule.models.commonservice.Newsletter;
import com.dratarel.wsmodule.models.commonservice.Newsletters;
import com.dratarel.wsmodule.models.commonservice.ProductInfo;
import com.dratarel.wsmodule.models.commonservice.ProductInfoResponse;
import com.dratarel.wsmodule.models.commonservice.ProductStatus;
import com.dratarel.wsmodule.models.commonservice.QrCodeInformation;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;

/**
 * Package-private, so callers outside this package reach it through wrappers such as
 * CustomerInformation, which creates its own instance per construction.
 */
class CommonService extends ServiceManager {

    /**
     * Binds this instance to ServicesConstant.COMMON_SERVICE through the superclass. Several
     * methods below later read the inherited context field to ask DeviceInfo for the device's
     * country code.
     */
    CommonService(Context context) {
        super(context, ServicesConstant.COMMON_SERVICE);
    }

    /**
     * This is the only request here that sends no country code. enabled is forwarded without a
     * null check, and the processor ignores the reply content.
     */
    public void enableNews(Boolean enabled, final Response<Void> callback) {
        RequestProcessor<ExtendedSoapSerializationEnvelope, Void> processor = executeEnableNews(enabled, callback);
        executeAsyncRequest(processor, "enableNews");
    }

    /**
     * Submit the product information to the remote database
     *
     * @param ean      ean of the product
     * @param name     name of the product
     * @param callback Callback information
     */
    void submitProductInformation(String ean, String name, final Response<ProductStatus> callback) {
        // The device country is read now, at call time, and captured by the processor as a string.
        // Any later change to the device country does not alter this request's envelope.
        RequestProcessor<ExtendedSoapSerializationEnvelope, ProductStatus> processor = submitProductInformationProcessor(DeviceInfo.getCountryAlpha2(context), ean, name, callback);
        // The operation string uploadUserEANCode must stay identical to the one used in
        // submitProductInformationProcessor's envelope.
        executeAsyncRequest(processor, "uploadUserEANCode");
    }

    /**
     * Get the content of the newsletter for corresponding id
     *
     * @param id            Id of the newsletter
     * @param excludeHTML   Set true if html content not required
     * @param callback      callback receiving the newsletter
     */
    void getNewsletter(Integer id, Boolean excludeHTML, final Response<Newsletter> callback) {
        // isValidId also receives the callback. A processor is built and sent only when it returns
        // true; otherwise this method sends nothing.
        if (isValidId(id, callback)) {

            // id and excludeHTML are forwarded unchanged, so a null excludeHTML is passed into the
            // envelope as null.
            RequestProcessor<ExtendedSoapSerializationEnvelope, Newsletter> processor = getNewsletterProcessor(DeviceInfo.getCountryAlpha2(context), id, excludeHTML, callback);
            executeAsyncRequest(processor, "getNewsletter");
        }
    }

    /**
     * Get product information for a country and ean
     *
     * @param countryAlpha2 country code
     * @param ean      ean code of the product
     * @param callback Callback information
     */
    public void getProductByEANCode(String countryAlpha2, String ean, final Response<ProductInfoResponse> callback) {

        // Unlike getProductInformation, the country comes from the caller rather than from
        // DeviceInfo, and the reply is mapped to ProductInfoResponse instead of ProductInfo.
        RequestProcessor<ExtendedSoapSerializationEnvelope, ProductInfoResponse> processor = getProductByEANCodeProcessor(countryAlpha2, ean, callback);
        executeAsyncRequest(processor, "getProductByEANCode");
    }

    /**
     * @param shop           - RetailerShop
     * @param qrCodeObjectId - QR code
     * @param callback       - Callback
     */
    void getQRCodeInformation(final RetailerShop shop, final String qrCodeObjectId, final Response<QrCodeInformation> callback) {

        // shop must not be null: getSubsidiaryCountryId() is called here, before anything is
        // queued, and its value becomes the retailerCountryId parameter.
        RequestProcessor<ExtendedSoapSerializationEnvelope, QrCodeInformation> processor = getQRCodeInformationProcessor(shop.getSubsidiaryCountryId(), qrCodeObjectId, callback);
        executeAsyncRequest(processor, "findObjectByQRCode");
    }

    /**
     * @param groupId              - group id, 0 if null
     * @param retailerShopIds      - RetailerShopIds
     * @param limit                - number of entries to return
     * @param offset               - number of entries taken at the beginning
     * @param currentRetailerCountry - current RetailerCountry
     * @param response             - Response
     */
    void getLinkStructure(final Integer groupId, final RetailerShopIds retailerShopIds, final Integer limit, final Integer offset, final RetailerCountry currentRetailerCountry, final Response<LinkStructure> response) {
        // All six arguments are captured unchanged. The null defaults for groupId, limit, offset
        // and retailerShopIds are applied only when getSoapEnvelope builds the envelope.
        RequestProcessor<ExtendedSoapSerializationEnvelope, LinkStructure> processor = getLinkStructureProcessor(groupId, retailerShopIds, limit, offset, currentRetailerCountry, response);
        executeAsyncRequest(processor, "getLinkStructure");
    }

    /**
     * Get RetailerNewsletters by retailerShopIds from SOAP service
     *
     * @param retailerShopIds - id of retailerShops for which to load newsletters
     * @param limit           - number of entries to return
     * @param offset          - number of entries taken at the beginning
     * @param callback        - callback to be called when SOAP-request is finished
     */
    void getNewsletters(final RetailerShopIds retailerShopIds, final Integer limit, final Integer offset, final Response<Newsletters> callback) {

        // The country is read at call time, while the paging defaults are applied later, when the
        // envelope is built.
        RequestProcessor<ExtendedSoapSerializationEnvelope, Newsletters> processor = getNewslettersProcessor(DeviceInfo.getCountryAlpha2(context), retailerShopIds, limit, offset, callback);
        executeAsyncRequest(processor, "getNewsletters");
    }

    /**
     *
     * @param newsletterId ID of displayed Newsletter
     * @param retailerShopIds  retailer shop ids
     * @param callback  returns "void".
     */
    void notifyNewsletterVisited(final Integer newsletterId, final RetailerShopIds retailerShopIds, final Response<Void> callback){
        // No country code is sent for this call, only the newsletter id and the shop ids, and the
        // reply content is not used.
        RequestProcessor<ExtendedSoapSerializationEnvelope, Void> processor = notifyNewsletterVisitedProcessor(newsletterId, retailerShopIds, callback);
        executeAsyncRequest(processor, "newsletterDetailDisplayedStats");
    }

    /**
     * @param ean           ean of product
     * @param callback      callback containing product information
     */
    void getProductInformation(String ean, final Response<ProductInfo> callback) {

        // Uses the device country and the result name productInfo; the same name is used by
        // getProductByEANCode, but with a different result class.
        RequestProcessor<ExtendedSoapSerializationEnvelope, ProductInfo> processor = getProductInformationProcessor(DeviceInfo.getCountryAlpha2(context), ean, callback);
        executeAsyncRequest(processor, "getProductInfo");
    }

    /**
     * @param retailerCountryId       - retailer Country ID
     * @param activationCode               - activation code
     * @param callback             - ActivationCodeUsageResponse
     */
    void requestActivationCodeUsage(final Integer retailerCountryId, final String activationCode, final Response<ActivationCodeUsageResponse> callback) {

        // Only retailerCountryId and activationCode are captured here. Device country and language
        // are read later, inside getSoapEnvelope.
        RequestProcessor<ExtendedSoapSerializationEnvelope, ActivationCodeUsageResponse> processor = requestActivationCodeUsageProcessor(retailerCountryId, activationCode, callback);
        executeAsyncRequest(processor, "requestActivationCodeUsage");
    }


    /**
     * Builds the "enableNews" request with a single boolean "enabled". processResult yields a
     * placeholder, so that an answer counts as success.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, Void> executeEnableNews(final Boolean enabled, final Response<Void> callback) {
        // Anonymous processor; its three methods share only the captured enabled value and
        // callback.
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, Void>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                n soap_object = new n("http://common.mobile.server.dratarel.com/", "enableNews");
                envelope.setOutputSoapObject(soap_object);

                m property;

                // The lone parameter is named enabled, gets an empty string in b and the type
                // m.BOOLEAN_CLASS, and is added before bodyOut is assigned.
                property = new m();
                property.b = "";
                property.a = "enabled";
                property.e = m.BOOLEAN_CLASS;
                property.b(enabled);
                soap_object.a(property);

                // bodyOut receives the same object already given to setOutputSoapObject, assigned
                // only after every parameter has been added.
                envelope.bodyOut = soap_object;
                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object workResult) {
                return new Object();
            }

            @Override
            public Response<Void> getCallback() {
                return callback;
            }
        };
    }


    /**
     * Builds the uploadUserEANCode request. Unlike the other typed operations, its reply is parsed
     * by hand rather than through getResult.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, ProductStatus> submitProductInformationProcessor(String countryAlpha2, String ean, String name, final Response<ProductStatus> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, ProductStatus>() {

            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                n soap_object = new n("http://common.mobile.server.dratarel.com/", "uploadUserEANCode");
                envelope.setOutputSoapObject(soap_object);

                m property;

                // The three string parameters are added in the fixed order countryAlpha2, ean,
                // name, each with an empty string in b and type m.STRING_CLASS.
                property = new m();
                property.b = "";
                property.a = "countryAlpha2";
                property.e = m.STRING_CLASS;
                property.b(countryAlpha2);
                soap_object.a(property);

                property = new m();
                property.b = "";
                property.a = "ean";
                property.e = m.STRING_CLASS;
                property.b(ean);
                soap_object.a(property);

                property = new m();
                property.b = "";
                property.a = "name";
                property.e = m.STRING_CLASS;
                property.b(name);
                soap_object.a(property);

                envelope.bodyOut = soap_object;
                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object workResult) {

                // The cast requires workResult to be an n: another type throws ClassCastException
                // here, and null passes the cast but throws NullPointerException on the next line.
                n object = (n) workResult;

                // The status entry is read only when c("status") returns true; otherwise control
                // falls through to the final null.
                if (object.c("status")) {
                    Object resultOfProcessing = object.a("status");

                    // The test is an exact class match, so a subclass of o fails it and goes to
                    // the instanceof check. Example: an o is converted via
                    // ProductStatus.fromString on its toString(), an existing ProductStatus is
                    // returned unchanged, and null or any other type returns null.
                    if ((resultOfProcessing != null) && resultOfProcessing.getClass().equals(o.class)) {
                        return ProductStatus.fromString(((o) resultOfProcessing).toString());
                    } else if (resultOfProcessing instanceof ProductStatus) {
                        return resultOfProcessing;
                    }
                }
                // Reached when the status entry is absent or holds a value of neither accepted
                // type.
                return null;
            }

            @Override
            public Response<ProductStatus> getCallback() {
                return callback;
            }
        };
    }

    /**
     * Builds getNewsletter with countryAlpha2 (m.STRING_CLASS), id (m.INTEGER_CLASS) and
     * excludeHTML (m.BOOLEAN_CLASS), in that order.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, Newsletter> getNewsletterProcessor(String countryAlpha2, Integer id, Boolean excludeHTML, final Response<Newsletter> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, Newsletter>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                n soap_object = new n("http://common.mobile.server.dratarel.com/", "getNewsletter");
                envelope.setOutputSoapObject(soap_object);

                m property;

                property = new m();
                property.b = "";
                property.a = "countryAlpha2";
                property.e = m.STRING_CLASS;
                property.b(countryAlpha2);
                soap_object.a(property);

                property = new m();
                property.b = "";
                property.a = "id";
                property.e = m.INTEGER_CLASS;
                property.b(id);
                soap_object.a(property);

                property = new m();
                property.b = "";
                property.a = "excludeHTML";
                property.e = m.BOOLEAN_CLASS;
                property.b(excludeHTML);
                soap_object.a(property);

                envelope.bodyOut = soap_object;
                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object workResult) {
                // Maps the reply through the inherited getResult with Newsletter.class and the
                // name newsletter. The other typed processors use the same call shape, with only
                // the class and name changed.
                return getResult(Newsletter.class, workResult, "newsletter", envelope);
            }

            @Override
            public Response<Newsletter> getCallback() {
                return callback;
            }
        };
    }

    /**
     * Sends the same two string parameters, countryAlpha2 then ean, as
     * getProductInformationProcessor; only the operation name and result class differ.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, ProductInfoResponse> getProductByEANCodeProcessor(String countryAlpha2, String ean, final Response<ProductInfoResponse> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, ProductInfoResponse>() {

            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                n soap_object = new n("http://common.mobile.server.dratarel.com/", "getProductByEANCode");
                envelope.setOutputSoapObject(soap_object);

                m property;

                property = new m();
                property.b = "";
                property.a = "countryAlpha2";
                property.e = m.STRING_CLASS;
                property.b(countryAlpha2);
                soap_object.a(property);

                property = new m();
                property.b = "";
                property.a = "ean";
                property.e = m.STRING_CLASS;
                property.b(ean);
                soap_object.a(property);

                envelope.bodyOut = soap_object;
                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object workResult) {

                // productInfo is also the result name in getProductInformationProcessor, but here
                // it is paired with ProductInfoResponse.class.
                return getResult(ProductInfoResponse.class, workResult, "productInfo", envelope);

            }

            @Override
            public Response<ProductInfoResponse> getCallback() {
                return callback;
            }
        };
    }

    /**
     * Builds findObjectByQRCode from an Integer country id and a String code; the
     * retailerCountryId comes from the shop passed to getQRCodeInformation.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, QrCodeInformation> getQRCodeInformationProcessor(final Integer retailerCountryId, final String qrCodeObjectId, final Response<QrCodeInformation> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, QrCodeInformation>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                n soap_object = new n("http://common.mobile.server.dratarel.com/", "findObjectByQRCode");
                envelope.setOutputSoapObject(soap_object);

                m property;
                property = new m();
                property.b = "";
                property.a = "retailerCountryId";
                property.e = m.INTEGER_CLASS;
                property.b(retailerCountryId);
                soap_object.a(property);

                property = new m();
                property.b = "";
                // The caller's qrCodeObjectId is sent under the parameter name qrCode.
                property.a = "qrCode";
                property.e = m.STRING_CLASS;
                property.b(qrCodeObjectId);
                soap_object.a(property);

                envelope.bodyOut = soap_object;
                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object workResult) {
                // Result name qrCodeObjectResult paired with QrCodeInformation.class.
                return getResult(QrCodeInformation.class, workResult, "qrCodeObjectResult", envelope);
            }

            @Override
            public Response<QrCodeInformation> getCallback() {
                return callback;
            }
        };
    }

    /**
     * Builds getLinkStructure with six parameters. Null groupId, limit, offset and retailerShopIds
     * are replaced by defaults, while a null country yields null country values.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, LinkStructure> getLinkStructureProcessor(final Integer groupId, final RetailerShopIds retailerShopIds, final Integer limit, final Integer offset, final RetailerCountry currentRetailerCountry, final Response<LinkStructure> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, LinkStructure>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                // Registers RetailerShopIds under the name retailerShopIds with an empty namespace
                // on this envelope. This happens before the retailerShopIds parameter typed
                // m.VECTOR_CLASS is added, and the getNewsletters and
                // newsletterDetailDisplayedStats factories do the same on their own envelopes.
                envelope.addMapping("", "retailerShopIds", RetailerShopIds.class);

                n soap_object = new n("http://common.mobile.server.dratarel.com/", "getLinkStructure");
                envelope.setOutputSoapObject(soap_object);

                m property;

                // Both values stay null when currentRetailerCountry is null and are then sent as
                // null. Otherwise both come from the same RetailerCountry, so the id and the
                // alpha-2 code always describe one country.
                String countryAlpha2 = null;
                Integer retailerCountryId = null;
                if (currentRetailerCountry != null){
                    retailerCountryId = currentRetailerCountry.getId();
                    countryAlpha2 = currentRetailerCountry.getCountryAlpha2();
                }

                property = new m();
                property.b = "";
                property.a = "groupId";
                property.e = m.INTEGER_CLASS;
                // Example: groupId null, limit null and offset 10 produce the values 0, 25 and 10
                // in the envelope.
                property.b(groupId != null ? groupId : 0);
                soap_object.a(property);

                property = new m();
                property.b = "";
                property.a = "retailerShopIds";
                property.e = m.VECTOR_CLASS;
                // A null retailerShopIds is replaced by o.NullSkip rather than sent as null.
                // getNewsletters and newsletterDetailDisplayedStats pass a null through as is.
                property.b(retailerShopIds != null ? retailerShopIds : o.NullSkip);
                soap_object.a(property);

                property = new m();
                property.b = "";
                property.a = "limit";
                property.e = m.INTEGER_CLASS;
                property.b(limit != null ? limit : 25);
                soap_object.a(property);

                property = new m();
                property.b = "";
                property.a = "offset";
                property.e = m.INTEGER_CLASS;
                property.b(offset != null ? offset : 0);
                soap_object.a(property);

                // The country values go last, after the paging values, and are typed
                // m.STRING_CLASS and m.INTEGER_CLASS respectively.
                property = new m();
                property.b = "";
                property.a = "countryAlpha2";
                property.e = m.STRING_CLASS;
                property.b(countryAlpha2);
                soap_object.a(property);

                property = new m();
                property.b = "";
                property.a = "retailerCountryId";
                property.e = m.INTEGER_CLASS;
                property.b(retailerCountryId);
                soap_object.a(property);

                envelope.bodyOut = soap_object;
                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object workResult) {
                // Result name getLinkStructureResponse paired with LinkStructure.class.
                return getResult(LinkStructure.class, workResult, "getLinkStructureResponse", envelope);
            }

            @Override
            public Response<LinkStructure> getCallback() {
                return callback;
            }
        };
    }

    /**
     * Builds getNewsletters from the captured device country, the shop ids, and limit and offset
     * with the same defaults as getLinkStructure.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, Newsletters> getNewslettersProcessor(String countryAlpha2, final RetailerShopIds retailerShopIds, final Integer limit, final Integer offset, final Response<Newsletters> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, Newsletters>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                envelope.addMapping("", "retailerShopIds", RetailerShopIds.class);

                n soap_object = new n("http://common.mobile.server.dratarel.com/", "getNewsletters");
                envelope.setOutputSoapObject(soap_object);

                m property;

                property = new m();
                property.b = "";
                property.a = "countryAlpha2";
                property.e = m.STRING_CLASS;
                property.b(countryAlpha2);
                soap_object.a(property);

                property = new m();
                property.b = "";
                property.a = "retailerShopIds";
                property.e = m.VECTOR_CLASS;
                // retailerShopIds is sent as given, with no fallback value when it is null.
                property.b(retailerShopIds);
                soap_object.a(property);

                property = new m();
                property.b = "";
                property.a = "limit";
                property.e = m.INTEGER_CLASS;
                // Example: limit 50 and offset null send limit 50 and offset 0; limit null alone
                // would send 25.
                property.b(limit != null ? limit : 25);
                soap_object.a(property);

                property = new m();
                property.b = "";
                property.a = "offset";
                property.e = m.INTEGER_CLASS;
                property.b(offset != null ? offset : 0);
                soap_object.a(property);

                envelope.bodyOut = soap_object;
                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object workResult) {
                // Result name getNewslettersResponse paired with Newsletters.class.
                return getResult(Newsletters.class, workResult, "getNewslettersResponse", envelope);
            }

            @Override
            public Response<Newsletters> getCallback() {
                return callback;
            }
        };
    }

    /**
     * Builds the newsletterDetailDisplayedStats request from a newsletter id and shop ids; its
     * reply content is not used.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, Void> notifyNewsletterVisitedProcessor(final Integer newsletterId, final RetailerShopIds retailerShopIds, final Response<Void> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, Void>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                envelope.addMapping("", "retailerShopIds", RetailerShopIds.class);
                n soap_object = new n("http://common.mobile.server.dratarel.com/", "newsletterDetailDisplayedStats");
                envelope.setOutputSoapObject(soap_object);

                m property;

                property = new m();
                property.b = "";
                property.a = "newsletterId";
                property.e = m.INTEGER_CLASS;
                // newsletterId is forwarded without the isValidId check that getNewsletter
                // applies.
                property.b(newsletterId);
                soap_object.a(property);

                property = new m();
                property.b = "";
                property.a = "retailerShopIds";
                property.e = m.VECTOR_CLASS;
                property.b(retailerShopIds);
                soap_object.a(property);

                envelope.bodyOut = soap_object;
                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope soapEnvelope, Object workResult) {
                // Returns a new Object whatever workResult holds, so the processor yields a
                // non-null result even though the callback's type is Void.
                return new Object();

            }

            @Override
            public Response<Void> getCallback() {
                return callback;
            }
        };
    }

    /**
     * Builds getProductInfo from the device country captured at call time and the ean, both typed
     * m.STRING_CLASS.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, ProductInfo> getProductInformationProcessor(String countryAlpha2, String ean, final Response<ProductInfo> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, ProductInfo>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                n soap_object = new n("http://common.mobile.server.dratarel.com/", "getProductInfo");
                envelope.setOutputSoapObject(soap_object);

                m property;

                property = new m();
                property.b = "";
                property.a = "countryAlpha2";
                property.e = m.STRING_CLASS;
                property.b(countryAlpha2);
                soap_object.a(property);

                property = new m();
                property.b = "";
                property.a = "ean";
                property.e = m.STRING_CLASS;
                property.b(ean);
                soap_object.a(property);

                envelope.bodyOut = soap_object;
                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object workResult) {

                // Result name productInfo paired with ProductInfo.class.
                return getResult(ProductInfo.class, workResult, "productInfo", envelope);

            }

            @Override
            public Response<ProductInfo> getCallback() {
                return callback;
            }
        };
    }

    /**
     * Builds requestActivationCodeUsage as a single structured parameter rather than as separate
     * scalar parameters.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, ActivationCodeUsageResponse> requestActivationCodeUsageProcessor(final Integer retailerCountryId, final String activationCode, final Response<ActivationCodeUsageResponse> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, ActivationCodeUsageResponse>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                n soap_object = new n("http://common.mobile.server.dratarel.com/", "requestActivationCodeUsage");
                envelope.setOutputSoapObject(soap_object);
                m property;

                // Country and language are read from DeviceInfo each time getSoapEnvelope runs,
                // not when requestActivationCodeUsage is called. This is unlike the device country
                // that other requests capture at call time.
                ActivationCodeUsageRequest request = new ActivationCodeUsageRequest();
                MobileContext mobileContext = new MobileContext();
                mobileContext.setCountryAlpha2(DeviceInfo.getCountryAlpha2(context));
                mobileContext.setLanguageAlpha2(DeviceInfo.getLanguageAlpha2(context));
                request.setMobileContext(mobileContext);
                request.setRetailerCountryId(retailerCountryId);
                request.setActivationCode(activationCode);

                // The lone parameter's type is the ActivationCodeUsageRequest class itself instead
                // of one of the m type constants; the populated request object is its value.
                property = new m();
                property.b = "";
                property.a = "activationCodeUsageRequest";
                property.e = ActivationCodeUsageRequest.class;
                property.b(request);
                soap_object.a(property);

                envelope.bodyOut = soap_object;
                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object workResult) {

                // Result name activationCodeUsageResponse paired with
                // ActivationCodeUsageResponse.class.
                return getResult(ActivationCodeUsageResponse.class, workResult, "activationCodeUsageResponse", envelope);

            }

            @Override
            public Response<ActivationCodeUsageResponse> getCallback() {
                return callback;
            }
        };
    }
}
