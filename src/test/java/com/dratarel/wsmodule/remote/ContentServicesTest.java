package com.dratarel.wsmodule.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dratarel.wsmodule.R;
import com.dratarel.wsmodule.core.ApplicationInfo;
import com.dratarel.wsmodule.core.DeviceInfo;
import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.core.ServiceResult;
import com.dratarel.wsmodule.models.Capability;
import com.dratarel.wsmodule.models.Coordinate;
import com.dratarel.wsmodule.models.Portal;
import com.dratarel.wsmodule.models.RetailerCountry;
import com.dratarel.wsmodule.models.RetailerShopIds;
import com.dratarel.wsmodule.models.ShopIds;
import com.dratarel.wsmodule.models.campaignservice.CampaignCoupon;
import com.dratarel.wsmodule.models.commonservice.LinkStructure;
import com.dratarel.wsmodule.models.commonservice.QrCodeInformation;
import com.dratarel.wsmodule.models.offerfinderservice.ObjectType;
import com.dratarel.wsmodule.models.paymentservice.OneStepNowId;
import com.dratarel.wsmodule.models.campaignservice.CampaignCoupons;
import com.dratarel.wsmodule.models.mobilereceiptservice.FormattedReceipt;
import com.dratarel.wsmodule.models.mobilereceiptservice.ReceiptsList;
import com.dratarel.wsmodule.models.offerfinderservice.Banners;
import com.dratarel.wsmodule.models.offerfinderservice.OffersList;
import com.dratarel.wsmodule.models.retailerservice.Metatags;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;
import com.dratarel.wsmodule.models.retailerservice.RetailerShops;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import standin.StandInServer;

