/*
 * Shows a navigation drawer list whose rows take their layout from each NavigationItem's type: a
 * header with a close icon, empty spacing, menu entries with icon and text, and a footer with two
 * text links. The item list comes from the constructor or setNavigationItems, and getItemViewType
 * reads the type from each item, so the list order decides the drawer layout. onCreateViewHolder
 * builds a holder per type and attaches click handlers that call the optional listener.
 * onBindViewHolder only fills menu entries; the other row types show their layouts unchanged.
 */
package com.dratarel.telekomshopapp.presentation.view.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dratarel.telekomshopapp.presentation.view.model.navigation.NavigationItem;
import com.dratarel.uicomponents.vpwidgets.VpTextView;

import de.telekom.telekomshop.R;

import java.util.List;

public class NavigationDrawerAdapter extends RecyclerView.Adapter<NavigationDrawerAdapter.ViewHolder> {

    private OnNavigationItemListener listener;
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<NavigationItem> navigationItems;
    private Context context;

    public NavigationDrawerAdapter(Context context, List<NavigationItem> navigationItems) {
        this.context = context;
        this.navigationItems = navigationItems;
    }

    // view types: 0 header, 1 item, 2 footer, 3 spacer
    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Stays null if an item has a type that none of the cases handle.
        ViewHolder holder = null;
        View view;

        switch (viewType) {
            case NavigationItem.HEADER:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.nav_header_main, parent, false);
                holder = new ViewHolder(view, viewType);
                // headerCloseIV is only set for HEADER holders, so this call works only in this
                // case.
                holder.headerCloseIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) listener.onHeaderCloseClick();
                    }
                });
                break;
            case NavigationItem.EMPTY_SPACE:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.nav_empty_space_main, parent, false);
                holder = new ViewHolder(view, viewType);
                // Spacing rows are not clickable and get no click handler.
                holder.itemView.setClickable(false);
                break;
            case NavigationItem.ITEM:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.nav_item_main, parent, false);
                holder = new ViewHolder(view, viewType);
                // Final copy so the click handler can ask this holder for its position when the
                // tap happens.
                final ViewHolder finalHolder = holder;
                holder.itemView.setClickable(true);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = finalHolder.getAdapterPosition();
                        if (listener != null && position != RecyclerView.NO_POSITION) {
                            // The position is read once at click time, so the item
                            // passed matches the row currently at that position.
                            listener.onNavigationItemClick(position, navigationItems.get(position));
                        }
                    }
                });
                // Gives menu rows a background drawable that can react to pressed or selected
                // states.
                holder.itemView.setBackgroundResource(R.drawable.navigation_row_selector_background);
                break;
            case NavigationItem.FOOTER:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.nav_footer_main, parent, false);
                holder = new ViewHolder(view, viewType);
                // These two fields are filled by the ButterKnife bind in the ViewHolder
                // constructor, which runs only for FOOTER rows.
                holder.datenschutzTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) listener.onPrivacyClick();
                    }
                });

                holder.impressumTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) listener.onImprintClick();
                    }
                });
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only ITEM rows take data here; header, footer and spacing rows stay as inflated.
        NavigationItem item = navigationItems.get(position);

        if (item != null) {
            switch (item.getType()) {
                case NavigationItem.ITEM:
                    // The icon and text resource ids both come from the item's menu item, so each
                    // ITEM entry needs a non-null menu item.
                    holder.navItemIV.setImageDrawable(
                            ContextCompat.getDrawable(context, item.getMenuItem().getIconResId()));
                    holder.navItemTV.setText(
                            context.getResources().getString(item.getMenuItem().getTextResId()));
                    break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type returned here must be one of the four cases in onCreateViewHolder, or that
        // method returns a null holder.
        return navigationItems.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return navigationItems != null ? navigationItems.size() : 0;
    }

    public void setListener(OnNavigationItemListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the whole list and refreshes every row, because rows of different types may have
     * been added, removed or moved.
     */
    public void setNavigationItems(List<NavigationItem> navigationItems) {
        this.navigationItems = navigationItems;
        notifyDataSetChanged();
    }

    /**
     * Which fields are filled depends on the view type given to the constructor; all others stay
     * null.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView headerCloseIV;
        ImageView navItemIV;
        VpTextView navItemTV;

        @Bind(R.id.datenschutz)
        VpTextView datenschutzTV;

        @Bind(R.id.impressum)
        VpTextView impressumTV;

        /**
         * Header and item rows look up their views directly, footer rows use the binder for the
         * two annotated fields, and spacing rows need no views.
         */
        public ViewHolder(View v, int viewType) {
            super(v);
            switch (viewType) {
                case NavigationItem.HEADER:
                    headerCloseIV = (ImageView) v.findViewById(R.id.header_close);
                    break;
                case NavigationItem.ITEM:
                    navItemIV = (ImageView) v.findViewById(R.id.nav_item_img);
                    navItemTV = (VpTextView) v.findViewById(R.id.nav_item_txt);
                    break;
                case NavigationItem.FOOTER:
                    ButterKnife.bind(this, v);
                    break;
            }
        }
    }

    /**
     * The header close icon, each menu entry and both footer links each map to their own callback.
     */
    public interface OnNavigationItemListener {
        void onHeaderCloseClick();
        void onNavigationItemClick(int position, NavigationItem item);
        void onPrivacyClick();
        void onImprintClick();
    }
}
