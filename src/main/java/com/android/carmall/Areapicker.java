package com.android.carmall;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.carmall.realm.Areas;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Second step of CityPickerActivity: the areas of the city "ccode" (named "city") from the Realm
 * cache. A tap answers RESULT_OK on the launching intent with "area" added to its "city" and
 * "ccode"; CityPickerActivity passes that up as result 20.
 */
public class Areapicker extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.areapicker);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("city"));

        Realm realm = Realm.getDefaultInstance();
        RealmResults<Areas> areas = realm.where(Areas.class)
                .equalTo("uppercode", getIntent().getStringExtra("ccode")).findAll();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < areas.size(); i++) {
            names.add(areas.get(i).name);
        }
        realm.close();
        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, getIntent().putExtra("area", names.get(position)));
            finish();
        });
    }
}
