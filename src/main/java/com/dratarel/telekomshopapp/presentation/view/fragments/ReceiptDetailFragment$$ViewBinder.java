/*
 * Connects ReceiptDetailFragment's view fields to the views of its inflated layout, and releases
 * them again. bind looks up each of eighteen ids in the source, casts the view it finds to the
 * field's declared type and assigns it to the target. unbind sets the same eighteen fields back to
 * null. bind has to run after the layout exists and before the fragment reads any of these fields,
 * and unbind runs afterwards so the fragment keeps no views once its layout is gone.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import de.telekom.telekomshop.R;

/**
 * The type parameter lets the same binder serve ReceiptDetailFragment and any subclass of it. The
 * fields it writes have package access, so this binder has to stay in the fragment's package.
 */
public class ReceiptDetailFragment$$ViewBinder<T extends ReceiptDetailFragment> implements ViewBinder<T> {
    /**
     * Every lookup is required. findRequiredView fails, naming the quoted field, when the id is
     * missing from source, and castView fails with the same description when the view is not of
     * the field's type. A layout that lacks any one of these ids therefore stops binding at that
     * point. The one local view variable is reused for each pair of calls.
     */
    @Override public void bind(final Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.thank_you_txt, "field 'receiptThankYouTV'");
        target.receiptThankYouTV = finder.castView(view, R.id.thank_you_txt, "field 'receiptThankYouTV'");
        view = finder.findRequiredView(source, R.id.thank_you_iv, "field 'receiptThankYouIV'");
        target.receiptThankYouIV = finder.castView(view, R.id.thank_you_iv, "field 'receiptThankYouIV'");
        view = finder.findRequiredView(source, R.id.store_iv, "field 'receiptStoreIV'");
        target.receiptStoreIV = finder.castView(view, R.id.store_iv, "field 'receiptStoreIV'");
        // The payment container and the text inside it are bound separately, so the fragment can
        // hide the whole block or only show its text.
        view = finder.findRequiredView(source, R.id.payment_made_container, "field 'paymentMadeContainer'");
        target.paymentMadeContainer = finder.castView(view, R.id.payment_made_container, "field 'paymentMadeContainer'");
        view = finder.findRequiredView(source, R.id.receipt_payment_made_txt, "field 'receiptPaymentMadeTV'");
        target.receiptPaymentMadeTV = finder.castView(view, R.id.receipt_payment_made_txt, "field 'receiptPaymentMadeTV'");
        view = finder.findRequiredView(source, R.id.receipt_shop_name, "field 'receiptShopNameTV'");
        target.receiptShopNameTV = finder.castView(view, R.id.receipt_shop_name, "field 'receiptShopNameTV'");
        view = finder.findRequiredView(source, R.id.receipt_shop_street, "field 'receiptShopStreetTV'");
        target.receiptShopStreetTV = finder.castView(view, R.id.receipt_shop_street, "field 'receiptShopStreetTV'");
        view = finder.findRequiredView(source, R.id.receipt_date, "field 'receiptDateTV'");
        target.receiptDateTV = finder.castView(view, R.id.receipt_date, "field 'receiptDateTV'");
        view = finder.findRequiredView(source, R.id.send_pdf, "field 'receiptSendPdfBTN'");
        target.receiptSendPdfBTN = finder.castView(view, R.id.send_pdf, "field 'receiptSendPdfBTN'");
        view = finder.findRequiredView(source, R.id.formatted_line_items_container, "field 'formattedLineItemsContainer'");
        target.formattedLineItemsContainer = finder.castView(view, R.id.formatted_line_items_container, "field 'formattedLineItemsContainer'");
        view = finder.findRequiredView(source, R.id.sum_container, "field 'sumContainer'");
        target.sumContainer = finder.castView(view, R.id.sum_container, "field 'sumContainer'");
        // The points container, its three rows and their three value texts all get their own
        // fields, so the fragment can hide each row on its own while the container stays visible.
        view = finder.findRequiredView(source, R.id.receipts_points, "field 'pointsContainerLL'");
        target.pointsContainerLL = finder.castView(view, R.id.receipts_points, "field 'pointsContainerLL'");
        view = finder.findRequiredView(source, R.id.receipt_regular_points, "field 'pointsRegularRL'");
        target.pointsRegularRL = finder.castView(view, R.id.receipt_regular_points, "field 'pointsRegularRL'");
        view = finder.findRequiredView(source, R.id.receipt_regular_points_value, "field 'pointsRegularValueTV'");
        target.pointsRegularValueTV = finder.castView(view, R.id.receipt_regular_points_value, "field 'pointsRegularValueTV'");
        view = finder.findRequiredView(source, R.id.receipt_additional_points, "field 'pointsAdditionalRL'");
        target.pointsAdditionalRL = finder.castView(view, R.id.receipt_additional_points, "field 'pointsAdditionalRL'");
        view = finder.findRequiredView(source, R.id.receipt_additional_points_value, "field 'pointsAdditionalValueTV'");
        target.pointsAdditionalValueTV = finder.castView(view, R.id.receipt_additional_points_value, "field 'pointsAdditionalValueTV'");
        view = finder.findRequiredView(source, R.id.receipt_total_points, "field 'pointsTotalRL'");
        target.pointsTotalRL = finder.castView(view, R.id.receipt_total_points, "field 'pointsTotalRL'");
        view = finder.findRequiredView(source, R.id.receipt_total_points_value, "field 'pointsTotalValueTV'");
        target.pointsTotalValueTV = finder.castView(view, R.id.receipt_total_points_value, "field 'pointsTotalValueTV'");
    }

    /**
     * Clears exactly the fields that bind assigned, in the same order. Code that reads them after
     * unbind sees null, so it must not run between unbind and the next bind.
     */
    @Override public void unbind(T target) {
        target.receiptThankYouTV = null;
        target.receiptThankYouIV = null;
        target.receiptStoreIV = null;
        target.paymentMadeContainer = null;
        target.receiptPaymentMadeTV = null;
        target.receiptShopNameTV = null;
        target.receiptShopStreetTV = null;
        target.receiptDateTV = null;
        target.receiptSendPdfBTN = null;
        target.formattedLineItemsContainer = null;
        target.sumContainer = null;
        target.pointsContainerLL = null;
        target.pointsRegularRL = null;
        target.pointsRegularValueTV = null;
        target.pointsAdditionalRL = null;
        target.pointsAdditionalValueTV = null;
        target.pointsTotalRL = null;
        target.pointsTotalValueTV = null;
    }
}
