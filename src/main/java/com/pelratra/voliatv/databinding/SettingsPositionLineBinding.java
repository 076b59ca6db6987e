/*
 * Gives typed access to a one-line settings layout: a ConstraintLayout root holding a single
 * TextView with ID player_settings_position. The inflate overloads build the layout and pass it to
 * bind, which fails if that TextView cannot be found.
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

public final class SettingsPositionLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView playerSettingsPosition;

  private SettingsPositionLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView playerSettingsPosition) {
    this.rootView = rootView;
    this.playerSettingsPosition = playerSettingsPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsPositionLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsPositionLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true the root is added by hand,
    // so parent must not be null then.
    View root = inflater.inflate(R.layout.settings_position_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsPositionLineBinding bind(@NonNull View rootView) {
    int id;
    // A missing TextView breaks out with id set, and the code after the block turns it into a
    // resource name for the exception message.
    missingId: {
      id = R.id.player_settings_position;
      TextView playerSettingsPosition = rootView.findViewById(id);
      if (playerSettingsPosition == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout or the cast throws.
      return new SettingsPositionLineBinding((ConstraintLayout) rootView, playerSettingsPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
