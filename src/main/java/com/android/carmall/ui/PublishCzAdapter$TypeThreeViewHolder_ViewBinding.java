/*
 * Binds the five views of a PublishCzAdapter TypeThreeViewHolder (city label, title, time, price
 * and cover image) and clears them again on unbind, which can succeed only once.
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

public class PublishCzAdapter$TypeThreeViewHolder_ViewBinding<T extends PublishCzAdapter.TypeThreeViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PublishCzAdapter$TypeThreeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing under source or the view has another class, so the
    // layout must contain all five ids.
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
    // target is nulled as the last step of unbind, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qy = null;
    target.titletxt = null;
    target.time = null;
    target.prise = null;
    target.pic = null;

    this.target = null;
  }
}
