/*
 * Binds view_connected_toast to its root ConstraintLayout and a message TextView inside it.
 * inflate builds the tree detached, adds it to parent only on request, and passes the root to
 * bind. bind looks up the single message id and throws with its resource name if it is absent. The
 * favoriteToastRoot field is the root itself, not a separate child.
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

public final class ViewConnectedToastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView favoriteToastMessageTv;

  /**
   * The same object that getRoot returns. bind assigns it from the root instead of searching by
   * id.
   */
  @NonNull
  public final ConstraintLayout favoriteToastRoot;

  private ViewConnectedToastBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewConnectedToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConnectedToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which the casts in bind need.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_connected_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConnectedToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.favoriteToastMessageTv;
      TextView favoriteToastMessageTv = rootView.findViewById(id);
      if (favoriteToastMessageTv == null) {
        break missingId;
      }

      // No lookup happens here, so this line cannot trigger the missing-view error. A root of
      // another type throws ClassCastException instead.
      ConstraintLayout favoriteToastRoot = (ConstraintLayout) rootView;

      return new ViewConnectedToastBinding((ConstraintLayout) rootView, favoriteToastMessageTv,
          favoriteToastRoot);
    }
    // Only favoriteToastMessageTv is looked up, so this is the only id the message can name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
