/*
 * Binds a Modifycar screen to its inflated layout with ButterKnife. The constructor looks up each
 * required child of `source` by resource id and assigns it to a field of `target`. It also
 * attaches a debounced click listener to twenty further views, each of which forwards the tap to a
 * matching method on `target`. The views that carry listeners are kept in private fields of this
 * binding so that unbind can later detach them. Construction must happen on the UI thread once the
 * layout exists, and unbind may run only once: it clears the target's view fields, removes every
 * listener it added, then drops the target.
 */
package com.android.carmall;

import am.widget.wraplayout.WrapLayout;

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
 * T may be Modifycar or a subclass, but it must declare every field and handler method referenced
 * below with compatible types, or this class does not compile.
 */
public class Modifycar_ViewBinding<T extends Modifycar> implements Unbinder {
    /**
     * Non-null from construction until unbind finishes; unbind treats null here as proof of a
     * second call.
     */
    protected T target;

    /**
     * Each of these views only carries a click listener and is never assigned to the target, so
     * keeping it here is the only way unbind can reach it to clear that listener.
     */
    private View pcscxszView;

    private View titleBackView;

    private View pcselcartypeView;

    private View pcseldateView;

    private View pcselqxdqView;

    private View pcselnjdqView;

    private View pcselccrqView;

    private View pcselareaView;

    private View pcselarea2View;

    private View inputpriseView;

    private View pcxsglView;

    private View pctcfpView;

    private View selcolorView;

    private View pccartypeView;

    private View seltimesView;

    private View pcselrylxView;

    private View pcselbsxView;

    private View pcselgbView;

    private View pcselclxzView;

    private View publishView;

