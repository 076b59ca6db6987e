/*
 * Binds the favorites_add_pop_up layout, whose LinearLayout root holds two included containers,
 * each wrapped in its own TextToggleContainerBinding. bind finds each container view by id, hands
 * it to TextToggleContainerBinding.bind and stores the nested bindings. inflate only creates the
 * view tree and defers to bind.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class FavoritesAddPopUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextToggleContainerBinding favChannelContainer;

  @NonNull
  public final TextToggleContainerBinding favProgramContainer;

  private FavoritesAddPopUpBinding(@NonNull LinearLayout rootView,
      @NonNull TextToggleContainerBinding favChannelContainer,
      @NonNull TextToggleContainerBinding favProgramContainer) {
    this.rootView = rootView;
    this.favChannelContainer = favChannelContainer;
    this.favProgramContainer = favProgramContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesAddPopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritesAddPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.favorites_add_pop_up, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesAddPopUpBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so if both containers are missing the message names
    // favChannelContainer. The program container is not searched until the channel one has been
    // bound.
    missingId: {
      View favChannelView = rootView.findViewById(R.id.favChannelContainer);
      if (favChannelView == null) {
        id = R.id.favChannelContainer;
        break missingId;
      }
      TextToggleContainerBinding favChannelContainer = TextToggleContainerBinding.bind(favChannelView);

      View favProgramView = rootView.findViewById(R.id.favProgramContainer);
      if (favProgramView == null) {
        id = R.id.favProgramContainer;
        break missingId;
      }
      TextToggleContainerBinding favProgramContainer = TextToggleContainerBinding.bind(favProgramView);

      // The LinearLayout cast is reached only after both lookups succeed; a root of another type
      // then throws ClassCastException.
      return new FavoritesAddPopUpBinding((LinearLayout) rootView, favChannelContainer,
          favProgramContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
