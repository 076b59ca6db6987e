/*
 * Binds the views of the activity_terms_and_conditions layout to typed final fields: a drawer root
 * with a toolbar, a title text view, a web view and a linear-layout holder. Both inflate methods
 * end in bind, which checks five ids in order and throws a NullPointerException naming the first
 * absent one. The root must be a DrawerLayout.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class ActivityTermsAndConditionsBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout llWvHolder;

  @NonNull
  public final CoordinatorLayout rlContentHolder;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Looked up last, so it is only checked once every other view has been found.
   */
  @NonNull
  public final WebView webview;

  /**
   * Private; only bind constructs it, after all five lookups have succeeded, and rootView and
   * drawerLayout receive the same object.
   */
  private ActivityTermsAndConditionsBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout llWvHolder,
      @NonNull CoordinatorLayout rlContentHolder, @NonNull Toolbar toolbar, @NonNull TextView tvTitle,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.llWvHolder = llWvHolder;
    this.rlContentHolder = rlContentHolder;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.webview = webview;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, since attachToRoot is false. Attaching happens in
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_terms_and_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsAndConditionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast rather than looked up, so a layout whose root is not a DrawerLayout fails
      // with ClassCastException at this point.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.ll_wv_holder;
      LinearLayout llWvHolder = (LinearLayout) rootView.findViewById(id);
      if (llWvHolder == null) {
        break missingId;
      }

      id = R.id.rl_content_holder;
      CoordinatorLayout rlContentHolder = (CoordinatorLayout) rootView.findViewById(id);
      if (rlContentHolder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = (WebView) rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityTermsAndConditionsBinding((DrawerLayout) rootView, drawerLayout,
          llWvHolder, rlContentHolder, toolbar, tvTitle, webview);
    }
    // Reached only by a break. id keeps the failed lookup, so if tv_title is absent the message
    // names tv_title and webview is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
