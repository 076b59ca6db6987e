/*
 * Binds view_favorite_toast to its root ConstraintLayout and the message TextView inside it. It
 * uses the same field names and message id as ViewConnectedToastBinding, but inflates its own
 * layout resource. inflate builds the tree detached, adds it to parent only on request, and hands
 * the root to bind. bind throws naming the message id if it is absent and reuses the root as
 * favoriteToastRoot.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class ViewFavoriteToastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView favoriteToastMessageTv;

  /**
   * Refers to the root view rather than a separate child; bind fills it without a lookup.
   */
  @NonNull
  public final ConstraintLayout favoriteToastRoot;

  private ViewFavoriteToastBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView favoriteToastMessageTv,
      @NonNull ConstraintLayout favoriteToastRoot) {
    this.rootView = rootView;
    this.favoriteToastMessageTv = favoriteToastMessageTv;
    this.favoriteToastRoot = favoriteToastRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFavoriteToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFavoriteToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root itself, which bind casts to ConstraintLayout. Attaching
    // happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_favorite_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFavoriteToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.favoriteToastMessageTv;
      TextView favoriteToastMessageTv = rootView.findViewById(id);
      if (favoriteToastMessageTv == null) {
        break missingId;
      }

      // The root doubles as favoriteToastRoot. A non-ConstraintLayout root fails with
      // ClassCastException, not with the missing-view exception.
      ConstraintLayout favoriteToastRoot = (ConstraintLayout) rootView;

      return new ViewFavoriteToastBinding((ConstraintLayout) rootView, favoriteToastMessageTv,
          favoriteToastRoot);
    }
    // Reached only when the message view was not found; getResourceName gives its readable
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
