/*
 * Hosts the main screen: it places a MainFragment in the container, sets up the drawer and
 * toolbar, and turns menu picks, fragment callbacks and EventBus events into presenter calls or
 * navigator screens. Launch intents built by the static factories carry an IntentType plus ids.
 * readIntentExtras stores these in fields, and showPendingContent acts on them once the fragment
 * reports ready, a new intent arrives or the user confirms a push dialog. Every sticky event
 * handler runs only between registration in onStart and unregistration in onStop, and each removes
 * its event after handling it. Several login-gated actions hand a request code to the login screen
 * and finish in onEvent(ResultEvent), and returns from detail screens remap shared-element
 * transitions.
 */
package com.dratarel.telekomshopapp.presentation.view.activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.SharedElementCallback;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.dratarel.modelmodule.state.LoginState;
import com.dratarel.modelmodule.constants.ModelConstants;
import com.dratarel.modelmodule.contenttype.DeepLinkType;
import com.dratarel.modelmodule.testing.EspressoIdlingResource;
import com.dratarel.modelmodule.util.GoogleApiHelper;
import com.dratarel.modelmodule.util.LifecycleHelper;
import com.dratarel.modelmodule.util.StringUtils;
import com.dratarel.modelmodule.util.SystemUtils;
import com.dratarel.telekomshopapp.model.pelvatix.PelvatixManager;
import com.dratarel.telekomshopapp.model.event.EditableShopHolder;
import com.dratarel.telekomshopapp.model.event.PlacementHolder;
import com.dratarel.telekomshopapp.model.event.ResultEvent;
import com.dratarel.modelmodule.events.UpdateTrigger;
import com.dratarel.telekomshopapp.model.preferences.SharedPreferenceStore;
import com.dratarel.telekomshopapp.model.pushnotifications.PushHelper;
import com.dratarel.telekomshopapp.model.store.SharedShopStorage;
import com.dratarel.telekomshopapp.presentation.TelekomShopApplication;
import com.dratarel.telekomshopapp.presentation.presenters.StartPresenter;
import com.dratarel.telekomshopapp.presentation.view.dialog.DialogHelper;
import com.dratarel.telekomshopapp.presentation.view.fragments.HelpContactBottomSheetFragment;
import com.dratarel.telekomshopapp.presentation.view.fragments.MainFragment;
import com.dratarel.telekomshopapp.presentation.view.fragments.NavigationDrawerFragment;
import com.dratarel.telekomshopapp.presentation.view.fragments.ShareBottomSheetFragment;
import com.dratarel.telekomshopapp.presentation.view.model.receipt.ListItem;
import com.dratarel.telekomshopapp.presentation.view.model.navigation.NavigationItem;
import com.dratarel.uicomponents.dialogs.ConfirmDialog;
import com.dratarel.uicomponents.fonts.FontHelper;
import com.dratarel.wsmodule.core.ApplicationInfo;
import com.dratarel.wsmodule.core.Helper;
import com.dratarel.wsmodule.models.MobileApplicationEventType;
import com.dratarel.wsmodule.models.offerfinderservice.OffersList;
import com.dratarel.wsmodule.models.offerfinderservice.Teaser;
import com.dratarel.wsmodule.models.offerfinderservice.TeaserPlacement;

import de.telekom.telekomshop.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as host for MainFragment, the navigation drawer and the two bottom sheets, and as
 * GoogleApiHelper's connection listener, so most of its public methods are callbacks that route to
 * the navigator or presenter.
 */
