/*
 * Turns UI requests into Android intents and starts them through the Context given at
 * construction. Most screens are built by each activity's static createIntent factory and started
 * with launch. The browser, map, dialer, share and store actions build ACTION_VIEW or ACTION_SEND
 * intents directly. The transition variants add shared-element animation options only when every
 * involved view has a transition name, and otherwise fall back to the plain open. Login and
 * registration start for a result, which requires the Context to be an Activity.
 */
package com.dratarel.telekomshopapp.presentation.view.navigation;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.dratarel.modelmodule.util.SystemUtils;
import com.dratarel.telekomshopapp.model.utils.PriceDisplay;
import com.dratarel.telekomshopapp.presentation.view.activities.CouponDetailActivity;
import com.dratarel.telekomshopapp.presentation.view.activities.CouponListActivity;
import com.dratarel.telekomshopapp.presentation.view.activities.CouponingActivity;
import com.dratarel.telekomshopapp.presentation.view.activities.LoginActivity;
import com.dratarel.telekomshopapp.presentation.view.activities.MainActivity;
import com.dratarel.telekomshopapp.presentation.view.activities.OfferDetailActivity;
import com.dratarel.telekomshopapp.presentation.view.activities.OfferListActivity;
import com.dratarel.telekomshopapp.presentation.view.activities.ProductsAndServicesActivity;
import com.dratarel.telekomshopapp.presentation.view.activities.ReceiptDetailActivity;
import com.dratarel.telekomshopapp.presentation.view.activities.ReceiptListActivity;
import com.dratarel.telekomshopapp.presentation.view.activities.RegistrationActivity;
import com.dratarel.telekomshopapp.presentation.view.activities.ScannerActivity;
import com.dratarel.telekomshopapp.presentation.view.activities.SettingsActivity;
import com.dratarel.telekomshopapp.presentation.view.activities.ShopActivity;
import com.dratarel.telekomshopapp.presentation.view.activities.ShopDetailActivity;
import com.dratarel.telekomshopapp.presentation.view.activities.TeaserActivity;
import com.dratarel.telekomshopapp.presentation.view.activities.WebviewActivity;
import com.dratarel.telekomshopapp.presentation.view.activities.WizardActivity;
import com.dratarel.telekomshopapp.presentation.view.model.receipt.ListItem;
import com.dratarel.wsmodule.models.offerfinderservice.OffersList;
import com.dratarel.wsmodule.models.offerfinderservice.Teaser;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;

