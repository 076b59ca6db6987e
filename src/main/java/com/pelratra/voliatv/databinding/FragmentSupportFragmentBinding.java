/*
 * Binds the fragment_support_fragment layout: a ConstraintLayout root with six TextViews under the
 * ids email, phone1, phone2, phone3, tvInfoText and version_name_tv. inflate builds the tree and
 * passes its root to bind, which resolves each view by id and then returns a binding or throws
 * naming the first one absent. Setting their text is left to the caller.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class FragmentSupportFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView phone1;

  @NonNull
  public final TextView phone2;

  @NonNull
  public final TextView phone3;

  @NonNull
  public final TextView tvInfoText;

  @NonNull
  public final TextView versionNameTv;

  /**
   * All six views are TextViews, so order is the only guard: swapping phone1 and phone2 at the
   * call still compiles and binds each field to the other's view.
   */
  private FragmentSupportFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView email, @NonNull TextView phone1, @NonNull TextView phone2,
      @NonNull TextView phone3, @NonNull TextView tvInfoText, @NonNull TextView versionNameTv) {
    this.rootView = rootView;
    this.email = email;
    this.phone1 = phone1;
    this.phone2 = phone2;
    this.phone3 = phone3;
    this.tvInfoText = tvInfoText;
    this.versionNameTv = versionNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching stays false so the returned root is the
    // layout's own ConstraintLayout, which bind casts.
    View root = inflater.inflate(R.layout.fragment_support_fragment, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookups run email, phone1, phone2, phone3, tvInfoText, version_name_tv; with both phone3
    // and version_name_tv missing, id holds R.id.phone3 at the break and only phone3 is named.
    missingId: {
      id = R.id.email;
      TextView email = (TextView) rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.phone1;
      TextView phone1 = (TextView) rootView.findViewById(id);
      if (phone1 == null) {
        break missingId;
      }

      id = R.id.phone2;
      TextView phone2 = (TextView) rootView.findViewById(id);
      if (phone2 == null) {
        break missingId;
      }

      id = R.id.phone3;
      TextView phone3 = (TextView) rootView.findViewById(id);
      if (phone3 == null) {
        break missingId;
      }

      id = R.id.tvInfoText;
      TextView tvInfoText = (TextView) rootView.findViewById(id);
      if (tvInfoText == null) {
        break missingId;
      }

      id = R.id.version_name_tv;
      TextView versionNameTv = (TextView) rootView.findViewById(id);
      if (versionNameTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other class throws
      // ClassCastException here.
      return new FragmentSupportFragmentBinding((ConstraintLayout) rootView, email, phone1, phone2,
          phone3, tvInfoText, versionNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
