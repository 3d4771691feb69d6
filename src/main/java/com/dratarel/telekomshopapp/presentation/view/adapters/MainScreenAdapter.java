/*
 * Fills the main screen grid with three kinds of cells, chosen by each ListEntry's getViewType: 0
 * for a header, 1 for a price offer and 2 for a coupon. The constructor fixes one cell size from
 * the screen width and column count, and every holder, headers included, gets that size. Header
 * taps go to a primary or secondary callback depending on the entry's offer id. Offer and coupon
 * taps pass the position, the entry, and the image and price views to MainScreenListener. Those
 * two handlers share one last-click timestamp, so a tap on any offer or coupon within a second of
 * an accepted one is dropped.
 */
package com.dratarel.telekomshopapp.presentation.view.adapters;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dratarel.modelmodule.image.ImageLoader;
import com.dratarel.modelmodule.util.SystemUtils;
import com.dratarel.telekomshopapp.model.utils.PriceDisplay;
import com.dratarel.telekomshopapp.model.utils.PriceRangeDisplay;
import com.dratarel.telekomshopapp.presentation.view.listentry.CouponEntry;
import com.dratarel.telekomshopapp.presentation.view.listentry.ListEntry;
import com.dratarel.telekomshopapp.presentation.view.listentry.OfferEntry;
import com.dratarel.telekomshopapp.presentation.view.listentry.PriceOffer;
import com.dratarel.uicomponents.vpwidgets.VpTextView;
import com.dratarel.wsmodule.models.ImagePoolType;

import de.telekom.telekomshop.R;

import java.util.ArrayList;

public class MainScreenAdapter extends RecyclerView.Adapter<MainScreenAdapter.MainViewHolder> {
    private Context context;
    private ArrayList<ListEntry> items;
    private MainScreenListener listener;

    private final int screenWidth;
    private final int gridColumns;
    private final int cellWidth;
    private final int cellHeight;

    /**
     * SystemClock.elapsedRealtime value, in milliseconds, of the last offer or coupon tap that
     * reached the listener; starting at 0 lets the first tap through unless the device booted less
     * than a second ago.
     */
    private long lastClickTime = 0;

    public interface MainScreenListener {
        void onPrimaryHeaderClick();
        void onSecondaryHeaderClick();
        void onOfferClick(int position, PriceOffer item, View image, View priceContainer);
        void onCouponClick(int position, CouponEntry item, View image, View priceContainer);
    }

