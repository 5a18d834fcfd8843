/*
 * Binds the views of a Bigsearch4 layout into its fields by id and clears them on unbind. The
 * constructor is marked for the UI thread. unbind nulls all eight fields and the target, so a
 * second call throws.
 */
package com.android.carmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Bigsearch4_ViewBinding<T extends Bigsearch4> implements Unbinder {
  protected T target;

  @UiThread
  public Bigsearch4_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type, so
    // the bigsearch2 layout that Bigsearch4 uses must hold all of them.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.car_list, "field 'listView'", RecyclerView.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", TextView.class);
    target.xslx = Utils.findRequiredViewAsType(source, R.id.xslx, "field 'xslx'", TextView.class);
    target.bc = Utils.findRequiredViewAsType(source, R.id.bc, "field 'bc'", TextView.class);
    target.ad = Utils.findRequiredViewAsType(source, R.id.ad, "field 'ad'", TextView.class);
    target.bm = Utils.findRequiredViewAsType(source, R.id.bm, "field 'bm'", TextView.class);
    // htsc comes from the searchlog id, so the field and id names differ here.
    target.htsc = Utils.findRequiredViewAsType(source, R.id.searchlog, "field 'htsc'", LinearLayout.class);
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
    target.htsc = null;

    this.target = null;
  }
}
