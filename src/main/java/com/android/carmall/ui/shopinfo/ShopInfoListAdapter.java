/*
 * Binds shop car items to newcarlist rows and handles taps on them. setData swaps in the caller's
 * list and redraws. onBindViewHolder fills each row and installs two click listeners: one opens
 * Car_detail with the item's id, and the other sends a collect or cancel request. collect and
 * cancelCollect need a logged-in Application user and post a hand-built JSON body through Http. On
 * an accepted reply they set the item's flag, show a toast and update the icon if it still belongs
 * to that item.
 */
package com.android.carmall.ui.shopinfo;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.carmall.Application;
import com.android.carmall.Car_detail;
import com.android.carmall.R;
import com.android.carmall.Settings;
import com.android.carmall.ToastUtils;
import com.android.carmall.http.Http;
import com.android.carmall.http.Os;
import com.android.carmall.ui.RoundImageView;
import com.android.carmall.utils.TimeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.mob.tools.utils.DeviceHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Car list for a shop. Each row's collect toggle follows its own item's flag, which a passing
 * collect or cancel reply updates.
 */
public class ShopInfoListAdapter extends RecyclerView.Adapter<ShopInfoListAdapter.ViewHolder> {
    /**
     * Starts empty so getItemCount returns 0 before setData is called.
     */
    private List<ShopInfoListBean.DataBean> list = new ArrayList<>();
    private Context context;

    public ShopInfoListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The passed list is stored, not copied, so the rows read whatever it holds at bind and click
     * time.
     */
    public void setData(List<ShopInfoListBean.DataBean> data) {
        this.list = data;
        notifyDataSetChanged();
    }

