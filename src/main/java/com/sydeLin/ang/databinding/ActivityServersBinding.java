/*
 * Abstract data binding for the activity_servers layout. It exposes each view that has an id as a
 * public final field and holds the MainViewModel variable, while ActivityServersBindingImpl
 * supplies the logic that pushes view-model values into the views. Every static inflate and bind
 * method ends in ViewDataBinding.inflateInternal or bind with this layout id. The overloads
 * without a component argument fill in DataBindingUtil's default component.
 */
package com.sydeLin.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.sydeLin.ang.R;
import com.sydeLin.ang.main.MainViewModel;

public abstract class ActivityServersBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ad;

  @NonNull
  public final MaterialCardView adContainer;

  @NonNull
  public final AppCompatImageView adPlaceHolder;

  @NonNull
  public final AppCompatTextView adText;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final AppCompatTextView channelTitle;

  @NonNull
  public final AppCompatImageView flag;

  @NonNull
  public final SpinKitView loading;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatImageView powerButton;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final ConstraintLayout server;

  @NonNull
  public final AppCompatImageView signal;

  @NonNull
  public final AppCompatTextView stateText;

  @NonNull
  public final AppCompatImageView statusHeader;

  @NonNull
  public final AppCompatImageView worldImageView;

  /**
   * Backs getViewmodel and is set by setViewmodel in the subclass, which also marks the bindings
   * dirty so the new model's values reach the views.
   */
  @Bindable
  protected MainViewModel mViewmodel;

  /**
   * _localFieldCount tells the base class how many observable values it must track, and the
   * subclass passes 3. The view arguments come from the array that mapBindings fills, in the order
   * the subclass casts them.
   */
  protected ActivityServersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ad, MaterialCardView adContainer, AppCompatImageView adPlaceHolder,
      AppCompatTextView adText, AppBarLayout appBarLayout, AppCompatTextView appCompatTextView,
      Barrier barrier2, AppCompatTextView channelTitle, AppCompatImageView flag,
      SpinKitView loading, AppCompatTextView name, AppCompatImageView powerButton,
      SwipeRefreshLayout refresh, ConstraintLayout server, AppCompatImageView signal,
      AppCompatTextView stateText, AppCompatImageView statusHeader,
      AppCompatImageView worldImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ad = ad;
    this.adContainer = adContainer;
    this.adPlaceHolder = adPlaceHolder;
    this.adText = adText;
    this.appBarLayout = appBarLayout;
    this.appCompatTextView = appCompatTextView;
    this.barrier2 = barrier2;
    this.channelTitle = channelTitle;
    this.flag = flag;
    this.loading = loading;
    this.name = name;
    this.powerButton = powerButton;
    this.refresh = refresh;
    this.server = server;
    this.signal = signal;
    this.stateText = stateText;
    this.statusHeader = statusHeader;
    this.worldImageView = worldImageView;
  }

  /**
   * The subclass stores the model, flags it dirty and requests a rebind.
   */
  public abstract void setViewmodel(@Nullable MainViewModel viewmodel);

  @Nullable
  public MainViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ActivityServersBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever default DataBindingComponent has been installed through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, and returns the binding class that the data-binding
    // mapper registers for this layout id.
    return ViewDataBinding.<ActivityServersBinding>inflateInternal(inflater, R.layout.activity_servers, null, false, component);
  }

  @NonNull
  public static ActivityServersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Unlike the view-binding classes in this package, attaching is left to inflateInternal rather
    // than done by hand.
    return ViewDataBinding.<ActivityServersBinding>inflateInternal(inflater, R.layout.activity_servers, parent, attachToParent, component);
  }

  public static ActivityServersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityServersBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from activity_servers; the cast assumes the
    // mapper returns this type for that layout id.
    return (ActivityServersBinding)bind(component, view, R.layout.activity_servers);
  }
}
