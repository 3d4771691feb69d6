/*
 * Builds SOAP requests for a loyalty web service and runs them asynchronously, covering gift
 * certificates, coupons, receipts, points, card registration, visit notices and instance
 * activation. Each operation is a pair: a private factory returns an anonymous RequestProcessor,
 * and a package method hands that processor and an operation name to executeAsyncRequest. The name
 * passed to executeAsyncRequest matches the SoapElement name built inside the processor, and every
 * request uses the same service namespace. The class keeps no fields of its own; processors
 * capture their arguments as finals, and device country and language come from the inherited
 * context. Several entry points first gate on isValidShop or isValidId, and no request is sent
 * when a gate returns false.
 */
package com.dratarel.wsmodule.remote;

import android.content.Context;

import c.b.a.SoapElement;
import c.b.a.SoapProperty;
import c.b.a.SoapValue;

import com.dratarel.wsmodule.core.DeviceInfo;
import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.core.RequestProcessor;
import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.core.ServiceManager;
import com.dratarel.wsmodule.core.ServicesConstant;
import com.dratarel.wsmodule.models.Coupon;
import com.dratarel.wsmodule.models.Coupons;
import com.dratarel.wsmodule.models.GiftCertificate;
import com.dratarel.wsmodule.models.GiftCertificates;
import com.dratarel.wsmodule.models.LoyaltyRetailerCountries;
import com.dratarel.wsmodule.models.MobileContext;
import com.dratarel.wsmodule.models.RetailerShopIds;
import com.dratarel.wsmodule.models.SingleExchangedLoyaltyVoucher;
import com.dratarel.wsmodule.models.ValuePhoneSettings;
import com.dratarel.wsmodule.models.loyaltyservice.CouponActivationRequest;
import com.dratarel.wsmodule.models.loyaltyservice.CouponActivationRequests;
import com.dratarel.wsmodule.models.loyaltyservice.CouponVisit;
import com.dratarel.wsmodule.models.loyaltyservice.CouponVisits;
import com.dratarel.wsmodule.models.loyaltyservice.FormatedReceipt;
import com.dratarel.wsmodule.models.loyaltyservice.GiftCertificateVisit;
import com.dratarel.wsmodule.models.loyaltyservice.GiftCertificateVisits;
import com.dratarel.wsmodule.models.loyaltyservice.LoyaltyCardRegistration;
import com.dratarel.wsmodule.models.loyaltyservice.Points;
import com.dratarel.wsmodule.models.loyaltyservice.Receipts;
import com.dratarel.wsmodule.models.loyaltyservice.RetailerSubsidiaryCountries;
import com.dratarel.wsmodule.models.loyaltyservice.SingleReceipt;
import com.dratarel.wsmodule.models.loyaltyservice.Transactions;
import com.dratarel.wsmodule.models.loyaltyservice.VoucherActivationRequest;
import com.dratarel.wsmodule.models.loyaltyservice.VoucherActivationRequests;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;

import java.text.SimpleDateFormat;

/**
 * Loyalty endpoint client built on ServiceManager, which supplies createEnvelope, getResult,
 * setField, the validity checks, executeAsyncRequest and the context used for device locale. The
 * class is package-private, so callers live in the same package.
 */
class LoyaltyService extends ServiceManager {

    /**
     * Passes ServicesConstant.LOYALTY_SERVICE to the base class, which identifies this manager's
     * service to ServiceManager. The Android context is kept there and later read by the
     * MobileContext builders through the inherited context field.
     */
    LoyaltyService(Context context) {
        super(context, ServicesConstant.LOYALTY_SERVICE);
    }

    /**
     * Factory for the lookup of one gift certificate by id, also used for public or QR-code
     * entries. The returned processor builds a fresh envelope from the captured arguments each
     * time getSoapEnvelope runs. Its getCallback returns the caller's Response unchanged, so the
     * typed result from processResult reaches that same object.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, GiftCertificate> getPublicOrQRCodeGiftCertificateProcessor(final Integer loyaltyCardID, final RetailerShop currentShop, final Integer giftCertificateID, final RetailerShopIds retailerShopIDs, final Response<GiftCertificate> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, GiftCertificate>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                // A new envelope is created per build, so repeated calls do not share properties
                // or mappings.
                final ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                // Registers RetailerShopIds under the element name retailerShopIds so the envelope
                // has a class for the VECTOR_CLASS property added below. The name here must match
                // prop4.name exactly, or the mapping and the property would not line up.
                envelope.addMapping("", "retailerShopIds", RetailerShopIds.class);
                // The SoapElement name is the remote operation. It must stay identical to the
                // string passed to executeAsyncRequest in getPublicOrQRCodeGiftCertificate.
                final SoapElement request = new SoapElement("http://loyalty.server.dratarel.com/", "getPublicOrQRCodeGiftCertificate");
                envelope.setOutputSoapObject(request);

                SoapProperty prop3 = new SoapProperty();
                prop3.namespace = "";
                prop3.name = "countryAlpha2";
                prop3.type = SoapProperty.STRING_CLASS;
                // The country comes from the shop. A null shop or a null country both yield the
                // SoapValue.NullSkip marker instead of a Java null. The shop null test comes first
                // so getCountryAlpha2 is never called on null.
                prop3.setValue(currentShop == null || currentShop.getCountryAlpha2() == null ? SoapValue.NullSkip : currentShop.getCountryAlpha2());
                request.addProperty(prop3);

                SoapProperty prop1 = new SoapProperty();
                prop1.namespace = "";
                prop1.name = "loyaltyCardId";
                prop1.type = SoapProperty.INTEGER_CLASS;
                // The card id is set as given, with no NullSkip substitution. The public method's
                // isValidId check runs before this processor is created.
                prop1.setValue(loyaltyCardID);
                request.addProperty(prop1);

                SoapProperty prop = new SoapProperty();
                prop.namespace = "";
                prop.name = "giftCertificateId";
                prop.type = SoapProperty.INTEGER_CLASS;
                // The gift certificate id is not checked by the public method and is passed
                // through as given, null included.
                prop.setValue(giftCertificateID);
                request.addProperty(prop);

                SoapProperty prop2 = new SoapProperty();
                prop2.namespace = "";
                prop2.name = "currentShopId";
                prop2.type = SoapProperty.INTEGER_CLASS;
                // Unlike the country, a missing shop here produces a plain null value rather than
                // the NullSkip marker. Keep that difference in mind when changing either line,
                // since the two are encoded differently.
                prop2.setValue(currentShop == null ? null : currentShop.getId());
                request.addProperty(prop2);

                SoapProperty prop4 = new SoapProperty();
                prop4.namespace = "";
                prop4.name = "retailerShopIds";
                prop4.type = SoapProperty.VECTOR_CLASS;
                // A null id list becomes NullSkip. Otherwise the RetailerShopIds object itself is
                // sent as a vector under the mapping registered above.
                prop4.setValue(retailerShopIDs == null ? SoapValue.NullSkip : retailerShopIDs);
                request.addProperty(prop4);

                // Besides setOutputSoapObject, the request is also assigned to bodyOut directly
                // before the envelope is returned.
                envelope.bodyOut = request;
                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                // Delegates to the inherited getResult with the GiftCertificate class and the key
                // giftCertificate. The returned Object becomes the typed value for the
                // Response<GiftCertificate>.
                return getResult(GiftCertificate.class, result, "giftCertificate", envelope);
            }

            @Override
            public Response<GiftCertificate> getCallback() {
                return callback;
            }
        };
    }

    /**
     * The checks short-circuit. If isValidShop fails, isValidId is not evaluated and nothing is
     * queued. The processor is built only after both pass, so a rejected call never constructs an
     * envelope.
     */
    void getPublicOrQRCodeGiftCertificate(final Integer loyaltyCardID, final RetailerShop currentShop, final Integer giftCertificateID, final RetailerShopIds retailerShopIDs, final Response<GiftCertificate> callback) {
        if (isValidShop(currentShop, callback) && isValidId(loyaltyCardID, callback)) {
            executeAsyncRequest(getPublicOrQRCodeGiftCertificateProcessor(loyaltyCardID, currentShop, giftCertificateID, retailerShopIDs, callback), "getPublicOrQRCodeGiftCertificate");
        }
    }