    public MainScreenAdapter(Context context) {
        this.context = context;

        this.screenWidth = SystemUtils.getScreenWidth(context);
        this.gridColumns = context.getResources().getInteger(R.integer.main_screen_grid_columns);
        // Example: a 1080-pixel screen with 2 columns gives cellWidth 540 and cellHeight (int)(540
        // * 0.8) = 432; the integer division drops any remainder first.
        this.cellWidth = screenWidth / gridColumns;
        this.cellHeight = (int) ((screenWidth/gridColumns)*0.8);
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        MainViewHolder viewHolder = null;

        switch (viewType) {
            case 0:
                final View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_header_main, parent, false);
                viewHolder = new MainViewHolder(headerView, viewType, cellWidth, cellHeight);
                viewHolder.itemView.setClickable(true);

                final MainViewHolder clickHolder = viewHolder;
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = clickHolder.getAdapterPosition();
                        // The null check matters because getItemViewType reports 0 for a null
                        // entry, so a null slot gets a header holder too; a non-null entry is then
                        // cast to OfferEntry.
                        if (listener != null && position != RecyclerView.NO_POSITION && items.get(position) != null) {
                            OfferEntry offerEntry = (OfferEntry) items.get(position);
                            // Offer id 0 triggers the primary header callback and 1 the secondary
                            // one; any other id is ignored.
                            if (offerEntry.getOfferId() == 0) {
                                listener.onPrimaryHeaderClick();
                            } else if (offerEntry.getOfferId() == 1) {
                                listener.onSecondaryHeaderClick();
                            }
                        }
                    }
                });
                break;
            case 1:
                final View offerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_offer_main, parent, false);
                viewHolder = new MainViewHolder(offerView, viewType, cellWidth, cellHeight);
                viewHolder.itemView.setClickable(true);

                final MainViewHolder clickHolder2 = viewHolder;
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = clickHolder2.getAdapterPosition();
                        if (listener != null && position != RecyclerView.NO_POSITION) {
                            // Ignore clicks within one second of the previous one
                            if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
                                return;
                            }
                            // Only accepted taps move the timestamp: after a tap accepted at time
                            // t, a tap at t+600 is dropped and one at t+1100 passes.
                            lastClickTime = SystemClock.elapsedRealtime();
                            listener.onOfferClick(position, (PriceOffer) items.get(position),
                                    clickHolder2.gridImage, clickHolder2.priceContainer);
                        }
                    }
                });
                break;
            case 2:
                final View couponView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_coupon_main, parent, false);
                viewHolder = new MainViewHolder(couponView, viewType, cellWidth, cellHeight);
                viewHolder.itemView.setClickable(true);

                final MainViewHolder clickHolder3 = viewHolder;
                clickHolder3.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = clickHolder3.getAdapterPosition();
                        if (listener != null && position != RecyclerView.NO_POSITION) {
                            // Ignore clicks within one second of the previous one
                            if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
                                return;
                            }
                            lastClickTime = SystemClock.elapsedRealtime();
                            listener.onCouponClick(position, (CouponEntry) items.get(position),
                                    clickHolder3.gridImage, clickHolder3.priceContainer);
                        }
                    }
                });
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {

        // A null list or null entry leaves the holder as it was last bound or freshly inflated.
        if (items == null) {
            return;
        }

        if (items.get(position) == null) {
            return;
        }

        switch (getItemViewType(position)) {
            case 0:
                OfferEntry offerEntry = (OfferEntry) items.get(position);

                // getQuantity supplies the drawable resource id for the header image.
                holder.headerImage.setImageDrawable(ContextCompat.getDrawable(context, offerEntry.getQuantity()));
                holder.headerText.setText(offerEntry.getName());
                holder.headerSubText.setText(offerEntry.getDescription());
                break;
            case 1:
                PriceOffer priceOffer = (PriceOffer) items.get(position);

                // The image is loaded scaled to a cellWidth-by-cellWidth square from the
                // retailer-offer pool, with the placeholder shown until then.
                ImageLoader.getInstance(context).loadScaledImage(0, holder.gridImage,
                        priceOffer.getImageId(), ImagePoolType.RETAILER_OFFER, cellWidth, cellWidth,
                        ContextCompat.getDrawable(context, R.drawable.image_placeholder));

                holder.gridText.setText(priceOffer.getTitle());

                // Passes the price, total price, description, reference and currency symbol,
                // together with all six price views of an offer cell, to PriceRangeDisplay.
                PriceRangeDisplay.displayPriceRange(priceOffer.getPrice(), priceOffer.getTotalPrice(),
                        priceOffer.getDescription(), priceOffer.getReference(), priceOffer.getCurrencySymbol(),
                        holder.priceContainer, holder.prefixText, holder.pricePart1Text,
                        holder.pricePart2Text, holder.statText, holder.listPriceText);
                break;
            case 2:
                CouponEntry couponEntry = (CouponEntry) items.get(position);

                // Coupon images come from the coupon pool at the same square size.
                ImageLoader.getInstance(context).loadScaledImage(0, holder.gridImage,
                        couponEntry.getImageId(), ImagePoolType.COUPON, cellWidth, cellWidth,
                        ContextCompat.getDrawable(context, R.drawable.image_placeholder));

                holder.gridText.setText(couponEntry.getTitle());

                // Coupon cells show a single value through PriceDisplay, using only the price
                // container and the prefix text.
                PriceDisplay.displayPrice(couponEntry.getCurrencySymbol(), couponEntry.getValue(),
                        holder.priceContainer, holder.prefixText);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;

        if (items != null) {
            if (items.get(position) != null) {
                // A null list or null entry yields 0, the header type.
                viewType = items.get(position).getViewType();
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
     * Stored by reference; indexOfOffer and indexOfCoupon search this same list.
     */
    public void setItems(ArrayList<ListEntry> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(MainScreenListener listener) {
        this.listener = listener;
    }

    /**
     * Returns -1 when no list is set or when no entry is equal to the given offer.
     */
    public int indexOfOffer(PriceOffer priceOffer) {
        return items != null ? items.indexOf(priceOffer) : -1;
    }

    public int indexOfCoupon(CouponEntry couponEntry) {
        return items != null ? items.indexOf(couponEntry) : -1;
    }

    /**
     * Holds the views for all three cell kinds; only the fields of the holder's own type are
     * looked up, and the rest stay null.
     */
    static class MainViewHolder extends RecyclerView.ViewHolder {
        private ImageView headerImage;

        private VpTextView headerText;
        private VpTextView headerSubText;

        private ImageView gridImage;
        private VpTextView gridText;
        private VpTextView prefixText;
        private VpTextView pricePart1Text;
        private VpTextView pricePart2Text;
        private VpTextView statText;
        private VpTextView listPriceText;
        private LinearLayout priceContainer;

        public MainViewHolder(View view, int viewType, int cellWidth, int cellHeight) {
            super(view);

            view.setLayoutParams(new LinearLayout.LayoutParams(cellWidth, cellHeight));

            switch (viewType) {
                case 0:
                    headerImage = (ImageView) view.findViewById(R.id.header_img);
                    headerText = (VpTextView) view.findViewById(R.id.header_text);
                    headerSubText = (VpTextView) view.findViewById(R.id.header_sub_text);
                    break;
                case 1:
                    gridImage = (ImageView) view.findViewById(R.id.grid_item_img);
                    gridText = (VpTextView) view.findViewById(R.id.grid_item_txt);
                    prefixText = (VpTextView) view.findViewById(R.id.prefix_txt);
                    pricePart1Text = (VpTextView) view.findViewById(R.id.price_part1_txt);
                    pricePart2Text = (VpTextView) view.findViewById(R.id.price_part2_txt);
                    statText = (VpTextView) view.findViewById(R.id.statt_txt);
                    listPriceText = (VpTextView) view.findViewById(R.id.list_price_txt);
                    priceContainer = (LinearLayout) view.findViewById(R.id.priceContainer);
                    break;
                case 2:
                    gridImage = (ImageView) view.findViewById(R.id.grid_item_img);
                    gridText = (VpTextView) view.findViewById(R.id.grid_item_txt);
                    prefixText = (VpTextView) view.findViewById(R.id.prefix_txt);
                    // In coupon cells the single price view is held in pricePart1Text, while
                    // pricePart2Text, statText and listPriceText stay null.
                    pricePart1Text = (VpTextView) view.findViewById(R.id.price_txt);
                    priceContainer = (LinearLayout) view.findViewById(R.id.priceContainer);
                    break;
            }
        }
    }
}
