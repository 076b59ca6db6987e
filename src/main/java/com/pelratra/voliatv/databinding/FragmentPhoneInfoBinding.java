/*
 * Holds typed references to the views of the fragment_phone_info layout so callers reach each
 * child without repeated lookups. Both inflate methods build the view tree and pass its root to
 * bind. bind resolves sixteen child ids in a fixed order and hands them, with the root, to the
 * private constructor, which only bind calls. The root must be a ConstraintLayout and every listed
 * id must be found, otherwise bind throws instead of returning a partly filled binding.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class FragmentPhoneInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout rather
   * than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the only child not typed as TextView, and bind checks it first, so a layout that lacks
   * it is reported before any text field is examined.
   */
  @NonNull
  public final FrameLayout btnCopy;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvAppVersionText;

  @NonNull
  public final TextView tvContactNumber;

  @NonNull
  public final TextView tvContactNumberText;

  @NonNull
  public final TextView tvDeviceModel;

  @NonNull
  public final TextView tvDeviceModelText;

  /**
   * Bound from the id tv_device_name, while the neighbouring fields use ids spelled like the field
   * names, so renaming the id or the field has to keep this mapping in step with bind.
   */
  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceNameText;

  @NonNull
  public final TextView tvInfoText;

  @NonNull
  public final TextView tvOsVersion;

  @NonNull
  public final TextView tvOsVersionText;

  @NonNull
  public final TextView tvPlatformDeviceId;

  @NonNull
  public final TextView tvPlatformDeviceIdText;

  @NonNull
  public final TextView tvUUID;

  @NonNull
  public final TextView tvUUIDText;

  private FragmentPhoneInfoBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout btnCopy,
      @NonNull TextView tvAppVersion, @NonNull TextView tvAppVersionText,
      @NonNull TextView tvContactNumber, @NonNull TextView tvContactNumberText,
      @NonNull TextView tvDeviceModel, @NonNull TextView tvDeviceModelText,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceNameText,
      @NonNull TextView tvInfoText, @NonNull TextView tvOsVersion,
      @NonNull TextView tvOsVersionText, @NonNull TextView tvPlatformDeviceId,
      @NonNull TextView tvPlatformDeviceIdText, @NonNull TextView tvUUID,
      @NonNull TextView tvUUIDText) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.tvAppVersion = tvAppVersion;
    this.tvAppVersionText = tvAppVersionText;
    this.tvContactNumber = tvContactNumber;
    this.tvContactNumberText = tvContactNumberText;
    this.tvDeviceModel = tvDeviceModel;
    this.tvDeviceModelText = tvDeviceModelText;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceNameText = tvDeviceNameText;
    this.tvInfoText = tvInfoText;
    this.tvOsVersion = tvOsVersion;
    this.tvOsVersionText = tvOsVersionText;
    this.tvPlatformDeviceId = tvPlatformDeviceId;
    this.tvPlatformDeviceIdText = tvPlatformDeviceIdText;
    this.tvUUID = tvUUID;
    this.tvUUIDText = tvUUIDText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not resolved against any parent's
    // LayoutParams, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, and the root is added by hand below. A non-null parent
    // still lets the inflater build matching LayoutParams for the root. If attachToParent is true,
    // parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_phone_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the lookups see the same tree in both cases.
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed. The success path returns inside the block, so the code after it runs only on
    // failure.
    missingId: {
      id = R.id.btnCopy;
      FrameLayout btnCopy = rootView.findViewById(id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      TextView tvAppVersion = rootView.findViewById(id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvAppVersionText;
      TextView tvAppVersionText = rootView.findViewById(id);
      if (tvAppVersionText == null) {
        break missingId;
      }

      id = R.id.tvContactNumber;
      TextView tvContactNumber = rootView.findViewById(id);
      if (tvContactNumber == null) {
        break missingId;
      }

      id = R.id.tvContactNumberText;
      TextView tvContactNumberText = rootView.findViewById(id);
      if (tvContactNumberText == null) {
        break missingId;
      }

      id = R.id.tvDeviceModel;
      TextView tvDeviceModel = rootView.findViewById(id);
      if (tvDeviceModel == null) {
        break missingId;
      }

      id = R.id.tvDeviceModelText;
      TextView tvDeviceModelText = rootView.findViewById(id);
      if (tvDeviceModelText == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvDeviceNameText;
      TextView tvDeviceNameText = rootView.findViewById(id);
      if (tvDeviceNameText == null) {
        break missingId;
      }

      id = R.id.tvInfoText;
      TextView tvInfoText = rootView.findViewById(id);
      if (tvInfoText == null) {
        break missingId;
      }

      id = R.id.tvOsVersion;
      TextView tvOsVersion = rootView.findViewById(id);
      if (tvOsVersion == null) {
        break missingId;
      }

      id = R.id.tvOsVersionText;
      TextView tvOsVersionText = rootView.findViewById(id);
      if (tvOsVersionText == null) {
        break missingId;
      }

      id = R.id.tvPlatformDeviceId;
      TextView tvPlatformDeviceId = rootView.findViewById(id);
      if (tvPlatformDeviceId == null) {
        break missingId;
      }

      id = R.id.tvPlatformDeviceIdText;
      TextView tvPlatformDeviceIdText = rootView.findViewById(id);
      if (tvPlatformDeviceIdText == null) {
        break missingId;
      }

      id = R.id.tvUUID;
      TextView tvUUID = rootView.findViewById(id);
      if (tvUUID == null) {
        break missingId;
      }

      id = R.id.tvUUIDText;
      TextView tvUUIDText = rootView.findViewById(id);
      if (tvUUIDText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, otherwise a
      // ClassCastException is thrown. Likewise, each findViewById assignment above fails if the
      // found view is not of the declared type.
      return new FragmentPhoneInfoBinding((ConstraintLayout) rootView, btnCopy, tvAppVersion,
          tvAppVersionText, tvContactNumber, tvContactNumberText, tvDeviceModel, tvDeviceModelText,
          tvDeviceName, tvDeviceNameText, tvInfoText, tvOsVersion, tvOsVersionText,
          tvPlatformDeviceId, tvPlatformDeviceIdText, tvUUID, tvUUIDText);
    }
    // getResourceName gives a name of the form package:id/entry, so if tvUUIDText is absent the
    // message ends in id/tvUUIDText. Only the first missing id in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
