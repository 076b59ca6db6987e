/*
 * Binds the playable_item_image_title layout, giving direct field access to its root LinearLayout,
 * an AsyncImageView thumbnail and two TextViews. All inflation goes through bind, which looks up
 * the three children in order and throws NullPointerException with the resource name of the first
 * one missing. bind can also be applied to a tree inflated by other code.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.views.widgets.AsyncImageView;
import com.pelratra.voliatv.R;

public final class PlayableItemImageTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AsyncImageView ivThumbnail;

  @NonNull
  public final TextView tvItemId;

  @NonNull
  public final TextView tvTitle;

  private PlayableItemImageTitleBinding(@NonNull LinearLayout rootView,
      @NonNull AsyncImageView ivThumbnail, @NonNull TextView tvItemId, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.tvItemId = tvItemId;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayableItemImageTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates detached, with no container to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayableItemImageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.playable_item_image_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayableItemImageTitleBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_thumbnail;
      // The thumbnail must be the com.pelratra.views.widgets AsyncImageView. A view of another
      // class under iv_thumbnail fails with ClassCastException rather than the missing-view
      // report.
      AsyncImageView ivThumbnail = rootView.findViewById(id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_item_id;
      TextView tvItemId = rootView.findViewById(id);
      if (tvItemId == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PlayableItemImageTitleBinding((LinearLayout) rootView, ivThumbnail, tvItemId,
          tvTitle);
    }
    // Each break happens right after id is assigned, so this names the first child not found. For
    // example, if both tv_item_id and tv_title are absent, only tv_item_id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
