/*
 * Binds the item_category_channel layout, a CardView holding a title text, to typed fields.
 * inflate creates the tree and hands it to bind. bind looks up the single required child and
 * throws a NullPointerException naming it if it is absent.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class ItemCategoryChannelBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as the root, exposed under a public name; it is not a separate child.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView tvTitle;

  private ItemCategoryChannelBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.card = card;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryChannelBinding bind(@NonNull View rootView) {
    // The card comes from casting the root, not from a lookup, so a non-CardView root throws
    // ClassCastException here.
    CardView card = (CardView) rootView;

    int id = R.id.tvTitle;
    TextView tvTitle = rootView.findViewById(id);
    // With only one lookup, no labeled block is needed: the missing id is reported right here.
    if (tvTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemCategoryChannelBinding((CardView) rootView, card, tvTitle);
  }
}
