/*
 * Connects a Publishpart instance to the views under a given root view. The constructor fills
 * twelve target fields from resource ids and wires eight debounced click listeners to target
 * methods. unbind nulls those fields, detaches the listeners and drops the target. Two ids, plxr
 * and pdh, are each both stored in a field and given a click handler, so one lookup serves both
 * roles.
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

public class Publishpart_ViewBinding<T extends Publishpart> implements Unbinder {
  /**
   * The bound object. It is set by the constructor, and once unbind nulls it, any further unbind
   * call throws.
   */
  protected T target;

  /**
   * This is the same view as target.联系人. It is held separately so unbind can still reach it after
   * that field has been nulled.
   */
  private View contactView;

  private View phoneView;

  private View selectCarModelView;

  private View backView;

  private View plateLocationView;

  private View gearboxView;

  private View partCategoryView;

  private View publishView;

  @UiThread
  public Publishpart_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.pcimgls = Utils.findRequiredViewAsType(source, R.id.pcimgls, "field 'pcimgls'", RecyclerView.class);
    // pjsx is typed as a RadioGroup, so a pppjsx id on any other widget class makes this
    // constructor throw.
    target.pjsx = Utils.findRequiredViewAsType(source, R.id.pppjsx, "field 'pjsx'", RadioGroup.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.pcscroll, "field 'scrollView'", ScrollView.class);
    target.车况描述 = Utils.findRequiredViewAsType(source, R.id.pcckms, "field '车况描述'", EditText.class);
    target.车况描述计数 = Utils.findRequiredViewAsType(source, R.id.pcckmsjs, "field '车况描述计数'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.标题 = Utils.findRequiredViewAsType(source, R.id.pppjmc, "field '标题'", EditText.class);
    // The view is found once untyped, then castView checks that it is an EditText. A missing id
    // reports both the field and the method, while a wrong class reports only the field.
    view = Utils.findRequiredView(source, R.id.plxr, "field '联系人' and method '联系人'");
    target.联系人 = Utils.castView(view, R.id.plxr, "field '联系人'", EditText.class);
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler receives the same view that the 联系人 field holds.
        target.联系人(v);
      }
    });
    // pdh follows the same pattern as plxr: it fills 联系电话 and routes taps to 电话, whose name
    // differs from the field's.
    view = Utils.findRequiredView(source, R.id.pdh, "field '联系电话' and method '电话'");
    target.联系电话 = Utils.castView(view, R.id.pdh, "field '联系电话'", EditText.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.电话(v);
      }
    });
    target.ppjg = Utils.findRequiredViewAsType(source, R.id.ppjg, "field 'ppjg'", EditText.class);
    target.ppkc = Utils.findRequiredViewAsType(source, R.id.ppkc, "field 'ppkc'", EditText.class);
    target.pppjoeh = Utils.findRequiredViewAsType(source, R.id.pppjoeh, "field 'pppjoeh'", EditText.class);
    // The remaining six ids have no target field, only a handler, so the references kept here are
    // the only ones unbind can use to detach them.
    view = Utils.findRequiredView(source, R.id.pcselcarmodel, "method '选择车型'");
    selectCarModelView = view;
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
    view = Utils.findRequiredView(source, R.id.pppjfl, "method '配件分类'");
    partCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.配件分类(v);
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
    // The null check stops a repeated unbind, because the first call ends by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pcimgls = null;
    target.pjsx = null;
    target.scrollView = null;
    target.车况描述 = null;
    target.车况描述计数 = null;
    target.title = null;
    target.标题 = null;
    // Nulling 联系人 and 联系电话 does not detach their listeners; contactView and phoneView below do
    // that.
    target.联系人 = null;
    target.联系电话 = null;
    target.ppjg = null;
    target.ppkc = null;
    target.pppjoeh = null;

    // Every listener set in the constructor is removed, because each one captures target and would
    // otherwise keep it reachable from these views.
    contactView.setOnClickListener(null);
    contactView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    selectCarModelView.setOnClickListener(null);
    selectCarModelView = null;
    backView.setOnClickListener(null);
    backView = null;
    plateLocationView.setOnClickListener(null);
    plateLocationView = null;
    gearboxView.setOnClickListener(null);
    gearboxView = null;
    partCategoryView.setOnClickListener(null);
    partCategoryView = null;
    publishView.setOnClickListener(null);
    publishView = null;

    // Cleared last so the field and listener steps above run against a live target.
    this.target = null;
  }
}
