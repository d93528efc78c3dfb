/*
 * Binds the preview activity's views for Butter Knife. The constructor finds each required view
 * under a root, casts it to the field's type, stores it on the activity, and sends clicks on
 * rtv_down and rtv_error to the activity's onClick. unbind clears those fields and removes both
 * listeners, and it may be called only once.
 */
package com.pribevan.xsb_news.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.view.RoundTextView;
import com.pribevan.widget.DownloadProgressView;
import com.pribevan.xsb_news.R;

public class NewsPreviewFileActivity_6_11_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private NewsPreviewFileActivity_6_11 target;

  /**
   * Both click views are kept so unbind can remove their listeners.
   */
  private View rtvDownView;

  private View rtvErrorView;

  @UiThread
  public NewsPreviewFileActivity_6_11_ViewBinding(NewsPreviewFileActivity_6_11 target) {
    // Uses the window's decor view as the root, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsPreviewFileActivity_6_11_ViewBinding(final NewsPreviewFileActivity_6_11 target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field when the id is missing from
    // the layout, so binding fails at once rather than leaving a null field.
    target.preview_Content = Utils.findRequiredViewAsType(source, R.id.preview_Content, "field 'preview_Content'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rtv_down, "field 'rtv_down' and method 'onClick'");
    target.rtv_down = Utils.castView(view, R.id.rtv_down, "field 'rtv_down'", RoundTextView.class);
    rtvDownView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the first click is handled,
    // then passes the tapped view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rtv_fileName = Utils.findRequiredViewAsType(source, R.id.rtv_fileName, "field 'rtv_fileName'", TextView.class);
    target.civ_img = Utils.findRequiredViewAsType(source, R.id.civ_img, "field 'civ_img'", ImageView.class);
    target.img_file = Utils.findRequiredViewAsType(source, R.id.img_file, "field 'img_file'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rtv_error, "field 'rtv_error' and method 'onClick'");
    target.rtv_error = Utils.castView(view, R.id.rtv_error, "field 'rtv_error'", TextView.class);
    rtvErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rtv_fileSize = Utils.findRequiredViewAsType(source, R.id.rtv_fileSize, "field 'rtv_fileSize'", TextView.class);
    target.downloadProgressView = Utils.findRequiredViewAsType(source, R.id.downloadProgressView, "field 'downloadProgressView'", DownloadProgressView.class);
    target.rl_file = Utils.findRequiredView(source, R.id.rl_file, "field 'rl_file'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsPreviewFileActivity_6_11 target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preview_Content = null;
    target.rtv_down = null;
    target.rtv_fileName = null;
    target.civ_img = null;
    target.img_file = null;
    target.rtv_error = null;
    target.rtv_fileSize = null;
    target.downloadProgressView = null;
    target.rl_file = null;

    rtvDownView.setOnClickListener(null);
    rtvDownView = null;
    rtvErrorView.setOnClickListener(null);
    rtvErrorView = null;
  }
}
