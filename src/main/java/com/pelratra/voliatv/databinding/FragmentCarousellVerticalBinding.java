/*
 * Binds the fragment_carousell_vertical layout, rooted in a FrameLayout, to fourteen typed views:
 * five TextViews, a plain View, two ImageViews, two LinearLayouts, two ConstraintLayouts, a
 * RecyclerView and a ProgressView. inflate creates the tree from the layout resource and passes
 * the root to bind. bind resolves each ID in declaration order, casts the result and builds the
 * immutable binding through the private constructor. A missing ID aborts bind with a
 * NullPointerException naming that ID, so a returned binding holds a non-null reference in every
 * field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelratra.v2.ui.views.ProgressView;
import com.pelratra.voliatv.R;

public final class FragmentCarousellVerticalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView beginWatch1;

  @NonNull
  public final TextView beginWatch2;

  /**
   * btClear and btReady are TextViews, so the layout must declare TextView or a subclass such as
   * Button under these IDs.
   */
  @NonNull
  public final TextView btClear;

  @NonNull
  public final TextView btReady;

  @NonNull
  public final TextView carousellName;

  /**
   * Typed only as View, so any widget class under the clickBlocker ID is accepted without a cast.
   */
  @NonNull
  public final View clickBlocker;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout containerModification;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final LinearLayout linEmptyContinueWathcing;

  @NonNull
  public final LinearLayout linEmptyFavorites;

  @NonNull
  public final ProgressView prfProgressPv;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ConstraintLayout topbar;

  private FragmentCarousellVerticalBinding(@NonNull FrameLayout rootView,
      @NonNull TextView beginWatch1, @NonNull TextView beginWatch2, @NonNull TextView btClear,
      @NonNull TextView btReady, @NonNull TextView carousellName, @NonNull View clickBlocker,
      @NonNull ImageView close, @NonNull ConstraintLayout containerModification,
      @NonNull ImageView edit, @NonNull LinearLayout linEmptyContinueWathcing,
      @NonNull LinearLayout linEmptyFavorites, @NonNull ProgressView prfProgressPv,
      @NonNull RecyclerView rv, @NonNull ConstraintLayout topbar) {
    this.rootView = rootView;
    this.beginWatch1 = beginWatch1;
    this.beginWatch2 = beginWatch2;
    this.btClear = btClear;
    this.btReady = btReady;
    this.carousellName = carousellName;
    this.clickBlocker = clickBlocker;
    this.close = close;
    this.containerModification = containerModification;
    this.edit = edit;
    this.linEmptyContinueWathcing = linEmptyContinueWathcing;
    this.linEmptyFavorites = linEmptyFavorites;
    this.prfProgressPv = prfProgressPv;
    this.rv = rv;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarousellVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation. When attachToParent is true the
   * root is added afterwards, which throws NullPointerException if parent is null.
   */
  @NonNull
  public static FragmentCarousellVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_carousell_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With fourteen lookups in sequence, id always holds the last ID tried. If, say, the first
   * eleven views exist but prfProgressPv does not, the break leaves id at R.id.prfProgressPv and
   * that name appears in the message.
   */
  @NonNull
  public static FragmentCarousellVerticalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.beginWatch1;
      TextView beginWatch1 = (TextView) rootView.findViewById(id);
      if (beginWatch1 == null) {
        break missingId;
      }

      id = R.id.beginWatch2;
      TextView beginWatch2 = (TextView) rootView.findViewById(id);
      if (beginWatch2 == null) {
        break missingId;
      }

      id = R.id.bt_clear;
      TextView btClear = (TextView) rootView.findViewById(id);
      if (btClear == null) {
        break missingId;
      }

      id = R.id.bt_ready;
      TextView btReady = (TextView) rootView.findViewById(id);
      if (btReady == null) {
        break missingId;
      }

      id = R.id.carousell_name;
      TextView carousellName = (TextView) rootView.findViewById(id);
      if (carousellName == null) {
        break missingId;
      }

      id = R.id.clickBlocker;
      // No cast here, unlike the other lookups, because the field is declared as View.
      View clickBlocker = rootView.findViewById(id);
      if (clickBlocker == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = (ImageView) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.container_modification;
      ConstraintLayout containerModification = (ConstraintLayout) rootView.findViewById(id);
      if (containerModification == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = (ImageView) rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.linEmptyContinueWathcing;
      LinearLayout linEmptyContinueWathcing = (LinearLayout) rootView.findViewById(id);
      if (linEmptyContinueWathcing == null) {
        break missingId;
      }

      id = R.id.linEmptyFavorites;
      LinearLayout linEmptyFavorites = (LinearLayout) rootView.findViewById(id);
      if (linEmptyFavorites == null) {
        break missingId;
      }

      id = R.id.prfProgressPv;
      // ProgressView is the com.pelratra.v2.ui.views class imported above, so any other class
      // under this ID fails the cast.
      ProgressView prfProgressPv = (ProgressView) rootView.findViewById(id);
      if (prfProgressPv == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = (RecyclerView) rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.topbar;
      ConstraintLayout topbar = (ConstraintLayout) rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other top-level class throws ClassCastException here
      // even though every child was found.
      return new FragmentCarousellVerticalBinding((FrameLayout) rootView, beginWatch1, beginWatch2,
          btClear, btReady, carousellName, clickBlocker, close, containerModification, edit,
          linEmptyContinueWathcing, linEmptyFavorites, prfProgressPv, rv, topbar);
    }
    // Only reached through a break, so id is always one of the fourteen IDs above when its name is
    // resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
