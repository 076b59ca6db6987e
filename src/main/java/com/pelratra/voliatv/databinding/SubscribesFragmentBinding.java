/*
 * Wraps a view inflated from subscribes_fragment and holds final references to its root
 * ConstraintLayout, ten TextViews and one RecyclerView. inflate always inflates without attaching,
 * adds the root to parent only when attachToParent is true, and passes it to bind. bind looks up
 * all eleven views by id in a fixed order and constructs the binding only once every lookup
 * succeeds, so a binding never holds a null view; a missing view ends in a NullPointerException
 * naming its id.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class SubscribesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sfAddPackegeTv;

  @NonNull
  public final TextView sfBalanceTv;

  @NonNull
  public final TextView sfBalanceValueTv;

  @NonNull
  public final TextView sfBonusesValueTv;

  @NonNull
  public final TextView sfContractValueTv;

  @NonNull
  public final TextView sfMyBonusesTv;

  @NonNull
  public final TextView sfMyPackegeTv;

  @NonNull
  public final TextView sfNcontractTv;

  /**
   * The only child that is not a TextView; no adapter or layout manager is set in this class, so
   * callers configure it after binding.
   */
  @NonNull
  public final RecyclerView sfSubscribesRv;

  @NonNull
  public final TextView sfTitleTv;

  @NonNull
  public final TextView sfTopupBalance;

  /**
   * Private: instances come only from bind, which has already checked every argument for null.
   */
  private SubscribesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sfAddPackegeTv, @NonNull TextView sfBalanceTv,
      @NonNull TextView sfBalanceValueTv, @NonNull TextView sfBonusesValueTv,
      @NonNull TextView sfContractValueTv, @NonNull TextView sfMyBonusesTv,
      @NonNull TextView sfMyPackegeTv, @NonNull TextView sfNcontractTv,
      @NonNull RecyclerView sfSubscribesRv, @NonNull TextView sfTitleTv,
      @NonNull TextView sfTopupBalance) {
    this.rootView = rootView;
    this.sfAddPackegeTv = sfAddPackegeTv;
    this.sfBalanceTv = sfBalanceTv;
    this.sfBalanceValueTv = sfBalanceValueTv;
    this.sfBonusesValueTv = sfBonusesValueTv;
    this.sfContractValueTv = sfContractValueTv;
    this.sfMyBonusesTv = sfMyBonusesTv;
    this.sfMyPackegeTv = sfMyPackegeTv;
    this.sfNcontractTv = sfNcontractTv;
    this.sfSubscribesRv = sfSubscribesRv;
    this.sfTitleTv = sfTitleTv;
    this.sfTopupBalance = sfTopupBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  @CheckResult
  @UiThread
  public static SubscribesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the view is created with no parent and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  @CheckResult
  @UiThread
  public static SubscribesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; attaching afterwards means the binding wraps the inflated root,
    // and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.subscribes_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @CheckResult
  public static SubscribesFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in field order and stop at the first null; e.g. if only sfNcontractTv is absent,
    // the seven earlier lookups succeed, id holds R.id.sfNcontractTv at the break, and the later
    // three are never tried.
    missingId: {
      id = R.id.sfAddPackegeTv;
      TextView sfAddPackegeTv = rootView.findViewById(id);
      if (sfAddPackegeTv == null) {
        break missingId;
      }

      id = R.id.sfBalanceTv;
      TextView sfBalanceTv = rootView.findViewById(id);
      if (sfBalanceTv == null) {
        break missingId;
      }

      id = R.id.sfBalanceValueTv;
      TextView sfBalanceValueTv = rootView.findViewById(id);
      if (sfBalanceValueTv == null) {
        break missingId;
      }

      id = R.id.sfBonusesValueTv;
      TextView sfBonusesValueTv = rootView.findViewById(id);
      if (sfBonusesValueTv == null) {
        break missingId;
      }

      id = R.id.sfContractValueTv;
      TextView sfContractValueTv = rootView.findViewById(id);
      if (sfContractValueTv == null) {
        break missingId;
      }

      id = R.id.sfMyBonusesTv;
      TextView sfMyBonusesTv = rootView.findViewById(id);
      if (sfMyBonusesTv == null) {
        break missingId;
      }

      id = R.id.sfMyPackegeTv;
      TextView sfMyPackegeTv = rootView.findViewById(id);
      if (sfMyPackegeTv == null) {
        break missingId;
      }

      id = R.id.sfNcontractTv;
      TextView sfNcontractTv = rootView.findViewById(id);
      if (sfNcontractTv == null) {
        break missingId;
      }

      id = R.id.sfSubscribesRv;
      // The declared type is checked only at the assignment, so a view with this id but of another
      // class causes ClassCastException.
      RecyclerView sfSubscribesRv = rootView.findViewById(id);
      if (sfSubscribesRv == null) {
        break missingId;
      }

      id = R.id.sfTitleTv;
      TextView sfTitleTv = rootView.findViewById(id);
      if (sfTitleTv == null) {
        break missingId;
      }

      id = R.id.sfTopupBalance;
      TextView sfTopupBalance = rootView.findViewById(id);
      if (sfTopupBalance == null) {
        break missingId;
      }

      // The cast of the root fails with ClassCastException if the layout root is not a
      // ConstraintLayout.
      return new SubscribesFragmentBinding((ConstraintLayout) rootView, sfAddPackegeTv, sfBalanceTv,
          sfBalanceValueTv, sfBonusesValueTv, sfContractValueTv, sfMyBonusesTv, sfMyPackegeTv,
          sfNcontractTv, sfSubscribesRv, sfTitleTv, sfTopupBalance);
    }
    // Reached only after a break, so id is always assigned; getResourceName resolves it to the
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
