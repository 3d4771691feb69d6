/*
 * Shows one receipt loaded by a presenter and lets the user request its PDF. newInstance puts the
 * receipt id, the date to display and a flag into fields, and onSaveInstanceState and onCreate
 * carry them across recreation. onViewCreated then builds a ReceiptPresenter, registers this
 * fragment as its view and asks it to load that id. Results come back through the ReceiptView
 * methods this class implements. showReceipt fills the header, payment line, shop, date, line
 * items, sum and bonus points, and the PDF button either downloads at once or first asks for
 * storage permission, then resumes in onRequestPermissionsResult.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dratarel.modelmodule.util.DateFormats;
import com.dratarel.modelmodule.util.ShopUtils;
import com.dratarel.modelmodule.util.StringUtils;
import com.dratarel.telekomshopapp.presentation.presenters.ReceiptPresenter;
import com.dratarel.telekomshopapp.presentation.view.activities.ReceiptDetailActivity;
import com.dratarel.uicomponents.fonts.FontHelper;
import com.dratarel.uicomponents.vpwidgets.VpButton;
import com.dratarel.uicomponents.vpwidgets.VpTextView;
import com.dratarel.wsmodule.models.mobilereceiptservice.FormattedReceipt;
import com.dratarel.wsmodule.models.mobilereceiptservice.FormattedReceiptItem;
import com.dratarel.wsmodule.models.mobilereceiptservice.FormattedReceiptItems;
import com.dratarel.wsmodule.models.mobilereceiptservice.ItemLineType;
import com.dratarel.wsmodule.models.mobilereceiptservice.ReceiptCustomField;
import com.dratarel.wsmodule.models.mobilereceiptservice.ReceiptTender;
import com.dratarel.wsmodule.models.mobilereceiptservice.ReceiptTenders;
import com.dratarel.wsmodule.models.mobilereceiptservice.TenderType;

import de.telekom.telekomshop.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReceiptDetailFragment extends BaseFragment implements ReceiptPresenter.ReceiptView {

    /**
     * The PDF button passes this request code to requestPermissions, and
     * onRequestPermissionsResult matches it, so both places must use this one value.
     */
    public static final int REQUEST_STORAGE_PERMISSION = 0;

    @Bind(R.id.thank_you_txt)
    VpTextView receiptThankYouTV;

    @Bind(R.id.thank_you_iv)
    ImageView receiptThankYouIV;

    @Bind(R.id.store_iv)
    ImageView receiptStoreIV;

    @Bind(R.id.payment_made_container)
    LinearLayout paymentMadeContainer;

    @Bind(R.id.receipt_payment_made_txt)
    VpTextView receiptPaymentMadeTV;

    @Bind(R.id.receipt_shop_name)
    VpTextView receiptShopNameTV;

    @Bind(R.id.receipt_shop_street)
    VpTextView receiptShopStreetTV;

    @Bind(R.id.receipt_date)
    VpTextView receiptDateTV;

    @Bind(R.id.send_pdf)
    VpButton receiptSendPdfBTN;

    @Bind(R.id.formatted_line_items_container)
    LinearLayout formattedLineItemsContainer;

    @Bind(R.id.sum_container)
    LinearLayout sumContainer;

    @Bind(R.id.receipts_points)
    LinearLayout pointsContainerLL;

    @Bind(R.id.receipt_regular_points)
    RelativeLayout pointsRegularRL;

    @Bind(R.id.receipt_regular_points_value)
    VpTextView pointsRegularValueTV;

    @Bind(R.id.receipt_additional_points)
    RelativeLayout pointsAdditionalRL;

    @Bind(R.id.receipt_additional_points_value)
    VpTextView pointsAdditionalValueTV;

    @Bind(R.id.receipt_total_points)
    RelativeLayout pointsTotalRL;

    @Bind(R.id.receipt_total_points_value)
    VpTextView pointsTotalValueTV;

    /**
     * Set in onAttach and cleared in onDetach. Both fields hold the same host object.
     */
    ReceiptDetailActivity receiptActivity;
    private ReceiptDetailListener listener;

    private ReceiptPresenter presenter;
    /**
     * The receipt last shown, kept so onRequestPermissionsResult can read its id after the
     * permission dialog closes. showEmpty resets it to null.
     */
    private FormattedReceipt receipt;
    private Integer receiptId;
    /**
     * The displayed date comes from this field, which the caller supplies, not from the receipt
     * itself.
     */
    private Date receiptDate;
    private Boolean forGcm;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_receipt_detail;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Values are restored only on recreation; on a first creation they come from the setters
        // that newInstance called. The keys must match those written in onSaveInstanceState, and
        // because the types are boxed, a missing key restores null.
        if (savedInstanceState != null) {
            receiptId = (Integer) savedInstanceState.getSerializable("receiptId");
            receiptDate = (Date) savedInstanceState.getSerializable("receiptDate");
            forGcm = (Boolean) savedInstanceState.getSerializable("option");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("receiptId", receiptId);
        outState.putSerializable("receiptDate", receiptDate);
        outState.putSerializable("option", forGcm);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new presenter is built each time the view is created, so a recreated view loads the
        // receipt again.
        presenter = new ReceiptPresenter(getContext());
        presenter.setView(this);

        presenter.loadReceipt(receiptId);
    }

    /**
     * Rebuilds every section from formattedReceipt on each call. The line-item and sum containers
     * are emptied before rows are added, so calling it again does not stack duplicate rows.
     */
    @Override
    public void showReceipt(final FormattedReceipt formattedReceipt) {
        hideProgress();
        this.receipt = formattedReceipt;

        paymentMadeContainer.setVisibility(View.VISIBLE);
        ReceiptTenders tenders = formattedReceipt.getReceiptTenders();
        // tenderList collects distinct, non-empty tender names in the order first seen, leaving
        // out the entry named Rückgeld. isValuePhone records whether any tender is of type
        // VALUEPHONE. A null tender collection leaves the list empty and the flag false.
        List<String> tenderList = new ArrayList<>();
        boolean isValuePhone = false;
        if (tenders != null) {
            for (ReceiptTender tender : tenders) {
                if (tender.getTenderType() == TenderType.VALUEPHONE) {
                    isValuePhone = true;
                }
                if (StringUtils.hasText(tender.getTenderName()) && !StringUtils.equalsSafe("Rückgeld", tender.getTenderName())) {
                    if (!tenderList.contains(tender.getTenderName())) {
                        tenderList.add(tender.getTenderName());
                    }
                }
            }
        }

        if (tenderList.size() > 0 || isValuePhone) {
            if (receipt.getHeader() != null) {
                String receiptTxt;
                // A VALUEPHONE tender replaces the name list with a fixed text, even when other
                // tender names were collected.
                if (isValuePhone) {
                    receiptTxt = getString(R.string.receipt_payment_made_txt_valuephone);
                } else {
                    // Joins the names as a readable list. For three names A, B and C the result is
                    // A, then the comma resource plus " B", then " " plus the and resource plus "
                    // C". A single name stays alone, and two names are joined only by the and
                    // resource.
                    String str = "";
                    for (int i = 0; i < tenderList.size(); i++) {
                        String tenderName = tenderList.get(i);
                        if (i != 0) {
                            if (i == tenderList.size() - 1) {
                                str = str + " " + getString(R.string.receipt_payment_made_and_heler) + " " + tenderName;
                            } else {
                                str = str + getString(R.string.receipt_payment_made_comma_heler) + " " + tenderName;
                            }
                        } else {
                            str = tenderName;
                        }
                    }

                    // The joined names fill the placeholder in the receipt_payment_made_txt
                    // resource.
                    receiptTxt = String.format(getString(R.string.receipt_payment_made_txt), str);
                }

                receiptPaymentMadeTV.setVisibility(View.VISIBLE);
                receiptThankYouTV.setText(receipt.getHeader());
                receiptPaymentMadeTV.setText(receiptTxt);
                receiptThankYouIV.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.receipt_hook));
            } else {
                paymentMadeContainer.setVisibility(View.GONE);
            }
        } else {
            // With no named tenders and no VALUEPHONE tender, only the header text and the check
            // icon are set.
            if (receipt.getHeader() != null) {
                receiptPaymentMadeTV.setVisibility(View.VISIBLE);
                receiptThankYouTV.setText(receipt.getHeader());
                receiptThankYouIV.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.receipt_hook));
            } else {
                paymentMadeContainer.setVisibility(View.GONE);
            }
        }

        // The click listener captures this call's formattedReceipt, so a later showReceipt
        // installs a new listener bound to its own receipt.
        if (formattedReceipt.isPdfAvailable()) {
            receiptSendPdfBTN.setVisibility(View.VISIBLE);
            receiptSendPdfBTN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without read storage permission the download is started from
                    // onRequestPermissionsResult once the permission is granted.
                    if (ContextCompat.checkSelfPermission(ReceiptDetailFragment.this.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
                    } else {
                        presenter.downloadReceiptPdf(formattedReceipt.getId());
                    }
                }
            });
        } else {
            // Removing the listener keeps a listener from an earlier receipt that had a PDF from
            // firing.
            receiptSendPdfBTN.setVisibility(View.GONE);
            receiptSendPdfBTN.setOnClickListener(null);
        }

        receiptShopNameTV.setText(receipt.getShopName());
        receiptShopStreetTV.setText(receipt.getShopStreet());

        receiptStoreIV.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.receipt_store));

        // A missing date clears the text instead of leaving an earlier value in place.
        if (receiptDate != null) {
            String fulldate = DateFormats.ddMMMMyyyyHHmm.getFormatter().format(receiptDate);
            receiptDateTV.setText(fulldate);
        } else {
            receiptDateTV.setText("");
        }

        FormattedReceiptItems items = receipt.getLineItems();

        if (items != null && items.size() > 0) {
            formattedLineItemsContainer.setVisibility(View.VISIBLE);
            formattedLineItemsContainer.removeAllViews();
            for (int i = 0, n = items.size(); i < n; i++) {
                FormattedReceiptItem item = items.get(i);

                // NORMAL and DISCOUNT lines get a name/value row and SEPARATOR lines get a
                // divider. Any other line type is skipped and adds no view.
                if (item.getLineType() == ItemLineType.NORMAL || item.getLineType() == ItemLineType.DISCOUNT) {
                    // Inflated without a parent, so layout attributes on the row's root are not
                    // applied. addView then gives the row the container's default params.
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_receipt_line_item, null, false);
                    VpTextView valueTV = (VpTextView) view.findViewById(R.id.receipt_value);
                    VpTextView nameTV = (VpTextView) view.findViewById(R.id.receipt_name);
                    nameTV.setText(item.getLeftSide());
                    valueTV.setText(item.getRightSide());
                    // The name is bold when the row has a value on the right, and medium when the
                    // row is text only.
                    if (StringUtils.hasText(item.getRightSide())) {
                        FontHelper.setFont(nameTV, getContext(), getString(R.string.telegrotesk_bold));
                    } else {
                        FontHelper.setFont(nameTV, getContext(), getString(R.string.telegrotesk_medium));
                    }
                    // Discount lines are magenta on both sides, and all other rows are dark grey.
                    if (item.getLineType() == ItemLineType.DISCOUNT) {
                        nameTV.setTextColor(ContextCompat.getColor(getContext(), R.color.colorMagenta));
                        valueTV.setTextColor(ContextCompat.getColor(getContext(), R.color.colorMagenta));
                    } else {
                        nameTV.setTextColor(ContextCompat.getColor(getContext(), R.color.colorDarkGrey));
                        valueTV.setTextColor(ContextCompat.getColor(getContext(), R.color.colorDarkGrey));
                    }
                    formattedLineItemsContainer.addView(view);
                } else if (item.getLineType() == ItemLineType.SEPARATOR) {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_receipt_separator, null, false);
                    formattedLineItemsContainer.addView(view);
                }
            }
        } else {
            formattedLineItemsContainer.setVisibility(View.GONE);
        }

        // When the sum is null, sumContainer is left as it was. Otherwise its content is replaced
        // by one row: the sum formatted by ShopUtils.formatDecimalComma to two places, then a
        // space and the currency symbol.
        if (receipt.getSum() != null) {
            sumContainer.removeAllViews();

            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_receipt_sum, null, false);
            TextView valueTV = (TextView) view.findViewById(R.id.receipt_sum_value);
            String value = ShopUtils.formatDecimalComma(receipt.getSum(), 2) + " " + receipt.getCurrency().getSymbol();
            valueTV.setText(value);
            sumContainer.addView(view);
        }

        if (receipt.getCustomFields() != null && receipt.getCustomFields().size() > 0) {
            pointsContainerLL.setVisibility(View.VISIBLE);

            // Scans every custom field for the three point keys. If a key appears more than once,
            // the last value wins, and fields with other keys are ignored.
            String pointsRegular = null;
            String pointsAdditional = null;
            String pointsAll = null;
            for (ReceiptCustomField customField : receipt.getCustomFields()) {
                if ("TotalRegularBonusPoints".equals(customField.getKey())) {
                    pointsRegular = customField.getValue();
                }
                if ("TotalAdditionalBonusPoints".equals(customField.getKey())) {
                    pointsAdditional = customField.getValue();
                }
                if ("TotalBonusPoints".equals(customField.getKey())) {
                    pointsAll = customField.getValue();
                }
            }

            // Each points row is shown only when its value has text, so the container can be
            // visible with all three rows hidden.
            if (StringUtils.hasText(pointsRegular)) {
                pointsRegularRL.setVisibility(View.VISIBLE);
                pointsRegularValueTV.setText(pointsRegular);
            } else {
                pointsRegularRL.setVisibility(View.GONE);
            }

            if (StringUtils.hasText(pointsAdditional)) {
                pointsAdditionalRL.setVisibility(View.VISIBLE);
                pointsAdditionalValueTV.setText(pointsAdditional);
            } else {
                pointsAdditionalRL.setVisibility(View.GONE);
            }

            if (StringUtils.hasText(pointsAll)) {
                pointsTotalRL.setVisibility(View.VISIBLE);
                pointsTotalValueTV.setText(pointsAll);
            } else {
                pointsTotalRL.setVisibility(View.GONE);
            }
        } else {
            pointsContainerLL.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only REQUEST_STORAGE_PERMISSION is handled. The download starts once for each granted
        // READ_EXTERNAL_STORAGE entry in the result, using the id of the receipt last shown.
        switch (requestCode) {
            case REQUEST_STORAGE_PERMISSION:
                for (int i = 0; i < permissions.length; i++) {
                    if (permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        presenter.downloadReceiptPdf(receipt.getId());
                    }
                }
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException unless the host is a ReceiptDetailActivity that also
        // implements ReceiptDetailListener.
        receiptActivity = (ReceiptDetailActivity) context;
        listener = (ReceiptDetailListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        receiptActivity = null;
        listener = null;
    }

    /**
     * An empty load is treated as an error: the stored receipt is dropped and the general error
     * text is shown.
     */
    @Override
    public void showEmpty() {
        hideProgress();
        this.receipt = null;
        showError(getString(R.string.error_general));
    }

    /**
     * The listener is null while the fragment is detached, and in that case a finished PDF
     * triggers no action.
     */
    @Override
    public void showPdfReady() {
        if (listener != null) {
            listener.onAction();
        }
    }

    /**
     * Uses the same general error text as a failed load.
     */
    @Override
    public void showPdfError() {
        showError(getString(R.string.error_general));
    }

    /**
     * Values go into fields through the setters rather than into fragment arguments. They survive
     * recreation only through onSaveInstanceState.
     */
    public static ReceiptDetailFragment newInstance(Integer receiptId, Date receiptDate, Boolean forGcm) {
        ReceiptDetailFragment fragment = new ReceiptDetailFragment();
        fragment.setReceiptId(receiptId);
        fragment.setReceiptDate(receiptDate);
        fragment.setForGcm(forGcm);
        return fragment;
    }

    public void setReceiptDate(Date receiptDate) {
        this.receiptDate = receiptDate;
    }

    public void setReceiptId(Integer receiptId) {
        this.receiptId = receiptId;
    }

    public void setForGcm(Boolean forGcm) {
        this.forGcm = forGcm;
    }

    /**
     * The host activity implements this, and onAction is called from showPdfReady.
     */
    public interface ReceiptDetailListener {

        void onAction();
    }
}
