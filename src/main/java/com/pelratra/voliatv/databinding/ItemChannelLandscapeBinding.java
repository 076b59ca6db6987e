/*
 * Binds the item_channel_landscape layout to typed fields under a ConstraintLayout root. inflate
 * creates the tree and hands it to bind. bind requires seven children, including a CardView and a
 * nested ConstraintLayout, and looks each one up by id in field order. The first missing id is
 * named in a NullPointerException. Unlike the portrait channel binding, the card here is a child
 * found by id, not the root itself.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class ItemChannelLandscapeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child looked up by id, distinct from the ConstraintLayout root.
   */
  @NonNull
  public final CardView card;

  /**
   * A ConstraintLayout inside the root; it is a different view from rootView even though both have
   * the same type.
   */
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView order;

  @NonNull
  public final TextView title;

  @NonNull
  public final ProgressBar watchIndicator;

  private ItemChannelLandscapeBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull ConstraintLayout cl, @NonNull TextView duration, @NonNull ImageView image,
      @NonNull TextView order, @NonNull TextView title, @NonNull ProgressBar watchIndicator) {
    this.rootView = rootView;
    this.card = card;
    this.cl = cl;
    this.duration = duration;
    this.image = image;
    this.order = order;
    this.title = title;
    this.watchIndicator = watchIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root; any parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.item_channel_landscape, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelLandscapeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // The card must be found among the root or its descendants; a missing card stops binding
      // before any other lookup.
      id = R.id.card;
      CardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.cl;
      ConstraintLayout cl = rootView.findViewById(id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.order;
      TextView order = rootView.findViewById(id);
      if (order == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.watchIndicator;
      ProgressBar watchIndicator = rootView.findViewById(id);
      if (watchIndicator == null) {
        break missingId;
      }

      // All seven children were found; the root cast is unchecked and fails with
      // ClassCastException for a non-ConstraintLayout root.
      return new ItemChannelLandscapeBinding((ConstraintLayout) rootView, card, cl, duration, image,
          order, title, watchIndicator);
    }
    // The error names the first required child that was absent, in the layout's resource-name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