    /**
     * Factory for card registration. It copies each field of LoyaltyCardRegistration into a string
     * property, replacing a null registration or a null field with NullSkip. The response is
     * reduced to the new customer loyalty card id as an Integer, or null.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, Integer> registerCustomerLoyaltyCardProcessor(final LoyaltyCardRegistration loyaltyCardRegistration, Response<Integer> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, Integer>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                final ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                final SoapElement request = new SoapElement("http://loyalty.server.dratarel.com/", "registerCustomerLoyaltyCard");
                envelope.setOutputSoapObject(request);
                // Stays null when there is no registration or no birthday, and that null later
                // becomes NullSkip for the birthday property.
                Object birthday = null;
                if (loyaltyCardRegistration != null && loyaltyCardRegistration.getBirthday() != null) {
                    // Formats as four-digit year, two-digit month and two-digit day joined by
                    // hyphens. A new SimpleDateFormat is created on each build, so no formatter
                    // instance is shared between threads.
                    final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        birthday = sdf.format(loyaltyCardRegistration.getBirthday());
                    } catch (Exception ex) {
                        // If the format call throws, for instance because the value is not a type
                        // SimpleDateFormat can format, the birthday's own toString() is sent
                        // instead, so the build does not fail.
                        birthday = loyaltyCardRegistration.getBirthday().toString();
                    }
                }
                SoapProperty prop = new SoapProperty();
                prop.namespace = "";
                prop.name = "countryAlpha2";
                prop.type = SoapProperty.STRING_CLASS;
                // Every registration property follows the same rule: a null registration or a null
                // getter result sends NullSkip, otherwise the value is sent as a string. A single
                // prop variable is reassigned for each field, and each new instance is added
                // before the next one is created.
                prop.setValue(loyaltyCardRegistration == null || loyaltyCardRegistration.getCountryAlpha2() == null ? SoapValue.NullSkip : loyaltyCardRegistration.getCountryAlpha2());
                request.addProperty(prop);
                prop = new SoapProperty();
                prop.namespace = "";
                prop.name = "loyaltyProvider";
                prop.type = SoapProperty.STRING_CLASS;
                // The provider is sent through toString(), so whatever that type's toString
                // returns is what the service receives.
                prop.setValue(loyaltyCardRegistration == null || loyaltyCardRegistration.getLoyaltyProvider() == null ? SoapValue.NullSkip : loyaltyCardRegistration.getLoyaltyProvider().toString());
                request.addProperty(prop);
                prop = new SoapProperty();
                prop.namespace = "";
                prop.name = "cardNumber";
                prop.type = SoapProperty.STRING_CLASS;
                prop.setValue(loyaltyCardRegistration == null || loyaltyCardRegistration.getCardNumber() == null ? SoapValue.NullSkip : loyaltyCardRegistration.getCardNumber());
                request.addProperty(prop);
                prop = new SoapProperty();
                prop.namespace = "";
                prop.name = "birthday";
                prop.type = SoapProperty.STRING_CLASS;
                // Uses the preformatted birthday, or the toString fallback. It is NullSkip only
                // when no birthday was available at all.
                prop.setValue(birthday == null ? SoapValue.NullSkip : birthday);
                request.addProperty(prop);
                prop = new SoapProperty();
                prop.namespace = "";
                prop.name = "zipCode";
                prop.type = SoapProperty.STRING_CLASS;
                prop.setValue(loyaltyCardRegistration == null || loyaltyCardRegistration.getZipCode() == null ? SoapValue.NullSkip : loyaltyCardRegistration.getZipCode());
                request.addProperty(prop);
                prop = new SoapProperty();
                prop.namespace = "";
                prop.name = "username";
                prop.type = SoapProperty.STRING_CLASS;
                prop.setValue(loyaltyCardRegistration == null || loyaltyCardRegistration.getUsername() == null ? SoapValue.NullSkip : loyaltyCardRegistration.getUsername());
                request.addProperty(prop);
                prop = new SoapProperty();
                prop.namespace = "";
                prop.name = "password";
                prop.type = SoapProperty.STRING_CLASS;
                prop.setValue(loyaltyCardRegistration == null || loyaltyCardRegistration.getPassword() == null ? SoapValue.NullSkip : loyaltyCardRegistration.getPassword());
                request.addProperty(prop);
                prop = new SoapProperty();
                prop.namespace = "";
                prop.name = "title";
                prop.type = SoapProperty.STRING_CLASS;
                // name() is used, so the enum constant's declared name goes over the wire.
                // Renaming a constant would change what is sent.
                prop.setValue(loyaltyCardRegistration == null || loyaltyCardRegistration.getTitle() == null ? SoapValue.NullSkip : loyaltyCardRegistration.getTitle().name());
                request.addProperty(prop);
                prop = new SoapProperty();
                prop.namespace = "";
                prop.name = "firstName";
                prop.type = SoapProperty.STRING_CLASS;
                prop.setValue(loyaltyCardRegistration == null || loyaltyCardRegistration.getFirstName() == null ? SoapValue.NullSkip : loyaltyCardRegistration.getFirstName());
                request.addProperty(prop);
                prop = new SoapProperty();
                prop.namespace = "";
                prop.name = "lastName";
                prop.type = SoapProperty.STRING_CLASS;
                prop.setValue(loyaltyCardRegistration == null || loyaltyCardRegistration.getLastName() == null ? SoapValue.NullSkip : loyaltyCardRegistration.getLastName());
                request.addProperty(prop);
                prop = new SoapProperty();
                prop.namespace = "";
                prop.name = "email";
                prop.type = SoapProperty.STRING_CLASS;
                prop.setValue(loyaltyCardRegistration == null || loyaltyCardRegistration.getEmail() == null ? SoapValue.NullSkip : loyaltyCardRegistration.getEmail());
                request.addProperty(prop);
                prop = new SoapProperty();
                prop.namespace = "";
                prop.name = "street";
                prop.type = SoapProperty.STRING_CLASS;
                prop.setValue(loyaltyCardRegistration == null || loyaltyCardRegistration.getStreet() == null ? SoapValue.NullSkip : loyaltyCardRegistration.getStreet());
                request.addProperty(prop);
                prop = new SoapProperty();
                prop.namespace = "";
                prop.name = "houseNumber";
                prop.type = SoapProperty.STRING_CLASS;
                prop.setValue(loyaltyCardRegistration == null || loyaltyCardRegistration.getHouseNumber() == null ? SoapValue.NullSkip : loyaltyCardRegistration.getHouseNumber());
                request.addProperty(prop);
                prop = new SoapProperty();
                prop.namespace = "";
                prop.name = "city";
                prop.type = SoapProperty.STRING_CLASS;
                prop.setValue(loyaltyCardRegistration == null || loyaltyCardRegistration.getCity() == null ? SoapValue.NullSkip : loyaltyCardRegistration.getCity());
                request.addProperty(prop);
                prop = new SoapProperty();
                prop.namespace = "";
                prop.name = "country";
                prop.type = SoapProperty.STRING_CLASS;
                prop.setValue(loyaltyCardRegistration == null || loyaltyCardRegistration.getCountry() == null ? SoapValue.NullSkip : loyaltyCardRegistration.getCountry());
                request.addProperty(prop);

                envelope.bodyOut = request;
                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                // Reads the customerLoyaltyCardId property from the response. This assumes the
                // result is a SoapElement, since the cast is unconditional.
                Object customerLoyaltyCardID = ((SoapElement) result).getProperty("customerLoyaltyCardId");
                // A SoapValue is converted by parsing its text. For example, text 42 yields
                // Integer 42. Non-numeric text makes Integer.parseInt throw NumberFormatException.
                if (customerLoyaltyCardID instanceof SoapValue) {
                    customerLoyaltyCardID = Integer.parseInt(((SoapValue) customerLoyaltyCardID).toString());
                } else if (customerLoyaltyCardID == null || !(customerLoyaltyCardID instanceof Integer)) {
                    customerLoyaltyCardID = null;
                }
                return customerLoyaltyCardID;
            }

            @Override
            public Response<Integer> getCallback() {
                return callback;
            }
        };
    }

    /**
     * No isValidShop or isValidId gate: a null registration still sends a request, with every
     * property set to NullSkip.
     */
    void registerCustomerLoyaltyCard(final LoyaltyCardRegistration loyaltyCardRegistration, Response<Integer> callback) {
        executeAsyncRequest(registerCustomerLoyaltyCardProcessor(loyaltyCardRegistration, callback), "registerCustomerLoyaltyCard");
    }

    /**
     * Factory for a single coupon lookup, also used for public or QR-code entries. It has the same
     * shape and null handling as the gift certificate version; only the operation name, the
     * couponId property and the result key differ.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, Coupon> getPublicOrQRCodeCouponProcessor(final Integer loyaltyCardID, final RetailerShop currentShop, final Integer couponID, final RetailerShopIds retailerShopIDs, final Response<Coupon> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, Coupon>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                final ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                envelope.addMapping("", "retailerShopIds", RetailerShopIds.class);
                final SoapElement request = new SoapElement("http://loyalty.server.dratarel.com/", "getPublicOrQRCodeCoupon");
                envelope.setOutputSoapObject(request);

                SoapProperty prop3 = new SoapProperty();
                prop3.namespace = "";
                prop3.name = "countryAlpha2";
                prop3.type = SoapProperty.STRING_CLASS;
                // A null shop or a null country gives NullSkip, so this line tolerates a null shop
                // even though the public method already tests it.
                prop3.setValue(currentShop == null || currentShop.getCountryAlpha2() == null ? SoapValue.NullSkip : currentShop.getCountryAlpha2());
                request.addProperty(prop3);

                SoapProperty prop1 = new SoapProperty();
                prop1.namespace = "";
                prop1.name = "loyaltyCardId";
                prop1.type = SoapProperty.INTEGER_CLASS;
                prop1.setValue(loyaltyCardID);
                request.addProperty(prop1);

                SoapProperty prop = new SoapProperty();
                prop.namespace = "";
                prop.name = "couponId";
                prop.type = SoapProperty.INTEGER_CLASS;
                prop.setValue(couponID);
                request.addProperty(prop);

                SoapProperty prop2 = new SoapProperty();
                prop2.namespace = "";
                prop2.name = "currentShopId";
                prop2.type = SoapProperty.INTEGER_CLASS;
                // A missing shop sends a plain null for currentShopId, not NullSkip, matching the
                // gift certificate variant.
                prop2.setValue(currentShop == null ? null : currentShop.getId());
                request.addProperty(prop2);

                SoapProperty prop4 = new SoapProperty();
                prop4.namespace = "";
                prop4.name = "retailerShopIds";
                prop4.type = SoapProperty.VECTOR_CLASS;
                prop4.setValue(retailerShopIDs == null ? SoapValue.NullSkip : retailerShopIDs);
                request.addProperty(prop4);

                envelope.bodyOut = request;
                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                // Maps the response through getResult into a Coupon, using the key coupon.
                return getResult(Coupon.class, result, "coupon", envelope);
            }

            @Override
            public Response<Coupon> getCallback() {
                return callback;
            }
        };
    }

    /**
     * Both the shop and the card id must pass their checks, in that order, before the coupon
     * request is queued.
     */
    void getPublicOrQRCodeCoupon(final Integer loyaltyCardID, final RetailerShop currentShop, final Integer couponID, final RetailerShopIds retailerShopIDs, final Response<Coupon> callback) {
        if (isValidShop(currentShop, callback) && isValidId(loyaltyCardID, callback)) {
            executeAsyncRequest(getPublicOrQRCodeCouponProcessor(loyaltyCardID, currentShop, couponID, retailerShopIDs, callback), "getPublicOrQRCodeCoupon");
        }
    }

