/*
 * Shows Shoplist companies in a RecyclerView with partshop_item rows. addList and setList only
 * change the private list and do not notify, so the caller must signal the RecyclerView itself
 * afterwards. Each holder fills name, brands, area, click count and a number from 0 to 99, and
 * loads the first company image. It also wires the call icon to the shop phone and the row to
 * PartShop_detail.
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
import com.android.carmall.PartShop_detail;
import com.android.carmall.R;
import com.android.carmall.Router;
import com.android.carmall.Settings;
import com.android.carmall.json.Shoplist;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private Context mcontext;

    private LayoutInflater mLayoutInflater;

    private List<Shoplist> mList=new ArrayList<>();




    public ShopAdapter(Context mcontext) {
        this.mcontext = mcontext;

        mLayoutInflater = LayoutInflater.from(mcontext);
    }



    public void  addList(List<Shoplist> list)
    {
        // No notify call follows, unlike ServiceAdapter.addList.
        mList.addAll(list);

    }
    public void setList(List<Shoplist> list)
    {
        mList.clear();
        mList.addAll(list);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new TypeOneViewHolder(mLayoutInflater.inflate(R.layout.partshop_item, parent, false));


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((TypeOneViewHolder)holder).bindHolder(mList.get(position));


    }



    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so holders are only reused for the same position.
        return position;
    }


    public class TypeOneViewHolder extends RecyclerView.ViewHolder {
        public ImageView carphoto;

        @BindView(R.id.title) TextView tv;
        @BindView(R.id.jyfw) TextView sdate;
        @BindView(R.id.dh) TextView sctiy;
        @BindView(R.id.qy) TextView pcity;
        @BindView(R.id.dhl) TextView dhl;
        @BindView(R.id.img) ImageView pic;
        @BindView(R.id.call) ImageView call;

        View view;



        public TypeOneViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

            this.view = itemView;

            // Same sizing as the ServiceAdapter rows: a third of the width, and a third plus a
            // twelfth of the height.
            pic.setLayoutParams(new LinearLayout.LayoutParams(Application.图片宽度/3, Application.图片高度/3+Application.图片高度/12));
        }


        public void bindHolder(final Shoplist bean) {
            tv.setText(bean.companyName);
            final StringBuilder builder = new StringBuilder();
            if (bean.carBrands != null) {
                for (int zz = 0; zz < bean.carBrands.size(); zz += 1) {

                    // Each brand name is followed by a space, and a null name counts as empty. For
                    // example, "A", null, "B" give "A  B ".
                    builder.append(bean.carBrands.get(zz).brandName == null ? "" : bean.carBrands.get(zz).brandName);
                    builder.append(" ");
                }
            }
            sdate.setText("经营品牌:" + builder.toString());
            sctiy.setText(bean.area);
            // A null clickNum shows "0". The "" + prefix turns the value into a string.
            pcity.setText(
                    "" + (bean.clickNum == null ? "0" : bean.clickNum)
            );
            // A new value from 0 to 99 is drawn on every bind, independent of the bean, so a row
            // can show a different number after rebinding.
            dhl.setText(String.valueOf((int)(Math.random()*100.0)));
            call.setOnClickListener(v -> Router.拨打电话(bean.phone));

            // Only the first entry of companyImg is shown, when there is one.
            if (bean.companyImg != null && !bean.companyImg.isEmpty())
            {
                Glide.with(mcontext).load(Settings.HOST+bean.companyImg.get(0).url).into(pic);
            }


            // The detail screen gets userId as "id" and the shop's type as "type".
            view.setOnClickListener(v -> mcontext.startActivity(new Intent(mcontext, PartShop_detail.class).putExtra("id",bean.userId).putExtra("type",bean.type)));

        }
    }

}
