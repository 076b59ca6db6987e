/*
 * Gives typed access to the reminder layout holding a close image, remind-later and watch buttons
 * and a title, under a LinearLayout root. The inflate overloads build the view tree and hand it to
 * bind, which looks up each child by ID and builds the binding only when all four are found.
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

public final class Reminder5minutesEpgFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final Button remindLater;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button watch;

  private Reminder5minutesEpgFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgClose, @NonNull Button remindLater, @NonNull TextView title,
      @NonNull Button watch) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.remindLater = remindLater;
    this.title = title;
    this.watch = watch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Reminder5minutesEpgFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Reminder5minutesEpgFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root that parent's layout params;
    // attachToParent true then adds it by hand and so requires a non-null parent.
    View root = inflater.inflate(R.layout.reminder_5minutes_epg_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Reminder5minutesEpgFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the ID just tried,
    // so the code after it can name the missing view; for example a layout without remindLater
    // stops at that check and the error names R.id.remindLater.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.remindLater;
      Button remindLater = rootView.findViewById(id);
      if (remindLater == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.watch;
      Button watch = rootView.findViewById(id);
      if (watch == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new Reminder5minutesEpgFragmentBinding((LinearLayout) rootView, imgClose, remindLater,
          title, watch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
