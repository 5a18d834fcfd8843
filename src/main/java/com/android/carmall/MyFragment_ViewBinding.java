/*
 * Binds the view fields of a MyFragment to views found under a given root view, and later clears
 * them. The constructor looks up each id in turn and stores the result in the fragment's field.
 * unbind() nulls those same fields and then drops the target. A second unbind() therefore finds no
 * target and throws, so each binding instance is cleared exactly once.
 */
package com.android.carmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.carmall.ui.CircleImageView;

/**
 * The target field is the only state: it is non-null from construction until unbind(), and null
 * afterwards.
 */
public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread with source being the inflated fragment root. Each lookup is
   * required and typed, so a missing id or a view of another class stops binding with an
   * exception, leaving the fields already assigned set.
   */
  @UiThread
  public MyFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Field names need not match ids; here 'loginLayout' comes from to_login, and several later fields take
    // an my_ prefixed id.
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.to_login, "field 'loginLayout'", LinearLayout.class);
    target.wdfb = Utils.findRequiredViewAsType(source, R.id.wdfb, "field 'wdfb'", LinearLayout.class);
    target.my_disc = Utils.findRequiredViewAsType(source, R.id.my_disc, "field 'my_disc'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'name'", TextView.class);
    target.historyLayout = Utils.findRequiredViewAsType(source, R.id.my_ls, "field 'historyLayout'", LinearLayout.class);
    target.dysl = Utils.findRequiredViewAsType(source, R.id.my_dy_sl, "field 'dysl'", TextView.class);
    target.historyCount = Utils.findRequiredViewAsType(source, R.id.my_ls_sl, "field 'historyCount'", TextView.class);
    target.collectLayout = Utils.findRequiredViewAsType(source, R.id.my_sc, "field 'collectLayout'", LinearLayout.class);
    target.cwsj = Utils.findRequiredViewAsType(source, R.id.cwsj, "field 'cwsj'", LinearLayout.class);
    target.collectCount = Utils.findRequiredViewAsType(source, R.id.my_sc_sl, "field 'collectCount'", TextView.class);
    target.wdrz = Utils.findRequiredViewAsType(source, R.id.my_wdrz, "field 'wdrz'", LinearLayout.class);
    target.wddp = Utils.findRequiredViewAsType(source, R.id.wddp, "field 'wddp'", LinearLayout.class);
    target.wdqg = Utils.findRequiredViewAsType(source, R.id.wdqg, "field 'wdqg'", LinearLayout.class);
    target.subscribeLayout = Utils.findRequiredViewAsType(source, R.id.my_subscribe, "field 'subscribeLayout'", LinearLayout.class);
    target.wlgl = Utils.findRequiredViewAsType(source, R.id.wlgl, "field 'wlgl'", LinearLayout.class);
    target.contactServiceLayout = Utils.findRequiredViewAsType(source, R.id.lxkf, "field 'contactServiceLayout'", RelativeLayout.class);
    // Field and id share the same non-ASCII name, so renaming one means changing both the layout
    // id and the fragment field.
    target.车牌查询 = Utils.findRequiredViewAsType(source, R.id.车牌查询, "field '车牌查询'", RelativeLayout.class);
    // Unlike the field above, this field's id is the short Latin yhjc rather than its own name.
    target.用户纠错= Utils.findRequiredViewAsType(source, R.id.yhjc, "field '用户纠错'", RelativeLayout.class);
    target.xqcx = Utils.findRequiredViewAsType(source, R.id.xqcx, "field 'xqcx'", RelativeLayout.class);
    target.my_wallet = Utils.findRequiredViewAsType(source, R.id.my_wallet, "field 'my_wallet'", RelativeLayout.class);
    target.my_hytc = Utils.findRequiredViewAsType(source, R.id.my_hytc, "field 'my_hytc'", RelativeLayout.class);
    target.my_cxtc = Utils.findRequiredViewAsType(source, R.id.my_cxtc, "field 'my_cxtc'", RelativeLayout.class);

    // my_tjsy2 is bound as a RelativeLayout while my_tjsy below is a LinearLayout; each class must
    // match the layout or the lookup fails.
    target.my_tjsy2 = Utils.findRequiredViewAsType(source, R.id.my_tjsy2, "field 'my_tjsy2'", RelativeLayout.class);
    target.my_tjsy = Utils.findRequiredViewAsType(source, R.id.my_tjsy, "field 'my_tjsy'", LinearLayout.class);
    target.my_tjyj = Utils.findRequiredViewAsType(source, R.id.my_tjyj, "field 'my_tjyj'", RelativeLayout.class);
    target.my_yjwf = Utils.findRequiredViewAsType(source, R.id.my_yjwf, "field 'my_yjwf'", RelativeLayout.class);
    target.my_balance = Utils.findRequiredViewAsType(source, R.id.my_balance, "field 'my_balance'", TextView.class);
    // The avatar view is the app's own CircleImageView, so the layout must use that class for this
    // id.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", CircleImageView.class);
  }

  /**
   * Nulls every field set in the constructor so the fragment stops holding views after its view is
   * gone; a subclass overriding this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call: once target is cleared, any further unbind fails loudly
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginLayout = null;
    target.wdfb = null;
    target.my_disc = null;
    target.name = null;
    target.historyLayout = null;
    target.dysl = null;
    target.historyCount = null;
    target.collectLayout = null;
    target.cwsj = null;
    target.collectCount = null;
    target.wdrz = null;
    target.wddp = null;
    target.wdqg = null;
    target.subscribeLayout = null;
    target.wlgl = null;
    target.contactServiceLayout = null;
    target.车牌查询 = null;
    target.用户纠错 = null;
    target.xqcx = null;
    target.my_wallet = null;
    target.my_hytc = null;
    target.my_cxtc = null;
    target.my_tjsy2 = null;
    target.my_tjsy = null;
    target.my_tjyj = null;
    target.my_yjwf = null;
    target.my_balance = null;
    target.img = null;

    // Clearing target arms the guard above for any later call.
    this.target = null;
  }
}
