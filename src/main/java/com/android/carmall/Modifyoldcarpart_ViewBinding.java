/*
 * Binds a Modifyoldcarpart screen to its inflated layout. The constructor looks up each required
 * view by id inside source and stores eight of them in the target's fields. It also attaches click
 * listeners to thirteen views, each forwarding to a method on target. Views that only carry a
 * listener are kept in private fields here so unbind can detach them. unbind reverses all of this
 * and then clears target, so a second call throws.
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

public class Modifyoldcarpart_ViewBinding<T extends Modifyoldcarpart> implements Unbinder {
  /**
   * Set once by the constructor; unbind reads it to detect a repeated call and sets it to null
   * last.
   */
  protected T target;

  /**
   * Each private View field keeps a clicked view only so unbind can remove its listener and drop
   * the reference; nothing else in the class reads them.
   */
  private View pppjmcView;

  private View plxrView;

  private View pdhView;

  private View pcselcarmodelView;

  private View titleBackView;

  private View pppjszdView;

  private View ppjgView;

  private View ppfdjlxView;

  private View pppjoehView;

  private View ppkcView;

  private View pcselbsxView;

  private View pppjflView;

  private View publishView;

  /**
   * Runs on the main thread. Each lookup throws if the id is missing from source or the view has
   * another class, so the layout must contain every id used below. The description string, such as
   * "field 'pcimgls'", names the binding in that error.
   */
  @UiThread
  public Modifyoldcarpart_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.pcimgls = Utils.findRequiredViewAsType(source, R.id.pcimgls, "field 'pcimgls'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.pcscroll, "field 'scrollView'", ScrollView.class);
    target.车况描述 = Utils.findRequiredViewAsType(source, R.id.pcckms, "field '车况描述'", EditText.class);
    target.车况描述计数 = Utils.findRequiredViewAsType(source, R.id.pcckmsjs, "field '车况描述计数'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // pppjmc is found once as a plain View, cast to EditText for 标题, and the same instance gets
    // the listener. plxr and pdh below follow this pattern.
    view = Utils.findRequiredView(source, R.id.pppjmc, "field '标题' and method '配件名称'");
    target.标题 = Utils.castView(view, R.id.pppjmc, "field '标题'", EditText.class);
    pppjmcView = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself, so a fast
    // double tap reaches 配件名称 once; p0 is the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.配件名称(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.plxr, "field '联系人' and method '联系人'");
    target.联系人 = Utils.castView(view, R.id.plxr, "field '联系人'", EditText.class);
    plxrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.联系人(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pdh, "field '联系电话' and method '电话'");
    target.联系电话 = Utils.castView(view, R.id.pdh, "field '联系电话'", EditText.class);
    pdhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.电话(p0);
      }
    });
    // From here on, views get a listener but no target field; 选择车型, 返回 and 发布 take no argument,
    // while the other handlers receive the clicked view.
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
    view = Utils.findRequiredView(source, R.id.pppjoeh, "method '配件oe号'");
    pppjoehView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.配件oe号(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ppkc, "method '库存'");
    ppkcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.库存(p0);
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
    view = Utils.findRequiredView(source, R.id.pppjfl, "method '配件分类'");
    pppjflView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.配件分类(p0);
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
   * Undoes the constructor in order: it nulls the target's view fields, then detaches each
   * listener and drops its view, then clears target.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here, before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pcimgls = null;
    target.scrollView = null;
    target.车况描述 = null;
    target.车况描述计数 = null;
    target.title = null;
    target.标题 = null;
    target.联系人 = null;
    target.联系电话 = null;

    // Removing the listener also releases the anonymous class that captured target, so a later
    // click cannot call into it.
    pppjmcView.setOnClickListener(null);
    pppjmcView = null;
    plxrView.setOnClickListener(null);
    plxrView = null;
    pdhView.setOnClickListener(null);
    pdhView = null;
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
    pppjoehView.setOnClickListener(null);
    pppjoehView = null;
    ppkcView.setOnClickListener(null);
    ppkcView = null;
    pcselbsxView.setOnClickListener(null);
    pcselbsxView = null;
    pppjflView.setOnClickListener(null);
    pppjflView = null;
    publishView.setOnClickListener(null);
    publishView = null;

    // Cleared last, so the guard above fires on any later call.
    this.target = null;
  }
}
