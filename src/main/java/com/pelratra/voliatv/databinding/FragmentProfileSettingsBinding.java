/*
 * Holds typed references to the views of the profile settings layout, so callers use fields
 * instead of repeated ID lookups. Either inflate overload builds the view tree from
 * R.layout.fragment_profile_settings and passes its root to bind. Bind can also be called directly
 * on a tree inflated elsewhere. Bind resolves each ID under that root in a fixed order and gives
 * all results to the private constructor, so a binding object exists only when every field is set.
 * A missing ID ends in a NullPointerException naming it, and the root must be a ConstraintLayout
 * because bind casts it.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class FragmentProfileSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts whatever view it receives to
   * ConstraintLayout, so that view must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of three parallel sets of fields, for audio, interface and subtitles language, each with a
   * CardView, an ImageView, a LinearLayout, a heading TextView and option TextViews; only the
   * subtitles set has a fourth option field.
   */
  @NonNull
  public final CardView cardAudioLanguage;

  @NonNull
  public final CardView cardInterfaceLanguage;

  @NonNull
  public final CardView cardSubtitlesLanguage;

  @NonNull
  public final CardView cardUseWifi;

  /**
   * Same object as rootView: bind casts the root itself instead of looking up a child, so this
   * field never refers to a separate view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imgDropAudioLanguage;

  @NonNull
  public final ImageView imgDropInterfaceLanguage;

  @NonNull
  public final ImageView imgDropSubtitlesLanguage;

  @NonNull
  public final LinearLayout linExpandAudioLanguage;

  @NonNull
  public final LinearLayout linExpandInterfaceLanguage;

  @NonNull
  public final LinearLayout linExpandSubtitlesLanguage;

  /**
   * Unlike container, this is a child view found under the ID scrollContainer, so it is a
   * different object from the root.
   */
  @NonNull
  public final ConstraintLayout scrollContainer;

  @NonNull
  public final TextView textAudioLanguage;

  @NonNull
  public final TextView textAudioLanguageOption1;

  @NonNull
  public final TextView textAudioLanguageOption2;

  @NonNull
  public final TextView textAudioLanguageOption3;

  @NonNull
  public final TextView textInterfaceLanguage;

  @NonNull
  public final TextView textInterfaceLanguageOption1;

  @NonNull
  public final TextView textInterfaceLanguageOption2;

  @NonNull
  public final TextView textInterfaceLanguageOption3;

  @NonNull
  public final TextView textSubtitlesLanguage;

  @NonNull
  public final TextView textSubtitlesLanguageOption1;

  @NonNull
  public final TextView textSubtitlesLanguageOption2;

  @NonNull
  public final TextView textSubtitlesLanguageOption3;

  /**
   * Extra option found only in the subtitles set; the audio and interface sets stop at option 3.
   */
  @NonNull
  public final TextView textSubtitlesLanguageOptionOff;

  /**
   * Compat-library switch; the layout must declare a SwitchCompat or subclass under this ID, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat toggleUseOnlyWithWifi;

  @NonNull
  public final TextView tvInfoText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself stores the references without checking them.
   */
  private FragmentProfileSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardAudioLanguage, @NonNull CardView cardInterfaceLanguage,
      @NonNull CardView cardSubtitlesLanguage, @NonNull CardView cardUseWifi,
      @NonNull ConstraintLayout container, @NonNull ImageView imgDropAudioLanguage,
      @NonNull ImageView imgDropInterfaceLanguage, @NonNull ImageView imgDropSubtitlesLanguage,
      @NonNull LinearLayout linExpandAudioLanguage, @NonNull LinearLayout linExpandInterfaceLanguage,
      @NonNull LinearLayout linExpandSubtitlesLanguage, @NonNull ConstraintLayout scrollContainer,
      @NonNull TextView textAudioLanguage, @NonNull TextView textAudioLanguageOption1,
      @NonNull TextView textAudioLanguageOption2, @NonNull TextView textAudioLanguageOption3,
      @NonNull TextView textInterfaceLanguage, @NonNull TextView textInterfaceLanguageOption1,
      @NonNull TextView textInterfaceLanguageOption2, @NonNull TextView textInterfaceLanguageOption3,
      @NonNull TextView textSubtitlesLanguage, @NonNull TextView textSubtitlesLanguageOption1,
      @NonNull TextView textSubtitlesLanguageOption2,
      @NonNull TextView textSubtitlesLanguageOption3,
      @NonNull TextView textSubtitlesLanguageOptionOff,
      @NonNull SwitchCompat toggleUseOnlyWithWifi, @NonNull TextView tvInfoText) {
    this.rootView = rootView;
    this.cardAudioLanguage = cardAudioLanguage;
    this.cardInterfaceLanguage = cardInterfaceLanguage;
    this.cardSubtitlesLanguage = cardSubtitlesLanguage;
    this.cardUseWifi = cardUseWifi;
    this.container = container;
    this.imgDropAudioLanguage = imgDropAudioLanguage;
    this.imgDropInterfaceLanguage = imgDropInterfaceLanguage;
    this.imgDropSubtitlesLanguage = imgDropSubtitlesLanguage;
    this.linExpandAudioLanguage = linExpandAudioLanguage;
    this.linExpandInterfaceLanguage = linExpandInterfaceLanguage;
    this.linExpandSubtitlesLanguage = linExpandSubtitlesLanguage;
    this.scrollContainer = scrollContainer;
    this.textAudioLanguage = textAudioLanguage;
    this.textAudioLanguageOption1 = textAudioLanguageOption1;
    this.textAudioLanguageOption2 = textAudioLanguageOption2;
    this.textAudioLanguageOption3 = textAudioLanguageOption3;
    this.textInterfaceLanguage = textInterfaceLanguage;
    this.textInterfaceLanguageOption1 = textInterfaceLanguageOption1;
    this.textInterfaceLanguageOption2 = textInterfaceLanguageOption2;
    this.textInterfaceLanguageOption3 = textInterfaceLanguageOption3;
    this.textSubtitlesLanguage = textSubtitlesLanguage;
    this.textSubtitlesLanguageOption1 = textSubtitlesLanguageOption1;
    this.textSubtitlesLanguageOption2 = textSubtitlesLanguageOption2;
    this.textSubtitlesLanguageOption3 = textSubtitlesLanguageOption3;
    this.textSubtitlesLanguageOptionOff = textSubtitlesLanguageOptionOff;
    this.toggleUseOnlyWithWifi = toggleUseOnlyWithWifi;
    this.tvInfoText = tvInfoText;
  }

  /**
   * Satisfies ViewBinding with the return type narrowed to ConstraintLayout, so callers get the
   * layout root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a parent and the
   * caller decides where to add it.
   */
  @NonNull
  public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false here, so the parent only supplies layout params. Attaching
    // with the inflater would make it return the parent, and bind would then be searching the
    // wrong root; the explicit addView below avoids that.
    View root = inflater.inflate(R.layout.fragment_profile_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if card_use_wifi is absent, the three card lookups before it succeed, id becomes
   * R.id.card_use_wifi, the null check breaks out, and the exception message ends with that ID's
   * resource name. The views after it are never looked up.
   */
  @NonNull
  public static FragmentProfileSettingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The label lets every null check jump straight past the return to the error path below,
    // instead of nesting one if per view.
    missingId: {
      id = R.id.card_audio_language;
      CardView cardAudioLanguage = rootView.findViewById(id);
      if (cardAudioLanguage == null) {
        break missingId;
      }

      id = R.id.card_interface_language;
      CardView cardInterfaceLanguage = rootView.findViewById(id);
      if (cardInterfaceLanguage == null) {
        break missingId;
      }

      id = R.id.card_subtitles_language;
      CardView cardSubtitlesLanguage = rootView.findViewById(id);
      if (cardSubtitlesLanguage == null) {
        break missingId;
      }

      id = R.id.card_use_wifi;
      CardView cardUseWifi = rootView.findViewById(id);
      if (cardUseWifi == null) {
        break missingId;
      }

      // No lookup and no null check for container: the root is cast directly, and a root of
      // another view type throws ClassCastException here rather than the missing-view exception.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.img_drop_audio_language;
      ImageView imgDropAudioLanguage = rootView.findViewById(id);
      if (imgDropAudioLanguage == null) {
        break missingId;
      }

      id = R.id.img_drop_interface_language;
      ImageView imgDropInterfaceLanguage = rootView.findViewById(id);
      if (imgDropInterfaceLanguage == null) {
        break missingId;
      }

      id = R.id.img_drop_subtitles_language;
      ImageView imgDropSubtitlesLanguage = rootView.findViewById(id);
      if (imgDropSubtitlesLanguage == null) {
        break missingId;
      }

      id = R.id.lin_expand_audio_language;
      LinearLayout linExpandAudioLanguage = rootView.findViewById(id);
      if (linExpandAudioLanguage == null) {
        break missingId;
      }

      id = R.id.lin_expand_interface_language;
      LinearLayout linExpandInterfaceLanguage = rootView.findViewById(id);
      if (linExpandInterfaceLanguage == null) {
        break missingId;
      }

      id = R.id.lin_expand_subtitles_language;
      LinearLayout linExpandSubtitlesLanguage = rootView.findViewById(id);
      if (linExpandSubtitlesLanguage == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      ConstraintLayout scrollContainer = rootView.findViewById(id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.text_audio_language;
      TextView textAudioLanguage = rootView.findViewById(id);
      if (textAudioLanguage == null) {
        break missingId;
      }

      id = R.id.text_audio_language_option_1;
      TextView textAudioLanguageOption1 = rootView.findViewById(id);
      if (textAudioLanguageOption1 == null) {
        break missingId;
      }

      id = R.id.text_audio_language_option_2;
      TextView textAudioLanguageOption2 = rootView.findViewById(id);
      if (textAudioLanguageOption2 == null) {
        break missingId;
      }

      id = R.id.text_audio_language_option_3;
      TextView textAudioLanguageOption3 = rootView.findViewById(id);
      if (textAudioLanguageOption3 == null) {
        break missingId;
      }

      id = R.id.text_interface_language;
      TextView textInterfaceLanguage = rootView.findViewById(id);
      if (textInterfaceLanguage == null) {
        break missingId;
      }

      id = R.id.text_interface_language_option_1;
      TextView textInterfaceLanguageOption1 = rootView.findViewById(id);
      if (textInterfaceLanguageOption1 == null) {
        break missingId;
      }

      id = R.id.text_interface_language_option_2;
      TextView textInterfaceLanguageOption2 = rootView.findViewById(id);
      if (textInterfaceLanguageOption2 == null) {
        break missingId;
      }

      id = R.id.text_interface_language_option_3;
      TextView textInterfaceLanguageOption3 = rootView.findViewById(id);
      if (textInterfaceLanguageOption3 == null) {
        break missingId;
      }

      id = R.id.text_subtitles_language;
      TextView textSubtitlesLanguage = rootView.findViewById(id);
      if (textSubtitlesLanguage == null) {
        break missingId;
      }

      id = R.id.text_subtitles_language_option_1;
      TextView textSubtitlesLanguageOption1 = rootView.findViewById(id);
      if (textSubtitlesLanguageOption1 == null) {
        break missingId;
      }

      id = R.id.text_subtitles_language_option_2;
      TextView textSubtitlesLanguageOption2 = rootView.findViewById(id);
      if (textSubtitlesLanguageOption2 == null) {
        break missingId;
      }

      id = R.id.text_subtitles_language_option_3;
      TextView textSubtitlesLanguageOption3 = rootView.findViewById(id);
      if (textSubtitlesLanguageOption3 == null) {
        break missingId;
      }

      // Looked up after the three numbered subtitle options, so in a layout missing both, the
      // message names option 3 first.
      id = R.id.text_subtitles_language_option_off;
      TextView textSubtitlesLanguageOptionOff = rootView.findViewById(id);
      if (textSubtitlesLanguageOptionOff == null) {
        break missingId;
      }

      id = R.id.toggleUseOnlyWithWifi;
      SwitchCompat toggleUseOnlyWithWifi = rootView.findViewById(id);
      if (toggleUseOnlyWithWifi == null) {
        break missingId;
      }

      id = R.id.tvInfoText;
      TextView tvInfoText = rootView.findViewById(id);
      if (tvInfoText == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; rootView is cast again for the root argument,
      // which makes root and container the same object.
      return new FragmentProfileSettingsBinding((ConstraintLayout) rootView, cardAudioLanguage,
          cardInterfaceLanguage, cardSubtitlesLanguage, cardUseWifi, container,
          imgDropAudioLanguage, imgDropInterfaceLanguage, imgDropSubtitlesLanguage,
          linExpandAudioLanguage, linExpandInterfaceLanguage, linExpandSubtitlesLanguage,
          scrollContainer, textAudioLanguage, textAudioLanguageOption1, textAudioLanguageOption2,
          textAudioLanguageOption3, textInterfaceLanguage, textInterfaceLanguageOption1,
          textInterfaceLanguageOption2, textInterfaceLanguageOption3, textSubtitlesLanguage,
          textSubtitlesLanguageOption1, textSubtitlesLanguageOption2, textSubtitlesLanguageOption3,
          textSubtitlesLanguageOptionOff, toggleUseOnlyWithWifi, tvInfoText);
    }
    // getResourceName gives the package-qualified name in the form package:type/entry, so the
    // message points at the layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
