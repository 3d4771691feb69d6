/*
 * Lists filter options as checkable rows, followed by one extra row that sends the current
 * selection. Tapping an option row flips its selected flag in the shared FilterOption list and
 * redraws that row. Tapping the last row collects the labels of all selected options into a
 * Metatags and passes it to the listener. getItemViewType treats every position inside the list as
 * an option row and any other position as the button, and getItemCount adds one row for the
 * button.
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

import com.dratarel.telekomshopapp.presentation.view.model.filter.FilterOption;
import com.dratarel.uicomponents.vpwidgets.VpTextView;
import com.dratarel.wsmodule.models.retailerservice.Metatags;

import de.telekom.telekomshop.R;

import java.util.List;

public class MetatagFilterListAdapter extends RecyclerView.Adapter<MetatagFilterListAdapter.ViewHolder> {

    private final Context context;
    /**
     * Null until setFilterOptions is called; while null, getItemCount reports zero rows.
     */
    private List<FilterOption> filterOptions;
    private OnMetatagsUpdateListener listener;

    /**
     * View type codes returned by getItemViewType and used in onCreateViewHolder and the
     * ViewHolder constructor.
     */
    private static final int ITEM = 0;
    private static final int UPDATE_BUTTON = 1;

    public MetatagFilterListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, so toggles made here change the caller's FilterOption
     * objects. No notify call is made, so the caller must refresh the adapter if it is already
     * attached.
     */
    public void setFilterOptions(List<FilterOption> metatagLabels) {
        this.filterOptions = metatagLabels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than ITEM or UPDATE_BUTTON.
        ViewHolder holder = null;
        switch (viewType) {
            case ITEM:
                View v_item = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.bottom_sheet_metatag_item, parent, false);
                holder = new ViewHolder(v_item, viewType);
                holder.itemView.setClickable(true);
                final ViewHolder itemHolder = holder;
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row may have been removed before the tap is handled; in that case
                        // there is no option to toggle.
                        if (itemHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Toggles the flag on the model object itself; the checkbox image only
                        // changes when the row is bound again.
                        boolean isSelected = filterOptions.get(itemHolder.getAdapterPosition()).isSelected();
                        filterOptions.get(itemHolder.getAdapterPosition()).setSelected(!isSelected);
                        // Rebinding this single row makes onBindViewHolder pick the checked or
                        // unchecked drawable from the new flag.
                        notifyItemChanged(itemHolder.getAdapterPosition());
                    }
                });
                break;
            case UPDATE_BUTTON:
                View v_updateBtn = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.bottom_sheet_metatag_update, parent, false);
                holder = new ViewHolder(v_updateBtn, viewType);
                holder.itemView.setClickable(true);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The selection is gathered at tap time, so it reflects every toggle
                            // made so far.
                            listener.onMetatagsUpdate(getSelectedMetatags(filterOptions));
                        }
                    }
                });
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Uses the same rule as row creation, so an option row is never bound as the button or the
        // other way round.
        int viewType = getItemViewType(position);

        switch (viewType) {
            case ITEM:
                FilterOption filterOption = filterOptions.get(position);

                // A null entry is skipped, so a reused row keeps whatever it showed before.
                if (filterOption != null) {
                    if (filterOption.isSelected()) {
                        holder.metatagCheckboxIV.setImageDrawable(
                                ContextCompat.getDrawable(context, R.drawable.ic_checkbox_checked)
                        );
                    } else {
                        holder.metatagCheckboxIV.setImageDrawable(
                                ContextCompat.getDrawable(context, R.drawable.ic_checkbox_unchecked)
                        );
                    }

                    holder.metatagText.setText(filterOption.getLabel());
                }
                break;
            case UPDATE_BUTTON:
                // The button row has no data to show.
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 options, positions 0 to 2 give ITEM and position 3, the extra last row,
        // gives UPDATE_BUTTON.
        if (position >= 0 && position <= filterOptions.size() - 1) {
            return ITEM;
        } else {
            return UPDATE_BUTTON;
        }
    }

    @Override
    public int getItemCount() {
        // The +1 is the update button row; with no list set there is no button either.
        return filterOptions != null ? filterOptions.size() + 1 : 0;
    }

    public void setListener(OnMetatagsUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * Builds a new Metatags holding the labels of the selected options in list order; a null list
     * or no selection gives an empty Metatags.
     */
    private static Metatags getSelectedMetatags(List<FilterOption> options) {
        Metatags selected = new Metatags();

        if (options != null) {
            for (FilterOption option : options) {
                if (option.isSelected()) {
                    selected.add(option.getLabel());
                }
            }
        }
        return selected;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.metatag_checkbox)
        ImageView metatagCheckboxIV;

        @Bind(R.id.metatag_text)
        VpTextView metatagText;

        /**
         * Only ITEM rows bind the two fields; on button rows they stay null, which
         * onBindViewHolder allows because it never reads them for that type.
         */
        public ViewHolder(View v, int viewType) {
            super(v);
            switch (viewType) {
                case ITEM:
                    ButterKnife.bind(this, v);
                    break;
                case UPDATE_BUTTON:
                    break;
            }
        }
    }

    /**
     * Called with the labels that are selected when the update row is tapped.
     */
    public interface OnMetatagsUpdateListener {
        void onMetatagsUpdate(Metatags selectedMetatags);
    }
}
