package standin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dratarel.modelmodule.response.ErrorResponse;
import com.dratarel.modelmodule.response.ResponseCallback;
import com.dratarel.wsmodule.R;
import com.dratarel.wsmodule.core.ApplicationInfo;
import com.dratarel.wsmodule.core.DeviceInfo;
import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.core.ServiceResult;
import com.dratarel.wsmodule.models.Portal;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.URI;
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
        server.stop();
    }

    /**
     * Robolectric runs every test in one process with a new Application; the SDK's singletons keep
     * the context (files, preferences, databases) of the test that made them. A test starts as a new
     * process of the app does: without them.
     */
    public static void freshProcess() {
        String[] fields = {"CacheLayer#instance", "WSCache#instance", "WSCache#context", "SDKPreferences#sharedPref",
                "SDKPreferences#editor", "SDKPreferences#oldSharedPref", "SDKPreferences#oldEditor",
                "SDKPreferences#migrationHelper", "SDKPreferences#appInfoInitialized", "SDKPreferences#deviceInfoInitialized",
                "MigrationHelper#listsDbAdapter", "MigrationHelper#regDbAdapter", "MigrationHelper#storesDbAdapter",
                "SQLiteDatabaseHelper#instance", "SQLiteDatabaseHelper#dataBase"};
        try {
            for (String name : fields) {
                Field field = Class.forName("com.dratarel.wsmodule.core." + name.substring(0, name.indexOf('#')))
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

    /** What the app's start does: the application's and the device's data handed to the SDK. */
    public void init() {
        new ApplicationInfo.Builder("YOUR_API_KEY", "2.1", Portal.LIVE).init(context);
        new DeviceInfo.Builder("de", "DE").init(context);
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
