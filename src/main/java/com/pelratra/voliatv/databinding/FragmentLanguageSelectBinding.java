/*
 * Binds the fragment_language_select layout, rooted at a RelativeLayout, to typed final fields. It
 * holds four RadioButtons named for languages, a close button, and five LinearLayout holders: four
 * named to pair with the language buttons and one menu holder. Both inflate overloads end in bind,
 * which looks up the ten children once, in alphabetical order of ID, and throws naming the first
 * one missing. Nothing in the binding groups the radio buttons, so whether checking one unchecks
 * the others depends on the layout or the caller.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class FragmentLanguageSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held only as a typed reference; the binding sets no checked state or listener on any of the
   * RadioButtons.
   */
  @NonNull
  public final RadioButton btnBulgarian;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final RadioButton btnEnglish;

  @NonNull
  public final RadioButton btnRussian;

  @NonNull
  public final RadioButton btnUkrainian;

  /**
   * The holder fields are separate from the RadioButtons; which holder contains which button is
   * decided by the layout, not by this binding.
   */
  @NonNull
  public final LinearLayout llBgHolder;

  @NonNull
  public final LinearLayout llEnHolder;

  @NonNull
  public final LinearLayout llMenuHolder;

  @NonNull
  public final LinearLayout llRussianHolder;

  @NonNull
  public final LinearLayout llUkHolder;

  /**
   * Private, so an instance can only come from bind, which guarantees all ten children were found
   * before this runs.
   */
  private FragmentLanguageSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton btnBulgarian, @NonNull ImageButton btnClose,
      @NonNull RadioButton btnEnglish, @NonNull RadioButton btnRussian,
      @NonNull RadioButton btnUkrainian, @NonNull LinearLayout llBgHolder,
      @NonNull LinearLayout llEnHolder, @NonNull LinearLayout llMenuHolder,
      @NonNull LinearLayout llRussianHolder, @NonNull LinearLayout llUkHolder) {
    this.rootView = rootView;
    this.btnBulgarian = btnBulgarian;
    this.btnClose = btnClose;
    this.btnEnglish = btnEnglish;
    this.btnRussian = btnRussian;
    this.btnUkrainian = btnUkrainian;
    this.llBgHolder = llBgHolder;
    this.llEnHolder = llEnHolder;
    this.llMenuHolder = llMenuHolder;
    this.llRussianHolder = llRussianHolder;
    this.llUkHolder = llUkHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent here only shapes the root's layout params; attaching is done by the addView below,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_language_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageSelectBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // Lookups run in alphabetical order of ID, so if both btn_english and ll_en_holder are
    // missing, the exception reports btn_english because it is checked first.
    missingId: {
      id = R.id.btn_bulgarian;
      RadioButton btnBulgarian = rootView.findViewById(id);
      if (btnBulgarian == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_english;
      RadioButton btnEnglish = rootView.findViewById(id);
      if (btnEnglish == null) {
        break missingId;
      }

      id = R.id.btn_russian;
      RadioButton btnRussian = rootView.findViewById(id);
      if (btnRussian == null) {
        break missingId;
      }

      id = R.id.btn_ukrainian;
      RadioButton btnUkrainian = rootView.findViewById(id);
      if (btnUkrainian == null) {
        break missingId;
      }

      id = R.id.ll_bg_holder;
      LinearLayout llBgHolder = rootView.findViewById(id);
      if (llBgHolder == null) {
        break missingId;
      }

      id = R.id.ll_en_holder;
      LinearLayout llEnHolder = rootView.findViewById(id);
      if (llEnHolder == null) {
        break missingId;
      }

      id = R.id.ll_menu_holder;
      LinearLayout llMenuHolder = rootView.findViewById(id);
      if (llMenuHolder == null) {
        break missingId;
      }

      id = R.id.ll_russian_holder;
      LinearLayout llRussianHolder = rootView.findViewById(id);
      if (llRussianHolder == null) {
        break missingId;
      }

      id = R.id.ll_uk_holder;
      LinearLayout llUkHolder = rootView.findViewById(id);
      if (llUkHolder == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; a different root throws
      // ClassCastException even though every child was found.
      return new FragmentLanguageSelectBinding((RelativeLayout) rootView, btnBulgarian, btnClose,
          btnEnglish, btnRussian, btnUkrainian, llBgHolder, llEnHolder, llMenuHolder,
          llRussianHolder, llUkHolder);
    }
    // Converts the failed numeric ID into its resource entry name, so the error says which of the
    // ten views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
