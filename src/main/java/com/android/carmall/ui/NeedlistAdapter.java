/*
 * Feeds a RecyclerView from a list of Needlist records and picks each row's layout from the
 * record's typev. getItemViewType reports typev, and onCreateViewHolder inflates the matching
 * holder for types 1, 2 or 3. onBindViewHolder then passes the record at that position to the
 * holder's bindHolder. Type 1 rows show a title, date, contact, description, click count and up to
 * three images, and they forward clicks to the listener registered on the adapter. Types 2 and 3
 * show only the name.
 */
package com.android.carmall.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.carmall.R;
import com.android.carmall.Settings;
import com.android.carmall.json.Needlist;
import com.bumptech.glide.Glide;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class NeedlistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * The adapter owns this list: addList and setList copy element references into it, so later
     * changes to the caller's list do not appear here.
     */
    private List<Needlist> mList;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public NeedlistAdapter(Context context) {
        this.mList = new ArrayList<Needlist>();
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);

    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Appends without notifying the RecyclerView, so the caller has to trigger a refresh before
     * the new rows appear.
     */
    public void addList(List<Needlist> list) {
        this.mList.addAll(list);
    }

    /**
     * Passing this adapter's own list leaves it empty, because the list is cleared before it is
     * copied. Like addList, this does not notify the view.
     */
    public void setList(List<Needlist> list) {
        this.mList.clear();
        this.mList.addAll(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // viewType is the typev that getItemViewType returned, so each record's typev chooses its
        // layout.
        switch (viewType) {
            case 1:
                holder = new TypeOneViewHolder(mLayoutInflater.inflate(R.layout.need_item, parent,false));
                break;
            case 2:
                holder = new TypeTwoViewHolder(mLayoutInflater.inflate(R.layout.carlist_item2, parent, false));
                break;
            case 3:
                holder = new TypeThreeViewHolder(mLayoutInflater.inflate(R.layout.carlist_item3, parent, false));
                break;
        }
        return holder;
    }

    /**
     * Every holder type extends TypeAbstractViewHolder, so this one cast and call bind any row
     * type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TypeAbstractViewHolder) holder).bindHolder(mList.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).typev;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public class TypeTwoViewHolder extends TypeAbstractViewHolder {


        public ImageView carphoto;
        public TextView titletxt;

        public TypeTwoViewHolder(View view) {
            super(view);
            titletxt = (TextView) view.findViewById(R.id.my_log_item_title);
        }

        /**
         * Shows only the record's name in the title view.
         */
        @Override
        public void bindHolder(Object info) {
            Needlist needClub = (Needlist) info;
            titletxt.setText(needClub.name);

        }
    }

    public class TypeThreeViewHolder extends TypeAbstractViewHolder {

        public ImageView carphoto;
        public TextView titletxt;

        public TypeThreeViewHolder(View view) {
            super(view);
            titletxt = (TextView) view.findViewById(R.id.my_log_item_title);
        }

        /**
         * Same binding as type 2: the name goes into the title view.
         */
        @Override
        public void bindHolder(Object info) {
            Needlist needClub = (Needlist) info;
            titletxt.setText(needClub.name);

        }
    }

    /**
     * Row holder for type 1 records. ButterKnife fills the annotated fields, and the constructor
     * collects the three image slots by hand.
     */
    public class TypeOneViewHolder extends TypeAbstractViewHolder {

        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.desc)
        TextView desc;
        @BindView(R.id.title)
        TextView titletxt;
        @BindView(R.id.views)
        TextView views;
        @BindView(R.id.data)
        TextView data;
        public ImageView carphoto;
        @BindView(R.id.imgs)
        LinearLayout limgs;
        @BindView(R.id.needcall)
        ImageView call;
        /**
         * Image slots in on-screen order img1, img2, img3; slot i shows picUrl entry i.
         */
        List<ImageView> imgs = new ArrayList<ImageView>();
        Realm mRealm;
        View view;
        public TypeOneViewHolder(final View view) {
            super(view);
            // Fills every @BindView field, so it has to run before bindHolder reads them.
            ButterKnife.bind(this,view);
            this.view = view;
            imgs.add((ImageView) view.findViewById(R.id.img1));
            imgs.add((ImageView) view.findViewById(R.id.img2));
            imgs.add((ImageView) view.findViewById(R.id.img3));
        }

        @Override
        public void bindHolder(Object info) {
            final Needlist needlist = (Needlist) info;
            titletxt.setText(needlist.titleName);
            // Shows the first ten characters with hyphens turned into dots. createtime needs at
            // least ten characters, or substring throws.
            data.setText(needlist.createtime.substring(0,10).replace("-","."));
            // Falls back to the record's name when no contact name is set.
            name.setText(needlist.contactsName == null?needlist.name:needlist.contactsName);
            desc.setText(needlist.describe);
            views.setText(needlist.click+"阅读");

            // A null picUrl hides the whole image strip. An empty list keeps the strip visible
            // with all three slots invisible.
            if(needlist != null && needlist.picUrl != null){
                limgs.setVisibility(View.VISIBLE);
                // Slots are made visible again here because a recycled holder may have hidden them
                // on an earlier bind. At most three URLs load, each prefixed with Settings.HOST.
                // For two pictures, slots 0 and 1 load, and the check below hides slot 2.
                for (int i = 0;i<needlist.picUrl.size()&& i < 3; i++) {
                    imgs.get(i).setVisibility(View.VISIBLE);
                    Glide.with(context).load(Settings.HOST + needlist.picUrl.get(i).url).into(imgs.get(i));
                }
                if(needlist.picUrl.size() < 3) {
                    // INVISIBLE rather than GONE keeps the hidden slot's space, so the shown
                    // images stay in place.
                    imgs.get(2).setVisibility(View.INVISIBLE);
                }
                if(needlist.picUrl.size() < 2) {
                    imgs.get(1).setVisibility(View.INVISIBLE);
                }
                if(needlist.picUrl.size() < 1) {
                    imgs.get(0).setVisibility(View.INVISIBLE);
                }
            } else {
                limgs.setVisibility(View.GONE);
            }
            // The call icon and the whole row report clicks with the same record. The clicked view
            // is passed on so the listener can tell the two apart.
            bindClickListener(call, needlist);
            bindClickListener(view, needlist);
        }

        void bindClickListener(View view, final Needlist needlist) {
            // The listener is read at bind time: rows bound before setOnItemClickListener get no
            // handler until they are bound again.
            if(mOnItemClickListener != null)
                view.setOnClickListener(v -> mOnItemClickListener.onItemClick(view, needlist));
        }

    }

    /**
     * Receives the clicked view (the row or the call icon) and the record shown in that row.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, Needlist mNewsBean);
    }


}
