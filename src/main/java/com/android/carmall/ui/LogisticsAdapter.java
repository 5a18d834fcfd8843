/*
 * Lists logistics entries in a RecyclerView, one logistics_item row per Logis. bindHolder parses
 * the entry's departure and creation times, counts whole days since creation to choose a valid or
 * expired icon, and fills in the route, the validity period and the type icon. Tapping the row
 * opens Logisticsdetail with the entry id and a validity flag.
 */
package com.android.carmall.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.carmall.Logisticsdetail;
import com.android.carmall.R;
import com.android.carmall.json.Logis;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LogisticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mcontext;
    private List<Logis> mList = new ArrayList<Logis>();
    private LayoutInflater mLayoutInflater;

    public LogisticsAdapter(Context context) {
        this.mcontext = context;
        mLayoutInflater = LayoutInflater.from(mcontext);
    }

    /**
     * Copies the given items into the adapter's own list instead of keeping the caller's list.
     * Neither this method nor addList notifies RecyclerView, so the caller has to.
     */
    public void setList(List<Logis> newDatas) {
        mList.clear();
        mList.addAll(newDatas);
    }
    public void addList(List<Logis> newDatas) {
        mList.addAll(newDatas);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TypeOneViewHolder(mLayoutInflater.inflate(R.layout.logistics_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TypeOneViewHolder typeOneViewHolder = (TypeOneViewHolder) holder;
        typeOneViewHolder.bindHolder(mList.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView reuses a
        // holder only for the same position.
        return position ;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class TypeOneViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView pic;
        @BindView(R.id.title)
        TextView tv;
        @BindView(R.id.sdate)
        TextView sdate;
        @BindView(R.id.sctiy)
        TextView sctiy;
        @BindView(R.id.pcity)
        TextView pcity;
        @BindView(R.id.ecity)
        TextView ecity;
        @BindView(R.id.yxq)
        TextView yxq;
        @BindView(R.id.sx)
        ImageView sx;


        public ImageView carphoto;

        View view;

        public TypeOneViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view = itemView;


        }

        public void bindHolder(final Logis logis) {
            tv.setText(logis.titleName);
            long nowmills= System.currentTimeMillis();
            long createtimems= System.currentTimeMillis();

            Date gooff=new Date();
            try {
                // Both strings have to match yyyy-MM-dd HH:mm:ss. On a ParseException, any value
                // not yet parsed keeps its default of the current time; if gooff fails, createtime
                // is not parsed at all.
                gooff=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(logis.gooff);
                createtimems=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(logis.createtime).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Whole days since creation, truncated: an entry created 3.5 days ago gives 3.
            long dic=(nowmills-createtimems)/(1000*60*60*24);
            Log.d("z", "bindHolder: "+dic+"-"+Integer.valueOf(logis.periodValidity));
            // periodValidity has to be decimal integer text, or Integer.valueOf throws. With
            // periodValidity "7", the wlyx icon shows while dic is at most 8.
            if (dic<=Integer.valueOf(logis.periodValidity)+1) {          //增加一天过期提醒时间分界线
                sx.setImageResource(R.drawable.wlyx);
            } else {
                sx.setImageResource(R.drawable.wlsx);
            }
            SimpleDateFormat format=new SimpleDateFormat("MM月dd日出发");
            sdate.setText(format.format(gooff));
            sctiy.setText(logis.departure);
            ecity.setText(logis.destination);
            yxq.setText("有效期" +logis.periodValidity + "天");

            // type must not be null; "0" picks bqgong, and any other value picks bqxu.
            if (!logis.type.equals("0")) {
                pic.setImageResource(R.drawable.bqxu);
            } else {
                pic.setImageResource(R.drawable.bqgong);
            }

            // copy for capture by the click listener
            final long createtimeFinal = createtimems;
            // yx is computed from nowmills as taken at bind time, not at click time, and without
            // the one-day margin. With periodValidity "7" and 8 days elapsed, the row shows wlyx
            // but yx is false.
            view.setOnClickListener(view -> mcontext.startActivity(new Intent(mcontext,Logisticsdetail.class)
                    .putExtra("id",logis.id)
                    .putExtra("yx",(nowmills-createtimeFinal)/(1000*60*60*24)<=Integer.valueOf(logis.periodValidity)?true:false)
            ));


        }
    }
}
