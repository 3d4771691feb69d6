/*
 * Lists ResolveInfo entries, one row per resolved activity, showing each owning app's label and
 * icon. setResolveInfos stores the list and refreshes all rows. The PackageManager is fetched once
 * in the constructor and reused for every bind. A row click passes the activity's package name and
 * the ResolveInfo to the listener.
 */
package com.dratarel.telekomshopapp.presentation.view.adapters;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import de.telekom.telekomshop.R;

import java.util.List;

/** adapter for the list of share targets */
public class ShareListAdapter extends RecyclerView.Adapter {

	private final Context context;
	private final PackageManager packageManager;
	private List<ResolveInfo> resolveInfos;

	private OnShareClickListener listener;


	public ShareListAdapter(Context context) {
		this.context = context;
		// Cached once so that each bind does not need to fetch the PackageManager from the context
		// again.
		this.packageManager = this.context.getPackageManager();
	}


	public ViewHolder createHolder(ViewGroup parent, int viewType) {
		final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_share, parent, false);
		final ViewHolder holder = new ViewHolder(view);

		holder.itemView.setClickable(true);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				int position = holder.getAdapterPosition();
				// An unbound or removed holder reports NO_POSITION; returning here keeps get from
				// being called with -1.
				if (position == RecyclerView.NO_POSITION) {
					return;
				}
				ResolveInfo item = resolveInfos.get(position);

				if (listener != null) {
					listener.onShareTargetClick(item.activityInfo.packageName, item);
				}
			}
		});

		return holder;
	}


	/**
	 * If the package cannot be found, the exception is printed and the row falls back to
	 * the label and icon of the resolved activity itself.
	 */
	public void bindItem(final ViewHolder holder, int position) {
		ResolveInfo item = resolveInfos.get(position);
		String packageName = item.activityInfo.packageName;

		ApplicationInfo appInfo = null;
		try {
			// Label and icon come from the application, not from the activity, so two activities
			// of one app show the same row text and icon. Flag 0 asks for no extra metadata.
			appInfo = packageManager.getApplicationInfo(packageName, 0);
			CharSequence appLabel = packageManager.getApplicationLabel(appInfo);
			Drawable appIcon = packageManager.getApplicationIcon(packageName);
			holder.itemNameTV.setText(appLabel);
			holder.itemIV.setImageDrawable(appIcon);
		} catch (final PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			holder.itemNameTV.setText(item.loadLabel(packageManager));
			holder.itemIV.setImageDrawable(item.loadIcon(packageManager));
		}
	}


	@Override public int getItemCount() {
		// A null list counts as empty, so no row is bound before setResolveInfos is called.
		return resolveInfos != null ? resolveInfos.size() : 0;
	}


	static class ViewHolder extends RecyclerView.ViewHolder {

		@Bind(R.id.item_img) public ImageView itemIV;
		@Bind(R.id.item_name) public TextView itemNameTV;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}


	public void setListener(OnShareClickListener listener) {
		this.listener = listener;
	}


	@Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((ViewHolder) holder, position);
	}


	@Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}


	public void setResolveInfos(List<ResolveInfo> resolveInfos) {
		this.resolveInfos = resolveInfos;
		notifyDataSetChanged();
	}


	public interface OnShareClickListener {
		void onShareTargetClick(String itemKey, ResolveInfo resolveInfo);
	}
}
