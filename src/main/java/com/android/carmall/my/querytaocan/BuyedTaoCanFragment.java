/*
 * Shows the user's purchased packages as a paged list with pull-to-refresh and load-more. initView
 * wires the RecyclerView and SmartRefreshLayout, then requests the first page. Refresh resets
 * pageIndex to 1 and empties pageList before requesting again, while load-more asks for whatever
 * page pageIndex names. Each reply of type api/main/2084 reaches onResponse, which ends both
 * indicators, then either appends the rows and advances pageIndex, or shows zwxx when the first
 * page is empty. pageList is the same object the adapter holds.
 */
package com.android.carmall.my.querytaocan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.carmall.Application;
import com.android.carmall.R;
import com.android.carmall.http.InputToJson;
import com.android.carmall.http.NetData;
import com.android.carmall.ui.ToastUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BuyedTaoCanFragment extends Fragment implements NetData.Callback {
    private RecyclerView recylerList;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout zwxx;
    /**
     * Next page to request, starting at 1. It is incremented only after a non-empty page arrives,
     * so an empty reply leaves it on the same page.
     */
    private int pageIndex = 1;
    /**
     * Accumulates every page loaded so far and is handed to the adapter as its list.
     */
    private List<BuyedTaoCanDataBean.DataBean> pageList = new ArrayList<>();
    private BuyedTaoCanAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_buyed_tao_can, container, false);
        initView(inflate);
        return inflate;
    }

    private void initView(View view) {
        recylerList = view.findViewById(R.id.recylerList);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        zwxx = view.findViewById(R.id.zwxx);
        recylerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        adapter = new BuyedTaoCanAdapter(getActivity());
        recylerList.setAdapter(adapter);
        refreshLayout.setOnRefreshListener((refreshLayout1)->{
            // Clearing and notifying before the request empties the screen at once, so old rows do
            // not linger while page 1 loads again.
            pageIndex = 1;
            pageList.clear();
            adapter.notifyDataSetChanged();
            getBuyedTaoCan();
        });
        refreshLayout.setOnLoadMoreListener((reLayout)->{
            getBuyedTaoCan();
        });
        getBuyedTaoCan();
    }

    private void getBuyedTaoCan() {
        Application application = (Application) getActivity().getApplication();
        // The page number is sent as a string, together with the user id and city code held on the
        // Application object.
        String finds = InputToJson.getBuyedTaoCan(application.user.userId, application.citycode, ""+pageIndex);
        NetData.loadData(getActivity(), "api/main/2084", finds, this);
    }
    @Override
    public void onResponse(String results, String type) {
        switch (type){
            case "api/main/2084" :
                BuyedTaoCanDataBean buyedTaoCanDataBean = new Gson().fromJson(results, BuyedTaoCanDataBean.class);
                // Both finish calls run on every reply of this type, so whichever of refresh or
                // load-more started the request gets its indicator stopped.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Example: with pageIndex 1 and three rows returned, pageIndex becomes 2, the
                // three rows are appended, and the next load-more asks for page 2.
                if (buyedTaoCanDataBean.getData() != null && buyedTaoCanDataBean.getData().size() > 0){
                    pageIndex++;
                    zwxx.setVisibility(View.GONE);
                    if (pageIndex == 1){
                        pageList.clear();
                    }
                    pageList.addAll(buyedTaoCanDataBean.getData());
                    adapter.setData(pageList);
                    adapter.notifyDataSetChanged();
                }else{
                    // An empty first page shows the zwxx view. An empty later page shows a toast
                    // only, and only while the fragment is still added, because the toast needs
                    // getActivity.
                    if (pageIndex == 1){
                        zwxx.setVisibility(View.VISIBLE);
                    }else{
                        if (!isAdded()) return;
                        ToastUtil.showShort(getActivity(), "没有更多数据了");
                    }
                }
                break;
        }
    }
}
