/*
 * Attaches the eleven views of a published-listing row to the PublishCarlistAdapter
 * TypeOneViewHolder fields by ID, and detaches them on unbind. Each view is looked up once, when
 * the binding is built, and a missing ID throws there rather than during bindHolder.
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

public class PublishCarlistAdapter$TypeOneViewHolder_ViewBinding<T extends PublishCarlistAdapter.TypeOneViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PublishCarlistAdapter$TypeOneViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // These six short-ID text views are the action labels that bindHolder shows or hides according
    // to the listing state.
    target.bj = Utils.findRequiredViewAsType(source, R.id.bj, "field 'bj'", TextView.class);
    target.sx = Utils.findRequiredViewAsType(source, R.id.sx, "field 'sx'", TextView.class);
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", TextView.class);
    target.sh = Utils.findRequiredViewAsType(source, R.id.sh, "field 'sh'", TextView.class);
    target.sj = Utils.findRequiredViewAsType(source, R.id.sj, "field 'sj'", TextView.class);
    target.ck = Utils.findRequiredViewAsType(source, R.id.ck, "field 'ck'", TextView.class);
    target.titletxt = Utils.findRequiredViewAsType(source, R.id.carlist_item_title, "field 'titletxt'", TextView.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.carlist_item_year, "field 'year'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.carlist_item_time, "field 'time'", TextView.class);
    target.prise = Utils.findRequiredViewAsType(source, R.id.carlist_item_prise, "field 'prise'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.carlist_item_pic, "field 'pic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bj = null;
    target.sx = null;
    target.sc = null;
    target.sh = null;
    target.sj = null;
    target.ck = null;
    target.titletxt = null;
    target.year = null;
    target.time = null;
    target.prise = null;
    target.pic = null;

    // Clearing target makes any further unbind call fail.
    this.target = null;
  }
}
