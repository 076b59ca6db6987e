/*
 * Binds the fragment_video_asset layout to typed view references, so callers can reach its views
 * without doing their own lookups. Either inflate overload builds the view tree from that layout
 * and passes its root to bind. bind looks up each required child by ID in a fixed order, stops at
 * the first one not found, and throws with that ID's resource name. Only when every lookup
 * succeeds does bind call the private constructor, so a built instance never holds a null view.
 * The root must be a ConstraintLayout, because bind casts it to one.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelratra.v2.ui.views.ToLoginView;
import com.pelratra.voliatv.R;

public final class FragmentVideoAssetBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed through getRoot. It is the same view that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View alertBack;

  /**
   * Has its own ID, separate from alertBack, and bind requires both to be present. The same holds
   * for each Tb-suffixed field and its plain counterpart.
   */
  @NonNull
  public final View alertBackTb;

  @NonNull
  public final TextView alertBackground;

  @NonNull
  public final TextView alertBackgroundTb;

  @NonNull
  public final TextView alertButton;

  /**
   * A ConstraintLayout Group is a helper, not a container: it applies visibility and elevation
   * changes to the views it references. alertGroup and alertTwoButtonsGroup work the same way.
   */
  @NonNull
  public final Group alertButtonGroupVa;

  @NonNull
  public final ImageView alertCloseButton;

  @NonNull
  public final ImageView alertCloseButtonTb;

  @NonNull
  public final TextView alertFirstButton;

  @NonNull
  public final Group alertGroup;

  @NonNull
  public final TextView alertMessage;

  @NonNull
  public final TextView alertSecondButton;

  @NonNull
  public final TextView alertTv;

  @NonNull
  public final ImageView alertTvClose;

  @NonNull
  public final Group alertTwoButtonsGroup;

  @NonNull
  public final ImageView arrowMore;

  @NonNull
  public final TextView availabilityExpiration;

  @NonNull
  public final TextView btnDownload;

  @NonNull
  public final TextView btnFavorite;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final TextView btnTrailer;

  @NonNull
  public final TextView carousellNameMore;

  @NonNull
  public final ImageView carousellNameMoreArrow;

  @NonNull
  public final TextView carousellNameTv;

  @NonNull
  public final TextView castLabel;

  @NonNull
  public final TextView castTv;

  @NonNull
  public final TextView clickArea;

  @NonNull
  public final View clickBlocker;

  /**
   * Looked up by its own ID under the root, unlike rootView, which is the tree handed to bind
   * itself.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ScrollView container;

  @NonNull
  public final TextView descButtonMore;

  @NonNull
  public final TextView descVideoTv;

  @NonNull
  public final TextView directorLabel;

  @NonNull
  public final TextView directorTv;

  @NonNull
  public final ImageView errorBg;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView infoTvSeries;

  @NonNull
  public final TextView infoVideoTv;

  @NonNull
  public final TextView nameVideoTv;

  @NonNull
  public final TextView order;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final CardView posterHolder;

  /**
   * Four RecyclerView fields follow, each stored exactly as found. Nothing here sets an adapter or
   * layout manager on them, so callers must attach those before any items show.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewMain;

  @NonNull
  public final RecyclerView recyclerViewSeasons;

  @NonNull
  public final RecyclerView recyclerViewSeries;

  @NonNull
  public final TextView tabletAvailabilityExpiration;

  /**
   * Declared as the app's ToLoginView, so the view carrying vafToLogin must be that class or a
   * subclass for bind's assignment to succeed.
   */
  @NonNull
  public final ToLoginView vafToLogin;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view. It stores
   * each argument as given and runs no checks of its own.
   */
  private FragmentVideoAssetBinding(@NonNull ConstraintLayout rootView, @NonNull View alertBack,
      @NonNull View alertBackTb, @NonNull TextView alertBackground,
      @NonNull TextView alertBackgroundTb, @NonNull TextView alertButton,
      @NonNull Group alertButtonGroupVa, @NonNull ImageView alertCloseButton,
      @NonNull ImageView alertCloseButtonTb, @NonNull TextView alertFirstButton,
      @NonNull Group alertGroup, @NonNull TextView alertMessage, @NonNull TextView alertSecondButton,
      @NonNull TextView alertTv, @NonNull ImageView alertTvClose, @NonNull Group alertTwoButtonsGroup,
      @NonNull ImageView arrowMore, @NonNull TextView availabilityExpiration,
      @NonNull TextView btnDownload, @NonNull TextView btnFavorite, @NonNull TextView btnShare,
      @NonNull TextView btnTrailer, @NonNull TextView carousellNameMore,
      @NonNull ImageView carousellNameMoreArrow, @NonNull TextView carousellNameTv,
      @NonNull TextView castLabel, @NonNull TextView castTv, @NonNull TextView clickArea,
      @NonNull View clickBlocker, @NonNull ConstraintLayout constraintLayout,
      @NonNull ScrollView container, @NonNull TextView descButtonMore, @NonNull TextView descVideoTv,
      @NonNull TextView directorLabel, @NonNull TextView directorTv, @NonNull ImageView errorBg,
      @NonNull FrameLayout frame, @NonNull TextView infoTvSeries, @NonNull TextView infoVideoTv,
      @NonNull TextView nameVideoTv, @NonNull TextView order, @NonNull ImageView playButton,
      @NonNull ImageView poster, @NonNull CardView posterHolder, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewMain, @NonNull RecyclerView recyclerViewSeasons,
      @NonNull RecyclerView recyclerViewSeries, @NonNull TextView tabletAvailabilityExpiration,
      @NonNull ToLoginView vafToLogin) {
    this.rootView = rootView;
    this.alertBack = alertBack;
    this.alertBackTb = alertBackTb;
    this.alertBackground = alertBackground;
    this.alertBackgroundTb = alertBackgroundTb;
    this.alertButton = alertButton;
    this.alertButtonGroupVa = alertButtonGroupVa;
    this.alertCloseButton = alertCloseButton;
    this.alertCloseButtonTb = alertCloseButtonTb;
    this.alertFirstButton = alertFirstButton;
    this.alertGroup = alertGroup;
    this.alertMessage = alertMessage;
    this.alertSecondButton = alertSecondButton;
    this.alertTv = alertTv;
    this.alertTvClose = alertTvClose;
    this.alertTwoButtonsGroup = alertTwoButtonsGroup;
    this.arrowMore = arrowMore;
    this.availabilityExpiration = availabilityExpiration;
    this.btnDownload = btnDownload;
    this.btnFavorite = btnFavorite;
    this.btnShare = btnShare;
    this.btnTrailer = btnTrailer;
    this.carousellNameMore = carousellNameMore;
    this.carousellNameMoreArrow = carousellNameMoreArrow;
    this.carousellNameTv = carousellNameTv;
    this.castLabel = castLabel;
    this.castTv = castTv;
    this.clickArea = clickArea;
    this.clickBlocker = clickBlocker;
    this.constraintLayout = constraintLayout;
    this.container = container;
    this.descButtonMore = descButtonMore;
    this.descVideoTv = descVideoTv;
    this.directorLabel = directorLabel;
    this.directorTv = directorTv;
    this.errorBg = errorBg;
    this.frame = frame;
    this.infoTvSeries = infoTvSeries;
    this.infoVideoTv = infoVideoTv;
    this.nameVideoTv = nameVideoTv;
    this.order = order;
    this.playButton = playButton;
    this.poster = poster;
    this.posterHolder = posterHolder;
    this.recyclerView = recyclerView;
    this.recyclerViewMain = recyclerViewMain;
    this.recyclerViewSeasons = recyclerViewSeasons;
    this.recyclerViewSeries = recyclerViewSeries;
    this.tabletAvailabilityExpiration = tabletAvailabilityExpiration;
    this.vafToLogin = vafToLogin;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use layout-specific
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoAssetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach. The caller must then add getRoot to a container
    // itself, and the root's layout attributes have no parent to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root gets LayoutParams suited to it, but always with attach set to
    // false. Inflating with attach true would return parent instead of the layout root, and bind
    // would then search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_video_asset, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts a root already inflated from fragment_video_asset, whether by the inflate methods
   * above or elsewhere. It then runs the lookups inside the labelled block.
   */
  @NonNull
  public static FragmentVideoAssetBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break out of the block it names the first
    // view that was not found.
    int id;
    // Each step sets id, searches rootView's tree with findViewById, and breaks out on null, so no
    // later ID is searched once one fails. For example, if alert_back is found but alert_back_tb
    // is not, the block exits with id equal to R.id.alert_back_tb, and the error names that ID.
    missingId: {
      id = R.id.alert_back;
      // View.findViewById also checks rootView's own ID, so a root that itself carried alert_back
      // would match itself.
      View alertBack = rootView.findViewById(id);
      if (alertBack == null) {
        break missingId;
      }

      id = R.id.alert_back_tb;
      View alertBackTb = rootView.findViewById(id);
      if (alertBackTb == null) {
        break missingId;
      }

      id = R.id.alert_background;
      // findViewById is generic, so assigning its result to TextView casts it. A view of an
      // unrelated class under this ID makes bind throw ClassCastException instead of the
      // missing-view error.
      TextView alertBackground = rootView.findViewById(id);
      if (alertBackground == null) {
        break missingId;
      }

      id = R.id.alert_background_tb;
      TextView alertBackgroundTb = rootView.findViewById(id);
      if (alertBackgroundTb == null) {
        break missingId;
      }

      id = R.id.alertButton;
      TextView alertButton = rootView.findViewById(id);
      if (alertButton == null) {
        break missingId;
      }

      id = R.id.alertButtonGroup_va;
      Group alertButtonGroupVa = rootView.findViewById(id);
      if (alertButtonGroupVa == null) {
        break missingId;
      }

      id = R.id.alertCloseButton;
      ImageView alertCloseButton = rootView.findViewById(id);
      if (alertCloseButton == null) {
        break missingId;
      }

      id = R.id.alertCloseButton_tb;
      ImageView alertCloseButtonTb = rootView.findViewById(id);
      if (alertCloseButtonTb == null) {
        break missingId;
      }

      id = R.id.alertFirstButton;
      TextView alertFirstButton = rootView.findViewById(id);
      if (alertFirstButton == null) {
        break missingId;
      }

      id = R.id.alertGroup;
      Group alertGroup = rootView.findViewById(id);
      if (alertGroup == null) {
        break missingId;
      }

      id = R.id.alertMessage;
      TextView alertMessage = rootView.findViewById(id);
      if (alertMessage == null) {
        break missingId;
      }

      id = R.id.alertSecondButton;
      TextView alertSecondButton = rootView.findViewById(id);
      if (alertSecondButton == null) {
        break missingId;
      }

      id = R.id.alertTv;
      TextView alertTv = rootView.findViewById(id);
      if (alertTv == null) {
        break missingId;
      }

      id = R.id.alertTvClose;
      ImageView alertTvClose = rootView.findViewById(id);
      if (alertTvClose == null) {
        break missingId;
      }

      id = R.id.alertTwoButtonsGroup;
      Group alertTwoButtonsGroup = rootView.findViewById(id);
      if (alertTwoButtonsGroup == null) {
        break missingId;
      }

      id = R.id.arrow_more;
      ImageView arrowMore = rootView.findViewById(id);
      if (arrowMore == null) {
        break missingId;
      }

      id = R.id.availability_expiration;
      TextView availabilityExpiration = rootView.findViewById(id);
      if (availabilityExpiration == null) {
        break missingId;
      }

      id = R.id.btn_download;
      TextView btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_favorite;
      TextView btnFavorite = rootView.findViewById(id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btn_share;
      TextView btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_trailer;
      TextView btnTrailer = rootView.findViewById(id);
      if (btnTrailer == null) {
        break missingId;
      }

      id = R.id.carousell_name_more;
      TextView carousellNameMore = rootView.findViewById(id);
      if (carousellNameMore == null) {
        break missingId;
      }

      id = R.id.carousell_name_more_arrow;
      ImageView carousellNameMoreArrow = rootView.findViewById(id);
      if (carousellNameMoreArrow == null) {
        break missingId;
      }

      id = R.id.carousell_name_tv;
      TextView carousellNameTv = rootView.findViewById(id);
      if (carousellNameTv == null) {
        break missingId;
      }

      id = R.id.cast_label;
      TextView castLabel = rootView.findViewById(id);
      if (castLabel == null) {
        break missingId;
      }

      id = R.id.cast_tv;
      TextView castTv = rootView.findViewById(id);
      if (castTv == null) {
        break missingId;
      }

      id = R.id.click_area;
      TextView clickArea = rootView.findViewById(id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.clickBlocker;
      View clickBlocker = rootView.findViewById(id);
      if (clickBlocker == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      // Found like any other child. Its ConstraintLayout type is checked by the assignment,
      // separately from the cast applied to the root below.
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.container;
      ScrollView container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.desc_button_more;
      TextView descButtonMore = rootView.findViewById(id);
      if (descButtonMore == null) {
        break missingId;
      }

      id = R.id.desc_video_tv;
      TextView descVideoTv = rootView.findViewById(id);
      if (descVideoTv == null) {
        break missingId;
      }

      id = R.id.director_label;
      TextView directorLabel = rootView.findViewById(id);
      if (directorLabel == null) {
        break missingId;
      }

      id = R.id.director_tv;
      TextView directorTv = rootView.findViewById(id);
      if (directorTv == null) {
        break missingId;
      }

      id = R.id.error_bg;
      ImageView errorBg = rootView.findViewById(id);
      if (errorBg == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.info_tv_series;
      TextView infoTvSeries = rootView.findViewById(id);
      if (infoTvSeries == null) {
        break missingId;
      }

      id = R.id.info_video_tv;
      TextView infoVideoTv = rootView.findViewById(id);
      if (infoVideoTv == null) {
        break missingId;
      }

      id = R.id.name_video_tv;
      TextView nameVideoTv = rootView.findViewById(id);
      if (nameVideoTv == null) {
        break missingId;
      }

      id = R.id.order;
      TextView order = rootView.findViewById(id);
      if (order == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageView poster = rootView.findViewById(id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.poster_holder;
      CardView posterHolder = rootView.findViewById(id);
      if (posterHolder == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Each RecyclerView lookup is independent: every one of the four IDs must exist in the
      // layout, or bind fails at the first missing one.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewMain;
      RecyclerView recyclerViewMain = rootView.findViewById(id);
      if (recyclerViewMain == null) {
        break missingId;
      }

      id = R.id.recyclerViewSeasons;
      RecyclerView recyclerViewSeasons = rootView.findViewById(id);
      if (recyclerViewSeasons == null) {
        break missingId;
      }

      id = R.id.recyclerViewSeries;
      RecyclerView recyclerViewSeries = rootView.findViewById(id);
      if (recyclerViewSeries == null) {
        break missingId;
      }

      id = R.id.tablet_availability_expiration;
      TextView tabletAvailabilityExpiration = rootView.findViewById(id);
      if (tabletAvailabilityExpiration == null) {
        break missingId;
      }

      id = R.id.vafToLogin;
      // Last lookup. Getting past it means every required view exists under the root.
      ToLoginView vafToLogin = rootView.findViewById(id);
      if (vafToLogin == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups. So a root of another
      // type fails with ClassCastException only when every child was found.
      return new FragmentVideoAssetBinding((ConstraintLayout) rootView, alertBack, alertBackTb,
          alertBackground, alertBackgroundTb, alertButton, alertButtonGroupVa, alertCloseButton,
          alertCloseButtonTb, alertFirstButton, alertGroup, alertMessage, alertSecondButton,
          alertTv, alertTvClose, alertTwoButtonsGroup, arrowMore, availabilityExpiration,
          btnDownload, btnFavorite, btnShare, btnTrailer, carousellNameMore, carousellNameMoreArrow,
          carousellNameTv, castLabel, castTv, clickArea, clickBlocker, constraintLayout, container,
          descButtonMore, descVideoTv, directorLabel, directorTv, errorBg, frame, infoTvSeries,
          infoVideoTv, nameVideoTv, order, playButton, poster, posterHolder, recyclerView,
          recyclerViewMain, recyclerViewSeasons, recyclerViewSeries, tabletAvailabilityExpiration,
          vafToLogin);
    }
    // Reached only through a break, so id holds the missing ID. getResourceName turns it into its
    // full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a layout lacking a required ID as a NullPointerException carrying that name. A null
    // root would also fail with NullPointerException, at the first findViewById call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