    /**
     * Stamps the current shop's id onto every visit before building the request, so the visits the
     * caller passed in are modified as a side effect. This happens once, when the processor is
     * created, not on each envelope build. currentShop is dereferenced without a null test, so
     * this relies on notifyCouponsVisited's isValidShop gate.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, Void>
    notifyCouponsVisitedProcessor(final RetailerShop currentShop, CouponVisits couponVisits, final Response<Void> callback) {
        // A null or empty list skips the stamping loop but is still sent. An empty list goes out
        // empty and a null list goes out as a plain null.
        if (couponVisits != null && couponVisits.size() > 0) {
            for (CouponVisit cv : couponVisits) {
                // setField writes currentShop.getId() into each CouponVisit's retailerShopId field
                // through the base helper, which receives the field name and class as arguments.
                this.setField(cv, currentShop.getId(), "retailerShopId", CouponVisit.class);
            }
        }
        // Gives the anonymous class an explicitly final reference to the list, since the parameter
        // itself is not declared final.
        final CouponVisits finalCouponVisits = couponVisits;
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, Void>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                final ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                // Maps CouponVisits to the element name couponVisits. This must stay in step with
                // the property name set below.
                envelope.addMapping("", "couponVisits", CouponVisits.class);
                final SoapElement request = new SoapElement("http://loyalty.server.dratarel.com/", "notifyCouponsVisited");
                envelope.setOutputSoapObject(request);

                SoapProperty prop3 = new SoapProperty();
                prop3.namespace = "";
                prop3.name = "countryAlpha2";
                prop3.type = SoapProperty.STRING_CLASS;
                // Unlike the lookups, the country is sent as returned by the shop, with no
                // NullSkip substitution for a null value.
                prop3.setValue(currentShop.getCountryAlpha2());
                request.addProperty(prop3);

                SoapProperty prop = new SoapProperty();
                prop.namespace = "";
                prop.name = "couponVisits";
                prop.type = SoapProperty.VECTOR_CLASS;
                // The stamped list is sent as a vector. Its elements already carry retailerShopId
                // from the loop above.
                prop.setValue(finalCouponVisits);
                request.addProperty(prop);

                envelope.bodyOut = request;
                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                // Returns a fresh placeholder Object rather than null. The Response<Void> callback
                // carries no data either way.
                return new Object();
            }

            @Override
            public Response<Void> getCallback() {
                return callback;
            }
        };
    }

    /**
     * Only the shop is validated. The visits list is not checked here, and the processor copes
     * with null or empty lists.
     */
    void notifyCouponsVisited(final RetailerShop currentShop, final CouponVisits couponVisits, final Response<Void> callback) {
        if (isValidShop(currentShop, callback)) {
            executeAsyncRequest(notifyCouponsVisitedProcessor(currentShop, couponVisits, callback), "notifyCouponsVisited");
        }
    }


    /**
     * Gift certificate counterpart of the coupon batch notification. It stamps the shop id onto
     * every GiftCertificateVisit up front, mutating the caller's objects, then sends the list with
     * the shop's country.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, Void> notifyGiftCertificatesVisitedProcessor(final RetailerShop currentShop, GiftCertificateVisits giftCertificateVisits, final Response<Void> callback) {
        if (giftCertificateVisits != null && giftCertificateVisits.size() > 0) {
            for (GiftCertificateVisit giftCertificateVisit : giftCertificateVisits) {
                // Each visit receives currentShop.getId() in its retailerShopId field. A null shop
                // here would throw, so this relies on the isValidShop gate in
                // notifyGiftCertificatesVisited.
                this.setField(giftCertificateVisit, currentShop.getId(), "retailerShopId", GiftCertificateVisit.class);
            }
        }
        final GiftCertificateVisits finalGiftCertificateVisits = giftCertificateVisits;
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, Void>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                final ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                // The mapping name giftCertificateVisits has to equal the property name used for
                // the vector below.
                envelope.addMapping("", "giftCertificateVisits", GiftCertificateVisits.class);
                final SoapElement request = new SoapElement("http://loyalty.server.dratarel.com/", "notifyGiftCertificatesVisited");
                envelope.setOutputSoapObject(request);

                SoapProperty prop3 = new SoapProperty();
                prop3.namespace = "";
                prop3.name = "countryAlpha2";
                prop3.type = SoapProperty.STRING_CLASS;
                // The country is sent raw. A null country is not replaced with NullSkip in this
                // request.
                prop3.setValue(currentShop.getCountryAlpha2());
                request.addProperty(prop3);

                SoapProperty prop = new SoapProperty();
                prop.namespace = "";
                prop.name = "giftCertificateVisits";
                prop.type = SoapProperty.VECTOR_CLASS;
                prop.setValue(finalGiftCertificateVisits);
                request.addProperty(prop);

                envelope.bodyOut = request;
                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                // Returns a non-null placeholder, the same as the coupon batch notification.
                return new Object();
            }

            @Override
            public Response<Void> getCallback() {
                return callback;
            }
        };
    }

    /**
     * Gated only by isValidShop. An invalid shop stops the call before any visit is stamped,
     * because the stamping happens inside the processor factory.
     */
    void notifyGiftCertificatesVisited(final RetailerShop currentShop, final GiftCertificateVisits giftCertificateVisits, final Response<Void> callback) {
        if (isValidShop(currentShop, callback)) {
            executeAsyncRequest(notifyGiftCertificatesVisitedProcessor(currentShop, giftCertificateVisits, callback), "notifyGiftCertificatesVisited");
        }
    }


    /**
     * Single-visit notice that sends just the gift certificate id and the shop id. There is no
     * country and no mobile context, and the response carries no payload.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, Void> notifyGiftCertificateVisitedProcessor(final Integer giftCertificateID, final Integer retailerShopID, final Response<Void> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, Void>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                final ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                final SoapElement request = new SoapElement("http://loyalty.server.dratarel.com/", "notifyGiftCertificateVisited");
                envelope.setOutputSoapObject(request);

                SoapProperty prop = new SoapProperty();
                prop.namespace = "";
                prop.name = "giftCertificateId";
                prop.type = SoapProperty.INTEGER_CLASS;
                // giftCertificateID is not validated anywhere on this path and may be sent as
                // null.
                prop.setValue(giftCertificateID);
                request.addProperty(prop);

                SoapProperty prop2 = new SoapProperty();
                prop2.namespace = "";
                prop2.name = "retailerShopId";
                prop2.type = SoapProperty.INTEGER_CLASS;
                prop2.setValue(retailerShopID);
                request.addProperty(prop2);

                envelope.bodyOut = request;
                return envelope;
            }

            // Unlike the batch notifications, this returns null instead of a placeholder object.
            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                // Response void
                return null;
            }

            @Override
            public Response<Void> getCallback() {
                return callback;
            }
        };
    }

    /**
     * Only retailerShopID goes through isValidId. The gift certificate id is passed through
     * unchecked.
     */
    void notifyGiftCertificateVisited(final Integer giftCertificateID, final Integer retailerShopID, final Response<Void> callback) {
        if (isValidId(retailerShopID, callback)) {
            executeAsyncRequest(notifyGiftCertificateVisitedProcessor(giftCertificateID, retailerShopID, callback), "notifyGiftCertificateVisited");
        }
    }

