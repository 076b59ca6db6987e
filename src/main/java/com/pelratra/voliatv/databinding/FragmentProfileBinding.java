/*
 * Holds typed references to each view that the profile screen's code requires, so callers use
 * fields instead of repeated lookups. Creation runs through inflate and then bind. inflate builds
 * the tree from R.layout.fragment_profile and attaches it to a parent if asked. bind finds each
 * required view by ID under the root and hands them all to the private constructor. If any lookup
 * fails, bind throws rather than returning a partial object, so every field of a returned instance
 * is non-null. The layout root must be a LinearLayout, because bind casts it to that type.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

/**
 * Implements ViewBinding so that code knowing only that interface can still reach the root through
 * getRoot.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed only through getRoot, which narrows
   * its type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is assigned once in the constructor. It refers to the view that bind found
   * under the root by the matching R.id constant.
   */
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final LinearLayout btnHelp;

  @NonNull
  public final LinearLayout emailLoginForm;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout llContactUs;

  @NonNull
  public final LinearLayout llRateUs;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final ScrollView loginForm;

  @NonNull
  public final RelativeLayout rlBottomHolder;

  @NonNull
  public final TextView tvAccountId;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvPlaceholder1;

  @NonNull
  public final TextView tvPlaceholder2;

  @NonNull
  public final TextView tvPlaceholder5;

  @NonNull
  public final TextView tvRateUs;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private FragmentProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose,
      @NonNull LinearLayout btnHelp, @NonNull LinearLayout emailLoginForm,
      @NonNull ImageView imageView2, @NonNull LinearLayout llContactUs,
      @NonNull LinearLayout llRateUs, @NonNull LinearLayout llShare,
      @NonNull ScrollView loginForm, @NonNull RelativeLayout rlBottomHolder,
      @NonNull TextView tvAccountId, @NonNull TextView tvContactUs, @NonNull TextView tvDeviceId,
      @NonNull TextView tvDeviceName, @NonNull TextView tvPlaceholder1,
      @NonNull TextView tvPlaceholder2, @NonNull TextView tvPlaceholder5,
      @NonNull TextView tvRateUs, @NonNull TextView tvShare, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnHelp = btnHelp;
    this.emailLoginForm = emailLoginForm;
    this.imageView2 = imageView2;
    this.llContactUs = llContactUs;
    this.llRateUs = llRateUs;
    this.llShare = llShare;
    this.loginForm = loginForm;
    this.rlBottomHolder = rlBottomHolder;
    this.tvAccountId = tvAccountId;
    this.tvContactUs = tvContactUs;
    this.tvDeviceId = tvDeviceId;
    this.tvDeviceName = tvDeviceName;
    this.tvPlaceholder1 = tvPlaceholder1;
    this.tvPlaceholder2 = tvPlaceholder2;
    this.tvPlaceholder5 = tvPlaceholder5;
    this.tvRateUs = tvRateUs;
    this.tvShare = tvShare;
    this.tvVersion = tvVersion;
  }

  /**
   * Covariant override that returns LinearLayout instead of View, so callers need no cast to use
   * the root as a layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attachment. With a null parent, LayoutInflater gives the root
   * no layout parameters from a container.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when attaching, so LayoutInflater returns the layout's own
    // root and not the parent. A non-null parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // Attaches by hand after inflation. parent is dereferenced here, so it must be non-null
    // whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it still names the first view that was
    // absent.
    int id;
    // Labeled block. Any failed lookup breaks out of it, skipping the constructor call and falling
    // through to the exception after the block.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if btn_close
      // exists but btn_help does not, id equals R.id.btn_help when control leaves the block.
      id = R.id.btn_close;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_help;
      LinearLayout btnHelp = rootView.findViewById(id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.email_login_form;
      LinearLayout emailLoginForm = rootView.findViewById(id);
      if (emailLoginForm == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.ll_contact_us;
      LinearLayout llContactUs = rootView.findViewById(id);
      if (llContactUs == null) {
        break missingId;
      }

      id = R.id.ll_rate_us;
      LinearLayout llRateUs = rootView.findViewById(id);
      if (llRateUs == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      // findViewById searches the root and all its descendants, so nesting depth in the layout
      // does not matter, only that the ID exists somewhere under rootView.
      id = R.id.login_form;
      ScrollView loginForm = rootView.findViewById(id);
      if (loginForm == null) {
        break missingId;
      }

      id = R.id.rl_bottom_holder;
      RelativeLayout rlBottomHolder = rootView.findViewById(id);
      if (rlBottomHolder == null) {
        break missingId;
      }

      id = R.id.tv_account_id;
      TextView tvAccountId = rootView.findViewById(id);
      if (tvAccountId == null) {
        break missingId;
      }

      id = R.id.tv_contact_us;
      TextView tvContactUs = rootView.findViewById(id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      TextView tvDeviceId = rootView.findViewById(id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_placeholder_1;
      TextView tvPlaceholder1 = rootView.findViewById(id);
      if (tvPlaceholder1 == null) {
        break missingId;
      }

      id = R.id.tv_placeholder_2;
      TextView tvPlaceholder2 = rootView.findViewById(id);
      if (tvPlaceholder2 == null) {
        break missingId;
      }

      id = R.id.tv_placeholder_5;
      TextView tvPlaceholder5 = rootView.findViewById(id);
      if (tvPlaceholder5 == null) {
        break missingId;
      }

      id = R.id.tv_rate_us;
      TextView tvRateUs = rootView.findViewById(id);
      if (tvRateUs == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast assumes the layout root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new FragmentProfileBinding((LinearLayout) rootView, btnClose, btnHelp, emailLoginForm,
          imageView2, llContactUs, llRateUs, llShare, loginForm, rlBottomHolder, tvAccountId,
          tvContactUs, tvDeviceId, tvDeviceName, tvPlaceholder1, tvPlaceholder2, tvPlaceholder5,
          tvRateUs, tvShare, tvVersion);
    }
    // Turns the numeric ID into its resource name, of the form package:id/btn_help in the example
    // above, so the message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with the view's name, so a layout lacking a required view is reported
    // where it is inflated and not at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
