/*
 * Generated ButterKnife binder for TypeThreeViewHolder. It works like the type-one binder but has
 * no collect view: six row views are looked up by id into the holder's fields, and unbind clears
 * them.
 */
package com.android.carmall.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.carmall.R;

public class PartAdapter$TypeThreeViewHolder_ViewBinding<T extends PartAdapter.TypeThreeViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PartAdapter$TypeThreeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so the layout passed here must contain all six ids with matching
    // view types, or construction fails with IllegalStateException.
    target.xz = Utils.findRequiredViewAsType(source, R.id.carlist_item_xz, "field 'xz'", TextView.class);
    target.qy = Utils.findRequiredViewAsType(source, R.id.carlist_item_qy, "field 'qy'", TextView.class);
    target.titletxt = Utils.findRequiredViewAsType(source, R.id.carlist_item_title, "field 'titletxt'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.carlist_item_time, "field 'time'", TextView.class);
    target.prise = Utils.findRequiredViewAsType(source, R.id.carlist_item_prise, "field 'prise'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.carlist_item_pic, "field 'pic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xz = null;
    target.qy = null;
    target.titletxt = null;
    target.time = null;
    target.prise = null;
    target.pic = null;

    // Clearing target is what makes any later unbind call fail the check above. Subclasses that
    // override unbind must call this one, as @CallSuper marks.
    this.target = null;
  }
}
