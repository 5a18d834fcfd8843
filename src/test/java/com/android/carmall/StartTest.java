/*
 * Checks application start-up under Robolectric: the region tables reach Realm after the
 * application starts, and MainActivity's four tabs each show only their own fragment.
 */
package com.android.carmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import com.android.carmall.realm.Areas;
import com.android.carmall.realm.Citys;
import com.android.carmall.realm.Provinces;

import io.realm.Realm;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** S1: the start, as the host does it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void host() {
        Host.SERVER.url();
    }

    @Test
    public void regionTablesReachRealmThroughApplicationOnCreate() throws Exception {
        SharedPreferences user = RuntimeEnvironment.getApplication().getSharedPreferences("user", 0);
        // The "isd" flag in the "user" preferences is awaited first, with a 20000 limit, before
        // Realm is queried for the tables.
        Host.idleUntil(() -> user.getBoolean("isd", false), 20000);
        Realm realm = Realm.getDefaultInstance();
        Host.idleUntil(() -> realm.where(Provinces.class).findAll().size() > 0
                && realm.where(Citys.class).findAll().size() > 0, 20000);
        Citys city = realm.where(Citys.class).findAll().get(0);
        // Looking a city up by its code must return the same name, and at least one area must have
        // that code as its uppercode.
        assertEquals(city.realmGet$name(), realm.where(Citys.class).equalTo("code", city.realmGet$code()).findFirst().realmGet$name());
        assertTrue(realm.where(Areas.class).equalTo("uppercode", city.realmGet$code()).findAll().size() > 0);
    }

    @Test
    public void mainActivityShowsAndSwitchesTheFourTabs() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.main_tabs);
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            tabs.getTabAt(i).select();
            Host.idleUntil(() -> true, 0);
            for (int j = 0; j < 4; j++) {
                Fragment f = main.fragments[j];
                // For each selected tab i, only fragment i is visible and the other three are
                // hidden.
                assertEquals(i == j, f.isVisible());
            }
            // main_bar is visible only when the last tab, index 3, is selected.
            assertEquals(i == 3, main.findViewById(R.id.main_bar).getVisibility() == View.VISIBLE);
        }
    }
}
