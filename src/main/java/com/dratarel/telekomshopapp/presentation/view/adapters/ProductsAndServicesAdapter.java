/*
 * Shows link items as rows of image and label, and turns a tap into one of two listener callbacks
 * depending on the item's layout value. setLinkItems supplies the list and refreshes the whole
 * view; until then the list is empty. onBindViewHolder asks the shared ImageLoader to put an image
 * into each row's image view and sets the label. The click handler reads the item at the row's
 * current position when the tap fires.
 */
package com.dratarel.telekomshopapp.presentation.view.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dratarel.modelmodule.image.ImageLoader;
import com.dratarel.telekomshopapp.presentation.view.model.link.LinkItem;
import com.dratarel.wsmodule.models.ImagePoolType;

import de.telekom.telekomshop.R;

import java.util.List;

public class ProductsAndServicesAdapter extends RecyclerView.Adapter<ProductsAndServicesAdapter.ViewHolder> {

    private final Context context;

    /**
     * Null until setLinkItems is called; getItemCount returns 0 while it is null.
     */
    private List<LinkItem> linkItems;

    private OnProductsAndServicesClickListener listener;

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 0;

    public ProductsAndServicesAdapter(Context context){
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_products_and_services, parent, false);

        // Every row uses the same layout no matter which view type is asked for.
        final ViewHolder holder = new ViewHolder(v, TYPE_ITEM);

        holder.itemView.setClickable(true);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // Guards against taps on a row that has already left the adapter, which would
                // otherwise make the get below fail with an invalid index.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }

                // Items whose layout is LINK go to onLinkItemClick, items whose layout is
                // STRUCTURE go to onLinkItemSecondaryClick, and any other layout is ignored.
                LinkItem linkItem = linkItems.get(position);

                // layout 0: primary link, layout 1: secondary link
                if (linkItem.getLayout() == LinkItem.LINK) {

                    if (listener != null)
                        listener.onLinkItemClick(linkItem);

                } else if (linkItem.getLayout() == LinkItem.STRUCTURE) {

                    if (listener != null)
                        listener.onLinkItemSecondaryClick(linkItem);
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LinkItem linkItem = linkItems.get(position);

        // The image is chosen by the item's sort order within the LINK_STRUCTURE image pool.
        ImageLoader.getInstance(context).loadImage(1, holder.itemIV, linkItem.getSortOrder(),
                ImagePoolType.LINK_STRUCTURE);
        holder.itemNameTV.setText(linkItem.getLabel());
    }

    @Override
    public int getItemCount() {
        return linkItems != null ? linkItems.size() : 0;
    }

    public void setListener(OnProductsAndServicesClickListener listener) {
        this.listener = listener;
    }

    /**
     * notifyDataSetChanged redraws every row, since the new list may differ in size and content.
     */
    public void setLinkItems(List<LinkItem> linkItems) {
        this.linkItems = linkItems;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.item_img)
        public ImageView itemIV;

        @Bind(R.id.item_name)
        public TextView itemNameTV;

        /**
         * ButterKnife fills itemIV and itemNameTV from the row view.
         */
        public ViewHolder(View v, int viewType) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public interface OnProductsAndServicesClickListener{
        void onLinkItemClick(LinkItem linkItem);

        void onLinkItemSecondaryClick(LinkItem linkItem);
    }
}
