/*
 * Attaches the row views of a TypeThreeViewHolder to the views under a given root and later
 * detaches them. The constructor looks up each id in source through Utils.findRequiredViewAsType,
 * which fails when a view is absent or of another type, and stores the result in the holder's
 * package fields. unbind nulls the same ten fields and drops the target, so each binding can be
 * cleared once.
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

public class HomeCarlistAdapter$TypeThreeViewHolder_ViewBinding<T extends HomeCarlistAdapter.TypeThreeViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public HomeCarlistAdapter$TypeThreeViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.cx = Utils.findRequiredViewAsType(source, R.id.carlist_item_cx, "field 'cx'", TextView.class);
        target.xz = Utils.findRequiredViewAsType(source, R.id.carlist_item_xz, "field 'xz'", TextView.class);
        target.qy = Utils.findRequiredViewAsType(source, R.id.carlist_item_qy, "field 'qy'", TextView.class);
        target.titletxt = Utils.findRequiredViewAsType(source, R.id.carlist_item_title, "field 'titletxt'", TextView.class);
        target.year = Utils.findRequiredViewAsType(source, R.id.carlist_item_year, "field 'year'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.carlist_item_time, "field 'time'", TextView.class);
        target.prise = Utils.findRequiredViewAsType(source, R.id.carlist_item_prise, "field 'prise'", TextView.class);
        // Unlike the type-one binding, pic is requested as RoundImageView because the holder
        // declares that type; a layout holding a different view class under this id fails here.
        target.pic = Utils.findRequiredViewAsType(source, R.id.carlist_item_pic, "field 'pic'", RoundImageView.class);
        target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", ImageView.class);
        target.carlist_item_mark = Utils.findRequiredViewAsType(source, R.id.carlist_item_mark, "field 'carlist_item_mark'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Because target becomes null at the end of unbind, calling unbind again throws instead of
        // silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cx = null;
        target.xz = null;
        target.qy = null;
        target.titletxt = null;
        target.year = null;
        target.time = null;
        target.prise = null;
        target.pic = null;
        target.collect = null;
        target.carlist_item_mark = null;

        this.target = null;
    }
}
