/*
 * Shows a ReceiptsList in a RecyclerView. setReceipts stores the list and refreshes all rows. The
 * RecyclerView callbacks delegate to createHolder and bindReceipt. Each row shows the shop name,
 * the street, the date and time, and the sum followed by the currency symbol. A row click hands
 * the receipt id, its date and that row's four text views to the listener.
 */
package com.dratarel.telekomshopapp.presentation.view.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dratarel.modelmodule.util.DateFormats;
import com.dratarel.modelmodule.util.ShopUtils;
import com.dratarel.uicomponents.vpwidgets.VpTextView;
import com.dratarel.wsmodule.models.mobilereceiptservice.Receipt;
import com.dratarel.wsmodule.models.mobilereceiptservice.ReceiptsList;

import de.telekom.telekomshop.R;

import java.util.Date;

public class ReceiptListAdapter extends RecyclerView.Adapter {

	private final Context context;
	private ReceiptsList receipts;
	private OnReceiptClickListener listener;


	public ReceiptListAdapter(Context context) {
		this.context = context;
	}


	public void setListener(OnReceiptClickListener listener) {
		this.listener = listener;
	}


	@Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindReceipt((ViewHolder) holder, position);
	}


	@Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}


	public ViewHolder createHolder(ViewGroup parent, int viewType) {
		final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_receipt, parent, false);
		final ViewHolder holder = new ViewHolder(view);

		holder.itemView.setClickable(true);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is read when the click happens, not captured at bind time, so it
				// matches the current data. NO_POSITION, returned for example while a removal is
				// still pending, skips the click so the list is never indexed with -1.
				final int position = holder.getAdapterPosition();
				if (listener != null && position != RecyclerView.NO_POSITION) {
					listener.onReceiptClick(receipts.get(position).getId(),
									receipts.get(position).getDateAndTime(),
									holder.receiptShopNameTV,
									holder.receiptShopStreetTV,
									holder.receiptAmountTV,
									holder.receiptDateTV);
				}
			}
		});
		view.setBackgroundResource(R.drawable.navigation_row_selector_background);

		return holder;
	}


	public void bindReceipt(ViewHolder holder, int position) {
		// receipts is assumed non-null here; RecyclerView binds only positions below getItemCount,
		// which is 0 while the list is null.
		Receipt receipt = receipts.get(position);

		holder.receiptShopNameTV.setText(receipt.getShopName());
		holder.receiptShopStreetTV.setText(receipt.getShopStreet());

		Date date = receipt.getDateAndTime();
		// The date is rendered through the shared DateFormats formatter so that every receipt row
		// uses the same pattern.
		String stringDate = DateFormats.ddMMMMyyyyHHmm.getFormatter().format(date);
		holder.receiptDateTV.setText(stringDate);

		// The sum is formatted by ShopUtils with 2 digits, then a space and the receipt currency's
		// symbol are appended.
		String sum = ShopUtils.formatDecimalComma(receipt.getSum(), 2);
		String currencySymbol = receipt.getCurrency().getSymbol();
		holder.receiptAmountTV.setText(sum + " " + currencySymbol);
	}


	@Override public int getItemCount() {
		// A null list counts as empty, so the adapter can be attached before any receipts arrive.
		return receipts != null ? receipts.size() : 0;
	}


	static class ViewHolder extends RecyclerView.ViewHolder {

		@Bind(R.id.receipt_shop_name) VpTextView receiptShopNameTV;
		@Bind(R.id.receipt_shop_street) VpTextView receiptShopStreetTV;
		@Bind(R.id.receipt_date) VpTextView receiptDateTV;
		@Bind(R.id.receipt_amount) VpTextView receiptAmountTV;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}


	public void setReceipts(ReceiptsList receipts) {
		this.receipts = receipts;
		notifyDataSetChanged();
	}


	public interface OnReceiptClickListener {
		void onReceiptClick(Integer id, Date date, View nameView, View streetView, View amountView, View dateView);
	}
}
