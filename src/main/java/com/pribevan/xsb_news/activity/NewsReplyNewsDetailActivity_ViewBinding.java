/*
 * Holds the activity between bind and unbind. The constructor looks up each panel view by id in
 * source and stores it in the activity's package-private field, and unbind nulls them all so the
 * view tree can be released.
 */
package com.pribevan.xsb_news.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.xsb_news.R;

/**
 * Binds the comment panel's views; subclasses' bindings extend it.
 */
public class NewsReplyNewsDetailActivity_ViewBinding implements Unbinder {
  private NewsReplyNewsDetailActivity target;

  /**
   * Only the (target, source) form exists here; subclass bindings reach it through super with
   * their own source view.
   */
  @UiThread
  public NewsReplyNewsDetailActivity_ViewBinding(NewsReplyNewsDetailActivity target, View source) {
    this.target = target;

    // view_bg is kept as a plain View, while the others are checked against their types. A missing
    // id throws with the field name in the message.
    target.view_bg = Utils.findRequiredView(source, R.id.view_bg, "field 'view_bg'");
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_length = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tv_length'", TextView.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.ll_emoji = Utils.findRequiredViewAsType(source, R.id.ll_emoji, "field 'll_emoji'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsReplyNewsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call trips the check above.
    this.target = null;

    target.view_bg = null;
    target.et_content = null;
    target.tv_length = null;
    target.tv_send = null;
    target.ll_emoji = null;
  }
}
