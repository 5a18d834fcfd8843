/*
 * Connects a HomeFragment to its layout: the constructor finds fifteen views by id and stores them
 * in the fragment's fields, and unbind sets each one back to null before dropping the target. No
 * click handlers are attached, so nothing needs detaching. The constructor is meant for the UI
 * thread and must receive the fragment's inflated root view, because every id below is required.
 */
package com.android.carmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.carmall.ui.QGridView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import ezy.ui.view.RoundButton;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared last in unbind; a null value marks the bindings as already
   * released.
   */
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if source lacks the id or the view is not of
    // the given class. A layout missing one of these ids therefore fails during binding instead of
    // leaving that field null.
    target.bigsearch = Utils.findRequiredViewAsType(source, R.id.bigsearch, "field 'bigsearch'", LinearLayout.class);
    target.home_gridview = Utils.findRequiredViewAsType(source, R.id.home_gridview, "field 'home_gridview'", QGridView.class);
    target.bannerLay = Utils.findRequiredViewAsType(source, R.id.bannerLay, "field 'bannerLay'", RelativeLayout.class);
    target.bannerLay2 = Utils.findRequiredViewAsType(source, R.id.bannerLay2, "field 'bannerLay2'", RelativeLayout.class);
    // cl and dp come from the ids tjlb and tjdp, which differ from the field names, so renaming
    // either side needs care.
    target.cl = Utils.findRequiredViewAsType(source, R.id.tjlb, "field 'cl'", RecyclerView.class);
    target.dp = Utils.findRequiredViewAsType(source, R.id.tjdp, "field 'dp'", RecyclerView.class);
    target.城市 = Utils.findRequiredViewAsType(source, R.id.city, "field '城市'", TextView.class);
    // The view with id refreshLayout must be an instance of RefreshLayout or the lookup throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", NestedScrollView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    target.xx = Utils.findRequiredViewAsType(source, R.id.xx, "field 'xx'", ImageView.class);
    target.消息 = Utils.findRequiredViewAsType(source, R.id.消息, "field '消息'", ImageView.class);
    target.goods_num = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'goods_num'", TextView.class);
    target.home_huodong = Utils.findRequiredViewAsType(source, R.id.home_huodong, "field 'home_huodong'", RelativeLayout.class);
    target.home_gong = Utils.findRequiredViewAsType(source, R.id.home_gong, "field 'home_gong'", RoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than nulling fields of a fragment that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bigsearch = null;
    target.home_gridview = null;
    target.bannerLay = null;
    target.bannerLay2 = null;
    target.cl = null;
    target.dp = null;
    target.城市 = null;
    target.refreshLayout = null;
    target.scrollView = null;
    target.header = null;
    target.xx = null;
    target.消息 = null;
    target.goods_num = null;
    target.home_huodong = null;
    target.home_gong = null;

    this.target = null;
  }
}
