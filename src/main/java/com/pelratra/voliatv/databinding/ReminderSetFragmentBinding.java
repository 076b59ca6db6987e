/*
 * Gives typed access to the set-reminder layout: under a ScrollView root it holds age,
 * description, time and title texts, a close image and a submit button. Both inflate overloads end
 * in bind, which searches the tree for each of the six IDs and returns a binding only if every one
 * is found.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class ReminderSetFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private ReminderSetFragmentBinding(@NonNull ScrollView rootView, @NonNull TextView age,
      @NonNull TextView description, @NonNull ImageView imgClose, @NonNull Button submit,
      @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.age = age;
    this.description = description;
    this.imgClose = imgClose;
    this.submit = submit;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderSetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderSetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root its layout params; attachToParent
    // true then needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.reminder_set_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderSetFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this block with id holding the ID just searched, so only the
    // first missing view in the order age, description, img_close, submit, time, title is
    // reported; a tree without description reports R.id.description even if submit is missing too.
    missingId: {
      id = R.id.age;
      TextView age = rootView.findViewById(id);
      if (age == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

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

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ReminderSetFragmentBinding((ScrollView) rootView, age, description, imgClose,
          submit, time, title);
    }
    // getResourceName gives a readable package:type/entry form of the missing ID for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
