/*
 * Wraps a view inflated from stub_fragment and keeps final references to the eight views a caller
 * needs, including a MediaRouteButton and a SeekBar, next to the root ConstraintLayout. inflate
 * inflates detached, adds the result to parent only when attachToParent is true, and then hands it
 * to bind. bind finds every view below the root by id and builds the binding only when all are
 * present; otherwise it throws NullPointerException naming the missing id.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class StubFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final ImageView posterStub;

  @NonNull
  public final TextView stubAlertMessage;

  @NonNull
  public final TextView stubAllTime;

  @NonNull
  public final TextView stubCurrentTime;

  @NonNull
  public final ImageView stubMore;

  @NonNull
  public final ImageView stubPlayPause;

  @NonNull
  public final SeekBar stubSeek;

  private StubFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediaRouteButton mediaRouteButton, @NonNull ImageView posterStub,
      @NonNull TextView stubAlertMessage, @NonNull TextView stubAllTime,
      @NonNull TextView stubCurrentTime, @NonNull ImageView stubMore,
      @NonNull ImageView stubPlayPause, @NonNull SeekBar stubSeek) {
    this.rootView = rootView;
    this.mediaRouteButton = mediaRouteButton;
    this.posterStub = posterStub;
    this.stubAlertMessage = stubAlertMessage;
    this.stubAllTime = stubAllTime;
    this.stubCurrentTime = stubCurrentTime;
    this.stubMore = stubMore;
    this.stubPlayPause = stubPlayPause;
    this.stubSeek = stubSeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  @CheckResult
  @UiThread
  public static StubFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  @CheckResult
  @UiThread
  public static StubFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand keeps the binding's root as the inflated
    // view; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.stub_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @CheckResult
  public static StubFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Labeled block: any failed lookup breaks out with id still holding the id that failed, and
    // only a full pass reaches the return inside.
    missingId: {
      id = R.id.media_route_button;
      // findViewById searches the root and its descendants, so the views may sit at any depth.
      MediaRouteButton mediaRouteButton = rootView.findViewById(id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.poster_stub;
      ImageView posterStub = rootView.findViewById(id);
      if (posterStub == null) {
        break missingId;
      }

      id = R.id.stub_alert_message;
      TextView stubAlertMessage = rootView.findViewById(id);
      if (stubAlertMessage == null) {
        break missingId;
      }

      id = R.id.stub_all_time;
      TextView stubAllTime = rootView.findViewById(id);
      if (stubAllTime == null) {
        break missingId;
      }

      id = R.id.stub_current_time;
      TextView stubCurrentTime = rootView.findViewById(id);
      if (stubCurrentTime == null) {
        break missingId;
      }

      id = R.id.stub_more;
      ImageView stubMore = rootView.findViewById(id);
      if (stubMore == null) {
        break missingId;
      }

      id = R.id.stub_play_pause;
      ImageView stubPlayPause = rootView.findViewById(id);
      if (stubPlayPause == null) {
        break missingId;
      }

      id = R.id.stub_seek;
      SeekBar stubSeek = rootView.findViewById(id);
      if (stubSeek == null) {
        break missingId;
      }

      // The root is cast, so a layout root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new StubFragmentBinding((ConstraintLayout) rootView, mediaRouteButton, posterStub,
          stubAlertMessage, stubAllTime, stubCurrentTime, stubMore, stubPlayPause, stubSeek);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message;
    // e.g. a missing seek bar reports the stub_seek entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
