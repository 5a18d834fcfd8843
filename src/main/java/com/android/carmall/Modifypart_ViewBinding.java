/*
 * Binds a Modifypart screen to its layout. Nine views, including the RadioGroup pjsx, are looked
 * up by id and stored in the target's fields. Ten other views get click listeners that forward to
 * target methods. Unlike the used-part binding, 标题, 联系人 and 联系电话 are plain fields here with no
 * click handler. unbind clears fields and listeners and may run only once.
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

public class Modifypart_ViewBinding<T extends Modifypart> implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is what makes a repeated unbind throw.
   */
  protected T target;

  /**
   * These views hold listeners only, so they are kept here solely for unbind to detach.
   */
  private View pcselcarmodelView;

  private View titleBackView;

  private View pppjszdView;

  private View ppjgView;

  private View ppfdjlxView;

  private View pppjoehView;

  private View ppkcView;

  private View pcselbsxView;

  private View pppjflView;

  private View publishView;

  /**
   * Must run on the main thread; any required id missing from source, or bound to a view of the
   * wrong class, throws and leaves the remaining views unbound.
   */
  @UiThread
  public Modifypart_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.pcimgls = Utils.findRequiredViewAsType(source, R.id.pcimgls, "field 'pcimgls'", RecyclerView.class);
    // pppjsx must be a RadioGroup, or the typed lookup throws.
    target.pjsx = Utils.findRequiredViewAsType(source, R.id.pppjsx, "field 'pjsx'", RadioGroup.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.pcscroll, "field 'scrollView'", ScrollView.class);
    target.车况描述 = Utils.findRequiredViewAsType(source, R.id.pcckms, "field '车况描述'", EditText.class);
    target.车况描述计数 = Utils.findRequiredViewAsType(source, R.id.pcckmsjs, "field '车况描述计数'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.标题 = Utils.findRequiredViewAsType(source, R.id.pppjmc, "field '标题'", EditText.class);
    target.联系人 = Utils.findRequiredViewAsType(source, R.id.plxr, "field '联系人'", EditText.class);
    target.联系电话 = Utils.findRequiredViewAsType(source, R.id.pdh, "field '联系电话'", EditText.class);
    // Each listener view is stored before setOnClickListener so unbind can reach it; 选择车型, 返回 and
    // 发布 are called without the clicked view.
    view = Utils.findRequiredView(source, R.id.pcselcarmodel, "method '选择车型'");
    pcselcarmodelView = view;
    // Debouncing ignores clicks arriving before the listener re-enables itself, so a quick double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.选择车型();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "method '返回'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.返回();
      }
    });
    view = Utils.findRequiredView(source, R.id.pppjszd, "method '车牌所在地'");
    pppjszdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.车牌所在地(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ppjg, "method '输入价格'");
    ppjgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.输入价格(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ppfdjlx, "method '发动机'");
    ppfdjlxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.发动机(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pppjoeh, "method '配件oe号'");
    pppjoehView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.配件oe号(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ppkc, "method '库存'");
    ppkcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.库存(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pcselbsx, "method '变速箱'");
    pcselbsxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.变速箱(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pppjfl, "method '配件分类'");
    pppjflView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.配件分类(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish, "method '发布'");
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.发布();
      }
    });
  }

  /**
   * Clears the nine target fields, detaches the ten listeners, then nulls target; the field list
   * here must match the constructor's.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call, since target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pcimgls = null;
    target.pjsx = null;
    target.scrollView = null;
    target.车况描述 = null;
    target.车况描述计数 = null;
    target.title = null;
    target.标题 = null;
    target.联系人 = null;
    target.联系电话 = null;

    // Without this the listener, which holds target, would stay attached to the view after
    // unbinding.
    pcselcarmodelView.setOnClickListener(null);
    pcselcarmodelView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    pppjszdView.setOnClickListener(null);
    pppjszdView = null;
    ppjgView.setOnClickListener(null);
    ppjgView = null;
    ppfdjlxView.setOnClickListener(null);
    ppfdjlxView = null;
    pppjoehView.setOnClickListener(null);
    pppjoehView = null;
    ppkcView.setOnClickListener(null);
    ppkcView = null;
    pcselbsxView.setOnClickListener(null);
    pcselbsxView = null;
    pppjflView.setOnClickListener(null);
    pppjflView = null;
    publishView.setOnClickListener(null);
    publishView = null;

    this.target = null;
  }
}
