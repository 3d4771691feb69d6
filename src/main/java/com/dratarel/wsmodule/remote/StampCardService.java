/*
 * Builds and sends three SOAP requests to a stamp card web service: activating or deactivating
 * cards, listing cards for given shops, and reporting card views at a shop. Each public or package
 * method builds a RequestProcessor through a private factory and hands it to the inherited
 * executeAsyncRequest together with the operation name. getSoapEnvelope builds the request from
 * the arguments the factory captured, processResult turns the reply into a result value, and
 * getCallback returns the caller's Response. Every request starts with a MobileContext carrying
 * the device's country and language codes.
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
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;
import com.dratarel.wsmodule.models.retailerservice.RetailerShops;
import com.dratarel.wsmodule.models.stampcardservice.CurrentRetailerShopsSet;
import com.dratarel.wsmodule.models.stampcardservice.FavouriteRetailerShopsSet;
import com.dratarel.wsmodule.models.stampcardservice.StampCard;
import com.dratarel.wsmodule.models.stampcardservice.StampCardIds;
import com.dratarel.wsmodule.models.stampcardservice.StampCardList;
import com.dratarel.wsmodule.models.stampcardservice.StampCardResponse;
import com.dratarel.wsmodule.models.stampcardservice.StampCardVisit;
import com.dratarel.wsmodule.models.stampcardservice.StampCardVisits;

/**
 * Service for processing stamp cards with the Soap web services.
 *
 */
class StampCardService extends ServiceManager {

    /**
     * Registers with the base class under ServicesConstant.STAMP_CARD_SERVICE; createEnvelope,
     * getResult and executeAsyncRequest used below all come from that base.
     */
    StampCardService(Context context) {
        super(context, ServicesConstant.STAMP_CARD_SERVICE);
    }

