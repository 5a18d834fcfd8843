/*
 * Wires a Modifytddb instance to the views of its inflated layout. The constructor looks each view
 * up by id in source, stores ten of them in the target's fields, and attaches debounced click
 * listeners that forward to the target's handler methods, keeping seven of those clicked views
 * privately. unbind() reverses this: it nulls the target's fields, detaches every listener and
 * finally clears target, so it works once per binding and a second call throws. Every lookup is
 * required, so construction fails if any id is missing from source or names a view of a different
 * type.
 */
package com.android.carmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import am.widget.wraplayout.WrapLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * T lets a subclass of Modifytddb reuse this binding; target holds the bound instance until
 * unbind() sets it to null, which is also how a repeated unbind is detected.
 */
public class Modifytddb_ViewBinding<T extends Modifytddb> implements Unbinder {
  protected T target;

  /**
   * Views that received a listener from this binding; they are kept so unbind() can detach those
   * listeners.
   */
  private View partNameView;

  private View contactView;

  private View phoneView;

  private View oeNumberView;

  private View backView;

  private View stockView;

  private View publishView;

  @UiThread
  public Modifytddb_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.typeGrid = Utils.findRequiredViewAsType(source, R.id.pcpzld, "field 'typeGrid'", WrapLayout.class);
    target.pcimgls = Utils.findRequiredViewAsType(source, R.id.pcimgls, "field 'pcimgls'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.pcscroll, "field 'scrollView'", ScrollView.class);
    target.车况描述 = Utils.findRequiredViewAsType(source, R.id.pcckms, "field '车况描述'", EditText.class);
    target.车况描述计数 = Utils.findRequiredViewAsType(source, R.id.pcckmsjs, "field '车况描述计数'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Views that both fill a field and take a click handler are found once and then cast, so the
    // same View object backs the field and the listener.
    view = Utils.findRequiredView(source, R.id.pppjmc, "field '标题' and method '配件名称'");
    target.标题 = Utils.castView(view, R.id.pppjmc, "field '标题'", EditText.class);
    partNameView = view;
    // The debounced listener collapses a quick burst of taps into one handler call, and passes the
    // clicked view through to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.配件名称(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.plxr, "field '联系人' and method '联系人'");
    target.联系人 = Utils.castView(view, R.id.plxr, "field '联系人'", EditText.class);
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.联系人(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pdh, "field '联系电话' and method '电话'");
    target.联系电话 = Utils.castView(view, R.id.pdh, "field '联系电话'", EditText.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.电话(v);
      }
    });
    // Only a click handler is bound here, so no target field is set and oeNumberView is the
    // binding's only reference to this view.
    view = Utils.findRequiredView(source, R.id.pppjoeh, "method '配件oe号'");
    oeNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.配件oe号(v);
      }
    });
    // The back and publish views are kept only so unbind() can detach their listeners; no target
    // field holds them.
    view = Utils.findRequiredView(source, R.id.title_back, "method '返回'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // 返回 and 发布 take no argument, so the clicked view is dropped for them.
        target.返回();
      }
    });
    view = Utils.findRequiredView(source, R.id.ppkc, "field '详细地址' and method '库存'");
    target.详细地址 = Utils.castView(view, R.id.ppkc, "field '详细地址'", EditText.class);
    stockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.库存(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish, "method '发布'");
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.发布();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran, so a second call fails fast instead of calling
    // setOnClickListener on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.typeGrid = null;
    target.pcimgls = null;
    target.scrollView = null;
    target.车况描述 = null;
    target.车况描述计数 = null;
    target.title = null;
    target.标题 = null;
    target.联系人 = null;
    target.联系电话 = null;
    target.详细地址 = null;

    // Listeners are removed before the references are dropped, so the views, which may outlive
    // this binding, no longer hold the anonymous listeners and through them the target.
    partNameView.setOnClickListener(null);
    partNameView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    oeNumberView.setOnClickListener(null);
    oeNumberView = null;
    backView.setOnClickListener(null);
    backView = null;
    stockView.setOnClickListener(null);
    stockView = null;
    publishView.setOnClickListener(null);
    publishView = null;

    // Cleared last, so the guard above only trips after a complete unbind.
    this.target = null;
  }
}