    /**
     * Factory for removing a customer loyalty card. It sends the country and the card id and
     * returns a placeholder object on success.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, Void>
    deregisterCustomerLoyaltyCardProcessor(final String countryID, final Integer customerLoyaltyCardID, final Response<Void> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, Void>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                final ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                final SoapElement request = new SoapElement("http://loyalty.server.dratarel.com/", "deregisterCustomerLoyaltyCard");
                envelope.setOutputSoapObject(request);

                SoapProperty prop = new SoapProperty();
                prop.namespace = "";
                prop.name = "countryAlpha2";
                prop.type = SoapProperty.STRING_CLASS;
                // A null country becomes NullSkip. A non-null country is sent unchanged, with no
                // format check.
                prop.setValue(countryID != null ? countryID : SoapValue.NullSkip);
                request.addProperty(prop);

                SoapProperty prop2 = new SoapProperty();
                prop2.namespace = "";
                prop2.name = "customerLoyaltyCardId";
                prop2.type = SoapProperty.INTEGER_CLASS;
                // The card id is passed as given. The public method does not validate it, so null
                // can reach the request.
                prop2.setValue(customerLoyaltyCardID);
                request.addProperty(prop2);

                envelope.bodyOut = request;
                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                // Returns a non-null placeholder, like the other notification-style calls with a
                // Void callback.
                return new Object();
            }

            @Override
            public Response<Void> getCallback() {
                return callback;
            }
        };
    }

    /**
     * No validity checks: the request is queued whatever the country and card id values are.
     */
    void deregisterCustomerLoyaltyCard(final String countryID, Integer customerLoyaltyCardID, final Response<Void> callback) {
        executeAsyncRequest(deregisterCustomerLoyaltyCardProcessor(countryID, customerLoyaltyCardID, callback), "deregisterCustomerLoyaltyCard");
    }

    /**
     * Factory for a formatted receipt. It sends one integer receiptId and maps the response key
     * receipt into FormatedReceipt.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, FormatedReceipt> getFormatedReceiptProcessor(final Integer receiptID, final Response<FormatedReceipt> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, FormatedReceipt>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                final ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                final SoapElement request = new SoapElement("http://loyalty.server.dratarel.com/", "getFormatedReceipt");
                envelope.setOutputSoapObject(request);

                SoapProperty prop = new SoapProperty();
                prop.namespace = "";
                prop.name = "receiptId";
                prop.type = SoapProperty.INTEGER_CLASS;
                // The id is sent unchanged. getFormatedReceipt has already rejected it through
                // isValidId if it was invalid.
                prop.setValue(receiptID);
                request.addProperty(prop);

                envelope.bodyOut = request;
                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                // Uses the key receipt, which differs from the key r used by getReceipt for
                // SingleReceipt.
                return getResult(FormatedReceipt.class, result, "receipt", envelope);
            }

            @Override
            public Response<FormatedReceipt> getCallback() {
                return callback;
            }
        };
    }

    /**
     * Unlike getReceipt, this path validates the receipt id before queuing.
     */
    void getFormatedReceipt(final Integer receiptId, final Response<FormatedReceipt> callback) {
        if (isValidId(receiptId, callback)) {
            executeAsyncRequest(getFormatedReceiptProcessor(receiptId, callback), "getFormatedReceipt");
        }
    }

    /**
     * Factory for a page of gift certificates for one card, scoped by the current shop and an
     * optional list of shop ids. Paging uses limit and offset, with a default page size of 25.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, GiftCertificates> getGiftCertificatesProcessor(final Integer customerLoyaltyCardID, final RetailerShop currentShop, final RetailerShopIds retailerShopIDs, final Integer limit, final Integer offset, final Response<GiftCertificates> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, GiftCertificates>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                final ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                envelope.addMapping("", "retailerShopIds", RetailerShopIds.class);
                // The short operation name gGCs is used here, in the executeAsyncRequest call and
                // in the result key gGCsResponse, and all three must stay in step.
                final SoapElement request = new SoapElement("http://loyalty.server.dratarel.com/", "gGCs");
                envelope.setOutputSoapObject(request);

                SoapProperty prop3 = new SoapProperty();
                prop3.namespace = "";
                prop3.name = "countryAlpha2";
                prop3.type = SoapProperty.STRING_CLASS;
                prop3.setValue(currentShop == null || currentShop.getCountryAlpha2() == null ? SoapValue.NullSkip : currentShop.getCountryAlpha2());
                request.addProperty(prop3);

                SoapProperty prop = new SoapProperty();
                prop.namespace = "";
                prop.name = "clcid";
                prop.type = SoapProperty.INTEGER_CLASS;
                // The card id goes out under the short property name clcid, as in getPoints and
                // getCoupons, rather than customerLoyaltyCardId.
                prop.setValue(customerLoyaltyCardID);
                request.addProperty(prop);

                SoapProperty prop2 = new SoapProperty();
                prop2.namespace = "";
                prop2.name = "currentShopId";
                prop2.type = SoapProperty.INTEGER_CLASS;
                prop2.setValue(currentShop == null ? null : currentShop.getId());
                request.addProperty(prop2);

                SoapProperty prop4 = new SoapProperty();
                prop4.namespace = "";
                prop4.name = "retailerShopIds";
                prop4.type = SoapProperty.VECTOR_CLASS;
                // Unlike the single-item lookups, a null id list is passed as a plain null instead
                // of NullSkip.
                prop4.setValue(retailerShopIDs);
                request.addProperty(prop4);

                SoapProperty prop6 = new SoapProperty();
                prop6.namespace = "";
                prop6.name = "limit";
                prop6.type = SoapProperty.INTEGER_CLASS;
                // Both null and -1 mean "use the default", so 25 is sent. For example, limit -1
                // sends 25, limit 10 sends 10, and limit 0 is sent as 0, since only null and -1
                // are replaced.
                prop6.setValue(limit == null || limit == -1 ? 25 : limit);
                request.addProperty(prop6);

                SoapProperty prop5 = new SoapProperty();
                prop5.namespace = "";
                prop5.name = "offset";
                prop5.type = SoapProperty.INTEGER_CLASS;
                // A null offset becomes NullSkip. Any other value, including -1, is sent as given,
                // because only limit treats -1 as a sentinel here.
                prop5.setValue(offset == null ? SoapValue.NullSkip : offset);
                request.addProperty(prop5);

                envelope.bodyOut = request;
                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                // Maps the gGCsResponse element into a GiftCertificates collection.
                return getResult(GiftCertificates.class, result, "gGCsResponse", envelope);
            }

            @Override
            public Response<GiftCertificates> getCallback() {
                return callback;
            }
        };
    }

    /**
     * Both the shop and the card id are checked before the page request is queued. The operation
     * name gGCs matches the element built in the processor.
     */
    void getGiftCertificates(final Integer customerLoyaltyCardID, final RetailerShop currentShop, final RetailerShopIds retailerShopIDs, final Integer limit, final Integer offset, final Response<GiftCertificates> callback) {
        if (isValidShop(currentShop, callback) && isValidId(customerLoyaltyCardID, callback)) {
            executeAsyncRequest(getGiftCertificatesProcessor(customerLoyaltyCardID, currentShop, retailerShopIDs, limit, offset, callback), "gGCs");
        }
    }

    /**
     * Factory for the list of retailer subsidiary countries. It sends an optional country filter
     * and maps the named response element into RetailerSubsidiaryCountries.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, RetailerSubsidiaryCountries> getAllRetailerSubsidiaryCountriesProcessor(final String countryID, final Response<RetailerSubsidiaryCountries> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, RetailerSubsidiaryCountries>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                final ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                final SoapElement request = new SoapElement("http://loyalty.server.dratarel.com/", "getAllRetailerSubsidiaryCountries");
                envelope.setOutputSoapObject(request);

                SoapProperty prop = new SoapProperty();
                prop.namespace = "";
                prop.name = "countryId";
                prop.type = SoapProperty.STRING_CLASS;
                // The property is named countryId, not countryAlpha2 as in most other calls. A
                // null filter sends NullSkip.
                prop.setValue(countryID != null ? countryID : SoapValue.NullSkip);
                request.addProperty(prop);

                envelope.bodyOut = request;
                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                // The result key is the full response element name,
                // getAllRetailerSubsidiaryCountriesResponse.
                return getResult(RetailerSubsidiaryCountries.class, result, "getAllRetailerSubsidiaryCountriesResponse", envelope);
            }

            @Override
            public Response<RetailerSubsidiaryCountries> getCallback() {
                return callback;
            }
        };
    }

    /**
     * Filtered form. The country string is forwarded unchanged and is not validated.
     */
    void getAllRetailerSubsidiaryCountries(final String countryID, final Response<RetailerSubsidiaryCountries> callback) {
        executeAsyncRequest(getAllRetailerSubsidiaryCountriesProcessor(countryID, callback), "getAllRetailerSubsidiaryCountries");
    }

    /**
     * Unfiltered overload. Passing null makes the processor send NullSkip for countryId.
     */
    void getAllRetailerSubsidiaryCountries(final Response<RetailerSubsidiaryCountries> callback) {
        executeAsyncRequest(getAllRetailerSubsidiaryCountriesProcessor(null, callback), "getAllRetailerSubsidiaryCountries");
    }

    /**
     * Factory for the lS call, which carries no request properties and maps the response key s
     * into ValuePhoneSettings.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, ValuePhoneSettings> loadVPPaymentSettingsProcessor(final Response<ValuePhoneSettings> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, ValuePhoneSettings>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                final ExtendedSoapSerializationEnvelope envelope = createEnvelope();

                // The element has no child properties, so the envelope body is just the empty
                // operation element.
                final SoapElement request = new SoapElement("http://loyalty.server.dratarel.com/", "lS");

                envelope.setOutputSoapObject(request);
                envelope.bodyOut = request;
                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                // Uses the one-letter key s for the settings element.
                return getResult(ValuePhoneSettings.class, result, "s", envelope);
            }

            @Override
            public Response<ValuePhoneSettings> getCallback() {
                return callback;
            }
        };
    }

    /**
     * No arguments besides the callback and no gate, so the request is always queued.
     */
    void loadVPPaymentSettings(Response<ValuePhoneSettings> callback) {
        executeAsyncRequest(loadVPPaymentSettingsProcessor(callback), "lS");
    }

