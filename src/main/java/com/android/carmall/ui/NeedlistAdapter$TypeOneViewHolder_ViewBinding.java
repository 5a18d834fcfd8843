/*
 * Binds the seven annotated views of a TypeOneViewHolder from its row layout and clears them
 * again. The constructor looks up each view by id in the source view and stores it in the holder's
 * fields. unbind nulls those fields and drops the holder reference, so it works once per binding.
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

@SuppressWarnings("unchecked")
public class NeedlistAdapter$TypeOneViewHolder_ViewBinding<T extends NeedlistAdapter.TypeOneViewHolder> implements Unbinder {
  /**
   * The holder whose fields are filled; unbind sets this to null to mark the binding as cleared.
   */
  protected T target;

  @UiThread
  public NeedlistAdapter$TypeOneViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup throws when the id is absent or the view has another type, so the field is
    // never left null.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.titletxt = Utils.findRequiredViewAsType(source, R.id.title, "field 'titletxt'", TextView.class);
    target.views = Utils.findRequiredViewAsType(source, R.id.views, "field 'views'", TextView.class);
    target.data = Utils.findRequiredViewAsType(source, R.id.data, "field 'data'", TextView.class);
    target.limgs = Utils.findRequiredViewAsType(source, R.id.imgs, "field 'limgs'", LinearLayout.class);
    target.call = Utils.findRequiredViewAsType(source, R.id.needcall, "field 'call'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call ends here, because the first call nulled the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.desc = null;
    target.titletxt = null;
    target.views = null;
    target.data = null;
    target.limgs = null;
    target.call = null;

    this.target = null;
  }
}
