/*
 * Binds the fragment_non_private_dialog layout to six typed views: the obdCloseIv image, two Space
 * views, the obdMessageTv text, and the rbLogin and tvSignUp text views. inflate builds the tree
 * and delegates to bind. bind checks each view in a fixed order and builds the binding, with the
 * root cast to ConstraintLayout, only when all six are present.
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
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

/**
 * Its fields are final and are checked non-null by bind before the constructor runs.
 */
public final class FragmentNonPrivateDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView obdCloseIv;

  @NonNull
  public final Space obdFButtonSpace;

  @NonNull
  public final TextView obdMessageTv;

  @NonNull
  public final Space obdSButtonSpace;

  @NonNull
  public final TextView rbLogin;

  @NonNull
  public final TextView tvSignUp;

  private FragmentNonPrivateDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView obdCloseIv, @NonNull Space obdFButtonSpace,
      @NonNull TextView obdMessageTv, @NonNull Space obdSButtonSpace, @NonNull TextView rbLogin,
      @NonNull TextView tvSignUp) {
    this.rootView = rootView;
    this.obdCloseIv = obdCloseIv;
    this.obdFButtonSpace = obdFButtonSpace;
    this.obdMessageTv = obdMessageTv;
    this.obdSButtonSpace = obdSButtonSpace;
    this.rbLogin = rbLogin;
    this.tvSignUp = tvSignUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNonPrivateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-specific layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNonPrivateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_non_private_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNonPrivateDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in declaration order, and that order decides which id is reported when several
    // views are missing. With both obdMessageTv and tvSignUp absent, the break happens at
    // obdMessageTv and the exception names only that view.
    missingId: {
      id = R.id.obdCloseIv;
      ImageView obdCloseIv = rootView.findViewById(id);
      if (obdCloseIv == null) {
        break missingId;
      }

      id = R.id.obdFButtonSpace;
      Space obdFButtonSpace = rootView.findViewById(id);
      if (obdFButtonSpace == null) {
        break missingId;
      }

      id = R.id.obdMessageTv;
      TextView obdMessageTv = rootView.findViewById(id);
      if (obdMessageTv == null) {
        break missingId;
      }

      id = R.id.obdSButtonSpace;
      Space obdSButtonSpace = rootView.findViewById(id);
      if (obdSButtonSpace == null) {
        break missingId;
      }

      id = R.id.rbLogin;
      TextView rbLogin = rootView.findViewById(id);
      if (rbLogin == null) {
        break missingId;
      }

      id = R.id.tvSignUp;
      TextView tvSignUp = rootView.findViewById(id);
      if (tvSignUp == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if bind is given a root of another
      // type.
      return new FragmentNonPrivateDialogBinding((ConstraintLayout) rootView, obdCloseIv,
          obdFButtonSpace, obdMessageTv, obdSButtonSpace, rbLogin, tvSignUp);
    }
    // getResourceName gives the full package:type/entry name for the id that caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
