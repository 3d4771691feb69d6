package com.dratarel.wsmodule.remote;

import android.content.Context;

import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.models.RetailerCountry;
import com.dratarel.wsmodule.models.RetailerShopIds;
import com.dratarel.wsmodule.models.commonservice.LinkStructure;
import com.dratarel.wsmodule.models.commonservice.Newsletter;
import com.dratarel.wsmodule.models.commonservice.Newsletters;
import com.dratarel.wsmodule.models.commonservice.QrCodeInformation;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;

/**
 * Public entry point that wraps CommonService, which is package-private, and UrlHelper. Every
 * method delegates directly and adds no logic of its own.
 */
public class CustomerInformation {

    private CommonService commonService;
    private UrlHelper urlHelper;

    /**
     * Each instance creates its own CommonService and UrlHelper, both bound to the given context.
     */
    public CustomerInformation(Context context) {
        this.commonService = new CommonService(context);
        this.urlHelper = new UrlHelper(context);
    }
    /**
     * @param groupId              - group id, 0 if null
     * @param retailerShopIds      - RetailerShopIds
     * @param limit                - number of entries to return
     * @param offset               - number of entries taken at the beginning
     * @param currentRetailerCountry - current RetailerCountry
     * @param response             - Response
     */
    public void getLinkStructure(final Integer groupId, final RetailerShopIds retailerShopIds, final Integer limit, final Integer offset, final RetailerCountry currentRetailerCountry, final Response<LinkStructure> response){
        // Nulls are handled downstream. groupId defaults to 0, limit to 25, offset to 0, and a
        // null retailerShopIds becomes o.NullSkip.
        commonService.getLinkStructure(groupId, retailerShopIds, limit, offset, currentRetailerCountry, response);
    }

    /**
     * Get RetailerNewsletters by retailerShopIds from SOAP service
     *
     * @param retailerShopIds - id of retailerShops for which to load newsletters
     * @param limit           - number of entries to return
     * @param offset          - number of entries taken at the beginning
     * @param response        - callback to be called when SOAP-request is finished
     */
    public void getNewsletters(final RetailerShopIds retailerShopIds, final Integer limit, final Integer offset, final Response<Newsletters> response){
        // Paging defaults to 25 entries from offset 0. retailerShopIds is forwarded as is, even
        // when null.
        commonService.getNewsletters(retailerShopIds, limit, offset, response);
    }

    /**
     * Get the content of the newsletter for corresponding id
     *
     * @param id          Id of the newsletter
     * @param excludeHTML Set true if html content not required
     * @param response    callback receiving the newsletter
     */
    public void getNewsletter(Integer id, Boolean excludeHTML, final Response<Newsletter> response){
        // Nothing is sent when isValidId rejects the id.
        commonService.getNewsletter(id, excludeHTML, response);
    }

    /**
     * Only forwards to UrlHelper. Nothing is checked here.
     */
    public void getNewsletterUrl(final Integer newsletterId, int screenWidth, final Response<String> callback) {
        urlHelper.getNewsletterUrl(newsletterId, screenWidth, callback);
    }

    /**
     * Only forwards to UrlHelper. Nothing is checked here.
     */
    public void getContentUrl(String contentUrlKey, int screenWidth, Response<String> callback) {
        urlHelper.getContentUrl(contentUrlKey, screenWidth, callback);
    }

    /**
     * Looks up the object a scanned QR code stands for (findObjectByQRCode), in the shop's
     * retailer country.
     */
    public void getQRCodeInformation(final RetailerShop shop, final String qrCodeObjectId, final Response<QrCodeInformation> callback) {
        commonService.getQRCodeInformation(shop, qrCodeObjectId, callback);
    }
}
