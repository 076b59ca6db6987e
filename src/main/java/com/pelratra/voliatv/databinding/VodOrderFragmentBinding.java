/*
 * Binds vod_order_fragment, whose root is a ScrollView, and exposes its thirteen child views.
 * These are seven TextViews, a poster ImageView inside a CardView, a RecyclerView of order types,
 * a click-blocker View, a ConstraintLayout container and a ProgressView. inflate makes the tree
 * unattached, adds it to the parent when asked, and hands it to bind. bind checks the children one
 * by one in alphabetical field order and builds the binding only when all are present.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelratra.v2.ui.views.ProgressView;
import com.pelratra.voliatv.R;

public final class VodOrderFragmentBinding implements ViewBinding {
  /**
   * Typed ScrollView, so getRoot returns the scroll container itself and callers can use it
   * without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView actors;

  @NonNull
  public final TextView actorsTitle;

  @NonNull
  public final View clickBlocker;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView directors;

  @NonNull
  public final TextView directorsTitle;

  @NonNull
  public final TextView info;

  @NonNull
  public final ImageView poster;

  /**
   * Looked up under R.id.poster_holder, the one id in this layout whose name differs from its
   * field's name.
   */
  @NonNull
  public final CardView posterHolder;

  @NonNull
  public final RecyclerView rvOrderTypes;

  @NonNull
  public final TextView title;

  @NonNull
  public final ProgressView voProgressPv;

  private VodOrderFragmentBinding(@NonNull ScrollView rootView, @NonNull TextView actors,
      @NonNull TextView actorsTitle, @NonNull View clickBlocker,
      @NonNull ConstraintLayout container, @NonNull TextView description,
      @NonNull TextView directors, @NonNull TextView directorsTitle, @NonNull TextView info,
      @NonNull ImageView poster, @NonNull CardView posterHolder,
      @NonNull RecyclerView rvOrderTypes, @NonNull TextView title,
      @NonNull ProgressView voProgressPv) {
    this.rootView = rootView;
    this.actors = actors;
    this.actorsTitle = actorsTitle;
    this.clickBlocker = clickBlocker;
    this.container = container;
    this.description = description;
    this.directors = directors;
    this.directorsTitle = directorsTitle;
    this.info = info;
    this.poster = poster;
    this.posterHolder = posterHolder;
    this.rvOrderTypes = rvOrderTypes;
    this.title = title;
    this.voProgressPv = voProgressPv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static VodOrderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VodOrderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it directly
    // after inflation.
    View root = inflater.inflate(R.layout.vod_order_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodOrderFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each of the thirteen lookups sets id before searching, so a break leaves id on the failing
    // view. For example, if info is absent, actors through directorsTitle were found, id is
    // R.id.info and nothing after it is searched.
    missingId: {
      id = R.id.actors;
      TextView actors = rootView.findViewById(id);
      if (actors == null) {
        break missingId;
      }

      id = R.id.actorsTitle;
      TextView actorsTitle = rootView.findViewById(id);
      if (actorsTitle == null) {
        break missingId;
      }

      id = R.id.clickBlocker;
      View clickBlocker = rootView.findViewById(id);
      if (clickBlocker == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.directors;
      TextView directors = rootView.findViewById(id);
      if (directors == null) {
        break missingId;
      }

      id = R.id.directorsTitle;
      TextView directorsTitle = rootView.findViewById(id);
      if (directorsTitle == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageView poster = rootView.findViewById(id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.poster_holder;
      // poster_holder must resolve to a CardView; another widget under this id fails with
      // ClassCastException from the typed lookup, not with the missing-view message.
      CardView posterHolder = rootView.findViewById(id);
      if (posterHolder == null) {
        break missingId;
      }

      id = R.id.rvOrderTypes;
      RecyclerView rvOrderTypes = rootView.findViewById(id);
      if (rvOrderTypes == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.voProgressPv;
      ProgressView voProgressPv = rootView.findViewById(id);
      if (voProgressPv == null) {
        break missingId;
      }

      // Constructor arguments follow the field order; the cast needs a ScrollView root, or
      // ClassCastException is thrown after all children were found.
      return new VodOrderFragmentBinding((ScrollView) rootView, actors, actorsTitle, clickBlocker,
          container, description, directors, directorsTitle, info, poster, posterHolder,
          rvOrderTypes, title, voProgressPv);
    }
    // getResourceName gives the full package:type/name of the failed id, which is what follows the
    // fixed prefix in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
