/*
 * Lists a user's published car listings in a RecyclerView and picks each row layout from the
 * CarlistDataModle type field. Type 1 is a full row with action labels that depend on the listing
 * state, type 2 shows only a title, and type 3 shows city, seller kind and age. onBindViewHolder
 * tags every row with its model and sends row clicks through onClick to an
 * OnRecyclerViewItemClickListener. Type 1 and type 3 holders also wire their own clicks that open
 * Car_detail, and type 3 rows look up the city name in the default Realm on each bind.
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
import com.android.carmall.Car_detail;
import com.android.carmall.R;
import com.android.carmall.Settings;
import com.android.carmall.json.CarlistDataModle;
import com.android.carmall.realm.Citys;
import com.android.carmall.utils.TimeUtils;
import com.bumptech.glide.Glide;

import io.realm.Realm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class PublishCarlistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
private Context mcontext;
    private LayoutInflater mLayoutInflater;
    private List<CarlistDataModle> mList = new ArrayList<CarlistDataModle>();
    /**
     * Optional; while it is null, tagged row clicks and action-label clicks do nothing.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public PublishCarlistAdapter(Context mcontext) {
        this.mcontext = mcontext;
        this.mLayoutInflater = LayoutInflater.from(mcontext);

    }

    /**
     * Receives clicks for every bound row; for type 1 rows, bindHolder later replaces this
     * listener with its own.
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (CarlistDataModle) v.getTag());
        }
    }
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Appends without notifying the RecyclerView.
     */
    public void addList(List<CarlistDataModle> list) {
        mList.addAll(list);
    }

    /**
     * Keeps the caller's list object rather than a copy.
     */
    public void setList(List<CarlistDataModle> list){
        mList=list;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, which reads the model's type field.
        switch (viewType) {
            case 1:
                return new TypeOneViewHolder(mLayoutInflater.inflate(R.layout.publish_carlist_item1, parent, false));
            case 2:
                return new TypeTwoViewHolder(mLayoutInflater.inflate(R.layout.carlist_item2, parent, false));
            case 3:
                return new TypeThreeViewHolder(mLayoutInflater.inflate(R.layout.carlist_item3, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // The tag is set first so onClick can read the model back; the cast assumes every
            // holder extends TypeAbstractViewHolder.
            holder.itemView.setTag(mList.get(position));
            holder.itemView.setOnClickListener(this);
            (( TypeAbstractViewHolder) holder).bindHolder((CarlistDataModle) mList.get(position));
    }


    @Override
    public int getItemViewType(int position) {
        // Only the values 1, 2 and 3 have layouts in onCreateViewHolder.
        return ((CarlistDataModle) mList.get(position)).type;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * 单图片
     */
    public  class TypeOneViewHolder extends TypeAbstractViewHolder {
        public ImageView carphoto;
        View view;
        @BindView(R.id.carlist_item_time)
        TextView time;
        @BindView(R.id.carlist_item_title)
        TextView titletxt;
        @BindView(R.id.carlist_item_year)
        TextView year;
        @BindView(R.id.carlist_item_prise)
        TextView prise;
        @BindView(R.id.carlist_item_pic)
        ImageView pic;
        @BindView(R.id.sx)
        TextView sx;
        @BindView(R.id.bj)
        TextView bj;
        @BindView(R.id.sh)
        TextView sh;

        @BindView(R.id.ck)
        TextView ck;
        @BindView(R.id.sj)
        TextView sj;
        @BindView(R.id.sc)
        TextView sc;

        Realm mRealm;
        @Override
        public void bindHolder(Object o) {
            CarlistDataModle modle=(CarlistDataModle)o;
            titletxt.setText(modle.titleName);
          // Both the first-registration date and the mileage must be present. For example,
          // "2015.06" and "3.2" give "2015年/3.2万公里".
          year.setText(modle.jbxxSpsj==null||modle.jbxxXslc==null||modle.jbxxSpsj.equals("")||modle.jbxxXslc.equals("")?"":modle.jbxxSpsj.split("\\.")[0] + "年/" + modle.jbxxXslc + "万公里");
            prise.setText(modle.salePrice+"万(价格可议)");
            // set when the listing was created before today
            boolean up24h=false;
            // Times are compared in seconds: now, the parsed createtime and the start of today are
            // each divided by 1000.
            long now=System.currentTimeMillis();
            long dq=TimeUtils.todayStart();
            long createtime1=now/1000;
            long timetime12=now/1000;
            SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                   // If createtime does not parse, timetime12 stays equal to now, so the age is 0
                   // and the label is 刚刚.
                   timetime12= sdf.parse(modle.createtime).getTime()/1000;
            } catch (ParseException e) {
                e.printStackTrace();
            }

            long jg=(createtime1-timetime12);
            String s;
            // Up to an hour old gives 刚刚, and under a day but after today's start gives 今天.
            // Otherwise the label is the date with dots, so yyyy-MM-dd becomes yyyy.MM.dd, and
            // up24h is set so that state 1 can offer sx.
            if(jg<=3600){s="刚刚";}else  if(86400>jg&&jg>3600&&timetime12>dq/1000){ s="今天";}else{    s=modle.createtime.substring(0,10).replace("-","."); up24h=true;        }
            time.setText(s);
                      // Every action label is hidden and sh is reset to its plain style first,
                      // because a recycled holder may still show the previous listing's state.
                      bj.setVisibility(View.GONE);
            sx.setVisibility(View.GONE);
            sc.setVisibility(View.GONE);

            sh.setVisibility(View.GONE);
            sj.setVisibility(View.GONE);
            ck.setVisibility(View.GONE);
            sh.setBackground(itemView.getResources().getDrawable(R.drawable.carlistlb2));
            sh.setTextColor(itemView.getResources().getColor(R.color.普通));
            time.setText(s) ;
            // State 0 (pending) shows a highlighted sh with sc; 1 (passed) shows bj, plus sx when
            // up24h; 2 (sold) shows sc. State 3 (off-shelf) shows sc and sj, and 9 (rejected)
            // shows a highlighted sh with sc and ck. Any other state leaves all labels hidden.
            switch (modle.state){
                case "0":    sh.setText("待审核");sh.setBackground(itemView.getResources().getDrawable(R.drawable.carlistlb3));
                    sh.setTextColor(itemView.getResources().getColor(R.color.价格));  sc.setVisibility(View.VISIBLE);sh.setVisibility(View.VISIBLE); break;
                case "1":sh.setText("已通过"); bj.setVisibility(View.VISIBLE); if(up24h){sx.setVisibility(View.VISIBLE);} sh.setVisibility(View.VISIBLE); break;

                case "2":sh.setText("已售出"); sc.setVisibility(View.VISIBLE); sh.setVisibility(View.VISIBLE); break;

                // sh text is set here, but sh itself stays hidden in this state.
                case "3": sh.setText("下架");sc.setVisibility(View.VISIBLE); sj.setVisibility(View.VISIBLE); break;

                case "9": sh.setText("未通过"); sh.setBackground(itemView.getResources().getDrawable(R.drawable.carlistlb3)); sh.setTextColor(itemView.getResources().getColor(R.color.价格)); sc.setVisibility(View.VISIBLE);ck.setVisibility(View.VISIBLE); sh.setVisibility(View.VISIBLE); break;

            }

       Glide.with(mcontext).load( Settings.HOST + modle.coverUrl).into(pic);
            // view is itemView, so this replaces the adapter's onClick set in onBindViewHolder for
            // type 1 rows.
            view.setOnClickListener((View v)->{
                mcontext.startActivity(new Intent(mcontext, Car_detail.class)
                        .putExtra("id", modle.carId).putExtra("来源","发布").putExtra("sale_type",modle.saleType));
            });
             // Each action label passes itself and the model to the adapter listener, so callers
             // tell the actions apart by the clicked view.
             setItemClick(bj, modle);
           setItemClick(sc, modle);
            setItemClick(sx, modle);

           setItemClick(sj, modle);
            setItemClick(ck, modle);
        }
        public TypeOneViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            view=itemView;

            // The image is a third of Application's width wide and a third plus a twelfth of its
            // height tall. For example, 1080 by 720 gives 360 by 300 with integer division.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Application.图片宽度/3,Application.图片高度/3+Application.图片高度/4/3);


            pic.setLayoutParams(params);

        }
        /**
         * Wires nothing when no listener was set before binding.
         */
        void setItemClick(View b, CarlistDataModle modle){
            if(mOnItemClickListener!=null){
                b.setOnClickListener(v -> mOnItemClickListener.onItemClick(b,modle));
            }
        }
    }

    /**
     * 无图
     */
    public  class TypeTwoViewHolder extends TypeAbstractViewHolder{
        public ImageView carphoto;
        public TextView titletxt;
        @Override
        public void bindHolder(Object o) {
            CarlistDataModle modle=(CarlistDataModle)o;
            // Shows name rather than titleName.
            titletxt.setText(modle.name);
        }


        public TypeTwoViewHolder(View itemView) {
            super(itemView);
            // Looked up directly; no binding class is used for this holder.
            titletxt = (TextView) itemView.findViewById(R.id.my_log_item_title);

        }
    }

    public  class TypeThreeViewHolder extends TypeAbstractViewHolder{

        public ImageView carphoto;

        @Override
        public void bindHolder(Object o) {
            CarlistDataModle modle=(CarlistDataModle)o;
            titletxt.setText(modle.titleName);
          // Here the year is the part before the first '-', not the part before '.' as in type 1.
          year.setText(modle.jbxxSpsj==null||modle.jbxxXslc==null||modle.jbxxSpsj.equals("")||modle.jbxxXslc.equals("")?"":modle.jbxxSpsj.split("-")[0] + "年/" + modle.jbxxXslc + "万公里");
            prise.setText(modle.salePrice+"万(价格可议)");



            long now=System.currentTimeMillis();

            long createtime1=now/1000;
            // modifytime is read as a count of seconds; when it is absent, the age is 0.
            if(modle.modifytime!=null){createtime1=Long.valueOf(modle.modifytime);}
            // A Realm instance is opened and closed on each bind just to turn citycode into a city
            // name; without a match, the city label is hidden.
            mRealm= Realm.getDefaultInstance();
            Citys citys = mRealm.where( Citys.class ).equalTo( "code",modle.citycode ).findFirst();
            if(citys!=null){ qy.setText(citys.realmGet$name()); qy.setVisibility(View.VISIBLE);}else{qy.setVisibility(View.GONE);}
            mRealm.close();
            // A userType of "0" shows the personal label; any other value, including null, shows
            // the merchant label.
            xz.setText("0".equals(modle.userType) ? "个人" : "商家");
           if("1".equals(modle.isaccident)){cx.setVisibility(View.GONE);}else{cx.setVisibility(View.VISIBLE);}
            long la1=now/1000-createtime1 ;

            String s;
            // For example, 200000 seconds gives 2天前, since la1/86400 truncates.
            if(la1<=3600){s="刚刚";}else  if(86400>la1&&la1>3600){ s="今天"; }else{    s=String.valueOf(la1/86400)+"天前";         }
time.setText(s);
           Glide.with(mcontext).load(Settings.HOST + modle.coverUrl).into(pic);
            // Only the image and the title open Car_detail, passing just the id; the row itself
            // keeps the adapter's onClick.
            View.OnClickListener itemclick=((View v)->{
                mcontext.startActivity(new Intent(mcontext, Car_detail.class)
                        .putExtra("id", modle.carId));
            });
pic.setOnClickListener(itemclick);
            titletxt.setOnClickListener(itemclick);

        }
        @BindView(R.id.carlist_item_cx)
        TextView cx;
        @BindView(R.id.carlist_item_qy)
        TextView qy;

        @BindView(R.id.carlist_item_xz)
        TextView xz;
        @BindView(R.id.carlist_item_time)
        TextView time;
        @BindView(R.id.carlist_item_title)
        TextView titletxt;
        @BindView(R.id.carlist_item_year)
        TextView year;
        @BindView(R.id.carlist_item_prise)
        TextView prise;
        @BindView(R.id.carlist_item_pic)
        ImageView pic;
        View view;
        Realm mRealm;
        public TypeThreeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view=itemView;
        }

    }



    public interface OnRecyclerViewItemClickListener {

        /**
         * Receives the clicked view, either a whole row or a type 1 action label, together with
         * its model.
         */
        public void onItemClick(View view,CarlistDataModle modle);
    }
}
