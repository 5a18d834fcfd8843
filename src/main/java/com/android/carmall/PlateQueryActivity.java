/*
 * Shows plate-query lists in two panes, 省 and 市, loaded from the api/open/1080 endpoint with
 * categorycode fb_pjlx. onCreate binds the views and sets the title and back button, then 初始化
 * sends the request. When app.checkret accepts the response, the parsed PlateInfo list is kept in
 * 车牌信息列 and each provinceName becomes a row of 省. Tapping a row of 省 rebuilds 市 from that entry's
 * plateinfo, so the click listener depends on 车牌信息列 having been filled by the same response.
 */
package com.android.carmall;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.carmall.http.Http;
import com.android.carmall.http.Os;
import com.android.carmall.json.PlateInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

public class PlateQueryActivity extends Activity {
    Application app;
    @BindView(R.id.省)
    ListView 省;
    @BindView(R.id.市)
    ListView 市;
    @BindView(R.id.title)
    TextView 标题;
    @BindView(R.id.title_back)
    ImageView 返回;

    /**
     * Filled only inside the R override. Row i of 省 is built from element i here, and the click
     * listener relies on that order to find the matching plateinfo.
     */
    List<PlateInfo> 车牌信息列;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chepaichaxun);
        // Must run before 标题 and 返回 are used below, because the @BindView fields stay null until
        // bind fills them.
        ButterKnife.bind(this);
        app = (Application) getApplication();
        标题.setText("车牌查询");
        返回.setOnClickListener(l -> finish());
        初始化();
    }

    void 初始化() {
        Http.getInstance().post("api/open/1080", app.getMap("{\"categorycode\":\"fb_pjlx\"}")
                , new Os<ResponseBody>() {

                    @Override
                    public void R(String A) {
                        if (app.checkret(A)) {
                            车牌信息列 = PlateInfo.array车牌信息FromData(app.getdata(A));
                            List<HashMap<String, String>> list = new ArrayList<>();
                            // One single-key map per entry; the key "省" must match 标签名 so
                            // SimpleAdapter can find the value.
                            for (int i = 0; i < 车牌信息列.size(); i++) {
                                HashMap<String, String> hashMap = new HashMap<>();

                                hashMap.put("省", 车牌信息列.get(i).provinceName);
                                list.add(hashMap);
                            }
                            String[] 标签名 = new String[]{"省"};
                            // SimpleAdapter pairs keys and view ids by index: the value under "省"
                            // is written into R.id.keyword of each price_item row.
                            int[] 数据 = new int[]{R.id.keyword};
                            SimpleAdapter adapter = new SimpleAdapter(PlateQueryActivity.this, list, R.layout.price_item, 标签名, 数据);
                            省.setAdapter(adapter);
                            // The position i is the tapped row of 省. For example, tapping the
                            // third row (i = 2) lists 车牌信息列.get(2).plateinfo in 市.
                            省.setOnItemClickListener((adapterView, view, i, l) -> {
                                List<HashMap<String, String>> list1 = new ArrayList<>();
                                for (int j = 0; j < 车牌信息列.get(i).plateinfo.size(); j++) {
                                    HashMap<String, String> hashMap = new HashMap<>();

                                    // Each city row joins cityName and provincePlate with two
                                    // spaces, so cityName X and provincePlate Y show as "X  Y".
                                    hashMap.put("市", 车牌信息列.get(i).plateinfo.get(j).cityName+"  "+车牌信息列.get(i).plateinfo.get(j).provincePlate);
                                    list1.add(hashMap);
                                }
                                SimpleAdapter adapter1 = new SimpleAdapter(PlateQueryActivity.this, list1, R.layout.price_item, new String[]{"市"}, new int[]{R.id.keyword});
                                // A new adapter replaces the old one on each tap, so 市 shows only
                                // the last chosen province and never accumulates rows.
                                市.setAdapter(adapter1);
                            });
                        }

                    }
                });
    }
}
