/*
 * Binds the views of one layout into fields of a Mybebusiness instance and routes clicks on eight
 * views to its handler methods, in Butter Knife's generated-binding style. The constructor looks
 * up each view by resource ID under the source view and stores it in a target field. It then
 * attaches debouncing click listeners and keeps each clicked view in a private field. unbind
 * reverses all of this: it nulls the target's fields, detaches every listener and drops the
 * target. Bindings therefore last from construction until a single unbind call, and a second call
 * throws.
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

import com.android.carmall.ui.ZRadioGroup;

public class Mybebusiness_ViewBinding<T extends Mybebusiness> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; unbind reads it as null to detect that
   * the bindings were already cleared.
   */
  protected T target;

  /**
   * The eight View fields below hold only the views that received click listeners, so unbind can
   * detach those listeners later; views bound only into target fields need no such reference here.
   */
  private View viewExplanation;

  private View viewJypp;

  private View viewScckbjzp;

  private View viewScyyzc;

  private View viewScsjtx;

  private View viewTitleBack;

  private View viewXzdq;

  private View viewPublish;

  /**
   * Must run on the main thread because it touches views. Every lookup is "required": if the
   * source view has no child with a given ID, Butter Knife throws with the quoted description, so
   * the layout must contain all of these IDs.
   */
  @UiThread
  public Mybebusiness_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Two of the WrapLayout fields come from IDs that differ only by a trailing "1" (wly_lyt_warp1
    // into wp, wly_lyt_warp into wpp), so the mapping is not a simple name match.
    target.wp = Utils.findRequiredViewAsType(source, R.id.wly_lyt_warp1, "field 'wp'", WrapLayout.class);
    target.fwlx = Utils.findRequiredViewAsType(source, R.id.fwlx, "field 'fwlx'", WrapLayout.class);
    target.wpf = Utils.findRequiredViewAsType(source, R.id.wpf, "field 'wpf'", WrapLayout.class);
    target.wpp = Utils.findRequiredViewAsType(source, R.id.wly_lyt_warp, "field 'wpp'", WrapLayout.class);
    // Several fields are bound from IDs whose names differ from the field name, for example pccxjl
    // into cxjl and qcsjlxz into lx; the ID, not the field name, decides which view is found.
    target.cxjl = Utils.findRequiredViewAsType(source, R.id.pccxjl, "field 'cxjl'", ZRadioGroup.class);
    target.qcsjlx = Utils.findRequiredViewAsType(source, R.id.qcsjlx, "field 'qcsjlx'", ZRadioGroup.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.pcscroll, "field 'scrollView'", ScrollView.class);
    target.车况描述 = Utils.findRequiredViewAsType(source, R.id.pcckms, "field '车况描述'", EditText.class);
    target.车况描述计数 = Utils.findRequiredViewAsType(source, R.id.pcckmsjs, "field '车况描述计数'", TextView.class);
    target.企业名称 = Utils.findRequiredViewAsType(source, R.id.企业名称, "field '企业名称'", TextView.class);
    target.法人姓名 = Utils.findRequiredViewAsType(source, R.id.法人姓名, "field '法人姓名'", TextView.class);
    target.法人身份证号 = Utils.findRequiredViewAsType(source, R.id.法人身份证号, "field '法人身份证号'", TextView.class);
    target.企业注册号 = Utils.findRequiredViewAsType(source, R.id.企业注册号, "field '企业注册号'", TextView.class);
    target.qymcl = Utils.findRequiredViewAsType(source, R.id.qymcl, "field 'qymcl'", LinearLayout.class);
    target.frxml = Utils.findRequiredViewAsType(source, R.id.frxml, "field 'frxml'", LinearLayout.class);
    target.frsfzhl = Utils.findRequiredViewAsType(source, R.id.frsfzhl, "field 'frsfzhl'", LinearLayout.class);
    target.qyzchl = Utils.findRequiredViewAsType(source, R.id.qyzchl, "field 'qyzchl'", LinearLayout.class);
    target.yyzzl = Utils.findRequiredViewAsType(source, R.id.yyzzl, "field 'yyzzl'", LinearLayout.class);
    target.sjtxl = Utils.findRequiredViewAsType(source, R.id.sjtxl, "field 'sjtxl'", LinearLayout.class);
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
    target.电话列表 = Utils.findRequiredViewAsType(source, R.id.dhlb, "field '电话列表'", LinearLayout.class);
    target.lxdhl = Utils.findRequiredViewAsType(source, R.id.lxdhl, "field 'lxdhl'", LinearLayout.class);
    target.商家等级 = Utils.findRequiredViewAsType(source, R.id.sjdj, "field '商家等级'", LinearLayout.class);
    target.lxrl = Utils.findRequiredViewAsType(source, R.id.lxrl, "field 'lxrl'", LinearLayout.class);
    target.一级商家 = Utils.findRequiredViewAsType(source, R.id.yjsj, "field '一级商家'", RadioButton.class);
    target.二级商家 = Utils.findRequiredViewAsType(source, R.id.ejsj, "field '二级商家'", RadioButton.class);
    target.pcimgls = Utils.findRequiredViewAsType(source, R.id.pcimgls, "field 'pcimgls'", RecyclerView.class);
    // The description string is used only in the exception message when the view is missing; the
    // actual handler is the call inside doClick.
    view = Utils.findRequiredView(source, R.id.说明, "method '弹出说明'");
    // The reference is kept even though the local view is reused for the next lookup, because
    // unbind needs each of these eight views to remove its listener.
    viewExplanation = view;
    // DebouncingOnClickListener ignores a further click that arrives before its debounce resets,
    // so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.弹出说明();
      }
    });
    view = Utils.findRequiredView(source, R.id.jypp, "method '经营品牌'");
    viewJypp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.经营品牌();
      }
    });
    // This view and the two below all call the same handler and pass the clicked view, so 上传行驶证
    // must tell them apart from v, for example by its ID.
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
    view = Utils.findRequiredView(source, R.id.title_back, "method '返回'");
    viewTitleBack = view;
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
    // Reads the field into a local so the null check and all the clears below use one reference.
    T target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling each field lets the views be garbage collected while the target object lives on.
    target.wp = null;
    target.fwlx = null;
    target.wpf = null;
    target.wpp = null;
    target.cxjl = null;
    target.qcsjlx = null;
    target.scrollView = null;
    target.车况描述 = null;
    target.车况描述计数 = null;
    target.企业名称 = null;
    target.法人姓名 = null;
    target.法人身份证号 = null;
    target.企业注册号 = null;
    target.qymcl = null;
    target.frxml = null;
    target.frsfzhl = null;
    target.qyzchl = null;
    target.yyzzl = null;
    target.sjtxl = null;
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
    target.电话列表 = null;
    target.lxdhl = null;
    target.商家等级 = null;
    target.lxrl = null;
    target.一级商家 = null;
    target.二级商家 = null;
    target.pcimgls = null;

    // Detaching the listeners breaks the link from each view back to the anonymous listener, which
    // holds the target; without this a view still on screen could call a handler after unbinding.
    viewExplanation.setOnClickListener(null);
    viewExplanation = null;
    viewJypp.setOnClickListener(null);
    viewJypp = null;
    viewScckbjzp.setOnClickListener(null);
    viewScckbjzp = null;
    viewScyyzc.setOnClickListener(null);
    viewScyyzc = null;
    viewScsjtx.setOnClickListener(null);
    viewScsjtx = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewXzdq.setOnClickListener(null);
    viewXzdq = null;
    viewPublish.setOnClickListener(null);
    viewPublish = null;

    // Cleared last, after all fields and listeners, so a failure partway through leaves target
    // set.
    this.target = null;
  }
}
