/*
 * Shows a fixed three-row list of help, contact and forgot-login entries, with labels taken from
 * string resources by position. onCreateViewHolder inflates each row and attaches a click handler
 * that maps the tapped position to one of three callbacks on an optional listener.
 * onBindViewHolder sets the label text for the same three positions. The listener is read only
 * when a tap fires, so setListener can be called before or after the list is shown.
 */
package com.dratarel.telekomshopapp.presentation.view.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import de.telekom.telekomshop.R;

public class HelpContactListAdapter extends RecyclerView.Adapter<HelpContactListAdapter.ViewHolder> {

    private final Context context;
    private OnHelpContactClickListener listener;

    public HelpContactListAdapter(Context context){
        this.context = context;
    }

    @Override
    public HelpContactListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_help_and_contact, parent, false);

        // Declared final so the click handler below can ask this holder for its current position
        // when the tap happens.
        final ViewHolder holder = new ViewHolder(v);

        holder.itemView.setClickable(true);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the row is no longer in the adapter, getAdapterPosition returns NO_POSITION
                // (-1), which matches no case, so the tap is ignored.
                int position = holder.getAdapterPosition();

                // With no listener set, taps are swallowed.
                if (listener != null) {
                    // positions: 0 help, 1 contact, 2 forgot login
                    switch (position){
                        case 0:
                            listener.onHelpClick();
                            break;
                        case 1:
                            listener.onContactClick();
                            break;
                        case 2:
                            listener.onForgotLoginClick();
                            break;

                    }
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(HelpContactListAdapter.ViewHolder holder, int position) {
        // Only positions 0 to 2 occur because getItemCount returns 3; any other position would
        // leave the row's text as it was.
        switch (position){
            case 0:
                holder.itemNameTV.setText(context.getString(R.string.item_help));
                break;
            case 1:
                holder.itemNameTV.setText(context.getString(R.string.item_contact));
                break;
            case 2:
                holder.itemNameTV.setText(context.getString(R.string.item_forgot_login));
        }
    }

    @Override
    public int getItemCount() {
        // This count must match the cases in both onBindViewHolder and the click switch; a fourth
        // row would show no label of its own and do nothing when tapped.
        return 3;
    }

    public void setListener(OnHelpContactClickListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.item_name)
        public TextView itemNameTV;

        public ViewHolder(View v) {
            super(v);
            // Fills itemNameTV from the item_name view through the binder class for this holder.
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Has one callback per row, called for positions 0, 1 and 2.
     */
    public interface OnHelpContactClickListener{
        void onHelpClick();
        void onContactClick();
        void onForgotLoginClick();
    }
}