    /**
     * The arguments are only captured here; the envelope is built later, when getSoapEnvelope is
     * called, so stampCards is read at that moment rather than when the factory runs.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, Void> makeStampCardActiveProcessor(
            final Boolean active,
            final StampCardList stampCards,
            final Response<Void> response) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, Void>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                // Registers MobileContext and StampCardIds under the same element names used for
                // the request parameters built below.
                envelope.addMapping("", "mobileContext", MobileContext.class);
                envelope.addMapping("", "stampCardIds", StampCardIds.class);

                n soapRequest = new n(
                        "http://stampcard.mobile.server.example/",
                        "makeStampCardActive");
                envelope.setOutputSoapObject(soapRequest);

                // The context is rebuilt from DeviceInfo on every getSoapEnvelope call, so it
                // reflects the device's country and language when the envelope is built, not when
                // the processor was created.
                MobileContext mobileContext = new MobileContext();
                mobileContext.setCountryAlpha2(DeviceInfo.getCountryAlpha2(context));
                mobileContext.setLanguageAlpha2(DeviceInfo.getLanguageAlpha2(context));

                // Only card ids are sent, in list order, so every card in the list must be
                // non-null; an empty list yields an empty id list.
                StampCardIds stampCardIds = new StampCardIds();
                for (StampCard stampCard : stampCards) {
                    stampCardIds.add(stampCard.getId());
                }

                // Parameters are appended in a fixed order: mobileContext, then stampCardIds, then
                // active.
                m mcSoapObject = new m();
                mcSoapObject.b = "";
                mcSoapObject.a = "mobileContext";
                mcSoapObject.e = MobileContext.class;
                mcSoapObject.b(mobileContext);
                soapRequest.a(mcSoapObject);

                m stampCardIdsSoapObject = new m();
                stampCardIdsSoapObject.b = "";
                stampCardIdsSoapObject.a = "stampCardIds";
                stampCardIdsSoapObject.e = m.VECTOR_CLASS;
                stampCardIdsSoapObject.b(stampCardIds);
                soapRequest.a(stampCardIdsSoapObject);

                m activeSoapObject = new m();
                activeSoapObject.b = "";
                activeSoapObject.a = "active";
                activeSoapObject.e = m.BOOLEAN_CLASS;
                // One flag is sent for the whole id list, so a single call cannot activate some
                // cards and deactivate others.
                activeSoapObject.b(active);
                soapRequest.a(activeSoapObject);

                envelope.bodyOut = soapRequest;
                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object xmlResponse) {
                // The reply body is ignored and a fresh Object is returned for any reply.
                return new Object();
            }

            @Override
            public Response<Void> getCallback() {
                return response;
            }
        };
    }

    public void makeStampCardActive(
            final Boolean active,
            final StampCardList stampCards,
            final Response<Void> response) {
        // The second argument is the operation name and matches the one given to the envelope
        // above.
        executeAsyncRequest(makeStampCardActiveProcessor(active, stampCards, response),
                "makeStampCardActive");
    }

    /**
     * Both shop lists are iterated when the envelope is built, so both must be non-null; offset
     * and limit may be null.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, StampCardList> getAllStampCardsProcessor(
            final RetailerShops currentRetailerShops,
            final Integer offset,
            final Integer limit,
            final RetailerShops favouriteRetailerShops,
            final Response<StampCardList> response) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, StampCardList>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                envelope.addMapping("", "mobileContext", MobileContext.class);
                envelope.addMapping("", "currentRetailerShopIds", CurrentRetailerShopsSet.class);
                envelope.addMapping("", "favouriteRetailerShopIds", FavouriteRetailerShopsSet.class);

                n soapRequest = new n(
                        "http://stampcard.mobile.server.example/",
                        "getAllStampCards");
                envelope.setOutputSoapObject(soapRequest);

                MobileContext mobileContext = new MobileContext();
                mobileContext.setCountryAlpha2(DeviceInfo.getCountryAlpha2(context));
                mobileContext.setLanguageAlpha2(DeviceInfo.getLanguageAlpha2(context));

                // Shops are reduced to their ids, one per shop in iteration order; for example two
                // current shops give a set built from two ids.
                CurrentRetailerShopsSet currentRetailerShopIds = new CurrentRetailerShopsSet();
                for (RetailerShop retailerShop : currentRetailerShops) {
                    currentRetailerShopIds.add(retailerShop.getId());
                }

                FavouriteRetailerShopsSet favouriteRetailerShopIds = new FavouriteRetailerShopsSet();
                for (RetailerShop retailerShop : favouriteRetailerShops) {
                    favouriteRetailerShopIds.add(retailerShop.getId());
                }

                m mcSoapObject = new m();
                mcSoapObject.b = "";
                mcSoapObject.a = "mobileContext";
                mcSoapObject.e = MobileContext.class;
                mcSoapObject.b(mobileContext);
                soapRequest.a(mcSoapObject);

                m crsiSoapObject = new m();
                crsiSoapObject.b = "";
                crsiSoapObject.a = "currentRetailerShopIds";
                crsiSoapObject.e = m.VECTOR_CLASS;
                crsiSoapObject.b(currentRetailerShopIds);
                soapRequest.a(crsiSoapObject);

                m frsiSoapObject = new m();
                frsiSoapObject.b = "";
                frsiSoapObject.a = "favouriteRetailerShopIds";
                frsiSoapObject.e = m.VECTOR_CLASS;
                frsiSoapObject.b(favouriteRetailerShopIds != null ? favouriteRetailerShopIds : o.NullSkip);
                soapRequest.a(frsiSoapObject);

                // Paging parameters are appended limit first, then offset, which is the reverse of
                // the method's argument order.
                m limitSoapObject = new m();
                limitSoapObject.b = "";
                limitSoapObject.a = "limit";
                limitSoapObject.e = m.INTEGER_CLASS;
                // When limit is null, o.NullSkip is passed in its place; offset below is handled
                // the same way.
                limitSoapObject.b(limit != null ? limit : o.NullSkip);
                soapRequest.a(limitSoapObject);

                m offsetSoapObject = new m();
                offsetSoapObject.b = "";
                offsetSoapObject.a = "offset";
                offsetSoapObject.e = m.INTEGER_CLASS;
                offsetSoapObject.b(offset != null ? offset : o.NullSkip);
                soapRequest.a(offsetSoapObject);

                envelope.bodyOut = soapRequest;
                return envelope;
            }

            @Override
            public StampCardList processResult(ExtendedSoapSerializationEnvelope envelope, Object xmlResponse) {
                // getResult reads the "stampCardResponse" element of the reply as a
                // StampCardResponse.
                StampCardResponse dataObject = (StampCardResponse) getResult(StampCardResponse.class,
                        xmlResponse, "stampCardResponse", envelope);
                // Three outcomes: a null result from getResult gives null, a response without
                // cards gives an empty StampCardList, and otherwise the server's list is returned
                // as is. For example, a response whose card list is null yields a list of size 0
                // rather than null, so callers can tell an empty result from a missing one.
                if (dataObject != null) {
                    if (dataObject.getStampCards() == null) {
                        return new StampCardList();
                    } else {
                        return dataObject.getStampCards();
                    }
                }
                return null;
            }

            @Override
            public Response<StampCardList> getCallback() {
                return response;
            }
        };
    }

    void getAllStampCards(
            final RetailerShop currentRetailerShop,
            final Integer offset,
            final Integer limit,
            final RetailerShops favouriteRetailerShops,
            final Response<StampCardList> response) {
        // Wraps the single shop in a one-element RetailerShops so both overloads share one
        // processor; the request then carries exactly one current shop id.
        RetailerShops currentRetailerShops = new RetailerShops();
        currentRetailerShops.add(currentRetailerShop);
        executeAsyncRequest(getAllStampCardsProcessor(
                        currentRetailerShops, offset, limit, favouriteRetailerShops, response),
                "getAllStampCards");
    }

    void getAllStampCards(
            final RetailerShops currentRetailerShops,
            final Integer offset,
            final Integer limit,
            final RetailerShops favouriteRetailerShops,
            final Response<StampCardList> response) {
        // The caller's list is passed through unchanged; an empty list sends an empty current shop
        // id set.
        executeAsyncRequest(getAllStampCardsProcessor(
                        currentRetailerShops, offset, limit, favouriteRetailerShops, response),
                "getAllStampCards");
    }

    /**
     * retailerShop and visitedStampCards are captured and only read when getSoapEnvelope builds
     * the envelope.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, Void> notifyStampCardsVisitedProcessor(
            final RetailerShop retailerShop,
            final StampCardList visitedStampCards,
            final Response<Void> response) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, Void>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                envelope.addMapping("", "mobileContext", MobileContext.class);
                envelope.addMapping("", "stampCardIds", StampCardIds.class);

                n soapRequest = new n(
                        "http://stampcard.mobile.server.example/",
                        "notifyStampCardsVisited");
                envelope.setOutputSoapObject(soapRequest);

                MobileContext mobileContext = new MobileContext();
                mobileContext.setCountryAlpha2(DeviceInfo.getCountryAlpha2(context));
                mobileContext.setLanguageAlpha2(DeviceInfo.getLanguageAlpha2(context));

                StampCardVisits stampCardVisits = new StampCardVisits();
                // retailerShop is read only inside the loop. With an empty list it may be null,
                // and an empty visit list is sent. With at least one card it must be non-null.
                for (int i = 0; i < visitedStampCards.size(); i++) {
                    // Each card becomes one StampCardVisit pairing its id with the same shop id;
                    // three cards give three visits, all naming retailerShop's id.
                    StampCardVisit visit = new StampCardVisit();
                    visit.setStampCardId(visitedStampCards.get(i).getId());
                    visit.setRetailerShopId(retailerShop.getId());
                    stampCardVisits.add(visit);
                }

                m mcSoapObject = new m();
                mcSoapObject.b = "";
                mcSoapObject.a = "mobileContext";
                mcSoapObject.e = MobileContext.class;
                mcSoapObject.b(mobileContext);
                soapRequest.a(mcSoapObject);

                // Only mobileContext and the visit list are sent; the shop id travels inside each
                // visit rather than as a separate parameter.
                m stampCardVisitsSoapObject = new m();
                stampCardVisitsSoapObject.b = "";
                stampCardVisitsSoapObject.a = "stampCardVisits";
                stampCardVisitsSoapObject.e = m.VECTOR_CLASS;
                stampCardVisitsSoapObject.b(stampCardVisits);
                soapRequest.a(stampCardVisitsSoapObject);

                envelope.bodyOut = soapRequest;
                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object xmlResponse) {
                // As with makeStampCardActive, the reply body is ignored and a fresh Object is
                // returned for any reply.
                return new Object();
            }

            @Override
            public Response<Void> getCallback() {
                return response;
            }
        };
    }

    public void notifyStampCardsVisited(
            final RetailerShop retailerShop,
            final StampCardList visitedStampCards,
            final Response<Void> response) {
        // The operation name passed here matches the one given to the envelope in
        // notifyStampCardsVisitedProcessor.
        executeAsyncRequest(notifyStampCardsVisitedProcessor(retailerShop, visitedStampCards, response),
                "notifyStampCardsVisited");
    }
}
