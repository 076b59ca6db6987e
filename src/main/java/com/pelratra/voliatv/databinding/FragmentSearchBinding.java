/*
 * Binds the views of the fragment_search layout under a FrameLayout root: a search field with its
 * clear icon and text, a click blocker, a loading Space, a scroll view, and four list sections.
 * Three of the sections are broadcast, tv series and vod asset, each with a LinearLayout,
 * RecyclerView and title, and the fourth is carouselEpg with epgLl and titleEpg. inflate builds
 * the tree and hands the root to bind, which resolves all nineteen children by id, then either
 * returns a binding holding them or throws naming the first one missing. Nothing here fills the
 * lists or reacts to input; the fields only give callers direct references.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout broadcastLl;

  @NonNull
  public final RecyclerView broadcastRv;

  @NonNull
  public final TextView broadcastTitle;

  @NonNull
  public final RecyclerView carouselEpg;

  @NonNull
  public final ImageView clearSearch;

  @NonNull
  public final View clickBlocker;

  @NonNull
  public final ScrollView dataSv;

  @NonNull
  public final LinearLayout epgLl;

  @NonNull
  public final Space loadingPlaceholder;

  @NonNull
  public final EditText search;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final FrameLayout searchTextFl;

  @NonNull
  public final TextView titleEpg;

  @NonNull
  public final LinearLayout tvSeriesLl;

  @NonNull
  public final RecyclerView tvSeriesRv;

  @NonNull
  public final TextView tvSeriesTitle;

  @NonNull
  public final LinearLayout vodAssetLl;

  @NonNull
  public final RecyclerView vodAssetRv;

  @NonNull
  public final TextView vodAssetTitle;

  /**
   * Parameter order follows the lookup order in bind; five TextViews, four LinearLayouts and four
   * RecyclerViews share types, so a swapped pair at the call would still compile and bind a field
   * to the wrong view.
   */
  private FragmentSearchBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout broadcastLl,
      @NonNull RecyclerView broadcastRv, @NonNull TextView broadcastTitle,
      @NonNull RecyclerView carouselEpg, @NonNull ImageView clearSearch,
      @NonNull View clickBlocker, @NonNull ScrollView dataSv, @NonNull LinearLayout epgLl,
      @NonNull Space loadingPlaceholder, @NonNull EditText search, @NonNull TextView searchText,
      @NonNull FrameLayout searchTextFl, @NonNull TextView titleEpg,
      @NonNull LinearLayout tvSeriesLl, @NonNull RecyclerView tvSeriesRv,
      @NonNull TextView tvSeriesTitle, @NonNull LinearLayout vodAssetLl,
      @NonNull RecyclerView vodAssetRv, @NonNull TextView vodAssetTitle) {
    this.rootView = rootView;
    this.broadcastLl = broadcastLl;
    this.broadcastRv = broadcastRv;
    this.broadcastTitle = broadcastTitle;
    this.carouselEpg = carouselEpg;
    this.clearSearch = clearSearch;
    this.clickBlocker = clickBlocker;
    this.dataSv = dataSv;
    this.epgLl = epgLl;
    this.loadingPlaceholder = loadingPlaceholder;
    this.search = search;
    this.searchText = searchText;
    this.searchTextFl = searchTextFl;
    this.titleEpg = titleEpg;
    this.tvSeriesLl = tvSeriesLl;
    this.tvSeriesRv = tvSeriesRv;
    this.tvSeriesTitle = tvSeriesTitle;
    this.vodAssetLl = vodAssetLl;
    this.vodAssetRv = vodAssetRv;
    this.vodAssetTitle = vodAssetTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below by hand so the value passed
    // to bind is the layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, so attaching needs a
    // real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in alphabetical order of field name and the block exits at the first null, so
    // only one missing view is ever reported: if both search_text and vod_asset_rv were absent, id
    // would still hold R.id.search_text at the break and the message would name that one.
    missingId: {
      id = R.id.broadcast_ll;
      // findViewById searches rootView and its descendants; if two views share an id, whichever
      // the traversal finds first is the one bound.
      LinearLayout broadcastLl = (LinearLayout) rootView.findViewById(id);
      if (broadcastLl == null) {
        break missingId;
      }

      id = R.id.broadcast_rv;
      RecyclerView broadcastRv = (RecyclerView) rootView.findViewById(id);
      if (broadcastRv == null) {
        break missingId;
      }

      id = R.id.broadcast_title;
      TextView broadcastTitle = (TextView) rootView.findViewById(id);
      if (broadcastTitle == null) {
        break missingId;
      }

      id = R.id.carouselEpg;
      RecyclerView carouselEpg = (RecyclerView) rootView.findViewById(id);
      if (carouselEpg == null) {
        break missingId;
      }

      id = R.id.clear_search;
      ImageView clearSearch = (ImageView) rootView.findViewById(id);
      if (clearSearch == null) {
        break missingId;
      }

      id = R.id.click_blocker;
      // The field is typed as plain View, so a widget of any class under this id is accepted and
      // no cast can fail.
      View clickBlocker = rootView.findViewById(id);
      if (clickBlocker == null) {
        break missingId;
      }

      id = R.id.data_sv;
      ScrollView dataSv = (ScrollView) rootView.findViewById(id);
      if (dataSv == null) {
        break missingId;
      }

      id = R.id.epg_ll;
      LinearLayout epgLl = (LinearLayout) rootView.findViewById(id);
      if (epgLl == null) {
        break missingId;
      }

      id = R.id.loading_placeholder;
      Space loadingPlaceholder = (Space) rootView.findViewById(id);
      if (loadingPlaceholder == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = (EditText) rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_text;
      TextView searchText = (TextView) rootView.findViewById(id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.search_text_fl;
      FrameLayout searchTextFl = (FrameLayout) rootView.findViewById(id);
      if (searchTextFl == null) {
        break missingId;
      }

      id = R.id.titleEpg;
      TextView titleEpg = (TextView) rootView.findViewById(id);
      if (titleEpg == null) {
        break missingId;
      }

      id = R.id.tv_series_ll;
      LinearLayout tvSeriesLl = (LinearLayout) rootView.findViewById(id);
      if (tvSeriesLl == null) {
        break missingId;
      }

      id = R.id.tv_series_rv;
      RecyclerView tvSeriesRv = (RecyclerView) rootView.findViewById(id);
      if (tvSeriesRv == null) {
        break missingId;
      }

      id = R.id.tv_series_title;
      TextView tvSeriesTitle = (TextView) rootView.findViewById(id);
      if (tvSeriesTitle == null) {
        break missingId;
      }

      id = R.id.vod_asset_ll;
      LinearLayout vodAssetLl = (LinearLayout) rootView.findViewById(id);
      if (vodAssetLl == null) {
        break missingId;
      }

      id = R.id.vod_asset_rv;
      RecyclerView vodAssetRv = (RecyclerView) rootView.findViewById(id);
      if (vodAssetRv == null) {
        break missingId;
      }

      id = R.id.vod_asset_title;
      TextView vodAssetTitle = (TextView) rootView.findViewById(id);
      if (vodAssetTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a view tree whose root has another class
      // throws ClassCastException here.
      return new FragmentSearchBinding((FrameLayout) rootView, broadcastLl, broadcastRv,
          broadcastTitle, carouselEpg, clearSearch, clickBlocker, dataSv, epgLl, loadingPlaceholder,
          search, searchText, searchTextFl, titleEpg, tvSeriesLl, tvSeriesRv, tvSeriesTitle,
          vodAssetLl, vodAssetRv, vodAssetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though the cause is a layout without the
    // expected view; its message ends with the entry name, such as id/search_text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
