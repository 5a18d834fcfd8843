/*
 * RecyclerView adapter that shows one row per message, filling a title and a content line from
 * each item's data. The activity supplies the list through setData, which stores the reference it
 * is given and redraws every row.
 */
package com.android.carmall.message;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.carmall.R;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.ViewHolder> {
    private Context context;
    /**
     * Empty until setData, so the list reports zero rows before data arrives.
     */
    private List<MessageListBean.DataBeanX> list=new ArrayList<>();
    public MessageListAdapter(Context context) {
        this.context = context;
        notifyDataSetChanged();
    }
    public void setData(List<MessageListBean.DataBeanX> list){
        this.list=list;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.message_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each field is set even when empty so a recycled holder never keeps the previous row's
        // text.
        if (list.size() > 0) {
            if (!StringUtils.isEmpty(list.get(position).getData().getTitle())) {
                holder.messageList_title.setText(list.get(position).getData().getTitle());
            } else {
                holder.messageList_title.setText("");
            }
            if (!StringUtils.isEmpty(list.get(position).getData().getMsg())) {
                // The message gets a fixed prefix; a msg of abc shows as the prefix followed by
                // abc.
                holder.messageList_content.setText("用户"+list.get(position).getData().getMsg());
            } else {
                holder.messageList_content.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Ids equal positions, so an item's id changes whenever rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views looked up once per holder from message_item and reused on every bind.
         */
        private TextView messageList_title,messageList_content;
        public ViewHolder(View itemView) {
            super(itemView);
            messageList_title=(TextView)itemView.findViewById(R.id.messageList_title);
            messageList_content=(TextView)itemView.findViewById(R.id.messageList_content);
        }
    }
}
