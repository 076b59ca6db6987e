/*
 * Binds the playlists layout to typed fields, of which three are required child views besides the
 * root and two are nullable. inflate passes the inflated root to bind, which checks only the
 * required lookups. Callers must therefore null-check llChannelInfo and llMainHolder before use,
 * while the other fields are guaranteed non-null.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class ContentPlaylistsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flEpgHolder;

  /**
   * Nullable because bind stores whatever the lookup returns without checking it; the same holds
   * for llMainHolder.
   */
  @Nullable
  public final ScrollView llChannelInfo;

  @Nullable
  public final LinearLayout llMainHolder;

  /**
   * Typed as plain View, so any kind of view carrying this ID satisfies the lookup, and callers
   * needing a specific type must cast.
   */
  @NonNull
  public final View rlFragmentHolder;

  @NonNull
  public final RelativeLayout rlMainHolder;

  private ContentPlaylistsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flEpgHolder, @Nullable ScrollView llChannelInfo,
      @Nullable LinearLayout llMainHolder, @NonNull View rlFragmentHolder,
      @NonNull RelativeLayout rlMainHolder) {
    this.rootView = rootView;
    this.flEpgHolder = flEpgHolder;
    this.llChannelInfo = llChannelInfo;
    this.llMainHolder = llMainHolder;
    this.rlFragmentHolder = rlFragmentHolder;
    this.rlMainHolder = rlMainHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPlaylistsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPlaylistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_playlists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPlaylistsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The optional lookups do not assign id, so when a required view is missing, id still names
    // that required view. For example, a missing rl_main_holder leaves id at R.id.rl_main_holder
    // even though the optional lookups ran earlier.
    missingId: {
      id = R.id.fl_epg_holder;
      FrameLayout flEpgHolder = rootView.findViewById(id);
      if (flEpgHolder == null) {
        break missingId;
      }

      // Optional views: may be absent in some layout variants
      ScrollView llChannelInfo = rootView.findViewById(R.id.ll_channel_info);

      LinearLayout llMainHolder = rootView.findViewById(R.id.ll_main_holder);

      id = R.id.rl_fragment_holder;
      View rlFragmentHolder = rootView.findViewById(id);
      if (rlFragmentHolder == null) {
        break missingId;
      }

      id = R.id.rl_main_holder;
      RelativeLayout rlMainHolder = rootView.findViewById(id);
      if (rlMainHolder == null) {
        break missingId;
      }

      return new ContentPlaylistsBinding((RelativeLayout) rootView, flEpgHolder, llChannelInfo,
          llMainHolder, rlFragmentHolder, rlMainHolder);
    }
    // Reached only through a break, and the resource name of id ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
