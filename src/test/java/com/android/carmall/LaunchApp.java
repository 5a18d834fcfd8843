/*
 * Launches the app's manifest launcher activity under Robolectric with native graphics, prints its
 * visible views and saves a rendering of its window as a PNG. host() runs first and touches
 * Host.SERVER, so Host is loaded and its server URL is printed before any activity starts.
 * launch() then lets a fixed wall-clock time pass so replies can arrive, walks the decor view with
 * print(), and draws it into a bitmap at the configured screen size.
 */
package com.android.carmall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app for a person, as the host does: the stand-in server, then the launcher activity of
 * the manifest. Prints the texts of the first screen and writes target/launch/first-screen.png.
 * Not a test: run it with mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @BeforeClass
    public static void host() {
        System.out.println("== stand-in server at " + Host.SERVER.url());
    }

    @Test
    public void launch() throws Exception {
        // The package manager answers from the manifest's launcher entry; if there is none, the
        // intent is null and the next line throws a NullPointerException.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // The wait length comes from the launch.wait system property in milliseconds and is 3000
        // if unset; -Dlaunch.wait=8000 gives eight seconds.
        long until = System.currentTimeMillis() + Long.getLong("launch.wait", 3000);
        Host.idleUntil(() -> System.currentTimeMillis() > until, 60000);
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + cls.getName() + " started");
        print(root);
        // 720 by 1280 pixels is the configured 360dp by 640dp at xhdpi, which is two pixels per
        // dp.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/launch/first-screen.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + png.getAbsolutePath());
    }

    /**
     * Depth-first and pre-order; a view that is not VISIBLE (INVISIBLE or GONE) is skipped
     * together with all its children.
     */
    static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        try {
            // Ids of zero or below, such as View.NO_ID, get no name; getResourceEntryName throws
            // for ids that are not resources, and the catch absorbs that.
            id = v.getId() > 0 ? "#" + v.getResources().getResourceEntryName(v.getId()) : "";
        } catch (RuntimeException notAResource) {
            // an id made in code has no name
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + v.getClass().getSimpleName() + id + " \"" + ((TextView) v).getText() + "\"");
        } else if (v.isClickable() && !id.isEmpty()) {
            System.out.println("  " + v.getClass().getSimpleName() + id + " (clickable)");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
