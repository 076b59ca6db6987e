/*
 * Gives typed access to the favorites_clear_dialog_fragment layout: its LinearLayout root, the
 * cancel and clear text views, a prompt text view and a close image. inflate builds the tree from
 * the layout resource, optionally attaches it, and ends in bind. bind resolves the four children
 * by id in a fixed order and fails on the first one that is absent.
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

public final class FavoritesClearDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView clear;

  @NonNull
  public final TextView clearFavPromptTv;

  @NonNull
  public final ImageView imgClose;

  private FavoritesClearDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancel, @NonNull TextView clear, @NonNull TextView clearFavPromptTv,
      @NonNull ImageView imgClose) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.clear = clear;
    this.clearFavPromptTv = clearFavPromptTv;
    this.imgClose = imgClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesClearDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritesClearDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.favorites_clear_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesClearDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as an early exit: each failed lookup records its id and breaks out,
    // skipping the constructor call. For example, if clear and img_close are both missing, id
    // holds R.id.clear, because cancel is checked first and clear second.
    missingId: {
      TextView cancel = rootView.findViewById(R.id.cancel);
      if (cancel == null) {
        id = R.id.cancel;
        break missingId;
      }

      TextView clear = rootView.findViewById(R.id.clear);
      if (clear == null) {
        id = R.id.clear;
        break missingId;
      }

      TextView clearFavPromptTv = rootView.findViewById(R.id.clearFavPromptTv);
      if (clearFavPromptTv == null) {
        id = R.id.clearFavPromptTv;
        break missingId;
      }

      // The field is imgClose while the layout id is img_close. The generic findViewById result is
      // cast to ImageView at this assignment, so a view with that id but of another type throws
      // ClassCastException here.
      ImageView imgClose = rootView.findViewById(R.id.img_close);
      if (imgClose == null) {
        id = R.id.img_close;
        break missingId;
      }

      return new FavoritesClearDialogFragmentBinding((LinearLayout) rootView, cancel, clear,
          clearFavPromptTv, imgClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
