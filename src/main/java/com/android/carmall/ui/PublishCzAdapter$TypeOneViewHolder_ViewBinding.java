/*
 * Binds the ten views of a PublishCzAdapter TypeOneViewHolder and releases them again. The
 * constructor looks up each view by id under the source view and stores it in the holder's field.
 * unbind nulls those fields and the stored holder, so it can succeed only once per binding.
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

public class PublishCzAdapter$TypeOneViewHolder_ViewBinding<T extends PublishCzAdapter.TypeOneViewHolder> implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  protected T target;

  @UiThread
  public PublishCzAdapter$TypeOneViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing under source or the view has another class, so the
    // inflated layout must hold all ten ids.
    target.titletxt = Utils.findRequiredViewAsType(source, R.id.carlist_item_title, "field 'titletxt'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.carlist_item_time, "field 'time'", TextView.class);
    target.prise = Utils.findRequiredViewAsType(source, R.id.carlist_item_prise, "field 'prise'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.carlist_item_pic, "field 'pic'", ImageView.class);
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
    // The first call ends by nulling target, so a repeated call fails here instead of clearing
    // twice.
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

    this.target = null;
  }
}
