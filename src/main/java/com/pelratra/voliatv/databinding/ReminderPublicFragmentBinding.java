/*
 * Gives typed access to the reminder layout with a close image, login and signup buttons and a
 * title under a LinearLayout root. The inflate overloads feed a fresh view tree to bind, which can
 * also wrap a tree inflated elsewhere and needs all four child IDs present below the root.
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

public final class ReminderPublicFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final Button login;

  @NonNull
  public final Button signup;

  @NonNull
  public final TextView title;

  private ReminderPublicFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgClose, @NonNull Button login, @NonNull Button signup,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.login = login;
    this.signup = signup;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderPublicFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderPublicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still gives the root that parent's layout params; with
    // attachToParent true the root is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.reminder_public_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderPublicFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the first null jumps past the return with id naming that
    // view; for instance a tree that has login but lacks signup reports R.id.signup.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.signup;
      Button signup = rootView.findViewById(id);
      if (signup == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails with ClassCastException even when all
      // four children are found.
      return new ReminderPublicFragmentBinding((LinearLayout) rootView, imgClose, login, signup,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
