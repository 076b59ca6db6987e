/*
 * inflate builds the pelratra_error_dialog_new tree and passes its root to bind, which may also be
 * called on a tree built elsewhere. bind checks five child ids in a fixed order and throws a
 * NullPointerException naming the first absent one, so a returned binding has all its fields set.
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
 * Holds typed references to the views of the pelratra_error_dialog_new layout. It has no title view,
 * unlike the older dialogs.
 */
public final class PelratraErrorDialogNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnDismiss;

  @NonNull
  public final ImageView messageBack;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLink;

  private PelratraErrorDialogNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull Button btnDismiss, @NonNull ImageView messageBack,
      @NonNull TextView tvContent, @NonNull TextView tvLink) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDismiss = btnDismiss;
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
  public static PelratraErrorDialogNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PelratraErrorDialogNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent set layout params only; addView
    // below attaches the root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pelratra_error_dialog_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PelratraErrorDialogNewBinding bind(@NonNull View rootView) {
    int id;
    // Since id changes before each lookup, a break from this labeled block leaves it holding the
    // missing view's id.
    missingId: {
      id = R.id.btn_close;
      // btn_close is fetched as an ImageView; any view at that id that is not an ImageView throws
      // a ClassCastException on assignment.
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_dismiss;
      Button btnDismiss = rootView.findViewById(id);
      if (btnDismiss == null) {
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

      // A root that is not a ConstraintLayout throws a ClassCastException here, after all five
      // lookups pass.
      return new PelratraErrorDialogNewBinding((ConstraintLayout) rootView, btnClose, btnDismiss,
          messageBack, tvContent, tvLink);
    }
    // Turns the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
