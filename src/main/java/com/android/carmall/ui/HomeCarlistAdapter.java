/*
 * Feeds a RecyclerView with car list rows whose layout is chosen by each item's type field: types
 * 1 and 3 share TypeOneViewHolder with different layouts, 2 uses TypeTwoViewHolder and 4 uses
 * TypeThreeViewHolder. On each bind a holder fills its texts from the item, works out a relative
 * time label, shows the item's collect state and sets click handlers. Tapping the collect icon
 * posts to the server, and the reply updates the item and, only if the holder still shows that
 * item, the icon. Tapping the row opens Car_detail with the car id.
 */
package com.android.carmall.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.carmall.Application;
import com.android.carmall.Car_detail;
import com.android.carmall.R;
import com.android.carmall.Settings;
import com.android.carmall.ToastUtils;
import com.android.carmall.http.Http;
import com.android.carmall.http.Os;
import com.android.carmall.json.CarlistDataModle;
import com.android.carmall.realm.Citys;
import com.android.carmall.utils.GlideErrUtils;
import com.android.carmall.utils.TimeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.mob.tools.utils.DeviceHelper;

import io.realm.Realm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class HomeCarlistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Both addList and setList swap this reference for the caller's list and notify nothing, so
     * the caller must trigger a refresh itself.
     */
    public List<CarlistDataModle> mList = new ArrayList<CarlistDataModle>();
    private Context mcontext;
    private LayoutInflater mLayoutInflater;

    public HomeCarlistAdapter(Context context) {
        this.mcontext = context;
        this.mLayoutInflater = LayoutInflater.from(mcontext);
    }

    /**
     * Replaces the list rather than appending to it, exactly like setList.
     */
    public void addList(List<CarlistDataModle> data) {
        mList = data;
    }

    public void setList(List<CarlistDataModle> data) {
        mList = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is the item's type from getItemViewType. For example type 3 builds a
        // TypeOneViewHolder from carlist_item3, and its bindHolder then gives the picture full
        // size because type is not 1.
        switch (viewType) {
            case 1:
                return new TypeOneViewHolder(mLayoutInflater.inflate(R.layout.carlist_itemhome, viewGroup, false));
            case 2:

                return new TypeTwoViewHolder(mLayoutInflater.inflate(R.layout.carlist_item2, viewGroup, false));
            case 3:
                return new TypeOneViewHolder(mLayoutInflater.inflate(R.layout.carlist_item3, viewGroup, false));

            case 4:
                return new TypeThreeViewHolder(mLayoutInflater.inflate(R.layout.carlist_item4, viewGroup, false));


        }
        // Any type other than 1 to 4 reaches here and yields no holder.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((TypeAbstractViewHolder) viewHolder).bindHolder(mList.get(i));
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type field alone selects both the layout and the holder class in
        // onCreateViewHolder.
        return mList.get(position).type;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holder for types 1 and 3; views are attached by ButterKnife.bind through the matching
     * ViewBinding class.
     */
    public class TypeOneViewHolder extends TypeAbstractViewHolder {
        @BindView(R.id.carlist_item_cx)
        TextView cx;
        @BindView(R.id.carlist_item_xz)
        TextView xz;
        @BindView(R.id.carlist_item_qy)
        TextView qy;
        @BindView(R.id.carlist_item_title)
        TextView titletxt;
        @BindView(R.id.carlist_item_year)
        TextView year;
        @BindView(R.id.carlist_item_time)
        TextView time;
        @BindView(R.id.carlist_item_prise)
        TextView prise;
        @BindView(R.id.carlist_item_pic)
        ImageView pic;
        @BindView(R.id.collect)
        ImageView collect;
        @BindView(R.id.carlist_item_mark)
        ImageView carlist_item_mark;
        public ImageView carphoto;
        View view;
        /**
         * Current collect state, read by the icon's click listener at tap time and flipped by the
         * server reply.
         */
        Boolean ic;
        /** The item shown now; a reply that comes after the holder is rebound leaves the row alone. */
        CarlistDataModle boundModle;
        Realm mRealm;

        public TypeOneViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view = itemView;
        }

        @Override
        public void bindHolder(Object model) {
            final CarlistDataModle modle = (CarlistDataModle) model;
            boundModle = modle;
            // The mark image is always hidden in this holder, whatever the item says.
            carlist_item_mark.setVisibility(View.GONE);
            if (modle.type == 1) {
                // Type 1 rows get a third of the width and a height of h/3 + h/12; with
                // Application.图片高度 at 1200 that is 400 + 100 = 500.
                pic.setLayoutParams(new RelativeLayout.LayoutParams((Application.图片宽度) / 3, Application.图片高度 / 3 + Application.图片高度 / 12));
            } else {
                pic.setLayoutParams(new RelativeLayout.LayoutParams((Application.图片宽度), Application.图片高度));
            }
            titletxt.setText(modle.titleName);
            // Needs both values non-empty; otherwise the line is blank. With jbxxSpsj "2018.06"
            // and jbxxXslc "3.5" the text is "2018年/3.5万公里", keeping only the part before the
            // first dot.
            year.setText(modle.jbxxSpsj != null & modle.jbxxXslc != null && !"".equals(modle.jbxxSpsj) && !"".equals(modle.jbxxXslc) ? modle.jbxxSpsj.split("\\.")[0] + "年/" + modle.jbxxXslc + "万公里" : "");
            // A null saleType throws here, since a switch on a String dereferences it. Codes 1, 2,
            // 3, 5 and 7 get the 批发 prefix; any other code shows the bare price.
            switch (modle.saleType) {
                case "1":
                case "2":
                case "3":
                case "5":
                case "7":
                    prise.setText("批发" + modle.salePrice + "万(价格可议）");
                    break;
                default:
                    prise.setText(modle.salePrice + "万(价格可议）");
                    break;
            }
            // Chooses the region field by code. Codes 4 and 6 also hide cx and replace the year
            // line with mileage alone. Other codes show cx and leave qy untouched.
            cx.setVisibility(View.VISIBLE);
            switch (modle.saleType) {
                case "1":
                case "3":
                case "7":
                    qy.setText(modle.jbxxPzdz);
                    break;
                case "2":
                case "5":
                    qy.setText(modle.jbxxZcdz);
                    break;
                case "4":
                case "6":
                    cx.setVisibility(View.GONE);
                    //里程
                    year.setText(modle.jbxxXslc != null && !"".equals(modle.jbxxXslc) ? modle.jbxxXslc + "万公里" : "");
                    qy.setText(modle.jbxxZcdz);
                    break;
            }
            /**
             * 计算时间
             */
            long now = TimeUtils.todayStart();
            long time2 = System.currentTimeMillis();
            long n = System.currentTimeMillis() / 1000;
            // m starts at the current second, so if createtime cannot be parsed the difference l
            // is 0 and the label becomes 刚刚.
            long m = System.currentTimeMillis() / 1000;
            try {
                m = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(modle.createtime).getTime() / 1000;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String timestr;
            // Both values are seconds: up to 3600 gives 刚刚; under 86400 and created after today's
            // start gives 今天; otherwise the first ten characters of createtime, a yyyy-MM-dd date,
            // with dots in place of dashes.
            long l = n - m;
            if (l <= 3600) {
                timestr = "刚刚";
            } else if (86400 > l && l > 3600 && m > now / 1000) {
                timestr = "今天";
            } else
                timestr = modle.createtime.substring(0, 10).replace("-", ".");
            time.setText(timestr);
            // The label is computed but kept INVISIBLE, so it still holds its space in the layout.
            time.setVisibility(View.INVISIBLE);
            // Only userType "1" shows 店铺商家; anything else, including null, shows 普通商家.
            xz.setText(!"1".equals(modle.userType) ? "普通商家" : "店铺商家");
            // Later assignments to cx win: the accident text is the default, codes 1 and 7 replace
            // it with the insurance text, code 4 with the first accidentType entry, and code 6
            // with 急售 when isurgentsale is "1".
            if ("1".equals(modle.isaccident))
                cx.setText("有事故");
            else
                cx.setText("无事故");
            if (modle.saleType.equals("1") || modle.saleType.equals("7"))
                cx.setText("1".equals(modle.isinsurance) ? "有出险" : "无出险");

            if (modle.saleType.equals("4")) {
                // Code 4 requires a non-empty accidentType list; cx is shown again because the
                // earlier switch hid it.
                cx.setText(modle.accidentType.get(0).text);
                cx.setVisibility(View.VISIBLE);
            }

            if (modle.saleType.equals("6") && "1".equals(modle.isurgentsale)) {
                cx.setText("急售");
                cx.setVisibility(View.VISIBLE);
            }
            ic = "1".equals(modle.iscollect);
            collect.setImageResource(ic ? R.drawable.car_sc_r : R.drawable.car_sc_h);
            // The listener captures this item but reads ic at click time, so after a successful
            // toggle the next tap sends the opposite request.
            collect.setOnClickListener(v -> {
                if (ic) {
                    取消收藏(modle);
                } else {
                    收藏(modle);
                }
            });
            Glide.with(mcontext).load(Settings.HOST + modle.coverUrl).apply(GlideErrUtils.getoption1()).into(pic);
            // Passes the ic value current at the moment of the tap, not the one from binding time.
            view.setOnClickListener(v -> mcontext.startActivity(new android.content.Intent(mcontext, Car_detail.class).putExtra("id", modle.carId).putExtra("ic", this.ic)));

        }

        /**
         * When logged in, posts the user, sale type, car id, escaped title, cover url and seller
         * id to api/main/1006; otherwise starts login and sends nothing. On a reply accepted by
         * checkret it marks the item collected.
         */
        public void 收藏(CarlistDataModle model) {
            Application app = (Application) DeviceHelper.getApplication();
            if (app.islogin())
                Http.getInstance().post("api/main/1006", Application.getMap("{\"user_id\":\"" + app.user.userId + "\",\"sale_type\":" + "\"" + model.saleType + "\",\"collect_id\":" + "\"" + model.carId + "\",\"title_name\":" + "\"" + Application.jsonEscape(model.titleName) + "\",\"cover_url\":" + "\"" + model.coverUrl + "\",\"collect_userid\":" + "\"" + model.userId + "\"}"), new Os<ResponseBody>() {
                    @Override
                    public void R(String response) {
                        if (app.checkret(response)) {
                            ToastUtils.showToast("收藏成功");
                            model.iscollect = "1";
                            // Identity check so that a reply arriving after this holder was
                            // rebound to another item updates only the old item's data, not the
                            // row now on screen.
                            if (model == boundModle) {
                                ic = true;
                                collect.setImageResource(R.drawable.car_sc_r);
                            }
                        }
                    }
                });
            else
                app.login();
        }

        /**
         * Same flow as 收藏 but posts only user, sale type and car id to api/main/1008 and marks the
         * item not collected.
         */
        public void 取消收藏(CarlistDataModle model) {
            Application app = (Application) DeviceHelper.getApplication();
            if (app.islogin())
                Http.getInstance().post("api/main/1008", Application.getMap("{\"user_id\":\"" + app.user.userId + "\",\"sale_type\":" + "\"" + model.saleType + "\",\"collect_id\":" + "\"" + model.carId + "\"}"), new Os<ResponseBody>() {
                    @Override
                    public void R(String response) {
                        if (app.checkret(response)) {
                            ToastUtils.showToast("已取消收藏");
                            model.iscollect = "0";
                            if (model == boundModle) {
                                ic = false;
                                collect.setImageResource(R.drawable.car_sc_h);
                            }
                        }
                    }
                });
            else
                app.login();
        }
    }

    /**
     * Holder for type 4; pic is a RoundImageView and the city name comes from the local Realm
     * store.
     */
    public class TypeThreeViewHolder extends TypeAbstractViewHolder {
        @BindView(R.id.carlist_item_cx)
        TextView cx;
        @BindView(R.id.carlist_item_xz)
        TextView xz;
        @BindView(R.id.carlist_item_qy)
        TextView qy;
        @BindView(R.id.carlist_item_title)
        TextView titletxt;
        @BindView(R.id.carlist_item_year)
        TextView year;
        @BindView(R.id.carlist_item_time)
        TextView time;
        @BindView(R.id.carlist_item_prise)
        TextView prise;

        @BindView(R.id.carlist_item_pic)
        RoundImageView pic;
        @BindView(R.id.collect)
        ImageView collect;
        @BindView(R.id.carlist_item_mark)
        ImageView carlist_item_mark;
        public ImageView carphoto;
        View view;
        Boolean ic;
        /** The item shown now; a reply that comes after the holder is rebound leaves the row alone. */
        CarlistDataModle boundModle;
        Realm mRealm;

        public TypeThreeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view = itemView;
        }

        @Override
        public void bindHolder(Object model) {
            final CarlistDataModle modle = (CarlistDataModle) model;
            boundModle = modle;

            titletxt.setText(modle.titleName);
            // Here the year part is taken before the first dash, so "2018-06" with 3.5 gives
            // "2018年/3.5万公里".
            year.setText(modle.jbxxSpsj != null && modle.jbxxXslc != null && !modle.jbxxSpsj.equals("") && !modle.jbxxXslc.equals("") ? modle.jbxxSpsj.split("-")[0] + "年/" + modle.jbxxXslc + "万公里" : "");
            // Both branches set the same price text and show the time; only the mark depends on
            // is_new_add being "1".
            if (!StringUtils.isEmpty(modle.is_new_add) && modle.is_new_add.equals("1")) {
                carlist_item_mark.setVisibility(View.VISIBLE);
                time.setVisibility(View.VISIBLE);
                prise.setText(modle.salePrice + "万（价格可议）");
            } else {
                carlist_item_mark.setVisibility(View.GONE);
                prise.setText(modle.salePrice + "万（价格可议）");
                time.setVisibility(View.VISIBLE);
            }
            /**
             * 计算时间
             */
            long n = System.currentTimeMillis() / 1000;
            // modifytime is read as seconds; when null, m equals n and the label becomes 刚刚, and a
            // non-numeric value throws NumberFormatException.
            long m = modle.modifytime != null ? Long.valueOf(modle.modifytime).longValue() : n;
            // A Realm instance is opened and closed on every bind, and the city name is copied
            // into qy before close because a managed object cannot be read after its Realm closes.
            mRealm = Realm.getDefaultInstance();
            Citys citys = mRealm.where(Citys.class).equalTo("code", modle.citycode).findFirst();
            if (citys != null) {
                qy.setText(citys.realmGet$name());
                qy.setVisibility(View.VISIBLE);
            } else
                qy.setVisibility(View.GONE);
            mRealm.close();
            // Only userType "0" shows 个人; any other value, including null, shows 商家.
            xz.setText("0".equals(modle.userType) ? "个人" : "商家");
            // cx text is never set here, so it keeps whatever the layout gives it and only its
            // visibility follows isaccident.
            if ("1".equals(modle.isaccident))
                cx.setVisibility(View.GONE);
            else
                cx.setVisibility(View.VISIBLE);

            ic = "1".equals(modle.iscollect);
            collect.setImageResource(ic ? R.drawable.car_sc_r : R.drawable.car_sc_h);
            collect.setOnClickListener(v -> {
                if (ic) {
                    取消收藏(modle);
                } else {
                    收藏(modle);
                }
            });
            // From one day on, the label counts whole days: l of 200000 seconds gives 200000 /
            // 86400 = 2, so "2天前". Unlike type one there is no check against the start of today.
            long l = n - m;
            String timestr;
            if (l <= 3600) {
                timestr = "刚刚";
            } else if (86400 > l && l > 3600) {
                timestr = "今天";
            } else {
                timestr = String.valueOf(l / 86400) + "天前";
            }

            time.setVisibility(View.VISIBLE);
            time.setText(timestr);
            Glide.with(mcontext).load(Settings.HOST + modle.coverUrl).apply(GlideErrUtils.getoption1()).into(pic);
            // Unlike TypeOneViewHolder, the detail screen gets only the car id, not the collect
            // state.
            view.setOnClickListener(v -> mcontext.startActivity(new android.content.Intent(mcontext, Car_detail.class).putExtra("id", modle.carId)));

        }

        public void 收藏(CarlistDataModle model) {
            Application app = (Application) DeviceHelper.getApplication();
            if (app.islogin())
                Http.getInstance().post("api/main/1006", Application.getMap("{\"user_id\":\"" + app.user.userId + "\",\"sale_type\":" + "\"" + model.saleType + "\",\"collect_id\":" + "\"" + model.carId + "\",\"title_name\":" + "\"" + Application.jsonEscape(model.titleName) + "\",\"cover_url\":" + "\"" + model.coverUrl + "\",\"collect_userid\":" + "\"" + model.userId + "\"}"), new Os<ResponseBody>() {
                    @Override
                    public void R(String response) {
                        if (app.checkret(response)) {
                            ToastUtils.showToast("收藏成功");
                            model.iscollect = "1";
                            if (model == boundModle) {
                                ic = true;
                                collect.setImageResource(R.drawable.car_sc_r);
                            }
                        }
                    }
                });
            else
                app.login();
        }

        public void 取消收藏(CarlistDataModle model) {
            Application app = (Application) DeviceHelper.getApplication();
            if (app.islogin())
                Http.getInstance().post("api/main/1008", Application.getMap("{\"user_id\":\"" + app.user.userId + "\",\"sale_type\":" + "\"" + model.saleType + "\",\"collect_id\":" + "\"" + model.carId + "\"}"), new Os<ResponseBody>() {
                    @Override
                    public void R(String response) {
                        if (app.checkret(response)) {
                            ToastUtils.showToast("已取消收藏");
                            model.iscollect = "0";
                            if (model == boundModle) {
                                ic = false;
                                collect.setImageResource(R.drawable.car_sc_h);
                            }
                        }
                    }
                });
            else
                app.login();
        }
    }

    /**
     * Holder for type 2; it finds its title view directly instead of through ButterKnife and shows
     * the item's name field only.
     */
    public class TypeTwoViewHolder extends TypeAbstractViewHolder {
        public ImageView carphoto;
        public TextView titletxt;

        public TypeTwoViewHolder(View itemView) {
            super(itemView);
            this.titletxt = itemView.findViewById(R.id.my_log_item_title);
        }

        @Override
        public void bindHolder(Object model) {
            CarlistDataModle modle = (CarlistDataModle) model;
            titletxt.setText(modle.name);
        }
    }
}
