/*
 * Gives typed, final references to the children of the epg_event_item_layout tree, whose root is
 * an EpgEventView rather than a standard layout. inflate builds the tree and passes it to bind.
 * bind finds the eight children by id in turn and throws a NullPointerException naming the first
 * one absent. The root is not looked up, only cast, and only once every child has been found.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.pelratra.v2.ui.views.EpgEventView;
import com.pelratra.voliatv.R;

public final class EpgEventItemLayoutBinding implements ViewBinding {
  /**
   * Typed as EpgEventView, so getRoot() gives callers that class with no cast of their own.
   */
  @NonNull
  private final EpgEventView rootView;

  @NonNull
  public final TextView epgLiveTv;

  @NonNull
  public final TextView epgRecordTv;

  @NonNull
  public final ImageView epgReminderIv;

  @NonNull
  public final TextView epgTimeTv;

  @NonNull
  public final Guideline guideline60Vertical;

  @NonNull
  public final Guideline guideline85Vertical;

  @NonNull
  public final ImageView iclImageIv;

  @NonNull
  public final ImageView removeCustom;

  private EpgEventItemLayoutBinding(@NonNull EpgEventView rootView, @NonNull TextView epgLiveTv,
      @NonNull TextView epgRecordTv, @NonNull ImageView epgReminderIv, @NonNull TextView epgTimeTv,
      @NonNull Guideline guideline60Vertical, @NonNull Guideline guideline85Vertical,
      @NonNull ImageView iclImageIv, @NonNull ImageView removeCustom) {
    this.rootView = rootView;
    this.epgLiveTv = epgLiveTv;
    this.epgRecordTv = epgRecordTv;
    this.epgReminderIv = epgReminderIv;
    this.epgTimeTv = epgTimeTv;
    this.guideline60Vertical = guideline60Vertical;
    this.guideline85Vertical = guideline85Vertical;
    this.iclImageIv = iclImageIv;
    this.removeCustom = removeCustom;
  }

  @Override
  @NonNull
  public EpgEventView getRoot() {
    return rootView;
  }

  @NonNull
  public static EpgEventItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpgEventItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the EpgEventView itself; parent, if any, only
    // supplies its LayoutParams.
    View root = inflater.inflate(R.layout.epg_event_item_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpgEventItemLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups follow the order below; if epgTimeTv and removeCustom are both absent, epgTimeTv is
    // the one reported.
    missingId: {
      id = R.id.epgLiveTv;
      TextView epgLiveTv = rootView.findViewById(id);
      if (epgLiveTv == null) {
        break missingId;
      }

      id = R.id.epgRecordTv;
      TextView epgRecordTv = rootView.findViewById(id);
      if (epgRecordTv == null) {
        break missingId;
      }

      id = R.id.epgReminderIv;
      ImageView epgReminderIv = rootView.findViewById(id);
      if (epgReminderIv == null) {
        break missingId;
      }

      id = R.id.epgTimeTv;
      TextView epgTimeTv = rootView.findViewById(id);
      if (epgTimeTv == null) {
        break missingId;
      }

      // The resource id is guideline_60_vertical while the field is guideline60Vertical; the
      // underscored id is what must match the layout.
      id = R.id.guideline_60_vertical;
      Guideline guideline60Vertical = rootView.findViewById(id);
      if (guideline60Vertical == null) {
        break missingId;
      }

      id = R.id.guideline_85_vertical;
      Guideline guideline85Vertical = rootView.findViewById(id);
      if (guideline85Vertical == null) {
        break missingId;
      }

      id = R.id.iclImageIv;
      ImageView iclImageIv = rootView.findViewById(id);
      if (iclImageIv == null) {
        break missingId;
      }

      id = R.id.removeCustom;
      ImageView removeCustom = rootView.findViewById(id);
      if (removeCustom == null) {
        break missingId;
      }

      // The cast to EpgEventView comes only after all eight lookups, so a root of another class
      // throws ClassCastException here, and only when no child is missing.
      return new EpgEventItemLayoutBinding((EpgEventView) rootView, epgLiveTv, epgRecordTv,
          epgReminderIv, epgTimeTv, guideline60Vertical, guideline85Vertical, iclImageIv,
          removeCustom);
    }
    // id still holds the lookup that failed; getResourceName renders it as package:type/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
