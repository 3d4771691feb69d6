/*
 * Gets a one-step-now id for a shop from PaymentApi and shows its last four characters together
 * with its TTL and the shop. loadState is the entry point. With no bundle it requests a new id for
 * the shop in SharedShopStorage. With a bundle it shows the saved values directly. A view must be
 * bound first, because the network path calls view.isValid().
 */
package com.dratarel.telekomshopapp.presentation.presenters;

import android.content.Context;
import android.os.Bundle;

import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.response.ErrorResponse;
import com.dratarel.modelmodule.response.ResponseCallback;
import com.dratarel.modelmodule.payment.PaymentApi;
import com.dratarel.modelmodule.payment.PaymentServiceImpl;
import com.dratarel.telekomshopapp.model.store.SharedShopStorage;
import com.dratarel.telekomshopapp.presentation.view.form.FormView;
import com.dratarel.wsmodule.models.paymentservice.OneStepNowId;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;

public class OneStepNowPresenter extends BasePresenter {

    private PaymentApi oneStepNowService;

    public OneStepNowPresenter(Context context) {
        super(context);
        oneStepNowService = new PaymentServiceImpl(context);
    }

    /**
     * Uses the payment service given by the caller instead of creating PaymentServiceImpl.
     */
    public OneStepNowPresenter(Context context, PaymentApi oneStepNowService) {
        super(context);
        this.oneStepNowService = oneStepNowService;
    }

    private OneStepNowView view;

    @Override
    public void bindView(Object view) {
        this.setView((OneStepNowView)view);
    }

    @Override
    public Object getView() {
        return getOneStepNowView();
    }

    public OneStepNowView getOneStepNowView() {
        return view;
    }

    public void setView(OneStepNowView view) {
        this.view = view;
    }

    @Override
    public void restoreState(Bundle bundle) {

    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    /**
     * Prepares one step now page by either loading it to view or by getting it from bundle and then
     * shows it on screen.
     * @param bundle - Bundle with one step now info.
     */
    public void loadState(Bundle bundle) {
        if (bundle == null) {
            loadOneStepNowId(SharedShopStorage.getInstance(context).getShop());
        } else {

            // Reads the keys "ttl", "now_id" and "retailer_shop". A missing key passes null to the
            // view. A value stored under another type makes the cast throw.
            Long ttl = (Long) bundle.getSerializable("ttl");
            String nowId = (String) bundle.getSerializable("now_id");
            RetailerShop shop = (RetailerShop) bundle.getSerializable("retailer_shop");
            // The restored values go to the view as they are, with no network call and no progress
            // shown.
            view.showOneStepNow(ttl, nowId, shop);
        }
    }

    /**
     * Loads one step now id.
     * @param shop - RetailerShop chosen shop.
     */
    public void loadOneStepNowId(final RetailerShop shop) {
        // With a null shop nothing happens: no progress is shown and the view gets no callback.
        if (shop != null) {

            if (view.isValid()) view.showProgress();

            Priority priority = new Priority(4);
            oneStepNowService.createOneStepNowId(priority, shop, new ResponseCallback<OneStepNowId>() {
                @Override
                public void onSuccess(OneStepNowId response) {
                    handleOneStepNowId(response);
                }

                @Override
                public void onError(ErrorResponse error) {
                    // Progress is hidden and the error shown only while the view is still valid.
                    if (view.isValid()) {
                        view.hideProgress();
                        showFatalError(error);
                    }
                }

                public void handleOneStepNowId(OneStepNowId response) {
                    if (view.isValid()) {
                        view.hideProgress();

                        if (response != null) {
                            Long ttl = response.getTtl();
                            // Keeps only the last four characters. For example, "ABCD12345678" has
                            // length 12, so substring(8) gives "5678". The id must have at least
                            // four characters.
                            String nowId = response.getNowId().substring(response.getNowId().length() - 4);
                            view.showOneStepNow(ttl, nowId, shop);
                        } else {
                            // A null response shows the empty page instead of an id.
                            view.showEmpty();
                        }
                    }
                }
            });
        }
    }

    /**
     * showOneStepNow receives the shortened id on the network path. showEmpty is called when the
     * service returns no id.
     */
    public interface OneStepNowView extends FormView {
        /**
         * Shows data onto screen.
         * @param ttl - Long TTL
         * @param nowId - String NowId.
         * @param shop - RetailerShop shop.
         */
        void showOneStepNow(Long ttl, String nowId, RetailerShop shop);
        /**
         * Shows empty page.
         */
        void showEmpty();
    }
}
