/*
 * Shows campaign coupons and gift certificates as equally sized grid cells, plus an optional
 * footer row, from a list of ListItem whose getType value picks the layout and the binding.
 * setItems replaces the list and redraws everything. onCreateViewHolder inflates a cell for each
 * type and wires click handlers; these read the item at the holder's current adapter position and
 * hand it, with the image and price views, to the registered CouponClickListener. removeFooter
 * edits the same list in place and reports a single removal, so callers see the change in the list
 * they passed in. Cell width is the screen width divided by a column count, both read once in the
 * constructor.
 */
package com.dratarel.telekomshopapp.presentation.view.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dratarel.modelmodule.image.ImageLoader;
import com.dratarel.modelmodule.state.LoginState;
import com.dratarel.modelmodule.util.SystemUtils;
import com.dratarel.telekomshopapp.model.preferences.SharedPreferenceStore;
import com.dratarel.telekomshopapp.model.utils.PriceDisplay;
import com.dratarel.telekomshopapp.presentation.view.listitem.CampaignItem;
import com.dratarel.telekomshopapp.presentation.view.listitem.FooterItem;
import com.dratarel.telekomshopapp.presentation.view.model.receipt.ListItem;
import com.dratarel.uicomponents.vpwidgets.VpTextView;
import com.dratarel.wsmodule.models.ImagePoolType;
import com.dratarel.wsmodule.models.campaignservice.CampaignCoupon;
import com.dratarel.wsmodule.models.campaignservice.CampaignGiftCertificate;

import de.telekom.telekomshop.R;

import java.util.ArrayList;
import java.util.List;

public class CouponListAdapter extends RecyclerView.Adapter<CouponListAdapter.CouponViewHolder> {
    private Context context;
    private List<ListItem> items;
    private CouponClickListener listener;

    /**
     * Read once in the constructor and passed to every new view holder to size its cell.
     */
    private final int screenWidth;
    private final int gridColumns;

    /**
     * Tap callbacks: onCouponClick receives the adapter position, the item, and the image and
     * price container views of the tapped cell; onFooterClick takes no arguments.
     */
    public interface CouponClickListener {
        void onCouponClick(int layoutPos, CampaignItem item, View imageView, View priceView);
        void onFooterClick();
    }

