/*
 * Connects a Publishtddb screen to its layout through Butter Knife. The constructor looks up each
 * required view under the given source view and stores eleven of them in the target's fields. It
 * also attaches debounced click listeners to seven views; each listener forwards the tap to one of
 * the target's handler methods. Every view that gets a listener is also kept in a private field so
 * that unbind can detach it. The constructor runs on the UI thread before the target reads its
 * fields, and unbind may be called once; a second call throws.
 */
package com.android.carmall;

import am.widget.wraplayout.WrapLayout;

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

public class Publishtddb_ViewBinding<T extends Publishtddb> implements Unbinder {
  /**
   * Kept so that unbind can clear the target's fields. Unbind sets it to null, which is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Each private View field holds a view that was given a click listener, so unbind can remove
   * that listener without looking the view up again.
   */
  private View partNameView;

  private View contactView;

  private View phoneView;

  private View stockView;

  private View backView;

  private View partOeView;

  private View publishView;

  @UiThread
  public Publishtddb_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the layout or the view is not of
    // the given class. The quoted string names the field in that error message.
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.pcpzld, "field 'tagLayout'", WrapLayout.class);
    target.pcimgls = Utils.findRequiredViewAsType(source, R.id.pcimgls, "field 'pcimgls'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.pcscroll, "field 'scrollView'", ScrollView.class);
    target.conditionInput = Utils.findRequiredViewAsType(source, R.id.pcckms, "field 'conditionInput'", EditText.class);
    target.conditionCountView = Utils.findRequiredViewAsType(source, R.id.pcckmsjs, "field 'conditionCountView'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // These views both fill a target field and take clicks. They are found once with
    // findRequiredView, castView checks the EditText type, and the same reference is kept for the
    // listener.
    view = Utils.findRequiredView(source, R.id.pppjmc, "field '标题' and method '配件名称'");
    target.titleInput = Utils.castView(view, R.id.pppjmc, "field 'titleInput'", EditText.class);
    partNameView = view;
    // Butter Knife's DebouncingOnClickListener ignores further taps on any debounced view until
    // the main thread re-enables clicks after this one, so a quick double tap reaches 配件名称 only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.配件名称(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.plxr, "field '联系人' and method '联系人'");
    target.contactInput = Utils.castView(view, R.id.plxr, "field 'contactInput'", EditText.class);
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.联系人(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pdh, "field '联系电话' and method '电话'");
    target.phoneInput = Utils.castView(view, R.id.pdh, "field 'phoneInput'", EditText.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.电话(v);
      }
    });
    // serviceArea is stored as a field only and gets no click listener.
    target.serviceArea = Utils.findRequiredViewAsType(source, R.id.fwqy, "field 'serviceArea'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ppkc, "field '详细地址' and method '库存'");
    target.addressInput = Utils.castView(view, R.id.ppkc, "field 'addressInput'", EditText.class);
    stockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.库存(v);
      }
    });
    // The title_back, pppjoeh and publish views are never assigned to target fields. For these
    // three, unbind only removes the listener.
    view = Utils.findRequiredView(source, R.id.title_back, "method '返回'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // 返回 and 发布 are called with no argument, while the other handlers receive the clicked
        // view.
        target.返回();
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
    // A null target means unbind has already run. Throwing here stops a second call from
    // dereferencing listener fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's view fields stops the target from holding the layout after unbinding.
    target.tagLayout = null;
    target.pcimgls = null;
    target.scrollView = null;
    target.conditionInput = null;
    target.conditionCountView = null;
    target.title = null;
    target.titleInput = null;
    target.contactInput = null;
    target.phoneInput = null;
    target.serviceArea = null;
    target.addressInput = null;

    // Each listener is removed before its view reference is dropped. The anonymous listeners
    // capture target, so a view that kept one would keep the target reachable.
    partNameView.setOnClickListener(null);
    partNameView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    stockView.setOnClickListener(null);
    stockView = null;
    backView.setOnClickListener(null);
    backView = null;
    partOeView.setOnClickListener(null);
    partOeView = null;
    publishView.setOnClickListener(null);
    publishView = null;

    // Marking the binding as spent makes the null check above reject any later call.
    this.target = null;
  }
}