    /**
     * Factory for a coupon lookup tied to a known shop. Unlike the public or QR-code variant, it
     * dereferences currentShop directly and sends the card id as customerLoyaltyCardId.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, Coupon> getCouponProcessor(final Integer loyaltyCardID, final RetailerShop currentShop, final Integer couponID, final RetailerShopIds retailerShopIDs, final Response<Coupon> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, Coupon>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                final ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                envelope.addMapping("", "retailerShopIds", RetailerShopIds.class);
                final SoapElement request = new SoapElement("http://loyalty.server.dratarel.com/", "getCoupon");
                envelope.setOutputSoapObject(request);

                SoapProperty prop3 = new SoapProperty();
                prop3.namespace = "";
                prop3.name = "countryAlpha2";
                prop3.type = SoapProperty.STRING_CLASS;
                // currentShop is dereferenced without a null test, so this processor must only be
                // built for a non-null shop, which getCoupon's isValidShop gate checks first.
                prop3.setValue(currentShop.getCountryAlpha2() == null ? SoapValue.NullSkip : currentShop.getCountryAlpha2());
                request.addProperty(prop3);

                SoapProperty prop1 = new SoapProperty();
                prop1.namespace = "";
                prop1.name = "customerLoyaltyCardId";
                prop1.type = SoapProperty.INTEGER_CLASS;
                // The property name here is customerLoyaltyCardId, while the public or QR-code
                // coupon call uses loyaltyCardId for the same argument.
                prop1.setValue(loyaltyCardID);
                request.addProperty(prop1);

                SoapProperty prop = new SoapProperty();
                prop.namespace = "";
                prop.name = "couponId";
                prop.type = SoapProperty.INTEGER_CLASS;
                prop.setValue(couponID);
                request.addProperty(prop);

                SoapProperty prop2 = new SoapProperty();
                prop2.namespace = "";
                prop2.name = "currentShopId";
                prop2.type = SoapProperty.INTEGER_CLASS;
                // The shop id is read directly. There is no null fallback, in contrast to the
                // currentShopId handling in getPublicOrQRCodeCouponProcessor.
                prop2.setValue(currentShop.getId());
                request.addProperty(prop2);

                SoapProperty prop4 = new SoapProperty();
                prop4.namespace = "";
                prop4.name = "retailerShopIds";
                prop4.type = SoapProperty.VECTOR_CLASS;
                prop4.setValue(retailerShopIDs == null ? SoapValue.NullSkip : retailerShopIDs);
                request.addProperty(prop4);

                envelope.bodyOut = request;
                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                // Maps through getResult into a Coupon with the key coupon, the same key as the
                // public or QR-code lookup.
                return getResult(Coupon.class, result, "coupon", envelope);
            }

            @Override
            public Response<Coupon> getCallback() {
                return callback;
            }
        };
    }

    /**
     * Only the shop is validated. The loyalty card id and coupon id are passed through even if
     * null.
     */
    void getCoupon(final Integer loyaltyCardID, final RetailerShop currentShop, final Integer couponID, final RetailerShopIds retailerShopIDs, final Response<Coupon> callback) {
        if (isValidShop(currentShop, callback)) {
            executeAsyncRequest(getCouponProcessor(loyaltyCardID, currentShop, couponID, retailerShopIDs, callback), "getCoupon");
        }
    }

    /**
     * Factory for one receipt by id under the short operation gR. The response key r is mapped
     * into SingleReceipt.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, SingleReceipt> getReceiptProcessor(final Integer rid, final Response<SingleReceipt> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, SingleReceipt>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                final ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                final SoapElement request = new SoapElement("http://loyalty.server.dratarel.com/", "gR");

                envelope.setOutputSoapObject(request);
                SoapProperty prop = new SoapProperty();
                prop.namespace = "";
                prop.name = "rid";
                prop.type = SoapProperty.INTEGER_CLASS;
                // rid is sent as given. getReceipt performs no isValidId check, so null can reach
                // the request.
                prop.setValue(rid);
                request.addProperty(prop);

                envelope.bodyOut = request;
                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                // Key r is the short element name for the receipt in the gR response.
                return getResult(SingleReceipt.class, result, "r", envelope);
            }

            @Override
            public Response<SingleReceipt> getCallback() {
                return callback;
            }
        };
    }

    /**
     * No validation before queuing, unlike getFormatedReceipt.
     */
    void getReceipt(final Integer rid, Response<SingleReceipt> callback) {
        executeAsyncRequest(getReceiptProcessor(rid, callback), "gR");
    }

    /**
     * Factory for the point balance of one card under the short operation getP. The card id is
     * sent as clcid and the response key p is mapped into Points.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, Points> getPointsProcessor(final Integer customerLoyaltyCardID, final Response<Points> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, Points>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                final ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                final SoapElement request = new SoapElement("http://loyalty.server.dratarel.com/", "getP");
                envelope.setOutputSoapObject(request);

                SoapProperty prop = new SoapProperty();
                prop.namespace = "";
                prop.name = "clcid";
                prop.type = SoapProperty.INTEGER_CLASS;
                prop.setValue(customerLoyaltyCardID);
                request.addProperty(prop);

                envelope.bodyOut = request;
                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                // Uses the short key p for the points element.
                return getResult(Points.class, result, "p", envelope);
            }

            @Override
            public Response<Points> getCallback() {
                return callback;
            }
        };
    }

    /**
     * The card id must pass isValidId, otherwise no request is queued.
     */
    void getPoints(final Integer customerLoyaltyCardID, Response<Points> callback) {
        if (isValidId(customerLoyaltyCardID, callback)) {
            executeAsyncRequest(getPointsProcessor(customerLoyaltyCardID, callback), "getP");
        }
    }

    /**
     * Factory for a receipt page under operation gRs. It sends an optional country, an optional
     * last receipt id as lrid and a page size as lim.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, Receipts>
    getReceiptsProcessor(final String country, final Integer lastReceipt, final Integer limit, final Response<Receipts> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, Receipts>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                final ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                final SoapElement request = new SoapElement("http://loyalty.server.dratarel.com/", "gRs");
                envelope.setOutputSoapObject(request);

                SoapProperty prop = new SoapProperty();
                prop.namespace = "";
                prop.name = "countryAlpha2";
                prop.type = SoapProperty.STRING_CLASS;
                // A null country becomes NullSkip. Otherwise the code is sent unchanged.
                prop.setValue(country != null ? country : SoapValue.NullSkip);
                request.addProperty(prop);

                SoapProperty prop2 = new SoapProperty();
                prop2.namespace = "";
                prop2.name = "lrid";
                prop2.type = SoapProperty.INTEGER_CLASS;
                // lastReceipt is sent as lrid. A null value becomes NullSkip, so the first page
                // can be requested without it.
                prop2.setValue(lastReceipt != null ? lastReceipt : SoapValue.NullSkip);
                request.addProperty(prop2);

                SoapProperty prop3 = new SoapProperty();
                prop3.namespace = "";
                prop3.name = "lim";
                prop3.type = SoapProperty.INTEGER_CLASS;
                // Only null is replaced by 25. Unlike the coupon and gift certificate lists, -1 is
                // not treated as a sentinel here and is sent as -1.
                prop3.setValue(limit != null ? limit : 25);
                request.addProperty(prop3);

                envelope.bodyOut = request;
                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                // Maps the gRsResponse element into Receipts.
                return getResult(Receipts.class, result, "gRsResponse", envelope);
            }

            @Override
            public Response<Receipts> getCallback() {
                return callback;
            }
        };
    }

    /**
     * No validation: the country, cursor and limit go straight to the processor.
     */
    void getReceipts(final String country, final Integer lastReceipt, final Integer limit, Response<Receipts> callback) {
        executeAsyncRequest(getReceiptsProcessor(country, lastReceipt, limit, callback), "gRs");
    }

    /**
     * Factory for retailer countries the user is subscribed to, filtered by an optional country
     * code.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, LoyaltyRetailerCountries> getSubscribedRetailerCountriesProcessor(final String countryAlpha2, final Response<LoyaltyRetailerCountries> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, LoyaltyRetailerCountries>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                final ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                final SoapElement request = new SoapElement("http://loyalty.server.dratarel.com/", "getSubscribedRetailerCountries");
                envelope.setOutputSoapObject(request);

                SoapProperty prop = new SoapProperty();
                prop.namespace = "";
                prop.name = "countryAlpha2";
                prop.type = SoapProperty.STRING_CLASS;
                // A null code becomes NullSkip. Any non-null code is sent unchanged.
                prop.setValue(countryAlpha2 != null ? countryAlpha2 : SoapValue.NullSkip);
                request.addProperty(prop);

                envelope.bodyOut = request;
                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                // The result key is the full response element name,
                // getSubscribedRetailerCountriesResponse.
                return getResult(LoyaltyRetailerCountries.class, result, "getSubscribedRetailerCountriesResponse", envelope);
            }

            @Override
            public Response<LoyaltyRetailerCountries> getCallback() {
                return callback;
            }
        };
    }

    /**
     * Queued without any gate.
     */
    void getSubscribedRetailerCountries(final String countryAlpha2, Response<LoyaltyRetailerCountries> callback) {
        executeAsyncRequest(getSubscribedRetailerCountriesProcessor(countryAlpha2, callback), "getSubscribedRetailerCountries");
    }

