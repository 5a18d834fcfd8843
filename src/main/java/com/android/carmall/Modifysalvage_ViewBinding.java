/*
 * Binds a Modifysalvage screen to its layout. Nine views are stored in the target's fields,
 * including 物流标题 and 排量. Eight views get click listeners that forward to target methods, and
 * pppjmc serves as both a field and a click target. unbind nulls the fields, detaches each
 * listener and clears target, so it may run only once.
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

public class Modifysalvage_ViewBinding<T extends Modifysalvage> implements Unbinder {
  /**
   * Set by the constructor and nulled last by unbind; a null value makes any later unbind throw.
   */
  protected T target;

  /**
   * These views are kept only so unbind can remove their listeners.
   */
  private View pppjmcView;

  private View pcselcarmodelView;

  private View titleBackView;

  private View pppjszdView;

  private View ppjgView;

  private View ppfdjlxView;

  private View pcselbsxView;

  private View publishView;

  /**
   * Must run on the main thread; every lookup throws if the id is absent or has the wrong class,
   * and the description string labels the failing binding.
   */
  @UiThread
  public Modifysalvage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.pcimgls = Utils.findRequiredViewAsType(source, R.id.pcimgls, "field 'pcimgls'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.pcscroll, "field 'scrollView'", ScrollView.class);
    target.车况描述 = Utils.findRequiredViewAsType(source, R.id.pcckms, "field '车况描述'", EditText.class);
    target.车况描述计数 = Utils.findRequiredViewAsType(source, R.id.pcckmsjs, "field '车况描述计数'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // pppjmc is found once, cast to EditText for 物流标题, and the same view is given a listener that
    // calls 配件名称.
    view = Utils.findRequiredView(source, R.id.pppjmc, "field '物流标题' and method '配件名称'");
    target.物流标题 = Utils.castView(view, R.id.pppjmc, "field '物流标题'", EditText.class);
    pppjmcView = view;
    // The debouncing listener skips clicks that come before it re-enables itself, so rapid taps
    // call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.配件名称(p0);
      }
    });
    target.联系人 = Utils.findRequiredViewAsType(source, R.id.plxr, "field '联系人'", EditText.class);
    target.联系电话 = Utils.findRequiredViewAsType(source, R.id.pdh, "field '联系电话'", EditText.class);
    // czpl must be an EditText; 排量 is a field only, with no click handler.
    target.排量 = Utils.findRequiredViewAsType(source, R.id.czpl, "field '排量'", EditText.class);
    // The remaining views get listeners only; 选择车型, 返回 and 发布 take no argument, while the rest
    // receive the clicked view.
    view = Utils.findRequiredView(source, R.id.pcselcarmodel, "method '选择车型'");
    pcselcarmodelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.选择车型();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "method '返回'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.返回();
      }
    });
    view = Utils.findRequiredView(source, R.id.pppjszd, "method '车牌所在地'");
    pppjszdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.车牌所在地(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ppjg, "method '输入价格'");
    ppjgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.输入价格(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ppfdjlx, "method '发动机'");
    ppfdjlxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.发动机(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pcselbsx, "method '变速箱'");
    pcselbsxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.变速箱(p0);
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

  /**
   * Order matters: target is read once, its fields are nulled, listeners are detached, and target
   * is cleared last.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pcimgls = null;
    target.scrollView = null;
    target.车况描述 = null;
    target.车况描述计数 = null;
    target.title = null;
    target.物流标题 = null;
    target.联系人 = null;
    target.联系电话 = null;
    target.排量 = null;

    // Removing each listener releases the anonymous class that captured target, so later clicks
    // cannot reach it.
    pppjmcView.setOnClickListener(null);
    pppjmcView = null;
    pcselcarmodelView.setOnClickListener(null);
    pcselcarmodelView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    pppjszdView.setOnClickListener(null);
    pppjszdView = null;
    ppjgView.setOnClickListener(null);
    ppjgView = null;
    ppfdjlxView.setOnClickListener(null);
    ppfdjlxView = null;
    pcselbsxView.setOnClickListener(null);
    pcselbsxView = null;
    publishView.setOnClickListener(null);
    publishView = null;

    this.target = null;
  }
}
