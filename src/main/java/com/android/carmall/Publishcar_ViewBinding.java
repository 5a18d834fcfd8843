/*
 * Wires a Publishcar layout to its target. The constructor looks up each required view by id in
 * source and stores it in a target field. It then registers debounced click listeners that call
 * the target's handler methods. Three views are both a field and a click source. Every clickable
 * view is also kept in a private field, so unbind can later detach its listener after nulling the
 * target's fields. The constructor must run before unbind, and unbind may run only once.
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

public class Publishcar_ViewBinding<T extends Publishcar> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind reads it to reach the fields it clears, and a
   * null means the bindings were already cleared.
   */
  protected T target;

  /**
   * This and the other view fields below hold each view that got a click listener. They are needed
   * only by unbind, which must reach those views after the target's own fields have been nulled.
   */
  private View viewInputprise;

  private View viewPcxsgl;

  private View viewPctcfp;

  private View viewPcselcarmodel;

  private View viewPcscxsz;

  private View viewTitleBack;

  private View viewPcselcartype;

  private View viewPcseldate;

  private View viewPcselqxdq;

  private View viewPcselnjdq;

  private View viewPcselccrq;

  private View viewPcselarea;

  private View viewPcselarea2;

  private View viewSelcolor;

  private View viewPccartype;

  private View viewSeltimes;

  private View viewPcselrylx;

  private View viewPcselbsx;

  private View viewPcselgb;

  private View viewPcselclxz;

  private View viewPublish;

  /**
   * The annotation marks the constructor for the main thread, as Android views require. Lookups
   * run in source order, so a missing view throws at its own line and leaves every earlier field
   * of the target already assigned.
   */
  @UiThread
  public Publishcar_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType searches source for the id and casts the result. It throws if the
    // view is absent or of the wrong class, quoting the field name given here, so a layout change
    // that drops R.id.pcpzld fails fast instead of leaving wp null.
    target.wp = Utils.findRequiredViewAsType(source, R.id.pcpzld, "field 'wp'", WrapLayout.class);
    target.pcimgls = Utils.findRequiredViewAsType(source, R.id.pcimgls, "field 'pcimgls'", RecyclerView.class);
    target.sfjs = Utils.findRequiredViewAsType(source, R.id.pcsfjs, "field 'sfjs'", RadioGroup.class);
    target.sfdy = Utils.findRequiredViewAsType(source, R.id.pcsfdy, "field 'sfdy'", RadioGroup.class);
    target.ecsg = Utils.findRequiredViewAsType(source, R.id.pcecsg, "field 'ecsg'", RadioGroup.class);
    target.cxjl = Utils.findRequiredViewAsType(source, R.id.pccxjl, "field 'cxjl'", RadioGroup.class);
    target.wctd = Utils.findRequiredViewAsType(source, R.id.pcwctd, "field 'wctd'", RadioGroup.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.pcscroll, "field 'scrollView'", ScrollView.class);
    target.看车地点 = Utils.findRequiredViewAsType(source, R.id.pckcdd, "field '看车地点'", EditText.class);
    target.车况描述 = Utils.findRequiredViewAsType(source, R.id.pcckms, "field '车况描述'", EditText.class);
    target.商家自荐 = Utils.findRequiredViewAsType(source, R.id.pcsjzj, "field '商家自荐'", EditText.class);
    target.看车地点计数 = Utils.findRequiredViewAsType(source, R.id.pckcddjs, "field '看车地点计数'", TextView.class);
    target.车况描述计数 = Utils.findRequiredViewAsType(source, R.id.pcckmsjs, "field '车况描述计数'", TextView.class);
    target.商家自荐计数 = Utils.findRequiredViewAsType(source, R.id.pcsjzjjs, "field '商家自荐计数'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.lxm = Utils.findRequiredViewAsType(source, R.id.pclxm, "field 'lxm'", TextView.class);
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
    target.批发 = Utils.findRequiredViewAsType(source, R.id.批发, "field '批发'", TextView.class);
    target.排量 = Utils.findRequiredViewAsType(source, R.id.pcippl, "field '排量'", EditText.class);
    target.联系人 = Utils.findRequiredViewAsType(source, R.id.pciplxr, "field '联系人'", EditText.class);
    target.联系电话 = Utils.findRequiredViewAsType(source, R.id.pcipdh, "field '联系电话'", EditText.class);
    // For a view that is both a field and a click source, the lookup is split in two.
    // findRequiredView fetches it once with a message naming both uses, then castView checks the
    // type for the field, and the same untyped reference receives the listener.
    view = Utils.findRequiredView(source, R.id.inputprise, "field 'inputprise' and method '输入价格'");
    // castView throws if the view found above is not an EditText. When that happens no listener is
    // attached, and none of the views after this line are bound.
    target.inputprise = Utils.castView(view, R.id.inputprise, "field 'inputprise'", EditText.class);
    viewInputprise = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the main thread
    // runs the re-enable it posted after the previous click. The flag behind this is shared by
    // every such listener, so a quick tap on a second bound view is also dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // v is the clicked view, the same object just stored in target.inputprise, so the handler
        // can use either one.
        target.输入价格(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pcxsgl, "field 'pcxsgl' and method '行驶公里'");
    target.pcxsgl = Utils.castView(view, R.id.pcxsgl, "field 'pcxsgl'", EditText.class);
    viewPcxsgl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.行驶公里(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pctcfp, "field 'pctcfp' and method '提车发票'");
    target.pctcfp = Utils.castView(view, R.id.pctcfp, "field 'pctcfp'", EditText.class);
    viewPctcfp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.提车发票(v);
      }
    });
    // From here on the views are click-only and no target field keeps them. Only the private view
    // fields of this binding hold them, for unbind.
    view = Utils.findRequiredView(source, R.id.pcselcarmodel, "method '选择车型'");
    viewPcselcarmodel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // 选择车型 takes no argument, so the clicked view is dropped here. Handlers such as 事故车类型
        // below instead receive v.
        target.选择车型();
      }
    });
    view = Utils.findRequiredView(source, R.id.pcscxsz, "method '上传行驶证'");
    viewPcscxsz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.上传行驶证();
      }
    });
    // The back view uses the same id, title_back, and the same 返回 handler as the other binders in
    // this package, so one layout element can serve every publish screen.
    view = Utils.findRequiredView(source, R.id.title_back, "method '返回'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.返回();
      }
    });
    view = Utils.findRequiredView(source, R.id.pcselcartype, "method '事故车类型'");
    viewPcselcartype = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.事故车类型(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pcseldate, "method '上牌时间'");
    viewPcseldate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.上牌时间(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pcselqxdq, "method '强险时间'");
    viewPcselqxdq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.强险时间(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pcselnjdq, "method '年检时间'");
    viewPcselnjdq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.年检时间(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pcselccrq, "method '出厂日期'");
    viewPcselccrq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.出厂日期(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pcselarea, "method '车牌所在地'");
    viewPcselarea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.车牌所在地(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pcselarea2, "method '车辆暂存地'");
    viewPcselarea2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.车辆暂存地(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.selcolor, "method '车身颜色'");
    viewSelcolor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.车身颜色(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pccartype, "method '车型'");
    viewPccartype = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.车型(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.seltimes, "method '过户次数'");
    viewSeltimes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.过户次数(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pcselrylx, "method '燃油类型'");
    viewPcselrylx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.燃油类型(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pcselbsx, "method '变速箱'");
    viewPcselbsx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.变速箱(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pcselgb, "method '国别'");
    viewPcselgb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.国别(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pcselclxz, "method '车辆性质'");
    viewPcselclxz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.车辆性质(v);
      }
    });
    // Last registration. If it succeeds, every field of the target and every private view field of
    // this binding is non-null until unbind runs.
    view = Utils.findRequiredView(source, R.id.publish, "method '发布'");
    viewPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.发布();
      }
    });
  }

  /**
   * Releases what the constructor set up. Subclasses that override this must call it, as the
   * annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is copied into a local before it is cleared. The rest of the method keeps working
    // on the target while this.target is already null.
    T target = this.target;
    // A second call throws here, before any listener is touched, so the private view fields are
    // never dereferenced after they have been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every target field assigned in the constructor is nulled, including the three click views
    // cast into inputprise, pcxsgl and pctcfp. After this the target holds no views from source.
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
    target.批发 = null;
    target.排量 = null;
    target.联系人 = null;
    target.联系电话 = null;
    target.inputprise = null;
    target.pcxsgl = null;
    target.pctcfp = null;

    // Each listener captured the constructor's final target parameter rather than the field.
    // Clearing this.target alone would leave every view still pointing at the target and still
    // calling its handlers. Removing the listener cuts that link, and then the private reference
    // is dropped too.
    viewInputprise.setOnClickListener(null);
    viewInputprise = null;
    viewPcxsgl.setOnClickListener(null);
    viewPcxsgl = null;
    viewPctcfp.setOnClickListener(null);
    viewPctcfp = null;
    viewPcselcarmodel.setOnClickListener(null);
    viewPcselcarmodel = null;
    viewPcscxsz.setOnClickListener(null);
    viewPcscxsz = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewPcselcartype.setOnClickListener(null);
    viewPcselcartype = null;
    viewPcseldate.setOnClickListener(null);
    viewPcseldate = null;
    viewPcselqxdq.setOnClickListener(null);
    viewPcselqxdq = null;
    viewPcselnjdq.setOnClickListener(null);
    viewPcselnjdq = null;
    viewPcselccrq.setOnClickListener(null);
    viewPcselccrq = null;
    viewPcselarea.setOnClickListener(null);
    viewPcselarea = null;
    viewPcselarea2.setOnClickListener(null);
    viewPcselarea2 = null;
    viewSelcolor.setOnClickListener(null);
    viewSelcolor = null;
    viewPccartype.setOnClickListener(null);
    viewPccartype = null;
    viewSeltimes.setOnClickListener(null);
    viewSeltimes = null;
    viewPcselrylx.setOnClickListener(null);
    viewPcselrylx = null;
    viewPcselbsx.setOnClickListener(null);
    viewPcselbsx = null;
    viewPcselgb.setOnClickListener(null);
    viewPcselgb = null;
    viewPcselclxz.setOnClickListener(null);
    viewPcselclxz = null;
    viewPublish.setOnClickListener(null);
    viewPublish = null;
  }
}
