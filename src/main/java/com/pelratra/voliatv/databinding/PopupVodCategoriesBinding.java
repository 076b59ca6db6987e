/*
 * Gives typed access to three children of the VOD categories popup layout: a LinearLayout and two
 * TextViews. inflate builds the tree and passes the root, which must be a NestedScrollView, to
 * bind. bind resolves each id in turn and throws a NullPointerException naming the first one
 * missing.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class PopupVodCategoriesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llCategoriesHolder;

  @NonNull
  public final TextView tvFavourite;

  @NonNull
  public final TextView tvHistory;

  private PopupVodCategoriesBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llCategoriesHolder, @NonNull TextView tvFavourite,
      @NonNull TextView tvHistory) {
    this.rootView = rootView;
    this.llCategoriesHolder = llCategoriesHolder;
    this.tvFavourite = tvFavourite;
    this.tvHistory = tvHistory;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupVodCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupVodCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment follows when requested, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.popup_vod_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupVodCategoriesBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported when several are absent. ll_categories_holder
    // is checked first, then tv_favourite, then tv_history.
    missingId: {
      id = R.id.ll_categories_holder;
      LinearLayout llCategoriesHolder = rootView.findViewById(id);
      if (llCategoriesHolder == null) {
        break missingId;
      }

      id = R.id.tv_favourite;
      TextView tvFavourite = rootView.findViewById(id);
      if (tvFavourite == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = rootView.findViewById(id);
      if (tvHistory == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a NestedScrollView, even when all
      // three children exist.
      return new PopupVodCategoriesBinding((NestedScrollView) rootView, llCategoriesHolder,
          tvFavourite, tvHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
