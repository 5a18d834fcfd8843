/*
 * Connects the row views of PublishNeedlistAdapter.TypeOneViewHolder to their layout ids and
 * releases them later. The constructor finds each view in source, checks its widget type and
 * stores it in the holder. unbind clears the same fields and then target, so each binding can be
 * released only once.
 */
package com.android.carmall.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.carmall.R;

public class PublishNeedlistAdapter$TypeOneViewHolder_ViewBinding<T extends PublishNeedlistAdapter.TypeOneViewHolder>
        implements Unbinder {
    /**
     * Held from construction until unbind clears it.
     */
    protected T target;

    @UiThread
    public PublishNeedlistAdapter$TypeOneViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Any id that is missing from source, or bound to another widget type, makes the lookup
        // throw, so the layout needs all twelve ids. Note that titletxt comes from title and limgs
        // from imgs.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
        target.titletxt = Utils.findRequiredViewAsType(source, R.id.title, "field 'titletxt'", TextView.class);
        target.views = Utils.findRequiredViewAsType(source, R.id.views, "field 'views'", TextView.class);
        target.data = Utils.findRequiredViewAsType(source, R.id.data, "field 'data'", TextView.class);
        target.limgs = Utils.findRequiredViewAsType(source, R.id.imgs, "field 'limgs'", LinearLayout.class);
        target.bj = Utils.findRequiredViewAsType(source, R.id.bj, "field 'bj'", TextView.class);
        target.sx = Utils.findRequiredViewAsType(source, R.id.sx, "field 'sx'", TextView.class);
        target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", TextView.class);
        target.sh = Utils.findRequiredViewAsType(source, R.id.sh, "field 'sh'", TextView.class);
        target.sj = Utils.findRequiredViewAsType(source, R.id.sj, "field 'sj'", TextView.class);
        target.ck = Utils.findRequiredViewAsType(source, R.id.ck, "field 'ck'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after a previous unbind, so a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.name = null;
        target.desc = null;
        target.titletxt = null;
        target.views = null;
        target.data = null;
        target.limgs = null;
        target.bj = null;
        target.sx = null;
        target.sc = null;
        target.sh = null;
        target.sj = null;
        target.ck = null;

        this.target = null;
    }
}
