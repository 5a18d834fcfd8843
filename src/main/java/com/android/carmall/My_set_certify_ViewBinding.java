/*
 * ButterKnife binding for the verification entry screen. The constructor finds the qrz text and
 * the back button in the source view and stores the target. A back tap calls target.back() through
 * a debouncing listener. unbind() reverses this and may run only once, because it clears the
 * target that marks the binding as live.
 */
package com.android.carmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class My_set_certify_ViewBinding<T extends My_set_certify> implements Unbinder {
    protected T target;

    /**
     * Keeps the back-button view so unbind can detach its listener.
     */
    private View view2131297406;

    @UiThread
    public My_set_certify_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the exception thrown when the id is missing or
        // has the wrong type.
        target.qrz = Utils.findRequiredViewAsType(source, R.id.my_set_qrz, "field 'qrz'", TextView.class);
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
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.qrz = null;

        view2131297406.setOnClickListener(null);
        view2131297406 = null;

        this.target = null;
    }
}