    /**
     * Factory for a coupon page for one card under operation gAC. It is scoped by the current shop
     * and optional shop ids, and paged by the last coupon id and a limit.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, Coupons> getCouponsProcessor(final Integer customerLoyaltyCardID, final RetailerShop currentShop, final RetailerShopIds retailerShopIDs, final Integer lastCouponID, final Integer limit, final Response<Coupons> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, Coupons>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                final ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                envelope.addMapping("", "retailerShopIds", RetailerShopIds.class);
                final SoapElement request = new SoapElement("http://loyalty.server.dratarel.com/", "gAC");
                envelope.setOutputSoapObject(request);

                SoapProperty prop3 = new SoapProperty();
                prop3.namespace = "";
                prop3.name = "countryAlpha2";
                prop3.type = SoapProperty.STRING_CLASS;
                prop3.setValue(currentShop == null || currentShop.getCountryAlpha2() == null ? SoapValue.NullSkip : currentShop.getCountryAlpha2());
                request.addProperty(prop3);

                SoapProperty prop = new SoapProperty();
                prop.namespace = "";
                prop.name = "clcid";
                prop.type = SoapProperty.INTEGER_CLASS;
                prop.setValue(customerLoyaltyCardID);
                request.addProperty(prop);

                SoapProperty prop2 = new SoapProperty();
                prop2.namespace = "";
                prop2.name = "currentShopId";
                prop2.type = SoapProperty.INTEGER_CLASS;
                prop2.setValue(currentShop == null ? null : currentShop.getId());
                request.addProperty(prop2);

                SoapProperty prop4 = new SoapProperty();
                prop4.namespace = "";
                prop4.name = "retailerShopIds";
                prop4.type = SoapProperty.VECTOR_CLASS;
                prop4.setValue(retailerShopIDs == null ? SoapValue.NullSkip : retailerShopIDs);
                request.addProperty(prop4);

                SoapProperty prop7 = new SoapProperty();
                prop7.namespace = "";
                prop7.name = "lcid";
                prop7.type = SoapProperty.INTEGER_CLASS;
                // The last coupon id goes out as lcid. A null value becomes NullSkip, so a first
                // page needs no cursor.
                prop7.setValue(lastCouponID == null ? SoapValue.NullSkip : lastCouponID);
                request.addProperty(prop7);

                SoapProperty prop6 = new SoapProperty();
                prop6.namespace = "";
                prop6.name = "lim";
                prop6.type = SoapProperty.INTEGER_CLASS;
                // Null and -1 both become 25. For example, limit -1 sends 25, while limit 50 is
                // sent as 50.
                prop6.setValue(limit == null || limit == -1 ? 25 : limit);
                request.addProperty(prop6);

                envelope.bodyOut = request;
                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                // Maps the gACResponse element into Coupons. The operation name gAC must match the
                // executeAsyncRequest call in getCoupons.
                return getResult(Coupons.class, result, "gACResponse", envelope);
            }

            @Override
            public Response<Coupons> getCallback() {
                return callback;
            }
        };
    }

    /**
     * The shop is checked first, then the card id, and the page request is queued only if both
     * pass.
     */
    void getCoupons(final Integer customerLoyaltyCardID, final RetailerShop currentShop, final RetailerShopIds retailerShopIDs, final Integer lastCouponID, final Integer limit, final Response<Coupons> callback) {
        if (isValidShop(currentShop, callback) && isValidId(customerLoyaltyCardID, callback)) {
            executeAsyncRequest(getCouponsProcessor(customerLoyaltyCardID, currentShop, retailerShopIDs, lastCouponID, limit, callback), "gAC");
        }
    }

    /**
     * Single-visit notice for one coupon. It sends only the coupon id and the shop id and returns
     * null for its Void callback.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, Void> notifyCouponVisitedProcessor(final Integer couponID, final Integer retailerShopID, final Response<Void> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, Void>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                final ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                final SoapElement request = new SoapElement("http://loyalty.server.dratarel.com/", "notifyCouponVisited");
                envelope.setOutputSoapObject(request);

                SoapProperty prop = new SoapProperty();
                prop.namespace = "";
                prop.name = "couponId";
                prop.type = SoapProperty.INTEGER_CLASS;
                // couponID is not validated on this path and may be sent as null.
                prop.setValue(couponID);
                request.addProperty(prop);

                SoapProperty prop2 = new SoapProperty();
                prop2.namespace = "";
                prop2.name = "retailerShopId";
                prop2.type = SoapProperty.INTEGER_CLASS;
                prop2.setValue(retailerShopID);
                request.addProperty(prop2);

                envelope.bodyOut = request;
                return envelope;
            }

            // Returns null here, while the batch notifyCouponsVisited processor returns a
            // placeholder object.
            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                // Response void
                return null;
            }

            @Override
            public Response<Void> getCallback() {
                return callback;
            }
        };
    }

    /**
     * Only retailerShopID is run through isValidId. couponID is forwarded unchecked.
     */
    void notifyCouponVisited(final Integer couponID, final Integer retailerShopID, final Response<Void> callback) {
        if (isValidId(retailerShopID, callback)) {
            executeAsyncRequest(notifyCouponVisitedProcessor(couponID, retailerShopID, callback), "notifyCouponVisited");
        }
    }

    /**
     * Factory that asks the service to hide one receipt. It sends only rid and produces no result
     * value.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, Void> setReceiptInvisibleProcessor(final Integer rid, final Response<Void> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, Void>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                final ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                final SoapElement request = new SoapElement("http://loyalty.server.dratarel.com/", "setReceiptInvisible");
                envelope.setOutputSoapObject(request);
                SoapProperty prop = new SoapProperty();
                prop.namespace = "";
                prop.name = "rid";
                prop.type = SoapProperty.INTEGER_CLASS;
                prop.setValue(rid);
                request.addProperty(prop);

                envelope.bodyOut = request;
                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                // A null result is returned with no inspection of the response.
                return null;
            }

            @Override
            public Response<Void> getCallback() {
                return callback;
            }
        };
    }

    /**
     * No id check, so a null rid still queues a request.
     */
    void setReceiptInvisible(final Integer rid, Response<Void> callback) {
        executeAsyncRequest(setReceiptInvisibleProcessor(rid, callback), "setReceiptInvisible");
    }

    /**
     * Factory for a gift certificate lookup tied to a known shop. Like getCouponProcessor, it
     * dereferences currentShop directly and sends the card id under the short name clcid.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, GiftCertificate> getGiftCertificateProcessor(final Integer loyaltyCardID, final RetailerShop currentShop, final Integer giftCertificateID, final RetailerShopIds retailerShopIDs, final Response<GiftCertificate> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, GiftCertificate>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                final ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                envelope.addMapping("", "retailerShopIds", RetailerShopIds.class);
                final SoapElement request = new SoapElement("http://loyalty.server.dratarel.com/", "getGiftCertificate");
                envelope.setOutputSoapObject(request);

                SoapProperty prop3 = new SoapProperty();
                prop3.namespace = "";
                prop3.name = "countryAlpha2";
                prop3.type = SoapProperty.STRING_CLASS;
                // currentShop must be non-null here. getGiftCertificate checks it with isValidShop
                // before the processor is built.
                prop3.setValue(currentShop.getCountryAlpha2() == null ? SoapValue.NullSkip : currentShop.getCountryAlpha2());
                request.addProperty(prop3);

                SoapProperty prop1 = new SoapProperty();
                prop1.namespace = "";
                // This lookup uses clcid, while the public or QR-code gift certificate call uses
                // loyaltyCardId for the same value.
                prop1.name = "clcid";
                prop1.type = SoapProperty.INTEGER_CLASS;
                prop1.setValue(loyaltyCardID);
                request.addProperty(prop1);

                SoapProperty prop = new SoapProperty();
                prop.namespace = "";
                prop.name = "giftCertificateId";
                prop.type = SoapProperty.INTEGER_CLASS;
                prop.setValue(giftCertificateID);
                request.addProperty(prop);

                SoapProperty prop2 = new SoapProperty();
                prop2.namespace = "";
                prop2.name = "currentShopId";
                prop2.type = SoapProperty.INTEGER_CLASS;
                prop2.setValue(currentShop.getId());
                request.addProperty(prop2);

                SoapProperty prop4 = new SoapProperty();
                prop4.namespace = "";
                prop4.name = "retailerShopIds";
                prop4.type = SoapProperty.VECTOR_CLASS;
                prop4.setValue(retailerShopIDs == null ? SoapValue.NullSkip : retailerShopIDs);
                request.addProperty(prop4);

                envelope.bodyOut = request;
                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                // Maps the key giftCertificate into GiftCertificate, the same key used by the
                // public or QR-code and creation-token variants.
                return getResult(GiftCertificate.class, result, "giftCertificate", envelope);
            }

            @Override
            public Response<GiftCertificate> getCallback() {
                return callback;
            }
        };
    }

    /**
     * Only the shop is validated. The card id and gift certificate id may be null when sent.
     */
    void getGiftCertificate(final Integer loyaltyCardID, final RetailerShop currentShop, final Integer giftCertificateID, final RetailerShopIds retailerShopIDs, final Response<GiftCertificate> callback) {
        if (isValidShop(currentShop, callback)) {
            executeAsyncRequest(getGiftCertificateProcessor(loyaltyCardID, currentShop, giftCertificateID, retailerShopIDs, callback), "getGiftCertificate");
        }
    }

