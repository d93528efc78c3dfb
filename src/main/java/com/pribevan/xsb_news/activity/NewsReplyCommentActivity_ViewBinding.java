/*
 * Binds the reply screen's card view on top of the parent class's comment-panel bindings, and
 * clears it on unbind.
 */
package com.pribevan.xsb_news.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import com.pribevan.xsb_news.R;

public class NewsReplyCommentActivity_ViewBinding extends NewsReplyNewsDetailActivity_ViewBinding {
  private NewsReplyCommentActivity target;

  @UiThread
  public NewsReplyCommentActivity_ViewBinding(NewsReplyCommentActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsReplyCommentActivity_ViewBinding(NewsReplyCommentActivity target, View source) {
    // The parent binds the shared panel fields first.
    super(target, source);
    this.target = target;

    target.cv_card = Utils.findRequiredViewAsType(source, R.id.cv_card, "field 'cv_card'", CardView.class);
  }

  @Override
  public void unbind() {
    NewsReplyCommentActivity target = this.target;
    // A second unbind throws instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cv_card = null;

    // This level's field is cleared before the parent clears its own.
    super.unbind();
  }
}
