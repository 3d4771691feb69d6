package standin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.network.service.retailer.RetailerCountryServiceImpl;
import com.dratarel.modelmodule.registration.RegistrationServiceImpl;
import com.dratarel.modelmodule.response.ErrorResponse;
import com.dratarel.modelmodule.response.ResponseCallback;
import com.dratarel.modelmodule.state.LoginState;
import com.dratarel.telekomshopapp.model.preferences.SharedPreferenceStore;
import com.dratarel.telekomshopapp.model.pushnotifications.PushResponseHandler;
import com.dratarel.telekomshopapp.model.store.SharedShopStorage;
import com.dratarel.wsmodule.R;
import com.dratarel.wsmodule.core.ApplicationInfo;
import com.dratarel.wsmodule.core.DeviceInfo;
import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.core.ServiceResult;
import com.dratarel.wsmodule.models.Portal;
import com.dratarel.wsmodule.models.RetailerShopIds;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;
import com.dratarel.wsmodule.models.retailerservice.RetailerShops;
import com.dratarel.wsmodule.remote.Shops;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Test harness: the in-process stand-in server on the port that the app's checkver_url_golive
 * names, the SDK set up as the app's start does it (API key, version 2.1, LIVE; device de/DE), and
 * waiting for the answers that the app's layers deliver on the main looper.
 * Use: {@code @Rule public StandInRule standIn = new StandInRule();}
 */
public class StandInRule extends ExternalResource {

    public Application context;
    public StandInServer server;
    private final boolean init;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    public StandInRule() {
        this(true);
    }

    /** @param init whether each test starts with the SDK set up ({@link #init()}) */
    public StandInRule(boolean init) {
        this.init = init;
    }

    @Override
    protected void before() {
        context = RuntimeEnvironment.getApplication();
        freshProcess();
        server = StandInServer.start(URI.create(context.getString(R.string.checkver_url_golive)).getPort());
        ApplicationInfo.resetSDK(context);
        if (init) {
            init();
        }
    }

