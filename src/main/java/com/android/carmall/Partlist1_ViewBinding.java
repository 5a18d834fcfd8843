/*
 * Connects Partlist1's fields and click handlers to the views in its layout. These are two
 * RecyclerViews with their refresh layouts, a filter bar, search and clear controls, a switch with
 * its labels, tabs and an empty-state label. Six filter and display controls get debouncing
 * listeners that call target methods, and those six views are also kept in private fields. unbind
 * nulls every target field, detaches the six listeners and drops the target; a second call throws.
 */
package com.android.carmall;

import am.widget.wraplayout.WrapLayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class Partlist1_ViewBinding<T extends Partlist1> implements Unbinder {
    /**
     * Null only after unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * One field per clickable view, kept only so unbind can remove its listener.
     */
    private View view2131297355;

    private View view2131297345;

    private View view2131297332;

    private View view2131297337;

    private View view2131297352;

    private View view2131297661;

    @UiThread
    public Partlist1_ViewBinding(T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with the quoted field description if the id is absent or the view has
        // a different type, so every id used here must exist in Partlist1's layout.
        target.carRecycler = Utils.findRequiredViewAsType(source, R.id.car_list, "field 'carRecycler'", RecyclerView.class);
        target.scl = Utils.findRequiredViewAsType(source, R.id.scar_list, "field 'scl'", RecyclerView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'back'", ImageView.class);
        target.wp = Utils.findRequiredViewAsType(source, R.id.wp, "field 'wp'", WrapLayout.class);
        // sxznpx is both a field and a click source. It is looked up once, cast to LinearLayout,
        // remembered, and then wired to showDown.
        view = Utils.findRequiredView(source, R.id.sxznpx, "field 'sxznpx' and method 'showDown'");
        target.sxznpx = Utils.castView(view, R.id.sxznpx, "field 'sxznpx'", LinearLayout.class);
        view2131297355 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showDown();
            }
        });
        // The description names method 'sxpp', but the listener calls openBrandFilter. Only the
        // call decides what runs; the quoted text appears only in error messages.
        view = Utils.findRequiredView(source, R.id.sxpp, "field 'sxpp' and method 'sxpp'");
        target.sxpp = Utils.castView(view, R.id.sxpp, "field 'sxpp'", LinearLayout.class);
        view2131297345 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openBrandFilter();
            }
        });
        // 车辆暂存地 receives the clicked view, as 高级筛选 does below, while the other handlers take no
        // argument.
        view = Utils.findRequiredView(source, R.id.sxdq, "field 'sxdq' and method '车辆暂存地'");
        target.sxdq = Utils.castView(view, R.id.sxdq, "field 'sxdq'", LinearLayout.class);
        view2131297332 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.车辆暂存地(p0);
            }
        });
        // sxjg is wired to showPriceFilter.
        view = Utils.findRequiredView(source, R.id.sxjg, "field 'sxjg' and method 'sxjg'");
        target.sxjg = Utils.castView(view, R.id.sxjg, "field 'sxjg'", LinearLayout.class);
        view2131297337 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPriceFilter();
            }
        });
        view = Utils.findRequiredView(source, R.id.sxsx, "field 'sxsx' and method '高级筛选'");
        target.sxsx = Utils.castView(view, R.id.sxsx, "field 'sxsx'", LinearLayout.class);
        view2131297352 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.高级筛选(p0);
            }
        });
        // Views from here on that get no listener in this class are only assigned to fields.
        target.shoplist = Utils.findRequiredViewAsType(source, R.id.shoplist, "field 'shoplist'", LinearLayout.class);
        target.partlist = Utils.findRequiredViewAsType(source, R.id.partlist, "field 'partlist'", LinearLayout.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
        target.ssearch = Utils.findRequiredViewAsType(source, R.id.ssearch, "field 'ssearch'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.srefreshLayout = Utils.findRequiredViewAsType(source, R.id.srefreshLayout, "field 'srefreshLayout'", RefreshLayout.class);
        // The field name clearButton differs from its id x; lookups go by id only.
        target.clearButton = Utils.findRequiredViewAsType(source, R.id.x, "field 'clearButton'", ImageView.class);
        // xslx is an ImageView, not a LinearLayout like the filter entries, and its click calls
        // 显示类型.
        view = Utils.findRequiredView(source, R.id.xslx, "field 'xslx' and method '显示类型'");
        target.xslx = Utils.castView(view, R.id.xslx, "field 'xslx'", ImageView.class);
        view2131297661 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.显示类型();
            }
        });
        target.switchl = Utils.findRequiredViewAsType(source, R.id.lswitch, "field 'switchl'", RelativeLayout.class);
        target.aSwitch = Utils.findRequiredViewAsType(source, R.id.sawitch, "field 'aSwitch'", Switch.class);
        target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
        target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
        // emptyView is bound from id zwxx.
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.zwxx, "field 'emptyView'", TextView.class);
    }

    /**
     * Clears all twenty-three view fields, then detaches and forgets the six click sources, then
     * drops the target. A second call finds target null and throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.carRecycler = null;
        target.scl = null;
        target.back = null;
        target.wp = null;
        target.sxznpx = null;
        target.sxpp = null;
        target.sxdq = null;
        target.sxjg = null;
        target.sxsx = null;
        target.shoplist = null;
        target.partlist = null;
        target.search = null;
        target.ssearch = null;
        target.refreshLayout = null;
        target.srefreshLayout = null;
        target.clearButton = null;
        target.xslx = null;
        target.switchl = null;
        target.aSwitch = null;
        target.left = null;
        target.right = null;
        target.tab = null;
        target.emptyView = null;

        // Listeners are removed through the stored views, not through target fields, because those
        // fields were set to null just above.
        view2131297355.setOnClickListener(null);
        view2131297355 = null;
        view2131297345.setOnClickListener(null);
        view2131297345 = null;
        view2131297332.setOnClickListener(null);
        view2131297332 = null;
        view2131297337.setOnClickListener(null);
        view2131297337 = null;
        view2131297352.setOnClickListener(null);
        view2131297352 = null;
        view2131297661.setOnClickListener(null);
        view2131297661 = null;

        this.target = null;
    }
}
