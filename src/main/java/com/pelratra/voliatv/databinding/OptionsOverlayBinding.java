/*
 * Binds the options_overlay layout: a close button, three LinearLayout holders for audio, subtitle
 * and video options, and a label for each. inflate creates the tree, optionally adds it to a
 * parent, and calls bind. bind looks up all seven views by ID under a RelativeLayout root. Any
 * absent view aborts binding with a NullPointerException carrying the resource name, so no partial
 * binding is returned.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class OptionsOverlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final LinearLayout llAudioOptionsTextHolder;

  @NonNull
  public final LinearLayout llSubtitleOptionsTextHolder;

  @NonNull
  public final LinearLayout llVideoOptionsTextHolder;

  @NonNull
  public final TextView tvAudioLabel;

  @NonNull
  public final TextView tvSubtitlesLabel;

  @NonNull
  public final TextView tvVideoLabel;

  private OptionsOverlayBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnClose,
      @NonNull LinearLayout llAudioOptionsTextHolder,
      @NonNull LinearLayout llSubtitleOptionsTextHolder,
      @NonNull LinearLayout llVideoOptionsTextHolder, @NonNull TextView tvAudioLabel,
      @NonNull TextView tvSubtitlesLabel, @NonNull TextView tvVideoLabel) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.llAudioOptionsTextHolder = llAudioOptionsTextHolder;
    this.llSubtitleOptionsTextHolder = llSubtitleOptionsTextHolder;
    this.llVideoOptionsTextHolder = llVideoOptionsTextHolder;
    this.tvAudioLabel = tvAudioLabel;
    this.tvSubtitlesLabel = tvSubtitlesLabel;
    this.tvVideoLabel = tvVideoLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the overlay root as the return value and still lets the
    // parent's layout params apply; the optional addView then attaches it.
    View root = inflater.inflate(R.layout.options_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsOverlayBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order matching the constructor arguments. id is overwritten before
    // each one, so the message after the block reports the exact view missing.
    missingId: {
      id = R.id.btn_close;
      // A view with this ID but of another class throws ClassCastException here, not the
      // missing-view NullPointerException.
      ImageButton btnClose = (ImageButton) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ll_audio_options_text_holder;
      LinearLayout llAudioOptionsTextHolder = (LinearLayout) rootView.findViewById(id);
      if (llAudioOptionsTextHolder == null) {
        break missingId;
      }

      id = R.id.ll_subtitle_options_text_holder;
      LinearLayout llSubtitleOptionsTextHolder = (LinearLayout) rootView.findViewById(id);
      if (llSubtitleOptionsTextHolder == null) {
        break missingId;
      }

      id = R.id.ll_video_options_text_holder;
      LinearLayout llVideoOptionsTextHolder = (LinearLayout) rootView.findViewById(id);
      if (llVideoOptionsTextHolder == null) {
        break missingId;
      }

      id = R.id.tv_audio_label;
      TextView tvAudioLabel = (TextView) rootView.findViewById(id);
      if (tvAudioLabel == null) {
        break missingId;
      }

      id = R.id.tv_subtitles_label;
      TextView tvSubtitlesLabel = (TextView) rootView.findViewById(id);
      if (tvSubtitlesLabel == null) {
        break missingId;
      }

      id = R.id.tv_video_label;
      TextView tvVideoLabel = (TextView) rootView.findViewById(id);
      if (tvVideoLabel == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all seven lookups succeed.
      return new OptionsOverlayBinding((RelativeLayout) rootView, btnClose,
          llAudioOptionsTextHolder, llSubtitleOptionsTextHolder, llVideoOptionsTextHolder,
          tvAudioLabel, tvSubtitlesLabel, tvVideoLabel);
    }
    // Example: if ll_video_options_text_holder is absent, id holds that ID and the message ends
    // with its full name in package:id/entry form; the three later lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
