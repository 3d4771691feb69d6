/*
 * Shows a QR code built from a now id for a retailer shop, the shop's address, and a countdown
 * until the id expires, after which a new id is requested. The shop arrives as a sticky ShopHolder
 * event on EventBus, which the fragment subscribes to once its view exists. The handler hands the
 * shop to OneStepNowPresenter, which reports back through showOneStepNow. A sticky TeaserEntry of
 * receipt kind opens a thank-you dialog. ttl, nowId and retailerShop go into the instance state,
 * and the attached CouponingActivity receives readiness, store-change and receipt callbacks.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.dratarel.modelmodule.contenttype.DeepLinkType;
import com.dratarel.modelmodule.util.ShopUtils;
import com.dratarel.telekomshopapp.model.utils.BarcodeGenerator;
import com.dratarel.telekomshopapp.model.event.EditableShopHolder;
import com.dratarel.telekomshopapp.model.event.ShopHolder;
import com.dratarel.telekomshopapp.model.event.TeaserEntry;
import com.dratarel.telekomshopapp.model.preferences.SharedPreferenceStore;
import com.dratarel.telekomshopapp.model.playservices.PlayServicesHelper;
import com.dratarel.telekomshopapp.model.store.SharedShopStorage;
import com.dratarel.telekomshopapp.presentation.presenters.OneStepNowPresenter;
import com.dratarel.telekomshopapp.presentation.view.activities.CouponingActivity;
import com.dratarel.uicomponents.dialogs.ConfirmDialog;
import com.dratarel.uicomponents.vpwidgets.VpTextView;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;

import de.telekom.telekomshop.R;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment that shows the user's now id as a barcode to be used while couponing.
 */
public class CouponingFragment extends BaseFragment implements OneStepNowPresenter.OneStepNowView {

    /**
     * Remaining lifetime of the current id in seconds; the timer rewrites it on every tick, so the
     * saved value is the time left rather than the starting lifetime.
     */
    private Long ttl;
    private String nowId;
    private RetailerShop retailerShop;
    private OneStepNowPresenter presenter;

    @Bind(R.id.now_id_barcode_iv)
    ImageView nowIdBarcodeIV;
    @Bind(R.id.street_txt)
    VpTextView streetTV;
    @Bind(R.id.now_id_txt)
    VpTextView nowIdTV;
    @Bind(R.id.time_remaining_txt)
    VpTextView timeRemainingTV;

