/*
 * Binds the item_epg_info layout, a CardView with duration, title, live and recording texts, a
 * reminder image and a SmartProgressView, to typed fields. inflate creates the tree and passes it
 * to bind. bind takes the card from the root, then looks up the seven other required children in
 * field order. The first missing one is named in a NullPointerException, and no instance is built
 * unless all are present.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelratra.v2.ui.epg.SmartProgressView;
import com.pelratra.voliatv.R;

public final class ItemEpgInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as the root view, exposed under a public name.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView duration;

  /**
   * The inner ConstraintLayout found under the id epg_item_layout; the id's underscores differ
   * from the field name.
   */
  @NonNull
  public final ConstraintLayout epgItemLayout;

  @NonNull
  public final TextView epgLive;

  @NonNull
  public final TextView epgRecording;

  @NonNull
  public final ImageView imageReminder;

  @NonNull
  public final TextView title;

  /**
   * Typed as SmartProgressView, not ProgressBar, so a layout that declares a different view type
   * under this id fails when the result is assigned.
   */
  @NonNull
  public final SmartProgressView watchIndicator;

  private ItemEpgInfoBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull TextView duration, @NonNull ConstraintLayout epgItemLayout,
      @NonNull TextView epgLive, @NonNull TextView epgRecording,
      @NonNull ImageView imageReminder, @NonNull TextView title,
      @NonNull SmartProgressView watchIndicator) {
    this.rootView = rootView;
    this.card = card;
    this.duration = duration;
    this.epgItemLayout = epgItemLayout;
    this.epgLive = epgLive;
    this.epgRecording = epgRecording;
    this.imageReminder = imageReminder;
    this.title = title;
    this.watchIndicator = watchIndicator;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpgInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpgInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so inflate returns the card root itself, which bind requires.
    View root = inflater.inflate(R.layout.item_epg_info, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpgInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // The card is the cast root rather than a lookup, so it never triggers the missing-view
      // error.
      CardView card = (CardView) rootView;

      id = R.id.duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      // The order of these checks decides which id is reported when several children are missing.
      id = R.id.epg_item_layout;
      ConstraintLayout epgItemLayout = rootView.findViewById(id);
      if (epgItemLayout == null) {
        break missingId;
      }

      id = R.id.epgLive;
      TextView epgLive = rootView.findViewById(id);
      if (epgLive == null) {
        break missingId;
      }

      id = R.id.epgRecording;
      TextView epgRecording = rootView.findViewById(id);
      if (epgRecording == null) {
        break missingId;
      }

      id = R.id.imageReminder;
      ImageView imageReminder = rootView.findViewById(id);
      if (imageReminder == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The final lookup; if it succeeds, every required child is present.
      id = R.id.watchIndicator;
      SmartProgressView watchIndicator = rootView.findViewById(id);
      if (watchIndicator == null) {
        break missingId;
      }

      // The root is passed both as the private root and as the public card.
      return new ItemEpgInfoBinding((CardView) rootView, card, duration, epgItemLayout, epgLive,
          epgRecording, imageReminder, title, watchIndicator);
    }
    // Converts the id that failed into its resource name so the exception names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
