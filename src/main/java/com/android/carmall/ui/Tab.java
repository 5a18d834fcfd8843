/*
 * Builds a TabLayout of custom icon-and-title tabs and switches each tab between a normal and a
 * selected look. settab must run first, because changetab reads the fields it stores. It adds one
 * tab per title, styles tab 0 as selected and installs a listener that restyles tabs on select,
 * unselect and reselect. changeView is called on select and reselect before the restyle.
 */
package com.android.carmall.ui;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.carmall.R;

public class Tab
{
    TabLayout ttabLayout;
    String[] ttitles;
     int[] tpics;
     int[] tpicsa;
     int color;
     int colora;
     Context context;
    /**
     * cola is the selected color and col the normal one, in that order. pics holds the normal
     * icons and picsa the selected ones, indexed by tab position, so both must be at least as long
     * as titles. With no titles, getTabAt(0) returns null and styling it throws.
     */
    public Tab settab(TabLayout tabLayout, String[] titles, int[] pics, int[] picsa,int cola,int col, Context con)
    {
        context=con;
        color=col;
        colora = cola;
        ttabLayout=tabLayout;
        tpics=pics;
        tpicsa=picsa;
        ttitles = titles;
        for(int i=0;i<titles.length;i++){
            tabLayout.addTab(tabLayout.newTab());
            tabLayout.getTabAt(i).setCustomView(getTabView(titles[i],pics[i]));
        }
        // TabLayout selects the first added tab before this listener exists, so no callback fires
        // for it, and tab 0 is styled by hand.
        changeTabSelect(tabLayout.getTabAt(0),pics,picsa);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.d("tab", "onTabSelected: " + tab.getPosition());
                changeView(tab);
                changeTabSelect(tab,pics,picsa);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabNormal(tab,pics,picsa);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

                changeView(tab);
                changeTabSelect(tab,pics,picsa);
            }
        });
        return this;
    }


    public void changeView(TabLayout.Tab tab)
    {

    }
    /**
     * Only changes icons and colors. The TabLayout's own selected tab stays as it was.
     */
    public  void changetab (int p)
    {
        for(int i=0;i<ttitles.length;i++){
            if(i==p){
                changeTabSelect(ttabLayout.getTabAt(i),tpics,tpicsa);
            }else{
                changeTabNormal(ttabLayout.getTabAt(i),tpics,tpicsa);
            }
        }

    }
    private void changeTabSelect(TabLayout.Tab tab,int[] pics,int[] picsa){
        View view = tab.getCustomView();
        ImageView icon = (ImageView) view.findViewById(R.id.imageview);
        TextView text = (TextView) view.findViewById(R.id.textview);
        text.setTextColor(colora);
        // The icon comes from the selected array at the tab's own position. changeTabNormal below
        // uses the normal array the same way.
        icon.setImageResource(picsa[tab.getPosition()]);
    }

    private  void changeTabNormal(TabLayout.Tab tab,int[] pics,int[] picsa){
        View view = tab.getCustomView();
        ImageView icon = (ImageView) view.findViewById(R.id.imageview);
        TextView text = (TextView) view.findViewById(R.id.textview);
        text.setTextColor(color);
        icon.setImageResource(pics[tab.getPosition()]);
    }

    public   View getTabView( String title, int img){
        // Inflated without a parent. setCustomView in settab attaches it to the tab.
        View v = LayoutInflater.from(context).inflate(R.layout.tab_item_view, null);
        TextView tv_tab_title = (TextView) v.findViewById(R.id.textview);
        tv_tab_title.setText(title);
        ImageView iv_tab_icon= (ImageView) v.findViewById(R.id.imageview);
        iv_tab_icon.setImageResource(img);
        return v;
    }

}
