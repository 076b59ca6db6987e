/*
 * Holds typed references into favorites_fragment: a ScrollView root, a progress view, a list
 * RecyclerView, an empty-state layout, a public layout, several text views and a click-blocking
 * view. Callers either inflate the layout through inflate, which hands the new tree to bind, or
 * pass an existing tree straight to bind. bind fills ten fields, nine by findViewById and one by
 * casting the root, and returns a binding only when all are present.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelratra.v2.ui.views.ProgressView;
import com.pelratra.voliatv.R;

public final class FavoritesFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView beginWatch;

  @NonNull
  public final View clickBlocker;

  @NonNull
  public final ScrollView contentForm;

  @NonNull
  public final ProgressView ffProgressPv;

  @NonNull
  public final TextView labelMyWatchlist;

  @NonNull
  public final LinearLayout linEmpty;

  @NonNull
  public final LinearLayout linPublic;

  @NonNull
  public final TextView login;

  @NonNull
  public final RecyclerView mfListRv;

  @NonNull
  public final TextView registration;

  private FavoritesFragmentBinding(@NonNull ScrollView rootView, @NonNull TextView beginWatch,
      @NonNull View clickBlocker, @NonNull ScrollView contentForm,
      @NonNull ProgressView ffProgressPv, @NonNull TextView labelMyWatchlist,
      @NonNull LinearLayout linEmpty, @NonNull LinearLayout linPublic, @NonNull TextView login,
      @NonNull RecyclerView mfListRv, @NonNull TextView registration) {
    this.rootView = rootView;
    this.beginWatch = beginWatch;
    this.clickBlocker = clickBlocker;
    this.contentForm = contentForm;
    this.ffProgressPv = ffProgressPv;
    this.labelMyWatchlist = labelMyWatchlist;
    this.linEmpty = linEmpty;
    this.linPublic = linPublic;
    this.login = login;
    this.mfListRv = mfListRv;
    this.registration = registration;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.favorites_fragment, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException. Inflating
    // with false first keeps the returned view the layout root, which bind needs for its casts.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order of the fields, and the first one missing decides the id
    // named in the exception; later ones are not looked up.
    missingId: {
      TextView beginWatch = rootView.findViewById(R.id.beginWatch);
      if (beginWatch == null) {
        id = R.id.beginWatch;
        break missingId;
      }

      View clickBlocker = rootView.findViewById(R.id.clickBlocker);
      if (clickBlocker == null) {
        id = R.id.clickBlocker;
        break missingId;
      }

      // contentForm is not found by id: it is the root itself, so getRoot and contentForm return
      // the same ScrollView. The cast sits between lookups, so a root that is not a ScrollView
      // throws ClassCastException here, before ffProgressPv and the rest are checked.
      ScrollView contentForm = (ScrollView) rootView;

      ProgressView ffProgressPv = rootView.findViewById(R.id.ffProgressPv);
      if (ffProgressPv == null) {
        id = R.id.ffProgressPv;
        break missingId;
      }

      TextView labelMyWatchlist = rootView.findViewById(R.id.label_my_watchlist);
      if (labelMyWatchlist == null) {
        id = R.id.label_my_watchlist;
        break missingId;
      }

      LinearLayout linEmpty = rootView.findViewById(R.id.linEmpty);
      if (linEmpty == null) {
        id = R.id.linEmpty;
        break missingId;
      }

      LinearLayout linPublic = rootView.findViewById(R.id.linPublic);
      if (linPublic == null) {
        id = R.id.linPublic;
        break missingId;
      }

      TextView login = rootView.findViewById(R.id.login);
      if (login == null) {
        id = R.id.login;
        break missingId;
      }

      RecyclerView mfListRv = rootView.findViewById(R.id.mfListRv);
      if (mfListRv == null) {
        id = R.id.mfListRv;
        break missingId;
      }

      TextView registration = rootView.findViewById(R.id.registration);
      if (registration == null) {
        id = R.id.registration;
        break missingId;
      }

      // The root is cast again for the rootView field; this cast cannot fail because the same cast
      // already succeeded when contentForm was set.
      return new FavoritesFragmentBinding((ScrollView) rootView, beginWatch, clickBlocker,
          contentForm, ffProgressPv, labelMyWatchlist, linEmpty, linPublic, login, mfListRv,
          registration);
    }
    // This point is reached only through a break from the block above. The exception type is
    // NullPointerException even though no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
