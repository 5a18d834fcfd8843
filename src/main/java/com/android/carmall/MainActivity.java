/*
 * Adds all four fragments to one container once, then switches tabs by showing one and hiding the
 * rest, so each fragment keeps its state between switches. The Tab helper routes a tapped tab's
 * position to show, which also toggles the top bar and reloads the shown fragment. At startup, one
 * AMap location request stores the fix, the city name and that city's Realm code on the shared
 * Application object.
 */
package com.android.carmall;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.android.carmall.realm.Citys;
import com.android.carmall.ui.BaseFragment;
import com.android.carmall.ui.Tab;

import io.realm.Realm;

/**
 * The launcher: the four tabs of Settings.titles (首页, 发布, 求购, 我的), each showing its fragment.
 * The share and settings buttons in the top bar belong to the 我的 tab, which looks them up here.
 */
public class MainActivity extends AppCompatActivity {

    public Application application;
    /**
     * Array order equals tab position, since show(p) indexes this array directly with the tab
     * position.
     */
    Fragment[] fragments = {new HomeFragment(), new PublishFragment(), new NeedlistFragment(), new MyFragment()};
    View bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (Application) getApplication();
        setContentView(R.layout.activity_main);
        bar = findViewById(R.id.main_bar);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            ft.add(R.id.main_content, fragments[i]);
            // Only the first fragment is left visible after the initial commit.
            if (i > 0) {
                ft.hide(fragments[i]);
            }
        }
        // commitNow runs the transaction at once, so every fragment is added before any tab
        // callback can show or hide it.
        ft.commitNow();
        new Tab() {
            @Override
            public void changeView(TabLayout.Tab tab) {
                show(tab.getPosition());
            }
        }.settab((TabLayout) findViewById(R.id.main_tabs), Settings.titles, Settings.pics, Settings.picsa,
                getResources().getColor(R.color.主色), getResources().getColor(R.color.普通), this);
        // One location request feeds the located city of CityPickerActivity2; a failed one leaves it empty.
        AMapLocationClient client = new AMapLocationClient(getApplicationContext());
        client.setLocationOption(new AMapLocationClientOption().setOnceLocation(true));
        client.setLocationListener(location -> {
            if (location != null && location.getErrorCode() == 0) {
                application.amapLocation = location;
                application.定位城市 = location.getCity();
                Realm realm = Realm.getDefaultInstance();
                Citys city = realm.where(Citys.class).equalTo("name", location.getCity()).findFirst();
                // A city name with no matching Realm row stores a null code.
                application.定位城市code = city == null ? null : city.code;
                realm.close();
            }
            // The client is destroyed inside the single callback, whether or not the fix
            // succeeded.
            client.onDestroy();
        });
        client.startLocation();
    }

    void show(int p) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == p) {
                ft.show(fragments[i]);
            } else {
                ft.hide(fragments[i]);
            }
        }
        ft.commitNow();
        // The bar is shown only for position 3, the last tab.
        bar.setVisibility(p == 3 ? View.VISIBLE : View.GONE);
        // Only fragments extending BaseFragment reload data each time their tab is shown.
        if (fragments[p] instanceof BaseFragment) {
            ((BaseFragment) fragments[p]).getData();
        }
    }
}
