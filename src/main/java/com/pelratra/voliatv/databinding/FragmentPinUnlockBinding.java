/*
 * Keeps typed references to the views of the fragment_pin_unlock layout: a close ImageButton, an
 * unlock Button, an icon, an EditText and two text labels. inflate builds the tree and passes its
 * root to bind. bind looks up the six ids in order and builds the instance through the private
 * constructor. A missing id makes bind throw NullPointerException with that id's resource name,
 * and the root must be a LinearLayout.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class FragmentPinUnlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageButton while btnUnlock is a Button. Each findViewById assignment casts to the
   * declared type, so the layout element must match or a ClassCastException follows.
   */
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnUnlock;

  @NonNull
  public final ImageView lockIcon;

  /**
   * The field is named after its id, password, and holds the EditText itself, not its text.
   */
  @NonNull
  public final EditText password;

  @NonNull
  public final TextView pinText;

  @NonNull
  public final TextView tvTitle;

  private FragmentPinUnlockBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose,
      @NonNull Button btnUnlock, @NonNull ImageView lockIcon, @NonNull EditText password,
      @NonNull TextView pinText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnUnlock = btnUnlock;
    this.lockIcon = lockIcon;
    this.password = password;
    this.pinText = pinText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPinUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand only when attachToParent is true. That path dereferences
    // parent, so parent must be non-null then.
    View root = inflater.inflate(R.layout.fragment_pin_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinUnlockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in declaration order, so with both lock_icon and password missing, the error
    // names lock_icon.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_unlock;
      Button btnUnlock = rootView.findViewById(id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = R.id.lock_icon;
      ImageView lockIcon = rootView.findViewById(id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.pin_text;
      TextView pinText = rootView.findViewById(id);
      if (pinText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's top element is not a
      // LinearLayout.
      return new FragmentPinUnlockBinding((LinearLayout) rootView, btnClose, btnUnlock, lockIcon,
          password, pinText, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
