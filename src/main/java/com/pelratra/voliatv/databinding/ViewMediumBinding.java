/*
 * Binds the one title TextView of the view_medium layout, which is inflated straight into a
 * caller-given parent, so that parent becomes the binding's root. inflate puts the layout's views
 * under the parent and then calls bind on the parent to find the title.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

import java.util.Objects;

public final class ViewMediumBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView largeTitleTv;

  private ViewMediumBinding(@NonNull View rootView, @NonNull TextView largeTitleTv) {
    this.rootView = rootView;
    this.largeTitleTv = largeTitleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMediumBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument LayoutInflater.inflate attaches the inflated views to the non-null parent,
    // so bind is given the parent and searches beneath it, not the view that inflate returns.
    inflater.inflate(R.layout.view_medium, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMediumBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.largeTitleTv;
      TextView largeTitleTv = rootView.findViewById(id);
      if (largeTitleTv == null) {
        break missingId;
      }

      return new ViewMediumBinding(rootView, largeTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
