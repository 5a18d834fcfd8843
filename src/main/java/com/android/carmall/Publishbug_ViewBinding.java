/*
 * Binds the views of a Publishbug layout into the target's fields and sends clicks on two views to
 * its methods. The constructor does every lookup in source and attaches the listeners. unbind may
 * then be called once to null those fields and detach both listeners.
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

public class Publishbug_ViewBinding<T extends Publishbug> implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null here is how unbind detects a second
   * call.
   */
  protected T target;

  private View viewTitleBack;

  private View viewPublish;

  @UiThread
  public Publishbug_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if source has no view with that id or the view is of another
    // type, and the quoted text names the field in the message. For example, a layout without
    // R.id.title stops construction at that line with the fields above it already set.
    target.pcimgls = Utils.findRequiredViewAsType(source, R.id.pcimgls, "field 'pcimgls'", RecyclerView.class);
    target.lx = Utils.findRequiredViewAsType(source, R.id.lx, "field 'lx'", RadioGroup.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.pcscroll, "field 'scrollView'", ScrollView.class);
    target.车况描述 = Utils.findRequiredViewAsType(source, R.id.pcckms, "field '车况描述'", EditText.class);
    target.车况描述计数 = Utils.findRequiredViewAsType(source, R.id.pcckmsjs, "field '车况描述计数'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.联系电话 = Utils.findRequiredViewAsType(source, R.id.pdh, "field '联系电话'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method '返回'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.返回();
      }
    });
    view = Utils.findRequiredView(source, R.id.publish, "method '发布'");
    viewPublish = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pcimgls = null;
    target.lx = null;
    target.scrollView = null;
    target.车况描述 = null;
    target.车况描述计数 = null;
    target.title = null;
    target.联系电话 = null;

    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewPublish.setOnClickListener(null);
    viewPublish = null;
  }
}
