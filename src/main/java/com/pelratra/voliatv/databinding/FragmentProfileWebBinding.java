/*
 * Binds the profile web layout's WebView and header TextView to fields, following the same path as
 * the settings binding. Inflate builds the tree from R.layout.fragment_profile_web, and bind finds
 * both IDs under the root, throwing a NullPointerException that names the first one missing. The
 * root must be a ConstraintLayout because bind casts it.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class FragmentProfileWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView profileWeb;

  @NonNull
  public final TextView wvHead;

  private FragmentProfileWebBinding(@NonNull ConstraintLayout rootView, @NonNull WebView profileWeb,
      @NonNull TextView wvHead) {
    this.rootView = rootView;
    this.profileWeb = profileWeb;
    this.wvHead = wvHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView does the attaching, so bind receives the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.fragment_profile_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks profile_web before wv_head, so when both are missing the message names profile_web.
   */
  @NonNull
  public static FragmentProfileWebBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.profile_web;
      WebView profileWeb = rootView.findViewById(id);
      if (profileWeb == null) {
        break missingId;
      }

      id = R.id.wv_head;
      TextView wvHead = rootView.findViewById(id);
      if (wvHead == null) {
        break missingId;
      }

      // Neither field is the root here; rootView is kept only for getRoot.
      return new FragmentProfileWebBinding((ConstraintLayout) rootView, profileWeb, wvHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
