/*
 * Shows a list of CollectCarlist records in a RecyclerView, each row as a card with title, price
 * or address, year and mileage line, posted-time label and cover image. getItemViewType answers 1
 * for every position, so onCreateViewHolder inflates collect_carlist_item1 into a
 * TypeOneViewHolder, and onBindViewHolder passes mList.get(position) to that holder's bindHolder.
 * The holders are inner classes and read the adapter's mcontext and mOnItemClickListener directly,
 * so the listener must be set before rows bind for their clicks to be wired. setList and addList
 * change mList without notifying, so callers notify the RecyclerView themselves.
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

import com.android.carmall.Car_detail;
import com.android.carmall.R;
import com.android.carmall.Settings;
import com.android.carmall.json.CarlistDataModle;
import com.android.carmall.json.CollectCarlist;
import com.android.carmall.realm.Citys;
import com.bumptech.glide.Glide;

import io.realm.Realm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class CollectCarlistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows indexed by adapter position; setList stores the caller's list reference itself, so
     * later changes to that list show up in the adapter.
     */
    private List<CollectCarlist> mList = new ArrayList<>();

    private LayoutInflater mLayoutInflater;

    /**
     * Read at bind time by bindClickListener, so rows bound while it is still null get no handler
     * from this adapter.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private Context mcontext;

    /**
     * Receives the clicked view, either the whole row or the collect icon, together with its
     * record, so one handler can tell the two apart by view.
     */
    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, CollectCarlist data);
    }


    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public CollectCarlistAdapter(Context context) {
        mcontext = context;
        mLayoutInflater = LayoutInflater.from(mcontext);
    }

    public void addList(List<CollectCarlist> list) {
        mList.addAll(list);
    }

    public void setList(List<CollectCarlist> list) {
        mList = list;
    }

    /**
     * Row holder for CollectCarlist records; the annotated fields are filled by the generated
     * binding, and view keeps the row root so the whole card can be clicked.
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

        View view;
        public ImageView carphoto;
        Realm mRealm;

        public TypeOneViewHolder(View view) {
            super(view);
            // ButterKnife.bind finds the matching _ViewBinding class for this holder and runs its
            // constructor, which throws if any annotated id is missing from the row.
            ButterKnife.bind(this, view);
            this.view = view;
        }

        @Override
        public void bindHolder(Object object) {
            CollectCarlist collectCarlist = (CollectCarlist) object;
            // Shown only when jbxxSpsj and jbxxXslc are both non-empty; the year is the text
            // before the first dot, e.g. "2015.06" with "3.2" gives "2015年/3.2万公里".
            year.setText(collectCarlist.jbxxSpsj != null && collectCarlist.jbxxXslc != null && !collectCarlist.jbxxSpsj.equals("")
                    && !collectCarlist.jbxxXslc.equals("") ? collectCarlist.jbxxSpsj.split("\\.")[0]
                    + "年/" + collectCarlist.jbxxXslc + "万公里" : "");

            int typeid;
            switch (collectCarlist.saleType) {
                case "11":
                    typeid = 0;
                    break;
                case "12":
                    typeid = 1;
                    break;
                case "14":
                    typeid = 2;
                    break;
                case "10":
                    typeid = 3;
                    break;
                default:
                    typeid = -1;
                    break;
            }

            // saleType "11" or "12" shows titleName above the address and "14" or "10" shows
            // mainBusiness above it, both in 普通. Any other code shows salePrice plus "万(价格可议)" in
            // 价格. E.g. "14" gives typeid 2, so the title is mainBusiness.
            switch (typeid) {
                case 0:
                case 1:
                    titletxt.setText(collectCarlist.titleName);
                    prise.setText(collectCarlist.address);
                    prise.setTextColor(mcontext.getResources().getColor(R.color.普通));
                    break;
                case 2:
                case 3:
                    titletxt.setText(collectCarlist.mainBusiness);
                    prise.setText(collectCarlist.address);
                    prise.setTextColor(mcontext.getResources().getColor(R.color.普通));
                    break;
                default:
                    titletxt.setText(collectCarlist.titleName);
                    prise.setText(collectCarlist.salePrice + "万(价格可议)");
                    prise.setTextColor(mcontext.getResources().getColor(R.color.价格));
                    break;
            }


            // Shifts now by the zone offset, floors to a whole day in ms, then shifts back. Example:
            // with +8h (28,800,000), now 90,000,000 shifts to 118,800,000 and floors to
            // 86,400,000, giving today = 57,600,000.
            long today = ((System.currentTimeMillis() + TimeZone.getDefault().getOffset(System.currentTimeMillis())) / (1000 * 60 * 60 * 24)) * (1000 * 60 * 60 * 24) - TimeZone.getDefault().getOffset(System.currentTimeMillis());
            long currentTime = System.currentTimeMillis();

            // Both are epoch seconds. otherTime starts at now, so if createtime fails to parse,
            // the gap is 0 and the label becomes "刚刚".
            long nowTime = System.currentTimeMillis() / 1000;
            long otherTime = System.currentTimeMillis() / 1000;
            // createtime must match this pattern exactly; it is parsed in the device's default
            // zone, the same zone used to compute today.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = simpleDateFormat.parse(collectCarlist.createtime);
                otherTime = date.getTime() / 1000;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long timeless = nowTime - otherTime;
            // A gap of up to 3600 s shows "刚刚". Under a day shows "今天" only if created after local
            // midnight: a record 7200 s old from after midnight is "今天", but one of the same age
            // from before midnight falls through to its date.
            if (timeless <= 3600) {
                time.setText("刚刚");
            } else if (timeless < 60 * 60 * 24 && timeless > 3600 && otherTime > today / 1000) {
                time.setText("今天");
            } else {
                // Keeps the first ten characters, the yyyy-MM-dd part, and turns its dashes into
                // dots.
                time.setText(collectCarlist.createtime.substring(0,10).replace("-","."));
            }


            // coverUrl is a path appended to Settings.HOST; Glide fetches it asynchronously into
            // pic.
            Glide.with(mcontext)
                    .load(Settings.HOST + collectCarlist.coverUrl)
                    .into(pic);
            // The row and the collect icon report to the same listener with their own view, so the
            // handler can distinguish them.
            bindClickListener(view, collectCarlist);
            bindClickListener(collect, collectCarlist);
        }

        /**
         * Does nothing while no listener is set, so a recycled view keeps whatever click handler
         * an earlier bind gave it. The lambda captures clickView and data for this bind.
         */
        void bindClickListener(View clickView, CollectCarlist data) {
            if (mOnItemClickListener != null) {
                clickView.setOnClickListener(view1 -> {
                    mOnItemClickListener.onItemClick(clickView, data);
                });
            }
        }
    }


    /**
     * Holder that binds by findViewById instead of ButterKnife and shows only the name of a
     * CarlistDataModle.
     */
    public class TypeTwoViewHolder extends TypeAbstractViewHolder {
        public ImageView carphoto;
        public TextView titletxt;

        public TypeTwoViewHolder(View view) {
            super(view);
            titletxt = (TextView) view.findViewById(R.id.my_log_item_title);
        }

        @Override
        public void bindHolder(Object object) {
            CarlistDataModle carlistDataModle = (CarlistDataModle) object;
            titletxt.setText(carlistDataModle.name);
        }
    }

    /**
     * Holder for CarlistDataModle rows on carlist_item3. Unlike TypeOneViewHolder, it looks up the
     * city name in Realm and opens Car_detail itself on click.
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
        ImageView pic;
        View view;
        public ImageView carphoto;
        Realm mRealm;

        public TypeThreeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.view = view;
        }

        @Override
        public void bindHolder(Object object) {
            CarlistDataModle carlistDataModle = (CarlistDataModle) object;
            titletxt.setText(carlistDataModle.titleName);
            year.setText(carlistDataModle.jbxxSpsj != null && carlistDataModle.jbxxXslc != null && !carlistDataModle.jbxxSpsj.equals("")
                    && !carlistDataModle.jbxxXslc.equals("") ? carlistDataModle.jbxxSpsj.split("-")[0]
                    + "年/" + carlistDataModle.jbxxXslc + "万公里" : "");
            prise.setText(carlistDataModle.salePrice + "万(价格可议)");
            // The text above is set even when salePrice is null, which would print "null"; hiding
            // the view covers that case.
            if (carlistDataModle.salePrice == null) {
                prise.setVisibility(View.GONE);
            } else {
                prise.setVisibility(View.VISIBLE);
            }

            long nowtime = System.currentTimeMillis() / 1000;
            long timeless;
            // modifytime is epoch seconds held as a string; when absent the gap is 0 and the label
            // is "刚刚", and Long.valueOf throws on non-numeric text.
            long lasttime = carlistDataModle.modifytime != null ? Long.valueOf(carlistDataModle.modifytime) : nowtime;
            timeless = nowtime - lasttime;
            // Opens the default Realm on each bind and closes it after the lookup; the name is
            // read before close because managed objects become invalid once their instance closes.
            mRealm = Realm.getDefaultInstance();
            Citys citys = mRealm.where(Citys.class).equalTo("code", carlistDataModle.citycode).findFirst();
            if (citys != null) {
                qy.setText(citys.realmGet$name());
                qy.setVisibility(View.VISIBLE);
            } else {
                qy.setVisibility(View.GONE);
            }
            mRealm.close();

            // userType "0" gives "个人"; any other value, including null, gives "商家". Calling equals
            // on the constant avoids dereferencing a null field.
            xz.setText("0".equals(carlistDataModle.userType) ? "个人" : "商家");
            // cx is hidden only when isaccident is exactly "1"; null or any other value shows it.
            if ("1".equals(carlistDataModle.isaccident)) {
                cx.setVisibility(View.GONE);
            } else {
                cx.setVisibility(View.VISIBLE);
            }

            String dateDiff = "";
            // There is no midnight check here: gaps of a day or more become whole days, e.g.
            // 200,000 s / 86,400 = 2 gives "2天前".
            if (timeless <= 3600) {
                dateDiff = "刚刚";
            } else if (60 * 60 * 24 > timeless && timeless > 3600) {
                dateDiff = "今天";
            } else {
                dateDiff = timeless / (60 * 60 * 24) + "天前";
            }
            time.setText(dateDiff);


            Glide.with(mcontext)
                    .load(Settings.HOST + carlistDataModle.coverUrl)
                    .into(pic);
            // Opens Car_detail with the record's carId under the "id" extra, without going through
            // mOnItemClickListener.
            view.setOnClickListener(view1 -> {
                mcontext.startActivity(new Intent(mcontext, Car_detail.class).putExtra("id", carlistDataModle.carId));
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View convertView;
        // Types 1 to 3 each pick a layout and holder; any other type leaves holder null. Inflating
        // with parent but attachToRoot false applies the parent's layout params and leaves
        // attaching to RecyclerView.
        switch (viewType) {
            case 1:
                convertView = mLayoutInflater.inflate(R.layout.collect_carlist_item1, parent, false);
                holder = new TypeOneViewHolder(convertView);
                break;
            case 2:
                convertView = mLayoutInflater.inflate(R.layout.carlist_item2, parent, false);
                holder = new TypeTwoViewHolder(convertView);
                break;
            case 3:
                convertView = mLayoutInflater.inflate(R.layout.carlist_item3, parent, false);
                holder = new TypeThreeViewHolder(convertView);
                break;
            default:
                break;
        }
        return holder;
    }

    /**
     * The cast needs every holder to extend TypeAbstractViewHolder; the record is passed as
     * Object, and each holder casts it to its own type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TypeAbstractViewHolder) holder).bindHolder(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Every position reports type 1, so each row is built by the collect_carlist_item1 branch of
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }
}
