/*
 * Looks up the service screen's fragment container by id and stores it in the activity's field;
 * unbind nulls it and lets go of the activity.
 */
package com.pribevan.xsb_service.activities;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.xsb_service.R;

public class ServiceActivity_ViewBinding implements Unbinder {
  private ServiceActivity target;

  @UiThread
  public ServiceActivity_ViewBinding(ServiceActivity target) {
    // The one-argument form searches the whole window, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceActivity_ViewBinding(ServiceActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks serviceFragment or if that view is not a FrameLayout.
    target.serviceFragment = Utils.findRequiredViewAsType(source, R.id.serviceFragment, "field 'serviceFragment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceActivity target = this.target;
    // A repeated unbind throws rather than passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceFragment = null;
  }
}
