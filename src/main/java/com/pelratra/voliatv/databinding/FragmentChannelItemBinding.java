/*
 * Binds the fragment_channel_item layout to a thumbnail image and a schedule container. inflate
 * builds the view tree, and bind finds iv_thumbnail by ID and casts it to AsyncImageView.
 * llChannelSchedule is the root LinearLayout itself, so iv_thumbnail is the only lookup that can
 * make bind throw.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.views.widgets.AsyncImageView;
import com.pelratra.voliatv.R;

public final class FragmentChannelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be an AsyncImageView under iv_thumbnail in the layout, or the cast in bind fails.
   */
  @NonNull
  public final AsyncImageView ivThumbnail;

  @NonNull
  public final LinearLayout llChannelSchedule;

  private FragmentChannelItemBinding(@NonNull LinearLayout rootView,
      @NonNull AsyncImageView ivThumbnail, @NonNull LinearLayout llChannelSchedule) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.llChannelSchedule = llChannelSchedule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. When attachToParent is true it must be
   * non-null, since the root is added to it here.
   */
  @NonNull
  public static FragmentChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_channel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_thumbnail;
      AsyncImageView ivThumbnail = (AsyncImageView) rootView.findViewById(id);
      if (ivThumbnail == null) {
        break missingId;
      }

      // The schedule container is the root layout itself.
      LinearLayout llChannelSchedule = (LinearLayout) rootView;

      // rootView is passed twice: as the root and again through llChannelSchedule.
      return new FragmentChannelItemBinding((LinearLayout) rootView, ivThumbnail,
          llChannelSchedule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
