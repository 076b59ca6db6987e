/*
 * Holds typed references to the views of the video_asset_tv_series_fragment layout, so callers can
 * reach them without their own findViewById calls. Callers get an instance from one of the two
 * inflate methods, which build the view tree and pass its root to bind, or by calling bind on a
 * tree they already have. bind looks up each required view by id and passes them all to the
 * private constructor, which only stores them. A lookup that returns null stops binding and
 * throws, so a returned instance has every field non-null. getRoot returns the root
 * ConstraintLayout, which the caller places on screen.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelratra.v2.ui.views.ProgressView;
import com.pelratra.voliatv.R;

/**
 * Every public field is final and points into the same view tree that getRoot returns. The binding
 * holds no other state, so it stays valid only as long as the caller keeps using that tree.
 */
public final class VideoAssetTvSeriesFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is private and exposed only through getRoot, which returns it with
   * its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View alertAllback;

  @NonNull
  public final TextView alertBackground;

  @NonNull
  public final TextView alertBackgroundTwoButtons;

  @NonNull
  public final TextView alertButton;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies that visibility
   * to each view it references. alertTwoButtonsGroup works the same way for its own set of views.
   */
  @NonNull
  public final Group alertButtonGroup;

  @NonNull
  public final ImageView alertCloseButton;

  @NonNull
  public final TextView alertFirstButton;

  @NonNull
  public final TextView alertMessage;

  @NonNull
  public final TextView alertSecondButton;

  @NonNull
  public final Group alertTwoButtonsGroup;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final TextView commentsTv;

  /**
   * This is not a child lookup. bind fills it with the root view itself, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView descButtonLess;

  @NonNull
  public final TextView descButtonMore;

  @NonNull
  public final ImageView feedbacksArrow;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView infoVideoTv;

  @NonNull
  public final TextView infoVideoTvMore;

  @NonNull
  public final LinearLayout linGeneralInfo;

  @NonNull
  public final LinearLayout linInfoLess;

  @NonNull
  public final LinearLayout linInfoMore;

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

  @NonNull
  public final RecyclerView recyclerViewSeasons;

  @NonNull
  public final RecyclerView recyclerViewSeries;

  @NonNull
  public final TextView textActors;

  @NonNull
  public final TextView textDirectors;

  @NonNull
  public final TextView textEpisodeAndSeries;

  @NonNull
  public final TextView textGeneralInfo1;

  @NonNull
  public final TextView textGeneralInfo2;

  /**
   * Uses the app's own ProgressView type. The generic findViewById result is cast on assignment,
   * so the view with this id must be that class or bind fails with ClassCastException.
   */
  @NonNull
  public final ProgressView vafProgressPv;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument.
   * The body copies each reference into its field in declaration order.
   */
  private VideoAssetTvSeriesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View alertAllback, @NonNull TextView alertBackground,
      @NonNull TextView alertBackgroundTwoButtons, @NonNull TextView alertButton,
      @NonNull Group alertButtonGroup, @NonNull ImageView alertCloseButton,
      @NonNull TextView alertFirstButton, @NonNull TextView alertMessage,
      @NonNull TextView alertSecondButton, @NonNull Group alertTwoButtonsGroup,
      @NonNull ImageView backArrow, @NonNull TextView commentsTv,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView descButtonLess,
      @NonNull TextView descButtonMore, @NonNull ImageView feedbacksArrow,
      @NonNull FrameLayout frame, @NonNull TextView infoVideoTv, @NonNull TextView infoVideoTvMore,
      @NonNull LinearLayout linGeneralInfo, @NonNull LinearLayout linInfoLess,
      @NonNull LinearLayout linInfoMore, @NonNull TextView nameVideoTv, @NonNull TextView order,
      @NonNull ImageView playButton, @NonNull ImageView poster, @NonNull CardView posterHolder,
      @NonNull RecyclerView recyclerViewSeasons, @NonNull RecyclerView recyclerViewSeries,
      @NonNull TextView textActors, @NonNull TextView textDirectors,
      @NonNull TextView textEpisodeAndSeries, @NonNull TextView textGeneralInfo1,
      @NonNull TextView textGeneralInfo2, @NonNull ProgressView vafProgressPv) {
    this.rootView = rootView;
    this.alertAllback = alertAllback;
    this.alertBackground = alertBackground;
    this.alertBackgroundTwoButtons = alertBackgroundTwoButtons;
    this.alertButton = alertButton;
    this.alertButtonGroup = alertButtonGroup;
    this.alertCloseButton = alertCloseButton;
    this.alertFirstButton = alertFirstButton;
    this.alertMessage = alertMessage;
    this.alertSecondButton = alertSecondButton;
    this.alertTwoButtonsGroup = alertTwoButtonsGroup;
    this.backArrow = backArrow;
    this.commentsTv = commentsTv;
    this.constraintLayout = constraintLayout;
    this.descButtonLess = descButtonLess;
    this.descButtonMore = descButtonMore;
    this.feedbacksArrow = feedbacksArrow;
    this.frame = frame;
    this.infoVideoTv = infoVideoTv;
    this.infoVideoTvMore = infoVideoTvMore;
    this.linGeneralInfo = linGeneralInfo;
    this.linInfoLess = linInfoLess;
    this.linInfoMore = linInfoMore;
    this.nameVideoTv = nameVideoTv;
    this.order = order;
    this.playButton = playButton;
    this.poster = poster;
    this.posterHolder = posterHolder;
    this.recyclerViewSeasons = recyclerViewSeasons;
    this.recyclerViewSeries = recyclerViewSeries;
    this.textActors = textActors;
    this.textDirectors = textDirectors;
    this.textEpisodeAndSeries = textEpisodeAndSeries;
    this.textGeneralInfo1 = textGeneralInfo1;
    this.textGeneralInfo2 = textGeneralInfo2;
    this.vafProgressPv = vafProgressPv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached. The caller must attach getRoot() somewhere itself.
   */
  @NonNull
  public static VideoAssetTvSeriesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params that suit that container. The tree is
   * bound whether or not it is attached. attachToParent true requires a non-null parent, because
   * parent.addView is called on it.
   */
  @NonNull
  public static VideoAssetTvSeriesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's own root rather than parent. bind needs that root
    // so it can cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.video_asset_tv_series_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id in turn, writing it into id before each lookup. The first null
   * result breaks out of the labeled block, so id still holds the missing view's id when the throw
   * runs, and the constructor runs only if every lookup succeeds. For example, if alert_allback is
   * found but alert_background is not, the block exits after the second lookup. The error then
   * names alert_background, even when later views are also absent.
   */
  @NonNull
  public static VideoAssetTvSeriesFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the block so its value survives the break. It is the only way the failing
    // id reaches the error message.
    int id;
    missingId: {
      id = R.id.alert_allback;
      // findViewById searches rootView and its descendants and returns the first match. A
      // duplicated id in the subtree resolves to whichever view it meets first.
      View alertAllback = rootView.findViewById(id);
      if (alertAllback == null) {
        break missingId;
      }

      id = R.id.alert_background;
      TextView alertBackground = rootView.findViewById(id);
      if (alertBackground == null) {
        break missingId;
      }

      id = R.id.alert_backgroundTwoButtons;
      TextView alertBackgroundTwoButtons = rootView.findViewById(id);
      if (alertBackgroundTwoButtons == null) {
        break missingId;
      }

      id = R.id.alert_button;
      TextView alertButton = rootView.findViewById(id);
      if (alertButton == null) {
        break missingId;
      }

      id = R.id.alertButtonGroup;
      Group alertButtonGroup = rootView.findViewById(id);
      if (alertButtonGroup == null) {
        break missingId;
      }

      id = R.id.alertCloseButton;
      ImageView alertCloseButton = rootView.findViewById(id);
      if (alertCloseButton == null) {
        break missingId;
      }

      id = R.id.alert_first_button;
      TextView alertFirstButton = rootView.findViewById(id);
      if (alertFirstButton == null) {
        break missingId;
      }

      id = R.id.alert_message;
      TextView alertMessage = rootView.findViewById(id);
      if (alertMessage == null) {
        break missingId;
      }

      id = R.id.alert_second_button;
      TextView alertSecondButton = rootView.findViewById(id);
      if (alertSecondButton == null) {
        break missingId;
      }

      id = R.id.alertTwoButtonsGroup;
      Group alertTwoButtonsGroup = rootView.findViewById(id);
      if (alertTwoButtonsGroup == null) {
        break missingId;
      }

      id = R.id.back_arrow;
      ImageView backArrow = rootView.findViewById(id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.comments_tv;
      TextView commentsTv = rootView.findViewById(id);
      if (commentsTv == null) {
        break missingId;
      }

      // The root itself becomes the constraintLayout field, with no lookup or null check. A root
      // that is not a ConstraintLayout throws ClassCastException here, not the missing-view error.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.desc_button_less;
      TextView descButtonLess = rootView.findViewById(id);
      if (descButtonLess == null) {
        break missingId;
      }

      id = R.id.desc_button_more;
      TextView descButtonMore = rootView.findViewById(id);
      if (descButtonMore == null) {
        break missingId;
      }

      id = R.id.feedbacks_arrow;
      ImageView feedbacksArrow = rootView.findViewById(id);
      if (feedbacksArrow == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.info_video_tv;
      TextView infoVideoTv = rootView.findViewById(id);
      if (infoVideoTv == null) {
        break missingId;
      }

      id = R.id.info_video_tv_more;
      TextView infoVideoTvMore = rootView.findViewById(id);
      if (infoVideoTvMore == null) {
        break missingId;
      }

      id = R.id.lin_general_info;
      LinearLayout linGeneralInfo = rootView.findViewById(id);
      if (linGeneralInfo == null) {
        break missingId;
      }

      id = R.id.lin_info_less;
      LinearLayout linInfoLess = rootView.findViewById(id);
      if (linInfoLess == null) {
        break missingId;
      }

      id = R.id.lin_info_more;
      LinearLayout linInfoMore = rootView.findViewById(id);
      if (linInfoMore == null) {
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

      id = R.id.text_actors;
      TextView textActors = rootView.findViewById(id);
      if (textActors == null) {
        break missingId;
      }

      id = R.id.text_directors;
      TextView textDirectors = rootView.findViewById(id);
      if (textDirectors == null) {
        break missingId;
      }

      id = R.id.text_episode_and_series;
      TextView textEpisodeAndSeries = rootView.findViewById(id);
      if (textEpisodeAndSeries == null) {
        break missingId;
      }

      id = R.id.text_general_info1;
      TextView textGeneralInfo1 = rootView.findViewById(id);
      if (textGeneralInfo1 == null) {
        break missingId;
      }

      id = R.id.text_general_info2;
      TextView textGeneralInfo2 = rootView.findViewById(id);
      if (textGeneralInfo2 == null) {
        break missingId;
      }

      id = R.id.vafProgressPv;
      ProgressView vafProgressPv = rootView.findViewById(id);
      if (vafProgressPv == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field. It is the same object as
      // constraintLayout.
      return new VideoAssetTvSeriesFragmentBinding((ConstraintLayout) rootView, alertAllback,
          alertBackground, alertBackgroundTwoButtons, alertButton, alertButtonGroup,
          alertCloseButton, alertFirstButton, alertMessage, alertSecondButton, alertTwoButtonsGroup,
          backArrow, commentsTv, constraintLayout, descButtonLess, descButtonMore, feedbacksArrow,
          frame, infoVideoTv, infoVideoTvMore, linGeneralInfo, linInfoLess, linInfoMore,
          nameVideoTv, order, playButton, poster, posterHolder, recyclerViewSeasons,
          recyclerViewSeries, textActors, textDirectors, textEpisodeAndSeries, textGeneralInfo1,
          textGeneralInfo2, vafProgressPv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers never receive a partly filled binding: they get either a complete instance or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
