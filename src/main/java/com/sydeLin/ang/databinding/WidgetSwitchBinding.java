/*
 * Wraps the widget switch layout, whose root view is itself the only bound view: inflate builds
 * the tree and hands it to bind, which casts the root to a LinearLayout and exposes it both as the
 * root and as layoutSwitch.
 */
package com.sydeLin.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydeLin.ang.R;

public final class WidgetSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutSwitch;

  private WidgetSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutSwitch) {
    this.rootView = rootView;
    this.layoutSwitch = layoutSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSwitchBinding bind(@NonNull View rootView) {
    // A null cast would pass silently in Java, so this check stops a binding that holds null and
    // names the argument in the exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed since layoutSwitch is the root itself; a root of another type
    // throws ClassCastException here.
    LinearLayout layoutSwitch = (LinearLayout) rootView;

    return new WidgetSwitchBinding((LinearLayout) rootView, layoutSwitch);
  }
}
