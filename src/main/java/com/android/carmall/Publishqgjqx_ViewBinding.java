/*
 * Connects a Publishqgjqx instance to its layout. Eleven target fields are filled from resource
 * ids, three views get debounced click handlers, and unbind undoes all of it and drops the target.
 * Apart from the RecyclerView, the ScrollView and the 车况描述 EditText, every field is bound as a
 * plain TextView. Two ids, pppjmc and pdh, are bound as EditText in the other publish bindings.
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

public class Publishqgjqx_ViewBinding<T extends Publishqgjqx> implements Unbinder {
  /**
   * The bound object; unbind nulls it and treats null as already cleared.
   */
  protected T target;

  private View regionView;

  private View backView;

  private View publishView;

  @UiThread
  public Publishqgjqx_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.pcimgls = Utils.findRequiredViewAsType(source, R.id.pcimgls, "field 'pcimgls'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.pcscroll, "field 'scrollView'", ScrollView.class);
    target.车况描述 = Utils.findRequiredViewAsType(source, R.id.pcckms, "field '车况描述'", EditText.class);
    target.车况描述计数 = Utils.findRequiredViewAsType(source, R.id.pcckmsjs, "field '车况描述计数'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.标题 = Utils.findRequiredViewAsType(source, R.id.pppjmc, "field '标题'", TextView.class);
    target.联系人 = Utils.findRequiredViewAsType(source, R.id.plxr, "field '联系人'", TextView.class);
    target.联系电话 = Utils.findRequiredViewAsType(source, R.id.pdh, "field '联系电话'", TextView.class);
    // 服务区域 is bound to the ppjg id, which the other bindings store in their ppjg field.
    target.服务区域 = Utils.findRequiredViewAsType(source, R.id.ppjg, "field '服务区域'", TextView.class);
    // ppfdjlx is both the 地区 field and the trigger for 车辆暂存地. regionView keeps the reference
    // unbind needs after 地区 has been nulled.
    view = Utils.findRequiredView(source, R.id.ppfdjlx, "field '地区' and method '车辆暂存地'");
    target.地区 = Utils.castView(view, R.id.ppfdjlx, "field '地区'", TextView.class);
    regionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.车辆暂存地(v);
      }
    });
    // pppjoeh fills 详细地址 here and is checked only as a TextView.
    target.详细地址 = Utils.findRequiredViewAsType(source, R.id.pppjoeh, "field '详细地址'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method '返回'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.返回();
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
    // A second unbind finds target already null and throws instead of clearing twice.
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

    // Detaching matters because each listener captures target and would keep it reachable from
    // these views.
    regionView.setOnClickListener(null);
    regionView = null;
    backView.setOnClickListener(null);
    backView = null;
    publishView.setOnClickListener(null);
    publishView = null;

    // Done last so the steps above still run against a live target.
    this.target = null;
  }
}
