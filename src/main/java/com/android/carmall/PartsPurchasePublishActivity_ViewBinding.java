/*
 * Wires PartsPurchasePublishActivity's views and four click handlers when ButterKnife binds the
 * activity, then undoes it all in unbind. The constructor looks up each required view in source
 * and assigns it to the matching field on target. For the four clickable views it also keeps a
 * reference in a private field, so unbind can later detach their listeners. unbind nulls the
 * fields, then the listener views, and finally target, so it can run only once.
 */
package com.android.carmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PartsPurchasePublishActivity_ViewBinding<T extends PartsPurchasePublishActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; null marks the binding as released.
   */
  protected T target;

  /**
   * Holds the view wired to 选择车型 so unbind can remove its listener; the other three view fields do
   * the same for their handlers.
   */
  private View view2131296998;

  private View view2131296994;

  private View view2131297406;

  private View view2131297077;

  @UiThread
  public PartsPurchasePublishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the given class, so
    // the layout must contain every id listed here.
    target.pcimgls = Utils.findRequiredViewAsType(source, R.id.pcimgls, "field 'pcimgls'", RecyclerView.class);
    target.pjsx = Utils.findRequiredViewAsType(source, R.id.pppjsx, "field 'pjsx'", RadioGroup.class);
    target.报价人数 = Utils.findRequiredViewAsType(source, R.id.报价人数, "field '报价人数'", RadioGroup.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.pcscroll, "field 'scrollView'", ScrollView.class);
    target.车况描述 = Utils.findRequiredViewAsType(source, R.id.pcckms, "field '车况描述'", EditText.class);
    target.车况描述计数 = Utils.findRequiredViewAsType(source, R.id.pcckmsjs, "field '车况描述计数'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.配件列表 = Utils.findRequiredViewAsType(source, R.id.pjlb, "field '配件列表'", LinearLayout.class);
    target.配件列表2 = Utils.findRequiredViewAsType(source, R.id.pjlb2, "field '配件列表2'", LinearLayout.class);
    target.联系人 = Utils.findRequiredViewAsType(source, R.id.plxr, "field '联系人'", EditText.class);
    target.联系电话 = Utils.findRequiredViewAsType(source, R.id.pdh, "field '联系电话'", EditText.class);
    target.原厂配件 = Utils.findRequiredViewAsType(source, R.id.原厂配件, "field '原厂配件'", RadioButton.class);
    target.拆车件 = Utils.findRequiredViewAsType(source, R.id.拆车件, "field '拆车件'", RadioButton.class);
    target.本地供货商 = Utils.findRequiredViewAsType(source, R.id.bdghs, "field '本地供货商'", RadioButton.class);
    target.外地供货商 = Utils.findRequiredViewAsType(source, R.id.wdghs, "field '外地供货商'", RadioButton.class);
    target.手动 = Utils.findRequiredViewAsType(source, R.id.手动, "field '手动'", LinearLayout.class);
    target.拍照 = Utils.findRequiredViewAsType(source, R.id.拍照, "field '拍照'", LinearLayout.class);
    // findRequiredView returns a plain View, which is enough for a click-only binding that has no
    // field on target.
    view = Utils.findRequiredView(source, R.id.pcselcarmodel, "method '选择车型'");
    view2131296998 = view;
    // DebouncingOnClickListener drops further clicks until its posted reset runs, so a fast double
    // tap calls 选择车型 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.选择车型();
      }
    });
    view = Utils.findRequiredView(source, R.id.pcscxsz, "method '上传行驶证'");
    view2131296994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.上传行驶证();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "method '返回'");
    view2131297406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.返回();
      }
    });
    view = Utils.findRequiredView(source, R.id.publish, "method '发布'");
    view2131297077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.发布();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pcimgls = null;
    target.pjsx = null;
    target.报价人数 = null;
    target.scrollView = null;
    target.车况描述 = null;
    target.车况描述计数 = null;
    target.title = null;
    target.配件列表 = null;
    target.配件列表2 = null;
    target.联系人 = null;
    target.联系电话 = null;
    target.原厂配件 = null;
    target.拆车件 = null;
    target.本地供货商 = null;
    target.外地供货商 = null;
    target.手动 = null;
    target.拍照 = null;

    // Listeners are detached before the references are dropped, so a later click on a
    // still-attached view cannot reach the released activity.
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
    view2131296994.setOnClickListener(null);
    view2131296994 = null;
    view2131297406.setOnClickListener(null);
    view2131297406 = null;
    view2131297077.setOnClickListener(null);
    view2131297077 = null;

    this.target = null;
  }
}
