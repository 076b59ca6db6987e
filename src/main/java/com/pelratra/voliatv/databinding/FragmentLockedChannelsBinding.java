/*
 * Binds the fragment_locked_channels layout, a LinearLayout root holding a single
 * PelratraRecycler, to typed final fields. Both inflate overloads reach bind, which checks for
 * that one child and throws, naming its ID, if it is absent.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.views.widgets.PelratraRecycler;
import com.pelratra.voliatv.R;

public final class FragmentLockedChannelsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child the binding exposes; any other views in the layout are reachable only through
   * getRoot.
   */
  @NonNull
  public final PelratraRecycler rvLockedChannels;

  private FragmentLockedChannelsBinding(@NonNull LinearLayout rootView,
      @NonNull PelratraRecycler rvLockedChannels) {
    this.rootView = rootView;
    this.rvLockedChannels = rvLockedChannels;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLockedChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params are not resolved against any container, and the
    // view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLockedChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false; attaching is done by addView below,
    // so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_locked_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLockedChannelsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.rv_locked_channels;
      PelratraRecycler rvLockedChannels = rootView.findViewById(id);
      if (rvLockedChannels == null) {
        break missingId;
      }

      // Reached only when the single lookup succeeded; the cast then requires the root to be a
      // LinearLayout, or ClassCastException is thrown.
      return new FragmentLockedChannelsBinding((LinearLayout) rootView, rvLockedChannels);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
