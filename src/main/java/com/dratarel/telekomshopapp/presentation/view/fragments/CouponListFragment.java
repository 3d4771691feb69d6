package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.Bind;

import com.dratarel.modelmodule.util.SystemUtils;
import com.dratarel.telekomshopapp.model.store.SharedShopStorage;
import com.dratarel.telekomshopapp.presentation.presenters.CouponsPresenter;
import com.dratarel.telekomshopapp.presentation.view.decoration.GridSpacingDecoration;
import com.dratarel.telekomshopapp.presentation.view.adapters.CouponListAdapter;
import com.dratarel.telekomshopapp.presentation.view.listitem.CampaignItem;
import com.dratarel.telekomshopapp.presentation.view.model.receipt.ListItem;
import com.dratarel.uicomponents.vpwidgets.VpTextView;

import de.telekom.telekomshop.R;

import java.util.ArrayList;

/**
 * Fragment that shows the list of coupons in a grid.
 */
public class CouponListFragment extends BaseFragment implements CouponsPresenter.CouponsView {

    /**
     * Created in onViewCreated; onSaveInstanceState and refreshCoupons dereference it, so they are
     * only valid after a view has been created.
     */
    private CouponsPresenter presenter;
    private CouponListAdapter adapter;
    private GridLayoutManager layoutManager;

    @Bind(R.id.recycler_view)
    RecyclerView couponsList;
    @Bind(R.id.error_txt)
    VpTextView errorTV;
    private CouponListListener couponListener;

    /**
     * Instance of the list of coupons
     */
    private ArrayList<ListItem> coupons;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_default_list;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement CouponListListener; any other host fails here with
        // ClassCastException.
        couponListener = (CouponListListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        couponListener = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The grid and adapter are built before the presenter is created, so any view callback
        // from the presenter finds them set.
        setupGrid();
        couponsList.setVisibility(View.VISIBLE);
        errorTV.setVisibility(View.GONE);

        presenter = new CouponsPresenter(getContext());
        presenter.setView(this);
        presenter.restoreState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The same bundle is passed to presenter.restoreState on recreation, so these key names
        // must stay in step with what the presenter reads back.
        outState.putSerializable("coupon", presenter.getCoupons());
        outState.putSerializable("giftcertificates", presenter.getCertificates());

    }

    /**
     * Setup the coupon's grid for the list.
     */
    private void setupGrid() {
        int spanCount = getResources().getInteger(R.integer.coupon_list_grid_columns);
        int spacing = getResources().getDimensionPixelSize(R.dimen.main_grid_spacing);
        couponsList.addItemDecoration(new GridSpacingDecoration(spacing));
        layoutManager = new GridLayoutManager(getContext(), spanCount, GridLayoutManager.VERTICAL, false);
        layoutManager.setAutoMeasureEnabled(true);
        couponsList.setLayoutManager(layoutManager);
        // Fixed size lets RecyclerView skip re-measuring itself when adapter content changes; the
        // grid's bounds must not depend on item count.
        couponsList.setHasFixedSize(true);
        couponsList.setVerticalScrollBarEnabled(false);
        adapter = new CouponListAdapter(getContext());
        couponsList.setAdapter(adapter);
        adapter.setListener(new CouponListAdapter.CouponClickListener() {
            @Override
            public void onCouponClick(int position, CampaignItem item, View couponImage, View priceContainer) {
                if (couponListener != null) {
                    // Index into the full coupons list, -1 when the item is not in it; a -1 is
                    // still passed on to the listener.
                    int index = coupons.indexOf(item);
                    // setTransitionName exists from Lollipop on. Names carry the index so each
                    // grid cell gets a unique pair, e.g. index 3 gives "3grid_iv" and
                    // "3price_container".
                    if (SystemUtils.isLollipopOrLater() && index != -1) {
                        couponImage.setTransitionName(index + "grid_iv");
                        priceContainer.setTransitionName(index + "price_container");
                    }
                    couponListener.onCouponSelected(coupons, index, couponImage, priceContainer);
                }
            }

            @Override
            public void onFooterClick() {
                if (couponListener != null) {
                    couponListener.onCouponsEmpty();
                }
            }
        });
    }

