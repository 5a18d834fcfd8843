/*
 * Binds four views of a Carmodels screen into that activity's fields, found by id in the source
 * view, and sets those fields back to null on unbind. The constructor is marked for the UI thread,
 * and unbind works once per instance.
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

public class Carmodels_ViewBinding<T extends Carmodels> implements Unbinder {
    protected T target;

    @UiThread
    public Carmodels_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is absent from the source view or is not of the
        // requested class.
        target.slist = Utils.findRequiredViewAsType(source, R.id.serieslist, "field 'slist'", ListView.class);
        target.cbi = Utils.findRequiredViewAsType(source, R.id.carbrandimg, "field 'cbi'", ImageView.class);
        target.cbn = Utils.findRequiredViewAsType(source, R.id.carbrandname, "field 'cbn'", TextView.class);
        target.sel = Utils.findRequiredViewAsType(source, R.id.tv_sel, "field 'sel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target field is nulled at the end of unbind, so a second call throws here instead of
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.slist = null;
        target.cbi = null;
        target.cbn = null;
        target.sel=null;
        this.target = null;
    }
}
