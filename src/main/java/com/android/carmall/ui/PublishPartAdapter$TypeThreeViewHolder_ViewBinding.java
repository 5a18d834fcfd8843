/*
 * Attaches the six view fields of a PublishPartAdapter.TypeThreeViewHolder to views in its item
 * layout by id, and clears them in unbind. Unlike the type-one binding, pic is looked up as a
 * plain ImageView. Clearing the target makes a second unbind throw.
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

public class PublishPartAdapter$TypeThreeViewHolder_ViewBinding<T extends PublishPartAdapter.TypeThreeViewHolder> implements Unbinder {
  /**
   * Bound holder. It becomes null once unbind has run.
   */
  protected T target;

  @UiThread
  public PublishPartAdapter$TypeThreeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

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
    // A binding can be cleared only once. Later calls hit this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xz = null;
    target.qy = null;
    target.titletxt = null;
    target.time = null;
    target.prise = null;
    target.pic = null;

    this.target = null;
  }
}
