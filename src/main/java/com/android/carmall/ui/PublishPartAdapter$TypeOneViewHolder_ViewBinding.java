/*
 * Attaches the ten view fields of a PublishPartAdapter.TypeOneViewHolder to views found by id in
 * the item layout, and detaches them again. The constructor fills each field through
 * Utils.findRequiredViewAsType, which throws if an id is absent or of the wrong type. unbind nulls
 * the same fields and then the stored target, so a second unbind fails.
 */
package com.android.carmall.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.carmall.R;

public class PublishPartAdapter$TypeOneViewHolder_ViewBinding<T extends PublishPartAdapter.TypeOneViewHolder> implements Unbinder {
  /**
   * Holder whose fields are bound. A null value marks the binding as already cleared.
   */
  protected T target;

  @UiThread
  public PublishPartAdapter$TypeOneViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.titletxt = Utils.findRequiredViewAsType(source, R.id.carlist_item_title, "field 'titletxt'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.carlist_item_time, "field 'time'", TextView.class);
    target.prise = Utils.findRequiredViewAsType(source, R.id.carlist_item_prise, "field 'prise'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.carlist_item_pic, "field 'pic'", RoundImageView.class);
    target.bj = Utils.findRequiredViewAsType(source, R.id.bj, "field 'bj'", TextView.class);
    target.sx = Utils.findRequiredViewAsType(source, R.id.sx, "field 'sx'", TextView.class);
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", TextView.class);
    target.sh = Utils.findRequiredViewAsType(source, R.id.sh, "field 'sh'", TextView.class);
    target.sj = Utils.findRequiredViewAsType(source, R.id.sj, "field 'sj'", TextView.class);
    target.ck = Utils.findRequiredViewAsType(source, R.id.ck, "field 'ck'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a repeated unbind, because the target was nulled at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titletxt = null;
    target.time = null;
    target.prise = null;
    target.pic = null;
    target.bj = null;
    target.sx = null;
    target.sc = null;
    target.sh = null;
    target.sj = null;
    target.ck = null;

    // Dropping the target last lets the check above catch any later unbind call.
    this.target = null;
  }
}
