/*
 * Shows Publist entries in a RecyclerView, one item_pub row each, with the entry's name and a
 * picture loaded by Glide. addList replaces the backing list, and onBindViewHolder hands the entry
 * at a position to TypeOneViewHolder.bindHolder. bindHolder picks a publish screen class by the
 * entry's dataid and sets a click listener that passes an Intent carrying id and name extras,
 * together with mactivity, to Router.发布页跳转.
 */
package com.android.carmall.ui;

import android.app.Activity;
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

import com.android.carmall.Publishcar;
import com.android.carmall.Publishneed;
import com.android.carmall.Publisholdcarpart;
import com.android.carmall.Publishpart;
import com.android.carmall.Publishqgjqx;
import com.android.carmall.Publishsalvage;
import com.android.carmall.Publishtddb;
import com.android.carmall.Publishwl;
import com.android.carmall.R;
import com.android.carmall.Router;
import com.android.carmall.Settings;
import com.android.carmall.json.Publist;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class PublistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mcontext;
    private LayoutInflater mLayoutInflater;
    /**
     * Owned by the adapter: addList copies into it, so later changes to the caller's list are not
     * seen.
     */
    private List<Publist> mList = new ArrayList<>();
    /**
     * Only the two-argument constructor sets this; with the one-argument one it stays null, and
     * the click handlers pass that null on.
     */
    Activity mactivity;

    public PublistAdapter(Context context) {
        mcontext = context;
        mLayoutInflater = LayoutInflater.from(mcontext);
    }

    public PublistAdapter(Context context, Activity activity) {
        mcontext = context;
        mactivity = activity;
        mLayoutInflater = LayoutInflater.from(mcontext);
    }

    /**
     * Clears before adding, so each call replaces the rows rather than appending; passing null
     * throws from addAll after the old rows are already gone.
     */
    public void addList(List<Publist> list) {
        mList.clear();
        mList.addAll(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is ignored, so every row inflates the same layout; false leaves attaching the
        // row to RecyclerView.
        return new TypeOneViewHolder(mLayoutInflater.inflate(R.layout.item_pub, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Casting the holder is sound because onCreateViewHolder builds nothing but
        // TypeOneViewHolder.
        Publist map = mList.get(position);
        ((TypeOneViewHolder) holder).bindHolder(map);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
            // Each position is its own view type, e.g. rows 0 and 3 never share a holder, so
            // holders are only recycled within the same position.
            return position;
    }

    public class TypeOneViewHolder extends RecyclerView.ViewHolder {
        public ImageView carphoto;
        @BindView(R.id.publsimg)
        ImageView pic;
        @BindView(R.id.publstv)
        TextView tv;
        View view;
        public TypeOneViewHolder(View itemView) {
            super(itemView);
            // Fills pic and tv through the generated ViewBinding; view keeps the row root so
            // bindHolder can attach the click listener to the whole row.
            ButterKnife.bind(this, itemView);
            view = itemView;
        }

        public void bindHolder(Publist map) {
            tv.setText(map.dataname);
            // picUrl is appended to Settings.HOST to form the image address.
            Glide.with(mcontext).load(Settings.HOST + map.picUrl).into(pic);
            // Each publish category opens its own publish screen
            switch (map.dataid) {
                // dataid must not be null, since a switch on a null String throws
                // NullPointerException; ids with no case, such as "10", leave the row without a
                // click listener from this call.
                case "1":
                case "2":
                case "3":
                case "4":
                case "5":
                case "6":
                case "7":
                    view.setOnClickListener(v -> {
                        // Ids 1 through 7 share Publishcar and differ only in their extras; this
                        // branch alone builds its Intent from Router.application rather than
                        // mcontext.
                        Router.发布页跳转(new Intent(Router.application, Publishcar.class).putExtra("id", map.dataid).putExtra("name", map.dataname), mactivity);
                    });
                    break;
                case "8":
                    view.setOnClickListener(v -> {
                        Router.发布页跳转(new Intent(mcontext, Publishpart.class).putExtra("id", map.dataid).putExtra("name", map.dataname), mactivity);
                    });
                    break;
                case "9":
                    view.setOnClickListener(v -> {
                        Router.发布页跳转(new Intent(mcontext, Publisholdcarpart.class).putExtra("id", map.dataid).putExtra("name", map.dataname), mactivity);
                    });
                    break;
                case "13":
                    view.setOnClickListener(v -> {
                        Router.发布页跳转(new Intent(mcontext, Publishsalvage.class).putExtra("id", map.dataid).putExtra("name", map.dataname), mactivity);
                    });
                    break;
                case "11":
                    view.setOnClickListener(v -> {
                        Router.发布页跳转(new Intent(mcontext, Publishtddb.class).putExtra("id", map.dataid).putExtra("name", map.dataname),mactivity);
                    });
                    break;
                case "12":
                    view.setOnClickListener(v -> {
                        Router.发布页跳转(new Intent(mcontext, Publishqgjqx.class).putExtra("id", map.dataid).putExtra("name", map.dataname),mactivity);
                    });
                    break;
                case "14":
                    view.setOnClickListener(v -> {
                        Router.发布页跳转(new Intent(mcontext, Publishneed.class).putExtra("id", map.dataid).putExtra("name", map.dataname),mactivity);
                    });
                    break;
                case "15":
                    view.setOnClickListener(v -> {
                        Router.发布页跳转(new Intent(mcontext, Publishwl.class).putExtra("id", map.dataid).putExtra("name", map.dataname),mactivity);
                    });
            }

        }
    }
}