    @Override
    protected void after() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        if (server != null) {
            server.stop();
        }
        forgetApp();
        freshProcess();
    }

    /**
     * Starts the screen of this intent (created, started, resumed); after the test the rule closes
     * it, so that it leaves no listener (event bus, lifecycle) to the tests after it.
     */
    public <T extends Activity> T start(Class<T> type, Intent intent) {
        return open(type, intent).get();
    }

    /** {@link #start}, for a test that drives the screen's life cycle itself (new intents). */
    public <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen;
    }

    /** The screen as the system brings it back in a new process: from its saved state, carried in a parcel. */
    public <T extends Activity> T restoreInNewProcess(ActivityController<T> screen) {
        Bundle saved = new Bundle();
        screen.saveInstanceState(saved);
        saved = throughParcel(saved, Bundle.CREATOR);
        saved.setClassLoader(screen.get().getClassLoader());
        @SuppressWarnings("unchecked")
        ActivityController<T> restored = Robolectric.buildActivity((Class<T>) screen.get().getClass(), screen.get().getIntent()).setup(saved);
        screens.add(restored);
        return restored.get();
    }

    /** The value as the system carries it across processes: written to a parcel and read back. */
    public static <T extends Parcelable> T throughParcel(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /**
     * Robolectric runs every test in one process with a new Application; the SDK's singletons keep
     * the context (files, preferences, databases) of the test that made them. A test starts as a new
     * process of the app does, without them, and leaves none to the tests after it.
     */
    public static void freshProcess() {
        String[] fields = {"CacheLayer#instance", "WSCache#instance", "WSCache#context", "SDKPreferences#sharedPref",
                "SDKPreferences#editor", "SDKPreferences#oldSharedPref", "SDKPreferences#oldEditor",
                "SDKPreferences#migrationHelper", "SDKPreferences#appInfoInitialized", "SDKPreferences#deviceInfoInitialized",
                "MigrationHelper#listsDbAdapter", "MigrationHelper#regDbAdapter", "MigrationHelper#storesDbAdapter",
                "SQLiteDatabaseHelper#instance", "SQLiteDatabaseHelper#dataBase",
                "com.dratarel.telekomshopapp.model.preferences.SharedPreferenceStore#instance",
                "com.dratarel.telekomshopapp.model.store.SharedShopStorage#instance"};
        try {
            for (String name : fields) {
                String type = name.substring(0, name.indexOf('#'));
                Field field = Class.forName(type.contains(".") ? type : "com.dratarel.wsmodule.core." + type)
                        .getDeclaredField(name.substring(name.indexOf('#') + 1));
                field.setAccessible(true);
                if (field.get(null) instanceof java.io.Closeable) {
                    ((java.io.Closeable) field.get(null)).close();
                }
                field.set(null, field.getType() == boolean.class ? (Object) false : null);
            }
        } catch (ReflectiveOperationException | java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The app's start as in a new process, for a test that opens the app's screens: the app's and
     * the location SDK's singletons of earlier tests forgotten, then the Application's onCreate.
     */
    public static void restartApp(Application app) {
        forgetApp();
        freshProcess();
        ApplicationInfo.resetSDK(app);
        app.onCreate();
    }

    /**
     * The app's and the location SDK's singletons forgotten (the rule does it after each test too),
     * a new default EventBus (screens of earlier tests stay subscribed to the old one), ButterKnife's
     * click debounce ended (its end is a message on the main looper that an ended test never runs).
     */
    private static void forgetApp() {
        String[] fields = {"com.dratarel.modelmodule.util.LifecycleHelper#instance",
                "com.dratarel.modelmodule.util.GoogleApiHelper#ourInstance",
                "com.dratarel.modelmodule.util.GoogleApiHelper#sGoogleApiClient",
                "com.dratarel.modelmodule.util.LocationHelper#instance",
                "com.dratarel.modelmodule.session.retailer.RetailerCountrySession#instance",
                "com.dratarel.wsmodule.core.ServiceUpdater#instance",
                "com.pelvatix.sdk.android.PelvatixPreferences#instance",
                "com.pelvatix.sdk.android.PelvatixDatabaseOpenHelper#sharedInstance",
                "android.support.v4.content.LocalBroadcastManager#mInstance",
                "org.greenrobot.eventbus.EventBus#defaultInstance",
                "butterknife.internal.DebouncingOnClickListener#enabled"};
        try {
            for (String name : fields) {
                Field field = Class.forName(name.substring(0, name.indexOf('#'))).getDeclaredField(name.substring(name.indexOf('#') + 1));
                field.setAccessible(true);
                field.set(null, field.getType() == boolean.class ? (Object) true : null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        PushResponseHandler.eventHandlingBitplace = false;
    }

    /** What the app's start does: the application's and the device's data handed to the SDK. */
    public void init() {
        new ApplicationInfo.Builder("YOUR_API_KEY", "2.1", Portal.LIVE).init(context);
        new DeviceInfo.Builder("de", "DE").init(context);
    }

    /**
     * The shop chosen as the app does at start: the retailer countries of the device's country
     * (they fill the country session), then the shop stored as the current one.
     */
    public RetailerShop chooseShop(int shopId) {
        RetailerCountryServiceImpl service = new RetailerCountryServiceImpl(context);
        callback(answer -> service.getRetailerCountries(new Priority(1), "DE", answer));
        RetailerShopIds ids = new RetailerShopIds();
        ids.add(shopId);
        RetailerShop shop = ((RetailerShops) callback(answer -> service.getRetailerShops(new Priority(1), ids, answer))).get(0);
        SharedShopStorage.getInstance(context).setShop(shop);
        SharedPreferenceStore.getInstance(context).setShopSelected(true);
        return shop;
    }

    /** The shop of this id, as the shops facade finds it. */
    public RetailerShop shop(int shopId) {
        RetailerShopIds ids = new RetailerShopIds();
        ids.add(shopId);
        ServiceResult<RetailerShops> shops = await(r -> new Shops(context).findRetailerShopsById("DE", 1, ids, r));
        assertTrue("shop " + shopId + ": HTTP " + shops.getHttpStatus() + " " + shops.getSoapFault(), shops.getResult() != null);
        return shops.getResult().get(0);
    }

    /** The app's registration belongs to this user on the server from now on, as after a login (without its calls). */
    public void asUser(String userId) {
        server.store().table("registrations").find("username", ApplicationInfo.getWsUsername(context)).put("userId", userId);
    }

    /** Logs the user in as the login screen does: the login call, then the registered state stored. */
    public void logIn(String email, String password) {
        Object answer = callback(callback -> new RegistrationServiceImpl(context).loginUser(new Priority(1), email, password, callback));
        assertTrue("login refused", !(answer instanceof ErrorResponse));
        SharedPreferenceStore.getInstance(context).setUserRegistrationType(LoginState.REGISTERED);
    }

    /** The shown text view with this text on the activity's screen (laid out phone-sized), or null. */
    public static TextView shown(Activity activity, String text) {
        View root = activity.findViewById(android.R.id.content);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return find(root, text);
    }

    /** Clicks the row (the nearest parent with a click listener) that shows this text. */
    public static void clickText(Activity activity, String text) {
        click(shown(activity, text), text);
    }

    /** Clicks the row that shows this text in this view or below it, as laid out. */
    public static void clickText(View root, String text) {
        click(find(root, text), text);
    }

    private static void click(View view, String text) {
        assertTrue(text + " not shown", view != null);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The shown text view with this text in this view or below it, as laid out, or null. */
    public static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The next screen that this activity starts, once it has asked for it. */
    public static Intent nextStarted(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs a call of the web-service layer and waits for its result. */
    public <T> ServiceResult<T> await(Consumer<Response<T>> call) {
        AtomicReference<ServiceResult<T>> result = new AtomicReference<>();
        call.accept(result::set);
        waitFor(() -> result.get() != null);
        return result.get();
    }

    /** Runs a call of the model module and waits for its callback: the data, or the ErrorResponse. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Object callback(Consumer<ResponseCallback> call) {
        AtomicReference<Object> answer = new AtomicReference<>();
        call.accept(new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                answer.set(data != null ? data : "no data");
            }

            @Override
            public void onError(ErrorResponse error) {
                answer.set(error);
            }
        });
        waitFor(() -> answer.get() != null);
        return answer.get();
    }

    /** Idles the main looper until the condition holds (20 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
