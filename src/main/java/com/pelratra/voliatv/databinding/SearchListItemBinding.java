/*
 * Gives typed access to a search list row: under a LinearLayout root it holds an action ImageView,
 * an AsyncImageView thumbnail, a RelativeLayout and a title text. Both inflate overloads create
 * the row and pass it to bind, which resolves the four children by ID and builds the binding only
 * when each is found.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.views.widgets.AsyncImageView;
import com.pelratra.voliatv.R;

public final class SearchListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivActionHolder;

  @NonNull
  public final AsyncImageView ivThumbnail;

  @NonNull
  public final RelativeLayout rlImageHolders;

  @NonNull
  public final TextView tvTitle;

  private SearchListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivActionHolder,
      @NonNull AsyncImageView ivThumbnail, @NonNull RelativeLayout rlImageHolders,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivActionHolder = ivActionHolder;
    this.ivThumbnail = ivThumbnail;
    this.rlImageHolders = rlImageHolders;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing the parent to the inflater without attaching gives the row that parent's layout
    // params; attaching is left to the check below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.search_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListItemBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup leaves id at the ID just tried and skips the return; for example a row
    // missing iv_thumbnail reports R.id.iv_thumbnail and never checks rl_image_holders or
    // tv_title.
    missingId: {
      id = R.id.iv_action_holder;
      ImageView ivActionHolder = rootView.findViewById(id);
      if (ivActionHolder == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      // findViewById is generic, so the match is cast to AsyncImageView; a view with this ID of
      // another type fails with ClassCastException.
      AsyncImageView ivThumbnail = rootView.findViewById(id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.rl_image_holders;
      RelativeLayout rlImageHolders = rootView.findViewById(id);
      if (rlImageHolders == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SearchListItemBinding((LinearLayout) rootView, ivActionHolder, ivThumbnail,
          rlImageHolders, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
