/*
 * Drives CommonService against StandInServer: enableNews must mark the newest registration with
 * newsEnabled, lookups by EAN return an exact match or a list with similar matches from the
 * server's data, and submitting product information yields LOCKED, ERROR or SUCCESSFUL depending
 * on the code. The steps run in one test because the last lookup only succeeds after the
 * submission before it has been stored.
 */
package com.dratarel.wsmodule.remote;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dratarel.wsmodule.core.ServiceResult;
import com.dratarel.wsmodule.models.commonservice.ProductInfo;
import com.dratarel.wsmodule.models.commonservice.ProductInfoResponse;
import com.dratarel.wsmodule.models.commonservice.ProductPrecision;
import com.dratarel.wsmodule.models.commonservice.ProductSource;
import com.dratarel.wsmodule.models.commonservice.ProductStatus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import standin.StandInRule;

/** The common service's calls that no screen makes: the news switch and products by EAN. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonServiceExtrasTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void newsSwitchAndProductsByEan() {
        CommonService common = new CommonService(standIn.context);
        assertEquals(200, standIn.<Void>await(r -> common.enableNews(true, r)).getHttpStatus());
        List<Map<String, String>> registrations = standIn.server.store().table("registrations").findAll();
        // The last row is read because the table may hold seeded registrations ahead of the one
        // these calls use.
        assertEquals("true", registrations.get(registrations.size() - 1).get("newsEnabled"));

        ProductInfoResponse exact = standIn.<ProductInfoResponse>await(r -> common.getProductByEANCode("DE", "4012345000016", r)).getResult();
        assertEquals("Ladekabel USB-C", exact.name);
        assertEquals(ProductPrecision.EXACT, exact.precision);
        // getProductInformation returns a wrapper with a product list; here the second of its two
        // entries is marked SIMILAR.
        ProductInfo similar = standIn.<ProductInfo>await(r -> common.getProductInformation("4012345000092", r)).getResult();
        assertEquals(2, similar.getProducts().size());
        assertEquals(ProductPrecision.SIMILAR, similar.getProducts().get(1).getProductPrecision());

        // The code that matched exactly above comes back LOCKED, the code ending in 099 gives
        // ERROR, and only the code ending in 011 is accepted.
        assertEquals(ProductStatus.LOCKED, standIn.<ProductStatus>await(r -> common.submitProductInformation("4012345000016", "Kabel", r)).getResult());
        assertEquals(ProductStatus.ERROR, standIn.<ProductStatus>await(r -> common.submitProductInformation("4012345000099", "Kabel", r)).getResult());
        ServiceResult<ProductStatus> named = standIn.await(r -> common.submitProductInformation("4260000000011", "Hülle", r));
        assertEquals(ProductStatus.SUCCESSFUL, named.getResult());
        // Looking up the code just submitted shows the submission was stored: it returns the
        // submitted name with source USER, and the ü also checks that the text survives the round
        // trip.
        ProductInfoResponse mine = standIn.<ProductInfoResponse>await(r -> common.getProductByEANCode("DE", "4260000000011", r)).getResult();
        assertEquals("Hülle", mine.name);
        assertEquals(ProductSource.USER, mine.source);
    }
}
