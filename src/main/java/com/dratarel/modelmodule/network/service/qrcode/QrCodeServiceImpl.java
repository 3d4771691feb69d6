/*
 * Wraps the facade's QR code lookup in a named Request that BaseInteractor queues. When the
 * request runs, it calls the facade and hands the result, under the same name, to dispatchResult,
 * which reports to the callback. resolveQrCode only delegates, so both entry points behave
 * identically.
 */
package com.dratarel.modelmodule.network.service.qrcode;

import android.content.Context;

import com.dratarel.modelmodule.interactor.BaseInteractor;
import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.interactor.Request;
import com.dratarel.modelmodule.response.ResponseCallback;
import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.core.ServiceResult;
import com.dratarel.wsmodule.models.commonservice.QrCodeInformation;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;
import com.dratarel.wsmodule.remote.CustomerInformation;

/**
 * Runs the QR code lookup (findObjectByQRCode) of the CustomerInformation facade as a queued
 * Request.
 */
public class QrCodeServiceImpl extends BaseInteractor implements QrCodeService {

    private static final String FIND_OBJECT_BY_QR_CODE = "findObjectByQRCode";

    private CustomerInformation customerInformation;

    public QrCodeServiceImpl(Context context) {
        super(context);
        customerInformation = new CustomerInformation(context);
    }

    @Override
    public void getQrCodeInformation(Priority priority, final RetailerShop shop, final String qrCode, final ResponseCallback<QrCodeInformation> callback) {
        // The request name and the name passed to dispatchResult are the same constant, which ties
        // the result to its request.
        Request request = new Request(FIND_OBJECT_BY_QR_CODE) {
            @Override
            public void run() {
                customerInformation.getQRCodeInformation(shop, qrCode, new Response<QrCodeInformation>() {
                    @Override
                    public void onFinished(ServiceResult<QrCodeInformation> result) {
                        dispatchResult(FIND_OBJECT_BY_QR_CODE, result, callback);
                    }
                });
            }
        };
        // The priority settings and the callback are set on the request before it is handed over;
        // after submitRequest, BaseInteractor decides when run executes.
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(callback);
        submitRequest(request);
    }

    @Override
    public void resolveQrCode(Priority priority, RetailerShop shop, String qrCode, ResponseCallback<QrCodeInformation> callback) {
        // Passes the same arguments through unchanged.
        getQrCodeInformation(priority, shop, qrCode, callback);
    }
}
