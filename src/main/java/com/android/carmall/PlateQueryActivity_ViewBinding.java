/*
 * Supplies the view lookups behind ButterKnife.bind for PlateQueryActivity. The constructor fills
 * its four @BindView fields from source by id, and unbind nulls them again and drops target. A
 * second call to unbind throws.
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

public class PlateQueryActivity_ViewBinding<T extends PlateQueryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PlateQueryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and puts
    // the quoted field name into the message.
    target.省 = Utils.findRequiredViewAsType(source, R.id.省, "field '省'", ListView.class);
    target.市 = Utils.findRequiredViewAsType(source, R.id.市, "field '市'", ListView.class);
    target.标题 = Utils.findRequiredViewAsType(source, R.id.title, "field '标题'", TextView.class);
    target.返回 = Utils.findRequiredViewAsType(source, R.id.title_back, "field '返回'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a repeated call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.省 = null;
    target.市 = null;
    target.标题 = null;
    target.返回 = null;

    this.target = null;
  }
}
