package com.android.carmall;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import carmall.server.StandInServer;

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

    /** Runs the paused main looper until done holds (network replies arrive on other threads). */
    public static void idleUntil(BooleanSupplier done, long timeoutMs) throws Exception {
        long deadline = System.currentTimeMillis() + timeoutMs;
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