    /**
     * Factory that toggles activation for a number of instances of one loyalty coupon. It wraps
     * the coupon id and count in a single-entry request list and adds the device's country and
     * language as a MobileContext.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, Object> makeLoyaltyCouponInstancesActiveProcessor(final Boolean active, final Integer loyaltyCouponId, final Integer instancesCount, final Response<Object> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, Object>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                final ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                // Two mappings are registered, one for the mobile context and one for the
                // activation list, each under the same name as its property below.
                envelope.addMapping("", "mobileContext", MobileContext.class);
                envelope.addMapping("", "loyaltyCouponInstanceActivationRequests", CouponActivationRequests.class);
                final SoapElement request = new SoapElement("http://loyalty.server.dratarel.com/", "makeLoyaltyCouponInstancesActive");
                envelope.setOutputSoapObject(request);

                // The context is rebuilt on every envelope build from DeviceInfo, so it reflects
                // the device's country and language at that moment rather than when the processor
                // was created.
                MobileContext mc = new MobileContext();
                mc.setCountryAlpha2(DeviceInfo.getCountryAlpha2(context));
                mc.setLanguageAlpha2(DeviceInfo.getLanguageAlpha2(context));
                // The list always holds exactly one request built from the method's arguments.
                // Neither the id nor the count is checked for null.
                CouponActivationRequests cars = new CouponActivationRequests();
                CouponActivationRequest car = new CouponActivationRequest();
                car.setLoyaltyCouponId(loyaltyCouponId);
                car.setInstancesCount(instancesCount);
                cars.add(car);
                SoapProperty prop = new SoapProperty();
                prop.namespace = "";
                prop.name = "mobileContext";
                // The property type is the MobileContext class itself rather than one of the
                // SoapProperty type constants, which pairs with the mobileContext mapping above.
                prop.type = MobileContext.class;
                prop.setValue(mc);
                request.addProperty(prop);

                SoapProperty prop2 = new SoapProperty();
                prop2.namespace = "";
                prop2.name = "loyaltyCouponInstanceActivationRequests";
                prop2.type = SoapProperty.VECTOR_CLASS;
                prop2.setValue(cars);
                request.addProperty(prop2);

                SoapProperty prop3 = new SoapProperty();
                prop3.namespace = "";
                prop3.name = "active";
                prop3.type = SoapProperty.BOOLEAN_CLASS;
                // The Boolean is sent as given. Passing null is not substituted with NullSkip.
                prop3.setValue(active);
                request.addProperty(prop3);

                // Unlike the earlier builders, there is no bodyOut assignment; the request is
                // attached only through setOutputSoapObject.
                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                // Returns a placeholder object for the Response<Object> callback; the response
                // content is not read.
                return new Object();
            }

            @Override
            public Response<Object> getCallback() {
                return callback;
            }
        };
    }

    /**
     * No validation: the activation flag, coupon id and count are forwarded unchanged.
     */
    void makeLoyaltyCouponInstancesActive(final Boolean active, final Integer loyaltyCouponId, final Integer instancesCount, final Response<Object> callback) {
        executeAsyncRequest(makeLoyaltyCouponInstancesActiveProcessor(active, loyaltyCouponId, instancesCount, callback), "makeLoyaltyCouponInstancesActive");
    }

    /**
     * Gift certificate counterpart of the coupon activation. It builds a single
     * VoucherActivationRequest and calls the voucher operation, so gift certificate ids travel as
     * loyalty voucher ids.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, Object> makeLoyaltyGiftCertificateInstancesActiveProcessor(final Boolean active, final Integer loyaltyGiftCertificateId, final Integer instancesCount, final Response<Object> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, Object>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                final ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                envelope.addMapping("", "mobileContext", MobileContext.class);
                // The mapping name loyaltyVoucherInstanceActivationRequests has to equal the
                // property name of the vector below.
                envelope.addMapping("", "loyaltyVoucherInstanceActivationRequests", VoucherActivationRequests.class);
                final SoapElement request = new SoapElement("http://loyalty.server.dratarel.com/", "makeLoyaltyVoucherInstancesActive");
                envelope.setOutputSoapObject(request);

                MobileContext mc = new MobileContext();
                mc.setCountryAlpha2(DeviceInfo.getCountryAlpha2(context));
                mc.setLanguageAlpha2(DeviceInfo.getLanguageAlpha2(context));
                VoucherActivationRequests vars = new VoucherActivationRequests();
                VoucherActivationRequest var = new VoucherActivationRequest();
                // The gift certificate id is stored as the voucher id of the only request in the
                // list.
                var.setLoyaltyVoucherId(loyaltyGiftCertificateId);
                var.setInstancesCount(instancesCount);
                vars.add(var);
                SoapProperty prop = new SoapProperty();
                prop.namespace = "";
                prop.name = "mobileContext";
                prop.type = MobileContext.class;
                prop.setValue(mc);
                request.addProperty(prop);

                SoapProperty prop2 = new SoapProperty();
                prop2.namespace = "";
                prop2.name = "loyaltyVoucherInstanceActivationRequests";
                prop2.type = SoapProperty.VECTOR_CLASS;
                prop2.setValue(vars);
                request.addProperty(prop2);

                SoapProperty prop3 = new SoapProperty();
                prop3.namespace = "";
                prop3.name = "active";
                prop3.type = SoapProperty.BOOLEAN_CLASS;
                prop3.setValue(active);
                request.addProperty(prop3);

                // As with coupon activation, the envelope is returned without a bodyOut
                // assignment.
                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                return new Object();
            }

            @Override
            public Response<Object> getCallback() {
                return callback;
            }
        };
    }

    void makeLoyaltyGiftCertificateInstancesActive(final Boolean active, final Integer loyaltyGiftCertificateID, final Integer instancesCount, final Response<Object> callback) {
        // The executeAsyncRequest name is makeLoyaltyVoucherInstancesActive, the same as the
        // element built in the processor, even though the method speaks of gift certificates.
        executeAsyncRequest(makeLoyaltyGiftCertificateInstancesActiveProcessor(active, loyaltyGiftCertificateID, instancesCount, callback), "makeLoyaltyVoucherInstancesActive");
    }

    /**
     * Factory that exchanges a number of points on one card for a voucher. It sends the mobile
     * context, the card id and the point count, and maps the exchangedLoyaltyVoucherResponse
     * element into SingleExchangedLoyaltyVoucher.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, SingleExchangedLoyaltyVoucher> exchangeLoyaltyPointsForLoyaltyVoucherProcessor(final Integer loyaltyCardId, final Integer pointsCount, final Response<SingleExchangedLoyaltyVoucher> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, SingleExchangedLoyaltyVoucher>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                final ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                envelope.addMapping("", "mobileContext", MobileContext.class);
                final SoapElement request = new SoapElement("http://loyalty.server.dratarel.com/", "exchangeLoyaltyPointsForLoyaltyVoucher");
                envelope.setOutputSoapObject(request);
                // The country and language are read from the device at build time, as in the other
                // MobileContext calls.
                MobileContext mc = new MobileContext();
                mc.setCountryAlpha2(DeviceInfo.getCountryAlpha2(context));
                mc.setLanguageAlpha2(DeviceInfo.getLanguageAlpha2(context));
                SoapProperty prop = new SoapProperty();
                prop.namespace = "";
                prop.name = "mobileContext";
                prop.type = MobileContext.class;
                prop.setValue(mc);
                request.addProperty(prop);

                SoapProperty prop2 = new SoapProperty();
                prop2.namespace = "";
                prop2.name = "loyaltyCardId";
                prop2.type = SoapProperty.INTEGER_CLASS;
                prop2.setValue(loyaltyCardId);
                request.addProperty(prop2);

                SoapProperty prop3 = new SoapProperty();
                prop3.namespace = "";
                prop3.name = "pointsCount";
                prop3.type = SoapProperty.INTEGER_CLASS;
                // The point count is sent as given, with no range or null check.
                prop3.setValue(pointsCount);
                request.addProperty(prop3);

                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                // The result key exchangedLoyaltyVoucherResponse names the whole response element,
                // not a child such as giftCertificate.
                return getResult(SingleExchangedLoyaltyVoucher.class, result, "exchangedLoyaltyVoucherResponse", envelope);
            }

            @Override
            public Response<SingleExchangedLoyaltyVoucher> getCallback() {
                return callback;
            }
        };
    }

    /**
     * The method speaks of gift certificates while the request goes to
     * exchangeLoyaltyPointsForLoyaltyVoucher. Nothing is validated before queuing.
     */
    void exchangePointsForGiftCertificate(final Integer loyaltyCardId, final Integer pointsCount, final Response<SingleExchangedLoyaltyVoucher> callback) {
        executeAsyncRequest(exchangeLoyaltyPointsForLoyaltyVoucherProcessor(loyaltyCardId, pointsCount, callback), "exchangeLoyaltyPointsForLoyaltyVoucher");
    }

