/*
 * Binds the update_activity layout. Its root ConstraintLayout and six children (the app bar, two
 * further text views, the update button, and the version text and description) are resolved once
 * in bind and exposed as final fields.
 */
package com.sydeLin.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.sydeLin.ang.R;

public final class UpdateActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatTextView appCompatTextView2;

  @NonNull
  public final AppCompatTextView appCompatTextView3;

  @NonNull
  public final MaterialButton updateButton;

  @NonNull
  public final AppCompatTextView versionDescription;

  @NonNull
  public final AppCompatTextView versionText;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so no field holds null.
   */
  private UpdateActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatTextView appCompatTextView2,
      @NonNull AppCompatTextView appCompatTextView3, @NonNull MaterialButton updateButton,
      @NonNull AppCompatTextView versionDescription, @NonNull AppCompatTextView versionText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.appCompatTextView2 = appCompatTextView2;
    this.appCompatTextView3 = appCompatTextView3;
    this.updateButton = updateButton;
    this.versionDescription = versionDescription;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false so that bind receives the layout root itself. When
    // attaching, the view is added to parent by hand.
    View root = inflater.inflate(R.layout.update_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single failure exit: any null lookup breaks out with id still
    // holding that lookup's id.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.appCompatTextView2;
      AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView2 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView3;
      AppCompatTextView appCompatTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView3 == null) {
        break missingId;
      }

      id = R.id.updateButton;
      // The findChildViewById result is assigned straight to the field type. A view with this id
      // but another class therefore fails with ClassCastException rather than the missing-view
      // error.
      MaterialButton updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.versionDescription;
      AppCompatTextView versionDescription = ViewBindings.findChildViewById(rootView, id);
      if (versionDescription == null) {
        break missingId;
      }

      id = R.id.versionText;
      AppCompatTextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // The root cast assumes update_activity's root element is a ConstraintLayout.
      return new UpdateActivityBinding((ConstraintLayout) rootView, appBarLayout, appCompatTextView2,
          appCompatTextView3, updateButton, versionDescription, versionText);
    }
    // Example: if only versionText is absent, the first five lookups pass, id holds
    // R.id.versionText, and the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
