/*
 * Declares the abstract binding for the social_account_item_absent layout. It exposes the root
 * ConstraintLayout, a TextView and an ImageView, and holds the bound SocialAccountItemViewState,
 * which a subclass must apply through setViewState. The static inflate overloads create that
 * layout through ViewDataBinding.inflateInternal, and the bind overloads attach to a view already
 * inflated from it. The shorter forms pass DataBindingUtil's default component on to the longer
 * deprecated forms.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.v2.ui.profile.personaldata.SocialAccountItemViewState;
import com.pelratra.voliatv.R;

@SuppressWarnings("unchecked")
public abstract class SocialAccountItemAbsentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout addAccountGoogle;

  @NonNull
  public final TextView addAccountGoogleTv;

  @NonNull
  public final ImageView socialAccountAbsentIcon;

  /**
   * Nullable and written only by the subclass's setViewState; getViewState returns it as is, so it
   * is null until a state is set.
   */
  @Bindable
  protected SocialAccountItemViewState mViewState;

  /**
   * The three views arrive already found, so the fields are final and set once; _localFieldCount
   * goes straight to ViewDataBinding.
   */
  protected SocialAccountItemAbsentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout addAccountGoogle, TextView addAccountGoogleTv, ImageView socialAccountAbsentIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addAccountGoogle = addAccountGoogle;
    this.addAccountGoogleTv = addAccountGoogleTv;
    this.socialAccountAbsentIcon = socialAccountAbsentIcon;
  }

  public abstract void setViewState(@Nullable SocialAccountItemViewState viewState);

  @Nullable
  public SocialAccountItemViewState getViewState() {
    return mViewState;
  }

  @NonNull
  public static SocialAccountItemAbsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers that never set one get the same result as
    // the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialAccountItemAbsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SocialAccountItemAbsentBinding>inflateInternal(inflater, R.layout.social_account_item_absent, root, attachToRoot, component);
  }

  @NonNull
  public static SocialAccountItemAbsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialAccountItemAbsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SocialAccountItemAbsentBinding>inflateInternal(inflater, R.layout.social_account_item_absent, null, false, component);
  }

  public static SocialAccountItemAbsentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SocialAccountItemAbsentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from social_account_item_absent, the layout id passed here, for the cast
    // of the result to hold.
    return (SocialAccountItemAbsentBinding)bind(component, view, R.layout.social_account_item_absent);
  }
}
