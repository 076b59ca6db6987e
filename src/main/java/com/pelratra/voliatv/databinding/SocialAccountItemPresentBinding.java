/*
 * Declares the abstract binding for the social_account_item_present layout. It exposes only the
 * socialLogo ImageView and holds the SocialAccountItemViewState, which the subclass applies in
 * setViewState. The inflate overloads create the view from that layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an already inflated view. The
 * shorter forms just add DataBindingUtil's default component.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.v2.ui.profile.personaldata.SocialAccountItemViewState;
import com.pelratra.voliatv.R;

@SuppressWarnings("unchecked")
public abstract class SocialAccountItemPresentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView socialLogo;

  /**
   * Null until setViewState runs; getViewState returns it unchanged.
   */
  @Bindable
  protected SocialAccountItemViewState mViewState;

  /**
   * Only the logo is a public field; the root and the user text view are held privately by the
   * implementation.
   */
  protected SocialAccountItemPresentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView socialLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.socialLogo = socialLogo;
  }

  public abstract void setViewState(@Nullable SocialAccountItemViewState viewState);

  @Nullable
  public SocialAccountItemViewState getViewState() {
    return mViewState;
  }

  @NonNull
  public static SocialAccountItemPresentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialAccountItemPresentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root and attachToRoot false, the view is inflated without a parent, as the
    // two-argument form does.
    return ViewDataBinding.<SocialAccountItemPresentBinding>inflateInternal(inflater, R.layout.social_account_item_present, root, attachToRoot, component);
  }

  @NonNull
  public static SocialAccountItemPresentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialAccountItemPresentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SocialAccountItemPresentBinding>inflateInternal(inflater, R.layout.social_account_item_present, null, false, component);
  }

  public static SocialAccountItemPresentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SocialAccountItemPresentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from social_account_item_present for the cast to hold.
    return (SocialAccountItemPresentBinding)bind(component, view, R.layout.social_account_item_present);
  }
}
