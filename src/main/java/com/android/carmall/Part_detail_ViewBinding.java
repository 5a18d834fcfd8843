/*
 * Connects Part_detail's fields and click handlers to the views in its inflated layout. The
 * constructor looks up each view by id, stores it in the target's field, and gives clickable views
 * a debouncing listener that calls the matching target method. Those clickable views are also kept
 * in private fields. unbind reverses all of this: it nulls every target field, removes the five
 * listeners and drops the target, and it may run only once.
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

import com.youth.banner.Banner;

public class Part_detail_ViewBinding<T extends Part_detail> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    protected T target;

    /**
     * Each of these fields keeps one clickable view, so unbind can still detach its listener after
     * the target's own fields have been cleared.
     */
    private View view2131296426;

    private View view2131296424;

    private View view2131296423;

    private View view2131296422;

    private View view2131296428;

    @UiThread
    public Part_detail_ViewBinding(T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException with the quoted description if the
        // id is missing or the view has another type. A layout mismatch therefore fails at bind
        // time, not on first use.
        target.title = Utils.findRequiredViewAsType(source, R.id.cardt_title, "field 'title'", TextView.class);
        target.prise = Utils.findRequiredViewAsType(source, R.id.cardt_prise, "field 'prise'", TextView.class);
        target.views = Utils.findRequiredViewAsType(source, R.id.cardt_viewcount, "field 'views'", TextView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        // A view that is both a field and a click source is found once, cast into the field,
        // remembered and then given a listener. The quoted description feeds only error messages,
        // so a name such as 'sctxt' need not match the Java field.
        view = Utils.findRequiredView(source, R.id.cd_sctxt, "field 'sctxt' and method 'submit'");
        target.collectText = Utils.castView(view, R.id.cd_sctxt, "field 'sctxt'", TextView.class);
        view2131296426 = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // released on the main thread, so a quick double tap calls submit once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        target.creattime = Utils.findRequiredViewAsType(source, R.id.creattime, "field 'creattime'", TextView.class);
        target.contactName = Utils.findRequiredViewAsType(source, R.id.lxr, "field 'lxr'", TextView.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
        // cd_scimg also calls submit, so the text and the image open the same shop page.
        view = Utils.findRequiredView(source, R.id.cd_scimg, "field 'scimg' and method 'submit'");
        target.scimg = Utils.castView(view, R.id.cd_scimg, "field 'scimg'", ImageView.class);
        view2131296424 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        view = Utils.findRequiredView(source, R.id.cd_sc, "field 'cd_sc' and method 'collect'");
        target.cd_sc = Utils.castView(view, R.id.cd_sc, "field 'cd_sc'", ImageView.class);
        view2131296423 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.collect();
            }
        });
        // Part_detail.initdata later swaps this listener for its own, which also calls finish().
        view = Utils.findRequiredView(source, R.id.cd_back, "field 'cd_back' and method 'back'");
        target.cd_back = Utils.castView(view, R.id.cd_back, "field 'cd_back'", ImageView.class);
        view2131296422 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.detailGrid = Utils.findRequiredViewAsType(source, R.id.cardt_grid, "field 'jbxx'", GridLayout.class);
        target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
        target.userimg = Utils.findRequiredViewAsType(source, R.id.userimg, "field 'userimg'", ImageView.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.cd_user, "field 'username'", TextView.class);
        target.totalCount = Utils.findRequiredViewAsType(source, R.id.qbsp, "field 'qbsp'", TextView.class);
        target.newestCount = Utils.findRequiredViewAsType(source, R.id.zxsj, "field 'zxsj'", TextView.class);
        target.clickCount = Utils.findRequiredViewAsType(source, R.id.lll, "field 'lll'", TextView.class);
        // cdcall is bound only for its click, so no target field receives it.
        view = Utils.findRequiredView(source, R.id.cdcall, "method 'call'");
        view2131296428 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.call();
            }
        });
    }

    /**
     * Must run at most once, because a second call throws. The target's 18 view fields are cleared
     * first, then the five stored click views lose their listeners, then the target reference is
     * dropped.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.prise = null;
        target.views = null;
        target.banner = null;
        target.collectText = null;
        target.creattime = null;
        target.contactName = null;
        target.desc = null;
        target.scimg = null;
        target.cd_sc = null;
        target.cd_back = null;
        target.detailGrid = null;
        target.share = null;
        target.userimg = null;
        target.username = null;
        target.totalCount = null;
        target.newestCount = null;
        target.clickCount = null;

        view2131296426.setOnClickListener(null);
        view2131296426 = null;
        view2131296424.setOnClickListener(null);
        view2131296424 = null;
        view2131296423.setOnClickListener(null);
        view2131296423 = null;
        view2131296422.setOnClickListener(null);
        view2131296422 = null;
        view2131296428.setOnClickListener(null);
        view2131296428 = null;

        this.target = null;
    }
}