    /**
     * 创建item的view
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //获取view
        View inflate = LayoutInflater.from(context).inflate(R.layout.newcarlist, parent, false);
        //创建viewHolder
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    /**
     * Listeners read list.get(position) when tapped, so they use the list as it is at that moment,
     * not as it was at bind.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final ShopInfoListAdapter.ViewHolder root = holder;
        if (list.size() > 0) {
            // Holders are reused, so each visual state is set in both branches; only the flag "1"
            // shows the new mark.
            if (!StringUtils.isEmpty(list.get(position).getIs_new_add())
                    && list.get(position).getIs_new_add().equals("1")) {
                root.carlist_item_mark.setVisibility(View.VISIBLE);
            } else {
                root.carlist_item_mark.setVisibility(View.GONE);
            }
            // The cover path is appended to Settings.HOST with nothing in between.
            Glide.with(context).load(Settings.HOST + list.get(position).getCover_url()).into(holder.carlist_item_pic);
            root.carlist_item_title.setText(list.get(position).getTitle_name());
            // For a sale price of "12.5" this reads "批发12.5万(价格可议)".
            root.carlist_item_prise.setText("批发" + list.get(position).getSale_price() + "万(价格可议)");
            final String spsj = list.get(position).getJbxx_spsj();
            final String xslc = list.get(position).getJbxx_xslc();
            if (spsj != null && xslc != null && !spsj.equals("") && !xslc.equals("")) {
                // Only the part of spsj before its first dot is kept: spsj "2018.06" with xslc
                // "3.2" gives "2018年/3.2万公里". If either is null or empty, the line is cleared.
                root.desc_text.setText(spsj.split("\\.")[0] + "年/" + xslc + "万公里");
            } else {
                root.desc_text.setText("");
            }

            // The icon is set in both branches so a reused row never keeps another item's state.
            if (!StringUtils.isEmpty(list.get(position).getIscollect())
                    && list.get(position).getIscollect().equals("1")) {
                root.collect.setImageResource(R.drawable.car_sc_r);
            } else {
                root.collect.setImageResource(R.drawable.car_sc_h);
            }
            if (!StringUtils.isEmpty(list.get(position).getCreatetime())) {
                root.carlist_creatTime.setText(TimeUtils.getTime2(list.get(position).getCreatetime()));
            }
            root.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // "ic" is the item's own collect flag, which toggling in this list keeps
                    // current.
                    context.startActivity(new Intent(context, Car_detail.class).putExtra("id", list.get(position).getId()).putExtra("ic", "1".equals(list.get(position).getIscollect())));
                }
            });
            // The icon's tag is the item it shows now, so a late reply leaves a rebound row alone.
            root.collect.setTag(list.get(position));
            root.collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap follows the item's flag.
                    if (!StringUtils.isEmpty(list.get(position).getIscollect())
                            && list.get(position).getIscollect().equals("1")) {
                        cancelCollect(list.get(position), root.collect);// 已取消收藏
                    } else {
                        collect(list.get(position), root.collect);// 已收藏
                    }
                }

            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 自定义的Viewholder，持有每个Item的的所有界面元素
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private  RoundImageView carlist_item_pic;
        private  TextView carlist_item_title;
        private  TextView desc_text, carlist_creatTime;
        private  TextView carlist_item_prise;
        private  ImageView collect, carlist_item_mark;

        /**
         * Looks up every row view once, so binding avoids repeated findViewById calls.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            carlist_item_pic=(RoundImageView)itemView.findViewById(R.id.carlist_item_pic);
             carlist_item_title=(TextView)itemView.findViewById(R.id.carlist_item_title);
             desc_text=(TextView)itemView.findViewById(R.id.desc_text);
             carlist_item_prise=(TextView)itemView.findViewById(R.id.carlist_item_prise);
             collect=(ImageView)itemView.findViewById(R.id.collect);
             carlist_item_mark=(ImageView)itemView.findViewById(R.id.carlist_item_mark);
             carlist_creatTime=(TextView)itemView.findViewById(R.id.carlist_creatTime);
        }
    }

    /**
     * Builds the JSON body by concatenation; only the title passes through jsonEscape, so the
     * other values are placed between quotes unchanged.
     */
    private void collect(final ShopInfoListBean.DataBean dataBean, final ImageView imageView) {
        Application app = (Application) DeviceHelper.getApplication();
        // Without a login the request is not sent and the flag stays as it was, so the user must
        // tap again after logging in.
        if (app.islogin()) {
            // Besides the ids and sale type, the body carries the title, cover path and owner id
            // of the car being saved.
            Http.getInstance().post("api/main/1006", Application.getMap("{\"user_id\":\"" + app.user.userId + "\"," +

                    "\"sale_type\":\"" + dataBean.getSale_type() + "\"," +
                    "\"collect_id\":\"" + dataBean.getId() + "\"," +
                    "\"title_name\":\"" + Application.jsonEscape(dataBean.getTitle_name()) + "\"," +
                    "\"cover_url\":\"" + dataBean.getCover_url() + "\"," +
                    "\"collect_userid\":\"" +dataBean.getUser_id() + "\"}"), new Os<ResponseBody>() {

                @Override
                public void R(String string) {
                    // The item's flag, and its icon while the row still shows it, change only when
                    // checkret accepts the response; a failed request leaves them as they were.
                    if (app.checkret(string)) {
                        dataBean.setIscollect("1");
                        ToastUtils.showToast("收藏成功");
                        if (imageView.getTag() == dataBean) imageView.setImageResource(R.drawable.car_sc_r);
                    }
                }
            });

        } else {
            app.login();
        }
    }

    /**
     * Mirror of collect with a shorter body of user, sale type and car id; success sets the flag
     * to "0".
     */
    private void cancelCollect(final ShopInfoListBean.DataBean dataBean, final ImageView imageView) {
        final Application app = (Application) DeviceHelper.getApplication();
        if (app.islogin()) {
            Http.getInstance().post("api/main/1008", Application.getMap("{\"user_id\":\"" + app.user.userId + "\"," +
                    "\"sale_type\":\"" + dataBean.getSale_type() + "\"," +
                    "\"collect_id\":\"" + dataBean.getId() + "\"}"), new Os<ResponseBody>() {

                @Override
                public void R(String string) {
                    if (app.checkret(string)) {
                        // Setting "0" makes the next tap on this item send collect again.
                        dataBean.setIscollect("0");
                        ToastUtils.showToast("已取消收藏");
                        if (imageView.getTag() == dataBean) imageView.setImageResource(R.drawable.car_sc_h);
                    }

                }
            });
        } else {
            app.login();
        }
    }

    /**
     * Ids are positions, so an item's id changes when items before it are added or removed.
     */
    public long getItemId(int position) {
        return position;
    }


}