    private CouponingListener listener;
    /**
     * Set when a ShopHolder event has been handled or when the store-change prompt is shown, so
     * that prompt appears at most once for this instance.
     */
    private boolean storeChecked = false;
    /**
     * True after a ShopHolder event supplied a shop; while it is set, onViewCreated skips loading
     * saved state, so the freshly delivered shop is not replaced. onSaveInstanceState clears it.
     */
    private boolean restored = false;
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_couponing;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new OneStepNowPresenter(getContext());
        presenter.setView(this);
        if (!restored) {
            presenter.loadState(savedInstanceState);
        }
        // Registering delivers any pending sticky TeaserEntry or ShopHolder at once on the main
        // thread; the check avoids a second registration when the view is created again, because
        // unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Confirming the dialog hands the receipt id to the listener; cancelling or dismissing it does
     * nothing.
     */
    public void showThankYou(final String receiptId) {
        String storeMessage = getString(R.string.couponing_thank_you_message);
        showOptions(getString(R.string.info), storeMessage, true, new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                // receiptId must be numeric text; Integer.valueOf throws NumberFormatException
                // otherwise.
                listener.onStoreIdSelected(Integer.valueOf(receiptId));
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Only a RECEIPT kind shows the dialog, using the event label as the receipt id. Every
     * TeaserEntry is still removed from the sticky cache, so it is not delivered again on a later
     * registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true, priority = 0)
    public void onEvent(TeaserEntry event) {
        if (event.getKind() == DeepLinkType.RECEIPT) {
            showThankYou(event.getLabel());
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Receives the shop that has been found or loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true, priority = 0)
    public void onEvent(ShopHolder event) {
        // Marking the store as checked here keeps showOneStepNow from offering the store-change
        // prompt for a shop that came through this event.
        storeChecked = true;
        if (event.getShop() != null) {
            restored = true;
            retailerShop = event.getShop();
            presenter.loadOneStepNowId(event.getShop());
            SharedShopStorage.getInstance(getContext()).setShop(event.getShop());
            // Re-posts the shop as a sticky EditableShopHolder, so subscribers that register later
            // still receive it.
            EventBus.getDefault().postSticky(new EditableShopHolder(event.getShop()));
        }
        // The activity is told the fragment is ready even when the event carried no shop.
        if (listener != null) {
            listener.onFragmentReady(this);
        }
        EventBus.getDefault().removeStickyEvent(event);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast accepts only a CouponingActivity host; any other context throws
        // ClassCastException.
        listener = (CouponingActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing the flag lets the next onViewCreated of this instance load the state saved
        // below.
        restored = false;
        outState.putSerializable("ttl", ttl);
        outState.putSerializable("now_id", nowId);
        outState.putSerializable("retailer_shop", retailerShop);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks and the onFinish reload from running after the fragment
        // is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void showOneStepNow(Long ttl, String nowId, RetailerShop retailerShop) {
        this.ttl = ttl;
        this.nowId = nowId;
        this.retailerShop = retailerShop;

        // Example: for nowId "123456" the text is "7177", then the length "6", then four zeros
        // from the loop to pad to ten digits, then the id, giving "71776" + "0000" + "123456". A
        // ten-character id gets "0" in place of its length. A longer id gets no padding and its
        // full length, for example "12".
        String fullNowId = "7177" + (nowId.length() == 10 ? 0 : nowId.length());
        for (int i = 0; i < 10 - nowId.length(); i++) {
            fullNowId += "0";
        }
        fullNowId += nowId;

        Bitmap bitmap = BarcodeGenerator.createQrCode(getContext(), fullNowId);
        nowIdBarcodeIV.setImageBitmap(bitmap);

        nowIdTV.setText(fullNowId);
        streetTV.setText(retailerShop.getStreet() + " in " + retailerShop.getLocation());
        // ttl is in seconds, so 300 becomes a 300000 ms timer ticking every 1000 ms. Any earlier
        // timer is cancelled first, so only one countdown updates the label and refreshes the id.
        long millisInFuture = this.ttl * 1000;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Storing the remaining whole seconds keeps what onSaveInstanceState writes
                // current.
                CouponingFragment.this.ttl = millisUntilFinished / 1000;
                String remainingMessage;
                // At 60 s or less the label counts seconds. Above that it shows minutes rounded up
                // by adding one to the truncated count: 150000 ms gives 2 + 1 = 3 minutes, and
                // exactly 120000 ms also gives 3.
                if (millisUntilFinished <= 60 * 1000) {
                    String time = ShopUtils.formatString("%d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));
                    remainingMessage = String.format(getString(R.string.payment_time_remaning_seconds), time);
                } else {
                    String time = ShopUtils.formatString("%d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) + 1);
                    remainingMessage = String.format(getString(R.string.payment_time_remaning), time);
                }
                // The view field may already be unbound when a tick arrives, so the text is set
                // only while the field still exists.
                if (timeRemainingTV != null) {
                    timeRemainingTV.setText(remainingMessage);
                }
            }

            @Override
            public void onFinish() {
                // When the id expires, a new one is requested for the same shop, but only while
                // the fragment still has a view to show it in.
                if (CouponingFragment.this.retailerShop != null && getView() != null) {
                    presenter.loadOneStepNowId(CouponingFragment.this.retailerShop);
                }
            }
        }.start();

        // The store prompt is considered only for ids shown before any ShopHolder event has been
        // handled.
        if (!storeChecked) {
            checkStoreChange();
        }
    }

    private void checkStoreChange() {
        // The prompt appears only when automatic shop search is off or Play Services is
        // unavailable. Its confirm button asks the activity for a store change; cancel and dismiss
        // do nothing.
        if (!(SharedPreferenceStore.getInstance(getContext()).isAutoShopSearchEnabled()
                && PlayServicesHelper.isAvailable(getContext()))) {
            storeChecked = true;
            String storeMessage = String.format(getString(R.string.couponing_change_store_message), retailerShop.getStreet() + " in " + retailerShop.getLocation());
            showOptions(getString(R.string.info), storeMessage, true, new ConfirmDialog.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    listener.onStoreChangeRequested();
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onDismiss() {

                }
            });
        }
    }

    @Override
    public void showEmpty() {
        // Clearing all three fields means the next saved instance state holds nulls for them.
        ttl = null;
        nowId = null;
        retailerShop = null;
    }

    /**
     * Create a new instance of {@link CouponingFragment}.
     */
    public static CouponingFragment newInstance() {
        return new CouponingFragment();
    }

    /**
     * Status interface, responsible for communicating the {@link CouponingFragment} to the attached Activity.
     */
    public interface CouponingListener {
        /**
         * Called when the user requested to change store.
         */
        void onStoreChangeRequested();

        /**
         * Called when the shop event has been handled by the fragment.
         *
         * @param couponingFragment The {@link CouponingFragment} itself to be used
         */
        void onFragmentReady(CouponingFragment couponingFragment);

        /**
         * Called when the user confirmed the thank-you message for a store.
         *
         * @param receiptId id of the receipt to open
         */
        void onStoreIdSelected(int receiptId);
    }
}
