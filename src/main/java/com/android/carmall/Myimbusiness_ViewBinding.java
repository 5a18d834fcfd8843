/*
 * Binds the views of one layout into fields of a Myimbusiness instance and routes clicks on seven
 * views to its handler methods, in Butter Knife's generated-binding style. The constructor finds
 * each view by resource ID under the source view, stores it in a target field, then attaches
 * debouncing click listeners and keeps each clicked view in a private field. unbind clears the
 * target's fields, detaches each listener and drops the target. A second unbind call throws
 * because the target is then null.
 */
package com.android.carmall;

import am.widget.wraplayout.WrapLayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Myimbusiness_ViewBinding<T extends Myimbusiness> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null value to reject a repeated call.
   */
  protected T target;

  /**
   * These seven fields keep exactly the views given click listeners so unbind can set each
   * listener back to null.
   */
  private View viewScckbjzp;

  private View viewScyyzc;

  private View viewScsjtx;

  private View viewBarBack;

  private View viewXzdq;

  private View viewJypp;

  private View viewPublish;

  /**
   * Must run on the main thread. Each lookup is required, so a layout lacking any of these IDs
   * makes Butter Knife throw with the quoted description and no later lookup runs.
   */
  @UiThread
  public Myimbusiness_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Field names here differ from the IDs they are bound from, for example wly_lyt_warp1 into
    // wrapCarDealer and wpf into wrapServiceItems, so only the ID decides which view lands in each
    // field.
    target.wrapCarDealer = Utils.findRequiredViewAsType(source, R.id.wly_lyt_warp1, "field 'wrapCarDealer'", WrapLayout.class);
    target.fwlx = Utils.findRequiredViewAsType(source, R.id.fwlx, "field 'fwlx'", WrapLayout.class);
    target.wrapServiceItems = Utils.findRequiredViewAsType(source, R.id.wpf, "field 'wrapServiceItems'", WrapLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.pcscroll, "field 'scrollView'", ScrollView.class);
    target.carConditionDesc = Utils.findRequiredViewAsType(source, R.id.pcckms, "field 'carConditionDesc'", EditText.class);
    target.carConditionCount = Utils.findRequiredViewAsType(source, R.id.pcckmsjs, "field 'carConditionCount'", TextView.class);
    target.companyNameView = Utils.findRequiredViewAsType(source, R.id.企业名称, "field 'companyNameView'", TextView.class);
    target.legalPersonNameView = Utils.findRequiredViewAsType(source, R.id.法人姓名, "field 'legalPersonNameView'", TextView.class);
    target.legalPersonIdView = Utils.findRequiredViewAsType(source, R.id.法人身份证号, "field 'legalPersonIdView'", TextView.class);
    target.companyRegNoView = Utils.findRequiredViewAsType(source, R.id.企业注册号, "field 'companyRegNoView'", TextView.class);
    target.qymcl = Utils.findRequiredViewAsType(source, R.id.qymcl, "field 'qymcl'", LinearLayout.class);
    target.frxml = Utils.findRequiredViewAsType(source, R.id.frxml, "field 'frxml'", LinearLayout.class);
    target.frsfzhl = Utils.findRequiredViewAsType(source, R.id.frsfzhl, "field 'frsfzhl'", LinearLayout.class);
    target.qyzchl = Utils.findRequiredViewAsType(source, R.id.qyzchl, "field 'qyzchl'", LinearLayout.class);
    target.yyzzl = Utils.findRequiredViewAsType(source, R.id.yyzzl, "field 'yyzzl'", LinearLayout.class);
    target.sjtxl = Utils.findRequiredViewAsType(source, R.id.sjtxl, "field 'sjtxl'", LinearLayout.class);
    // editButton is bound as a field only; no click listener is attached to R.id.edit in this
    // binding.
    target.editButton = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editButton'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.lx = Utils.findRequiredViewAsType(source, R.id.qcsjlxz, "field 'lx'", LinearLayout.class);
    target.csfw = Utils.findRequiredViewAsType(source, R.id.csfw, "field 'csfw'", LinearLayout.class);
    target.jyppl = Utils.findRequiredViewAsType(source, R.id.jyppl, "field 'jyppl'", LinearLayout.class);
    target.jyfwl = Utils.findRequiredViewAsType(source, R.id.jyfwl, "field 'jyfwl'", LinearLayout.class);
    target.fwqyl = Utils.findRequiredViewAsType(source, R.id.fwqyl, "field 'fwqyl'", LinearLayout.class);
    target.zyywl = Utils.findRequiredViewAsType(source, R.id.zyywl, "field 'zyywl'", LinearLayout.class);
    target.gszpl = Utils.findRequiredViewAsType(source, R.id.gszpl, "field 'gszpl'", LinearLayout.class);
    target.msl = Utils.findRequiredViewAsType(source, R.id.msl, "field 'msl'", LinearLayout.class);
    target.mskl = Utils.findRequiredViewAsType(source, R.id.mskl, "field 'mskl'", LinearLayout.class);
    target.ckbjzpl = Utils.findRequiredViewAsType(source, R.id.ckbjzpl, "field 'ckbjzpl'", LinearLayout.class);
    target.fwlxl = Utils.findRequiredViewAsType(source, R.id.fwlxl, "field 'fwlxl'", LinearLayout.class);
    target.pcimgls = Utils.findRequiredViewAsType(source, R.id.pcimgls, "field 'pcimgls'", RecyclerView.class);
    target.dhlb = Utils.findRequiredViewAsType(source, R.id.dhlb, "field 'dhlb'", LinearLayout.class);
    target.lxdhl = Utils.findRequiredViewAsType(source, R.id.lxdhl, "field 'lxdhl'", LinearLayout.class);
    target.merchantLevelLayout = Utils.findRequiredViewAsType(source, R.id.sjdj, "field 'merchantLevelLayout'", LinearLayout.class);
    target.lxrl = Utils.findRequiredViewAsType(source, R.id.lxrl, "field 'lxrl'", LinearLayout.class);
    target.firstLevelButton = Utils.findRequiredViewAsType(source, R.id.yjsj, "field 'firstLevelButton'", RadioButton.class);
    target.secondLevelButton = Utils.findRequiredViewAsType(source, R.id.ejsj, "field 'secondLevelButton'", RadioButton.class);
    // This and the next two views share one handler and pass the clicked view v, so 上传行驶证 must use
    // v to tell the three apart.
    view = Utils.findRequiredView(source, R.id.scckbjzp, "method '上传行驶证'");
    viewScckbjzp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.上传行驶证(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.scyyzc, "method '上传行驶证'");
    viewScyyzc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.上传行驶证(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.scsjtx, "method '上传行驶证'");
    viewScsjtx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.上传行驶证(v);
      }
    });
    // The back action is wired to R.id.bar_back here, so the layout must provide that ID.
    view = Utils.findRequiredView(source, R.id.bar_back, "method '返回'");
    viewBarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.返回();
      }
    });
    view = Utils.findRequiredView(source, R.id.xzdq, "method '选择地区'");
    viewXzdq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.选择地区(v);
      }
    });
    // The quoted description appears only in the missing-view error; the click itself calls
    // chooseBrands.
    view = Utils.findRequiredView(source, R.id.jypp, "method '经营品牌'");
    viewJypp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseBrands();
      }
    });
    view = Utils.findRequiredView(source, R.id.publish, "method '发布'");
    viewPublish = view;
    // The debouncing listener drops a click that comes before its debounce resets, so a rapid
    // double tap calls 发布 once.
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
    // Rejects a second unbind, since the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulls every bound field so the target no longer keeps the views alive.
    target.wrapCarDealer = null;
    target.fwlx = null;
    target.wrapServiceItems = null;
    target.scrollView = null;
    target.carConditionDesc = null;
    target.carConditionCount = null;
    target.companyNameView = null;
    target.legalPersonNameView = null;
    target.legalPersonIdView = null;
    target.companyRegNoView = null;
    target.qymcl = null;
    target.frxml = null;
    target.frsfzhl = null;
    target.qyzchl = null;
    target.yyzzl = null;
    target.sjtxl = null;
    target.editButton = null;
    target.title = null;
    target.lx = null;
    target.csfw = null;
    target.jyppl = null;
    target.jyfwl = null;
    target.fwqyl = null;
    target.zyywl = null;
    target.gszpl = null;
    target.msl = null;
    target.mskl = null;
    target.ckbjzpl = null;
    target.fwlxl = null;
    target.pcimgls = null;
    target.dhlb = null;
    target.lxdhl = null;
    target.merchantLevelLayout = null;
    target.lxrl = null;
    target.firstLevelButton = null;
    target.secondLevelButton = null;

    // Setting each listener to null removes the path from the view back to the target through the
    // anonymous listener.
    viewScckbjzp.setOnClickListener(null);
    viewScckbjzp = null;
    viewScyyzc.setOnClickListener(null);
    viewScyyzc = null;
    viewScsjtx.setOnClickListener(null);
    viewScsjtx = null;
    viewBarBack.setOnClickListener(null);
    viewBarBack = null;
    viewXzdq.setOnClickListener(null);
    viewXzdq = null;
    viewJypp.setOnClickListener(null);
    viewJypp = null;
    viewPublish.setOnClickListener(null);
    viewPublish = null;

    // Cleared last so the null check above only passes again after a full unbind has finished.
    this.target = null;
  }
}
