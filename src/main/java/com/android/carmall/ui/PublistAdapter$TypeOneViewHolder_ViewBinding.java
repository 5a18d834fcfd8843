/*
 * Fills a PublistAdapter.TypeOneViewHolder's tv and pic from the item view by id, and unbind nulls
 * them again along with the stored target.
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

public class PublistAdapter$TypeOneViewHolder_ViewBinding<T extends PublistAdapter.TypeOneViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PublistAdapter$TypeOneViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view found is of another class.
    target.tv = Utils.findRequiredViewAsType(source, R.id.publstv, "field 'tv'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.publsimg, "field 'pic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled below, any second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv = null;
    target.pic = null;

    this.target = null;
  }
}
