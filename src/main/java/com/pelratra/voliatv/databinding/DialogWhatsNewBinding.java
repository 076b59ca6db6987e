/*
 * Binds the what's-new dialog layout to typed fields: a LinearLayout root with body and title
 * TextViews, a close ImageView and an ok TextView. The inflate overloads build
 * R.layout.dialog_whats_new and pass its root to bind. bind finds the four children in order and
 * throws NullPointerException naming the first absent id, so no field of a returned binding is
 * null.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class DialogWhatsNewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView body;

  public final ImageView close;

  public final TextView ok;

  public final TextView title;

  private DialogWhatsNewBinding(LinearLayout rootView, TextView body, ImageView close, TextView ok,
      TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.close = close;
    this.ok = ok;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; attaching happens by addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_whats_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWhatsNewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.body;
      TextView body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ok;
      // findViewById is generic, so the cast to TextView happens at this assignment; an ok element
      // of an unrelated type throws ClassCastException here rather than the missing-id error.
      TextView ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; the root must be a LinearLayout for this
      // cast to succeed.
      return new DialogWhatsNewBinding((LinearLayout) rootView, body, close, ok, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
