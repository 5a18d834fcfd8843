/*
 * Feeds a RecyclerView of Part listings and picks a row holder for each item from its uitype.
 * onCreateViewHolder maps types 1, 2 and 3 to three holder classes and layouts, and
 * onBindViewHolder passes the item at each position to that holder's bindHolder. getItemViewType,
 * onBindViewHolder and getItemCount all read mList, so changes to it need a matching notify call.
 * Type-one rows also add or remove favourites through HTTP calls and open a detail screen on tap.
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
import com.android.carmall.Part_detail;
import com.android.carmall.R;
import com.android.carmall.Settings;
import com.android.carmall.ToastUtils;
import com.android.carmall.http.Http;
import com.android.carmall.http.Os;
import com.android.carmall.json.CarlistDataModle;
import com.android.carmall.json.Part;
import com.android.carmall.realm.Citys;
import com.android.carmall.utils.TimeUtils;
import com.bumptech.glide.Glide;
import com.mob.tools.utils.DeviceHelper;

import io.realm.Realm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class PartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mcontext;
    private LayoutInflater mLayoutInflater;
    /**
     * Public, so callers can read or change it directly. Any change made there needs a notify call
     * before the next layout.
     */
    public List<Part> mList = new ArrayList<>();
    /**
     * Only the value 1 selects the grid layout for type-one rows; the default 0 and any other
     * value give the list layout.
     */
    private int isGrid;

    public PartAdapter(Context context) {
        mcontext = context;
        mLayoutInflater = LayoutInflater.from(mcontext);
    }

    /**
     * Appends but does not notify, so the caller must call a notify method afterwards, or the
     * RecyclerView keeps working with a stale item count.
     */
    public void addList(List<Part> list) {
        mList.addAll(list);
    }

    /**
     * Keeps the given list object itself, not a copy. Passing null makes getItemCount return 0.
     */
    public void setList(List<Part> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * The new value only affects holders created after this point in onCreateViewHolder.
     */
    public void setIsGrid(int isGrid) {
        this.isGrid = isGrid;
        notifyDataSetChanged();
    }

    /**
     * Row for a Part with a collect toggle.
     */
    public class TypeOneViewHolder extends TypeAbstractViewHolder {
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
        public ImageView carphoto;
        Realm mRealm;
        View view;
        /**
         * Both click listeners read this field at click time, so they act on the last confirmed
         * favourite change rather than on the state at bind time.
         */
        Boolean isCollected;
        /**
         * The favourite callbacks compare the part they handled against this field. A reply for a
         * part that this recycled holder no longer shows therefore leaves the icon alone.
         */
        Part boundPart;

        public TypeOneViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view = itemView;
        }

        @Override
        public void bindHolder(Object item) {
            final Part part = (Part) item;
            boundPart = part;
            titletxt.setText(part.titleName);
            prise.setText(part.salePrice + "元");
            qy.setText(part.address);
            long beginDay = TimeUtils.todayStart();
            long now = System.currentTimeMillis();
            long nows = System.currentTimeMillis() / (long) (1000);
            // Defaulting to now means that a createtime which fails to parse gives a difference of
            // 0 and is labelled 刚刚.
            long createlong = System.currentTimeMillis() / (long) (1000);

            try {
                createlong = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(part.createtime).getTime() / (long) (1000);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            String ago = null;
            // Example: a part created 1800 s ago gets 刚刚. One created 5 hours ago but after
            // today's start gets 今天. One created 5 hours ago but before today's start falls
            // through to the date branch.
            if (nows - createlong <= 3600) {//一小时
                ago = "刚刚";
            } else if (nows - createlong > 3600 && nows - createlong < (long) (60 * 60 * 24) && createlong > beginDay / 1000) {//一天内  但是不能跨天
                ago = "今天";
            } else {
                // Takes the yyyy-MM-dd prefix of createtime and turns the dashes into dots, so
                // createtime needs at least ten characters here.
                ago = part.createtime.substring(0, 10).replace("-", ".");
            }
            time.setText(ago);
            String xzString;
            // Only sale types 8 and 9 set xz, and each has its own user type that counts as a shop
            // (4 and 2). Any other sale type leaves xz's text as it was.
            switch (part.saleType) {
                case "9":
                    if ("2".equals(part.userType)) {
                        xzString = "店铺商家";
                    } else {
                        xzString = "普通商家";
                    }
                    xz.setText(xzString);
                    break;

                case "8":
                    if ("4".equals(part.userType)) {
                        xzString = "店铺商家";
                    } else {
                        xzString = "普通商家";
                    }
                    xz.setText(xzString);
                    break;
            }

            isCollected = "1".equals(part.iscollect);
            collect.setImageResource(isCollected ? R.drawable.car_sc_r : R.drawable.car_sc_h);

            // Because isCollected is read when the icon is tapped, a tap after a successful toggle
            // sends the opposite request.
            collect.setOnClickListener((v) -> {
                if (isCollected) {
                    取消收藏(part);
                } else {
                    收藏(part);
                }
            });

            Glide.with(mcontext).load(Settings.HOST + part.coverUrl).into(pic);
            // The extras carry the id, the favourite state at the moment of the tap under ic, and
            // the sale type.
            view.setOnClickListener((v) -> mcontext.startActivity(new Intent(mcontext, Part_detail.class).putExtra("id", part.id).putExtra("ic", isCollected).putExtra("sale_type",part.saleType)));

        }

        /**
         * Adds the part to favourites through api/main/1006 when a user is logged in; otherwise it
         * starts login and sends nothing. The title and cover URL go through jsonEscape before
         * being spliced into the JSON text.
         */
        public void 收藏(Part part) {
            Application app = (Application) DeviceHelper.getApplication();
            if (app.islogin()) {
                Http.getInstance().post("api/main/1006", Application.getMap("{\"user_id\":\"" + app.user.userId + "\",\"sale_type\":\"" + part.saleType + "\",\"collect_id\":\"" + part.id + "\",\"title_name\":\"" + Application.jsonEscape(part.titleName) + "\",\"cover_url\":\"" + Application.jsonEscape(part.coverUrl) + "\",\"collect_userid\":\"" + part.userId + "\"}"), new Os<ResponseBody>() {
                    @Override
                    public void R(String t) {
                        // Only a response accepted by checkret changes state. The Part's iscollect
                        // is updated even if the holder has moved on, so a later bind of that Part
                        // shows it as collected.
                        if (app.checkret(t)) {
                            ToastUtils.showToast("收藏成功");
                            part.iscollect = "1";
                            if (part == boundPart) {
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
         * Removes the part from favourites through api/main/1008, sending only the user id, sale
         * type and part id. Like 收藏, it asks for login when nobody is logged in.
         */
        public void 取消收藏(Part part) {
            Application app = (Application) DeviceHelper.getApplication();
            if (app.islogin()) {
                Http.getInstance().post("api/main/1008", Application.getMap("{\"user_id\":\"" + app.user.userId + "\",\"sale_type\":\"" + part.saleType + "\",\"collect_id\":\"" + part.id + "\"}"), new Os<ResponseBody>() {
                    @Override
                    public void R(String t) {
                        if (app.checkret(t)) {
                            ToastUtils.showToast("已取消收藏");
                            // As in 收藏, the data is updated first, and the icon changes only if
                            // this holder still shows the same Part.
                            part.iscollect = "0";
                            if (part == boundPart) {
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
     * Title-only row built with findViewById instead of ButterKnife. It expects a CarlistDataModle
     * item and shows only its name.
     */
    public class TypeTwoViewHolder extends TypeAbstractViewHolder {
        public TextView titletxt;
        public ImageView carphoto;

        public TypeTwoViewHolder(View itemView) {
            super(itemView);
            titletxt = (TextView) itemView.findViewById(R.id.my_log_item_title);
        }

        @Override
        public void bindHolder(Object item) {
            CarlistDataModle cc = (CarlistDataModle) item;
            titletxt.setText(cc.name);
        }
    }

    /**
     * Row showing the name, the price with a 万 suffix, a city name looked up in Realm and a seller
     * label. It has no favourite toggle and no click handler.
     */
    public class TypeThreeViewHolder extends TypeAbstractViewHolder {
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
        public ImageView carphoto;
        Realm mRealm;
        View view;
        Boolean isCollected;

        public TypeThreeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view = itemView;
        }

        @Override
        public void bindHolder(Object item) {
            Part part = (Part) item;
            titletxt.setText(part.name);
            prise.setText(part.salePrice + "万(价格可议)");
            long nows = System.currentTimeMillis() / (long) (1000);

            // A Realm instance is opened and closed within each bind, so the Citys result is read
            // only before close. If no city has the part's citycode, qy is hidden.
            mRealm = Realm.getDefaultInstance();
            Citys citys = mRealm.where(Citys.class).equalTo("code", part.citycode).findFirst();
            if (citys != null) {
                qy.setText(citys.name);
                qy.setVisibility(View.VISIBLE);
            } else {
                qy.setVisibility(View.GONE);
            }
            mRealm.close();
            // User type 0 shows 个人; every other value, including null, shows 商家.
            xz.setText("0".equals(part.userType) ? "个人" : "商家");

            Glide.with(mcontext).load(Settings.HOST + part.coverUrl).into(pic);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // viewType comes from getItemViewType, that is, the Part's uitype. Any value other than 1,
        // 2 or 3 leaves viewHolder null, and that null is returned.
        switch (viewType) {
            case 1:
                if (isGrid == 1) {
                    viewHolder = new TypeOneViewHolder(mLayoutInflater.inflate(R.layout.part_item4, parent, false));
                } else {
                    viewHolder = new TypeOneViewHolder(mLayoutInflater.inflate(R.layout.part_item1, parent, false));
                }
                break;
            case 2:
                viewHolder = new TypeTwoViewHolder(mLayoutInflater.inflate(R.layout.part_item2, parent, false));
                break;
            case 3:
                viewHolder = new TypeThreeViewHolder(mLayoutInflater.inflate(R.layout.part_item3, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TypeAbstractViewHolder) holder).bindHolder(mList.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).uitype;
    }

    @Override
    public int getItemCount() {
        // The null check covers setList(null).
        return mList == null ? 0 : mList.size();
    }
}
