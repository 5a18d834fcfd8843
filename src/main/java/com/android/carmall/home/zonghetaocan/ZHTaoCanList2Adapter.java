/*
 * Lays out the child packages of one group as cards and lets at most one of them be selected at a
 * time. The selection is stored on the beans through setSelect, not in the adapter. Each tap
 * toggles the tapped bean, clears the others, rebinds every row and posts "ZhRefresh" on EventBus
 * so the activity recomputes its totals. Cards are styled from the beans' fields, with a different
 * price line for beans whose parent id is "13".
 */
package com.android.carmall.home.zonghetaocan;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.carmall.R;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ZHTaoCanList2Adapter extends RecyclerView.Adapter<ZHTaoCanList2Adapter.ViewHolder> {

    private List<ZHTaoCanDataBean.DataBean.ChildrenBean> list=new ArrayList<>();
    private Context context;
    private int lastPos; // 一层列表的pos
    /**
     * Stays -1 until the first tap. A new adapter instance starts again at -1, but a row whose
     * bean is already selected is still drawn highlighted.
     */
    private int pos=-1; // 二层列表的pos，用于被选中状态的控制

    /**
     * Keeps the given list reference rather than a copy, so the setSelect calls made on taps
     * change the caller's beans.
     */
    public ZHTaoCanList2Adapter(Context context, List<ZHTaoCanDataBean.DataBean.ChildrenBean> data,int lastPos){
        this.context=context;
        this.list=data;
        this.lastPos = lastPos;
        notifyDataSetChanged();
    }


    /**
     * Swaps in another list and redraws it, and the selection flags come along with the new beans.
     */
    public void setData(List<ZHTaoCanDataBean.DataBean.ChildrenBean> data) {
        list = data;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_zhtc2,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        if (list.size() > 0) {
            // Each text field falls back to an empty string so it never keeps text from the
            // recycled holder's previous row; for example, allPrice "300" shows as (价值300元）.
            if (!StringUtils.isEmpty(list.get(position).getAllPrice())) {
                holder.zhtcList2_descmoney.setText("(价值"+list.get(position).getAllPrice()+"元）");
            }else {
                holder.zhtcList2_descmoney.setText("");
            }

            // Beans under parent id "13" hide the value line and show their short name in the
            // price slot; all other beans show onePrice, so "20" becomes 20元/单次.
            if (!StringUtils.isEmpty(list.get(position).getParentId()) && list.get(position).getParentId().equals("13")) {
                holder.zhtcList2_descmoney.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(list.get(position).getShortName())) {
                    holder.zhtcList2_price.setText(list.get(position).getShortName());
                }else {
                    holder.zhtcList2_price.setText("");
                }
            }else {
                if (!StringUtils.isEmpty(list.get(position).getOnePrice())) {
                    holder.zhtcList2_price.setText(list.get(position).getOnePrice()+"元/单次");
                }else {
                    holder.zhtcList2_price.setText("");
                }
            }

            if (!StringUtils.isEmpty(list.get(position).getRealPrice())) {
                // realPrice "100" shows as 充值100元, and this same string is what the activity sums.
                holder.zhtcList2_money.setText("充值"+list.get(position).getRealPrice()+"元");
            }else {
                holder.zhtcList2_money.setText("");
            }

            if (!StringUtils.isEmpty(list.get(position).getNumDesc())) {
                holder.zhtcList2_cishu.setText(list.get(position).getNumDesc());
            }else {
                holder.zhtcList2_cishu.setText("");
            }


            // The selected style applies to the row whose bean is selected. Tapping it again
            // switches it back to the unselected style.
            if(pos == position || list.get(position).isSelect()){
                // Reached with an unselected bean only when pos still points at a row that was
                // just tapped off, and that case gets the same unselected style as the outer else.
                if (list.get(position).isSelect()) {
                    holder.item_child.setBackground(context.getDrawable(R.drawable.edittext_yuancheng7));
                    // 设置被选中时字体的颜色
                    holder.zhtcList2_cishu.setTextColor(Color.WHITE);
                    holder.zhtcList2_money.setTextColor(Color.WHITE);
                    holder.zhtcList2_price.setTextColor(Color.WHITE);
                    holder.zhtcList2_descmoney.setTextColor(Color.WHITE);
                }else {
                    holder.item_child.setBackground(context.getDrawable(R.drawable.edittext_yuancheng5));
                    // 设置未被选中字体的颜色
                    holder.zhtcList2_cishu.setTextColor(holder.cishuColor);
                    holder.zhtcList2_money.setTextColor(context.getResources().getColor(R.color.orange2));
                    holder.zhtcList2_price.setTextColor(context.getResources().getColor(R.color.orange3));
                    holder.zhtcList2_descmoney.setTextColor(context.getResources().getColor(R.color.orange3));
                }
            } else {
                // Every unselected row resets its background and colors, because holders are
                // reused and may still carry the white selected style.
                holder.item_child.setBackground(context.getDrawable(R.drawable.edittext_yuancheng5));
                // 设置未被选中字体的颜色
                holder.zhtcList2_cishu.setTextColor(holder.cishuColor);
                holder.zhtcList2_money.setTextColor(context.getResources().getColor(R.color.orange2));
                holder.zhtcList2_price.setTextColor(context.getResources().getColor(R.color.orange3));
                holder.zhtcList2_descmoney.setTextColor(context.getResources().getColor(R.color.orange3));
            }


            // The listener captures the position at bind time; notifyDataSetChanged after each tap
            // rebinds all rows, so the listeners stay in step with the positions.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // 保证在选中状态下，其余均为非选中状态
                    for(int i = 0;i< list.size();i++){
                        if(position == i){
                            if (list.get(i).isSelect()) {
                                list.get(i).setSelect(false);
                            }else {
                                list.get(i).setSelect(true);
                            }
                        }else {
                            // 其余的都为非选中状态
                            list.get(i).setSelect(false);
                        }
                    }
                    // Tapping clears every other bean, so no other row can hold a selected flag.
                    pos = position; // 当前选中的pos

                    notifyDataSetChanged();
                    // Posted from the click on the main thread, so the activity's MAIN-mode
                    // subscriber recomputes the totals with the flags just set.
                    EventBus.getDefault().post("ZhRefresh");
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView zhtcList2_cishu,zhtcList2_money,zhtcList2_price,zhtcList2_descmoney;
        private RelativeLayout item_child;
        /**
         * The original text colors of the times label, read from the inflated layout before any
         * bind has styled it.
         */
        private ColorStateList cishuColor;

        private RecyclerView item_tcList;

        public ViewHolder(View itemView) {
            super(itemView);
            zhtcList2_cishu = (TextView) itemView.findViewById(R.id.zhtcList2_cishu);
            cishuColor = zhtcList2_cishu.getTextColors();
            zhtcList2_money = (TextView) itemView.findViewById(R.id.zhtcList2_money);
            zhtcList2_price = (TextView) itemView.findViewById(R.id.zhtcList2_price);
            item_child = itemView.findViewById(R.id.item_child);
            zhtcList2_descmoney = itemView.findViewById(R.id.zhtcList2_descmoney);
        }
    }

}
