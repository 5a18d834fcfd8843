/*
 * Connects a Publisholdcarpart instance to the views under a given root view. The constructor
 * looks up eleven views by resource id and stores them in the target's fields. It then attaches
 * debounced click listeners to six more views, and each listener forwards a tap to a method on the
 * target. unbind reverses both steps and then drops the target, so each binding object serves
 * exactly one bind/unbind cycle.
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

public class Publisholdcarpart_ViewBinding<T extends Publisholdcarpart> implements Unbinder {
  /**
   * The bound object. The constructor sets it once and unbind nulls it, and unbind also reads that
   * null as the marker that the bindings are already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach this view's listener. The other private View fields play the
   * same role for their own ids.
   */
  private View selectCarModelView;

  private View backView;

  private View plateLocationView;

  private View gearboxView;

  private View partCategoryView;

  private View publishView;

  /**
   * Each required lookup throws IllegalStateException, naming the quoted field or method, if the
   * id is absent from source or a typed lookup finds a view of another class. A layout missing any
   * of these ids therefore fails here, not at first use.
   */
  @UiThread
  public Publisholdcarpart_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.pcimgls = Utils.findRequiredViewAsType(source, R.id.pcimgls, "field 'pcimgls'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.pcscroll, "field 'scrollView'", ScrollView.class);
    target.conditionDescEdit = Utils.findRequiredViewAsType(source, R.id.pcckms, "field 'conditionDescEdit'", EditText.class);
    target.conditionDescCounter = Utils.findRequiredViewAsType(source, R.id.pcckmsjs, "field 'conditionDescCounter'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleEdit = Utils.findRequiredViewAsType(source, R.id.pppjmc, "field 'titleEdit'", EditText.class);
    target.contactNameEdit = Utils.findRequiredViewAsType(source, R.id.plxr, "field 'contactNameEdit'", EditText.class);
    target.contactPhoneEdit = Utils.findRequiredViewAsType(source, R.id.pdh, "field 'contactPhoneEdit'", EditText.class);
    target.ppjg = Utils.findRequiredViewAsType(source, R.id.ppjg, "field 'ppjg'", EditText.class);
    target.ppkc = Utils.findRequiredViewAsType(source, R.id.ppkc, "field 'ppkc'", EditText.class);
    target.pppjoeh = Utils.findRequiredViewAsType(source, R.id.pppjoeh, "field 'pppjoeh'", EditText.class);
    // Click-only ids are looked up untyped because no target field holds them. The reference
    // stored next is what unbind later uses.
    view = Utils.findRequiredView(source, R.id.pcselcarmodel, "method '选择车型'");
    selectCarModelView = view;
    // Butter Knife's debouncing listeners share one enabled flag, so a second tap on any bound
    // view is dropped until the main thread's next pass. A double tap on publish therefore calls
    // 发布 once, not twice.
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
        // Unlike 选择车型, 返回 and 发布, this handler receives the tapped view.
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
    // A second unbind sees the null set at the end of the first call and throws, so bind, unbind,
    // unbind fails on the third step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields means the target no longer holds these views after teardown.
    target.pcimgls = null;
    target.scrollView = null;
    target.conditionDescEdit = null;
    target.conditionDescCounter = null;
    target.title = null;
    target.titleEdit = null;
    target.contactNameEdit = null;
    target.contactPhoneEdit = null;
    target.ppjg = null;
    target.ppkc = null;
    target.pppjoeh = null;

    // Each anonymous listener captures target, so leaving it attached would keep the target
    // reachable from the view tree.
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

    // Done last so that every earlier line in this method still runs against a non-null target.
    this.target = null;
  }
}
