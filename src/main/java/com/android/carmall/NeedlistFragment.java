/*
 * Shows the purchase-request list inside a host screen, filtered by a keyword in app.求购标题 and by
 * brand and series ids held in the fragment. getdata builds the body in getConent and posts it to
 * api/open/1064. It then replaces or appends NeedlistAdapter rows and shows the empty-state text
 * when page 1 comes back empty. Search and brand picking both return through onActivityResult. A
 * picked brand is posted as a BrandDataBean on EventBus and comes back to onEvent, which sets the
 * filter and the label chip. onCreate, which the lifecycle runs before onCreateView, registers for
 * events and fetches app, which every handler reads.
 */
package com.android.carmall;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.carmall.http.Http;
import com.android.carmall.http.Os;
import com.android.carmall.json.CarlistDataModle;
import com.android.carmall.json.Series;
import com.android.carmall.ui.NeedlistAdapter;
import com.blankj.utilcode.util.StringUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Request list inside a host activity. Filters come from app.求购标题 and app.求购品牌, plus brandId and
 * series_id set by BrandDataBean events, which onActivityResult posts for a picked brand.
 */
public class NeedlistFragment extends Fragment {
    Application app;
    @BindView(R.id.need_list)
    RecyclerView nl;
    @BindView(R.id.zwxx)
    TextView zwxx;  // 暂无信息
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;  // 刷新框架
    @BindView(R.id.x)
    ImageView x;
    Http http = Http.getInstance();
    String dataid = "";
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.pinpai)
    TextView pinpai;
    int page=1; // 页码
    /**
     * An empty id means no filter. getConent always sends brand_id, but adds series_id only when
     * it is non-empty.
     */
    private String series_id = ""; // 车系ID
    private String brandId = ""; // 品牌ID

    private Unbinder unbinder;
    // 标识栏
    @BindView(R.id.needList_mark)
    TextView needList_mark;
    // 标识区域布局
    @BindView(R.id.needList_markLay)
    LinearLayout needList_markLay;
    List<com.android.carmall.json.Needlist> needlist;
    private NeedlistAdapter ca;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.needlist, container, false);
        unbinder = ButterKnife.bind(this, v);
        pinpai.setOnClickListener(e->{// 品牌
            // The label reads 品牌 while no brand is chosen. Any other text means a brand filter is
            // shown, so a tap clears app.求购品牌 and reloads instead of opening the picker.
            if (pinpai.getText().toString().equals("品牌")){
                startActivityForResult(new Intent(getActivity(), BrandPickerActivity.class).putExtra("kind","筛选"),1);
            }else{
                pinpai.setText("品牌");
                app.求购品牌="";
                getdata(true);
            }
        });
        search.setOnClickListener(e->{// 搜索
            // The picker and the search screen share request code 1; onActivityResult separates
            // them by result code.
            startActivityForResult(new Intent(getActivity(), Bigsearch4.class), 1);
        });
        needList_markLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing both ids drops the brand and series filter before the page-1 reload.
                needList_markLay.setVisibility(View.GONE);
                brandId = "";
                series_id = "";
                getdata(true);
            }
        });
        x.setOnClickListener(e->{//清除搜索内容
            search.setText("");
            x.setVisibility(View.INVISIBLE);
            // getdata takes the keyword from app.求购标题, not from the TextView, so this reset is
            // what actually removes the keyword filter.
            app.求购标题 = "";
            getdata(true);
        });
        initcl();
        // Each new view starts with no keyword and no brand carried over in these shared
        // Application fields.
        app.求购标题 = "";
        app.求购品牌="";
        return v;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        app = (Application) getActivity().getApplication();

    }

    void initcl(){
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getdata(true);
                // Refresh closes its indicator after 1000 ms and load-more after 500 ms,
                // independent of when the reply arrives.
                refreshLayout.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getdata(false);
                refreshLayout.finishLoadMore(500);
            }
        });
        nl.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));
        ca=new NeedlistAdapter(getActivity());
        ca.setOnItemClickListener(new NeedlistAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, com.android.carmall.json.Needlist data) {
                // The call button dials contactsPhone; any other click opens Need_detail with only
                // the item's id.
                if (view.getId() == R.id.needcall){
                    Log.d("z", "onItemClick: 电话");
                    callPhone(data.contactsPhone);
                }else{

                startActivity(new Intent(getActivity(), Need_detail.class).putExtra("id", data.id));}
            }
        });
        nl.setAdapter(ca);
    }
    public void callPhone(String phoneNum) {
        Router.拨打电话(phoneNum);
    }
    /**
     * Example: with page 2, brandId "7" and an empty series_id, the map holds pagenumber "2",
     * brand_id "7", title_name and citycode, with no series_id key. The map is then turned into a
     * JSON string by Application.getJsonstring.
     */
    private String getConent() {
        Map<String, String> content = new HashMap<>();
        content.put("pagenumber", String.valueOf(page));
        content.put("brand_id", brandId);
        if (!StringUtils.isEmpty(series_id)) {
            content.put("series_id", series_id);
        }
        content.put("title_name", app.求购标题);
        content.put("citycode", app.citycode);
        String contentJSON = Application.getJsonstring(content);
        return contentJSON;
    }
    void getdata(Boolean isFirst){
        // An empty keyword shows the placeholder prompt. A non-empty one is shown with the clear
        // button made visible.
        if ("".equals(app.求购标题)){
            search.setText("搜索您想要的车");
        }else {
            search.setText(app.求购标题);
            x.setVisibility(View.VISIBLE);
        }
        if (isFirst) page = 1;
        // The callback advances page from the page this call sent, not from whatever page holds
        // when the reply arrives. Example: a refresh sends 1, and its reply sets page to 2 even if
        // another call changed page in between.
        final int reqPage = page;
        Http.getInstance().post("api/open/1064", Application.getMap(getConent()),
                new Os<ResponseBody>() {
                    @Override
                    public void R(String res) {
                        if (app.checkret(res)){

                            Log.d("z", "R: "+app.getdata(res));

                            // 数据
                            needlist= com.android.carmall.json.Needlist.arrayNeedlistFromData(app.getdata(res));
                            if (needlist != null) {
                                // The reply can arrive after onDestroy has unbound the views,
                                // which leaves zwxx null.
                                if(zwxx!=null){
                                    zwxx.setVisibility(View.GONE);
                                }
                                // Example: a load-more that sent page 3 and got a list sets page
                                // to 4 and appends the rows.
                                page = reqPage + 1;
                                if (isFirst) {
                                    ca.setList(needlist);
                                }else {
                                    ca.addList(needlist);
                                }
                            }else{

                                // A null list on a load-more keeps the current rows and page. On
                                // page 1, the rows are emptied and the empty-state text is shown.
                                if (isFirst) {
                                    if (zwxx != null) {
                                        zwxx.setVisibility(View.VISIBLE);
                                    }
                                    ca.setList(new ArrayList<com.android.carmall.json.Needlist>());
                                }
                            }
                            ca.notifyDataSetChanged();
                        }
                    }
                });
    }
    /**
     * Both screens answer request 1: the search screen with result 1 and the keyword in "key", the
     * brand picker with result 0 and the brand (and series) it chose. The keyword becomes
     * app.求购标题 and the brand is posted as a BrandDataBean; onResume then reloads page 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A resultCode of 0 equals Activity.RESULT_CANCELED, so a brand pick is told apart from a
        // bare cancel only by data being non-null.
        if (requestCode != 1 || data == null) return;
        if (resultCode == 1) {
            app.求购标题 = data.getStringExtra("key");
        } else if (resultCode == 0) {
            BrandDataBean brandDataBean = new BrandDataBean();
            brandDataBean.setBrandId(data.getStringExtra("brandid"));
            brandDataBean.setBrandName(data.getStringExtra("brandname"));
            // The series extra is optional. Without it, the bean's series fields are left unset
            // and onEvent labels the chip with the brand name.
            Series series = (Series) data.getSerializableExtra("series");
            if (series != null) {
                brandDataBean.setSeries_id(series.seriesId);
                brandDataBean.setSeries_Name(series.seriesName);
            }
            // Posting from the main thread delivers this MAIN-mode event to onEvent before post
            // returns, so the filter is set before onResume reloads.
            EventBus.getDefault().post(brandDataBean);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This also runs after onCreateView, so it sends the first display's page-1 request.
        // Returning from search or detail also reloads.
        getdata(true);
    }

    private void initData() {
        //初始化数据
        List<com.android.carmall.json.Needlist> datas = new ArrayList<>();
        for (int i = 0; i <= 20; i++) {
            // Math.random()*3+1 truncates to 1, 2 or 3. The loop runs 21 times, for i from 0 to
            // 20.
            int type = (int) (Math.random()*3+1);//产生1-3随机数
            CarlistDataModle d=new CarlistDataModle();
            d.type=type;
            d.name=UUID.randomUUID().toString()+UUID.randomUUID().toString();
        }
        ca.addList(datas);
        ca.notifyDataSetChanged();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind nulls every bound view field, which is why the reply callback checks zwxx for
        // null.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收从品牌选择页面返回来的数据做搜索
     *
     * @param brandDataBean 将请求数据封装为实体类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BrandDataBean brandDataBean) {
        if (brandDataBean != null) {
            series_id = brandDataBean.getSeries_id();
            brandId = brandDataBean.getBrandId();
            // The chip shows the series name when one is set, and falls back to the brand name
            // otherwise.
            needList_mark.setText(StringUtils.isEmpty(brandDataBean.getSeries_Name()) ? brandDataBean.getBrandName() : brandDataBean.getSeries_Name());
            needList_markLay.setVisibility(View.VISIBLE);
        }
        // This reload runs even for a null event, using whatever filters are already held.
        getdata(true);
    }
}
