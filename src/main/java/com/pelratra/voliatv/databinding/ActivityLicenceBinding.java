/*
 * Binds the licence screen: a LinearLayout root holding three language image buttons, a licence
 * checkbox, customer, order and continue buttons, a main image, text labels and holder layouts.
 * The inflate overloads build the tree from activity_licence and hand its root to bind. bind casts
 * the root and then looks up eighteen child views by ID in a fixed order. The first one not found
 * ends the lookup and raises a NullPointerException naming that ID. Once built, the binding only
 * returns the references it holds.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.views.widgets.RoundedImageView;
import com.pelratra.voliatv.R;

public final class ActivityLicenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityLicence;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnCustomer;

  /**
   * The three language entries are RoundedImageView fields, while the other btn fields are Button.
   */
  @NonNull
  public final RoundedImageView btnEnglish;

  @NonNull
  public final Button btnNotCustomer;

  @NonNull
  public final Button btnOrder;

  @NonNull
  public final RoundedImageView btnRussian;

  @NonNull
  public final RoundedImageView btnUkrainian;

  @NonNull
  public final CheckBox cbLicence;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final LinearLayout llButtonHolder;

  @NonNull
  public final LinearLayout llCheckboxHolder;

  @NonNull
  public final LinearLayout llLanguagesHolder;

  /**
   * Typed as LinearLayout, the same as the ll holder fields, so a cast to any other layout class
   * fails.
   */
  @NonNull
  public final LinearLayout rlCustomerHolder;

  @NonNull
  public final LinearLayout rlLicenseHolder;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvLabelAgreeNotice;

  @NonNull
  public final TextView tvLabelFor;

  @NonNull
  public final TextView tvNotice;

  private ActivityLicenceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityLicence, @NonNull Button btnContinue,
      @NonNull Button btnCustomer, @NonNull RoundedImageView btnEnglish,
      @NonNull Button btnNotCustomer, @NonNull Button btnOrder,
      @NonNull RoundedImageView btnRussian, @NonNull RoundedImageView btnUkrainian,
      @NonNull CheckBox cbLicence, @NonNull ImageView ivMain,
      @NonNull LinearLayout llButtonHolder, @NonNull LinearLayout llCheckboxHolder,
      @NonNull LinearLayout llLanguagesHolder, @NonNull LinearLayout rlCustomerHolder,
      @NonNull LinearLayout rlLicenseHolder, @NonNull TextView tvAppName,
      @NonNull TextView tvLabelAgreeNotice, @NonNull TextView tvLabelFor,
      @NonNull TextView tvNotice) {
    this.rootView = rootView;
    this.activityLicence = activityLicence;
    this.btnContinue = btnContinue;
    this.btnCustomer = btnCustomer;
    this.btnEnglish = btnEnglish;
    this.btnNotCustomer = btnNotCustomer;
    this.btnOrder = btnOrder;
    this.btnRussian = btnRussian;
    this.btnUkrainian = btnUkrainian;
    this.cbLicence = cbLicence;
    this.ivMain = ivMain;
    this.llButtonHolder = llButtonHolder;
    this.llCheckboxHolder = llCheckboxHolder;
    this.llLanguagesHolder = llLanguagesHolder;
    this.rlCustomerHolder = rlCustomerHolder;
    this.rlLicenseHolder = rlLicenseHolder;
    this.tvAppName = tvAppName;
    this.tvLabelAgreeNotice = tvLabelAgreeNotice;
    this.tvLabelFor = tvLabelFor;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLicenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLicenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is the layout root that bind expects.
    // Attaching is then done by hand, and that needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_licence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLicenceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every search, so breaking out leaves it holding the failing ID for the
    // message below.
    missingId: {
      // This is the first step, so a root that is not a LinearLayout throws ClassCastException
      // before any ID is checked.
      LinearLayout activityLicence = (LinearLayout) rootView;

      id = R.id.btn_continue;
      // findViewById searches rootView and its descendants and casts the match to the declared
      // type; a view of another class under this ID throws ClassCastException instead of reaching
      // the null check.
      Button btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_customer;
      Button btnCustomer = rootView.findViewById(id);
      if (btnCustomer == null) {
        break missingId;
      }

      // The language views are checked in the order english, russian, ukrainian, with the
      // non-customer and order buttons between the first two.
      id = R.id.btn_english;
      RoundedImageView btnEnglish = rootView.findViewById(id);
      if (btnEnglish == null) {
        break missingId;
      }

      id = R.id.btn_not_customer;
      Button btnNotCustomer = rootView.findViewById(id);
      if (btnNotCustomer == null) {
        break missingId;
      }

      id = R.id.btn_order;
      Button btnOrder = rootView.findViewById(id);
      if (btnOrder == null) {
        break missingId;
      }

      id = R.id.btn_russian;
      RoundedImageView btnRussian = rootView.findViewById(id);
      if (btnRussian == null) {
        break missingId;
      }

      id = R.id.btn_ukrainian;
      RoundedImageView btnUkrainian = rootView.findViewById(id);
      if (btnUkrainian == null) {
        break missingId;
      }

      id = R.id.cb_licence;
      CheckBox cbLicence = rootView.findViewById(id);
      if (cbLicence == null) {
        break missingId;
      }

      id = R.id.iv_main;
      ImageView ivMain = rootView.findViewById(id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ll_button_holder;
      LinearLayout llButtonHolder = rootView.findViewById(id);
      if (llButtonHolder == null) {
        break missingId;
      }

      id = R.id.ll_checkbox_holder;
      LinearLayout llCheckboxHolder = rootView.findViewById(id);
      if (llCheckboxHolder == null) {
        break missingId;
      }

      id = R.id.ll_languages_holder;
      LinearLayout llLanguagesHolder = rootView.findViewById(id);
      if (llLanguagesHolder == null) {
        break missingId;
      }

      id = R.id.rl_customer_holder;
      LinearLayout rlCustomerHolder = rootView.findViewById(id);
      if (rlCustomerHolder == null) {
        break missingId;
      }

      id = R.id.rl_license_holder;
      LinearLayout rlLicenseHolder = rootView.findViewById(id);
      if (rlLicenseHolder == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_label_agree_notice;
      TextView tvLabelAgreeNotice = rootView.findViewById(id);
      if (tvLabelAgreeNotice == null) {
        break missingId;
      }

      id = R.id.tv_label_for;
      TextView tvLabelFor = rootView.findViewById(id);
      if (tvLabelFor == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      // rootView and activityLicence receive the same object.
      return new ActivityLicenceBinding((LinearLayout) rootView, activityLicence, btnContinue,
          btnCustomer, btnEnglish, btnNotCustomer, btnOrder, btnRussian, btnUkrainian, cbLicence,
          ivMain, llButtonHolder, llCheckboxHolder, llLanguagesHolder, rlCustomerHolder,
          rlLicenseHolder, tvAppName, tvLabelAgreeNotice, tvLabelFor, tvNotice);
    }
    // Only the first failure is reported. If btn_customer and tv_notice are both missing, the
    // message names btn_customer, because its lookup comes earlier and the block exits at once.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
