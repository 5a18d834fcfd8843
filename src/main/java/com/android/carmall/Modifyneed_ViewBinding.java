/*
 * Binds a Modifyneed screen to its layout with ButterKnife: the constructor resolves twelve
 * required views by id into fields of `target` and puts debounced click listeners on seven more,
 * each forwarding to a method of `target`. The clickable views are held in private fields only so
 * that unbind can detach their listeners. unbind may run only once: it nulls the target's view
 * fields, clears each listener, then drops the target, and a second call throws
 * IllegalStateException.
 */
package com.android.carmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * T must be Modifyneed or a subclass declaring every field and handler used below.
 */
public class Modifyneed_ViewBinding<T extends Modifyneed> implements Unbinder {
    protected T target;

    private View pcselcarmodelView;

    private View titleBackView;

    private View qgcjhView;

    private View pppjoehView;

    private View ppkcView;

    private View seltimesView;

    private View publishView;

    /**
     * Must run on the UI thread; every lookup is required, so a missing id or a view of the wrong
     * class makes construction fail with IllegalStateException before the views after it are
     * bound.
     */
    @UiThread
    public Modifyneed_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.pcimgls = Utils.findRequiredViewAsType(source, R.id.pcimgls, "field 'pcimgls'", RecyclerView.class);
        // typeGroup comes from R.id.pppjsx, and the three layouts below likewise use ids whose
        // spelling differs from their field names (cjh, oeh, sl); renaming an id means editing
        // only the R.id part.
        target.typeGroup = Utils.findRequiredViewAsType(source, R.id.pppjsx, "field 'typeGroup'", RadioGroup.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.pcscroll, "field 'scrollView'", ScrollView.class);
        target.车况描述 = Utils.findRequiredViewAsType(source, R.id.pcckms, "field '车况描述'", EditText.class);
        target.车况描述计数 = Utils.findRequiredViewAsType(source, R.id.pcckmsjs, "field '车况描述计数'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.conditionLayout = Utils.findRequiredViewAsType(source, R.id.cjh, "field 'conditionLayout'", LinearLayout.class);
        target.oeLayout = Utils.findRequiredViewAsType(source, R.id.oeh, "field 'oeLayout'", LinearLayout.class);
        target.detailLayout = Utils.findRequiredViewAsType(source, R.id.sl, "field 'detailLayout'", LinearLayout.class);
        target.物流标题 = Utils.findRequiredViewAsType(source, R.id.pppjmc, "field '物流标题'", EditText.class);
        target.联系人 = Utils.findRequiredViewAsType(source, R.id.plxr, "field '联系人'", EditText.class);
        target.联系电话 = Utils.findRequiredViewAsType(source, R.id.pdh, "field '联系电话'", EditText.class);
        // `选择车型`, `返回` and `发布` are called with no argument, while the other four handlers receive
        // the clicked view; every listener captures `target`, which is why unbind removes them.
        view = Utils.findRequiredView(source, R.id.pcselcarmodel, "method '选择车型'");
        pcselcarmodelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.选择车型();
            }
        });
        view = Utils.findRequiredView(source, R.id.title_back, "method '返回'");
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.返回();
            }
        });
        view = Utils.findRequiredView(source, R.id.qgcjh, "method '发动机'");
        qgcjhView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.发动机(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.pppjoeh, "method '配件oe号'");
        pppjoehView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.配件oe号(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ppkc, "method '库存'");
        ppkcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.库存(clickedView);
            }
        });
        // Uses the same R.id.seltimes and `过户次数` handler as the Modifycar binding.
        view = Utils.findRequiredView(source, R.id.seltimes, "method '过户次数'");
        seltimesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.过户次数(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.publish, "method '发布'");
        publishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.发布();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // this.target is nulled only at the very end, so a second call throws here instead of
        // dereferencing the already-null view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.pcimgls = null;
        target.typeGroup = null;
        target.scrollView = null;
        target.车况描述 = null;
        target.车况描述计数 = null;
        target.title = null;
        target.conditionLayout = null;
        target.oeLayout = null;
        target.detailLayout = null;
        target.物流标题 = null;
        target.联系人 = null;
        target.联系电话 = null;

        // Each view's listener is cleared before its field is dropped; otherwise the view would
        // keep the listener and, through it, the target.
        pcselcarmodelView.setOnClickListener(null);
        pcselcarmodelView = null;
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        qgcjhView.setOnClickListener(null);
        qgcjhView = null;
        pppjoehView.setOnClickListener(null);
        pppjoehView = null;
        ppkcView.setOnClickListener(null);
        ppkcView = null;
        seltimesView.setOnClickListener(null);
        seltimesView = null;
        publishView.setOnClickListener(null);
        publishView = null;

        // Set last, so the guard above only trips after every earlier step has completed.
        this.target = null;
    }
}
