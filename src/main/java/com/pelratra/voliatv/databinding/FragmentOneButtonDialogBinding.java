/*
 * Binds the fragment_one_button_dialog layout to eight views: obdCloseIv, obdMessageTv, and a
 * Group, a Space and a TextView for each of the obdFButton and obdSButton prefixes. inflate builds
 * the tree and passes its root to bind. bind finds each view by id and constructs the binding,
 * casting the root to ConstraintLayout, only when none is missing.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

/**
 * A binding is built only by bind, after all eight views are confirmed present, so no field is
 * null.
 */
public final class FragmentOneButtonDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView obdCloseIv;

  /**
   * Group is a ConstraintLayout helper that applies visibility to the views it references; it is
   * found by id and required just like the visible views.
   */
  @NonNull
  public final Group obdFButtonGroup;

  @NonNull
  public final Space obdFButtonSpace;

  @NonNull
  public final TextView obdFButtonTv;

  @NonNull
  public final TextView obdMessageTv;

  @NonNull
  public final Group obdSButtonGroup;

  @NonNull
  public final Space obdSButtonSpace;

  @NonNull
  public final TextView obdSButtonTv;

  private FragmentOneButtonDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView obdCloseIv, @NonNull Group obdFButtonGroup,
      @NonNull Space obdFButtonSpace, @NonNull TextView obdFButtonTv,
      @NonNull TextView obdMessageTv, @NonNull Group obdSButtonGroup,
      @NonNull Space obdSButtonSpace, @NonNull TextView obdSButtonTv) {
    this.rootView = rootView;
    this.obdCloseIv = obdCloseIv;
    this.obdFButtonGroup = obdFButtonGroup;
    this.obdFButtonSpace = obdFButtonSpace;
    this.obdFButtonTv = obdFButtonTv;
    this.obdMessageTv = obdMessageTv;
    this.obdSButtonGroup = obdSButtonGroup;
    this.obdSButtonSpace = obdSButtonSpace;
    this.obdSButtonTv = obdSButtonTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOneButtonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOneButtonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs the layout parameters only. addView attaches the root afterwards when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_one_button_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOneButtonDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Suppose obdCloseIv and the three obdFButton views are present but obdMessageTv is missing.
    // Then four lookups succeed, id stays at R.id.obdMessageTv, and the obdSButton lookups never
    // run.
    missingId: {
      id = R.id.obdCloseIv;
      ImageView obdCloseIv = rootView.findViewById(id);
      if (obdCloseIv == null) {
        break missingId;
      }

      id = R.id.obdFButtonGroup;
      Group obdFButtonGroup = rootView.findViewById(id);
      if (obdFButtonGroup == null) {
        break missingId;
      }

      id = R.id.obdFButtonSpace;
      Space obdFButtonSpace = rootView.findViewById(id);
      if (obdFButtonSpace == null) {
        break missingId;
      }

      id = R.id.obdFButtonTv;
      TextView obdFButtonTv = rootView.findViewById(id);
      if (obdFButtonTv == null) {
        break missingId;
      }

      id = R.id.obdMessageTv;
      TextView obdMessageTv = rootView.findViewById(id);
      if (obdMessageTv == null) {
        break missingId;
      }

      id = R.id.obdSButtonGroup;
      Group obdSButtonGroup = rootView.findViewById(id);
      if (obdSButtonGroup == null) {
        break missingId;
      }

      id = R.id.obdSButtonSpace;
      Space obdSButtonSpace = rootView.findViewById(id);
      if (obdSButtonSpace == null) {
        break missingId;
      }

      id = R.id.obdSButtonTv;
      TextView obdSButtonTv = rootView.findViewById(id);
      if (obdSButtonTv == null) {
        break missingId;
      }

      // Reached only once all eight views are found; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentOneButtonDialogBinding((ConstraintLayout) rootView, obdCloseIv,
          obdFButtonGroup, obdFButtonSpace, obdFButtonTv, obdMessageTv, obdSButtonGroup,
          obdSButtonSpace, obdSButtonTv);
    }
    // Builds the message from the resource name of the id left by the break, so each exception
    // names exactly one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
