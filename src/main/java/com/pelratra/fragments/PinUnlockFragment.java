/*
 * Asks for the parental-control PIN in a title-less dialog that either unlocks or locks content,
 * depending on the boolean passed to newInstance. The dialog's button and the keyboard's done
 * action both run attemptUnlock. It checks the PIN with the ParentalControl singleton and, on
 * success, records the outcome in mAction and dismisses the dialog. The PinListener hears the
 * outcome only in onDetach, after the dialog has gone. A listener given through setListener before
 * attach takes precedence over the host activity.
 */
package com.pelratra.fragments;

import android.app.Activity;
import android.app.Service;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pelratra.managers.ParentalControl;
import com.pelratra.utils.Utils;
import com.pelratra.voliatv.R;

public class PinUnlockFragment extends DialogFragment {
    public static final String FRAGMENT_TAG = "pinFragment";
    private static final String ARG_STATE = "state";
    /**
     * true means the dialog unlocks content and false means it locks it; read once from the
     * arguments in onCreate.
     */
    private boolean mState;
    /**
     * Resolved in onAttach or supplied by setListener, and cleared in onDetach after reporting.
     */
    private PinListener mListener;
    private EditText mPinView;
    private Button mUnlockButton;

    // 1 = unlocked, 2 = locked, reported to the listener on detach
    private int mAction;

    public PinUnlockFragment() {
    }

    public static PinUnlockFragment newInstance(boolean state) {
        PinUnlockFragment fragment = new PinUnlockFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_STATE, state);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mState = getArguments().getBoolean(ARG_STATE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            if (mListener == null) {
                if (activity instanceof PinListener) {
                    mListener = (PinListener) activity;
                } else {
                    throw new Exception("Activity should implement PinListener");
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Must be called before the fragment attaches to replace the activity as listener, because
     * onAttach keeps any non-null listener.
     */
    public void setListener(PinListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Once the dialog is on screen, focus moves to the PIN field and the soft keyboard is
        // asked to show for it.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                EditText editText = new EditText(getContext());
                editText.requestFocus();
                mPinView.requestFocus();

                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mPinView, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        View rootView = inflater.inflate(R.layout.fragment_pin_unlock, container, false);

        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme);

        TextView labelText = rootView.findViewById(R.id.tv_title);
        mPinView = rootView.findViewById(R.id.password);

        mPinView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Either action id runs the same check as the button; returning true tells the
                // editor the action was handled.
                if (id == R.id.login || id == EditorInfo.IME_ACTION_DONE) {
                    attemptUnlock();
                    return true;
                }
                return false;
            }
        });

        labelText.requestFocus();

        // The no-extract flag keeps input in the dialog instead of a full-screen editor, and the
        // done action is what the listener above reacts to.
        mPinView.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);

        mUnlockButton = rootView.findViewById(R.id.btn_unlock);
        mUnlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptUnlock();
            }
        });


        // The layout's defaults serve the unlock case; in lock mode the title, button text,
        // keyboard action label and icon are swapped.
        if (!mState) {
            labelText.setText(getContext().getResources().getString(R.string.label_lock_content));
            mUnlockButton.setText(getContext().getResources().getString(R.string.label_lock));
            mPinView.setImeActionLabel(getContext().getResources().getString(R.string.label_lock), EditorInfo.IME_ACTION_DONE);

            ImageView lockIcon = rootView.findViewById(R.id.lock_icon);
            lockIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_lock_open_white_24dp));
        }

        View closeBtn = rootView.findViewById(R.id.btn_close);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return rootView;
    }

    private boolean isPinValid(String pin) {
        return pin.length() == 4;
    }

    private void attemptUnlock() {
        boolean cancel = false;
        View focusView = null;

        mPinView.setError(null);

        String pinString = mPinView.getText().toString();

        // An empty PIN is not flagged here and goes straight to checkPin. Only non-empty input
        // with a length other than four is rejected locally, for example 123 or 12345.
        if (!TextUtils.isEmpty(pinString) && !isPinValid(pinString)) {
            mPinView.setError(getString(R.string.error_invalid_password));
            focusView = mPinView;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {
            ParentalControl mParentalControl = ParentalControl.getInstance(getContext());

            // A correct PIN stores 1 in unlock mode or 2 in lock mode and closes the dialog with
            // state loss allowed. A wrong PIN shows an alert and leaves the dialog open for
            // another try.
            if (mParentalControl.checkPin(pinString)) {
                if (mState) {
                    mAction = 1;
                } else {
                    mAction = 2;
                }

                dismissAllowingStateLoss();
            } else {
                Utils.showDefaultAlertDialog(getContext(), getString(R.string.error_wrong_pin));
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (mListener == null) {
            // No listener was resolved, so there is no one to report to.
        } else if (mAction == 1) {
            mListener.onContentUnlocked();
        } else if (mAction == 2) {
            mListener.onContentLocked();
        }

        mListener = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public interface PinListener {
        void onContentUnlocked();

        void onContentLocked();
    }
}
