/*
 * Supplies the pages of a ViewPager from a Banners collection. setBanners stores the list and
 * forces a rebuild. instantiateItem inflates one banner layout per position and adds it to the
 * pager, and destroyItem removes it again. Each page shows either a bundled drawable or an image
 * loaded at a size derived from the screen width. setPrimaryItem records the page currently shown
 * so that getBannerImage can return its image view. Clicks reach the listener only from banners
 * whose image loaded successfully.
 */
package com.dratarel.telekomshopapp.presentation.view.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dratarel.modelmodule.image.ImageLoader;
import com.dratarel.modelmodule.util.SystemUtils;
import com.dratarel.telekomshopapp.presentation.presenters.StartPresenter;
import com.dratarel.wsmodule.models.ImagePoolType;
import com.dratarel.wsmodule.models.offerfinderservice.Banner;
import com.dratarel.wsmodule.models.offerfinderservice.Banners;

import de.telekom.telekomshop.R;

public class BannerPagerAdapter extends PagerAdapter {

	private Context context;
	private Banners banners;
	private OnBannerClickListener listener;
	private View primaryView;


	public BannerPagerAdapter(Context context) {
		this.context = context;
	}


	@Override public int getCount() {
		return (banners != null && banners.size() > 0) ? banners.size() : 0;
	}


	@Override public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes the pager treat every existing page as stale on
		// notifyDataSetChanged, so all pages are destroyed and rebuilt after setBanners rather
		// than kept by position.
		return PagerAdapter.POSITION_NONE;
	}


	@Override public boolean isViewFromObject(View view, Object object) {
		return view == ((RelativeLayout) object);
	}


	@Override public void setPrimaryItem(ViewGroup container, int position, Object object) {
		primaryView = (View) object;
	}


	@Override public Object instantiateItem(ViewGroup container, int position) {
		int width;
		int height;

		// The height is always width / 2.5, with both values cut to int. With a 1080 px wide
		// screen and two grid columns the image is 1080 x 432; otherwise it is 568 x 227, because
		// 1080 / 1.9 = 568.4 and 568 / 2.5 = 227.2.
		if (context.getResources().getInteger(R.integer.main_screen_grid_columns) == 2) {
			width = SystemUtils.getScreenWidth(context);
			height = (int) (width / 2.5);
		}
		else {
			width = (int) (SystemUtils.getScreenWidth(context) / 1.9);
			height = (int) (width / 2.5);
		}

		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.banner_item, null,
						false);
		final ImageView imageView = (ImageView) layout.findViewById(R.id.banner_image);

		final Banner banner = banners.get(position);

		// For the default banner, getImageId is used directly as a drawable resource id. Such a
		// page gets no click listener.
		if (banner.getId().equals(StartPresenter.DEFAULT_BANNER)) {
			imageView.setImageDrawable(ContextCompat.getDrawable(context, banner.getImageId()));
		}
		else {
			ImageLoader.with(context)
							.load(1, imageView, banner.getImageId(), ImagePoolType.APP_BANNER, width,
											height, new ImageLoader.ImageLoadCallback() {
										@Override public void onSuccess(Bitmap bitmap) {
											imageView.setImageBitmap(bitmap);

											imageView.setOnClickListener(new View.OnClickListener() {
												@Override public void onClick(View view) {
													if (listener != null) {
														listener.onBannerClick(banner);
													}
												}
											});
										}


										// On a failed load the page shows the fallback drawable
										// but stays unclickable, because the click listener is set
										// only in onSuccess.
										@Override public void onError() {
											imageView.setImageDrawable(ContextCompat.getDrawable(context,
															R.drawable.default_banner_3));
										}
									}
							);
		}

		ViewPager pager = (ViewPager) container;
		// The returned layout is the key object that isViewFromObject compares against and that
		// destroyItem casts back to RelativeLayout.
		pager.addView(layout, 0);

		return layout;
	}


	@Override public void destroyItem(ViewGroup container, int position, Object object) {
		ViewPager pager = (ViewPager) container;
		RelativeLayout view = (RelativeLayout) object;
		pager.removeView(view);
	}


	public void setBanners(Banners banners) {
		this.banners = banners;
		notifyDataSetChanged();
	}


	public void setListener(OnBannerClickListener listener) {
		this.listener = listener;
	}


	public View getBannerImage() {
		// primaryView is null until the pager has called setPrimaryItem, so calling this before
		// the first page is shown throws a NullPointerException.
		return primaryView.findViewById(R.id.banner_image);
	}


	public interface OnBannerClickListener {
		void onBannerClick(Banner banner);
	}
}
