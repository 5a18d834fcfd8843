/*
 * Connects the row views of PublishLogisticsAdapter.TypeOneViewHolder to their layout ids and
 * releases them later. The constructor finds each view in source by id, checks its widget type and
 * stores it in a field of the holder. unbind nulls the same fields and then its own target, so
 * each binding can be released only once.
 */
package com.android.carmall.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.carmall.R;

public class PublishLogisticsAdapter$TypeOneViewHolder_ViewBinding<T extends PublishLogisticsAdapter.TypeOneViewHolder>
        implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect that the bindings
     * were already released.
     */
    protected T target;

    @UiThread
    public PublishLogisticsAdapter$TypeOneViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Every lookup throws if its id is absent from source or holds another widget type, so the
        // inflated layout must carry all fourteen ids. The field tv is filled from the title id.
        target.tv = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv'", TextView.class);
        target.sdate = Utils.findRequiredViewAsType(source, R.id.sdate, "field 'sdate'", TextView.class);
        target.sctiy = Utils.findRequiredViewAsType(source, R.id.sctiy, "field 'sctiy'", TextView.class);
        target.pcity = Utils.findRequiredViewAsType(source, R.id.pcity, "field 'pcity'", TextView.class);
        target.ecity = Utils.findRequiredViewAsType(source, R.id.ecity, "field 'ecity'", TextView.class);
        target.yxq = Utils.findRequiredViewAsType(source, R.id.yxq, "field 'yxq'", TextView.class);
        target.sfsx = Utils.findRequiredViewAsType(source, R.id.sfsx, "field 'sfsx'", ImageView.class);
        target.bj = Utils.findRequiredViewAsType(source, R.id.bj, "field 'bj'", TextView.class);
        target.sx = Utils.findRequiredViewAsType(source, R.id.sx, "field 'sx'", TextView.class);
        target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", TextView.class);
        target.sh = Utils.findRequiredViewAsType(source, R.id.sh, "field 'sh'", TextView.class);
        target.sj = Utils.findRequiredViewAsType(source, R.id.sj, "field 'sj'", TextView.class);
        target.ck = Utils.findRequiredViewAsType(source, R.id.ck, "field 'ck'", TextView.class);
        // The field pic reads the img id, so renaming either side means changing this line too.
        target.pic = Utils.findRequiredViewAsType(source, R.id.img, "field 'pic'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of nulling fields of a holder it no longer tracks.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv = null;
        target.sdate = null;
        target.sctiy = null;
        target.pcity = null;
        target.ecity = null;
        target.yxq = null;
        target.sfsx = null;
        target.bj = null;
        target.sx = null;
        target.sc = null;
        target.sh = null;
        target.sj = null;
        target.ck = null;
        target.pic = null;

        this.target = null;
    }
}
