/*
 * Wraps the exo_track_selection_dialog layout so callers get its ScrollView root and its
 * TrackSelectionView as typed fields. Both inflate overloads inflate the layout, attach it to
 * parent only when asked, and pass the view to bind. bind looks up the child by id and either
 * builds the instance or throws.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;
import com.google.android.exoplayer2.ui.TrackSelectionView;

public final class ExoTrackSelectionDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TrackSelectionView exoTrackSelectionView;

  private ExoTrackSelectionDialogBinding(@NonNull ScrollView rootView,
      @NonNull TrackSelectionView exoTrackSelectionView) {
    this.rootView = rootView;
    this.exoTrackSelectionView = exoTrackSelectionView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoTrackSelectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoTrackSelectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout's own ScrollView rather
    // than parent, while parent can still supply layout params. Attaching is then done by hand,
    // which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.exo_track_selection_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoTrackSelectionDialogBinding bind(@NonNull View rootView) {
    int id;
    // A missing child leaves the block through break with id set and reaches the throw below.
    // getResourceName turns that id into its full resource name for the message.
    missingId: {
      TrackSelectionView exoTrackSelectionView = rootView.findViewById(R.id.exo_track_selection_view);
      if (exoTrackSelectionView == null) {
        id = R.id.exo_track_selection_view;
        break missingId;
      }

      return new ExoTrackSelectionDialogBinding((ScrollView) rootView, exoTrackSelectionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
