/*
 * Binds MessageActivity2's three views for ButterKnife.bind and clears them again on unbind; the
 * quoted strings only label the field in the error thrown when a required view is missing or of
 * the wrong type.
 */
package com.android.carmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MessageActivity2_ViewBinding<T extends MessageActivity2> implements Unbinder {
  protected T target;

  @UiThread
  public MessageActivity2_ViewBinding(T target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field '标题'", TextView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.title_back, "field '返回'", ImageView.class);
    target.messageList = Utils.findRequiredViewAsType(source, R.id.消息列表, "field '消息列表'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.backButton = null;
    target.messageList = null;

    this.target = null;
  }
}
