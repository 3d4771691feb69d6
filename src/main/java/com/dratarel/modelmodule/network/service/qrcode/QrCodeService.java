package com.dratarel.modelmodule.network.service.qrcode;

import com.dratarel.modelmodule.interactor.ApiService;
import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.response.ResponseCallback;
import com.dratarel.wsmodule.models.commonservice.QrCodeInformation;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;

/**
 * Looks up what a scanned QR code stands for in the shop's retailer country.
 */
public interface QrCodeService extends ApiService {

    void getQrCodeInformation(Priority priority, RetailerShop shop, String qrCode, ResponseCallback<QrCodeInformation> callback);

    /**
     * The same lookup as getQrCodeInformation.
     */
    void resolveQrCode(Priority priority, RetailerShop shop, String qrCode, ResponseCallback<QrCodeInformation> callback);
}
