/*
 * Gives typed, final references to the views of the entrance_fragment_old layout, filled in by
 * bind after a search of the view tree. inflate builds the tree, optionally attaches it to a
 * parent, and then calls bind on it. bind resolves its ids one at a time, stops at the first one
 * with no matching view and throws a NullPointerException naming it, so a returned binding holds a
 * view in every field. The root is used twice, as getRoot() and as entrance.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class EntranceFragmentOldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View clickBlocker;

  @NonNull
  public final ImageView efAlertCloseIv;

  @NonNull
  public final Group efAlertGroup;

  @NonNull
  public final TextView efAlertTv;

  @NonNull
  public final View efLoginAlertBg;

  @NonNull
  public final ConstraintLayout entrance;

  @NonNull
  public final View entranceScreen;

  @NonNull
  public final TextView logInTv;

  @NonNull
  public final TextView passwordRecoveryTv;

  @NonNull
  public final TextView publicAssignmentTv;

  @NonNull
  public final TextView registrationTv;

  @NonNull
  public final ImageView voliaLogoSmall;

  /**
   * Reached only from bind, with every argument already checked for null.
   */
  private EntranceFragmentOldBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clickBlocker, @NonNull ImageView efAlertCloseIv, @NonNull Group efAlertGroup,
      @NonNull TextView efAlertTv, @NonNull View efLoginAlertBg,
      @NonNull ConstraintLayout entrance, @NonNull View entranceScreen, @NonNull TextView logInTv,
      @NonNull TextView passwordRecoveryTv, @NonNull TextView publicAssignmentTv,
      @NonNull TextView registrationTv, @NonNull ImageView voliaLogoSmall) {
    this.rootView = rootView;
    this.clickBlocker = clickBlocker;
    this.efAlertCloseIv = efAlertCloseIv;
    this.efAlertGroup = efAlertGroup;
    this.efAlertTv = efAlertTv;
    this.efLoginAlertBg = efLoginAlertBg;
    this.entrance = entrance;
    this.entranceScreen = entranceScreen;
    this.logInTv = logInTv;
    this.passwordRecoveryTv = passwordRecoveryTv;
    this.publicAssignmentTv = publicAssignmentTv;
    this.registrationTv = registrationTv;
    this.voliaLogoSmall = voliaLogoSmall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntranceFragmentOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for a tree not placed in any parent; the root's layout_ attributes then have no
    // parent to turn them into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntranceFragmentOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets it shape the root's LayoutParams without
    // inflate returning the parent in place of the inflated view.
    View root = inflater.inflate(R.layout.entrance_fragment_old, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntranceFragmentOldBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    // The order of lookups decides which id is reported: with both logInTv and registrationTv
    // absent, the message names logInTv.
    missingId: {
      id = R.id.clickBlocker;
      View clickBlocker = rootView.findViewById(id);
      if (clickBlocker == null) {
        break missingId;
      }

      id = R.id.efAlertCloseIv;
      ImageView efAlertCloseIv = rootView.findViewById(id);
      if (efAlertCloseIv == null) {
        break missingId;
      }

      id = R.id.efAlertGroup;
      Group efAlertGroup = rootView.findViewById(id);
      if (efAlertGroup == null) {
        break missingId;
      }

      id = R.id.efAlertTv;
      TextView efAlertTv = rootView.findViewById(id);
      if (efAlertTv == null) {
        break missingId;
      }

      id = R.id.efLoginAlertBg;
      View efLoginAlertBg = rootView.findViewById(id);
      if (efLoginAlertBg == null) {
        break missingId;
      }

      // There is no lookup for entrance because it is the root. The cast throws
      // ClassCastException, ahead of entranceScreen's lookup, if the root is another type.
      ConstraintLayout entrance = (ConstraintLayout) rootView;

      id = R.id.entranceScreen;
      View entranceScreen = rootView.findViewById(id);
      if (entranceScreen == null) {
        break missingId;
      }

      id = R.id.logInTv;
      TextView logInTv = rootView.findViewById(id);
      if (logInTv == null) {
        break missingId;
      }

      id = R.id.passwordRecoveryTv;
      TextView passwordRecoveryTv = rootView.findViewById(id);
      if (passwordRecoveryTv == null) {
        break missingId;
      }

      id = R.id.publicAssignmentTv;
      TextView publicAssignmentTv = rootView.findViewById(id);
      if (publicAssignmentTv == null) {
        break missingId;
      }

      id = R.id.registrationTv;
      TextView registrationTv = rootView.findViewById(id);
      if (registrationTv == null) {
        break missingId;
      }

      id = R.id.voliaLogoSmall;
      ImageView voliaLogoSmall = rootView.findViewById(id);
      if (voliaLogoSmall == null) {
        break missingId;
      }

      // Both rootView and entrance get the root, cast to ConstraintLayout.
      return new EntranceFragmentOldBinding((ConstraintLayout) rootView, clickBlocker,
          efAlertCloseIv, efAlertGroup, efAlertTv, efLoginAlertBg, entrance, entranceScreen,
          logInTv, passwordRecoveryTv, publicAssignmentTv, registrationTv, voliaLogoSmall);
    }
    // Runs only when a break left the block, so id holds a lookup that returned null;
    // getResourceName gives its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
