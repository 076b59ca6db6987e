/*
 * Gives typed, non-null references to the required views of the auth_fragment layout, whose root
 * is a ConstraintLayout. inflate creates the view tree and hands it to bind; bind can also wrap a
 * tree created elsewhere. bind finds seven child views in the order they are checked and stops at
 * the first missing one with a NullPointerException that names its id.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class AuthFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayoutCompat llContainer;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView publicAssignmentTv;

  @NonNull
  public final RadioButton rbLogin;

  @NonNull
  public final RadioButton rbRegistration;

  @NonNull
  public final RadioGroup rgSignInUp;

  private AuthFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull LinearLayoutCompat llContainer,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView publicAssignmentTv,
      @NonNull RadioButton rbLogin, @NonNull RadioButton rbRegistration,
      @NonNull RadioGroup rgSignInUp) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.llContainer = llContainer;
    this.nestedScrollView = nestedScrollView;
    this.publicAssignmentTv = publicAssignmentTv;
    this.rbLogin = rbLogin;
    this.rbRegistration = rbRegistration;
    this.rgSignInUp = rgSignInUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; a non-null parent only shapes the root's layout
    // params, and addView below attaches it, throwing a NullPointerException when attachToParent
    // is true but parent is null.
    View root = inflater.inflate(R.layout.auth_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so when a break leaves this labeled block it still holds the
    // id that was not found.
    missingId: {
      id = R.id.flContainer;
      // A view with this id that is not a FrameLayout throws a ClassCastException on assignment
      // rather than reaching the missing-id path.
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayoutCompat llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.publicAssignmentTv;
      TextView publicAssignmentTv = rootView.findViewById(id);
      if (publicAssignmentTv == null) {
        break missingId;
      }

      id = R.id.rbLogin;
      RadioButton rbLogin = rootView.findViewById(id);
      if (rbLogin == null) {
        break missingId;
      }

      id = R.id.rbRegistration;
      RadioButton rbRegistration = rootView.findViewById(id);
      if (rbRegistration == null) {
        break missingId;
      }

      id = R.id.rgSignInUp;
      RadioGroup rgSignInUp = rootView.findViewById(id);
      if (rgSignInUp == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups succeed, so a root that is not a
      // ConstraintLayout throws a ClassCastException only when every required id is present.
      return new AuthFragmentBinding((ConstraintLayout) rootView, flContainer, llContainer,
          nestedScrollView, publicAssignmentTv, rbLogin, rbRegistration, rgSignInUp);
    }
    // The numeric id is turned back into its package:type/entry name, for example ending in
    // id/rbLogin, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
