/*
 * Inflates the shop-info layout, binds its counters, verification badges and image grid, and fills
 * them from each ShopInfoBean it receives on the main thread. The on-sale and sold counts fall
 * back to 0 when empty, while the year and address keep their earlier text. Badges show only for
 * the exact flag "1". The grid's images are replaced only by a non-empty list.
 */
package com.android.carmall.ui.shopinfo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.carmall.R;
import com.blankj.utilcode.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows shop statistics that arrive as a ShopInfoBean on the default EventBus. It registers when
 * its view is created and unregisters in onDestroyView.
 */
public class ShaopInfoFragment extends Fragment {
    private TextView shopFrag_salingSum, shopFrag_saledSum, shopFrag_regYear, shopFrag_adr;
    private GridView shopFrag_list;
    private LinearLayout shopFrag_companyVer, shopFrag_licenseVer, shopFrag_identityVer;
    private ShopFragImaAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shaop_info, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        // Register is paired with the unregister in onDestroyView, so each new view registers
        // once; EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
        shopFrag_salingSum = (TextView) view.findViewById(R.id.shopFrag_salingSum);
        shopFrag_saledSum = (TextView) view.findViewById(R.id.shopFrag_saledSum);
        shopFrag_list = (GridView) view.findViewById(R.id.shopFrag_list);
        shopFrag_regYear = (TextView) view.findViewById(R.id.shopFrag_regYear);
        shopFrag_adr = (TextView) view.findViewById(R.id.shopFrag_adr);
        shopFrag_companyVer = (LinearLayout) view.findViewById(R.id.shopFrag_companyVer);
        shopFrag_licenseVer = (LinearLayout) view.findViewById(R.id.shopFrag_licenseVer);
        shopFrag_identityVer = (LinearLayout) view.findViewById(R.id.shopFrag_identityVer);
        adapter = new ShopFragImaAdapter(getActivity());
        shopFrag_list.setAdapter(adapter);

    }

    /**
     * The subscription is not sticky, so a bean posted before this view exists, or after it is
     * destroyed, is not received.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShopInfoBean shopinfoBean) {// 接收店铺信息数据
        setData(shopinfoBean);
    }

    private void setData(ShopInfoBean shopinfoBean) {
        // Every field is read through getData(), so the bean must carry a data object.
        if (!StringUtils.isEmpty(shopinfoBean.getData().getGoods_num())) {
            // Counts are shown with the unit suffix, e.g. "12" becomes "12辆".
            shopFrag_salingSum.setText(shopinfoBean.getData().getGoods_num() + "辆");
        } else {
            shopFrag_salingSum.setText("0辆");
        }

        if (!StringUtils.isEmpty(shopinfoBean.getData().getSell_out_num())) {
            shopFrag_saledSum.setText(shopinfoBean.getData().getSell_out_num() + "辆");
        } else {
            shopFrag_saledSum.setText("0辆");
        }
        // An empty year or address leaves the view's current text, whether from the layout or an
        // earlier bean.
        if (!StringUtils.isEmpty(shopinfoBean.getData().getUser_reg_year())) {
            shopFrag_regYear.setText(shopinfoBean.getData().getUser_reg_year() + "年");
        }
        if (!StringUtils.isEmpty(shopinfoBean.getData().getAddress())) {
            shopFrag_adr.setText("地址：" + shopinfoBean.getData().getAddress());
        }
        // Company verification drives two panels together: "1" shows both, and any other value,
        // including empty or "0", hides both.
        if (!StringUtils.isEmpty(shopinfoBean.getData().getIs_company_verify())
                && shopinfoBean.getData().getIs_company_verify().equals("1")) {
            shopFrag_companyVer.setVisibility(View.VISIBLE);
            shopFrag_licenseVer.setVisibility(View.VISIBLE);
        } else {
            shopFrag_companyVer.setVisibility(View.GONE);
            shopFrag_licenseVer.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(shopinfoBean.getData().getIs_user_verify())
                && shopinfoBean.getData().getIs_user_verify().equals("1")) {
            shopFrag_identityVer.setVisibility(View.VISIBLE);
        } else {
            shopFrag_identityVer.setVisibility(View.GONE);
        }
        // An empty image list keeps the grid's previous images; the list itself must not be null.
        if (shopinfoBean.getData().getCompany_img().size() > 0) {
            adapter.setdata(shopinfoBean.getData().getCompany_img());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
