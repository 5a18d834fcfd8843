/*
 * Turns a list of PayRecordBean.DataBean records into rows, each with an icon and one line of
 * text. setData replaces the list and refreshes the view, and getItemCount reports the list's
 * size. onBindViewHolder reads the record at the row's position, picks the icon from its state and
 * builds the text from its time, type and num fields. Each ViewHolder looks up its two views once,
 * so binding only sets content.
 */
package com.android.carmall.huodong.pay_record;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.carmall.R;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class PayRecordListAdapter extends RecyclerView.Adapter<PayRecordListAdapter.ViewHolder> {
    /**
     * Starts empty, so the list shows no rows until setData is called.
     */
    private List<PayRecordBean.DataBean> list = new ArrayList<>();
    private Context context;
    public PayRecordListAdapter(Context context){
        this.context = context;
        notifyDataSetChanged();
    }
    public void setData(List<PayRecordBean.DataBean> list){
        // The caller's list is kept by reference, not copied, so later changes to it appear after
        // the next refresh.
        this.list = list;
        notifyDataSetChanged();
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_payrecord, parent, false);
        PayRecordListAdapter.ViewHolder holder = new PayRecordListAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The state picks the icon: "0", "1" and "2" load examine_ing, examine_yes and examine_no;
        // any other value leaves the icon empty.
        if (list.size()>0){
            // Clears the image first because rows are recycled: without it, a record whose state
            // is empty or unmatched would keep the icon of the record that used this row before.
            Glide.with(context).load((Integer) null).into(holder.payRecordList_type);
            if (!StringUtils.isEmpty(this.list.get(position).getState())){
                switch (this.list.get(position).getState()){
                    case "0":
                        Glide.with(context).load(R.mipmap.examine_ing).into(holder.payRecordList_type);
                        break;
                    case "1":
                        Glide.with(context).load(R.mipmap.examine_yes).into(holder.payRecordList_type);
                        break;
                    case "2":
                        Glide.with(context).load(R.mipmap.examine_no).into(holder.payRecordList_type);
                        break;
                    default:
                        break;
                }
            }
            // The text is built in the order time, type label, points, and each part is skipped
            // when its field is empty. For example, createdTime T, type 3 and num 5 give
            // T.提现消费5积分.
            String str = "";
            if (!StringUtils.isEmpty(this.list.get(position).getCreatedTime())){
                str = str + this.list.get(position).getCreatedTime();
            }
            if (!StringUtils.isEmpty(this.list.get(position).getType())){
                // Each label carries its own leading dot, so a type value with no case, such as 8,
                // adds neither a dot nor a label.
                switch (this.list.get(position).getType()){
                    case "1":
                        str = str+".推荐用户注册";
                        break;
                    case "2":
                        str = str+".办理会员";
                        break;
                    case "3":
                        str = str+".提现";
                        break;
                    case "4":
                        str = str+".充值";
                        break;
                    case "5":
                        str = str+".担保金";
                        break;
                    case "6":
                        str = str+".新用户登录";
                        break;
                    case "7":
                        str = str+".其他";
                        break;
                    case "9":
                        str = str+".担保补扣款";
                        break;
                    case "10":
                        str = str+".会员补扣款";
                        break;
                }
            }
            // The points part follows the label directly, with no separator.
            if (!StringUtils.isEmpty(this.list.get(position).getNum())){
                str = str + "消费" + this.list.get(position).getNum() + "积分";
            }
            // setText runs on every bind, so a recycled row always gets this record's text, even
            // when it is an empty string.
            holder.payRecordList_text.setText(str);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView payRecordList_text;
        private ImageView payRecordList_type;
        public ViewHolder(View view) {
            super(view);
            payRecordList_type = (ImageView)view.findViewById(R.id.payRecordList_type);
            payRecordList_text = (TextView)view.findViewById(R.id.payRecordList_text);
        }
    }
}
