/*
 * Shows shops in a RecyclerView, one row per ShopInfo, with up to three of the shop's cars along
 * the bottom of each row. The adapter holds the list and creates every row as a TypeOneViewHolder.
 * onBindViewHolder passes the item and its position to the holder's bindHolder, which fills the
 * shop header, a ranking badge for the first three positions and the car slots. Tapping a car slot
 * opens Car_detail for that car, and tapping anywhere else on the row opens ShopInfoActivity for
 * the shop. Holders are recycled, so bindHolder first resets any visibility and text it may change
 * later.
 */
package com.android.carmall.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.carmall.Car_detail;
import com.android.carmall.R;
import com.android.carmall.Settings;
import com.android.carmall.json.CarlistDataModle;
import com.android.carmall.json.ShopInfo;
import com.android.carmall.ui.shopinfo.ShopInfoActivity;
import com.android.carmall.utils.GlideErrUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class HomeShopListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mcontext;
    /**
     * setList replaces this list outright, and the adapter reads it directly, so the list the
     * caller passes in is the one shown.
     */
    public List<ShopInfo> mList = new ArrayList();
    private LayoutInflater mLayoutInflater;

    public HomeShopListAdapter(Context context) {
        this.mcontext = context;
        mLayoutInflater = LayoutInflater.from(mcontext);
    }

    /**
     * Appends to the current list without notifying RecyclerView; the caller has to call a notify
     * method before the new rows appear.
     */
    public void addList(List<ShopInfo> newDatas) {
        mList.addAll(newDatas);
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes the caller makes to it
     * appear at the next bind; then every row is redrawn.
     */
    public void setList(List<ShopInfo> newDatas) {
        mList = newDatas;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the homeshoplist layout, whatever viewType is; getItemViewType always
        // returns 0.
        return new TypeOneViewHolder(mLayoutInflater.inflate(R.layout.homeshoplist, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A null entry is not bound, so the holder keeps whatever it showed last.
        if (mList == null || mList.size() <= 0 || mList.get(position) == null) {
            return;
        }
        // The cast holds because onCreateViewHolder only ever creates TypeOneViewHolder, which
        // extends TypeAbstractViewHolder2.
        TypeAbstractViewHolder2 typeAbstractViewHolder = (TypeAbstractViewHolder2) holder;
        typeAbstractViewHolder.bindHolder(mList.get(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class TypeOneViewHolder extends TypeAbstractViewHolder2 {
        @BindView(R.id.firstCar)
        LinearLayout firstCar;
        @BindView(R.id.firstCarImg)
        ImageView firstCarImg;
        @BindView(R.id.firstCarName)
        TextView firstCarName;
        @BindView(R.id.firstCarPrice)
        TextView firstCarPrice;
        @BindView(R.id.secondCar)
        LinearLayout secondCar;
        @BindView(R.id.secondCarImg)
        ImageView secondCarImg;
        @BindView(R.id.secondCarName)
        TextView secondCarName;
        @BindView(R.id.secondCarPrice)
        TextView secondCarPrice;
        @BindView(R.id.thirdCar)
        LinearLayout thirdCar;
        @BindView(R.id.thirdCarImg)
        ImageView thirdCarImg;
        @BindView(R.id.thirdCarName)
        TextView thirdCarName;
        @BindView(R.id.thirdCarPrice)
        TextView thirdCarPrice;

        @BindView(R.id.dpTop)
        CircleImageView topImg;
        public ImageView carphoto;

        Boolean ic;


        /**
         * These fields are found with findViewById in the constructor, not by ButterKnife, so the
         * binding's unbind does not clear them.
         */
        private TextView homeShopList_shopName;
        private TextView homeShopList_saledSum;
        private TextView homeShopList_salingSum;
        private TextView homeShopList_regYear;
        private LinearLayout homeShopList_companyVer;
        private LinearLayout homeShopList_moneyVer;
        private TextView homeShopList_adr;
        private ImageView homeShopList_sort;




        private TextView danbaotext;
        @BindView(R.id.bottomArea)
        LinearLayout bottomArea;


        /**
         * The whole row view; it is the click target that opens the shop page.
         */
        View view;
        Realm mRealm;

        public TypeOneViewHolder(View itemView) {
            super(itemView);
            // Has to run before any bound field is used. It fills every @BindView field and throws
            // if the row lacks one of their ids.
            ButterKnife.bind(this, itemView);
            view = itemView;
            homeShopList_shopName = itemView.findViewById(R.id.homeShopList_shopName);
            homeShopList_saledSum = itemView.findViewById(R.id.homeShopList_saledSum);
            homeShopList_salingSum = itemView.findViewById(R.id.homeShopList_salingSum);
            homeShopList_regYear = itemView.findViewById(R.id.homeShopList_regYear);
            homeShopList_companyVer = itemView.findViewById(R.id.homeShopList_companyVer);
            homeShopList_moneyVer = itemView.findViewById(R.id.homeShopList_moneyVer);
            homeShopList_adr = itemView.findViewById(R.id.homeShopList_adr);
            homeShopList_sort = itemView.findViewById(R.id.homeShopList_sort);
            danbaotext = itemView.findViewById(R.id.danbaotext);
        }

        @Override
        public void bindHolder(Object data, int position) {

            final ShopInfo modle = (ShopInfo) data;

            //商家头像
            Glide.with(mcontext).load(Settings.HOST + modle.photo).apply(GlideErrUtils.getoption3()).into(topImg);
            // The badge is made visible again on every bind, because a recycled holder may have
            // hidden it at a later position. Positions 0, 1 and 2 get top1, top2 and top3, and
            // position 3 onward hides the badge.
            homeShopList_sort.setVisibility(View.VISIBLE);
            switch (position) {
                case 0:
                    Glide.with(mcontext).load(R.mipmap.top1).into(homeShopList_sort);
                    break;
                case 1:
                    Glide.with(mcontext).load(R.mipmap.top2).into(homeShopList_sort);
                    break;
                case 2:
                    Glide.with(mcontext).load(R.mipmap.top3).into(homeShopList_sort);
                    break;
                default:
                    homeShopList_sort.setVisibility(View.GONE);
                    break;
            }

            // Cleared first because each field below is set only when its value is non-empty;
            // without this, a recycled row would keep the previous shop's text.
            homeShopList_adr.setText("");
            homeShopList_shopName.setText("");
            homeShopList_salingSum.setText("");
            homeShopList_saledSum.setText("");
            homeShopList_regYear.setText("");
            //地址
            if (!StringUtils.isEmpty(modle.address)) {
                // Area comes before address with no separator, so area "X" and address "Y" show as
                // 地址：XY. If both are empty, the address stays blank.
                if (!StringUtils.isEmpty(modle.area)) {
                    homeShopList_adr.setText("地址：" + modle.area + modle.address);
                } else {
                    homeShopList_adr.setText("地址：" + modle.address);
                }
            } else {
                if (!StringUtils.isEmpty(modle.area)) {
                    homeShopList_adr.setText("地址：" + modle.area);
                }
            }
            //商家名
            if (!StringUtils.isEmpty(modle.company_name)) {
                homeShopList_shopName.setText(modle.company_name);
            }
            //保证金
            if (!StringUtils.isEmpty(modle.is_deposit)) {
                // Only the exact string "1" shows the deposit badge, with deposit 500 giving
                // 500元信誉保证金. Any other value, or an empty one, hides the badge.
                if (modle.is_deposit.equals("1")) {
                    danbaotext.setText(modle.deposit + "元信誉保证金");
                    homeShopList_moneyVer.setVisibility(View.VISIBLE);
                } else {
                    homeShopList_moneyVer.setVisibility(View.GONE);
                }
            } else {
                homeShopList_moneyVer.setVisibility(View.GONE);
            }
            //企业验证
            if (!StringUtils.isEmpty(modle.is_company_verify)) {
                // As with the deposit, only "1" shows the company verification badge.
                if (modle.is_company_verify.equals("1")) {
                    homeShopList_companyVer.setVisibility(View.VISIBLE);
                } else {
                    homeShopList_companyVer.setVisibility(View.GONE);
                }
            } else {
                homeShopList_companyVer.setVisibility(View.GONE);
            }
            //在售
            if (!StringUtils.isEmpty(modle.sell_in_num)) {
                // The count gets 台 appended, so sell_in_num "8" shows as 8台.
                homeShopList_salingSum.setText(modle.sell_in_num + "台");
            }
            //已售
            if (!StringUtils.isEmpty(modle.sell_out_num)) {
                homeShopList_saledSum.setText(modle.sell_out_num + "台");
            }
            //会员时间
            if (!StringUtils.isEmpty(modle.vip_time)) {
                homeShopList_regYear.setText(modle.vip_time);
            }


            //车辆
            firstCar.setVisibility(View.VISIBLE);
            // All three slots are made visible again because the one-car and two-car cases below
            // set some of them INVISIBLE on an earlier bind.
            secondCar.setVisibility(View.VISIBLE);
            thirdCar.setVisibility(View.VISIBLE);
            // A null or empty car list hides the whole car area. Otherwise it is shown, and a
            // list of more than three cars fills the slots with its first three.
            if (modle.car != null && !modle.car.isEmpty()) {
                bottomArea.setVisibility(View.VISIBLE);
                // default falls through to case 3, so lists of four or more cars take the
                // three-slot branch. An empty list never reaches the switch, so sizes 1 and 2 are
                // the only other cases.
                switch (modle.car.size()) {
                    default:
                    case 3:
                        CarlistDataModle modle1 = modle.car.get(0);
                        CarlistDataModle modle2 = modle.car.get(1);
                        CarlistDataModle modle3 = modle.car.get(2);
                        firstCarName.setText(modle1.titleName);
                        // Only lists of three or more cars put 特价车 before the price, e.g. salePrice "12.5"
                        // gives "特价车 12.5万(价格可议)".
                        firstCarPrice.setText("特价车 " + modle1.salePrice + "万(价格可议)");
                        // Each cover path is appended to Settings.HOST to form the load URL.
                        Glide.with(mcontext).load(Settings.HOST + modle1.coverUrl).into(firstCarImg);
                        secondCarName.setText(modle2.titleName);
                        secondCarPrice.setText("特价车 " + modle2.salePrice + "万(价格可议)");
                        Glide.with(mcontext).load(Settings.HOST + modle2.coverUrl).into(secondCarImg);
                        thirdCarName.setText(modle3.titleName);
                        thirdCarPrice.setText("特价车 " + modle3.salePrice + "万(价格可议)");
                        Glide.with(mcontext).load(Settings.HOST + modle3.coverUrl).into(thirdCarImg);

                        // Each slot's listener sends the car's id and ic, which is true only when
                        // iscollect is exactly "1". Each lambda captures its own car, and setting
                        // it replaces the listener from any earlier bind of this slot.
                        firstCar.setOnClickListener(view -> mcontext.startActivity(new Intent(mcontext, Car_detail.class)
                                .putExtra("id", modle1.carId)
                                .putExtra("ic", "1".equals(modle1.iscollect))));

                        secondCar.setOnClickListener(view -> mcontext.startActivity(new Intent(mcontext, Car_detail.class)
                                .putExtra("id", modle2.carId)
                                .putExtra("ic", "1".equals(modle2.iscollect))));

                        thirdCar.setOnClickListener(view -> mcontext.startActivity(new Intent(mcontext, Car_detail.class)
                                .putExtra("id", modle3.carId)
                                .putExtra("ic", "1".equals(modle3.iscollect))));

                        break;
                    case 2:
                        CarlistDataModle modle4 = modle.car.get(0);
                        CarlistDataModle modle5 = modle.car.get(1);
                        firstCarName.setText(modle4.titleName);
                        // Lists of one or two cars have no 特价车 prefix, so salePrice "12.5" shows
                        // as 12.5万(价格可议).
                        firstCarPrice.setText(modle4.salePrice + "万(价格可议)");
                        Glide.with(mcontext).load(Settings.HOST + modle4.coverUrl).into(firstCarImg);
                        secondCarName.setText(modle5.titleName);
                        secondCarPrice.setText(modle5.salePrice + "万(价格可议)");
                        Glide.with(mcontext).load(Settings.HOST + modle5.coverUrl).into(secondCarImg);
                        firstCar.setOnClickListener(view -> mcontext.startActivity(new Intent(mcontext, Car_detail.class)
                                .putExtra("id", modle4.carId)
                                .putExtra("ic", "1".equals(modle4.iscollect))));
                        secondCar.setOnClickListener(view -> mcontext.startActivity(new Intent(mcontext, Car_detail.class)
                                .putExtra("id", modle5.carId)
                                .putExtra("ic", "1".equals(modle5.iscollect))));
                        // INVISIBLE rather than GONE keeps the third slot's space, so the first
                        // two slots sit where they would in a three-car row. The third slot is
                        // still filled with the first car's data.
                        thirdCar.setVisibility(View.INVISIBLE);
                        thirdCarName.setText(modle4.titleName);
                        thirdCarPrice.setText(modle4.salePrice + "万(价格可议)");
                        Glide.with(mcontext).load(Settings.HOST + modle4.coverUrl).into(thirdCarImg);
                        break;
                    case 1:
                        CarlistDataModle modle0 = modle.car.get(0);
                        firstCarName.setText(modle0.titleName);
                        firstCarPrice.setText(modle0.salePrice + "万(价格可议)");
                        Glide.with(mcontext).load(Settings.HOST + modle0.coverUrl).into(firstCarImg);

                        firstCar.setOnClickListener(view -> mcontext.startActivity(new Intent(mcontext, Car_detail.class)
                                .putExtra("id", modle0.carId)
                                .putExtra("ic", "1".equals(modle0.iscollect))));


                        // The second and third slots keep their space but are hidden. Both are
                        // then loaded with the first car's data.
                        secondCar.setVisibility(View.INVISIBLE);
                        thirdCar.setVisibility(View.INVISIBLE);


                        secondCarName.setText(modle0.titleName);
                        secondCarPrice.setText(modle0.salePrice + "万(价格可议)");
                        Glide.with(mcontext).load(Settings.HOST + modle0.coverUrl).into(secondCarImg);
                        thirdCarName.setText(modle0.titleName);
                        thirdCarPrice.setText(modle0.salePrice + "万(价格可议)");
                        Glide.with(mcontext).load(Settings.HOST + modle0.coverUrl).into(thirdCarImg);
                        break;

                }

            } else {
                // With no cars, the whole car area is taken out of the layout, unlike the
                // INVISIBLE slots, which keep their space.
                bottomArea.setVisibility(View.GONE);
            }
            // Set again on every bind, so a click opens the shop currently bound, identified by
            // its user_id.
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mcontext, ShopInfoActivity.class);
                    intent.putExtra("user_id", modle.user_id);
                    // saleType comes from the first car only, and is left out when the shop has no
                    // cars.
                    if (modle.car != null && modle.car.size() > 0) {
                        intent.putExtra("saleType", modle.car.get(0).saleType);
                    }
                    mcontext.startActivity(intent);
                }
            });
        }
    }
}
