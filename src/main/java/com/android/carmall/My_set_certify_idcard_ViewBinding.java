/*
 * ButterKnife binding for the ID-card form. The constructor fills all six view fields from the
 * source layout. It also wires debounced taps: ljsq calls 立即授权 and title_back calls back. unbind()
 * nulls the fields, removes both listeners and clears the target, so a second unbind throws.
 */
package com.android.carmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class My_set_certify_idcard_ViewBinding<T extends My_set_certify_idcard> implements Unbinder {
    protected T target;

    /**
     * Kept for the life of the binding so unbind can detach the submit button's listener.
     */
    private View view2131296820;

    /**
     * Kept so unbind can detach the back button's listener.
     */
    private View view2131297406;

    @UiThread
    public My_set_certify_idcard_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.xm = Utils.findRequiredViewAsType(source, R.id.ipxm, "field 'xm'", EditText.class);
        target.sfz = Utils.findRequiredViewAsType(source, R.id.ipsfz, "field 'sfz'", EditText.class);
        target.idz = Utils.findRequiredViewAsType(source, R.id.idz, "field 'idz'", ImageView.class);
        target.idf = Utils.findRequiredViewAsType(source, R.id.idf, "field 'idf'", ImageView.class);
        // One lookup serves both the field and the click handler. castView then checks that the
        // same view is a Button before storing it.
        view = Utils.findRequiredView(source, R.id.ljsq, "field 'ljsq' and method '立即授权'");
        target.ljsq = Utils.castView(view, R.id.ljsq, "field 'ljsq'", Button.class);
        view2131296820 = view;
        // The debouncing listener lets one tap through and ignores more until it re-enables itself
        // on the main thread. This limits rapid double taps that would post the form twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View p0
            ) {
                target.立即授权();
            }
        });
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.fbgf, "field 'checkBox'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.title_back, "method 'back'");
        view2131297406 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View p0
            ) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.xm = null;
        target.sfz = null;
        target.idz = null;
        target.idf = null;
        target.ljsq = null;
        target.checkBox = null;

        // Removing the listeners stops the views from holding the lambdas that reference the
        // activity.
        view2131296820.setOnClickListener(null);
        view2131296820 = null;
        view2131297406.setOnClickListener(null);
        view2131297406 = null;

        this.target = null;
    }
}
