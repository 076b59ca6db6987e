/*
 * Wraps the inflated home-screen layout so callers reach its views through typed final fields
 * instead of repeated lookups. An instance comes from inflate, which inflates the layout and hands
 * its root to bind, or from bind on a root the caller already holds. bind resolves every required
 * view once and throws if any is absent, so every public field of a returned binding is non-null.
 * Nothing else is stored, and getRoot returns the NestedScrollView root.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelratra.views.widgets.NonSwipeViewPager;
import com.pelratra.voliatv.R;
import com.google.android.material.tabs.TabLayout;
import com.pelratra.v2.ui.views.carousel.CarouselView;

public final class ContentHomeScreenBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NonSwipeViewPager container;

  @NonNull
  public final RecyclerView newVodCarrousel;

  @NonNull
  public final RecyclerView recommendedVod;

  @NonNull
  public final CarouselView rvAdvertising;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final RelativeLayout tabsContainer;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  /**
   * Private so that instances only come from bind, which has already checked every looked-up
   * argument for null.
   */
  private ContentHomeScreenBinding(@NonNull NestedScrollView rootView,
      @NonNull NonSwipeViewPager container, @NonNull RecyclerView newVodCarrousel,
      @NonNull RecyclerView recommendedVod, @NonNull CarouselView rvAdvertising,
      @NonNull NestedScrollView scrollView, @NonNull TabLayout tabs,
      @NonNull RelativeLayout tabsContainer, @NonNull TextView textView3,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.container = container;
    this.newVodCarrousel = newVodCarrousel;
    this.recommendedVod = recommendedVod;
    this.rvAdvertising = rvAdvertising;
    this.scrollView = scrollView;
    this.tabs = tabs;
    this.tabsContainer = tabsContainer;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root the parent's layout parameters, while false
    // keeps the returned view the layout's own root rather than parent. Attaching is then done by
    // hand, which dereferences parent, so a caller passing true must supply one.
    View root = inflater.inflate(R.layout.content_home_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentHomeScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id, and on the first null the break leaves the block with
    // id still naming that view, so the exception below reports the first missing one. For
    // example, if the tabs view is absent, the four lookups before it succeed, id holds R.id.tabs,
    // and the later lookups are skipped.
    missingId: {
      id = R.id.container;
      NonSwipeViewPager container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.new_vod_carrousel;
      RecyclerView newVodCarrousel = rootView.findViewById(id);
      if (newVodCarrousel == null) {
        break missingId;
      }

      id = R.id.recommended_vod;
      RecyclerView recommendedVod = rootView.findViewById(id);
      if (recommendedVod == null) {
        break missingId;
      }

      id = R.id.rv_advertising;
      CarouselView rvAdvertising = rootView.findViewById(id);
      if (rvAdvertising == null) {
        break missingId;
      }

      // The root itself serves as scrollView, so this cast and the one in the constructor call
      // throw ClassCastException if the layout's root is not a NestedScrollView.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tabs_container;
      RelativeLayout tabsContainer = rootView.findViewById(id);
      if (tabsContainer == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      return new ContentHomeScreenBinding((NestedScrollView) rootView, container, newVodCarrousel,
          recommendedVod, rvAdvertising, scrollView, tabs, tabsContainer, textView3, textView4);
    }
    // getResourceName gives a readable name, such as "com.pelratra.voliatv:id/tabs", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
