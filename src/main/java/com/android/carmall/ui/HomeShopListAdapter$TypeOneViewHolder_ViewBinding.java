/*
 * Connects HomeShopListAdapter.TypeOneViewHolder to the views of one inflated row. The constructor
 * looks up fourteen views by id in the row and writes each into a field of the holder, and unbind
 * clears those same fields. ButterKnife.bind(this, itemView) in the holder's constructor finds
 * this class by the holder's binary name plus _ViewBinding, so this class's name has to follow the
 * holder's name.
 */
package com.android.carmall.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.carmall.R;

public class HomeShopListAdapter$TypeOneViewHolder_ViewBinding<T extends HomeShopListAdapter.TypeOneViewHolder> implements Unbinder {
    /**
     * The holder whose fields get filled; unbind sets it to null, which is how a second unbind is
     * detected.
     */
    protected T target;

    @UiThread
    public HomeShopListAdapter$TypeOneViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Here only the layout id and the field name differ: dpTop fills topImg.
        target.topImg = Utils.findRequiredViewAsType(source, R.id.dpTop, "field 'topImg'", CircleImageView.class);
        target.bottomArea = Utils.findRequiredViewAsType(source, R.id.bottomArea, "field 'bottomArea'", LinearLayout.class);
        target.firstCar = Utils.findRequiredViewAsType(source, R.id.firstCar, "field 'firstCar'", LinearLayout.class);
        target.secondCar = Utils.findRequiredViewAsType(source, R.id.secondCar, "field 'secondCar'", LinearLayout.class);
        target.thirdCar = Utils.findRequiredViewAsType(source, R.id.thirdCar, "field 'thirdCar'", LinearLayout.class);
        target.firstCarImg = Utils.findRequiredViewAsType(source, R.id.firstCarImg, "field 'firstCarImg'", ImageView.class);
        target.secondCarImg = Utils.findRequiredViewAsType(source, R.id.secondCarImg, "field 'secondCarImg'", ImageView.class);
        target.thirdCarImg = Utils.findRequiredViewAsType(source, R.id.thirdCarImg, "field 'thirdCarImg'", ImageView.class);
        target.firstCarName = Utils.findRequiredViewAsType(source, R.id.firstCarName, "field 'firstCarName'", TextView.class);
        target.firstCarPrice = Utils.findRequiredViewAsType(source, R.id.firstCarPrice, "field 'firstCarPrice'", TextView.class);
        target.secondCarName = Utils.findRequiredViewAsType(source, R.id.secondCarName, "field 'secondCarName'", TextView.class);
        target.secondCarPrice = Utils.findRequiredViewAsType(source, R.id.secondCarPrice, "field 'secondCarPrice'", TextView.class);
        target.thirdCarName = Utils.findRequiredViewAsType(source, R.id.thirdCarName, "field 'thirdCarName'", TextView.class);
        target.thirdCarPrice = Utils.findRequiredViewAsType(source, R.id.thirdCarPrice, "field 'thirdCarPrice'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Clearing the fields drops the holder's references to the row views. A second call throws
        // because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.topImg = null;
        target.bottomArea = null;
        target.firstCar = null;
        target.secondCar = null;
        target.thirdCar = null;
        target.firstCarImg = null;
        target.secondCarImg = null;
        target.thirdCarImg = null;
        target.firstCarName = null;
        target.firstCarPrice = null;
        target.secondCarName = null;
        target.secondCarPrice = null;
        target.thirdCarName = null;
        target.thirdCarPrice = null;

        this.target = null;
    }
}