    @Override
    public void showCoupons(ArrayList<ListItem> coupons, boolean withTracking) {
        // Stored even when null or empty, so showNoCoupons later judges the same state.
        this.coupons = coupons;
        if (coupons != null && coupons.size() > 0) {
            couponsList.setVisibility(View.VISIBLE);
            errorTV.setVisibility(View.GONE);
            if (withTracking) {
                // The shop for tracking is read from SharedShopStorage at the moment of the call.
                presenter.trackItems(coupons, SharedShopStorage.getInstance(getContext()).getShop());
            }
            this.coupons = coupons;
            adapter.setItems(coupons);
        } else {
            couponsList.setVisibility(View.GONE);
            errorTV.setVisibility(View.VISIBLE);
            errorTV.setText(getString(R.string.no_coupons_label));
        }
    }

    @Override
    public void showNoCoupons() {
        // An already loaded list stays on screen; the empty message only shows when nothing was
        // loaded before.
        if (coupons != null && coupons.size() > 0) {
            couponsList.setVisibility(View.VISIBLE);
            errorTV.setVisibility(View.GONE);
        } else {
            couponsList.setVisibility(View.GONE);
            errorTV.setVisibility(View.VISIBLE);
            errorTV.setText(getString(R.string.no_coupons_label));
        }
    }

    /**
     * Ask the presenter to fetch again the coupons list.
     */
    public void refreshCoupons() {
        presenter.loadCoupons(SharedShopStorage.getInstance(getContext()).getShop(), false);
    }

    public void notifyDataChanged() {
        // Only the adapter footer is removed; coupons is left as it is.
        adapter.removeFooter();
    }

    /**
     * Create a new instance of {@link CouponListFragment}.
     */
    public static CouponListFragment newInstance() {
        return new CouponListFragment();
    }

    public interface CouponListListener {

        /**
         * Called when a coupon from the list has been selected.
         *
         * @param coupons     The list of coupons loaded
         * @param position    The position of the coupon in the list
         * @param couponImage The image of the coupon
         * @param priceLayout The price container belonging to the coupon
         */
        void onCouponSelected(ArrayList<ListItem> coupons, int position, View couponImage, View priceLayout);

        /**
         * Called when the footer of the list has been clicked.
         */
        void onCouponsEmpty();

        /**
         * Leaves the list for the home screen.
         */
        void closeScreen();
    }

    /**
     * @param position Position of the coupon in the list
     * @param viewId   ID of the view to search
     * @return The view with the given ID inside the coupon's item view.
     */
    public View findCouponView(int position, int viewId) {
        // position indexes coupons and is looked up again in the adapter through indexOfItem.
        // position must lie within coupons, or get throws IndexOutOfBoundsException.
        View view = layoutManager.findViewByPosition(adapter.indexOfItem(coupons.get(position)));
        return view != null ? view.findViewById(viewId) : null;
    }


    /**
     * Postpones the activity's enter transition until the coupons list has been laid out.
     */
    public void scheduleTransition() {
        if (couponsList == null) {
            return;
        }
        Activity parentActivity = getActivity();
        if (parentActivity == null) {
            return;
        }
        // Activity.postponeEnterTransition exists from API 21 only, so this method must only be
        // called on Lollipop or later. The transition is held until the list has been laid out.
        parentActivity.postponeEnterTransition();
        couponsList.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean onPreDraw() {
                // Remove our listener since it has already fired.
                couponsList.getViewTreeObserver().removeOnPreDrawListener(this);
                couponsList.requestLayout();

                // Start the transition once all views have been laid out.
                getActivity().startPostponedEnterTransition();

                // Returning true lets the current frame draw.
                return true;
            }
        });
    }

    /**
     * Scrolls the coupons list to a given position
     *
     * @param position index of the desired item
     */
    public void scrollToCoupon(int position) {
        if (couponsList != null) {
            // Same position-to-adapter-index mapping as findCouponView. couponsList is null once
            // the views are unbound, hence the check.
            int index = adapter.indexOfItem(coupons.get(position));
            couponsList.scrollToPosition(index);
        }
    }
}
