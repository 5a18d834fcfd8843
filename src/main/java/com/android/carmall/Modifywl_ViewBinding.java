/*
 * Binds a Modifywl instance to its layout. The constructor fills ten target fields by id with
 * typed lookups, then attaches six debounced click listeners that forward to handler methods. Each
 * clicked view is kept in a private field, since none of them is also stored on the target.
 * unbind() nulls the target fields, detaches and drops the six listeners, then clears target, so a
 * second call throws. Every lookup is required, so a layout that lacks any id, or holds a view of
 * a different type, makes construction fail.
 */
package com.android.carmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * target stays non-null exactly while the binding is live, and unbind() uses that as its guard.
 */
public class Modifywl_ViewBinding<T extends Modifywl> implements Unbinder {
  protected T target;

  /**
   * Only the binding references these six views, so without them unbind() could not remove the
   * listeners.
   */
  private View backView;

  private View plateDateView;

  private View engineView;

  private View oeNumberView;

  private View transferCountView;

  private View publishView;

  @UiThread
  public Modifywl_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType checks both that the view exists and its class; R.id.pppjsx, for
    // example, must be a RadioGroup or binding throws.
    target.pcimgls = Utils.findRequiredViewAsType(source, R.id.pcimgls, "field 'pcimgls'", RecyclerView.class);
    target.supplyDemandGroup = Utils.findRequiredViewAsType(source, R.id.pppjsx, "field 'supplyDemandGroup'", RadioGroup.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.pcscroll, "field 'scrollView'", ScrollView.class);
    target.车况描述 = Utils.findRequiredViewAsType(source, R.id.pcckms, "field '车况描述'", EditText.class);
    target.车况描述计数 = Utils.findRequiredViewAsType(source, R.id.pcckmsjs, "field '车况描述计数'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.物流标题 = Utils.findRequiredViewAsType(source, R.id.pppjmc, "field '物流标题'", EditText.class);
    target.联系人 = Utils.findRequiredViewAsType(source, R.id.plxr, "field '联系人'", EditText.class);
    target.联系电话 = Utils.findRequiredViewAsType(source, R.id.pdh, "field '联系电话'", EditText.class);
    target.途径 = Utils.findRequiredViewAsType(source, R.id.ppkc, "field '途径'", EditText.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method '返回'");
    backView = view;
    // Debouncing collapses a quick double tap into a single handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.返回();
      }
    });
    view = Utils.findRequiredView(source, R.id.pcseldate, "method '上牌时间'");
    plateDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Handlers that take a View receive the clicked view; 返回 and 发布 take none.
        target.上牌时间(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qgcjh, "method '发动机'");
    engineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.发动机(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pppjoeh, "method '配件oe号'");
    oeNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.配件oe号(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.seltimes, "method '过户次数'");
    transferCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.过户次数(v);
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
    // A null target means this binding was already unbound, so the second call throws before
    // touching the fields it nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pcimgls = null;
    target.supplyDemandGroup = null;
    target.scrollView = null;
    target.车况描述 = null;
    target.车况描述计数 = null;
    target.title = null;
    target.物流标题 = null;
    target.联系人 = null;
    target.联系电话 = null;
    target.途径 = null;

    // Each listener is detached before its view reference is dropped, so the views keep no
    // listener that reaches the target after unbind.
    backView.setOnClickListener(null);
    backView = null;
    plateDateView.setOnClickListener(null);
    plateDateView = null;
    engineView.setOnClickListener(null);
    engineView = null;
    oeNumberView.setOnClickListener(null);
    oeNumberView = null;
    transferCountView.setOnClickListener(null);
    transferCountView = null;
    publishView.setOnClickListener(null);
    publishView = null;

    // Cleared last, so the guard above trips only once every field and listener has been released.
    this.target = null;
  }
}
