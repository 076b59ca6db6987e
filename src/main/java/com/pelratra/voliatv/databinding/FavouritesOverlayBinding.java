/*
 * Collects the views of the favourites_overlay layout into final fields so calling code can reach
 * them without repeated lookups. inflate turns the layout resource into a RelativeLayout tree and
 * bind walks it. bind resolves nine children in declaration order and either returns a complete
 * binding or throws on the first absent id.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;

import com.pelratra.views.widgets.PelratraRecycler;
import com.pelratra.voliatv.R;

/**
 * Binding for favourites_overlay. It covers a close button, a search holder, a filter SearchView,
 * three PelratraRecycler lists, and a TabHost with its tab strip and content frame.
 */
public final class FavouritesOverlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final LinearLayout llSearchHolder;

  @NonNull
  public final PelratraRecycler rvAllChannels;

  @NonNull
  public final PelratraRecycler rvFavourites;

  @NonNull
  public final PelratraRecycler rvHistory;

  @NonNull
  public final SearchView svFilter;

  @NonNull
  public final TabHost tabHost;

  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final TabWidget tabs;

  private FavouritesOverlayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnClose, @NonNull LinearLayout llSearchHolder,
      @NonNull PelratraRecycler rvAllChannels, @NonNull PelratraRecycler rvFavourites,
      @NonNull PelratraRecycler rvHistory, @NonNull SearchView svFilter, @NonNull TabHost tabHost,
      @NonNull FrameLayout tabcontent, @NonNull TabWidget tabs) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.llSearchHolder = llSearchHolder;
    this.rvAllChannels = rvAllChannels;
    this.rvFavourites = rvFavourites;
    this.rvHistory = rvHistory;
    this.svFilter = svFilter;
    this.tabHost = tabHost;
    this.tabcontent = tabcontent;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavouritesOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavouritesOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.favourites_overlay, parent, false);
    // Attachment happens after inflation so that the inflater returns the layout root; with a null
    // parent and attachToParent true, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavouritesOverlayBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup is a findViewById on rootView, which searches the whole tree, so the lists, the
    // SearchView and the tab parts may sit at any depth below the root.
    missingId: {
      ImageButton btnClose = rootView.findViewById(R.id.btn_close);
      if (btnClose == null) {
        id = R.id.btn_close;
        break missingId;
      }

      LinearLayout llSearchHolder = rootView.findViewById(R.id.ll_search_holder);
      if (llSearchHolder == null) {
        id = R.id.ll_search_holder;
        break missingId;
      }

      // The three lists share the PelratraRecycler type and differ only by id. Swapping their ids
      // in the layout therefore swaps which field gets which list, without any error.
      PelratraRecycler rvAllChannels = rootView.findViewById(R.id.rv_all_channels);
      if (rvAllChannels == null) {
        id = R.id.rv_all_channels;
        break missingId;
      }

      PelratraRecycler rvFavourites = rootView.findViewById(R.id.rv_favourites);
      if (rvFavourites == null) {
        id = R.id.rv_favourites;
        break missingId;
      }

      PelratraRecycler rvHistory = rootView.findViewById(R.id.rv_history);
      if (rvHistory == null) {
        id = R.id.rv_history;
        break missingId;
      }

      SearchView svFilter = rootView.findViewById(R.id.sv_filter);
      if (svFilter == null) {
        id = R.id.sv_filter;
        break missingId;
      }

      // tabHost uses an app id, while its two tab parts below use framework ids.
      TabHost tabHost = rootView.findViewById(R.id.tabHost);
      if (tabHost == null) {
        id = R.id.tabHost;
        break missingId;
      }

      // android.R.id.tabcontent and android.R.id.tabs are the ids TabHost.setup looks for among
      // its children. That is why these two views carry framework ids instead of ids from the
      // app's R class.
      FrameLayout tabcontent = rootView.findViewById(android.R.id.tabcontent);
      if (tabcontent == null) {
        id = android.R.id.tabcontent;
        break missingId;
      }

      TabWidget tabs = rootView.findViewById(android.R.id.tabs);
      if (tabs == null) {
        id = android.R.id.tabs;
        break missingId;
      }

      // This return is reached only when all nine lookups succeed; the RelativeLayout cast then
      // throws ClassCastException if the root has another type.
      return new FavouritesOverlayBinding((RelativeLayout) rootView, btnClose, llSearchHolder,
          rvAllChannels, rvFavourites, rvHistory, svFilter, tabHost, tabcontent, tabs);
    }
    // For the framework ids, getResourceName resolves against the system package, so the message
    // names android rather than the app package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
