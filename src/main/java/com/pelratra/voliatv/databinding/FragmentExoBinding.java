/*
 * Binds the fragment_exo layout, a ConstraintLayout root holding a PlayerView and several alert
 * views, to typed final fields. The alert views are named in sets: a plain text alert, a
 * one-button alert, a two-button alert and a PIN alert with four EditTexts. There are four Group
 * fields named after those sets, but which views each Group references is defined in the layout,
 * not here. Both inflate overloads end in bind, which looks up all twenty-four children in a fixed
 * order and stops at the first missing one.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class FragmentExoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: setting its visibility applies that visibility to every view it
   * references in the layout, so a single call can show or hide a whole set of alert views.
   */
  @NonNull
  public final Group alertGroup;

  @NonNull
  public final Group alertGroupButton;

  @NonNull
  public final Group alertGroupTwoButton;

  @NonNull
  public final TextView alertPin;

  @NonNull
  public final ImageView alertPinClose;

  /**
   * The four PIN EditTexts are kept as separate fields rather than an array, so code that walks
   * them in sequence must name each one; their numbering 1 to 4 is the only order the binding
   * records.
   */
  @NonNull
  public final EditText alertPinEd1;

  @NonNull
  public final EditText alertPinEd2;

  @NonNull
  public final EditText alertPinEd3;

  @NonNull
  public final EditText alertPinEd4;

  @NonNull
  public final Group alertPinGroup;

  @NonNull
  public final TextView alertRecoveryPin;

  @NonNull
  public final TextView alertTv;

  @NonNull
  public final TextView alertTvButton;

  @NonNull
  public final TextView alertTvButtonActionBt;

  @NonNull
  public final ImageView alertTvButtonClose;

  @NonNull
  public final ImageView alertTvClose;

  @NonNull
  public final TextView alertTvTwoButton;

  @NonNull
  public final TextView alertTvTwoButtonActionBtFirst;

  @NonNull
  public final TextView alertTvTwoButtonActionBtSecond;

  @NonNull
  public final ImageView alertTvTwoButtonClose;

  /**
   * Declared as plain View, so any view type in the layout with this ID satisfies the lookup, and
   * callers get only View methods on it.
   */
  @NonNull
  public final View clickBlocker;

  @NonNull
  public final ImageView errorBg;

  /**
   * The binding only holds this PlayerView reference; nothing here attaches a player to it, so
   * that is left to the caller.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final LinearLayout settingsContainer;

  /**
   * Takes the root plus all twenty-four children in the same order bind finds them; being private,
   * it is reachable only through bind within this class.
   */
  private FragmentExoBinding(@NonNull ConstraintLayout rootView, @NonNull Group alertGroup,
      @NonNull Group alertGroupButton, @NonNull Group alertGroupTwoButton,
      @NonNull TextView alertPin, @NonNull ImageView alertPinClose, @NonNull EditText alertPinEd1,
      @NonNull EditText alertPinEd2, @NonNull EditText alertPinEd3, @NonNull EditText alertPinEd4,
      @NonNull Group alertPinGroup, @NonNull TextView alertRecoveryPin, @NonNull TextView alertTv,
      @NonNull TextView alertTvButton, @NonNull TextView alertTvButtonActionBt,
      @NonNull ImageView alertTvButtonClose, @NonNull ImageView alertTvClose,
      @NonNull TextView alertTvTwoButton, @NonNull TextView alertTvTwoButtonActionBtFirst,
      @NonNull TextView alertTvTwoButtonActionBtSecond, @NonNull ImageView alertTvTwoButtonClose,
      @NonNull View clickBlocker, @NonNull ImageView errorBg, @NonNull PlayerView playerView,
      @NonNull LinearLayout settingsContainer) {
    this.rootView = rootView;
    this.alertGroup = alertGroup;
    this.alertGroupButton = alertGroupButton;
    this.alertGroupTwoButton = alertGroupTwoButton;
    this.alertPin = alertPin;
    this.alertPinClose = alertPinClose;
    this.alertPinEd1 = alertPinEd1;
    this.alertPinEd2 = alertPinEd2;
    this.alertPinEd3 = alertPinEd3;
    this.alertPinEd4 = alertPinEd4;
    this.alertPinGroup = alertPinGroup;
    this.alertRecoveryPin = alertRecoveryPin;
    this.alertTv = alertTv;
    this.alertTvButton = alertTvButton;
    this.alertTvButtonActionBt = alertTvButtonActionBt;
    this.alertTvButtonClose = alertTvButtonClose;
    this.alertTvClose = alertTvClose;
    this.alertTvTwoButton = alertTvTwoButton;
    this.alertTvTwoButtonActionBtFirst = alertTvTwoButtonActionBtFirst;
    this.alertTvTwoButtonActionBtSecond = alertTvTwoButtonActionBtSecond;
    this.alertTvTwoButtonClose = alertTvTwoButtonClose;
    this.clickBlocker = clickBlocker;
    this.errorBg = errorBg;
    this.playerView = playerView;
    this.settingsContainer = settingsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping the attach flag false lets the inflater size the root's layout
    // params for parent; the explicit addView below then needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_exo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // Each lookup stores its ID in id before searching so that, on a null result, the break leaves
    // exactly that view's ID for the message below. For example, if alertPinEd3 is absent, the
    // first eight lookups succeed, id is R.id.alertPinEd3 at the break, the exception names that
    // entry, and the views after it are never searched.
    missingId: {
      id = R.id.alertGroup;
      // findViewById infers its generic return type from the local's declared type, so a view with
      // this ID but of a different class throws ClassCastException at this assignment instead of
      // yielding null.
      Group alertGroup = rootView.findViewById(id);
      if (alertGroup == null) {
        break missingId;
      }

      id = R.id.alertGroupButton;
      Group alertGroupButton = rootView.findViewById(id);
      if (alertGroupButton == null) {
        break missingId;
      }

      id = R.id.alertGroupTwoButton;
      Group alertGroupTwoButton = rootView.findViewById(id);
      if (alertGroupTwoButton == null) {
        break missingId;
      }

      id = R.id.alertPin;
      TextView alertPin = rootView.findViewById(id);
      if (alertPin == null) {
        break missingId;
      }

      id = R.id.alertPinClose;
      ImageView alertPinClose = rootView.findViewById(id);
      if (alertPinClose == null) {
        break missingId;
      }

      id = R.id.alertPinEd1;
      EditText alertPinEd1 = rootView.findViewById(id);
      if (alertPinEd1 == null) {
        break missingId;
      }

      id = R.id.alertPinEd2;
      EditText alertPinEd2 = rootView.findViewById(id);
      if (alertPinEd2 == null) {
        break missingId;
      }

      id = R.id.alertPinEd3;
      EditText alertPinEd3 = rootView.findViewById(id);
      if (alertPinEd3 == null) {
        break missingId;
      }

      id = R.id.alertPinEd4;
      EditText alertPinEd4 = rootView.findViewById(id);
      if (alertPinEd4 == null) {
        break missingId;
      }

      id = R.id.alertPinGroup;
      Group alertPinGroup = rootView.findViewById(id);
      if (alertPinGroup == null) {
        break missingId;
      }

      id = R.id.alertRecoveryPin;
      TextView alertRecoveryPin = rootView.findViewById(id);
      if (alertRecoveryPin == null) {
        break missingId;
      }

      id = R.id.alertTv;
      TextView alertTv = rootView.findViewById(id);
      if (alertTv == null) {
        break missingId;
      }

      id = R.id.alertTvButton;
      TextView alertTvButton = rootView.findViewById(id);
      if (alertTvButton == null) {
        break missingId;
      }

      id = R.id.alertTvButtonActionBt;
      TextView alertTvButtonActionBt = rootView.findViewById(id);
      if (alertTvButtonActionBt == null) {
        break missingId;
      }

      id = R.id.alertTvButtonClose;
      ImageView alertTvButtonClose = rootView.findViewById(id);
      if (alertTvButtonClose == null) {
        break missingId;
      }

      id = R.id.alertTvClose;
      ImageView alertTvClose = rootView.findViewById(id);
      if (alertTvClose == null) {
        break missingId;
      }

      id = R.id.alertTvTwoButton;
      TextView alertTvTwoButton = rootView.findViewById(id);
      if (alertTvTwoButton == null) {
        break missingId;
      }

      id = R.id.alertTvTwoButtonActionBtFirst;
      TextView alertTvTwoButtonActionBtFirst = rootView.findViewById(id);
      if (alertTvTwoButtonActionBtFirst == null) {
        break missingId;
      }

      id = R.id.alertTvTwoButtonActionBtSecond;
      TextView alertTvTwoButtonActionBtSecond = rootView.findViewById(id);
      if (alertTvTwoButtonActionBtSecond == null) {
        break missingId;
      }

      id = R.id.alertTvTwoButtonClose;
      ImageView alertTvTwoButtonClose = rootView.findViewById(id);
      if (alertTvTwoButtonClose == null) {
        break missingId;
      }

      id = R.id.clickBlocker;
      View clickBlocker = rootView.findViewById(id);
      if (clickBlocker == null) {
        break missingId;
      }

      // From here the resource IDs use snake_case names while the fields stay camelCase, so
      // searching the layout for this view needs the resource spelling rather than the field name.
      id = R.id.error_bg;
      ImageView errorBg = rootView.findViewById(id);
      if (errorBg == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.settings_container;
      LinearLayout settingsContainer = rootView.findViewById(id);
      if (settingsContainer == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups returned non-null; the cast then requires the
      // inflated root to be a ConstraintLayout, or ClassCastException is thrown.
      return new FragmentExoBinding((ConstraintLayout) rootView, alertGroup, alertGroupButton,
          alertGroupTwoButton, alertPin, alertPinClose, alertPinEd1, alertPinEd2, alertPinEd3,
          alertPinEd4, alertPinGroup, alertRecoveryPin, alertTv, alertTvButton, alertTvButtonActionBt,
          alertTvButtonClose, alertTvClose, alertTvTwoButton, alertTvTwoButtonActionBtFirst,
          alertTvTwoButtonActionBtSecond, alertTvTwoButtonClose, clickBlocker, errorBg, playerView,
          settingsContainer);
    }
    // The message carries the full resource name of the first view not found, in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
