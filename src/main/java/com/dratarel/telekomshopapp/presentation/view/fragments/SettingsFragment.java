/*
 * Settings screen that keeps three switches in step with SharedPreferenceStore flags, shows the
 * app version, and offers a full app reset. The host Activity must implement SettingsListener. It
 * is captured in onAttach and told when a push change finishes logging out and when a reset
 * completes. Switch listeners are attached in onViewCreated after the initial setChecked calls, so
 * loading the stored state does not fire them. Turning geolocation on may first request location
 * permission; monitoring then starts in onRequestPermissionsResult once permission is granted.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dratarel.modelmodule.session.retailer.RetailerCountrySession;
import com.dratarel.modelmodule.domain.interactor.data.DataManager;
import com.dratarel.modelmodule.util.StringUtils;
import com.dratarel.modelmodule.util.SystemUtils;
import com.dratarel.modelmodule.events.UpdateTrigger;
import com.dratarel.modelmodule.events.UpdateTrigger.UpdateEvent;
import com.dratarel.telekomshopapp.model.preferences.SharedPreferenceStore;
import com.dratarel.telekomshopapp.model.store.SharedShopStorage;
import com.dratarel.telekomshopapp.presentation.TelekomShopApplication;
import com.dratarel.telekomshopapp.presentation.presenters.LogoutPresenter;
import com.dratarel.uicomponents.dialogs.ConfirmDialog;
import com.dratarel.wsmodule.core.ApplicationInfo;

import org.greenrobot.eventbus.EventBus;

import de.telekom.telekomshop.R;

public class SettingsFragment extends BaseFragment implements LogoutPresenter.LogoutView {

    /**
     * onSettingsUpdated follows the presenter's onLoggedOut after the push switch changes.
     * onAppReset follows the delayed end of resetApp.
     */
    public interface SettingsListener {
        void onSettingsUpdated();

        void onAppReset();
    }

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Bind(R.id.settings_beacon_geolocation_switch)
    SwitchCompat beaconGeolocationSC;
    @Bind(R.id.settings_shop_search_switch)
    SwitchCompat shopSearchSC;
    @Bind(R.id.settings_pn_switch)
    SwitchCompat pushSC;
    @Bind(R.id.settings_version_txt)
    TextView versionTV;

    private SettingsListener listener;
    private LogoutPresenter settingsPresenter;

    /**
     * Must be a compile-time constant to serve as a case label in onRequestPermissionsResult. It
     * also matches the code passed to requestPermissions.
     */
    private final int permissionRequestCode = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement SettingsListener, so
        // every host must implement it.
        listener = (SettingsListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that callbacks arriving after detach, such as the delayed reset runnable or a
        // late logout result, find null and skip the host.
        listener = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new presenter is made for each view creation. Registering this fragment as its view is
        // what routes onLoggedOut back here.
        settingsPresenter = new LogoutPresenter(getContext());
        settingsPresenter.setView(this);

        // Fills the settings_version format string with the version text from SystemUtils. The
        // view is hidden only when the formatted result has no text.
        String version = String.format(getString(R.string.settings_version), SystemUtils.getAppVersionWithSuffix(getContext(), 4));
        if(StringUtils.hasText(version)) {
            versionTV.setVisibility(View.VISIBLE);
            versionTV.setText(version);
        } else {
            versionTV.setVisibility(View.GONE);
        }

        // The stored state is loaded before the listener is attached, so this call neither writes
        // back nor starts monitoring.
        beaconGeolocationSC.setChecked(SharedPreferenceStore.getInstance(getContext()).isBeaconGeolocationEnabled());
        beaconGeolocationSC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The preference is saved whatever the permission outcome. The switch therefore
                // stays on even if permission is later denied, and monitoring then does not start.
                SharedPreferenceStore.getInstance(getContext()).setBeaconGeolocationEnabled(isChecked);

                if(isChecked) {
                    if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        // Fragment.requestPermissions delivers the result to this fragment's
                        // onRequestPermissionsResult, not only to the Activity.
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, permissionRequestCode);
                    } else {
                        TelekomShopApplication.getBitplaceHelper().startMonitoring();
                    }
                } else {
                    TelekomShopApplication.getBitplaceHelper().stopMonitoring();
                }
            }
        });


        shopSearchSC.setChecked(SharedPreferenceStore.getInstance(getContext()).isAutoShopSearchEnabled());
        shopSearchSC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Negates the stored flag on each change. The switch started from that flag, and
                // each event means the checked state flipped, so the stored flag and the switch
                // stay equal.
                SharedPreferenceStore.getInstance(getContext()).setAutoShopSearchEnabled(!SharedPreferenceStore.getInstance(getContext()).isAutoShopSearchEnabled());
            }
        });

        pushSC.setChecked(SharedPreferenceStore.getInstance(getContext()).isPushNotificationEnabled());
        pushSC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Uses the same toggling as the shop search switch: the parameter is replaced with
                // the negated stored flag, which equals the switch's new state for the same
                // reason.
                isChecked = !SharedPreferenceStore.getInstance(getContext()).isPushNotificationEnabled();
                SharedPreferenceStore.getInstance(getContext()).setPushNotificationEnabled(isChecked);

                // Hands the new push state to the presenter created in onViewCreated; this
                // fragment is its registered view.
                settingsPresenter.logout(isChecked);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case permissionRequestCode:
                // An empty result array, which arrives when the request is interrupted, starts
                // nothing; the stored preference stays on either way.
                if((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    TelekomShopApplication.getBitplaceHelper().startMonitoring();
                }
                break;
        }
    }

    @Override
    public void onLoggedOut() {
        // listener is null after onDetach, so a logout result that arrives later is dropped.
        if(listener != null) {
            listener.onSettingsUpdated();
        }
    }

    @OnClick(R.id.settings_reset)
    public void onResetAppClick() {
        // Only onConfirm acts; cancelling or dismissing the dialog leaves all stored data
        // untouched.
        showOptions(getString(R.string.hinweis), getString(R.string.settings_reset_dialog), true, new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                resetApp();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Clears, in order, the preferences, shop storage, SDK cache and SDK state, data cache and
     * retailer session. It then runs the application class's initInfo and stops and clears the
     * monitoring inbox, all synchronously on the calling thread. The progress view stays up for a
     * further 800 ms before the reset is announced.
     */
    private void resetApp() {
        showProgress();
        SharedPreferenceStore.getInstance(getContext()).resetToDefaults();
        SharedShopStorage.getInstance(getContext()).clearAll();
        ApplicationInfo.cleanSDKCache(getContext());
        ApplicationInfo.resetSDK(getContext());
        DataManager.getInstance(getContext()).clearCache();
        RetailerCountrySession.getInstance().clearInstance();
        TelekomShopApplication.initInfo();
        TelekomShopApplication.getBitplaceHelper().stopAndClearInbox();
        // Handler() binds to the calling thread's Looper, so the runnable runs on that thread
        // after 800 milliseconds and keeps a reference to this fragment until then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideProgress();
                // Posted sticky, so subscribers that register after this moment still receive the
                // reset event.
                EventBus.getDefault().postSticky(new UpdateTrigger(UpdateEvent.UPDATE_AT_APP_RESET));

                if(listener != null) {
                    listener.onAppReset();
                }
            }
        }, 800);

    }
}
