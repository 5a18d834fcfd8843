/*
 * Finds the five views that MessageDetailActivity needs in a source view and assigns them to its
 * fields. unbind later sets those fields back to null. A binding must be constructed before
 * unbind, and unbind works only once.
 */
package com.android.carmall.json;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.carmall.R;

public class MessageDetailActivity_ViewBinding<T extends MessageDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MessageDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or holds a different view type, and the
    // quoted field name goes into that error.
    target.标题 = Utils.findRequiredViewAsType(source, R.id.title, "field '标题'", TextView.class);
    target.返回 = Utils.findRequiredViewAsType(source, R.id.title_back, "field '返回'", ImageView.class);
    target.消息标题 = Utils.findRequiredViewAsType(source, R.id.标题, "field '消息标题'", TextView.class);
    target.消息内容 = Utils.findRequiredViewAsType(source, R.id.内容, "field '消息内容'", TextView.class);
    target.时间 = Utils.findRequiredViewAsType(source, R.id.时间, "field '时间'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.标题 = null;
    target.返回 = null;
    target.消息标题 = null;
    target.消息内容 = null;
    target.时间 = null;

    this.target = null;
  }
}
