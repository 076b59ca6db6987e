/*
 * Binds the login screen: a RelativeLayout root with username and password fields, save-password
 * and show-other checkboxes, sign-in, back and help buttons, a progress bar, a scrolling form and
 * two holder layouts. Both inflate overloads build activity_login and call bind. bind looks up
 * twelve children in a fixed order and casts the root only once all of them are found. The first
 * missing ID ends the lookup with a NullPointerException that names it. Once built, the binding
 * only returns the references it holds.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnHelp;

  @NonNull
  public final CheckBox cbSavePassword;

  @NonNull
  public final CheckBox cbShowOther;

  /**
   * A LinearLayout under its own ID, distinct from loginForm, which is the ScrollView.
   */
  @NonNull
  public final LinearLayout emailLoginForm;

  @NonNull
  public final Button emailSignInButton;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ScrollView loginForm;

  @NonNull
  public final ProgressBar loginProgress;

  /**
   * The EditText found under the ID password.
   */
  @NonNull
  public final EditText password;

  @NonNull
  public final RelativeLayout rlBottomHolder;

  @NonNull
  public final RelativeLayout rlFragmentHolder;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnHelp, @NonNull CheckBox cbSavePassword, @NonNull CheckBox cbShowOther,
      @NonNull LinearLayout emailLoginForm, @NonNull Button emailSignInButton,
      @NonNull EditText etUsername, @NonNull ScrollView loginForm,
      @NonNull ProgressBar loginProgress, @NonNull EditText password,
      @NonNull RelativeLayout rlBottomHolder, @NonNull RelativeLayout rlFragmentHolder) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnHelp = btnHelp;
    this.cbSavePassword = cbSavePassword;
    this.cbShowOther = cbShowOther;
    this.emailLoginForm = emailLoginForm;
    this.emailSignInButton = emailSignInButton;
    this.etUsername = etUsername;
    this.loginForm = loginForm;
    this.loginProgress = loginProgress;
    this.password = password;
    this.rlBottomHolder = rlBottomHolder;
    this.rlFragmentHolder = rlFragmentHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so bind receives the layout root instead of the parent. Manual
    // attachment below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so breaking out leaves it holding the failing ID; the checks
    // run in alphabetical order of ID.
    missingId: {
      id = R.id.btn_back;
      // findViewById searches rootView and its descendants and casts the match, so a view of
      // another class under this ID throws ClassCastException instead of reaching the null check.
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_help;
      Button btnHelp = rootView.findViewById(id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.cb_save_password;
      CheckBox cbSavePassword = rootView.findViewById(id);
      if (cbSavePassword == null) {
        break missingId;
      }

      id = R.id.cb_show_other;
      CheckBox cbShowOther = rootView.findViewById(id);
      if (cbShowOther == null) {
        break missingId;
      }

      id = R.id.email_login_form;
      LinearLayout emailLoginForm = rootView.findViewById(id);
      if (emailLoginForm == null) {
        break missingId;
      }

      id = R.id.email_sign_in_button;
      Button emailSignInButton = rootView.findViewById(id);
      if (emailSignInButton == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = rootView.findViewById(id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.login_form;
      ScrollView loginForm = rootView.findViewById(id);
      if (loginForm == null) {
        break missingId;
      }

      id = R.id.login_progress;
      ProgressBar loginProgress = rootView.findViewById(id);
      if (loginProgress == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.rl_bottom_holder;
      RelativeLayout rlBottomHolder = rootView.findViewById(id);
      if (rlBottomHolder == null) {
        break missingId;
      }

      id = R.id.rl_fragment_holder;
      RelativeLayout rlFragmentHolder = rootView.findViewById(id);
      if (rlFragmentHolder == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed, so a root that is not a
      // RelativeLayout shows up as ClassCastException only when all twelve children exist.
      return new ActivityLoginBinding((RelativeLayout) rootView, btnBack, btnHelp, cbSavePassword,
          cbShowOther, emailLoginForm, emailSignInButton, etUsername, loginForm, loginProgress,
          password, rlBottomHolder, rlFragmentHolder);
    }
    // Only the first failure is reported. With both password and et_username missing, the message
    // names et_username, whose lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
