/*
 * Feeds a RecyclerView with Helpjson company entries, one help_item row each. Callers fill the
 * list with setList or addList and set citycode. onBindViewHolder then hands each entry to its
 * holder's bindHolder, which fills the texts, loads the first company image through Glide and sets
 * the click handlers. Neither list method notifies the RecyclerView, so the caller must do that
 * after changing the data.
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

import com.android.carmall.Help_detail;
import com.android.carmall.R;
import com.android.carmall.Settings;
import com.android.carmall.json.Helpjson;
import com.android.carmall.路由;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class HelpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mcontext;
    private LayoutInflater mLayoutInflater;
    private List<Helpjson> mList = new ArrayList<>();
    public HelpAdapter(Context context) {
        this.mcontext = context;
        mLayoutInflater = LayoutInflater.from(mcontext);
    }
    /**
     * bindHolder compares each entry's citycode against this value when the row is bound; while
     * this is null, equals returns false and every bd badge stays hidden.
     */
    public String citycode;
    public void addList(List<Helpjson> list) {
        mList.addAll(list);
    }

    /**
     * Clears and then copies the elements into the adapter's own list, so later changes to the
     * passed list are not seen.
     */
    public void setList(List<Helpjson> list) {
        mList.clear();
        mList.addAll(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TypeOneViewHolder(mLayoutInflater.inflate(R.layout.help_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((TypeOneViewHolder) holder).bindHolder(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Returns the position itself, so each row has its own view type; onCreateViewHolder ignores
     * it and always inflates help_item.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class TypeOneViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView tv;
        @BindView(R.id.jyfw)
        TextView sdate;
        @BindView(R.id.dh)
        TextView sctiy;
        @BindView(R.id.qy)
        TextView pcity;
        @BindView(R.id.bd)
        TextView bd;
        @BindView(R.id.img)
        ImageView pic;
        @BindView(R.id.wldh)
        ImageView wldh;
        /**
         * The whole row, used as the click target that opens the detail screen for this entry.
         */
        View view;
        public ImageView carphoto;

        public TypeOneViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.view = itemView;
        }

        public void bindHolder(final Helpjson l) {
            //与当前城市相同时显示标记
            if (l.citycode.equals(citycode)) {
                bd.setVisibility(View.VISIBLE);
            } else {
                bd.setVisibility(View.INVISIBLE);
            }
            //名称
            tv.setText(l.companyName);
            //主营范围
            sdate.setText("" + l.mainBusiness);
            //地址
            pcity.setText(l.address);
            //公司图片
            if (l.companyImg != null && !l.companyImg.isEmpty()) {
                // Only the first image is shown; its url is joined onto Settings.HOST.
                Glide.with(mcontext).load(Settings.HOST + l.companyImg.get(0).url).into(pic);
            } else {
                // A null model still goes through Glide, so an image left from a recycled row is
                // replaced instead of staying visible.
                Glide.with(mcontext).load((String) null).into(pic);
            }
            view.setOnClickListener(v -> {
                // The entry's id travels to Help_detail as the extra "id".
                mcontext.startActivity(new Intent(mcontext, Help_detail.class).putExtra("id", l.id));
            });
            //打电话
            wldh.setOnClickListener(v -> {
                // Only the number before the first comma is dialled, e.g. "111,222" passes "111".
                路由.拨打电话(l.contactsPhone.split(",")[0]);
            });
        }

    }
}
