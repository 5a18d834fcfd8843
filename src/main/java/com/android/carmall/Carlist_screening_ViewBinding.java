/*
 * Binds the views of Carlist_screening. The constructor looks up each required view by id in
 * source, casts it to the field's type, assigns it to the target, and wires the btn view to 搜索
 * through a debouncing click listener. unbind reverses this by nulling every bound field and
 * removing the click listener, and a second call throws because target is already null. The field
 * description strings passed to the lookups appear in the error raised when a required view is
 * absent from the layout.
 */
package com.android.carmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Carlist_screening_ViewBinding<T extends Carlist_screening> implements Unbinder {
    /**
     * Activity whose fields are filled; set to null by unbind so a repeated unbind can be
     * detected.
     */
    protected T target;

    /**
     * Kept so unbind can remove the click listener installed on it.
     */
    private View btnView;

    @UiThread
    public Carlist_screening_ViewBinding(final T target, View source) {
        this.target = target;

        target.pzld = Utils.findRequiredViewAsType(source, R.id.sxldpz, "field 'pzld'", GridLayout.class);
        target.pfbz = Utils.findRequiredViewAsType(source, R.id.sxpfbz, "field 'pfbz'", GridLayout.class);
        target.ys = Utils.findRequiredViewAsType(source, R.id.sxys, "field 'ys'", GridLayout.class);
        target.gb = Utils.findRequiredViewAsType(source, R.id.sxgb, "field 'gb'", GridLayout.class);
        target.rylx = Utils.findRequiredViewAsType(source, R.id.sxrylx, "field 'rylx'", GridLayout.class);
        target.bsx = Utils.findRequiredViewAsType(source, R.id.sxbsx, "field 'bsx'", GridLayout.class);
        target.pl = Utils.findRequiredViewAsType(source, R.id.sxpl, "field 'pl'", GridLayout.class);
        target.lc = Utils.findRequiredViewAsType(source, R.id.sxlc, "field 'lc'", GridLayout.class);
        target.cl = Utils.findRequiredViewAsType(source, R.id.sxcl, "field 'cl'", GridLayout.class);
        target.cx = Utils.findRequiredViewAsType(source, R.id.sxcx, "field 'cx'", GridLayout.class);
        target.ly = Utils.findRequiredViewAsType(source, R.id.sxly, "field 'ly'", GridLayout.class);
        target.jg = Utils.findRequiredViewAsType(source, R.id.sxjg, "field 'jg'", GridLayout.class);
        target.cpszd = Utils.findRequiredViewAsType(source, R.id.sxcpszd, "field 'cpszd'", GridLayout.class);
        target.hctj = Utils.findRequiredViewAsType(source, R.id.sxhctj, "field 'hctj'", GridLayout.class);
        target.sgxfclx = Utils.findRequiredViewAsType(source, R.id.sxsgxfclx, "field 'sgxfclx'", GridLayout.class);
        target.sgclx = Utils.findRequiredViewAsType(source, R.id.sxsgclx, "field 'sgclx'", GridLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", TextView.class);
        target.类型名 = Utils.findRequiredViewAsType(source, R.id.类型名, "field '类型名'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'back'", ImageView.class);
        btnView = Utils.findRequiredView(source, R.id.btn, "method '搜索'");
        // The debouncing listener drops rapid repeat clicks, so a double tap does not run 搜索 twice
        // and set the result and finish twice.
        btnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.搜索();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Read into a local so the null check and all the clearing below use one value.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.pzld = null;
        target.pfbz = null;
        target.ys = null;
        target.gb = null;
        target.rylx = null;
        target.bsx = null;
        target.pl = null;
        target.lc = null;
        target.cl = null;
        target.cx = null;
        target.ly = null;
        target.jg = null;
        target.cpszd = null;
        target.hctj = null;
        target.sgxfclx = null;
        target.sgclx = null;
        target.title = null;
        target.edit = null;
        target.类型名 = null;
        target.back = null;

        // Removing the listener keeps the button from calling 搜索 on a target whose bindings are
        // gone.
        btnView.setOnClickListener(null);
        btnView = null;

        this.target = null;
    }
}
