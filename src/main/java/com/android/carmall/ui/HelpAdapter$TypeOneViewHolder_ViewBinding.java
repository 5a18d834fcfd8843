/*
 * Connects the seven view fields of a HelpAdapter.TypeOneViewHolder to child views of its inflated
 * row by resource id, and clears them again in unbind. The constructor must run on the UI thread
 * before the holder reads any field.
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

public class HelpAdapter$TypeOneViewHolder_ViewBinding<T extends HelpAdapter.TypeOneViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HelpAdapter$TypeOneViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the row or the view has another type;
    // the quoted text names the field in that error.
    target.tv = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv'", TextView.class);
    target.sdate = Utils.findRequiredViewAsType(source, R.id.jyfw, "field 'sdate'", TextView.class);
    target.sctiy = Utils.findRequiredViewAsType(source, R.id.dh, "field 'sctiy'", TextView.class);
    target.pcity = Utils.findRequiredViewAsType(source, R.id.qy, "field 'pcity'", TextView.class);
    target.bd = Utils.findRequiredViewAsType(source, R.id.bd, "field 'bd'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.img, "field 'pic'", ImageView.class);
    target.wldh = Utils.findRequiredViewAsType(source, R.id.wldh, "field 'wldh'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind works once: it nulls the stored target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv = null;
    target.sdate = null;
    target.sctiy = null;
    target.pcity = null;
    target.bd = null;
    target.pic = null;
    target.wldh = null;

    this.target = null;
  }
}
