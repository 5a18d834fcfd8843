/*
 * Binds the views of a Bigsearch2 layout into the target's fields and clears them again. The
 * constructor looks up each view by id under the given root and stores it, already typed, in the
 * matching field. unbind sets every one of those fields back to null and drops the target, so it
 * can run only once per binding.
 */
package com.android.carmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Bigsearch2_ViewBinding<T extends Bigsearch2> implements Unbinder {
  protected T target;

  @UiThread
  public Bigsearch2_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type, so the layout must hold all eight views.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.car_list, "field 'listView'", RecyclerView.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", TextView.class);
    target.xslx = Utils.findRequiredViewAsType(source, R.id.xslx, "field 'xslx'", TextView.class);
    target.bc = Utils.findRequiredViewAsType(source, R.id.bc, "field 'bc'", TextView.class);
    target.ad = Utils.findRequiredViewAsType(source, R.id.ad, "field 'ad'", TextView.class);
    target.bm = Utils.findRequiredViewAsType(source, R.id.bm, "field 'bm'", TextView.class);
    target.x = Utils.findRequiredViewAsType(source, R.id.x, "field 'x'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.search = null;
    target.listView = null;
    target.clear = null;
    target.xslx = null;
    target.bc = null;
    target.ad = null;
    target.bm = null;
    target.x = null;

    this.target = null;
  }
}
