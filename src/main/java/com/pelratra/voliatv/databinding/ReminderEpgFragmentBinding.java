/*
 * Gives typed access to the reminder layout with a close image, a submit button and a title under
 * a LinearLayout root. Both inflate overloads pass the new view tree to bind, which finds each
 * child by ID and returns a binding only if all three exist.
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

public final class ReminderEpgFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView title;

  private ReminderEpgFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull Button submit, @NonNull TextView title) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.submit = submit;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderEpgFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderEpgFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.reminder_epg_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderEpgFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id left at the ID that failed, checked in the order
    // img_close, submit, title, so only the first missing one is reported.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ReminderEpgFragmentBinding((LinearLayout) rootView, imgClose, submit, title);
    }
    // getResourceName turns the numeric ID into a package:type/entry name for the message, such as
    // one ending in id/submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
