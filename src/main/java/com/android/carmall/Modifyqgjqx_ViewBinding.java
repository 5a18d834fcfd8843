/*
 * Binds a Modifyqgjqx screen to its layout. Eleven views are stored in the target's fields, and
 * click listeners are attached only to title_back and publish. The ids ppjg, ppfdjlx and pppjoeh,
 * which take click handlers in the sibling bindings, are plain TextView fields here. unbind nulls
 * the fields, detaches both listeners and clears target, so it may run only once.
 */
package com.android.carmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Modifyqgjqx_ViewBinding<T extends Modifyqgjqx> implements Unbinder {
  protected T target;

  private View titleBackView;

  private View publishView;

  @UiThread
  public Modifyqgjqx_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.pcimgls = Utils.findRequiredViewAsType(source, R.id.pcimgls, "field 'pcimgls'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.pcscroll, "field 'scrollView'", ScrollView.class);
    target.车况描述 = Utils.findRequiredViewAsType(source, R.id.pcckms, "field '车况描述'", EditText.class);
    target.车况描述计数 = Utils.findRequiredViewAsType(source, R.id.pcckmsjs, "field '车况描述计数'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // 标题, 联系人 and 联系电话 are bound as TextView, which an EditText in the layout also satisfies
    // because EditText extends TextView.
    target.标题 = Utils.findRequiredViewAsType(source, R.id.pppjmc, "field '标题'", TextView.class);
    target.联系人 = Utils.findRequiredViewAsType(source, R.id.plxr, "field '联系人'", TextView.class);
    target.联系电话 = Utils.findRequiredViewAsType(source, R.id.pdh, "field '联系电话'", TextView.class);
    target.服务区域 = Utils.findRequiredViewAsType(source, R.id.ppjg, "field '服务区域'", TextView.class);
    target.地区 = Utils.findRequiredViewAsType(source, R.id.ppfdjlx, "field '地区'", TextView.class);
    target.详细地址 = Utils.findRequiredViewAsType(source, R.id.pppjoeh, "field '详细地址'", TextView.class);
    // Only 返回 and 发布 are wired, and both are called without the clicked view.
    view = Utils.findRequiredView(source, R.id.title_back, "method '返回'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.返回();
      }
    });
    view = Utils.findRequiredView(source, R.id.publish, "method '发布'");
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.发布();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a repeated call, because target is nulled at the end of a successful unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pcimgls = null;
    target.scrollView = null;
    target.车况描述 = null;
    target.车况描述计数 = null;
    target.title = null;
    target.标题 = null;
    target.联系人 = null;
    target.联系电话 = null;
    target.服务区域 = null;
    target.地区 = null;
    target.详细地址 = null;

    // Detaching removes the anonymous listener holding target before the reference is dropped.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    publishView.setOnClickListener(null);
    publishView = null;

    this.target = null;
  }
}
