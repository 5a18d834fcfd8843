/*
 * Shows the result categories for one search word. The word arrives as the "key" intent extra,
 * becomes the screen title and, with the app's city code, is posted to the server. A valid reply
 * is parsed into Bigsearchtab items, which setTab1 turns into name and count rows of a list.
 * Tapping a row hands that item's saleType and the word to 路由.大搜索跳转.
 */
package com.android.carmall;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.carmall.http.Http;
import com.android.carmall.http.Os;
import com.android.carmall.json.Bigsearchtab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class Bigsearch3 extends Activity {

    @BindView(R.id.car_list) ListView listView;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.title_back) ImageView back;

    Application app;
    String key;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bigsearch3);

        // key must be read before getdata runs, since the request body embeds it.
        key = getIntent().getStringExtra("key");
        ButterKnife.bind(this);
        app = (Application) getApplication();
        title.setText(key);
        back.setOnClickListener(view -> finish());

        getdata();
    }

    void getdata() {
        Http.getInstance().post("api/open/1074", Application.getMap("{\"citycode\":\""+app.citycode+"\",\"title_name\":\""+key+"\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String str) {
                // The list is built only when app.checkret accepts the reply and at least one item
                // comes back; otherwise the list stays empty.
                if (app.checkret(str)) {
                    tablist = Bigsearchtab.arrayBigsearchtabFromData(app.getdata(str));
                    if (tablist != null && tablist.size()>0) setTab1(tablist);
                }
            }
        });
    }

    List<Map<String, String>> list;
    ArrayList<String> loglist;
    List<Bigsearchtab> tablist;
    void setTab1(final List<Bigsearchtab> list) {
        Map<String, String> map;

        this.list = new ArrayList<>();

        for (int i=0; i<list.size(); i++) {
            map = new HashMap<String, String>();
            map.put("word", list.get(i).dataname);
            map.put("num", "约"+ list.get(i).dataNum +"条");

            this.list.add(map);
        }

        SimpleAdapter adapter = new SimpleAdapter(this, this.list, R.layout.bigsearchitem3, new String[]{"word", "num"}, new int[]{R.id.keyword, R.id.num});
        listView.setAdapter(adapter);

        // Here list is the parameter, not the field of row maps, so a row's position indexes the
        // same Bigsearchtab it was built from.
        listView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id)-> {
            Log.d("z", "onItemClick: "+((TextView)view.findViewById(R.id.keyword)).getText().toString() +position+id+list.get(position).saleType);
            路由.大搜索跳转(list.get(position).saleType, key);
        });
    }
}