/**
 * The facades of the home screen, shop finder, receipts and push through the app's layer to the
 * in-process stand-in server and its seed data (shops-data.xml, content-data.xml).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContentServicesTest {

    private Application context;
    private StandInServer server;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        server = StandInServer.start(URI.create(context.getString(R.string.checkver_url_golive)).getPort());
        ApplicationInfo.resetSDK(context);
        new ApplicationInfo.Builder("YOUR_API_KEY", "2.1", Portal.LIVE).init(context);
        new DeviceInfo.Builder("de", "DE").init(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void shopsNearACoordinateComeNearestFirstWithTheirServices() {
        Coordinate here = new Coordinate();
        here.setLatitude(new BigDecimal("50.72285"));
        here.setLongitude(new BigDecimal("7.14224"));
        Metatags advice = new Metatags();
        advice.add("Beratung");

        RetailerShops near = this.<RetailerShops>await(r -> new Shops(context).findRetailerShopsByCoordinate(here, advice, null, 3, null, r)).getResult();

        // the subscribed countries were loaded first; of the shops that advise, the three nearest
        assertEquals(Arrays.asList(101, 102, 103), ids(near));
        assertTrue(near.get(0).getDistance() < near.get(1).getDistance() && near.get(1).getDistance() < near.get(2).getDistance());
        assertEquals(3.2, near.get(0).getDistance(), 0.1);
        List<String> services = new ArrayList<>();
        String closes = null;
        for (Capability capability : near.get(0).getCapabilities()) {
            if (capability.isVisible()) {
                services.add(capability.getName());
            } else if ("Schliessungstag_SA".equals(capability.getName())) {
                closes = capability.getDescription();
            }
        }
        assertEquals(Arrays.asList("Beratung", "Reparatur"), services);
        assertEquals("19:00", closes);
        assertEquals(7.1002, near.get(0).getCoordinate().getLongitude().doubleValue(), 1e-6);

        RetailerShopIds favourites = new RetailerShopIds();
        favourites.add(104);
        favourites.add(102);
        RetailerShops byId = this.<RetailerShops>await(r -> new Shops(context).findRetailerShopsById("DE", 2, favourites, r)).getResult();
        assertEquals(Arrays.asList(104, 102), ids(byId));
        assertNull(byId.get(0).getDistance());

        ShopIds favourite = new ShopIds();
        favourite.add(104);
        assertEquals(200, this.<Void>await(r -> new Statistics(context).shopAddedToFavorites(favourite, r)).getHttpStatus());
        assertEquals("104", server.store().table("favorites").find().get("shopId"));
    }

    @Test
    public void aShopsOffersBannersAndCouponsAreParsedIntoTheModels() {
        RetailerShop cologne = shop(103);
        RetailerCountry country = new RetailerCountry();
        country.setId(1);

        OffersList offers = this.<OffersList>await(r -> new Offers(context).getOffers(cologne, r)).getResult();
        // by offer group position; neither the offer of other shops nor the expired one
        List<Integer> offerIds = new ArrayList<>();
        for (int i = 0; i < offers.size(); i++) {
            offerIds.add(offers.get(i).getId());
        }
        assertEquals(Arrays.asList(201, 202, 203), offerIds);
        assertEquals("Smartphone X 128 GB", offers.get(0).getTitle());
        assertEquals(Integer.valueOf(11), offers.get(0).getOfferGroupId());
        assertEquals(new BigDecimal("1.00"), offers.get(0).getPrice());
        assertEquals("€", offers.get(0).getCurrency().getSymbol());
        assertNotNull(offers.get(0).getValidTill());

        RetailerShopIds shopIds = new RetailerShopIds();
        shopIds.add(103);
        Banners banners = this.<Banners>await(r -> new Offers(context).getBanners(country, shopIds, r)).getResult();
        assertEquals(2, banners.size());
        assertEquals("201", banners.get(0).getContent());

        ServiceResult<CampaignCoupons> coupons = this.<CampaignCoupons>await(r -> new Loyalty(context).getCampaignCoupons(cologne, shopIds, 0, 10, r));
        assertEquals(1, coupons.getResult().size());
        assertEquals("10 € auf Schutzhüllen", coupons.getResult().get(0).getTitle());
        assertEquals("C-501", coupons.getResult().get(0).getSerialNumber());
        assertEquals("C-501", this.<CampaignCoupon>await(r -> new Loyalty(context).getCampaignCoupon(cologne, shopIds, 501, r)).getResult().getSerialNumber());

        // the scanner's code and the products tree
        QrCodeInformation scanned = this.<QrCodeInformation>await(r -> new CustomerInformation(context).getQRCodeInformation(cologne, "TSG-OFFER-201", r)).getResult();
        assertEquals(ObjectType.OFFER, scanned.getObjectType());
        assertEquals("201", scanned.getContent());
        LinkStructure top = this.<LinkStructure>await(r -> new CustomerInformation(context).getLinkStructure(0, shopIds, null, null, country, r)).getResult();
        assertEquals(2, top.getStructures().size());
        assertEquals(1, top.getLinks().size());
        assertEquals(Integer.valueOf(3), top.getCount());
    }

    @Test
    public void receiptsAndPushBelongToTheRegistration() {
        ServiceResult<ReceiptsList> anonymous = this.<ReceiptsList>await(r -> new Receipts(context).getReceipts(0, 25, r));
        assertEquals(500, anonymous.getHttpStatus());

        // the registration now belongs to the seeded user 1 (as after a login)
        List<Map<String, String>> registrations = server.store().table("registrations").findAll();
        Map<String, String> registration = registrations.get(registrations.size() - 1);
        registration.put("userId", "1");

        ReceiptsList receipts = this.<ReceiptsList>await(r -> new Receipts(context).getReceipts(0, 25, r)).getResult();
        assertEquals(2, receipts.size());
        assertEquals(Integer.valueOf(7002), receipts.get(0).getId());
        FormattedReceipt receipt = this.<FormattedReceipt>await(r -> new Receipts(context).getReceipt(7001, r)).getResult();
        assertEquals(3, receipt.getLineItems().size());
        assertEquals(new BigDecimal("524.98"), receipt.getSum());
        assertEquals("Shop Bonn Zentrum", receipt.getShopName());

        this.<Void>await(r -> new Receipts(context).makeReceiptInvisible(7002, r));
        assertEquals(1, this.<ReceiptsList>await(r -> new Receipts(context).getReceipts(0, 25, r)).getResult().size());

        // the code shown at the till lives as long as the server says
        OneStepNowId nowId = this.<OneStepNowId>await(r -> new Payment(context).requestOneStepNowIdByPin(101, null, r)).getResult();
        assertEquals(8, nowId.getNowId().length());
        assertEquals(Long.valueOf(90), nowId.getTtl());
        assertEquals(nowId.getNowId(), server.store().table("nowIds").find("storeId", "101").get("nowId"));

        assertEquals(200, this.<Void>await(r -> new Notification(context).enablePushNotification("token-1", r)).getHttpStatus());
        assertEquals("token-1", registration.get("deviceToken"));
        this.<Void>await(r -> new Notification(context).disablePushNotification(r));
        assertFalse(registration.containsKey("deviceToken"));
    }

    private RetailerShop shop(int id) {
        RetailerShopIds ids = new RetailerShopIds();
        ids.add(id);
        return this.<RetailerShops>await(r -> new Shops(context).findRetailerShopsById("DE", 1, ids, r)).getResult().get(0);
    }

    private static List<Integer> ids(RetailerShops shops) {
        List<Integer> ids = new ArrayList<>();
        for (RetailerShop shop : shops) {
            ids.add(shop.getId());
        }
        return ids;
    }

    /** Runs an asynchronous call and waits for its callback on the main looper. */
    private <T> ServiceResult<T> await(Consumer<Response<T>> call) {
        AtomicReference<ServiceResult<T>> result = new AtomicReference<>();
        call.accept(result::set);
        long end = System.currentTimeMillis() + 20000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertNotNull("no answer", result.get());
        return result.get();
    }
}
