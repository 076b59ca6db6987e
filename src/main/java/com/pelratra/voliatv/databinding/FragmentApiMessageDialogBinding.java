/*
 * Binds the fragment_api_message_dialog layout, whose root is a LinearLayout, to three typed
 * views: a close image, a message text and a submit button. inflate builds the tree from the
 * layout, and bind finds each view by ID. If any view is absent, bind throws with the missing ID's
 * resource name, so a returned binding always has all three set.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class FragmentApiMessageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button submit;

  private FragmentApiMessageDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgClose, @NonNull TextView message, @NonNull Button submit) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.message = message;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApiMessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView after inflating with attach set to false, so bind receives the
   * layout root. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentApiMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_api_message_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run img_close, message, submit; the first one that returns null ends the block, and
   * its ID is the one reported.
   */
  @NonNull
  public static FragmentApiMessageDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = (ImageView) rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = (Button) rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      return new FragmentApiMessageDialogBinding((LinearLayout) rootView, imgClose, message,
          submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
