/*
 * Binds a Publishneed layout to its target. The constructor looks up fields such as typeGroup,
 * detailsLayout, optionsLayout and sellLayout, whose ids do not share their names. It also wires
 * debounced clicks on several views to handlers, some of which receive the clicked view. unbind,
 * called once after construction, nulls those fields and detaches each listener through the views
 * this binding saved.
 */
package com.android.carmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Publishneed_ViewBinding<T extends Publishneed> implements Unbinder {
  /**
   * Null only after unbind; a second unbind sees the null and throws.
   */
  protected T target;

  private View viewPcselcarmodel;

  private View viewTitleBack;

  private View viewQgcjh;

  private View viewPppjoeh;

  private View viewPpkc;

  private View viewSeltimes;

  private View viewPublish;

  @UiThread
  public Publishneed_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookups go by id, not by field name: typeGroup comes from R.id.pppjsx and sellLayout from
    // R.id.sl. A missing id or a wrong view class throws with the quoted field name, stopping
    // construction part way through.
    target.pcimgls = Utils.findRequiredViewAsType(source, R.id.pcimgls, "field 'pcimgls'", RecyclerView.class);
    target.typeGroup = Utils.findRequiredViewAsType(source, R.id.pppjsx, "field 'typeGroup'", RadioGroup.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.pcscroll, "field 'scrollView'", ScrollView.class);
    target.车况描述 = Utils.findRequiredViewAsType(source, R.id.pcckms, "field '车况描述'", EditText.class);
    target.车况描述计数 = Utils.findRequiredViewAsType(source, R.id.pcckmsjs, "field '车况描述计数'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.detailsLayout = Utils.findRequiredViewAsType(source, R.id.cjh, "field 'detailsLayout'", LinearLayout.class);
    target.optionsLayout = Utils.findRequiredViewAsType(source, R.id.oeh, "field 'optionsLayout'", LinearLayout.class);
    target.sellLayout = Utils.findRequiredViewAsType(source, R.id.sl, "field 'sellLayout'", LinearLayout.class);
    target.物流标题 = Utils.findRequiredViewAsType(source, R.id.pppjmc, "field '物流标题'", EditText.class);
    target.联系人 = Utils.findRequiredViewAsType(source, R.id.plxr, "field '联系人'", EditText.class);
    target.联系电话 = Utils.findRequiredViewAsType(source, R.id.pdh, "field '联系电话'", EditText.class);
    // Click-only views are not stored on the target. Each is kept in a private field of this
    // binding so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.pcselcarmodel, "method '选择车型'");
    viewPcselcarmodel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.选择车型();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "method '返回'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.返回();
      }
    });
    view = Utils.findRequiredView(source, R.id.qgcjh, "method '发动机'");
    viewQgcjh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // 发动机, 配件oe号, 库存 and 过户次数 receive the clicked view. 选择车型, 返回 and 发布 take no argument.
        target.发动机(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pppjoeh, "method '配件oe号'");
    viewPppjoeh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.配件oe号(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ppkc, "method '库存'");
    viewPpkc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.库存(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.seltimes, "method '过户次数'");
    viewSeltimes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.过户次数(v);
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

  /**
   * unbind throws if bindings were already cleared, then nulls the local copy's view fields. After
   * that it detaches every listener, because each one still holds the target captured at
   * construction.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pcimgls = null;
    target.typeGroup = null;
    target.scrollView = null;
    target.车况描述 = null;
    target.车况描述计数 = null;
    target.title = null;
    target.detailsLayout = null;
    target.optionsLayout = null;
    target.sellLayout = null;
    target.物流标题 = null;
    target.联系人 = null;
    target.联系电话 = null;

    viewPcselcarmodel.setOnClickListener(null);
    viewPcselcarmodel = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewQgcjh.setOnClickListener(null);
    viewQgcjh = null;
    viewPppjoeh.setOnClickListener(null);
    viewPppjoeh = null;
    viewPpkc.setOnClickListener(null);
    viewPpkc = null;
    viewSeltimes.setOnClickListener(null);
    viewSeltimes = null;
    viewPublish.setOnClickListener(null);
    viewPublish = null;
  }
}