    /**
     * Factory for a card's point transaction history. It adds the mobile context and optional
     * paging values, and maps the key transactions into Transactions.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, Transactions> exchangeGetPointTransactionsProcessor(final Integer customerLoyaltyCardId, final Integer limit, final Integer offset, final Response<Transactions> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, Transactions>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                final ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                envelope.addMapping("", "mobileContext", MobileContext.class);
                final SoapElement request = new SoapElement("http://loyalty.server.dratarel.com/", "getPointTransactions");
                envelope.setOutputSoapObject(request);
                MobileContext mc = new MobileContext();
                mc.setCountryAlpha2(DeviceInfo.getCountryAlpha2(context));
                mc.setLanguageAlpha2(DeviceInfo.getLanguageAlpha2(context));
                SoapProperty prop = new SoapProperty();
                prop.namespace = "";
                prop.name = "mobileContext";
                prop.type = MobileContext.class;
                prop.setValue(mc);
                request.addProperty(prop);

                SoapProperty prop2 = new SoapProperty();
                prop2.namespace = "";
                prop2.name = "customerLoyaltyCardId";
                prop2.type = SoapProperty.INTEGER_CLASS;
                prop2.setValue(customerLoyaltyCardId);
                request.addProperty(prop2);

                SoapProperty prop3 = new SoapProperty();
                prop3.namespace = "";
                prop3.name = "limit";
                prop3.type = SoapProperty.INTEGER_CLASS;
                // Unlike the coupon and gift certificate lists, there is no default of 25 here.
                // Null and -1 both send NullSkip, so the page size is left to the service.
                prop3.setValue(limit == null || limit == -1 ? SoapValue.NullSkip : limit);
                request.addProperty(prop3);

                SoapProperty prop4 = new SoapProperty();
                prop4.namespace = "";
                prop4.name = "offset";
                prop4.type = SoapProperty.INTEGER_CLASS;
                // Offset follows the same rule: null or -1 sends NullSkip. For example, offset 0
                // is sent as 0 and offset -1 is not sent as a number.
                prop4.setValue(offset == null || offset == -1 ? SoapValue.NullSkip : offset);
                request.addProperty(prop4);

                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                // Maps the transactions key into the Transactions result type.
                return getResult(Transactions.class, result, "transactions", envelope);
            }

            @Override
            public Response<Transactions> getCallback() {
                return callback;
            }
        };
    }

    /**
     * The card id must pass isValidId. Limit and offset are not checked, because the processor
     * handles null and -1 itself.
     */
    void getPointTransactions(final Integer customerLoyaltyCardId, final Integer limit, final Integer offset, final Response<Transactions> callback) {
        if (isValidId(customerLoyaltyCardId, callback)) {
            executeAsyncRequest(exchangeGetPointTransactionsProcessor(customerLoyaltyCardId, limit, offset, callback), "getPointTransactions");
        }
    }

    /**
     * Factory that turns a creation token into a coupon instance for a card at the current shop.
     * It sends the mobile context, the token, the card id, the shop id and optional shop ids, and
     * returns the resulting Coupon.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, Coupon> activateCouponInstanceFromCreationTokenProcessor(final String creationToken, final Integer customerLoyaltyCardID, final RetailerShop currentShop, final RetailerShopIds retailerShopIDs, final Response<Coupon> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, Coupon>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                final ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                envelope.addMapping("", "mobileContext", MobileContext.class);
                final SoapElement request = new SoapElement("http://loyalty.server.dratarel.com/", "activateCouponInstanceFromCreationToken");
                envelope.setOutputSoapObject(request);

                MobileContext mc = new MobileContext();
                mc.setCountryAlpha2(DeviceInfo.getCountryAlpha2(context));
                mc.setLanguageAlpha2(DeviceInfo.getLanguageAlpha2(context));
                SoapProperty prop = new SoapProperty();
                prop.namespace = "";
                prop.name = "mobileContext";
                prop.type = MobileContext.class;
                prop.setValue(mc);
                request.addProperty(prop);

                SoapProperty prop1 = new SoapProperty();
                prop1.namespace = "";
                prop1.name = "creationToken";
                prop1.type = SoapProperty.STRING_CLASS;
                // The token is sent unchanged. It is not validated, and a null token is not
                // replaced with NullSkip.
                prop1.setValue(creationToken);
                request.addProperty(prop1);

                SoapProperty prop2 = new SoapProperty();
                prop2.namespace = "";
                prop2.name = "loyaltyCardId";
                prop2.type = SoapProperty.INTEGER_CLASS;
                prop2.setValue(customerLoyaltyCardID);
                request.addProperty(prop2);

                SoapProperty prop3 = new SoapProperty();
                prop3.namespace = "";
                prop3.name = "retailerShopId";
                prop3.type = SoapProperty.INTEGER_CLASS;
                // The current shop's id goes out as retailerShopId, not currentShopId as in the
                // lookups. currentShop must be non-null, which the public method checks first.
                prop3.setValue(currentShop.getId());
                request.addProperty(prop3);

                SoapProperty prop4 = new SoapProperty();
                prop4.namespace = "";
                prop4.name = "retailerShopIds";
                prop4.type = SoapProperty.VECTOR_CLASS;
                // A null id list becomes NullSkip, matching the lookups rather than
                // getGiftCertificatesProcessor.
                prop4.setValue(retailerShopIDs == null ? SoapValue.NullSkip : retailerShopIDs);
                request.addProperty(prop4);

                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                // The activated instance comes back under the key coupon and is mapped into
                // Coupon.
                return getResult(Coupon.class, result, "coupon", envelope);
            }

            @Override
            public Response<Coupon> getCallback() {
                return callback;
            }
        };
    }

    /**
     * The shop and the card id must both pass their checks, in that order. The creation token
     * itself is not checked before queuing.
     */
    void activateCouponInstanceFromCreationToken(String creationToken, final Integer customerLoyaltyCardID, final RetailerShop currentShop, final RetailerShopIds retailerShopIDs, Response<Coupon> callback) {
        if (isValidShop(currentShop, callback) && isValidId(customerLoyaltyCardID, callback)) {
            executeAsyncRequest(activateCouponInstanceFromCreationTokenProcessor(creationToken, customerLoyaltyCardID, currentShop, retailerShopIDs, callback), "activateCouponInstanceFromCreationToken");
        }
    }


    /**
     * Voucher counterpart of the coupon token activation. It sends the same five properties to
     * activateVoucherInstanceFromCreationToken and maps the key giftCertificate into
     * GiftCertificate.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, GiftCertificate> activateVoucherInstanceFromCreationTokenProcessor(final String creationToken, final Integer customerLoyaltyCardID, final RetailerShop currentShop, final RetailerShopIds retailerShopIDs, final Response<GiftCertificate> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, GiftCertificate>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                final ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                envelope.addMapping("", "mobileContext", MobileContext.class);
                final SoapElement request = new SoapElement("http://loyalty.server.dratarel.com/", "activateVoucherInstanceFromCreationToken");
                envelope.setOutputSoapObject(request);

                MobileContext mc = new MobileContext();
                mc.setCountryAlpha2(DeviceInfo.getCountryAlpha2(context));
                mc.setLanguageAlpha2(DeviceInfo.getLanguageAlpha2(context));
                SoapProperty prop = new SoapProperty();
                prop.namespace = "";
                prop.name = "mobileContext";
                prop.type = MobileContext.class;
                prop.setValue(mc);
                request.addProperty(prop);

                SoapProperty prop1 = new SoapProperty();
                prop1.namespace = "";
                prop1.name = "creationToken";
                prop1.type = SoapProperty.STRING_CLASS;
                prop1.setValue(creationToken);
                request.addProperty(prop1);

                SoapProperty prop2 = new SoapProperty();
                prop2.namespace = "";
                prop2.name = "loyaltyCardId";
                prop2.type = SoapProperty.INTEGER_CLASS;
                prop2.setValue(customerLoyaltyCardID);
                request.addProperty(prop2);

                SoapProperty prop3 = new SoapProperty();
                prop3.namespace = "";
                prop3.name = "retailerShopId";
                prop3.type = SoapProperty.INTEGER_CLASS;
                // As in the coupon variant, the shop id is sent as retailerShopId and currentShop
                // is dereferenced directly.
                prop3.setValue(currentShop.getId());
                request.addProperty(prop3);

                SoapProperty prop4 = new SoapProperty();
                prop4.namespace = "";
                prop4.name = "retailerShopIds";
                prop4.type = SoapProperty.VECTOR_CLASS;
                prop4.setValue(retailerShopIDs == null ? SoapValue.NullSkip : retailerShopIDs);
                request.addProperty(prop4);

                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                // Uses the same giftCertificate key as the gift certificate lookups, so all of
                // them share one mapping path in getResult.
                return getResult(GiftCertificate.class, result, "giftCertificate", envelope);
            }

            @Override
            public Response<GiftCertificate> getCallback() {
                return callback;
            }
        };
    }

    /**
     * This is the only entry point declared public. It applies the same shop-then-card-id gating
     * as the coupon token activation before queuing.
     */
    public void activateVoucherInstanceFromCreationToken(String creationToken, final Integer customerLoyaltyCardID, final RetailerShop currentShop, final RetailerShopIds retailerShopIDs, Response<GiftCertificate> callback) {
        if (isValidShop(currentShop, callback) && isValidId(customerLoyaltyCardID, callback)) {
            executeAsyncRequest(activateVoucherInstanceFromCreationTokenProcessor(creationToken, customerLoyaltyCardID, currentShop, retailerShopIDs, callback), "activateVoucherInstanceFromCreationToken");
        }
    }
}
