/*
 * Attaches the nine view fields of a PublishServiceAdapter.TypeOneViewHolder to views in
 * publish_service_item by id, and clears them in unbind. Some field names differ from their ids:
 * tv comes from title, pcity from qy and pic from img. After unbind the target is null, so a
 * repeated unbind throws.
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

public class PublishServiceAdapter$TypeOneViewHolder_ViewBinding<T extends PublishServiceAdapter.TypeOneViewHolder> implements Unbinder {
  /**
   * Holder being bound. It is nulled at the end of unbind.
   */
  protected T target;

  @UiThread
  public PublishServiceAdapter$TypeOneViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv'", TextView.class);
    target.pcity = Utils.findRequiredViewAsType(source, R.id.qy, "field 'pcity'", TextView.class);
    target.bj = Utils.findRequiredViewAsType(source, R.id.bj, "field 'bj'", TextView.class);
    target.sx = Utils.findRequiredViewAsType(source, R.id.sx, "field 'sx'", TextView.class);
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", TextView.class);
    target.sh = Utils.findRequiredViewAsType(source, R.id.sh, "field 'sh'", TextView.class);
    target.sj = Utils.findRequiredViewAsType(source, R.id.sj, "field 'sj'", TextView.class);
    target.ck = Utils.findRequiredViewAsType(source, R.id.ck, "field 'ck'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.img, "field 'pic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast on a second unbind, after both the fields and the target have been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv = null;
    target.pcity = null;
    target.bj = null;
    target.sx = null;
    target.sc = null;
    target.sh = null;
    target.sj = null;
    target.ck = null;
    target.pic = null;

    this.target = null;
  }
}
