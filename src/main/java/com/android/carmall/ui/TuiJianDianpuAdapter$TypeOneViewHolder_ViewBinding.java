/*
 * Looks up the views of one TuiJianDianpuAdapter row by resource id and stores them in the
 * holder's fields, then releases them again. The constructor fills every field from the item view.
 * unbind nulls the same fields and drops the target, so a second unbind is refused.
 */
package com.android.carmall.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.carmall.R;

public class TuiJianDianpuAdapter$TypeOneViewHolder_ViewBinding<T extends TuiJianDianpuAdapter.TypeOneViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled. It is null once unbind has run, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  @UiThread
  public TuiJianDianpuAdapter$TypeOneViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not the named
    // class; the quoted string names the field in that error.
    target.name = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'name'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc_text, "field 'desc'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number_text, "field 'number'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'price'", TextView.class);
    target.item_Img = Utils.findRequiredViewAsType(source, R.id.item_Img, "field 'item_Img'", ImageView.class);
    target.fenlei = Utils.findRequiredViewAsType(source, R.id.fenleimingzi, "field 'fenlei'", TextView.class);
    target.jinrudianpu = Utils.findRequiredViewAsType(source, R.id.jinrudianpu, "field 'jinrudianpu'", TextView.class);
    target.gengduodianpu = Utils.findRequiredViewAsType(source, R.id.gengduodianpu, "field 'gengduodianpu'", ImageView.class);
    target.shop_fenlei_icon = Utils.findRequiredViewAsType(source, R.id.shop_fenlei_icon, "field 'shop_fenlei_icon'", ImageView.class);
    target.home_tuijianCar = Utils.findRequiredViewAsType(source, R.id.home_tuijianCar, "field 'home_tuijianCar'", RelativeLayout.class);
    // Only this field keeps the plain View type, so no class check is made for it.
    target.tuijianLine = Utils.findRequiredView(source, R.id.tuijianLine, "field 'tuijianLine'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.desc = null;
    target.number = null;
    target.price = null;
    target.item_Img = null;
    target.fenlei = null;
    target.jinrudianpu = null;
    target.gengduodianpu = null;
    target.shop_fenlei_icon = null;
    target.home_tuijianCar = null;
    target.tuijianLine = null;

    // Clearing target last makes any later unbind fail at the null check above.
    this.target = null;
  }
}
