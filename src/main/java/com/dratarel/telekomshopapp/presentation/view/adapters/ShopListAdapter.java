/*
 * Shows RetailerShops in a RecyclerView. Each row shows the street, the zip code with the
 * location, a closing time when one is found in the shop's capabilities, and the distance in km.
 * The row has two click targets: the navigate icon calls onNavigate and the rest of the row calls
 * onShopSelected. Both look up the shop at the holder's position when the click happens. The
 * adapter holds no Context; inflation uses the parent's context.
 */
package com.dratarel.telekomshopapp.presentation.view.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dratarel.modelmodule.util.ShopUtils;
import com.dratarel.modelmodule.util.StringUtils;
import com.dratarel.uicomponents.vpwidgets.VpTextView;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;
import com.dratarel.wsmodule.models.retailerservice.RetailerShops;

import de.telekom.telekomshop.R;

public class ShopListAdapter extends RecyclerView.Adapter {

	private RetailerShops shops;
	private OnShopClickListener listener;


	public void setListener(OnShopClickListener listener) {
		this.listener = listener;
	}


	public ViewHolder createHolder(ViewGroup parent, int viewType) {
		final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_shop, parent, false);
		final ViewHolder holder = new ViewHolder(view);

		holder.itemView.setClickable(true);
		// The icon has its own listener, so a tap on it is handled there and does not also fire
		// the row's onShopSelected.
		holder.navigateIV.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
					listener.onNavigate(shops.get(holder.getAdapterPosition()));
				}
			}
		});

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
					listener.onShopSelected(shops.get(holder.getAdapterPosition()));
				}
			}
		});
		view.setBackgroundResource(R.drawable.navigation_row_selector_background);

		return holder;
	}


	public void bindShop(ViewHolder holder, int position) {
		RetailerShop item = shops.get(position);

		// Null entries are skipped, and their views are not reset.
		if (item != null) {
			holder.storeStreetTV.setText(item.getStreet());
			holder.storeLocationTV.setText(item.getZipCode() + " " + item.getLocation());

			String closingTime = ShopUtils.findClosingTime(item.getCapabilities());

			if (StringUtils.hasText(closingTime)) {
				holder.storeClosingTimeTV.setVisibility(View.VISIBLE);
				holder.storeClosingTimeTV.setText(closingTime);
			}
			else {
				// INVISIBLE keeps the view's space in the row, so rows with and without a closing
				// time keep the same layout. The distance views below use GONE instead.
				holder.storeClosingTimeTV.setVisibility(View.INVISIBLE);
			}

			if (item.getDistance() != null) {
				// Rounds to precision decimal places and replaces the point with a comma. Example:
				// 2.346 * 10 = 23.46, rounded to 23, / 10.0 = 2.3, shown as "2,3 km". A whole
				// value such as 5.0 shows as "5,0 km".
				int precision = 1;
				int max = (int) Math.pow(10, precision);
				String distance = String.valueOf(Math.round(item.getDistance() * max) / (double) max);
				distance = distance.replaceAll("\\.", ",");

				holder.storeDistanceTV.setVisibility(View.VISIBLE);
				holder.navigateIV.setVisibility(View.VISIBLE);
				holder.storeDistanceTV.setText(distance + " km");
			}
			else {
				// Without a distance the navigate icon is hidden as well, so onNavigate can only
				// be triggered for shops that have one.
				holder.navigateIV.setVisibility(View.GONE);
				holder.storeDistanceTV.setVisibility(View.GONE);
			}
		}
	}


	@Override public int getItemCount() {
		// A null list counts as empty, so rows are bound only after setShops provides data.
		return shops != null ? shops.size() : 0;
	}


	static class ViewHolder extends RecyclerView.ViewHolder {

		@Bind(R.id.store_street) VpTextView storeStreetTV;
		@Bind(R.id.store_location) VpTextView storeLocationTV;
		@Bind(R.id.store_closing_time) VpTextView storeClosingTimeTV;
		@Bind(R.id.store_distance) VpTextView storeDistanceTV;
		@Bind(R.id.navigate_iv) ImageView navigateIV;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}


	public void setShops(RetailerShops shops) {
		this.shops = shops;
		notifyDataSetChanged();
	}


	@Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindShop((ViewHolder) holder, position);
	}


	@Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}


	public interface OnShopClickListener {
		void onShopSelected(RetailerShop shop);

		void onNavigate(RetailerShop shop);
	}
}
