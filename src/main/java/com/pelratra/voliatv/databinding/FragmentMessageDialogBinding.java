/*
 * Binds the fragment_message_dialog layout. inflate builds the tree, and bind checks for its
 * single text view, obdMessageTv, before wrapping it with the ConstraintLayout root, so a returned
 * binding always has both.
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

/**
 * Its fields are final and set once; the private constructor is reached only from bind.
 */
public final class FragmentMessageDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView obdMessageTv;

  private FragmentMessageDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView obdMessageTv) {
    this.rootView = rootView;
    this.obdMessageTv = obdMessageTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is left to addView, which runs
    // when attachToParent is true and then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_message_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With one lookup, a break always leaves id equal to R.id.obdMessageTv, whose resource name
    // becomes the exception message.
    missingId: {
      id = R.id.obdMessageTv;
      TextView obdMessageTv = rootView.findViewById(id);
      if (obdMessageTv == null) {
        break missingId;
      }

      return new FragmentMessageDialogBinding((ConstraintLayout) rootView, obdMessageTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
