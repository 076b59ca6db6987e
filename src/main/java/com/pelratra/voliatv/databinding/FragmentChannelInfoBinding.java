/*
 * Binds the fragment_channel_info layout, rooted in a LinearLayout, to typed fields for its
 * bookmark, catch-up and restart buttons, a separator, a channel name, two holder layouts and four
 * text views. inflate builds the tree from the layout and gives the root to bind, which looks each
 * ID up in turn, casts it and passes everything to the private constructor. rlContentHolder is not
 * looked up but taken from the root, so it and getRoot return the same object and it can never be
 * why bind fails. Any other absent ID makes bind throw with that ID's name.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.views.widgets.NotificationButton;
import com.pelratra.voliatv.R;

public final class FragmentChannelInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Cast to NotificationButton in bind, so the layout must declare that widget class under
   * btn_bookmark.
   */
  @NonNull
  public final NotificationButton btnBookmark;

  @NonNull
  public final ImageButton btnCatchup;

  @NonNull
  public final ImageButton btnRestart;

  /**
   * Declared as plain View, so bind accepts any widget under buttons_separator without a cast.
   */
  @NonNull
  public final View buttonsSeparator;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final LinearLayout llButtonHolder;

  @NonNull
  public final LinearLayout llDatesHolder;

  /**
   * Holds the same object as rootView, set from the root in bind rather than found by ID.
   */
  @NonNull
  public final LinearLayout rlContentHolder;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTimes;

  @NonNull
  public final TextView tvTitle;

  private FragmentChannelInfoBinding(@NonNull LinearLayout rootView,
      @NonNull NotificationButton btnBookmark, @NonNull ImageButton btnCatchup,
      @NonNull ImageButton btnRestart, @NonNull View buttonsSeparator,
      @NonNull TextView channelName, @NonNull LinearLayout llButtonHolder,
      @NonNull LinearLayout llDatesHolder, @NonNull LinearLayout rlContentHolder,
      @NonNull TextView tvDate, @NonNull TextView tvDescription, @NonNull TextView tvTimes,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBookmark = btnBookmark;
    this.btnCatchup = btnCatchup;
    this.btnRestart = btnRestart;
    this.buttonsSeparator = buttonsSeparator;
    this.channelName = channelName;
    this.llButtonHolder = llButtonHolder;
    this.llDatesHolder = llDatesHolder;
    this.rlContentHolder = rlContentHolder;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvTimes = tvTimes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to inflate and attaching manually keeps the returned view as the layout root for
   * bind. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentChannelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_channel_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * IDs are tried in field order and id keeps the last one tried. A layout missing only tv_times
   * therefore fails after tv_date and tv_description and reports tv_times.
   */
  @NonNull
  public static FragmentChannelInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_bookmark;
      NotificationButton btnBookmark = (NotificationButton) rootView.findViewById(id);
      if (btnBookmark == null) {
        break missingId;
      }

      id = R.id.btn_catchup;
      ImageButton btnCatchup = (ImageButton) rootView.findViewById(id);
      if (btnCatchup == null) {
        break missingId;
      }

      id = R.id.btn_restart;
      ImageButton btnRestart = (ImageButton) rootView.findViewById(id);
      if (btnRestart == null) {
        break missingId;
      }

      id = R.id.buttons_separator;
      View buttonsSeparator = rootView.findViewById(id);
      if (buttonsSeparator == null) {
        break missingId;
      }

      id = R.id.channel_name;
      TextView channelName = (TextView) rootView.findViewById(id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.ll_button_holder;
      LinearLayout llButtonHolder = (LinearLayout) rootView.findViewById(id);
      if (llButtonHolder == null) {
        break missingId;
      }

      id = R.id.ll_dates_holder;
      LinearLayout llDatesHolder = (LinearLayout) rootView.findViewById(id);
      if (llDatesHolder == null) {
        break missingId;
      }

      // The content holder is the root layout itself.
      LinearLayout rlContentHolder = (LinearLayout) rootView;

      // The root assignment above needs no check and leaves id unchanged, so lookups resume here
      // with the usual tracking.
      id = R.id.tv_date;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_times;
      TextView tvTimes = (TextView) rootView.findViewById(id);
      if (tvTimes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView appears twice in this call, once as the root and once as rlContentHolder.
      return new FragmentChannelInfoBinding((LinearLayout) rootView, btnBookmark, btnCatchup,
          btnRestart, buttonsSeparator, channelName, llButtonHolder, llDatesHolder, rlContentHolder,
          tvDate, tvDescription, tvTimes, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
