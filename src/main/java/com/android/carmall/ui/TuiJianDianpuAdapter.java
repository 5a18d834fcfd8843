/*
 * Shows car listings as rows in a RecyclerView, each row built from one layout and filled by
 * TypeOneViewHolder. The adapter owns mList. onBindViewHolder hands the entry at a position, and
 * the position itself, to bindHolder. bindHolder fills texts and images, hides the divider on the
 * last row and wires three click targets that open other screens with extras taken from that
 * entry.
 */
package com.android.carmall.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.carmall.Car_detail;
import com.android.carmall.R;
import com.android.carmall.Settings;
import com.android.carmall.ShopList;
import com.android.carmall.json.CarlistDataModle;
import com.android.carmall.ui.shopinfo.ShopInfoActivity;
import com.android.carmall.utils.GlideErrUtils;
import com.bumptech.glide.Glide;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class TuiJianDianpuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public and replaced wholesale by setList; the count, the item type and the bound data all
     * come from whichever list is current.
     */
    public List<CarlistDataModle> mList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private Context mcontext;

    public TuiJianDianpuAdapter(Context context) {
        mcontext = context;
        mLayoutInflater = LayoutInflater.from(mcontext);
    }

    /**
     * Appends in place; no change notification is sent from here.
     */
    public void addList(List<CarlistDataModle> list) {
        mList.addAll(list);
    }

    /**
     * Keeps the caller's list object itself, so later edits the caller makes to it show up here.
     */
    public void setList(List<CarlistDataModle> lists) {
        mList = lists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted: every item, whatever its type field, gets the same layout and
        // holder.
        return new TypeOneViewHolder(mLayoutInflater.inflate(R.layout.tuijiandianpu, parent, false));
    }

    /**
     * The cast holds because onCreateViewHolder only builds TypeOneViewHolder, which is a
     * TypeAbstractViewHolder2.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TypeAbstractViewHolder2) holder).bindHolder(mList.get(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the model's type field; with a single holder class this only separates
        // RecyclerView's recycling pools.
        return mList.get(position).type;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class TypeOneViewHolder extends TypeAbstractViewHolder2 {
        @BindView(R.id.name_text)
        TextView name;
        @BindView(R.id.desc_text)
        TextView desc;
        @BindView(R.id.number_text)
        TextView number;
        @BindView(R.id.price_text)
        TextView price;
        @BindView(R.id.item_Img)
        ImageView item_Img;
        @BindView(R.id.fenleimingzi)
        TextView fenlei;
        @BindView(R.id.jinrudianpu)
        TextView jinrudianpu;
        @BindView(R.id.gengduodianpu)
        ImageView gengduodianpu;
        @BindView(R.id.shop_fenlei_icon)
        ImageView shop_fenlei_icon;
        View view;
        Realm mRealm;
        @BindView(R.id.home_tuijianCar)
        RelativeLayout home_tuijianCar;
        @BindView(R.id.tuijianLine)
        View tuijianLine;

        public TypeOneViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view = itemView;
            mRealm = Realm.getDefaultInstance();
        }

        @Override
        public void bindHolder(Object object, int position) {
            // Each view below is set again on every bind, since a recycled holder still carries
            // the previous row's text, icon, divider and listeners.
            final CarlistDataModle carlisrt = (CarlistDataModle) object;
            // titleName must be non-null; surrounding spaces are dropped.
            name.setText(carlisrt.titleName.trim());
            // Both fields must be non-null and non-empty, or the line is blank. The year keeps
            // what precedes the first dot, and the dot is escaped because split takes a regex:
            // jbxxSpsj "2015.06" and jbxxXslc "3.2" give "2015年/3.2万公里".
            desc.setText(carlisrt.jbxxSpsj != null && carlisrt.jbxxXslc != null && !carlisrt.jbxxSpsj.isEmpty() && !carlisrt.jbxxXslc.isEmpty() ? carlisrt.jbxxSpsj.split("\\.")[0] + "年/" + carlisrt.jbxxXslc + "万公里" : "");
            // Switching on a String throws NullPointerException when saleType is null. Types 1, 2,
            // 3, 5 and 7 get the 秒批价 prefix, so salePrice "12.5" gives "秒批价12.5万(价格可议)"; other
            // types show only the amount.
            switch (carlisrt.saleType) {
                case "1":
                case "2":
                case "3":
                case "5":
                case "7":
                    price.setText("秒批价" + carlisrt.salePrice + "万(价格可议)");
                    break;
                default:
                    price.setText(carlisrt.salePrice + "万(价格可议)");
            }
            number.setText(carlisrt.sell_in_num + "台");
            String fenlei_txt = "";
            // Picks the category icon and label from the same saleType. Unknown values clear any
            // earlier icon and leave the label empty, giving "经典店铺".
            switch (carlisrt.saleType) {
                case "1":
                    Glide.with(mcontext).load(R.mipmap.shop_shigu).into(shop_fenlei_icon);
                    fenlei_txt = "事故车";
                    break;
                case "2":
                    Glide.with(mcontext).load(R.mipmap.shop_diya).into(shop_fenlei_icon);
                    fenlei_txt = "抵押车";
                    break;
                case "3":
                    Glide.with(mcontext).load(R.mipmap.shop_ershou).into(shop_fenlei_icon);
                    fenlei_txt = "二手车";
                    break;
                case "4":
                    Glide.with(mcontext).load(R.mipmap.shop_jiya).into(shop_fenlei_icon);
                    fenlei_txt = "积压车";
                    break;
                case "5":
                    Glide.with(mcontext).load(R.mipmap.shop_weizhang).into(shop_fenlei_icon);
                    fenlei_txt = "违章车";
                    break;
                case "6":
                    Glide.with(mcontext).load(R.mipmap.shop_newcardaigou).into(shop_fenlei_icon);
                    fenlei_txt = "新车代购";
                    break;
                case "7":
                    Glide.with(mcontext).load(R.mipmap.shop_shiguxiufu).into(shop_fenlei_icon);
                    fenlei_txt = "事故修复车";
                    break;
                default:
                    Glide.with(mcontext).clear(shop_fenlei_icon);
                    break;
            }
            fenlei.setText(String.format("经典%s店铺", fenlei_txt));
            // The cover path is appended to Settings.HOST, and GlideErrUtils.getoption1 supplies
            // the request options.
            Glide.with(mcontext).load(Settings.HOST + carlisrt.coverUrl).apply(GlideErrUtils.getoption1()).into(item_Img);
            // Hides the divider under the last row only; with 4 items, position 3 hides it and
            // positions 0 to 2 show it.
            if (mList.size() > 0 && position == mList.size() - 1) {
                tuijianLine.setVisibility(View.GONE);
            } else {
                tuijianLine.setVisibility(View.VISIBLE);
            }
            // Listeners are replaced on each bind and capture this row's carlisrt, so a recycled
            // row opens the entry it now shows.
            jinrudianpu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mcontext, ShopInfoActivity.class);
                    intent.putExtra("user_id", carlisrt.userId);
                    intent.putExtra("saleType", carlisrt.saleType);
                    intent.putExtra("userType", carlisrt.userType);
                    mcontext.startActivity(intent);
                }
            });
            // Opens ShopList, passing saleType under the key sale_type.
            gengduodianpu.setOnClickListener(view -> mcontext.startActivity(new Intent(mcontext, ShopList.class).putExtra("sale_type", carlisrt.saleType)));
            // Tapping the whole row opens Car_detail. ic is true only when iscollect equals "1",
            // and the constant-first equals keeps a null iscollect from throwing.
            view.setOnClickListener(view -> mcontext.startActivity(new Intent(mcontext, Car_detail.class).putExtra("id", carlisrt.carId).putExtra("ic", "1".equals(carlisrt.iscollect))));
        }
    }
}
