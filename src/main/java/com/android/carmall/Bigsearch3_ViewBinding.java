/*
 * Binds the list, title and back views of a Bigsearch3 layout into its fields by id, and unbind
 * nulls them and the target again.
 */
package com.android.carmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Bigsearch3_ViewBinding<T extends Bigsearch3> implements Unbinder {
  protected T target;

  @UiThread
  public Bigsearch3_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.car_list, "field 'listView'", ListView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.title = null;
    target.back = null;

    this.target = null;
  }
}
