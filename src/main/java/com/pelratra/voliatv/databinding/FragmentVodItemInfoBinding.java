/*
 * Binds the fragment_vod_item_info layout to typed references for its thumbnail, favourites
 * button, holder layouts and text fields. The inflate methods build the tree from that layout and
 * hand its root to bind. bind looks up each child in a fixed order and throws, naming the first
 * missing ID, before any instance is made. The root stays a plain View and is never cast, so any
 * root type is accepted.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.views.widgets.AsyncImageView;
import com.pelratra.views.widgets.FavouritesButton;
import com.pelratra.voliatv.R;

public final class FragmentVodItemInfoBinding implements ViewBinding {
  /**
   * Kept as a plain View with no cast in bind, so getRoot returns whatever view was bound.
   */
  @NonNull
  private final View rootView;

  /**
   * Declared as the app's FavouritesButton, so the view carrying btn_show_favourites must be that
   * class or a subclass for bind's assignment to succeed. The same applies to ivThumbnail and
   * AsyncImageView.
   */
  @NonNull
  public final FavouritesButton btnShowFavourites;

  @NonNull
  public final FrameLayout flFragmentHolder;

  @NonNull
  public final AsyncImageView ivThumbnail;

  @NonNull
  public final RelativeLayout rlContentHolder;

  @NonNull
  public final RelativeLayout rlImageHolders;

  @NonNull
  public final TextView tvCast;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvGenre;

  @NonNull
  public final TextView tvOriginCountry;

  @NonNull
  public final TextView tvReleaseYear;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances exist only after bind has found every child. Arguments are stored as
   * given, with no further checks.
   */
  private FragmentVodItemInfoBinding(@NonNull View rootView,
      @NonNull FavouritesButton btnShowFavourites, @NonNull FrameLayout flFragmentHolder,
      @NonNull AsyncImageView ivThumbnail, @NonNull RelativeLayout rlContentHolder,
      @NonNull RelativeLayout rlImageHolders, @NonNull TextView tvCast,
      @NonNull TextView tvDescription, @NonNull TextView tvGenre, @NonNull TextView tvOriginCountry,
      @NonNull TextView tvReleaseYear, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnShowFavourites = btnShowFavourites;
    this.flFragmentHolder = flFragmentHolder;
    this.ivThumbnail = ivThumbnail;
    this.rlContentHolder = rlContentHolder;
    this.rlImageHolders = rlImageHolders;
    this.tvCast = tvCast;
    this.tvDescription = tvDescription;
    this.tvGenre = tvGenre;
    this.tvOriginCountry = tvOriginCountry;
    this.tvReleaseYear = tvReleaseYear;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVodItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVodItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by inflate, so bind gets the inflated root rather
    // than parent.
    View root = inflater.inflate(R.layout.fragment_vod_item_info, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVodItemInfoBinding bind(@NonNull View rootView) {
    // Records the ID being searched, so after a break it names the view that was not found.
    int id;
    // Lookups stop at the first null. For example, if tv_cast were absent, tv_description and
    // every later ID would never be searched, and the error would name tv_cast.
    missingId: {
      id = R.id.btn_show_favourites;
      FavouritesButton btnShowFavourites = rootView.findViewById(id);
      if (btnShowFavourites == null) {
        break missingId;
      }

      id = R.id.fl_fragment_holder;
      FrameLayout flFragmentHolder = rootView.findViewById(id);
      if (flFragmentHolder == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      AsyncImageView ivThumbnail = rootView.findViewById(id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.rl_content_holder;
      RelativeLayout rlContentHolder = rootView.findViewById(id);
      if (rlContentHolder == null) {
        break missingId;
      }

      id = R.id.rl_image_holders;
      RelativeLayout rlImageHolders = rootView.findViewById(id);
      if (rlImageHolders == null) {
        break missingId;
      }

      id = R.id.tv_cast;
      TextView tvCast = rootView.findViewById(id);
      if (tvCast == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_genre;
      TextView tvGenre = rootView.findViewById(id);
      if (tvGenre == null) {
        break missingId;
      }

      id = R.id.tv_origin_country;
      TextView tvOriginCountry = rootView.findViewById(id);
      if (tvOriginCountry == null) {
        break missingId;
      }

      id = R.id.tv_release_year;
      TextView tvReleaseYear = rootView.findViewById(id);
      if (tvReleaseYear == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The root is passed through uncast, as found.
      return new FragmentVodItemInfoBinding(rootView, btnShowFavourites, flFragmentHolder,
          ivThumbnail, rlContentHolder, rlImageHolders, tvCast, tvDescription, tvGenre,
          tvOriginCountry, tvReleaseYear, tvTitle);
    }
    // Reached only through a break. getResourceName yields the full package:type/entry name of the
    // missing ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
