/*
 * Shows car listings in a RecyclerView, choosing one of four row layouts from each model's type
 * field. The adapter keeps the models in mList. onCreateViewHolder inflates the layout for a type,
 * and onBindViewHolder hands the model at a position to the holder's bindHolder, which fills in
 * text, badges, the cover image and click handlers. The two full holders also post favourite and
 * unfavourite requests. On success they update the model's iscollect flag and, if the holder still
 * shows that model, its icon. Tapping a row opens Car_detail with the car id.
 */
package com.android.carmall.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

public class CarlistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mLayoutInflater;
    private Context mcontext;

    /**
     * setList replaces this reference outright, and addList appends into whatever list object
     * setList last installed, so the caller's own list grows too.
     */
    public List<CarlistDataModle> mList = new ArrayList<>();


    public CarlistAdapter(Context context) {
        this.mcontext = context;
        mLayoutInflater = LayoutInflater.from(mcontext);
    }


    /**
     * Appends without any notify call, so the caller must notify the adapter before the new rows
     * appear.
     */
    public void addList(List<CarlistDataModle> list) {
        mList.addAll(list);
    }

    /**
     * Stores the given list itself, not a copy, and redraws every row.
     */
    public void setList(List<CarlistDataModle> list) {
        mList = list;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder result = null;
        // Types 1 and 3 both use TypeOneViewHolder, so carlist_item3 must carry every id that
        // holder binds or construction throws. Type 2 uses TypeTwoViewHolder and type 4 uses
        // TypeThreeViewHolder. Any other type value returns null.
        switch (viewType) {
            case 1://类型1
                result = new TypeOneViewHolder(mLayoutInflater.inflate(R.layout.carlist_item1, parent, false));
                break;
            case 2://类型2
                result = new TypeTwoViewHolder(mLayoutInflater.inflate(R.layout.carlist_item2, parent, false));
                break;
            case 3://类型3
                result = new TypeOneViewHolder(mLayoutInflater.inflate(R.layout.carlist_item3, parent, false));
                break;
            case 4://类型4
                result = new TypeThreeViewHolder(mLayoutInflater.inflate(R.layout.carlist_item4, parent, false));
                break;
        }
        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder created above extends TypeAbstractViewHolder, so the cast holds and
        // bindHolder runs the row's own binding.
        TypeAbstractViewHolder vh = (TypeAbstractViewHolder) holder;
        CarlistDataModle info = mList.get(position);
        vh.bindHolder(info);
    }

    @Override
    public int getItemViewType(int position) {
        // The model's type must be 1 to 4 to match a case in onCreateViewHolder.
        return mList.get(position).type;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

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
        public ImageView carphoto;
        @BindView(R.id.carlist_item_pic)
        RoundImageView pic;
        @BindView(R.id.collect)
        ImageView collect;
        @BindView(R.id.carlist_item_mark)
        ImageView carlist_item_mark;

        /**
         * isCollected mirrors the bound model's iscollect and decides which request a tap on
         * collect sends. boundInfo records the model currently shown, so late network replies can
         * tell whether this holder has since been rebound.
         */
        Boolean isCollected;
        CarlistDataModle boundInfo;
        Realm mRealm;
        View view;

        public TypeOneViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.view = itemView;

        }

        @Override
        public void bindHolder(Object obj) {
            CarlistDataModle info = (CarlistDataModle) obj;
            boundInfo = info;
            // The new-listing mark shows only when is_new_add is exactly "1". Both branches set
            // visibility, so a reused row never keeps an old mark.
            if (!StringUtils.isEmpty(info.is_new_add)&&info.is_new_add.equals("1")){
                carlist_item_mark.setVisibility(View.VISIBLE);
            }else{
                carlist_item_mark.setVisibility(View.GONE);
            }

            titletxt.setText(info.titleName);
            // Keeps the part before the first dot and appends the mileage, e.g. "2015.06" and
            // "3.2" give "2015年/3.2万公里". It is blank when either field is null or empty.
            year.setText(info.jbxxSpsj != null && info.jbxxXslc != null && !info.jbxxSpsj.equals("") && !info.jbxxXslc.equals("") ? info.jbxxSpsj.split("\\.")[0]+"年/" + info.jbxxXslc + "万公里" : "");

            // Sale types 1, 2, 3, 5 and 7 get a wholesale prefix. For example, salePrice "8.5"
            // with type 2 shows 批发8.5万(价格可议）.
            switch (info.saleType) {
                case "1":
                case "2":
                case "3":
                case "5":
                case "7":
                    prise.setText("批发" + info.salePrice + "万(价格可议）");
                    break;
                default:
                    prise.setText(info.salePrice + "万(价格可议）");

            }

            // cx is made visible first because cases 4 and 6 below may hide it, and the holder is
            // reused across rows.
            cx.setVisibility(View.VISIBLE);
            // For types 4 and 6 the year line is overwritten with mileage only, e.g. "3.2万公里", and
            // qy then takes the registration address like types 2 and 5. Types 1, 3 and 7 take
            // jbxxPzdz instead. Any other type leaves qy untouched.
            switch (info.saleType) {
                case "1":
                case "3":
                case "7":
                    qy.setText(info.jbxxPzdz);
                    break;
                case "4":
                case "6":
                    cx.setVisibility(View.GONE);
                    year.setText(info.jbxxXslc != null && !info.jbxxXslc.equals("") ? info.jbxxXslc + "万公里" : "");
                    // falls through to also show the registration address
                case "2":
                case "5":
                    qy.setText(info.jbxxZcdz);
                    break;
            }

            long today = TimeUtils.todayStart();

            long now = System.currentTimeMillis();
            // ct and pt are in seconds. pt defaults to now, so a createtime that fails to parse
            // gives a gap of 0 and shows 刚刚.
            long ct = System.currentTimeMillis() / 1000;
            long pt = System.currentTimeMillis() / 1000;


            try {
                Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(info.createtime);
                pt = date.getTime() / 1000;

            } catch (ParseException e) {
                e.printStackTrace();
            }

            long secends = ct - pt;


            String d;

            // An hour or less gives 刚刚. Over an hour but under a day, and after today's start
            // (todayStart divided by 1000, so taken as milliseconds), gives 今天. Otherwise the
            // label is the yyyy-MM-dd part of createtime with dots. For example, a 7200 s gap
            // posted after today's start shows 今天, while the same gap posted before it shows the
            // date.
            if (secends <= 60 * 60) {
                d = "刚刚";
            } else if (60 * 60 * 24 > secends && secends > 60 * 60 && pt > today / 1000) {
                //今天发过
                d = "今天";
            } else {
                d = info.createtime.substring(0, 10).replace("-", ".");
            }
            time.setText(d);

            time.setVisibility(View.VISIBLE);

            xz.setText(!"1".equals(info.userType) ? "普通商家" : "店铺商家");
            // cx text is set in steps and the last match wins: accident text first, then insurance
            // for types 1 and 7, the first accidentType entry for type 4, and 急售 for urgent type 6
            // listings.
            if ("1".equals(info.isaccident)) {
                cx.setText("有事故");
            } else {
                cx.setText("无事故");
            }
            if (info.saleType.equals("1") || info.saleType.equals("7")) {
                cx.setText("1".equals(info.isinsurance) ? "有出险" : "无出险");
            }

            // This reverses the hide from the sale-type switch, so type 4 rows do show cx; type 6
            // rows show it again only when isurgentsale is "1".
            if (info.saleType.equals("4")) {
                cx.setText(info.accidentType.get(0).text);
                cx.setVisibility(View.VISIBLE);
            }

            if (info.saleType.equals("6") && ("1".equals(info.isurgentsale))) {
                cx.setText("急售");
                cx.setVisibility(View.VISIBLE);
            }

            isCollected = "1".equals(info.iscollect);

            collect.setImageResource(isCollected ? R.drawable.car_sc_r : R.drawable.car_sc_h);
            // The listener reads isCollected at tap time, not bind time, so a reply that flips the
            // flag changes what the next tap sends.
            collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (isCollected) {
                        //取消收藏
                        取消收藏(info);

                    } else {
                        //收藏
                        收藏(info);
                    }

                }
            });
            // Loads HOST joined with coverUrl into pic, using the request options from
            // GlideErrUtils.
            Glide.with(mcontext)
                    .load(Settings.HOST + info.coverUrl)
                    .apply(GlideErrUtils.getoption1())
                    .into(pic);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mcontext.startActivity(new Intent(mcontext, Car_detail.class).putExtra("id", info.carId).putExtra("ic", isCollected));
                }
            });
        }

        /**
         * Posts a favourite request for info only when the user is logged in; otherwise it calls
         * app.login and sends nothing. titleName passes through jsonEscape before it is joined
         * into the JSON text.
         */
        public void 收藏(CarlistDataModle info) {
            Application app = (Application) DeviceHelper.getApplication();
            if (app.islogin()) {

                Http.getInstance().post("api/main/1006", Application.getMap("{" +
                                "\"user_id\":\"" + app.user.userId + "\"," +
                                "\"sale_type\":\"" + info.saleType + "\"," +
                                "\"collect_id\":\"" + info.carId + "\"," +
                                "\"title_name\":\"" + Application.jsonEscape(info.titleName) + "\"," +
                                "\"cover_url\":\"" + info.coverUrl + "\"," +
                                "\"collect_userid\":\"" + info.userId + "\"" +
                                "}"),
                        new Os<ResponseBody>() {
                            @Override
                            public void R(String data) {
                                // On a successful reply the model is marked collected even if the
                                // holder now shows another row. The icon and flag change only
                                // while info is still boundInfo, so a reused holder is not
                                // repainted with another car's state.
                                if (app.checkret(data)) {
                                    ToastUtils.showToast("收藏成功");
                                    info.iscollect = "1";
                                    if (info == boundInfo) {
                                        isCollected = true;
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
         * Counterpart of 收藏: it sends the user, sale type and car id to api/main/1008, and on
         * success sets iscollect to "0".
         */
        public void 取消收藏(CarlistDataModle info) {
            Application app = (Application) DeviceHelper.getApplication();
            if (app.islogin()) {

                Http.getInstance().post("api/main/1008", Application.getMap("{"+
                                 "\"user_id\":\""+app.user.userId+"\"," +
                                 "\"sale_type\":\""+info.saleType+"\"," +
                                 "\"collect_id\":\""+info.carId+"\"" +
                                 "}"),
                         new Os<ResponseBody>() {
                             @Override
                             public void R(String data) {
                                 // Same boundInfo check as the favourite reply, so only the model
                                 // changes if this holder has moved on to another row.
                                 if (app.checkret(data)) {
                                     ToastUtils.showToast("已取消收藏");
                                     info.iscollect = "0";
                                     if (info == boundInfo) {
                                         isCollected = false;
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
     * Holder for type 2 rows. It finds my_log_item_title by hand, with no ButterKnife binding, and
     * shows only the model's name.
     */
    public class TypeTwoViewHolder extends TypeAbstractViewHolder {
        public ImageView carphoto;
        public TextView titletxt;

        public TypeTwoViewHolder(View itemView) {
            super(itemView);
            titletxt = (TextView) itemView.findViewById(R.id.my_log_item_title);
        }

        @Override
        public void bindHolder(Object obj) {
            CarlistDataModle info = (CarlistDataModle) obj;
            titletxt.setText(info.name);
        }
    }

    /**
     * Uses the same ids as TypeOneViewHolder but a simpler bind: fixed price text, city from
     * Realm, seller shown as 个人 or 商家, and a days-ago label from modifytime.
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
        public ImageView carphoto;
        @BindView(R.id.carlist_item_pic)
        RoundImageView pic;
        @BindView(R.id.collect)
        ImageView collect;
        @BindView(R.id.carlist_item_mark)
        ImageView carlist_item_mark;
        Boolean isCollected;
        CarlistDataModle boundInfo;
        Realm mRealm;
        View view;

        public TypeThreeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.view = itemView;

        }

        @Override
        public void bindHolder(Object obj) {
            CarlistDataModle info = (CarlistDataModle) obj;
            boundInfo = info;

            titletxt.setText(info.titleName);
            // Same year format as TypeOneViewHolder.
            year.setText(info.jbxxSpsj != null && info.jbxxXslc != null && !info.jbxxSpsj.equals("") && !info.jbxxXslc.equals("") ? info.jbxxSpsj.split("\\.")[0]+"年/" + info.jbxxXslc + "万公里" : "");
            prise.setText(info.salePrice + "万(价格可议)");

            if (!StringUtils.isEmpty(info.is_new_add) && info.is_new_add.equals("1")){
                carlist_item_mark.setVisibility(View.VISIBLE);
            }else{
                carlist_item_mark.setVisibility(View.GONE);
            }

            long ct = System.currentTimeMillis() / 1000;
            // modifytime is read as epoch seconds. null falls back to now, so the label reads 刚刚,
            // and non-numeric text makes Long.valueOf throw NumberFormatException.
            long pt = info.modifytime != null ? Long.valueOf(info.modifytime) : ct;

            // A Realm is opened and closed on every bind. The city name is copied into qy before
            // close because a Realm object can't be read once its instance is closed. qy is hidden
            // when no city has this code.
            mRealm = Realm.getDefaultInstance();
            Citys city = mRealm.where(Citys.class).equalTo("code", info.citycode).findFirst();
            if (city != null) {
                qy.setText(city.realmGet$name());
                qy.setVisibility(View.VISIBLE);
            } else {
                qy.setVisibility(View.GONE);
            }
            mRealm.close();

            // Only userType "0" shows 个人; null or any other value shows 商家.
            xz.setText("0".equals(info.userType) ? "个人" : "商家");
            // Here an accident hides cx instead of changing its text.
            if ("1".equals(info.isaccident)) {
                cx.setVisibility(View.GONE);
            } else {
                cx.setVisibility(View.VISIBLE);
            }

            isCollected = "1".equals(info.iscollect);

            collect.setImageResource(isCollected ? R.drawable.car_sc_r : R.drawable.car_sc_h);
            collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (isCollected) {
                        //取消收藏
                        取消收藏(info);

                    } else {
                        //收藏
                        收藏(info);
                    }

                }
            });

            long scends = ct - pt;
            String s = "";

                // The first-hour rule matches type one, but beyond a day it counts whole days. For
                // example, 200000 s gives 200000 / 86400 = 2, shown as 2天前, and exactly 86400 s
                // also lands here as 1天前. There is no today-start check, so a 3 h gap across
                // midnight still reads 今天.
                if (scends <= 60 * 60) {
                    s = "刚刚";
                } else {
                    if (60 * 60 * 24 > scends && scends > 60 * 60) {
                        //今天发过
                        s = "今天";

                    }else{
                        s = scends / (60 * 60 * 24) + "天前";
                    }
                }


            if (!StringUtils.isEmpty(info.is_priceall)&&info.is_priceall.equals("1")){
                time.setVisibility(View.VISIBLE);
                time.setText(s);
            }else{
                time.setVisibility(View.VISIBLE);
                time.setText(s);
            }


            Glide.with(mcontext)
                    .load(Settings.HOST + info.coverUrl)
                    .apply(GlideErrUtils.getoption1())
                    .into(pic);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike type one rows, no collected flag is passed.
                    mcontext.startActivity(new Intent(mcontext, Car_detail.class).putExtra("id", info.carId));
                }
            });
        }

        /**
         * Same login check, request body and boundInfo guard as the TypeOneViewHolder favourite
         * method.
         */
        public void 收藏(CarlistDataModle info) {
            Application app = (Application) DeviceHelper.getApplication();
            if (app.islogin()) {

                Http.getInstance().post("api/main/1006", Application.getMap("{" +
                                "\"user_id\":\"" + app.user.userId + "\"," +
                                "\"sale_type\":\"" + info.saleType + "\"," +
                                "\"collect_id\":\"" + info.carId + "\"," +
                                "\"title_name\":\"" + Application.jsonEscape(info.titleName) + "\"," +
                                "\"cover_url\":\"" + info.coverUrl + "\"," +
                                "\"collect_userid\":\"" + info.userId + "\"" +
                                "}"),
                        new Os<ResponseBody>() {
                            @Override
                            public void R(String data) {
                                if (app.checkret(data)) {
                                    ToastUtils.showToast("收藏成功");
                                    info.iscollect = "1";
                                    if (info == boundInfo) {
                                        isCollected = true;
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
         * Same unfavourite request and boundInfo guard as in TypeOneViewHolder.
         */
        public void 取消收藏(CarlistDataModle info) {
            Application app = (Application) DeviceHelper.getApplication();
            if (app.islogin()) {

                Http.getInstance().post("api/main/1008", Application.getMap("{"+
                                 "\"user_id\":\""+app.user.userId+"\"," +
                                 "\"sale_type\":\""+info.saleType+"\"," +
                                 "\"collect_id\":\""+info.carId+"\"" +
                                 "}"),
                         new Os<ResponseBody>() {
                             @Override
                             public void R(String data) {
                                 if (app.checkret(data)) {
                                     ToastUtils.showToast("已取消收藏");
                                     info.iscollect = "0";
                                     if (info == boundInfo) {
                                         isCollected = false;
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
