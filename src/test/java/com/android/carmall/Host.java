package com.android.carmall;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.android.carmall.json.User;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import carmall.server.StandInServer;
import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * What the host gives the app here: the stand-in server on this machine, with Settings.HOST pointed
 * at it before the app's classes load, and a main looper that runs while a test waits.
 */
public final class Host {

    public static final StandInServer SERVER = StandInServer.start(0);

    static {
        System.setProperty("carmall.host", SERVER.url());
    }

    private Host() {
    }

    /** Signs in with phone through LoginActivity, as a person does: SMS code, agreement, 登录. */
    public static User login(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText(phone);
        login.findViewById(R.id.fsyzm).performClick();
        idleUntil(() -> SERVER.lastCode(phone) != null, 10000);
        ((EditText) login.findViewById(R.id.code)).setText(SERVER.lastCode(phone));
        ((CheckBox) login.findViewById(R.id.agree)).setChecked(true);
        login.findViewById(R.id.login).performClick();
        Application app = (Application) login.getApplication();
        idleUntil(() -> app.user != null && login.isFinishing(), 10000);
        return app.user;
    }

    /** The stand-in server's store, which the server keeps locked while it answers a request. */
    private static Object store() throws ReflectiveOperationException {
        Field store = StandInServer.class.getDeclaredField("store");
        store.setAccessible(true);
        return store.get(SERVER);
    }

    /** What the stand-in server holds under this name (a field of its store), read only to check a result. */
    public static Object held(String name) {
        try {
            Object st = store();
            Field field = st.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(st);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public static JsonObject user(String id) {
        return ((Map<String, JsonObject>) held("users")).get(id);
    }

    /** The user's last order. */
    @SuppressWarnings("unchecked")
    public static JsonObject lastOrder(String uid) {
        JsonObject last = null;
        for (JsonObject o : new ArrayList<>(((Map<String, JsonObject>) held("orders")).values())) if (uid.equals(o.get("user_id").getAsString())) last = o;
        return last;
    }

    @SuppressWarnings("unchecked")
    public static JsonObject company(String uid) {
        return ((Map<String, JsonObject>) held("companies")).get(uid);
    }

    /** How many entries of this list of the store are the user's. */
    @SuppressWarnings("unchecked")
    public static int count(String field, String uid) {
        int n = 0;
        for (JsonObject o : new ArrayList<>((List<JsonObject>) held(field))) if (uid.equals(o.get("user_id").getAsString())) n++;
        return n;
    }

    /** The listing the server now holds whose title ends with title. */
    @SuppressWarnings("unchecked")
    public static JsonObject item(String title) throws Exception {
        Object store = store();
        Field items = store.getClass().getDeclaredField("items");
        items.setAccessible(true);
        synchronized (store) {
            for (JsonObject o : ((Map<String, JsonObject>) items.get(store)).values())
                if (o.get("title_name").getAsString().endsWith(title)) return o;
        }
        throw new AssertionError("no listing " + title);
    }

    public interface Steps {
        void run() throws Exception;
    }

    /**
     * Takes the steps while the server holds back its replies, then runs the main looper until done
     * holds. Returns what the app threw on the main thread meanwhile, or null.
     */
    public static Throwable repliesAfter(Steps steps, BooleanSupplier done) throws Exception {
        AtomicReference<Throwable> thrown = new AtomicReference<>();
        RxJavaPlugins.setErrorHandler(thrown::set);
        try {
            synchronized (store()) {
                steps.run();
            }
            idleUntil(done, 10000);
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
        return thrown.get();
    }

    /**
     * Runs the paused main looper until done holds (network replies arrive on other threads). A busy or
     * small machine gets three times the given time before the wait fails.
     */
    public static void idleUntil(BooleanSupplier done, long timeoutMs) throws Exception {
        long deadline = System.currentTimeMillis() + 3 * timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new TimeoutException("condition not met in " + timeoutMs + " ms");
            }
            Thread.sleep(10);
        }
    }
}
