/*
 * Wraps the pin_code_enter_fragment layout so callers reach its root LinearLayout and five named
 * children through final fields instead of repeated lookups. Either inflate overload builds the
 * view tree and hands it to bind, which resolves each child once and throws NullPointerException
 * naming the first absent id. A returned binding therefore never holds a null field.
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

import com.pelratra.v2.ui.views.PinEntryEditText;
import com.pelratra.voliatv.R;

public final class PinCodeEnterFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final PinEntryEditText pinEntry;

  @NonNull
  public final TextView pinRecoveryTv;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView tvTitle;

  private PinCodeEnterFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull PinEntryEditText pinEntry, @NonNull TextView pinRecoveryTv,
      @NonNull TextView textError, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.pinEntry = pinEntry;
    this.pinRecoveryTv = pinRecoveryTv;
    this.textError = textError;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinCodeEnterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinCodeEnterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // always happens in the explicit addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pin_code_enter_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinCodeEnterFragmentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the resource it
    // was searching for. The code after the block reports exactly that one, and later children are
    // not looked up.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.pinEntry;
      // This PinEntryEditText is the com.pelratra.v2.ui.views class. PinCodeFragmentBinding uses a
      // different class with the same simple name.
      PinEntryEditText pinEntry = rootView.findViewById(id);
      if (pinEntry == null) {
        break missingId;
      }

      id = R.id.pinRecoveryTv;
      TextView pinRecoveryTv = rootView.findViewById(id);
      if (pinRecoveryTv == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = rootView.findViewById(id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PinCodeEnterFragmentBinding((LinearLayout) rootView, imgClose, pinEntry,
          pinRecoveryTv, textError, tvTitle);
    }
    // getResourceName gives the package-qualified type/entry form, so a missing tv_title produces
    // a message ending in id/tv_title. For an id unknown to these resources, this call throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
