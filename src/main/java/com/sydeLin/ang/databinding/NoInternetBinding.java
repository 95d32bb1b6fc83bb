/*
 * View binding for the no_internet layout. inflate builds the tree and can add it to a parent.
 * bind looks up the five required child views by id and throws a NullPointerException naming the
 * first one that is absent.
 */
package com.sydeLin.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.sydeLin.ang.R;

public final class NoInternetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView2;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final AppCompatTextView appCompatTextViewSubtitle;

  @NonNull
  public final MaterialButton buttonClose;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Private so that instances come only from bind, which supplies a non-null value for every
   * field.
   */
  private NoInternetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView2, @NonNull AppCompatTextView appCompatTextView,
      @NonNull AppCompatTextView appCompatTextViewSubtitle, @NonNull MaterialButton buttonClose,
      @NonNull AppCompatImageView icon) {
    this.rootView = rootView;
    this.appCompatImageView2 = appCompatImageView2;
    this.appCompatTextView = appCompatTextView;
    this.appCompatTextViewSubtitle = appCompatTextViewSubtitle;
    this.buttonClose = buttonClose;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. With attachToParent true the view is added by hand,
    // and parent must then not be null.
    View root = inflater.inflate(R.layout.no_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoInternetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so breaking out of this block leaves id naming the
    // view that was not found.
    missingId: {
      id = R.id.appCompatImageView2;
      // findChildViewById searches the root's descendants. The order of these lookups decides
      // which missing id is reported when several are absent.
      AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView2 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.appCompatTextViewSubtitle;
      AppCompatTextView appCompatTextViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextViewSubtitle == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      MaterialButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Reached only when all five views exist. The cast requires the layout root to be a
      // ConstraintLayout.
      return new NoInternetBinding((ConstraintLayout) rootView, appCompatImageView2,
          appCompatTextView, appCompatTextViewSubtitle, buttonClose, icon);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
