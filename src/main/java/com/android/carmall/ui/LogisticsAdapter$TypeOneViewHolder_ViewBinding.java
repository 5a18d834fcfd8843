/*
 * Connects LogisticsAdapter.TypeOneViewHolder to the eight views of a logistics_item row. The
 * constructor looks each view up by id and stores it in the holder, and unbind sets those fields
 * to null and marks the binding as cleared. ButterKnife.bind in the holder finds this class by the
 * holder's binary name plus _ViewBinding.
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

public class LogisticsAdapter$TypeOneViewHolder_ViewBinding<T extends LogisticsAdapter.TypeOneViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public LogisticsAdapter$TypeOneViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Field names differ from ids in two places: id title fills tv, and id img fills pic. A
        // missing id, or a view of the wrong class, throws here.
        target.tv = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv'", TextView.class);
        target.sdate = Utils.findRequiredViewAsType(source, R.id.sdate, "field 'sdate'", TextView.class);
        target.sctiy = Utils.findRequiredViewAsType(source, R.id.sctiy, "field 'sctiy'", TextView.class);
        target.pcity = Utils.findRequiredViewAsType(source, R.id.pcity, "field 'pcity'", TextView.class);
        target.ecity = Utils.findRequiredViewAsType(source, R.id.ecity, "field 'ecity'", TextView.class);
        target.yxq = Utils.findRequiredViewAsType(source, R.id.yxq, "field 'yxq'", TextView.class);
        target.sx = Utils.findRequiredViewAsType(source, R.id.sx, "field 'sx'", ImageView.class);
        target.pic = Utils.findRequiredViewAsType(source, R.id.img, "field 'pic'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv = null;
        target.sdate = null;
        target.sctiy = null;
        target.pcity = null;
        target.ecity = null;
        target.yxq = null;
        target.sx = null;
        target.pic = null;

        this.target = null;
    }
}
