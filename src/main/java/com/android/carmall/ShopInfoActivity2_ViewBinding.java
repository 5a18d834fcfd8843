/*
 * Supplies the view lookups behind ButterKnife.bind for ShopInfoActivity2. The constructor fills
 * all fifteen @BindView fields of target from source: the title bar, header images and texts, the
 * car list, the tab strip, the refresh layout and the three tab panels. Each field is matched to
 * the id named in its annotation. unbind sets the same fifteen fields to null and then releases
 * target, so the activity no longer holds those views. Because target is cleared last, any second
 * call to unbind fails at the null check instead of touching the fields again.
 */
package com.android.carmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopInfoActivity2_ViewBinding<T extends ShopInfoActivity2> implements Unbinder {
  protected T target;

  @UiThread
  public ShopInfoActivity2_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class.
    // The quoted field name appears in that exception's message.
    target.标题 = Utils.findRequiredViewAsType(source, R.id.title, "field '标题'", TextView.class);
    target.返回 = Utils.findRequiredViewAsType(source, R.id.title_back, "field '返回'", ImageView.class);
    target.背景 = Utils.findRequiredViewAsType(source, R.id.背景, "field '背景'", ImageView.class);
    target.公司图片 = Utils.findRequiredViewAsType(source, R.id.公司图片, "field '公司图片'", ImageView.class);
    target.地址 = Utils.findRequiredViewAsType(source, R.id.地址, "field '地址'", TextView.class);
    target.门店地址 = Utils.findRequiredViewAsType(source, R.id.门店地址, "field '门店地址'", TextView.class);
    target.描述 = Utils.findRequiredViewAsType(source, R.id.描述, "field '描述'", TextView.class);
    target.会员状态 = Utils.findRequiredViewAsType(source, R.id.会员状态, "field '会员状态'", TextView.class);
    target.在售车辆 = Utils.findRequiredViewAsType(source, R.id.在售车辆, "field '在售车辆'", TextView.class);
    // 所有车源 must be a RecyclerView here because ShopInfoActivity2 sets a layout manager and
    // carAdapter on it.
    target.所有车源 = Utils.findRequiredViewAsType(source, R.id.所有车源, "field '所有车源'", RecyclerView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    // The SmartRefreshLayout type is required because onCreate registers the refresh and load-more
    // listeners on this field.
    target.刷新器 = Utils.findRequiredViewAsType(source, R.id.刷新器, "field '刷新器'", SmartRefreshLayout.class);
    target.店铺首页 = Utils.findRequiredViewAsType(source, R.id.店铺首页, "field '店铺首页'", LinearLayout.class);
    target.促销活动 = Utils.findRequiredViewAsType(source, R.id.促销活动, "field '促销活动'", LinearLayout.class);
    target.门店展示 = Utils.findRequiredViewAsType(source, R.id.门店展示, "field '门店展示'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target becomes null only at the end of unbind, so a repeated call stops here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.标题 = null;
    target.返回 = null;
    target.背景 = null;
    target.公司图片 = null;
    target.地址 = null;
    target.门店地址 = null;
    target.描述 = null;
    target.会员状态 = null;
    target.在售车辆 = null;
    target.所有车源 = null;
    target.tab = null;
    target.刷新器 = null;
    target.店铺首页 = null;
    target.促销活动 = null;
    target.门店展示 = null;

    // Dropping target last lets the null check above detect a repeated unbind.
    this.target = null;
  }
}
