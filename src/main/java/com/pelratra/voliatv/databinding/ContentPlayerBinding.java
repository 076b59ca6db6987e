/*
 * Binds the player layout, a RelativeLayout root holding one required LinearLayout, to typed
 * fields. inflate inflates the layout without attaching it and passes the root to bind. bind looks
 * up the single child and fails fast if it is missing, so both public fields are non-null.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class ContentPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlContentHolder;

  @NonNull
  public final LinearLayout rlFragmentHolder;

  private ContentPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlContentHolder, @NonNull LinearLayout rlFragmentHolder) {
    this.rootView = rootView;
    this.rlContentHolder = rlContentHolder;
    this.rlFragmentHolder = rlFragmentHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout's own root, which bind casts, while parent only
    // supplies layout parameters here.
    View root = inflater.inflate(R.layout.content_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    RelativeLayout rlContentHolder = (RelativeLayout) rootView;

    // rlContentHolder above is the root itself, so it and the private root field refer to the same
    // view. With only one required lookup, the check throws inline instead of breaking out of a
    // labeled block.
    int id = R.id.rl_fragment_holder;
    LinearLayout rlFragmentHolder = rootView.findViewById(id);
    if (rlFragmentHolder == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ContentPlayerBinding((RelativeLayout) rootView, rlContentHolder, rlFragmentHolder);
  }
}
