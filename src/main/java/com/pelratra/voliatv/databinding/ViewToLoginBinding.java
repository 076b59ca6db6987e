/*
 * Binds the view_to_login layout, a ConstraintLayout holding a background view, a bottom Space, a
 * close image and three text views. bind finds the six children in a fixed order and stops at the
 * first missing one, throwing a NullPointerException that names its resource. The root itself
 * fills the seventh field, tlvRootCl. The inflate overloads create the view tree unattached and
 * then, if asked, add it to the parent themselves.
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

public final class ViewToLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View tlvBg;

  @NonNull
  public final Space tlvBottomSpace;

  @NonNull
  public final ImageView tlvCloseIv;

  @NonNull
  public final TextView tlvEntranceTv;

  @NonNull
  public final TextView tlvMessageTv;

  @NonNull
  public final TextView tlvRegisterTv;

  @NonNull
  public final ConstraintLayout tlvRootCl;

  private ViewToLoginBinding(@NonNull ConstraintLayout rootView, @NonNull View tlvBg,
      @NonNull Space tlvBottomSpace, @NonNull ImageView tlvCloseIv,
      @NonNull TextView tlvEntranceTv, @NonNull TextView tlvMessageTv,
      @NonNull TextView tlvRegisterTv, @NonNull ConstraintLayout tlvRootCl) {
    this.rootView = rootView;
    this.tlvBg = tlvBg;
    this.tlvBottomSpace = tlvBottomSpace;
    this.tlvCloseIv = tlvCloseIv;
    this.tlvEntranceTv = tlvEntranceTv;
    this.tlvMessageTv = tlvMessageTv;
    this.tlvRegisterTv = tlvRegisterTv;
    this.tlvRootCl = tlvRootCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is not passed to the inflater; the root is added below instead, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_to_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups run in field order; the first null leaves the labeled block with id still set to
      // that resource, so the message names exactly the view that failed.
      id = R.id.tlvBg;
      View tlvBg = rootView.findViewById(id);
      if (tlvBg == null) {
        break missingId;
      }

      id = R.id.tlvBottomSpace;
      Space tlvBottomSpace = rootView.findViewById(id);
      if (tlvBottomSpace == null) {
        break missingId;
      }

      id = R.id.tlvCloseIv;
      ImageView tlvCloseIv = rootView.findViewById(id);
      if (tlvCloseIv == null) {
        break missingId;
      }

      id = R.id.tlvEntranceTv;
      TextView tlvEntranceTv = rootView.findViewById(id);
      if (tlvEntranceTv == null) {
        break missingId;
      }

      id = R.id.tlvMessageTv;
      TextView tlvMessageTv = rootView.findViewById(id);
      if (tlvMessageTv == null) {
        break missingId;
      }

      id = R.id.tlvRegisterTv;
      TextView tlvRegisterTv = rootView.findViewById(id);
      if (tlvRegisterTv == null) {
        break missingId;
      }

      // tlvRootCl is not looked up: it is the root itself, so it can never be missing and is the
      // same object getRoot returns. A root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout tlvRootCl = (ConstraintLayout) rootView;

      return new ViewToLoginBinding((ConstraintLayout) rootView, tlvBg, tlvBottomSpace,
          tlvCloseIv, tlvEntranceTv, tlvMessageTv, tlvRegisterTv, tlvRootCl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
