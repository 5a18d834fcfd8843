/*
 * Feeds a grid or list of home-screen icons from a list of Icons. Each item shows its dataname and
 * an image that Glide loads from Settings.HOST followed by the item's picUrl. getView inflates a
 * row or reuses one through a ViewHolder kept in the view's tag, then sets a click listener that
 * hands the item's dataid, dataname and position to goActivity. goActivity maps the dataid string
 * to a target screen. For ids 21 to 25 it first checks app.user and opens LoginActivity instead
 * while that is null.
 */
package com.android.carmall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.carmall.Application;
import com.android.carmall.Czlist;
import com.android.carmall.LoginActivity;
import com.android.carmall.Logistics;
import com.android.carmall.Menu;
import com.android.carmall.Needlist;
import com.android.carmall.NewCarList;
import com.android.carmall.Partlist;
import com.android.carmall.R;
import com.android.carmall.Servicelist;
import com.android.carmall.Settings;
import com.android.carmall.ToastUtils;
import com.android.carmall.home.Violation.ViolationSearchActivity;
import com.android.carmall.home.jiaoqiang.JQHomeActivity;
import com.android.carmall.home.weibao.WeiBaoActivity;
import com.android.carmall.json.Icons;
import com.bumptech.glide.Glide;

import java.util.List;

public class HomeIconAdapter extends BaseAdapter {
    private Context context;
    private List<Icons> list;
    /**
     * Application instance whose user field decides the login gate in goActivity; it is read at
     * click time, not at construction.
     */
    private Application app;

    public HomeIconAdapter(Context context, List<Icons> list, Application app) {
        this.list = list;
        this.app = app;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Reuse path: a recycled convertView already carries its ViewHolder in its tag, so the
        // findViewById lookups run only when a new row is inflated.
        if (convertView == null) {
            // Inflating with a null parent means the parent's layout params are not applied to the
            // root of item_home_icon.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_icon, null);
            holder = new ViewHolder();
            holder.itemHomeIconTex = convertView.findViewById(R.id.itemHomeIconTex);
            holder.itemHomeIconImg = convertView.findViewById(R.id.itemHomeIconImg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Skips binding text and image when the list is empty.
        if (list.size() > 0) {
            holder.itemHomeIconTex.setText(list.get(position).dataname);
            Glide.with(context)
                    .load(Settings.HOST + list.get(position).picUrl)
                    .into(holder.itemHomeIconImg);
        }

        // A new listener is set on every bind and replaces the one from the row's previous
        // position, so a recycled view opens the screen for the item it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(list.get(position).dataid, list.get(position).dataname, position);
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView itemHomeIconTex;
        ImageView itemHomeIconImg;
    }

    /**
     * Picks the target screen from the dataid string; dataname becomes the title extra where one
     * is passed. A null dataid makes the String switch throw NullPointerException. Example: an
     * item with dataid "9" starts Partlist with title=dataname and dataid="9", while "26" falls
     * through to the default branch.
     */
    private void goActivity(String dataid, String dataname, int position) {
        switch (dataid) {
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
            case "7":
                // Ids 1 to 7 all open NewCarList with only the dataid extra, read again from the
                // list by position, and, unlike the branches below, without
                // FLAG_ACTIVITY_NEW_TASK.
                context.startActivity(new Intent(context, NewCarList.class).putExtra("dataid", list.get(position).dataid));
                break;
            case "8":
            case "9":
                context.startActivity(new Intent(context, Partlist.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("title", dataname)
                        .putExtra("dataid", dataid));
                break;
            case "10"://物流
                context.startActivity(new Intent(context, Logistics.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("title", dataname));
                break;
            case "11":
            case "12":
                context.startActivity(new Intent(context, Servicelist.class).putExtra("dataid", dataid)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("title", dataname));
                break;
            case "13":
                context.startActivity(new Intent(context, Czlist.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("dataid", dataid)
                        .putExtra("title", dataname));
                break;
            case "14":
                context.startActivity(new Intent(context, Needlist.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("dataid", dataid));
                break;
            case "25"://违章查询
                // Login gate shared by ids 21 to 25: with a null app.user, LoginActivity is
                // started without the tapped item's id or title.
                if (null == app.user) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    context.startActivity(new Intent(context, ViolationSearchActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("dataid", dataid)
                            .putExtra("title", dataname));
                }
                break;
            case "22":
                if (null == app.user) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    context.startActivity(new Intent(context, JQHomeActivity.class));
                }
                break;
            case "23"://维修保养记录
                if (null == app.user) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    // Ids 23, 24 and 21 all open WeiBaoActivity and differ only in the type extra:
                    // "weibao", "pengzhuang" or "zonghe".
                    Intent intent2 = new Intent(context, WeiBaoActivity.class);
                    intent2.putExtra("type", "weibao");
                    context.startActivity(intent2);
                }
                break;
            case "24"://事故查询
                if (null == app.user) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    Intent intent3 = new Intent(context, WeiBaoActivity.class);
                    intent3.putExtra("type", "pengzhuang");
                    context.startActivity(intent3);
                }
                break;
            case "21"://综合报告
                if (null == app.user) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    Intent intent4 = new Intent(context, WeiBaoActivity.class);
                    intent4.putExtra("type", "zonghe");
                    context.startActivity(intent4);
                }
                break;
            default:
                // Any id not listed above still opens Menu with dataid and title, and also shows
                // the toast.
                context.startActivity(new Intent(context, Menu.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("dataid", dataid)
                        .putExtra("title", dataname));
                ToastUtils.showToast("敬请期待..");
                break;
        }
    }
}
