/*
 * Shows the car series of one brand and passes a chosen series back up a chain of result screens.
 * onCreate reads the brand id, name and image URL from the launching intent, then posts the brand
 * id to the server. A successful reply is parsed into seriesList, and init attaches the list
 * adapter and click handling. Tapping a series remembers it in selectedSeries and opens Carmodels
 * for a result. When Carmodels answers with code 159159, the series id and name are added to its
 * data, and this screen finishes with the same code.
 */
package com.android.carmall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.android.carmall.json.Series;
import com.bumptech.glide.Glide;

import java.util.List;

import okhttp3.ResponseBody;

@SuppressWarnings({"WeakerAccess", "unused"})
public class Carseries extends Activity {
    Application app;
    @BindView(R.id.serieslist)
    ListView slist;
    @BindView(R.id.carbrandimg)
    ImageView brandImage;
    @BindView(R.id.carbrandname)
    TextView brandName;
    List<Series> seriesList;
    Series selectedSeries;
    // The empty default is replaced in onCreate by the intent's "brandid" extra, which is null
    // when that extra is absent.
    String brandid="";
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        app = (Application) getApplication();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_series);
        // Binding must come after setContentView, because the bound ids are looked up in the
        // layout set there.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Without an intent no request is sent, so the list stays empty.
        if (intent != null) {
            brandid = intent.getStringExtra("brandid");
            brandName.setText(intent.getStringExtra("brandname"));
            Glide.with(this).load(intent.getStringExtra("imgurl")).into(brandImage);
            getseries();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // selectedSeries was set in the item click before Carmodels was started, so it names the
        // series the returned model belongs to. The series id and name are added to Carmodels' own
        // result data, and that data is passed up with the same code.
        if(resultCode==159159){
            setResult(159159,data.putExtra("seriesId",selectedSeries.seriesId).putExtra("seriesName",selectedSeries.seriesName));
            finish();
        }
    }

    private void getseries() {
        // The body is built by string concatenation; brandid "12" gives {"brand_id":"12"}.
        Http.getInstance().post("api/open/1014", Application.getMap("{\"brand_id\":\""+brandid+"\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String Response) {
                // A reply that fails checkret is dropped, and the list stays empty.
                if (app.checkret(Response)) {
                    seriesList = Series.arraySeriesFromData(app.getdata(Response));
                    init();
                }
            }
        });
    }

    // Called only after seriesList has been filled from a reply, so the adapter and click
    // positions index that same list.
    void init() {
        ListViewAdapter adapter = new ListViewAdapter(this, R.layout.item_brand_contact, seriesList);
        slist.setAdapter(adapter);
        slist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedSeries=seriesList.get(position);
                // The image URL is Settings.HOST followed by the series' relative imgpath. Request
                // code 1 is not checked in onActivityResult, which looks only at the result code.
                startActivityForResult(new Intent(Carseries.this, Carmodels.class).putExtra("seriesId", seriesList.get(position).seriesId).putExtra("imgurl", Settings.HOST + seriesList.get(position).imgpath).putExtra("seriesName", seriesList.get(position).seriesName),1);
            }
        });
    }

    // Fills list rows from Series items and keeps each row's child views in a ViewHolder stored as
    // the row's tag, so recycled rows skip the findViewById lookups.
    public class ListViewAdapter extends ArrayAdapter<Series> {
        private int resourceId;

        public ListViewAdapter(Context context, int textViewResourceId, List<Series> objects) {
            super(context, textViewResourceId, objects);
            resourceId = textViewResourceId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Series dataInfo = getItem(position);
            View view;
            ViewHolder viewHolder;
            // A row is inflated only when no recycled view is offered; otherwise its holder is
            // read back from the tag set at creation.
            if (convertView == null) {
                view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.dataImage = (ImageView) view.findViewById(R.id.img_avatar);
                viewHolder.dataName = (TextView) view.findViewById(R.id.tv_name);
                viewHolder.seriesid=(TextView) view.findViewById(R.id.id);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }
            // Image and name are set on every call, because a recycled row still shows the
            // previous item's data.
            Glide.with(getContext()).load(Settings.HOST + dataInfo.imgpath).into(viewHolder.dataImage);
            viewHolder.dataName.setText(dataInfo.seriesName);
            return view;
        }

        class ViewHolder {
            ImageView dataImage;
            TextView dataName;
            TextView seriesid;
        }
    }
}
