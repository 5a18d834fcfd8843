/*
 * Binds the series list, brand image and brand name views of a Carseries screen into its fields,
 * and clears them on unbind. A second unbind throws, because the target is nulled after the first
 * one.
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

public class Carseries_ViewBinding<T extends Carseries> implements Unbinder {
    protected T target;

    @UiThread
    public Carseries_ViewBinding(T target, View source) {
        this.target = target;

        target.slist = Utils.findRequiredViewAsType(source, R.id.serieslist, "field 'slist'", ListView.class);
        // The quoted description is used only in the failure message when the view is missing. It
        // does not decide which field is assigned.
        target.brandImage = Utils.findRequiredViewAsType(source, R.id.carbrandimg, "field 'cbi'", ImageView.class);
        target.brandName = Utils.findRequiredViewAsType(source, R.id.carbrandname, "field 'cbn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.slist = null;
        target.brandImage = null;
        target.brandName=null;
        this.target = null;
    }
}