    /**
     * Every lookup runs before the constructor returns, so a layout missing any listed id fails
     * here at bind time with an IllegalStateException from Utils naming the quoted field or
     * method, rather than later as a null dereference.
     */
    @UiThread
    public Modifycar_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each click-target lookup; its value is copied into the matching private field
        // before the next lookup overwrites it.
        View view;
        // Field name and id differ here, since `wp` is filled from R.id.pcpzld;
        // findRequiredViewAsType also casts, so a view of another class under that id raises
        // IllegalStateException at once rather than a ClassCastException later.
        target.wp = Utils.findRequiredViewAsType(source, R.id.pcpzld, "field 'wp'", WrapLayout.class);
        target.pcimgls = Utils.findRequiredViewAsType(source, R.id.pcimgls, "field 'pcimgls'", RecyclerView.class);
        target.sfjs = Utils.findRequiredViewAsType(source, R.id.pcsfjs, "field 'sfjs'", RadioGroup.class);
        target.sfdy = Utils.findRequiredViewAsType(source, R.id.pcsfdy, "field 'sfdy'", RadioGroup.class);
        target.ecsg = Utils.findRequiredViewAsType(source, R.id.pcecsg, "field 'ecsg'", RadioGroup.class);
        target.cxjl = Utils.findRequiredViewAsType(source, R.id.pccxjl, "field 'cxjl'", RadioGroup.class);
        target.wctd = Utils.findRequiredViewAsType(source, R.id.pcwctd, "field 'wctd'", RadioGroup.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.pcscroll, "field 'scrollView'", ScrollView.class);
        // Three EditText inputs are paired with TextViews from the counter ids pckcddjs, pcckmsjs
        // and pcsjzjjs; the binding only assigns both sides and wires nothing between an input and
        // its counter.
        target.看车地点 = Utils.findRequiredViewAsType(source, R.id.pckcdd, "field '看车地点'", EditText.class);
        target.车况描述 = Utils.findRequiredViewAsType(source, R.id.pcckms, "field '车况描述'", EditText.class);
        target.商家自荐 = Utils.findRequiredViewAsType(source, R.id.pcsjzj, "field '商家自荐'", EditText.class);
        target.看车地点计数 = Utils.findRequiredViewAsType(source, R.id.pckcddjs, "field '看车地点计数'", TextView.class);
        target.车况描述计数 = Utils.findRequiredViewAsType(source, R.id.pcckmsjs, "field '车况描述计数'", TextView.class);
        target.商家自荐计数 = Utils.findRequiredViewAsType(source, R.id.pcsjzjjs, "field '商家自荐计数'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.lxm = Utils.findRequiredViewAsType(source, R.id.pclxm, "field 'lxm'", TextView.class);
        // These LinearLayout rows are bound as fields only and get no listener; their ids resemble
        // the clickable ids bound further down but differ (for example `xsgl` versus R.id.pcxsgl),
        // so a row and its clickable view are distinct objects.
        target.lx = Utils.findRequiredViewAsType(source, R.id.pclx, "field 'lx'", LinearLayout.class);
        target.ccrq = Utils.findRequiredViewAsType(source, R.id.pcccrq, "field 'ccrq'", LinearLayout.class);
        target.clxz = Utils.findRequiredViewAsType(source, R.id.pcclxz, "field 'clxz'", LinearLayout.class);
        target.rylx = Utils.findRequiredViewAsType(source, R.id.rylx, "field 'rylx'", LinearLayout.class);
        target.spsj = Utils.findRequiredViewAsType(source, R.id.spsj, "field 'spsj'", LinearLayout.class);
        target.sfjsl = Utils.findRequiredViewAsType(source, R.id.sfjsl, "field 'sfjsl'", LinearLayout.class);
        target.cpszd = Utils.findRequiredViewAsType(source, R.id.cpszd, "field 'cpszd'", LinearLayout.class);
        target.ghcs = Utils.findRequiredViewAsType(source, R.id.ghcs, "field 'ghcs'", LinearLayout.class);
        target.clywdy = Utils.findRequiredViewAsType(source, R.id.clywdy, "field 'clywdy'", LinearLayout.class);
        target.clywecsg = Utils.findRequiredViewAsType(source, R.id.clywecsg, "field 'clywecsg'", LinearLayout.class);
        target.clywcxjl = Utils.findRequiredViewAsType(source, R.id.clywcxjl, "field 'clywcxjl'", LinearLayout.class);
        target.kblwctd = Utils.findRequiredViewAsType(source, R.id.kblwctd, "field 'kblwctd'", LinearLayout.class);
        target.xsgl = Utils.findRequiredViewAsType(source, R.id.xsgl, "field 'xsgl'", LinearLayout.class);
        target.tcfp = Utils.findRequiredViewAsType(source, R.id.tcfp, "field 'tcfp'", LinearLayout.class);
        target.qxdq = Utils.findRequiredViewAsType(source, R.id.qxdq, "field 'qxdq'", LinearLayout.class);
        target.njdq = Utils.findRequiredViewAsType(source, R.id.njdq, "field 'njdq'", LinearLayout.class);
        target.scxsz = Utils.findRequiredViewAsType(source, R.id.scxsz, "field 'scxsz'", LinearLayout.class);
        target.有无事故 = Utils.findRequiredViewAsType(source, R.id.有无事故, "field '有无事故'", TextView.class);
        target.排量 = Utils.findRequiredViewAsType(source, R.id.pcippl, "field '排量'", EditText.class);
        target.联系人 = Utils.findRequiredViewAsType(source, R.id.pciplxr, "field '联系人'", EditText.class);
        target.联系电话 = Utils.findRequiredViewAsType(source, R.id.pcipdh, "field '联系电话'", EditText.class);
        // Each block below follows one pattern: find the view without a type check, remember it in
        // its private field, and install a DebouncingOnClickListener, which ignores a click
        // arriving before the main thread re-enables clicks after an earlier one, so a fast double
        // tap runs the handler once.
        view = Utils.findRequiredView(source, R.id.pcscxsz, "method '上传行驶证'");
        pcscxszView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The anonymous listener closes over the final `target` parameter, so the view
                // keeps the target reachable until unbind replaces the listener.
                target.上传行驶证();
            }
        });
        // Like `上传行驶证` and `发布`, `返回` is called with no argument, while the other handlers receive
        // the tapped view; Modifycar must declare each with exactly that parameter list.
        view = Utils.findRequiredView(source, R.id.title_back, "method '返回'");
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.返回();
            }
        });
        // The view passed in is the same object stored in pcselcartypeView just above.
        view = Utils.findRequiredView(source, R.id.pcselcartype, "method '事故车类型'");
        pcselcartypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.事故车类型(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.pcseldate, "method '上牌时间'");
        pcseldateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.上牌时间(clickedView);
            }
        });
        // Each handler gets its own listener instance, but the debounce gate is shared by all of
        // them, so a tap on one of these views also suppresses an immediate tap on any other.
        view = Utils.findRequiredView(source, R.id.pcselqxdq, "method '强险时间'");
        pcselqxdqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.强险时间(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.pcselnjdq, "method '年检时间'");
        pcselnjdqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.年检时间(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.pcselccrq, "method '出厂日期'");
        pcselccrqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.出厂日期(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.pcselarea, "method '车牌所在地'");
        pcselareaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.车牌所在地(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.pcselarea2, "method '车辆暂存地'");
        pcselarea2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.车辆暂存地(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.inputprise, "method '输入价格'");
        inputpriseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.输入价格(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.pcxsgl, "method '行驶公里'");
        pcxsglView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.行驶公里(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.pctcfp, "method '提车发票'");
        pctcfpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.提车发票(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.selcolor, "method '车身颜色'");
        selcolorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.车身颜色(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.pccartype, "method '车型'");
        pccartypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.车型(clickedView);
            }
        });
        // R.id.seltimes and the `过户次数` handler name are bound in Modifyneed_ViewBinding as well,
        // so each screen's layout must carry this id.
        view = Utils.findRequiredView(source, R.id.seltimes, "method '过户次数'");
        seltimesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.过户次数(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.pcselrylx, "method '燃油类型'");
        pcselrylxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.燃油类型(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.pcselbsx, "method '变速箱'");
        pcselbsxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.变速箱(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.pcselgb, "method '国别'");
        pcselgbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.国别(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.pcselclxz, "method '车辆性质'");
        pcselclxzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.车辆性质(clickedView);
            }
        });
        // Registered last; the listener blocks have no order dependency on each other, since each
        // touches only its own view and field.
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
        // A second call finds this.target already null and throws here, which also keeps the
        // listener fields below from being dereferenced as null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each target field lets the view tree be collected even if the target lives on;
        // any field assigned in the constructor must be cleared here as well, or its view stays
        // reachable.
        target.wp = null;
        target.pcimgls = null;
        target.sfjs = null;
        target.sfdy = null;
        target.ecsg = null;
        target.cxjl = null;
        target.wctd = null;
        target.scrollView = null;
        target.看车地点 = null;
        target.车况描述 = null;
        target.商家自荐 = null;
        target.看车地点计数 = null;
        target.车况描述计数 = null;
        target.商家自荐计数 = null;
        target.title = null;
        target.lxm = null;
        target.lx = null;
        target.ccrq = null;
        target.clxz = null;
        target.rylx = null;
        target.spsj = null;
        target.sfjsl = null;
        target.cpszd = null;
        target.ghcs = null;
        target.clywdy = null;
        target.clywecsg = null;
        target.clywcxjl = null;
        target.kblwctd = null;
        target.xsgl = null;
        target.tcfp = null;
        target.qxdq = null;
        target.njdq = null;
        target.scxsz = null;
        target.有无事故 = null;
        target.排量 = null;
        target.联系人 = null;
        target.联系电话 = null;

        // Clearing each listener cuts the path from the view back to the target through the
        // captured reference; each field is read for this before it is nulled.
        pcscxszView.setOnClickListener(null);
        pcscxszView = null;
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        pcselcartypeView.setOnClickListener(null);
        pcselcartypeView = null;
        pcseldateView.setOnClickListener(null);
        pcseldateView = null;
        pcselqxdqView.setOnClickListener(null);
        pcselqxdqView = null;
        pcselnjdqView.setOnClickListener(null);
        pcselnjdqView = null;
        pcselccrqView.setOnClickListener(null);
        pcselccrqView = null;
        pcselareaView.setOnClickListener(null);
        pcselareaView = null;
        pcselarea2View.setOnClickListener(null);
        pcselarea2View = null;
        inputpriseView.setOnClickListener(null);
        inputpriseView = null;
        pcxsglView.setOnClickListener(null);
        pcxsglView = null;
        pctcfpView.setOnClickListener(null);
        pctcfpView = null;
        selcolorView.setOnClickListener(null);
        selcolorView = null;
        pccartypeView.setOnClickListener(null);
        pccartypeView = null;
        seltimesView.setOnClickListener(null);
        seltimesView = null;
        pcselrylxView.setOnClickListener(null);
        pcselrylxView = null;
        pcselbsxView.setOnClickListener(null);
        pcselbsxView = null;
        pcselgbView.setOnClickListener(null);
        pcselgbView = null;
        pcselclxzView.setOnClickListener(null);
        pcselclxzView = null;
        publishView.setOnClickListener(null);
        publishView = null;

        // Cleared last, so the guard above trips only after a complete unbind; if an earlier step
        // threw, the target stays set.
        this.target = null;
    }
}
