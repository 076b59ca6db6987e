/*
 * Binds the contract screen layout, a ConstraintLayout root with nineteen looked-up child views,
 * to typed fields so callers avoid per-use lookups. inflate inflates the layout and passes its
 * root to bind. bind resolves each required child in a fixed order and stops at the first missing
 * one with an exception, so a returned binding has every field non-null. The Group fields are
 * ConstraintLayout helpers whose visibility applies to the views they reference, so several views
 * can be shown or hidden at once through them. contractRoot and the private root are the same
 * view.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class ContractFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alertCloseIv;

  /**
   * A ConstraintLayout Group: setting its visibility changes that of every view it references, not
   * just a view of its own.
   */
  @NonNull
  public final Group alertGroup;

  @NonNull
  public final TextView alertTv;

  /**
   * Typed as plain View, so the lookup accepts any kind of view with this ID; the same holds for
   * loginAlertBg.
   */
  @NonNull
  public final View alertWithButtonBgContract;

  @NonNull
  public final TextView alertWithButtonBtContract;

  @NonNull
  public final ImageView alertWithButtonCloseContract;

  @NonNull
  public final Group alertWithButtonGroupContract;

  @NonNull
  public final TextView alertWithButtonTvContract;

  @NonNull
  public final EditText contractEt;

  @NonNull
  public final TextView contractMessageTv;

  /**
   * The same object as the private root field, since bind passes rootView for both.
   */
  @NonNull
  public final ConstraintLayout contractRoot;

  @NonNull
  public final TextView contractTitleTv;

  @NonNull
  public final View loginAlertBg;

  @NonNull
  public final TextView loginAlertTv;

  @NonNull
  public final Group preloaderGroup;

  @NonNull
  public final ImageView progress1;

  @NonNull
  public final ImageView progress2;

  @NonNull
  public final ImageView progress3;

  @NonNull
  public final ImageView progress4;

  @NonNull
  public final TextView sendContractTv;

  /**
   * Private so every instance comes from bind, which has checked all nineteen looked-up views;
   * contractRoot is not looked up but is the root itself.
   */
  private ContractFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView alertCloseIv, @NonNull Group alertGroup, @NonNull TextView alertTv,
      @NonNull View alertWithButtonBgContract, @NonNull TextView alertWithButtonBtContract,
      @NonNull ImageView alertWithButtonCloseContract, @NonNull Group alertWithButtonGroupContract,
      @NonNull TextView alertWithButtonTvContract, @NonNull EditText contractEt,
      @NonNull TextView contractMessageTv, @NonNull ConstraintLayout contractRoot,
      @NonNull TextView contractTitleTv, @NonNull View loginAlertBg, @NonNull TextView loginAlertTv,
      @NonNull Group preloaderGroup, @NonNull ImageView progress1, @NonNull ImageView progress2,
      @NonNull ImageView progress3, @NonNull ImageView progress4, @NonNull TextView sendContractTv) {
    this.rootView = rootView;
    this.alertCloseIv = alertCloseIv;
    this.alertGroup = alertGroup;
    this.alertTv = alertTv;
    this.alertWithButtonBgContract = alertWithButtonBgContract;
    this.alertWithButtonBtContract = alertWithButtonBtContract;
    this.alertWithButtonCloseContract = alertWithButtonCloseContract;
    this.alertWithButtonGroupContract = alertWithButtonGroupContract;
    this.alertWithButtonTvContract = alertWithButtonTvContract;
    this.contractEt = contractEt;
    this.contractMessageTv = contractMessageTv;
    this.contractRoot = contractRoot;
    this.contractTitleTv = contractTitleTv;
    this.loginAlertBg = loginAlertBg;
    this.loginAlertTv = loginAlertTv;
    this.preloaderGroup = preloaderGroup;
    this.progress1 = progress1;
    this.progress2 = progress2;
    this.progress3 = progress3;
    this.progress4 = progress4;
    this.sendContractTv = sendContractTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContractFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the inflated root, which bind casts to
    // ConstraintLayout, while parent still supplies layout parameters. Attaching happens
    // afterwards and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.contract_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each required view sets id before its lookup, so a break leaves id on the first view not
    // found and skips all later lookups. For example, with progress3 absent, sixteen lookups
    // succeed, id holds R.id.progress3, and the exception names it.
    missingId: {
      id = R.id.alertCloseIv;
      ImageView alertCloseIv = rootView.findViewById(id);
      if (alertCloseIv == null) {
        break missingId;
      }

      id = R.id.alertGroup;
      Group alertGroup = rootView.findViewById(id);
      if (alertGroup == null) {
        break missingId;
      }

      id = R.id.alertTv;
      TextView alertTv = rootView.findViewById(id);
      if (alertTv == null) {
        break missingId;
      }

      id = R.id.alertWithButtonBgContract;
      View alertWithButtonBgContract = rootView.findViewById(id);
      if (alertWithButtonBgContract == null) {
        break missingId;
      }

      id = R.id.alertWithButtonBtContract;
      TextView alertWithButtonBtContract = rootView.findViewById(id);
      if (alertWithButtonBtContract == null) {
        break missingId;
      }

      id = R.id.alertWithButtonCloseContract;
      ImageView alertWithButtonCloseContract = rootView.findViewById(id);
      if (alertWithButtonCloseContract == null) {
        break missingId;
      }

      id = R.id.alertWithButtonGroupContract;
      Group alertWithButtonGroupContract = rootView.findViewById(id);
      if (alertWithButtonGroupContract == null) {
        break missingId;
      }

      id = R.id.alertWithButtonTvContract;
      TextView alertWithButtonTvContract = rootView.findViewById(id);
      if (alertWithButtonTvContract == null) {
        break missingId;
      }

      id = R.id.contractEt;
      EditText contractEt = rootView.findViewById(id);
      if (contractEt == null) {
        break missingId;
      }

      id = R.id.contractMessageTv;
      TextView contractMessageTv = rootView.findViewById(id);
      if (contractMessageTv == null) {
        break missingId;
      }

      // No lookup happens here because the root itself is used, so id is not reassigned, and any
      // missing view after this still reports its own ID. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      ConstraintLayout contractRoot = (ConstraintLayout) rootView;

      id = R.id.contractTitleTv;
      TextView contractTitleTv = rootView.findViewById(id);
      if (contractTitleTv == null) {
        break missingId;
      }

      id = R.id.loginAlertBg;
      View loginAlertBg = rootView.findViewById(id);
      if (loginAlertBg == null) {
        break missingId;
      }

      id = R.id.loginAlertTv;
      TextView loginAlertTv = rootView.findViewById(id);
      if (loginAlertTv == null) {
        break missingId;
      }

      // Group helpers are found like any other view, so a layout that drops the group but keeps
      // its member views still fails here.
      id = R.id.preloaderGroup;
      Group preloaderGroup = rootView.findViewById(id);
      if (preloaderGroup == null) {
        break missingId;
      }

      id = R.id.progress1;
      ImageView progress1 = rootView.findViewById(id);
      if (progress1 == null) {
        break missingId;
      }

      id = R.id.progress2;
      ImageView progress2 = rootView.findViewById(id);
      if (progress2 == null) {
        break missingId;
      }

      id = R.id.progress3;
      ImageView progress3 = rootView.findViewById(id);
      if (progress3 == null) {
        break missingId;
      }

      id = R.id.progress4;
      ImageView progress4 = rootView.findViewById(id);
      if (progress4 == null) {
        break missingId;
      }

      id = R.id.sendContractTv;
      TextView sendContractTv = rootView.findViewById(id);
      if (sendContractTv == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order exactly, because many neighbouring
      // parameters share a type and a swapped pair would still compile but bind the wrong views.
      return new ContractFragmentBinding((ConstraintLayout) rootView, alertCloseIv, alertGroup,
          alertTv, alertWithButtonBgContract, alertWithButtonBtContract,
          alertWithButtonCloseContract, alertWithButtonGroupContract, alertWithButtonTvContract,
          contractEt, contractMessageTv, contractRoot, contractTitleTv, loginAlertBg, loginAlertTv,
          preloaderGroup, progress1, progress2, progress3, progress4, sendContractTv);
    }
    // The resource name, such as "com.pelratra.voliatv:id/contractEt", makes the missing view
    // identifiable in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id always refers to a required view that was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
