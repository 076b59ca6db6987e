/*
 * Binds favourites_channel_item, a LinearLayout row holding an AsyncImageView thumbnail and a
 * channel-info TextView. bind resolves the thumbnail first, then the text, and builds the binding.
 * inflate creates the row from its layout and passes it to bind, attaching it to parent only when
 * asked.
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

public final class FavouritesChannelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AsyncImageView ivThumbnail;

  @NonNull
  public final TextView tvChannelInfo;

  private FavouritesChannelItemBinding(@NonNull LinearLayout rootView,
      @NonNull AsyncImageView ivThumbnail, @NonNull TextView tvChannelInfo) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.tvChannelInfo = tvChannelInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavouritesChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavouritesChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToParent false so that the returned view is the row root, not
    // parent. When a parent is given, it still supplies layout params to that root.
    View root = inflater.inflate(R.layout.favourites_channel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavouritesChannelItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The thumbnail is looked up first, so a row missing both views reports iv_thumbnail.
      AsyncImageView ivThumbnail = rootView.findViewById(R.id.iv_thumbnail);
      if (ivThumbnail == null) {
        id = R.id.iv_thumbnail;
        break missingId;
      }

      TextView tvChannelInfo = rootView.findViewById(R.id.tv_channel_info);
      if (tvChannelInfo == null) {
        id = R.id.tv_channel_info;
        break missingId;
      }

      // The cast comes after both lookups; a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view exception.
      return new FavouritesChannelItemBinding((LinearLayout) rootView, ivThumbnail, tvChannelInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
