package com.android.carmall;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.android.carmall.json.User;

import org.robolectric.Robolectric;

import carmall.server.StandInServer;

import java.lang.reflect.Field;
import java.util.concurrent.TimeoutException;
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

    /** What the stand-in server holds under this name (a field of its store), read only to check a result. */
    public static Object held(String name) {
        try {
            Field store = StandInServer.class.getDeclaredField("store");
            store.setAccessible(true);
            Object st = store.get(SERVER);
            Field field = st.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(st);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
