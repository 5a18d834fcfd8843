/*
 * Binds the PubimgAdapter item holder's text field, two image fields and layout field to their
 * views by ID, and clears them again on unbind; if any view is missing, the constructor throws at
 * once.
 */
package com.android.carmall.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.carmall.R;

public class PubimgAdapter$TypeOneViewHolder_ViewBinding<T extends PubimgAdapter.TypeOneViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PubimgAdapter$TypeOneViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.pcimgt, "field 'tv'", TextView.class);
    target.picx = Utils.findRequiredViewAsType(source, R.id.pcimgx, "field 'picx'", ImageView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.publsimg, "field 'pic'", ImageView.class);
    target.pl = Utils.findRequiredViewAsType(source, R.id.pubimg, "field 'pl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv = null;
    target.picx = null;
    target.pic = null;
    target.pl = null;

    // Dropping the holder reference marks this binding as cleared.
    this.target = null;
  }
}
