/*
 * Lets the user pick one of four interface languages in a dialog with no title and a transparent
 * window. Each language has a radio button and a surrounding row, and a tap on either goes to
 * onButtonChecked. The buttons start checked from the locale code LanguageManager has saved. A
 * pick saves the new code, restarts the app in that locale through PelratraApplication, logs the
 * setting and dismisses the dialog.
 */
package com.pelratra.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pelratra.PelratraApplication;
import com.pelratra.managers.LanguageManager;
import com.pelratra.managers.RadioGroup;
import com.pelratra.utils.LoggingUtils;
import com.pelratra.voliatv.R;

import java.util.Locale;

public class FragmentLanguageSelect extends DialogFragment implements RadioGroup.RadioCheckedListener {
    public static final String FRAGMENT_TAG = "FragmentLanguageSelect";

    public static FragmentLanguageSelect newInstance() {
        FragmentLanguageSelect dialog = new FragmentLanguageSelect();
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to run before the dialog gets content, which is why it happens on the
        // fresh dialog here and not in onCreateView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the layout's own background and shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_language_select, container, false);
        final RadioButton englishRadio = (RadioButton) view.findViewById(R.id.btn_english);
        final RadioButton russianRadio = (RadioButton) view.findViewById(R.id.btn_russian);
        final RadioButton ukrainianRadio = (RadioButton) view.findViewById(R.id.btn_ukrainian);
        final RadioButton bulgarianRadio = (RadioButton) view.findViewById(R.id.btn_bulgarian);

        // Codes are compared exactly, so a saved code other than these four leaves every button
        // unchecked.
        String savedLocale = LanguageManager.getInstance(getContext()).getLocale();
        englishRadio.setChecked(savedLocale.equals("en"));
        russianRadio.setChecked(savedLocale.equals("ru"));
        ukrainianRadio.setChecked(savedLocale.equals("uk"));
        bulgarianRadio.setChecked(savedLocale.equals("bg"));

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonChecked((RadioButton) v);
            }
        };
        englishRadio.setOnClickListener(clickListener);
        russianRadio.setOnClickListener(clickListener);
        ukrainianRadio.setOnClickListener(clickListener);
        bulgarianRadio.setOnClickListener(clickListener);

        // Rows are matched by view id, and any id not listed, including the English row's, falls
        // to the default and selects English.
        View.OnClickListener layoutClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_bg_holder:
                        onButtonChecked(bulgarianRadio);
                        break;
                    case R.id.ll_russian_holder:
                        onButtonChecked(russianRadio);
                        break;
                    case R.id.ll_uk_holder:
                        onButtonChecked(ukrainianRadio);
                        break;
                    default:
                        onButtonChecked(englishRadio);
                        break;
                }
            }
        };
        view.findViewById(R.id.ll_bg_holder).setOnClickListener(layoutClickListener);
        view.findViewById(R.id.ll_uk_holder).setOnClickListener(layoutClickListener);
        view.findViewById(R.id.ll_russian_holder).setOnClickListener(layoutClickListener);
        view.findViewById(R.id.ll_en_holder).setOnClickListener(layoutClickListener);

        ImageButton btnClose = (ImageButton) view.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getDialog is null when the fragment is shown as an ordinary embedded fragment,
                // and then the close button does nothing.
                if (getDialog() != null) {
                    dismiss();
                }
            }
        });
        return view;
    }

    /**
     * Unknown button ids map to "en". The code is saved before the restart so the restarted app
     * reads the new locale. Choosing the language already in use still restarts the app.
     */
    @Override
    public void onButtonChecked(RadioButton button) {
        String newLocale;
        switch (button.getId()) {
            case R.id.btn_bulgarian:
                newLocale = "bg";
                break;
            case R.id.btn_russian:
                newLocale = "ru";
                break;
            case R.id.btn_ukrainian:
                newLocale = "uk";
                break;
            default:
                newLocale = "en";
                break;
        }
        LanguageManager.getInstance(getContext()).setLocale(newLocale);
        PelratraApplication.restartInLocale(new Locale(newLocale), getActivity());
        LoggingUtils.logSettings(getActivity(), "menuLang", newLocale);
        dismiss();
    }
}
