/*
 * Binds the text_toggle_container layout: inflate creates the view tree and adds it to a parent if
 * asked, then bind finds a CheckBox and a TextView under the root and stores them with the root
 * ConstraintLayout in final fields. If either view is absent, bind throws a NullPointerException
 * naming the id it failed on.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

/**
 * A view binding class for the layout text_toggle_container.
 */
@SuppressWarnings("unused")
@AnyThread
public final class TextToggleContainerBinding implements ViewBinding {
  /**
   * The view hierarchy root corresponding to the <code>root</code> view in the associated layout
   * file.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbToggleButton;

  @NonNull
  public final TextView tvToggleText;

  /**
   * Only bind calls this, after both views are found, so no field is ever null.
   */
  private TextToggleContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbToggleButton, @NonNull TextView tvToggleText) {
    this.rootView = rootView;
    this.cbToggleButton = cbToggleButton;
    this.tvToggleText = tvToggleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextToggleContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextToggleContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params here, but adding the view to it is left to the check
    // below.
    View root = inflater.inflate(R.layout.text_toggle_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextToggleContainerBinding bind(@NonNull View rootView) {
    // Leaving the missingId block reports the id of the first view that was not found.
    int id;
    missingId: {
      // The CheckBox is looked up first, so if both views are missing the message names
      // cbToggleButton.
      id = R.id.cbToggleButton;
      CheckBox cbToggleButton = rootView.findViewById(id);
      if (cbToggleButton == null) {
        break missingId;
      }

      id = R.id.tvToggleText;
      TextView tvToggleText = rootView.findViewById(id);
      if (tvToggleText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new TextToggleContainerBinding((ConstraintLayout) rootView, cbToggleButton,
          tvToggleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
