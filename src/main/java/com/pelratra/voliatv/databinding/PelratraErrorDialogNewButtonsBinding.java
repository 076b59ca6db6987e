/*
 * inflate builds the pelratra_error_dialog_new_buttons tree and hands the root to bind, which also
 * works on a tree built elsewhere. bind looks up six child ids in order and throws a
 * NullPointerException naming the first one it cannot find, so every field of a returned binding
 * is non-null.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

/**
 * Holds typed references to the views of the pelratra_error_dialog_new_buttons layout: the new
 * dialog's views plus btn_support.
 */
public final class PelratraErrorDialogNewButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnDismiss;

  @NonNull
  public final Button btnSupport;

  @NonNull
  public final ImageView messageBack;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLink;

  private PelratraErrorDialogNewButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull Button btnDismiss, @NonNull Button btnSupport,
      @NonNull ImageView messageBack, @NonNull TextView tvContent, @NonNull TextView tvLink) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDismiss = btnDismiss;
    this.btnSupport = btnSupport;
    this.messageBack = messageBack;
    this.tvContent = tvContent;
    this.tvLink = tvLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PelratraErrorDialogNewButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PelratraErrorDialogNewButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so a given parent only supplies layout params; addView below does
    // the attaching and throws a NullPointerException if attachToParent is true with a null
    // parent.
    View root = inflater.inflate(R.layout.pelratra_error_dialog_new_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PelratraErrorDialogNewButtonsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break from this labeled block leaves it naming the
    // missing view.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_dismiss;
      Button btnDismiss = rootView.findViewById(id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btn_support;
      // Lookups run in this order, so if btn_support and later views are all absent, only
      // btn_support is reported.
      Button btnSupport = rootView.findViewById(id);
      if (btnSupport == null) {
        break missingId;
      }

      id = R.id.message_back;
      ImageView messageBack = rootView.findViewById(id);
      if (messageBack == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = rootView.findViewById(id);
      if (tvLink == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes only after all six lookups succeed, so a wrong root type
      // shows up as a ClassCastException only when every id is present.
      return new PelratraErrorDialogNewButtonsBinding((ConstraintLayout) rootView, btnClose, btnDismiss,
          btnSupport, messageBack, tvContent, tvLink);
    }
    // getResourceName gives the package:type/entry name, for example ending in id/btn_support, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