import de.telekom.telekomshop.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class Navigator {

    /**
     * Used to start every activity. Calls from a non-Activity context would need
     * FLAG_ACTIVITY_NEW_TASK, which is not added here.
     */
    private Context context;

    public Navigator(Context context) {
        this.context = context;
    }

    /**
     * The request code goes both into the intent and to startActivityForResult, so the result can
     * be matched in onActivityResult.
     */
    public void openLogin(int requestCode, int objectId) {
        launchForResult(LoginActivity.createIntent(context, requestCode, objectId), requestCode);
    }

    public void openRegistration(int requestCode) {
        launchForResult(RegistrationActivity.createIntent(context), requestCode);
    }

    public void openSettings() {
        launch(SettingsActivity.createIntent(context));
    }

    public void openProductsAndServices() {
        launch(ProductsAndServicesActivity.createIntent(context));
    }

    public void openShop() {
        launch(ShopActivity.createIntent(context));
    }

    public void openShopDetail(RetailerShop shop) {
        launch(ShopDetailActivity.createIntent(context, shop));
    }

    public void openWebview(String title, String url) {
        launch(WebviewActivity.createIntent(context, title, url));
    }

    public void openWizard() {
        launch(WizardActivity.createIntent(context));
    }

    /**
     * Opens the URL in a Chrome Custom Tab whose toolbar takes the app accent color and shows the
     * page title. It needs the calling Activity, because launchUrl starts from it.
     */
    private void openInCustomTab(Activity activity, String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorAccent));
        builder.setShowTitle(true);
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(activity, Uri.parse(url));
    }

    public void openUrl(Activity activity, String url) {
        boolean hasProtocol = url.startsWith("http://") || url.startsWith("https://");
        if (!hasProtocol) {
            url = "http://" + url;
        }

        // Custom tabs are used from ICE_CREAM_SANDWICH_MR1 on; older devices get a plain
        // ACTION_VIEW intent that any browser can handle.
        if (SystemUtils.isApiLevelAtLeast(android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)) {
            openInCustomTab(activity, url);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            launch(intent);
        }
    }

    public void openOfferList() {
        launch(OfferListActivity.createIntent(context));
    }

    public void openOfferDetail(OffersList offer, int startPos) {
        launch(OfferDetailActivity.createIntent(context, offer, startPos));
    }

    /**
     * Animates only the image view as a shared element and passes the options bundle to the detail
     * screen.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void openOfferDetailWithTransition(OffersList offer, int startPos, Activity activity, View imageView, View titleView) {
        String imageTransitionName = imageView.getTransitionName();
        // A view without a transition name cannot take part in the shared-element animation, so
        // that case drops to the unanimated open.
        if (imageTransitionName != null) {
            ActivityOptionsCompat options = ActivityOptionsCompat.
                    makeSceneTransitionAnimation(activity,
                            Pair.create(imageView, imageTransitionName));

            launchWithOptions(OfferDetailActivity.createIntent(
                    context, offer, startPos), options.toBundle());
        } else {
            openOfferDetail(offer, startPos);
        }
    }

    /**
     * Animates both the image and the title view, and needs a transition name on each of them.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void openCouponDetailWithTransition(
            ArrayList<ListItem> coupons, int startPos, Activity activity, View imageView, View titleView) {
        String imageTransitionName = imageView.getTransitionName();
        String titleTransitionName = titleView.getTransitionName();

        if (imageTransitionName != null && titleTransitionName != null) {
            ActivityOptionsCompat options = ActivityOptionsCompat.
                    makeSceneTransitionAnimation(activity,
                            Pair.create(imageView, imageTransitionName),
                            Pair.create(titleView, titleTransitionName)
                    );

            // The coupon list passes through PriceDisplay.filterOfferItems before it is put into
            // the intent, the same as in openCouponDetail, so both paths hand the detail screen
            // the same list.
            launchWithOptions(
                    CouponDetailActivity.createIntent(context, PriceDisplay.filterOfferItems(coupons), startPos),
                    options.toBundle());
        } else {
            // fallback to normal open
            openCouponDetail(coupons, startPos);
        }
    }

    /**
     * startPos is passed on unchanged as the position to show first. It is not adjusted for items
     * that the filtering may remove.
     */
    public void openCouponDetail(ArrayList<ListItem> coupons, int startPos) {
        launch(CouponDetailActivity.createIntent(context, PriceDisplay.filterOfferItems(coupons), startPos));
    }

    /**
     * Back to the running home screen; the screens above it close.
     */
    public void navigateToHome() {
        Intent intent = MainActivity.createDefaultIntent(context);
        // CLEAR_TOP removes the activities above an existing MainActivity, and SINGLE_TOP makes
        // that instance receive the intent instead of being created again.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        launch(intent);
    }

    public void openCouponList() {
        launch(CouponListActivity.createIntent(context));
    }

    public void openCouponing() {
        launch(CouponingActivity.createIntent(context));
    }

    public void openReceiptList() {
        launch(ReceiptListActivity.createIntent(context));
    }

    /**
     * forGcm is passed through to the detail screen, which can then act differently when opened
     * from a push message.
     */
    public void openReceiptDetail(Integer receiptId, Date date, Boolean forGcm) {
        launch(ReceiptDetailActivity.createIntent(context, receiptId, date, forGcm));
    }

    public void openTeaser(Teaser teaser) {
        launch(TeaserActivity.createIntent(context, teaser));
    }

    /**
     * Needs all four views to have transition names; if any one is missing, the screen opens
     * without animation.
     */
    public void openReceiptDetailWithTransition(Integer receiptId, Date date, Boolean forGcm,
                                                Activity activity,
                                                View nameView, View streetView,
                                                View amountView, View dateView) {

        String nameTransitionName = nameView.getTransitionName();
        String streetTransitionName = streetView.getTransitionName();
        String amountTransitionName = amountView.getTransitionName();
        String dateTransitionName = dateView.getTransitionName();

        if (nameTransitionName != null && streetTransitionName != null && amountTransitionName != null && dateTransitionName != null) {
            ActivityOptionsCompat options = ActivityOptionsCompat.
                    makeSceneTransitionAnimation(activity,
                            Pair.create(nameView, nameTransitionName),
                            Pair.create(streetView, streetTransitionName),
                            Pair.create(amountView, amountTransitionName),
                            Pair.create(dateView, dateTransitionName)
                    );
            launchWithOptions(ReceiptDetailActivity.createIntent(context, receiptId, date, forGcm), options.toBundle());
        } else {
            openReceiptDetail(receiptId, date, forGcm);
        }
    }

    public void openMap(RetailerShop shop) {
        // Builds a geo URI that puts a marker at the shop's latitude and longitude, with street,
        // zip code and location as the marker label in parentheses.
        String uri = "geo:0,0?q=" + shop.getCoordinate().getLatitude().doubleValue() + "," + shop.getCoordinate().getLongitude().doubleValue() + "(" + shop.getStreet() + "," + shop.getZipCode() + " " + shop.getLocation() + ")";
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    public void dial(String phoneNumber) {
        // A null number is silently ignored and no intent is sent.
        if (phoneNumber != null) {
            Intent appIntent = new Intent(Intent.ACTION_VIEW);
            // ACTION_VIEW with a tel: URI opens the dialer with the number filled in but does not
            // place the call.
            appIntent.setData(Uri.parse("tel:" + phoneNumber));
            launch(appIntent);
        }
    }

    /**
     * Sends the content to the one activity that info names inside packageName, so no chooser is
     * shown.
     */
    public void shareContent(String sharingContent, Uri sharingImageUri, String packageName, ResolveInfo info) {
        Intent shareIntent = new Intent();
        shareIntent.setComponent(new ComponentName(packageName, info.activityInfo.name));
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, sharingContent);

        if (sharingImageUri != null) {
            shareIntent.putExtra(Intent.EXTRA_STREAM, sharingImageUri);
            shareIntent.setType("image/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        shareIntent.setPackage(packageName);
        launch(shareIntent);
    }

    /**
     * Targets the given component like shareContent. When file is null the intent carries no type
     * and no stream.
     */
    public void sharePdf(File file, String packageName, ResolveInfo info) {
        Intent shareIntent = new Intent();
        shareIntent.setComponent(new ComponentName(packageName, info.activityInfo.name));
        shareIntent.setAction(Intent.ACTION_SEND);

        if (file != null) {
            shareIntent.setType("application/pdf");
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        }
        shareIntent.setPackage(packageName);
        launch(shareIntent);
    }

    public void openScanner(AppCompatActivity activity, Class clazz) {
        launch(new Intent(context, ScannerActivity.class));
    }

    /**
     * Tries the Play Store app through the market: scheme first. NO_HISTORY keeps the store out of
     * the back stack, and NEW_DOCUMENT with MULTIPLE_TASK opens it as its own task.
     */
    public void openAppStore() {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // startActivity throws ActivityNotFoundException when no app handles market: URIs, and the
        // catch then opens the store's web page in a browser.
        try {
            launch(goToMarket);
        } catch (ActivityNotFoundException e) {
            launch(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    /**
     * The only path for plain starts; any ActivityNotFoundException from other callers is not
     * caught here.
     */
    private void launch(Intent intent) {
        context.startActivity(intent);
    }

    /**
     * The options bundle carries the scene-transition animation built by the WithTransition
     * methods.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void launchWithOptions(Intent intent, Bundle options) {
        context.startActivity(intent, options);
    }

    /**
     * The cast throws ClassCastException unless the Navigator was created with an Activity
     * context.
     */
    private void launchForResult(Intent intent, int requestCode) {
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
}
