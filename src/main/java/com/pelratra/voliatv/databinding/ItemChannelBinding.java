/*
 * Binds the item_channel layout, a CardView with duration, order and title texts, an image and a
 * progress bar, to typed fields. inflate creates the tree and passes it to bind. bind takes the
 * card from the root itself, then looks up the five other required children in order, and names
 * the first missing one in a NullPointerException.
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
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class ItemChannelBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the root view itself, so card and getRoot() return the same object.
   */
  @NonNull
  public final CardView card;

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

  private ItemChannelBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull TextView duration, @NonNull ImageView image, @NonNull TextView order,
      @NonNull TextView title, @NonNull ProgressBar watchIndicator) {
    this.rootView = rootView;
    this.card = card;
    this.duration = duration;
    this.image = image;
    this.order = order;
    this.title = title;
    this.watchIndicator = watchIndicator;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // The card is the root cast to CardView, not a found child, so it cannot trigger the
      // missing-view error; a wrong root type throws ClassCastException instead.
      CardView card = (CardView) rootView;

      // Lookups follow field order, so with several children absent only the first, here duration,
      // is reported.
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

      // The root is passed twice, once as the private rootView and once as the public card field.
      return new ItemChannelBinding((CardView) rootView, card, duration, image, order, title,
          watchIndicator);
    }
    // id still holds the id of the lookup that returned null, and is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
