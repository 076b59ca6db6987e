/*
 * Lets the user replace the parental-control PIN by entering the current PIN and then a new
 * four-character PIN twice. The button set up in onCreateView runs attemptChangePin. That method
 * checks all three fields against the ParentalControl singleton, marks errors on the fields and
 * focuses one of them. Only when every check passes does it store the new PIN, clear the fields,
 * show a toast and write a settings log entry.
 */
package com.pelratra.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.pelratra.managers.ParentalControl;
import com.pelratra.managers.PlayableItemInteractable;
import com.pelratra.models.PlayableItem;
import com.pelratra.utils.LoggingUtils;
import com.pelratra.voliatv.R;

public class PinChangeFragment extends Fragment implements PlayableItemInteractable<PlayableItem> {
    public static final String FRAGMENT_TAG = "PinChangeFragment";
    private Button mChangePinButton;
    private EditText mOldPinView;
    private EditText mNewPinView;
    private EditText mNewPinSecondView;

    public PinChangeFragment() {
    }


    public static PinChangeFragment newInstance() {
        Bundle args = new Bundle();

        PinChangeFragment res = new PinChangeFragment();

        res.setArguments(args);
        return res;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_pin_change, container, false);

        mChangePinButton = rootView.findViewById(R.id.btn_change_pin);

        mChangePinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptChangePin();
            }
        });


        mOldPinView = rootView.findViewById(R.id.et_old_pin);
        mNewPinView = rootView.findViewById(R.id.et_new_pin);
        mNewPinSecondView = rootView.findViewById(R.id.et_new_pin_confirm);

        // Each field starts empty and without focus.
        mOldPinView.setText("");
        mOldPinView.clearFocus();

        mNewPinView.setText("");
        mNewPinView.clearFocus();

        mNewPinSecondView.setText("");
        mNewPinSecondView.clearFocus();

        return rootView;
    }

    /**
     * Required by PlayableItemInteractable; this screen does nothing with item clicks.
     */
    @Override
    public void onClick(PlayableItem object, int code) {

    }

    private void attemptChangePin() {
        boolean cancel = false;
        View focusView = null;

        // Errors from a previous attempt are cleared first, so only the problems of the current
        // attempt are shown.
        mOldPinView.setError(null);
        mNewPinView.setError(null);
        mNewPinSecondView.setError(null);

        String oldPin = mOldPinView.getText().toString();
        String newPin = mNewPinView.getText().toString();
        String newPinConfirm = mNewPinSecondView.getText().toString();

        ParentalControl mParentalControls = ParentalControl.getInstance(getContext());

        // An empty or wrong current PIN fails the attempt, but checking goes on so the new-PIN
        // fields are also examined.
        if (TextUtils.isEmpty(oldPin) || !mParentalControls.checkPin(oldPin)) {
            mOldPinView.setError(getString(R.string.error_old_pin));
            focusView = mOldPinView;
            cancel = true;
        }

        // This branch runs when a new PIN was typed or the current PIN already failed. Once the
        // current PIN has failed, an empty new PIN is reported here as too short. An empty new PIN
        // with a correct current PIN takes the else branch and gets its own message.
        if (!TextUtils.isEmpty(newPin) || cancel) {
            // Only the length is checked, so any four characters pass.
            if (newPin.length() != 4) {
                mNewPinView.setError(getString(R.string.error_new_pin_too_short));
                focusView = mNewPinView;
                cancel = true;
            } else {
                if (newPinConfirm.length() != 4) {
                    mNewPinSecondView.setError(getString(R.string.error_new_pin_too_short));
                    focusView = mNewPinSecondView;
                    cancel = true;
                } else if (!newPin.equals(newPinConfirm) && !cancel) {
                    mNewPinSecondView.setError(getString(R.string.error_new_pin_not_matching));
                    focusView = mNewPinSecondView;
                    cancel = true;
                }
            }
        } else {
            mNewPinView.setError(getString(R.string.error_new_pin));
            focusView = mNewPinView;
            cancel = true;
        }

        // focusView holds the last field that got an error, so a wrong current PIN together with a
        // two-character new PIN sends focus to the new-PIN field.
        if (cancel) {
            focusView.requestFocus();
        } else {
            mParentalControls.changePin(newPin);
            mOldPinView.setText("");
            mOldPinView.clearFocus();

            mNewPinView.setText("");
            mNewPinView.clearFocus();

            mNewPinSecondView.setText("");
            mNewPinSecondView.clearFocus();

            Toast.makeText(getContext(), getString(R.string.label_pin_changed),
                    Toast.LENGTH_SHORT).show();
            // The PIN itself is not written to the settings log
            LoggingUtils.logSettings(getContext(), "pin", "****");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
