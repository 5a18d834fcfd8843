/*
 * Shows the car models of one series and returns the chosen one. onCreate reads the series id,
 * name and image URL from the starting intent, then getmodels posts the id to the models endpoint.
 * When the response passes app.checkret, the parsed list is stored in ml and init shows it through
 * ListViewAdapter. Tapping a row finishes with result code 159159 and a copy of the starting
 * intent carrying the chosen model under the extra model.
 */
package com.android.carmall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.carmall.http.Http;
import com.android.carmall.http.Os;
import com.android.carmall.json.Models;
import com.bumptech.glide.Glide;

import java.util.List;

import okhttp3.ResponseBody;

public class Carmodels extends Activity {
    @BindView(R.id.tv_sel)
    TextView sel;
    @BindView(R.id.serieslist)
    ListView slist;
    @BindView(R.id.carbrandname)
    TextView cbn;
    @BindView(R.id.carbrandimg)
    ImageView cbi;
    Application app;
    List<Models> ml;
    /**
     * Replaced by the seriesId extra in onCreate before the request JSON is built from it.
     */
    String seriesid="";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Taken before super.onCreate; getmodels needs it for getMap, checkret and getdata.
        app = (Application) getApplication();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_series);
        ButterKnife.bind(this);
        Intent i = getIntent();
        if (i != null) {
            seriesid =i.getStringExtra("seriesId");
            cbn.setText(i.getStringExtra("seriesName"));
            sel.setText("选择车型");
            Glide.with(this).load(i.getStringExtra("imgurl")).into(cbi);
            getmodels();
        }
    }
    //   车型数据
    private void getmodels() {
        Http.getInstance().post("api/open/1015", app.getMap("{\"series_id\":\""+seriesid+"\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String response) {
                if (app.checkret(response)) {
                    ml = Models.arrayModelsFromData(app.getdata(response));
                    // init runs only after a successful response, so ml is set before the adapter
                    // and the click listener read it.
                    init();
                }
            }
        });
    }

    void init() {
        ListViewAdapter listViewAdapter = new ListViewAdapter(Carmodels.this, R.layout.item_models, ml);
        slist.setAdapter(listViewAdapter);
        slist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The result intent copies the starting intent, so the caller also gets back
                // seriesId, seriesName and imgurl; arg2 is the tapped row's position in ml.
                setResult(159159, new Intent(getIntent()).putExtra("model", ml.get(arg2)));
                Log.d("z", "onActivityResult: m" + getIntent());
                finish();
            }
        });
    }

    public class ListViewAdapter extends ArrayAdapter<Models> {
        private int resourceId;

        public ListViewAdapter(Context context, int textViewResourceId, List<Models> objects) {
            super(context, textViewResourceId, objects);
            resourceId = textViewResourceId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Models data = getItem(position);
            View view;
            ViewHolder viewHolder;
            // Rows are recycled: a new row is inflated and its ViewHolder stored as its tag only
            // when convertView is null; otherwise the holder is read back from the tag.
            if (convertView == null) {
                view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.dataName = view.findViewById(R.id.tv_name);
                viewHolder.seriesid = view.findViewById(R.id.tv_disc);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.dataName.setText(data.modelsName);
            // The view held in seriesid shows the guide price, prefixed with 新车指导价.
            viewHolder.seriesid.setText("新车指导价: " + data.jbcsCszdj);
            return view;
        }

        class ViewHolder {
            TextView dataName, seriesid;
        }
    }
}
