/*
 * Lists offers in groups. Header rows (ListItem.HEADER) show a TextItem's text in upper case, and
 * item rows (ListItem.ITEM) show a ReceiptItem as a grid cell with an image, a name and a price
 * range. setItems replaces the list and redraws; a tap on an item row reads the ReceiptItem at the
 * holder's current adapter position and passes it, with the image and price views, to
 * OfferGroupListener. Header rows keep the layout's own size and take no taps, while each item
 * holder sizes itself from the screen width and the main-screen column count when it is created.
 * indexOfOffer maps an Offer through ModelMapper before searching the list.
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
import com.dratarel.modelmodule.util.SystemUtils;
import com.dratarel.telekomshopapp.model.mapper.ModelMapper;
import com.dratarel.telekomshopapp.model.utils.PriceRangeDisplay;
import com.dratarel.telekomshopapp.presentation.view.model.receipt.ListItem;
import com.dratarel.telekomshopapp.presentation.view.model.receipt.ReceiptItem;
import com.dratarel.telekomshopapp.presentation.view.model.receipt.TextItem;
import com.dratarel.uicomponents.vpwidgets.VpTextView;
import com.dratarel.wsmodule.models.ImagePoolType;
import com.dratarel.wsmodule.models.offerfinderservice.Offer;

import de.telekom.telekomshop.R;

import java.util.List;

public class OfferGroupAdapter extends RecyclerView.Adapter<OfferGroupAdapter.OfferGroupViewHolder> {
    private Context context;
    private List<ListItem> items;
    private OfferGroupListener listener;

    public interface OfferGroupListener {
        void onOfferClick(int position, ReceiptItem item, View image, View priceContainer);
    }

    public OfferGroupAdapter(Context context) {
        this.context = context;
    }

    @Override
    public OfferGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OfferGroupViewHolder viewHolder = null;

        // Any other view type leaves viewHolder null.
        switch (viewType) {
            case ListItem.HEADER:
                final View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_offer_group, parent, false);
                viewHolder = new OfferGroupViewHolder(headerView, viewType);
                break;
            case ListItem.ITEM:
                final View offerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_offer_main, parent, false);
                viewHolder = new OfferGroupViewHolder(offerView, viewType);
                viewHolder.itemView.setClickable(true);

                final OfferGroupViewHolder holder = viewHolder;
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Skips taps while the holder has no adapter position, for example during
                        // removal or a pending full refresh.
                        if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                            listener.onOfferClick(holder.getAdapterPosition(), (ReceiptItem) items.get(holder.getAdapterPosition()),
                                    holder.gridImage, holder.priceContainer);
                        }
                    }
                });
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(OfferGroupViewHolder holder, int position) {
        if (items == null) {
            return;
        }

        if (items.get(position) == null) {
            return;
        }

        switch (getItemViewType(position)) {
            case ListItem.HEADER:
                TextItem textItem = (TextItem) items.get(position);

                // A null text hides the header with INVISIBLE, keeping its space; the explicit
                // VISIBLE is needed because recycled holders keep their last visibility.
                if (textItem.getText() != null) {
                    holder.headerText.setVisibility(View.VISIBLE);
                    // toUpperCase without a locale argument uses the device's default locale.
                    holder.headerText.setText(textItem.getText().toUpperCase());
                } else {
                    holder.headerText.setVisibility(View.INVISIBLE);
                }
                break;
            case ListItem.ITEM:
                ReceiptItem receiptItem = (ReceiptItem) items.get(position);

                // getPoints supplies the image id looked up in the retailer-offer pool, loaded
                // unscaled, with the placeholder shown until it arrives.
                ImageLoader.getInstance(context).loadImage(0, holder.gridImage,
                        receiptItem.getPoints(), ImagePoolType.RETAILER_OFFER,
                        ContextCompat.getDrawable(context, R.drawable.image_placeholder));

                holder.gridText.setText(receiptItem.getName());

                // The receipt item's price, total, date, time and store fill displayPriceRange's
                // five value parameters in that order, followed by the six price views.
                PriceRangeDisplay.displayPriceRange(receiptItem.getPrice(), receiptItem.getTotal(),
                        receiptItem.getDate(), receiptItem.getTime(), receiptItem.getStore(),
                        holder.priceContainer, holder.prefixText, holder.pricePart1Text,
                        holder.pricePart2Text, holder.statText, holder.listPriceText);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null list or null entry yields 0.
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

    public void setItems(List<ListItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(OfferGroupListener listener) {
        this.listener = listener;
    }

    /**
     * Returns -1 with no list; otherwise it returns the index of the first item equal to the
     * detail ModelMapper builds from the offer, so the result depends on that object's equals
     * matching a stored item.
     */
    public int indexOfOffer(Offer offer) {
        int index = -1;

        if (items != null) {
            index = items.indexOf(ModelMapper.offerToDetail(offer));
        }

        return index;
    }

    static class OfferGroupViewHolder extends RecyclerView.ViewHolder {
        private VpTextView headerText;

        private ImageView gridImage;
        private VpTextView gridText;
        private VpTextView prefixText;
        private VpTextView pricePart1Text;
        private VpTextView pricePart2Text;
        private VpTextView statText;
        private VpTextView listPriceText;
        private LinearLayout priceContainer;

        public OfferGroupViewHolder(View view, int viewType) {
            super(view);

            switch (viewType) {
                case ListItem.HEADER:
                    headerText = (VpTextView) view.findViewById(R.id.header_text);
                    break;
                case ListItem.ITEM:
                    // Size is computed for each created holder rather than once per adapter; a
                    // 1080-pixel screen with 2 columns gives 540 by (int)(540 * 0.8) = 432.
                    int screenWidth = SystemUtils.getScreenWidth(view.getContext());
                    int gridColumns = view.getContext().getResources().getInteger(R.integer.main_screen_grid_columns);
                    view.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / gridColumns,
                            (int) ((screenWidth/gridColumns)*0.8)));

                    gridImage = (ImageView) view.findViewById(R.id.grid_item_img);
                    gridText = (VpTextView) view.findViewById(R.id.grid_item_txt);
                    prefixText = (VpTextView) view.findViewById(R.id.prefix_txt);
                    pricePart1Text = (VpTextView) view.findViewById(R.id.price_part1_txt);
                    pricePart2Text = (VpTextView) view.findViewById(R.id.price_part2_txt);
                    statText = (VpTextView) view.findViewById(R.id.statt_txt);
                    listPriceText = (VpTextView) view.findViewById(R.id.list_price_txt);
                    priceContainer = (LinearLayout) view.findViewById(R.id.priceContainer);
                    break;
            }
        }
    }
}
