/*
 * Connects a Publishwl screen to its layout through Butter Knife. The constructor stores ten
 * required views in the target's fields and attaches debounced click listeners to six other views,
 * which forward taps to the target's handlers. Only the clickable views are kept in private
 * fields, so that unbind can detach their listeners. Unbind clears everything once and throws if
 * it is called again.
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

public class Publishwl_ViewBinding<T extends Publishwl> implements Unbinder {
  /**
   * Kept so that unbind can reach the target's fields. Null after unbinding, which the guard in
   * unbind checks.
   */
  protected T target;

  /**
   * These six fields hold only the views that received a listener, so unbind can remove each
   * listener.
   */
  private View backView;

  private View registerDateView;

  private View engineView;

  private View partOeView;

  private View transferCountView;

  private View publishView;

  @UiThread
  public Publishwl_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at construction time if the id is missing or the view has the wrong
    // class, so a layout mismatch shows up here rather than at first use.
    target.pcimgls = Utils.findRequiredViewAsType(source, R.id.pcimgls, "field 'pcimgls'", RecyclerView.class);
    target.typeGroup = Utils.findRequiredViewAsType(source, R.id.pppjsx, "field 'typeGroup'", RadioGroup.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.pcscroll, "field 'scrollView'", ScrollView.class);
    target.conditionDesc = Utils.findRequiredViewAsType(source, R.id.pcckms, "field 'conditionDesc'", EditText.class);
    target.conditionDescCount = Utils.findRequiredViewAsType(source, R.id.pcckmsjs, "field 'conditionDescCount'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // In this binding, pppjmc, plxr, ppkc and pdh are bound only as EditText fields and get no
    // click listener.
    target.logisticsTitle = Utils.findRequiredViewAsType(source, R.id.pppjmc, "field 'logisticsTitle'", EditText.class);
    target.contactName = Utils.findRequiredViewAsType(source, R.id.plxr, "field 'contactName'", EditText.class);
    target.wayStation = Utils.findRequiredViewAsType(source, R.id.ppkc, "field 'wayStation'", EditText.class);
    target.contactPhone = Utils.findRequiredViewAsType(source, R.id.pdh, "field 'contactPhone'", EditText.class);
    // The clickable views below are found with findRequiredView and never cast or stored in the
    // target. Their description strings name only the handler method.
    view = Utils.findRequiredView(source, R.id.title_back, "method '返回'");
    backView = view;
    // Debouncing blocks a second tap on any debounced view until the main thread re-enables
    // clicks, so one tap produces one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.返回();
      }
    });
    view = Utils.findRequiredView(source, R.id.pcseldate, "method '上牌时间'");
    registerDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // 上牌时间, 发动机, 配件oe号 and 过户次数 receive the clicked view, while 返回 and 发布 are called with no
        // argument.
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
    partOeView = view;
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
    // A second unbind finds target null and throws, instead of calling setOnClickListener on
    // listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's fields drops its references to the layout's views.
    target.pcimgls = null;
    target.typeGroup = null;
    target.scrollView = null;
    target.conditionDesc = null;
    target.conditionDescCount = null;
    target.title = null;
    target.logisticsTitle = null;
    target.contactName = null;
    target.wayStation = null;
    target.contactPhone = null;

    // Each listener is removed before its view reference is cleared, because the listeners capture
    // target and would keep it reachable through the view.
    backView.setOnClickListener(null);
    backView = null;
    registerDateView.setOnClickListener(null);
    registerDateView = null;
    engineView.setOnClickListener(null);
    engineView = null;
    partOeView.setOnClickListener(null);
    partOeView = null;
    transferCountView.setOnClickListener(null);
    transferCountView = null;
    publishView.setOnClickListener(null);
    publishView = null;

    // Cleared last, after all fields and listeners, which marks the binding as used for the guard
    // above.
    this.target = null;
  }
}