    public CouponListAdapter(Context context) {
        this.context = context;

        screenWidth = SystemUtils.getScreenWidth(context);
        gridColumns = context.getResources().getInteger(R.integer.coupon_list_grid_columns);
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than coupon, gift certificate or footer.
        CouponViewHolder viewHolder = null;

        switch (viewType) {
            case CampaignItem.COUPON:
            case CampaignItem.GIFT_CERTIFICATE:
                final View couponView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_coupon_list, parent, false);
                viewHolder = new CouponViewHolder(couponView, viewType, screenWidth, gridColumns);
                viewHolder.itemView.setClickable(true);
                final CouponViewHolder clickHolder = viewHolder;
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // getAdapterPosition returns NO_POSITION while the holder is being
                                // removed or a data refresh is pending; the check skips the tap
                                // then instead of indexing the list with -1.
                                if (listener != null && clickHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                                    // Only coupon and gift-certificate cells get this handler, and
                                    // their item is cast to CampaignItem.
                                    listener.onCouponClick(clickHolder.getAdapterPosition(), (CampaignItem) items.get(clickHolder.getAdapterPosition()),
                                            clickHolder.image, clickHolder.priceContainer);
                                }
                            }
                        });
                break;
            // The footer cell gets the same grid sizing and no bound fields; a tap on it only
            // calls onFooterClick, with no position check.
            case FooterItem.FOOTER:
                final View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_coupon_footer, parent, false);
                viewHolder = new CouponViewHolder(footerView, viewType, screenWidth, gridColumns);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listener != null) {
                                    listener.onFooterClick();
                                }
                            }
                        });
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, int position) {
        // Footer rows match neither case, so their inflated layout is shown as is.
        switch (getItemViewType(position)) {
            case CampaignItem.COUPON:
                CampaignCoupon coupon = ((CampaignItem) items.get(position)).getCoupon();

                // The placeholder drawable shows until the small image for this coupon id loads
                // from the coupon image pool.
                ImageLoader.getInstance(context).loadImage(0, holder.image, coupon.getSmallImageId(),
                        ImagePoolType.COUPON, ContextCompat.getDrawable(context, R.drawable.image_placeholder));

                holder.titleText.setText(coupon.getTitle());
                // Coupons take the symbol from getCurrency, while gift certificates below take it
                // from getUnit; both render the value into the price container and the prefix
                // text.
                PriceDisplay.displayPrice(coupon.getCurrency().getSymbol(), coupon.getValue(),
                        holder.priceContainer, holder.prefixText);

                // INVISIBLE rather than GONE keeps the headline's space, so cells with and without
                // a headline keep the same layout; visibility is set on every bind because
                // recycled holders keep their last state.
                if (coupon.getHeadline() != null) {
                    holder.headlineText.setVisibility(View.VISIBLE);
                    holder.headlineText.setText(coupon.getHeadline());
                } else {
                    holder.headlineText.setVisibility(View.INVISIBLE);
                }
                break;
            case CampaignItem.GIFT_CERTIFICATE:
                CampaignGiftCertificate giftCertificate = ((CampaignItem) items.get(position)).getGiftCertificate();

                ImageLoader.getInstance(context).loadImage(0, holder.image, giftCertificate.getSmallImageId(),
                        ImagePoolType.COUPON, ContextCompat.getDrawable(context, R.drawable.image_placeholder));

                holder.titleText.setText(giftCertificate.getTitle());
                PriceDisplay.displayPrice(giftCertificate.getUnit().getSymbol(), giftCertificate.getValue(),
                        holder.priceContainer, holder.prefixText);

                if (giftCertificate.getHeadline() != null) {
                    holder.headlineText.setVisibility(View.VISIBLE);
                    holder.headlineText.setText(giftCertificate.getHeadline());
                } else {
                    holder.headlineText.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With no list, or a null entry at the position, the type defaults to 0.
        int viewType = 0;

        if (items != null) {
            if (items.get(position) != null) {
                viewType = items.get(position).getType();
            }
        }

        return viewType;
    }

    @Override
    public int getItemCount() {
        int itemCount = 0;

        if (items != null) {
            itemCount = items.size();
        }

        return itemCount;
    }

    /**
     * The list is stored by reference, not copied; removeFooter later removes from this same list.
     */
    public void setItems(ArrayList<ListItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Drops the trailing footer item once the user is no longer anonymous.
     */
    public void removeFooter() {
        // Only users whose stored registration type is not ANONYMOUS lose the footer; anonymous
        // users keep it.
        if (SharedPreferenceStore.getInstance(context).getUserRegistrationType() != LoginState.ANONYMOUS) {
            // Assumes items has been set and is non-empty, and that only the last entry can be the
            // footer.
            ListItem footerItem = items.get(items.size() - 1);
            if (footerItem.getType() == FooterItem.FOOTER) {
                items.remove(items.size() - 1);
                // After the removal, size() is the index the footer had. For example, with 5
                // items the footer sat at 4, and 4 remain.
                notifyItemRemoved(items.size());
            }
        }
    }

    public void setListener(CouponClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns -1 when no list is set or the item is absent; the match uses the items' equals
     * method, after the argument is cast to CampaignItem.
     */
    public int indexOfItem(ListItem item) {
        int index = -1;

        if (items != null) {
            index = items.indexOf((CampaignItem) item);
        }

        return index;
    }

    /**
     * Holds the views of one grid cell; footer holders only get their size set and leave every
     * field null.
     */
    static class CouponViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private VpTextView titleText;
        private VpTextView headlineText;
        private VpTextView prefixText;
        private VpTextView priceText;
        private LinearLayout priceContainer;

        public CouponViewHolder(View view, int viewType, int screenWidth, int gridColumns) {
            super(view);

            // Cell width is screenWidth / gridColumns in integer division, and height is 65% of
            // that, truncated: a 1080-pixel screen with 4 columns gives 270 by 175, and with 7
            // columns gives 154 by 100.
            view.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / gridColumns,
                    (int) ((screenWidth/gridColumns)*0.65)));

            switch (viewType) {
                case CampaignItem.COUPON:
                case CampaignItem.GIFT_CERTIFICATE:
                    image = (ImageView) view.findViewById(R.id.grid_item_img);
                    prefixText = (VpTextView) view.findViewById(R.id.prefix_txt);
                    priceText = (VpTextView) view.findViewById(R.id.price_txt);
                    headlineText = (VpTextView) view.findViewById(R.id.coupon_headline_txt);
                    titleText = (VpTextView) view.findViewById(R.id.coupon_title_txt);
                    priceContainer = (LinearLayout) view.findViewById(R.id.priceContainer);
                    break;
            }
        }
    }
}
