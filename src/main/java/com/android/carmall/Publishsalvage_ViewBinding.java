/*
 * Connects a Publishsalvage instance to its layout. The constructor fills ten target fields from
 * resource ids and wires five debounced click listeners to target methods. unbind nulls those
 * fields, detaches the listeners and drops the target, after which this binding cannot be reused.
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

public class Publishsalvage_ViewBinding<T extends Publishsalvage> implements Unbinder {
  /**
   * The bound object. The constructor sets it, and unbind nulls it at the end, which makes any
   * later unbind throw.
   */
  protected T target;

  private View selectCarModelView;

  private View backView;

  private View plateLocationView;

  private View gearboxView;

  private View publishView;

  /**
   * Any id below that is missing from source, or found with an unexpected class, throws
   * IllegalStateException naming the quoted field or method. No partial binding is retried.
   */
  @UiThread
  public Publishsalvage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.pcimgls = Utils.findRequiredViewAsType(source, R.id.pcimgls, "field 'pcimgls'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.pcscroll, "field 'scrollView'", ScrollView.class);
    target.车况描述 = Utils.findRequiredViewAsType(source, R.id.pcckms, "field '车况描述'", EditText.class);
    target.车况描述计数 = Utils.findRequiredViewAsType(source, R.id.pcckmsjs, "field '车况描述计数'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.物流标题 = Utils.findRequiredViewAsType(source, R.id.pppjmc, "field '物流标题'", EditText.class);
    target.联系人 = Utils.findRequiredViewAsType(source, R.id.plxr, "field '联系人'", EditText.class);
    target.联系电话 = Utils.findRequiredViewAsType(source, R.id.pdh, "field '联系电话'", EditText.class);
    // 排量 reads from czpl, an id no other binding here uses, so a layout without it makes this
    // constructor throw.
    target.排量 = Utils.findRequiredViewAsType(source, R.id.czpl, "field '排量'", EditText.class);
    target.ppjg = Utils.findRequiredViewAsType(source, R.id.ppjg, "field 'ppjg'", EditText.class);
    // These ids are click-only: 车牌所在地 and 变速箱 receive the tapped view, while 选择车型, 返回 and 发布 take
    // no argument.
    view = Utils.findRequiredView(source, R.id.pcselcarmodel, "method '选择车型'");
    selectCarModelView = view;
    // Debounced listeners share one enabled flag, so rapid taps across any of these views collapse
    // to one call per main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.选择车型();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "method '返回'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.返回();
      }
    });
    view = Utils.findRequiredView(source, R.id.pppjszd, "method '车牌所在地'");
    plateLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.车牌所在地(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pcselbsx, "method '变速箱'");
    gearboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.变速箱(v);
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
    // The null check stops a double unbind, because the first call ends by nulling target.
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
    target.ppjg = null;

    // Each listener captures target, so removing it keeps the views from holding the target after
    // teardown.
    selectCarModelView.setOnClickListener(null);
    selectCarModelView = null;
    backView.setOnClickListener(null);
    backView = null;
    plateLocationView.setOnClickListener(null);
    plateLocationView = null;
    gearboxView.setOnClickListener(null);
    gearboxView = null;
    publishView.setOnClickListener(null);
    publishView = null;

    // Cleared last, after the field and listener steps that depend on a non-null target.
    this.target = null;
  }
}