public class MainActivity extends BaseActivity implements GoogleApiHelper.ConnectionListener, MainFragment.FragmentHost,
        NavigationDrawerFragment.NavigationDrawerCallbacks, HelpContactBottomSheetFragment.HelpContactListener,
        ShareBottomSheetFragment.ShareTargetListener {

    /**
     * Intent extra keys. OBJECT_ID is shared: GCM intents store the deep-link id under it and
     * bitplace intents store the bitplace id under it, and readIntentExtras tells them apart by
     * the value under INTENT_TYPE.
     */
    private static final String INTENT_TYPE = "INTENT_TYPE";
    private static final String OBJECT_TYPE = "OBJECT_TYPE";
    private static final String OBJECT_ID = "OBJECT_ID";
    private static final String ACTIVATION_ID = "ACTIVATION_ID";
    private static final String SCANNED_EAN = "SCANNED_EAN";
    private final int defaultMode = 0;
    /**
     * Package-visible so the view binder in the same package can assign it in bind and clear it in
     * unbind.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Pending launch state, filled by readIntentExtras or the TeaserEntry handler and consumed by
     * showPendingContent. objectId, objectType and activationId are overwritten only when their
     * extra is present, so a value from an earlier intent can remain.
     */
    private IntentType intentType;
    private DeepLinkType objectType;
    private String objectId;
    /**
     * Reset to null once showPendingContent has passed it to redeemCode, so each value read from
     * an intent is redeemed at most once.
     */
    private String bitplaceId;
    private String activationId;
    private NavigationDrawerFragment drawerFragment;
    private StartPresenter presenter;
    private MainFragment mainFragment;
    /**
     * Copy of the extras a detail screen returns in onActivityReenter; the exit shared-element
     * callback reads it to remap the transition and then sets it back to null.
     */
    private Bundle sharedBundle;

    /**
     * Only INTENT_TYPE is set, and showPendingContent has no DEFAULT branch, so this start shows
     * no pending content.
     */
    public static Intent createDefaultIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(INTENT_TYPE, IntentType.DEFAULT);
        return intent;
    }

    /**
     * The type and id are read back in readIntentExtras and later handed to
     * mainFragment.handleDeepLink by showPendingContent.
     */
    public static Intent createGcmIntent(Context context, DeepLinkType type, String id) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(OBJECT_TYPE, type);
        intent.putExtra(OBJECT_ID, id);
        intent.putExtra(INTENT_TYPE, IntentType.GCM);

        return intent;
    }

    public static Intent createBitplaceIntent(Context context, String bitplaceId) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(OBJECT_ID, bitplaceId);
        intent.putExtra(INTENT_TYPE, IntentType.BITPLACE_DIRECT);
        // With CLEAR_TOP and SINGLE_TOP together, an existing MainActivity in the task is brought
        // to the top and receives this intent in onNewIntent instead of a second instance being
        // created. There the id is read and redeemed right away.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    public static Intent createActivationIntent(Context context, String activationId) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(INTENT_TYPE, IntentType.ACTIVATION);
        // The activation id is later passed to mainFragment.trackScreen by showPendingContent.
        intent.putExtra(ACTIVATION_ID, activationId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onDestroyHook() {
        ApplicationInfo.cleanSDKCache(getApplicationContext());
        // Calls the UpdateTrigger handler directly instead of posting to the bus, so it runs at
        // once even when this activity is not registered.
        onEvent(new UpdateTrigger(UpdateTrigger.UpdateEvent.UPDATE_AT_APP_START));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate so that callbacks reached during the base class's setup,
        // such as onDestroyHook leading to presenter.trackAppStart, do not see a null presenter.
        presenter = new StartPresenter(this);
        super.onCreate(savedInstanceState);

        // The exit shared-element callback needs Lollipop APIs, which is why
        // setupSharedElementCallback carries TargetApi and is only reached behind this check.
        if (SystemUtils.isLollipopOrLater()) {
            setupSharedElementCallback();
        }

        // Extras are only stored here. The pending content is acted on later in onFragmentReady,
        // when the MainFragment created next can handle it.
        readIntentExtras(getIntent());
        initMainFragment();
        // The drawer fragment is wired to the toolbar before setupToolbar makes that toolbar the
        // action bar.
        setupDrawer();
        setupToolbar();

        // Google API setup is skipped on Amazon devices. The same check guards connect, disconnect
        // and listener removal in onStart, onStop and onDestroy, so this activity never touches
        // the helper on those devices.
        if (!SystemUtils.isAmazonDevice()) {
            GoogleApiHelper.getInstance().init(TelekomShopApplication.getContext());
            // Registers for onConnected and onDisconnected; the listener is removed again in
            // onDestroy.
            GoogleApiHelper.getInstance().addListener(this);
        }
    }

    @Override
    protected void onStart() {
        if (!SystemUtils.isAmazonDevice()) {
            GoogleApiHelper.getInstance().connect();
        }
        // Reports resumed from onStart and paused from onStop, so the helper tracks this activity
        // per start/stop pair rather than per resume/pause.
        LifecycleHelper.getInstanceSafe(getApplication()).notifyResumed(this);

        // The isRegistered check avoids a second registration, which EventBus rejects with an
        // exception. Because every handler here is sticky, a matching sticky event posted while
        // the activity was stopped is delivered during this register call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        if (!SystemUtils.isAmazonDevice()) {
            GoogleApiHelper.getInstance().disconnect();
        }

        // Handlers do not run while the activity is stopped; only events kept as sticky reach it
        // again at the next onStart.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
        LifecycleHelper.getInstanceSafe(getApplication()).notifyPaused(this);
    }

    @Override
    protected void onDestroy() {
        if (!SystemUtils.isAmazonDevice()) {
            GoogleApiHelper.getInstance().removeListener(this);
        }
        // Placement counts are saved on every destroy, including recreation after a configuration
        // change.
        presenter.savePlacementCounts();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The new extras replace the pending state and are acted on at once, since the fragment
        // already exists for a running instance.
        readIntentExtras(intent);
        showPendingContent();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        // Request code 0 is the one used by onConnected and finishHost for the fine-location
        // permission.
        switch (requestCode) {
            case 0:
                // An empty grantResults array, which Android returns when the request is
                // interrupted, counts as a denial and leads to refreshContent.
                if ((grantResults.length > 0)
                        && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

                    // Show content
                    if (mainFragment != null) {
                        mainFragment.loadContent();
                    }

                    // Beacon monitoring also needs the beacon geolocation preference, the same
                    // check onConnected makes before it asks for the permission.
                    if (SharedPreferenceStore.getInstance(this).isBeaconGeolocationEnabled()) {
                        startLocationService();
                    }
                } else if (mainFragment != null) {
                    mainFragment.refreshContent();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only REQUEST_CHECK_SETTINGS is handled: RESULT_OK reloads the start data,
        // RESULT_CANCELED falls back to the default location, and any other result or request code
        // does nothing.
        switch (requestCode) {
            case ModelConstants.REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    case RESULT_OK:
                        presenter.reloadStart();
                        break;
                    case RESULT_CANCELED:
                        presenter.useDefaultLocation();
                        break;
                }
                break;
        }
    }

    /**
     * Finishes actions that needed a login, keyed by the request code given to loginAndOpen. For
     * example, a successful LOGIN_FOR_COUPONING event, started from onCouponingClicked, opens
     * couponing. Failed results, and codes without a case such as LOGIN_FOR_MENU, are only
     * removed, and removal keeps the event from being delivered again at the next onStart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ResultEvent event) {
        if (event.isSuccess()) {
            switch (event.getRequestCode()) {
                case LoginActivity.LOGIN_FOR_COUPONING:
                    navigator.openCouponing();
                    break;
                case LoginActivity.LOGIN_FOR_GET_COUPON:
                    // Coupon and gift certificate loads combine the object id carried by the event
                    // with the shop currently stored.
                    presenter.loadCoupon(event.getObjectId(), SharedShopStorage.getInstance(this).getShop());
                    break;
                case LoginActivity.LOGIN_FOR_RECEIPTS_LIST:
                    openReceipts();
                    break;
                case LoginActivity.LOGIN_FOR_CAMPAIGN_GIFTCERTIFICATE:
                    presenter.loadGiftCertificate(event.getObjectId(), SharedShopStorage.getInstance(this).getShop());
                    break;
            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * drawerFragment is used without a null check because setupDrawer assigns it in onCreate,
     * before onStart registers the bus. The direct call from onDestroyHook only reaches the
     * UPDATE_AT_APP_START case, which touches nothing but the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(UpdateTrigger trigger) {
        switch (trigger.getEvent()) {
            case UPDATE_AT_APP_START:
                presenter.trackAppStart();
                break;
            case UPDATE_AT_USER_REGISTRATION:
                // Registration rebuilds the drawer and clears the push-token-sent flag. Login
                // instead rebuilds the drawer, starts the push service and resends the current
                // shop.
                drawerFragment.refreshItems();
                SharedPreferenceStore.getInstance(this).setPushTokenAlreadySent(false);
                break;
            case UPDATE_AT_LOGIN:
                drawerFragment.refreshItems();

                PushHelper.startPushService(this);

                presenter.resendCurrentShop();
                break;
            case UPDATE_AT_STORE_CHANGED:
                // A store change marks a shop as chosen, shows the newly stored shop in the main
                // fragment if one exists, and pushes it through the presenter.
                SharedPreferenceStore.getInstance(this).setShopSelected(true);

                if (mainFragment != null) {
                    mainFragment.showRetailerShop(SharedShopStorage.getInstance(this).getShop());
                }

                presenter.pushCurrentShop();
                break;
            case UPDATE_AT_APP_RESET:
                presenter.retryStart();
                drawerFragment.refreshItems();

                // After a reset the wizard opens only when PelvatixManager reports support and the
                // beacon tutorial has not been shown yet.
                if (PelvatixManager.isSupported() &&
                        !SharedPreferenceStore.getInstance(this).isBeaconTutorialShown()) {
                    navigator.openWizard();
                }
                break;
        }

        EventBus.getDefault().removeStickyEvent(trigger);
    }

    /**
     * Maps a teaser placement to its screen, with the scanner opened as ScannerActivity.
     * openPlacement calls this directly, and placements without a case only have their sticky
     * event removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(PlacementHolder holder) {
        switch (holder.getPlacement()) {
            case ON_COUPONS:
                navigator.openCouponList();
                break;
            case ON_OFFERS:
                navigator.openOfferList();
                break;
            case ON_STORES:
                navigator.openShop();
                break;
            case ON_SCANNER:
                navigator.openScanner(this, ScannerActivity.class);
                break;
        }

        EventBus.getDefault().removeStickyEvent(holder);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EditableShopHolder shopHolder) {
        // Applies the held shop through the presenter, then drops the sticky copy so it is applied
        // only once.
        presenter.applyShop(shopHolder.getShop());
        EventBus.getDefault().removeStickyEvent(shopHolder);
    }

    @Override
    public void onItemSelected(int position, NavigationItem item) {
        // The action is chosen by the item's menu entry; an item without one does nothing.
        NavigationItem.MenuEntry menuEntry = item.getMenuItem();
        if (menuEntry != null) {
            switch (menuEntry) {
                case LOGIN:
                    presenter.trackEvent(MobileApplicationEventType.MAINSCREEN_USER_REGISTRATION_BUTTON_CLICK, null, null);
                    // Login from the menu uses LOGIN_FOR_MENU with -1 as object id;
                    // onEvent(ResultEvent) has no case for that code, so a successful login leads
                    // to no further screen here.
                    loginAndOpen(LoginActivity.LOGIN_FOR_MENU, -1);
                    break;
                case RECEIPTS:
                    openReceipts();
                    break;
                case PRODUCT_AND_SERVICES:
                    presenter.trackEvent(MobileApplicationEventType.MENU_PRODUCT_SERVICES_CLICK, null, null);
                    navigator.openProductsAndServices();
                    break;
                case SCANNER:
                    presenter.trackEvent(MobileApplicationEventType.MENU_SCANNER_CLICK, null, null);
                    // The scanner goes through showTeaser with the ON_SCANNER placement instead of
                    // being opened directly. openOffers, openCoupons and openShopSearch use the
                    // same route for their placements.
                    presenter.showTeaser(TeaserPlacement.ON_SCANNER);
                    break;
                case SETTINGS:
                    presenter.trackEvent(MobileApplicationEventType.MENU_SETTINGS_CLICK, null, null);
                    navigator.openSettings();
                    break;
                case CHANGE_DATA:
                    mainFragment.notifyViewReady();
                    break;
                case HELP_CONTACT:
                    presenter.trackEvent(MobileApplicationEventType.MAINSCREEN_RECOMMEND_OTHER_CLICK, null, null);
                    // Help and share are shown as bottom sheets added by tag, with no container
                    // view.
                    getSupportFragmentManager().beginTransaction()
                            .add(HelpContactBottomSheetFragment.newInstance(),
                                    "bottom_sheet_help_contact_fragment")
                            .commit();
                    break;
                case SHARE:
                    presenter.trackEvent(MobileApplicationEventType.MAINSCREEN_RECOMMEND_OTHER_CLICK, null, null);
                    getSupportFragmentManager().beginTransaction()
                            .add(ShareBottomSheetFragment.newInstance(ShareBottomSheetFragment.ShareType.TEXT),
                                    "bottom_sheet_share_fragment")
                            .commit();
                    break;
                case RATE:
                    // The rating prompt appears only when the main fragment exists and reports
                    // itself valid. Confirming opens the app store; cancel and dismiss do nothing.
                    if (mainFragment != null && mainFragment.isValid()) {
                        mainFragment.showOptions(getString(R.string.rate_app_header), getString(R.string.rate_app_msg), true, new ConfirmDialog.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                navigator.openAppStore();
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onDismiss() {

                            }
                        });
                    }
                    break;
                case TERMS:
                    // Passes the screen width and country code to updateUser, the same values
                    // onAccountAction gives to updateUserField.
                    presenter.updateUser(SystemUtils.getScreenWidth(this), SystemUtils.getCountryCode());
                    break;
            }
        }
    }

    @Override
    public void onPhoneHelpSelected() {
        // The URL is the portal prefix followed by the help_url pattern, formatted with the screen
        // width as text, so a width of 1080 is inserted as "1080".
        String url = Helper.getPortalUrlPrefix(this) +
                String.format(getString(R.string.help_url), String.valueOf(SystemUtils.getScreenWidth(this)));

        navigator.openWebview(getString(R.string.header_hilfe), url);
    }

    @Override
    public void onEmailHelpSelected() {
        presenter.trackEvent(MobileApplicationEventType.MENU_CUSTOMER_SUPPORT_CLICK, null, null);
        mainFragment.sendContactEmail();
    }

    @Override
    public void onChatHelpSelected() {
        if (mainFragment != null) {
            mainFragment.onResumeLoad();
        }
    }

    /**
     * Expects getExtras() to be non-null whenever intent is; each factory method above satisfies
     * this because each puts at least INTENT_TYPE.
     */
    private void readIntentExtras(Intent intent) {
        if (intent != null) {
            // A missing INTENT_TYPE sets intentType to null and leaves the other fields as they
            // were. A DEFAULT intent likewise changes nothing else.
            intentType = (IntentType) intent.getExtras().getSerializable(INTENT_TYPE);

            if (intentType != null) {
                if (intentType == IntentType.GCM) {
                    if (intent.hasExtra(OBJECT_ID)) {
                        objectId = intent.getExtras().getString(OBJECT_ID, null);
                    }

                    if (intent.hasExtra(OBJECT_TYPE)) {
                        objectType = (DeepLinkType) intent.getExtras().getSerializable(OBJECT_TYPE);
                    }
                } else if (intentType == IntentType.ACTIVATION) {
                    if (intent.hasExtra(ACTIVATION_ID)) {
                        activationId = intent.getExtras().getString(ACTIVATION_ID, null);
                    }
                } else if (intentType == IntentType.BITPLACE_DIRECT) {
                    // Read without a hasExtra check, so a bitplace intent lacking OBJECT_ID sets
                    // bitplaceId to null and nothing is redeemed.
                    bitplaceId = intent.getExtras().getString(OBJECT_ID, null);
                }
            }
        }
    }

    /**
     * Handles a foreground push teaser. It first replaces the pending state with a GCM deep link
     * built from the entry's kind and label, then asks the user whether to open it. The state
     * stays set when no dialog appears or the user declines, so a later onFragmentReady still acts
     * on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(com.dratarel.telekomshopapp.model.event.TeaserEntry entry) {
        intentType = IntentType.GCM;
        objectType = entry.getKind();
        objectId = entry.getLabel();

        // The pattern is filled with a phrase chosen by type; an OFFER entry, for example, gets
        // push_foreground_offer inserted. RECEIPT and RECEIPT_LIST use the same phrase.
        String msg = getString(R.string.push_foreground_user_msg);
        if (objectType != null) {
            switch (objectType) {
                case OFFER:
                    msg = String.format(msg, getString(R.string.push_foreground_offer));
                    break;
                case OFFER_LIST:
                    msg = String.format(msg, getString(R.string.push_foreground_offers));
                    break;
                case CAMPAIGN_COUPON:
                    msg = String.format(msg, getString(R.string.push_foreground_campaign_coupon));
                    break;
                case CAMPAIGN_COUPON_LIST:
                    msg = String.format(msg, getString(R.string.push_foreground_campaign_coupons));
                    break;
                case CAMPAIGN_GIFTCERTIFICATE:
                    msg = String.format(msg, getString(R.string.push_foreground_campaign_gc));
                    break;
                case CAMPAIGN_GIFTCERTIFICATE_LIST:
                    msg = String.format(msg, getString(R.string.push_foreground_campaign_gcs));
                    break;
                case RECEIPT:
                    msg = String.format(msg, getString(R.string.push_foreground_receipt));
                    break;
                case RECEIPT_LIST:
                    msg = String.format(msg, getString(R.string.push_foreground_receipt));
                    break;

                case NEWS:
                    msg = String.format(msg, getString(R.string.push_foreground_news));
                    break;
                case CONTENT:
                    msg = String.format(msg, getString(R.string.push_foreground_content));
                    break;
                default:
                    // Types without a phrase set msg to null. A null kind skips the switch and
                    // leaves the pattern unformatted. In both cases the check below shows no
                    // dialog.
                    msg = null;
                    break;
            }
        }

        if (objectType != null && msg != null) {
            // Only a confirm shows the content; cancel and dismiss leave the pending state in
            // place.
            DialogHelper.showConfirmDialog(this, getString(R.string.info),
                    msg, getString(R.string.no), getString(R.string.yes), false,
                    new ConfirmDialog.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            showPendingContent();
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onDismiss() {

                        }
                    });
        }
        EventBus.getDefault().removeStickyEvent(entry);
    }

    /**
     * Acts on the pending state by intent type: GCM opens the deep link, ACTIVATION tracks the
     * screen with the activation id, and BITPLACE_DIRECT redeems the code. A DEFAULT or null type
     * does nothing. It is called from onFragmentReady, onNewIntent and the push dialog's confirm.
     */
    private void showPendingContent() {
        if (intentType == IntentType.GCM) {
            if (mainFragment != null) {
                mainFragment.handleDeepLink(objectType, objectId);
            }
        } else if (intentType == IntentType.ACTIVATION) {
            if (mainFragment != null) {
                mainFragment.trackScreen(activationId);
            }
        } else if (intentType == IntentType.BITPLACE_DIRECT) {
            // Only an id with text is redeemed, and clearing it afterwards keeps a later call,
            // such as onFragmentReady after onNewIntent, from redeeming the same code again.
            if (StringUtils.hasText(bitplaceId)) {
                mainFragment.redeemCode(bitplaceId);
                bitplaceId = null;
            }
        }
    }

    private void initMainFragment() {
        // Looking up the "main" tag reuses the fragment restored after recreation instead of
        // placing a second MainFragment in the container.
        mainFragment = (MainFragment) getSupportFragmentManager().findFragmentByTag("main");
        if (mainFragment == null) {
            mainFragment = MainFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, mainFragment, "main")
                    .commit();
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);

        // add custom title
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView logoTextView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        logoTextView.setText(getString(R.string.app_name));
        logoTextView.setTypeface(FontHelper.getTypeface(this, getString(R.string.telegrotesk_medium)));

        ImageView drawerIcon = (ImageView) toolbar.findViewById(R.id.drawer_iv);
        drawerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerFragment != null) {
                    drawerFragment.openDrawer();
                }
            }
        });

        // The couponing icon goes through onCouponingClicked, which checks for a chosen shop and a
        // login first.
        ImageView couponingIcon = (ImageView) toolbar.findViewById(R.id.couponing_iv);
        couponingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCouponingClicked();
            }
        });
    }

    @Override
    public void onConnected() {
        // Acts only when beacon geolocation is enabled. A missing fine-location grant is requested
        // with code 0, and onRequestPermissionsResult then starts monitoring on grant; with the
        // grant already present, monitoring starts at once.
        if (SharedPreferenceStore.getInstance(this).isBeaconGeolocationEnabled()) {
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                // Permission is not granted but location service enabled.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        0);
            } else {
                startLocationService();
            }
        }
    }

    private void startLocationService() {
        // Beacon monitoring runs through the application-wide bitplace helper rather than through
        // this activity.
        TelekomShopApplication.getBitplaceHelper().startMonitoring();
    }

    @Override
    public void onDisconnected() {
    }

    /**
     * Checks in order. No stored shop brings a prompt to pick one. An anonymous user gets a prompt
     * to log in with LOGIN_FOR_COUPONING, after which onEvent(ResultEvent) opens couponing. Only
     * otherwise is the click tracked and couponing opened. Without a main fragment the prompts are
     * skipped and the click does nothing.
     */
    private void onCouponingClicked() {
        if (SharedShopStorage.getInstance(this).getShop() == null) {
            if (mainFragment != null) {
                mainFragment.showOptions(getString(R.string.hinweis),
                        getString(R.string.no_shop_message), false, new ConfirmDialog.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                navigator.openShop();
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onDismiss() {

                            }
                        });
            }
        } else if (SharedPreferenceStore.getInstance(this).getUserRegistrationType() ==
                             LoginState.ANONYMOUS) {
            if (mainFragment != null) {
                mainFragment.showOptions(getString(R.string.hinweis),
                        getString(R.string.couponing_user_not_logged_in), false, new ConfirmDialog.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                loginAndOpen(LoginActivity.LOGIN_FOR_COUPONING, -1);
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onDismiss() {

                            }
                        });
            }
        } else {
            presenter.trackEvent(MobileApplicationEventType.MAINSCREEN_PAYMENT_BUTTON_CLICK, null, null);
            navigator.openCouponing();
        }
    }

    private void setupDrawer() {
        // Drawer
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Taken from the layout by id, so activity_main must declare it; setUp ties it to the
        // drawer layout and the toolbar.
        drawerFragment = (NavigationDrawerFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_drawer);
        drawerFragment.setUp(R.id.fragment_drawer, drawerLayout, toolbar);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open start-side drawer; only when the drawer is closed does the
        // default handling run.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onAccountAction() {
        presenter.updateUserField(SystemUtils.getScreenWidth(this), SystemUtils.getCountryCode());
    }

    @Override
    public void onSecondaryAction() {
        presenter.trackEvent(MobileApplicationEventType.MENU_IMPRINT_CLICK, null, null);

        // Built like the help URL: the portal prefix plus imprint_url formatted with the screen
        // width as text.
        String url = Helper.getPortalUrlPrefix(this) +
                String.format(getString(R.string.imprint_url), String.valueOf(SystemUtils.getScreenWidth(this)));

        navigator.openWebview(getString(R.string.header_impressum), url);
    }

    @Override
    public void finishHost() {
        // Requests fine location with code 0, so the outcome lands in the case 0 branch of
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                0);
    }

    @Override
    public void openWebView(String title, String url) {
        navigator.openWebview(title, url);
    }

    @Override
    public void openPageKey(String pageKey) {
        navigator.openUrl(MainActivity.this, pageKey);
    }

    @Override
    public void openLoginScreen() {
        navigator.openAppStore();
    }

    @Override
    public void openRegistrationScreen() {
        PushHelper.startPushService(this);
    }

    @Override
    public void openReceipt(Integer id) {
        navigator.openReceiptDetail(id, null, true);
    }

    @Override
    public void loginAndOpen(int requestCode, int objectId) {
        // requestCode decides what onEvent(ResultEvent) does after login; callers in this class
        // pass -1 as objectId when no object is involved.
        navigator.openLogin(requestCode, objectId);
    }

    @Override
    public void openReceipts() {
        // Anonymous users get a login prompt with LOGIN_FOR_RECEIPTS_LIST. A successful login
        // makes onEvent(ResultEvent) call openReceipts again, and that call checks the
        // registration type anew.
        if (SharedPreferenceStore.getInstance(this).getUserRegistrationType() == LoginState.ANONYMOUS) {
            if (mainFragment != null) {
                mainFragment.showOptions(getString(R.string.hinweis),
                        getString(R.string.receipt_user_not_logged_in), false,
                        new ConfirmDialog.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                loginAndOpen(
                                        LoginActivity.LOGIN_FOR_RECEIPTS_LIST,
                                        -1);
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onDismiss() {

                            }
                        });
            }
        } else {
            presenter.trackEvent(MobileApplicationEventType.MENU_RECEIPTS_CLICK, null, null);
            navigator.openReceiptList();
        }
    }

    @Override
    public void onFragmentReady() {
        // This is where pending content read in onCreate is first shown, once the fragment can
        // handle it.
        showPendingContent();
    }

    @Override
    public void openTeaserDetail(Teaser teaser) {
        navigator.openTeaser(teaser);
    }

    @Override
    public void openPlacement(TeaserPlacement placement) {
        // Reuses the PlacementHolder handler directly instead of posting to the bus, so navigation
        // happens within this call.
        onEvent(new PlacementHolder(placement));
    }

    @Override
    public void openSettings() {
        drawerFragment.refreshItems();
    }

    @Override
    public void openContactScreen() {
        navigator.openWizard();
    }

    @Override
    public StartPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void openOffers() {
        presenter.showTeaser(TeaserPlacement.ON_OFFERS);
    }

    @Override
    public void openOfferDetails(OffersList offers, int index, View target,
            View price) {
        // The animated path needs Lollipop and both shared views; otherwise the detail opens
        // without a transition. openCouponDetails follows the same rule.
        if (SystemUtils.isLollipopOrLater() && target != null && price != null) {
            navigator.openOfferDetailWithTransition(offers, index, this, target, price);
        } else {
            navigator.openOfferDetail(offers, index);
        }
    }

    @Override
    public void openCouponDetails(ArrayList<ListItem> listItems, int index,
            View target, View price) {
        if (SystemUtils.isLollipopOrLater() && target != null && price != null) {
            navigator.openCouponDetailWithTransition(listItems, index, this, target, price);
        } else {
            navigator.openCouponDetail(listItems, index);
        }
    }

    @Override
    public void openCertificateList(ArrayList<ListItem> listItems, int index) {
        // Certificate lists open through the coupon detail screen with the given items and index.
        navigator.openCouponDetail(listItems, index);
    }

    @Override
    public void openCoupons() {
        presenter.showTeaser(TeaserPlacement.ON_COUPONS);
    }

    @Override
    public void openShopSearch() {
        presenter.showTeaser(TeaserPlacement.ON_STORES);
    }

    @Override
    public void onShareTargetSelected(String packageName, ResolveInfo app) {
        navigator.shareContent(getString(R.string.message_share_app), null, packageName, app);
    }

    /**
     * Returns the Espresso idling resource.
     */
    @VisibleForTesting
    public android.support.test.espresso.IdlingResource getEnterTransition() {
        return EspressoIdlingResource.getIdlingResource();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setupSharedElementCallback() {
        // Android calls onMapSharedElements for the exit and return transitions. When sharedBundle
        // came from onActivityReenter, the default element pair is swapped for the views of the
        // item the user paged to in the detail screen.
        setExitSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                if (sharedBundle != null) {
                    boolean shareForOffers = sharedBundle.getBoolean("SHARED_ELEMENT_FOR_OFFERS");
                    boolean shareForCoupons = sharedBundle.getBoolean("SHARED_ELEMENT_FOR_COUPONS");

                    // Coupons and offers are checked separately; if both flags were set, the offer
                    // mapping, done second, would replace the coupon one.
                    if (shareForCoupons) {
                        int startingPosition = sharedBundle.getInt("STARTING_COUPON_POSITION");
                        int currentPosition = sharedBundle.getInt("CURRENT_COUPON_POSITION");

                        // Only a changed position needs remapping. For example, starting 2 and
                        // current 5 map the names "5grid_iv" and "5price_container" to that item's
                        // image and price views. If either view is not found, the default mapping
                        // stays.
                        if (startingPosition != currentPosition) {
                            // Find the shared element views
                            View gridImage = mainFragment.findCouponView(currentPosition, R.id.grid_item_img);
                            View priceContainer = mainFragment.findCouponView(currentPosition, R.id.priceContainer);
                            if (gridImage != null && priceContainer != null) {
                                names.clear();
                                sharedElements.clear();
                                names.add(currentPosition + "grid_iv");
                                sharedElements.put(currentPosition + "grid_iv", gridImage);
                                names.add(currentPosition + "price_container");
                                sharedElements.put(currentPosition + "price_container", priceContainer);
                            }
                        }
                    }

                    if (shareForOffers) {
                        int startingPosition = sharedBundle.getInt("STARTING_OFFER_POSITION");
                        int currentPosition = sharedBundle.getInt("CURRENT_OFFER_POSITION");

                        if (startingPosition != currentPosition) {
                            // Find the shared element views
                            View gridImage = mainFragment.findOfferView(currentPosition, R.id.grid_item_img);
                            View priceContainer = mainFragment.findOfferView(currentPosition, R.id.priceContainer);
                            if (gridImage != null && priceContainer != null) {
                                names.clear();
                                sharedElements.clear();
                                names.add(currentPosition + "grid_iv");
                                sharedElements.put(currentPosition + "grid_iv", gridImage);
                                names.add(currentPosition + "price_container");
                                sharedElements.put(currentPosition + "price_container", priceContainer);
                            }
                        }
                    }

                    // Cleared after one use so later exits that do not follow a detail return keep
                    // the default mapping.
                    sharedBundle = null;
                }
            }
        });
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        // Copies the returned extras for the exit callback, then tells the fragment which coupon
        // or offer is now current and prepares the shared transition. When both flags are set,
        // only coupons are handled here, while the exit callback checks both.
        super.onActivityReenter(resultCode, data);

        sharedBundle = new Bundle(data.getExtras());

        boolean shareForOffers = sharedBundle.getBoolean("SHARED_ELEMENT_FOR_OFFERS");
        boolean shareForCoupons = sharedBundle.getBoolean("SHARED_ELEMENT_FOR_COUPONS");

        if (shareForCoupons) {
            int startingPosition = sharedBundle.getInt("STARTING_COUPON_POSITION");
            int currentPosition = sharedBundle.getInt("CURRENT_COUPON_POSITION");
            // With starting 2 and current 5, notifyCouponChanged(5) runs before
            // prepareSharedTransition; equal positions skip the notification.
            if (startingPosition != currentPosition) {
                mainFragment.notifyCouponChanged(currentPosition);
            }

            mainFragment.prepareSharedTransition();
        } else if (shareForOffers) {
            int startingPosition = sharedBundle.getInt("STARTING_OFFER_POSITION");
            int currentPosition = sharedBundle.getInt("CURRENT_OFFER_POSITION");
            if (startingPosition != currentPosition) {
                mainFragment.notifyOfferChanged(currentPosition);
            }

            mainFragment.prepareSharedTransition();
        }
    }

    /**
     * Launch kinds stored under INTENT_TYPE. DEFAULT has no branch in readIntentExtras or
     * showPendingContent.
     */
    public enum IntentType {
        DEFAULT,
        GCM,
        ACTIVATION,
        BITPLACE_DIRECT
    }
}
