/*
 * Feeds a RecyclerView of car listings from mList, choosing a row layout from each item's type
 * field and passing the item to the holder's bindHolder. Rows of type one and three show a title,
 * a price, an age label, an address, a cover image loaded with Glide and a collect toggle. Type
 * two shows only a name. Tapping the toggle posts a collect or uncollect request for the logged-in
 * user. A successful reply updates the item's iscollect and, if the holder still shows that item,
 * its icon and flag. Tapping a row opens Cz_detail with the item id and that flag.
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

import com.android.carmall.Application;
import com.android.carmall.Cz_detail;
import com.android.carmall.R;
import com.android.carmall.Settings;
import com.android.carmall.ToastUtils;
import com.android.carmall.http.Http;
import com.android.carmall.http.Os;
import com.android.carmall.json.CzDataModle;
import com.android.carmall.utils.TimeUtils;
import com.bumptech.glide.Glide;
import com.mob.tools.utils.DeviceHelper;

import io.realm.Realm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class CzAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Every position the RecyclerView asks about is an index into this list, so its size is the
     * row count.
     */
    public List<CzDataModle> mList = new ArrayList<>();

    private LayoutInflater mLayoutInflater;
    private Context mcontext;

    public CzAdapter(Context context) {
        this.mcontext = context;
        mLayoutInflater = LayoutInflater.from(mcontext);
    }

    /**
     * Neither addList nor setList calls a notify method, so rows change on screen only after the
     * caller notifies the adapter.
     */
    public void addList(List<CzDataModle> list) {
        mList.addAll(list);
    }

    /**
     * Keeps the caller's list object itself, so a later addList appends to that same list.
     */
    public void setList(List<CzDataModle> list) {
        mList = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 4 reuses TypeThreeViewHolder with a different layout, so cz_item4 must hold the
        // same six ids as cz_item3.
        switch (viewType) {
            case 1:
                return new TypeOneViewHolder(mLayoutInflater.inflate(R.layout.cz_item1, parent,
                        false));
            case 2:
                return new TypeTwoViewHolder(mLayoutInflater.inflate(R.layout.cz_item2, parent,
                        false));
            case 3:
                return new TypeThreeViewHolder(mLayoutInflater.inflate(R.layout.cz_item3, parent,
                        false));
            case 4:
                return new TypeThreeViewHolder(mLayoutInflater.inflate(R.layout.cz_item4, parent,
                        false));
        }
        // Any type other than 1 to 4 reaches this line and gets no holder.
        return null;
    }

    /**
     * The cast holds because each holder class built above extends TypeAbstractViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TypeAbstractViewHolder) holder).bindHolder(mList.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // The model's type field is what onCreateViewHolder switches on.
        return mList.get(position).type;
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class TypeOneViewHolder extends TypeAbstractViewHolder {
        public ImageView carphoto;
        @BindView(R.id.carlist_item_xz)
        TextView xz;
        @BindView(R.id.carlist_item_qy)
        TextView qy;
        @BindView(R.id.carlist_item_title)
        TextView titletxt;
        @BindView(R.id.carlist_item_time)
        TextView time;
        @BindView(R.id.carlist_item_prise)
        TextView prise;
        @BindView(R.id.carlist_item_pic)
        ImageView pic;
        @BindView(R.id.collect)
        ImageView collect;
        View view;
        Realm mRealm;
        /**
         * Set from iscollect on every bind and flipped by a successful reply; both click listeners
         * read it at tap time.
         */
        Boolean ic;
        /** The item shown now; a reply that comes after the holder is rebound leaves the row alone. */
        CzDataModle boundModle;

        public TypeOneViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.view = view;
            // Sizes the picture from the Application width and height: a third of the width, and a
            // third plus a twelfth of the height. For a height of 1200 that gives 400 + 100 = 500.
            pic.setLayoutParams(new LinearLayout.LayoutParams(Application.图片宽度 / 3, Application.图片高度 / 3 + Application.图片高度 / 12));

        }

        @Override
        public void bindHolder(Object model) {
            CzDataModle carModle = (CzDataModle) model;
            // Recorded before any request starts, so a reply can tell whether this holder has
            // since been rebound to another item.
            boundModle = carModle;
            titletxt.setText(carModle.titleName);
            prise.setText(carModle.salePrice + "万" + "(价格可议)");

            // Start of the local day, in seconds.
            long today = TimeUtils.todayStart() / 1000;
            java.util.Date now1 = new java.util.Date();
            long now = System.currentTimeMillis() / 1000;
            // Defaults to now, so when parsing fails the difference is 0 and the label becomes 刚刚.
            long createtime = System.currentTimeMillis() / 1000;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            try {
                createtime = simpleDateFormat.parse(carModle.createtime).getTime() / 1000;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String func;
            // With 1800 s elapsed the label is 刚刚. With 7200 s elapsed and a creation time after
            // the start of today, it is 今天. With 7200 s elapsed but a creation time before today's
            // start, the date form is used.
            if (now - createtime <= 60 * 60) {
                func = "刚刚";
            } else if (60 * 60 * 24 > (now - createtime) && (now - createtime) > 60 * 60 && createtime > today) {
                func = "今天";
            } else {
                // Takes the first ten characters of createtime, the yyyy-MM-dd part, and replaces
                // each "-" with ".".
                func = carModle.createtime.substring(0, 10).replace("-", ".");
            }

            time.setText(func);
            qy.setText(carModle.address);
            xz.setText("0".equals(carModle.userType) ? "普通商家" : "店铺商家");
            xz.setText("普通商家");
            ic = "1".equals(carModle.iscollect);

            collect.setImageResource(ic ? R.drawable.car_sc_r : R.drawable.car_sc_h);
            // The lambda reads ic when tapped, so after a reply flips ic the next tap sends the
            // opposite request.
            collect.setOnClickListener(v -> {
                if (ic)
                    取消收藏(carModle);
                else
                    收藏(carModle);
            });

            // coverUrl is a path appended to Settings.HOST.
            Glide.with(mcontext).load(Settings.HOST + carModle.coverUrl).into(pic);

            view.setOnClickListener(v -> {
                mcontext.startActivity(new Intent(mcontext, Cz_detail.class).putExtra("id", carModle.id).putExtra("ic", ic));
            });
        }

        /**
         * When logged in, posts the user id, sale type, item id, escaped title, cover path and
         * owner id to api/main/1006; otherwise it only calls app.login.
         */
        public void 收藏(CzDataModle carModle) {
            Application app = (Application) DeviceHelper.getApplication();

            if (app.islogin()) {
                String pd = "{\"user_id\":\"" + app.user.userId + "\",\"sale_type\":\"" + carModle.saleType + "\",\"collect_id\":\"" + carModle.id + "\",\"title_name\":\"" + Application.jsonEscape(carModle.titleName) + "\",\"cover_url\":\"" + carModle.coverUrl + "\",\"collect_userid\":\"" + carModle.userId + "\"}";
                Http.getInstance().post("api/main/1006", Application.getMap(pd), new Os<ResponseBody>() {
                    @Override
                    public void R(String json) {

                        // A reply that checkret rejects leaves the model, flag and icon unchanged.
                        if (app.checkret(json)) {
                            ToastUtils.showToast("收藏成功");
                            carModle.iscollect = "1";
                            // The model always records the new state, but the icon and flag change
                            // only if this holder still shows the same model object. A recycled
                            // holder's row is left alone.
                            if (carModle == boundModle) {
                                ic = true;
                                collect.setImageResource(R.drawable.car_sc_r);
                            }
                        }

                    }
                });
            } else {
                app.login();
            }
        }

        /**
         * Sends only the user id, sale type and item id, to api/main/1008. Without a login it
         * calls app.login and sends nothing.
         */
        public void 取消收藏(CzDataModle carModle) {
            Application app = (Application) DeviceHelper.getApplication();

            if (app.islogin()) {

                String pd = "{\"user_id\":\"" + app.user.userId + "\",\"sale_type\":\"" + carModle.saleType + "\",\"collect_id\":\"" + carModle.id + "\"}";
                Http.getInstance().post("api/main/1008", Application.getMap(pd), new Os<ResponseBody>() {
                    @Override
                    public void R(String json) {

                        if (app.checkret(json)) {
                            ToastUtils.showToast("已取消收藏");
                            carModle.iscollect = "0";
                            if (carModle == boundModle) {
                                ic = false;
                                collect.setImageResource(R.drawable.car_sc_h);
                            }
                        }

                    }
                });
            } else {
                app.login();
            }
        }
    }

    /**
     * Looks up its one view with findViewById instead of a binding, and shows the model's name
     * field rather than titleName.
     */
    public class TypeTwoViewHolder extends TypeAbstractViewHolder {
        public ImageView carphoto;
        public TextView titletxt;

        public TypeTwoViewHolder(View view) {
            super(view);
            titletxt = view.findViewById(R.id.my_log_item_title);
        }

        @Override
        public void bindHolder(Object model) {
            CzDataModle carModle = (CzDataModle) model;
            titletxt.setText(carModle.name);
        }
    }


    /**
     * Serves both type 3 and type 4 rows. Unlike type one it has no xz view and does not resize
     * pic.
     */
    public class TypeThreeViewHolder extends TypeAbstractViewHolder {
        public ImageView carphoto;

        @BindView(R.id.carlist_item_qy)
        TextView qy;
        @BindView(R.id.carlist_item_title)
        TextView titletxt;
        @BindView(R.id.carlist_item_time)
        TextView time;
        @BindView(R.id.carlist_item_prise)
        TextView prise;
        @BindView(R.id.carlist_item_pic)
        ImageView pic;
        @BindView(R.id.collect)
        ImageView collect;
        View view;
        Realm mRealm;
        Boolean ic;
        CzDataModle boundModle;

        public TypeThreeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.view = view;
        }

        @Override
        public void bindHolder(Object model) {
            CzDataModle carModle = (CzDataModle) model;
            boundModle = carModle;
            titletxt.setText(carModle.titleName);
            prise.setText(carModle.salePrice + "万" + "(价格可议)");

            long now = System.currentTimeMillis() / 1000;
            long createtime = System.currentTimeMillis() / 1000;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            try {
                createtime = simpleDateFormat.parse(carModle.createtime).getTime() / 1000;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String func;
            if (now - createtime <= 60 * 60) {
                func = "刚刚";
            } else if (60 * 60 * 24 > (now - createtime) && (now - createtime) > 60 * 60) {
                func = "今天";
            } else {
                func = carModle.createtime.substring(0, 10).replace("-", ".");
            }

            time.setText(func);
            qy.setText(carModle.address);
            ic = "1".equals(carModle.iscollect);

            collect.setImageResource(ic ? R.drawable.car_sc_r : R.drawable.car_sc_h);
            collect.setOnClickListener(v -> {
                if (ic)
                    取消收藏(carModle);
                else
                    收藏(carModle);
            });
            Glide.with(mcontext).load(Settings.HOST + carModle.coverUrl).into(pic);


            view.setOnClickListener(v -> mcontext.startActivity(new Intent(mcontext, Cz_detail.class).putExtra("id", carModle.id).putExtra("ic", ic)));
        }

        /**
         * Same request, reply handling and login fallback as TypeOneViewHolder's method of this
         * name.
         */
        public void 收藏(CzDataModle carModle) {
            Application app = (Application) DeviceHelper.getApplication();

            if (app.islogin()) {
                String pd = "{\"user_id\":\"" + app.user.userId + "\",\"sale_type\":\"" + carModle.saleType + "\",\"collect_id\":\"" + carModle.id + "\",\"title_name\":\"" + Application.jsonEscape(carModle.titleName) + "\",\"cover_url\":\"" + carModle.coverUrl + "\",\"collect_userid\":\"" + carModle.userId + "\"}";
                Http.getInstance().post("api/main/1006", Application.getMap(pd), new Os<ResponseBody>() {
                    @Override
                    public void R(String json) {

                        if (app.checkret(json)) {
                            ToastUtils.showToast("收藏成功");
                            carModle.iscollect = "1";
                            if (carModle == boundModle) {
                                ic = true;
                                collect.setImageResource(R.drawable.car_sc_r);
                            }
                        }

                    }
                });

            } else {
                app.login();
            }
        }

        /**
         * Posts to api/main/1008 and, after a successful reply, updates the icon only while
         * boundModle is still this model.
         */
        public void 取消收藏(CzDataModle carModle) {
            Application app = (Application) DeviceHelper.getApplication();

            if (app.islogin()) {

                String pd = "{\"user_id\":\"" + app.user.userId + "\",\"sale_type\":\"" + carModle.saleType + "\",\"collect_id\":\"" + carModle.id + "\"}";
                Http.getInstance().post("api/main/1008", Application.getMap(pd), new Os<ResponseBody>() {
                    @Override
                    public void R(String json) {

                        if (app.checkret(json)) {
                            ToastUtils.showToast("已取消收藏");
                            carModle.iscollect = "0";
                            if (carModle == boundModle) {
                                ic = false;
                                collect.setImageResource(R.drawable.car_sc_h);
                            }
                        }

                    }
                });
            } else {
                app.login();
            }
        }
    }
}
