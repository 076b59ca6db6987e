/*
 * Both buttons report their option constant to the listener set through setVodListener and then
 * close the dialog; with no listener set they only close it. The listener lives in a plain field,
 * not in the arguments, so each new instance needs it set before it is shown.
 */
package com.pelratra.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.pelratra.voliatv.R;

/**
 * Dialog offering to play a VOD item from the beginning or to continue watching it.
 */
public class VodPlayFragment extends DialogFragment {

    public static final String FRAGMENT_TAG = "VodPlayFragment";

    /**
     * Values passed to onOptionClicked; VodItemInfo treats only OPTION_CONTINUE_WATCHING specially
     * and plays from the start for anything else.
     */
    public static final int OPTION_PLAY_FROM_BEGINNING = 1;
    public static final int OPTION_CONTINUE_WATCHING = 2;
    private VodPlayListener mListener;


    public VodPlayFragment() {
        // Required empty public constructor
    }


    public static VodPlayFragment newInstance() {
        VodPlayFragment fragment = new VodPlayFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    public void setVodListener(VodPlayListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (getDialog() != null) {
            // As a dialog the window background is made transparent so only the inflated layout
            // shows.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View rootView = inflater.inflate(R.layout.fragment_vod_play, container, false);
        View playFromBeginningButton = rootView.findViewById(R.id.btn_play_from_beginning);
        View continueWatchingButton = rootView.findViewById(R.id.btn_continue_watching);
        playFromBeginningButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onOptionClicked(OPTION_PLAY_FROM_BEGINNING);
                }
                dismiss();
            }
        });
        continueWatchingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener != null){
                    mListener.onOptionClicked(OPTION_CONTINUE_WATCHING);
                }
                dismiss();
            }
        });
        return rootView;
    }

    /**
     * Receives the chosen option; VodItemInfo implements it to start playback.
     */
    public interface VodPlayListener {
        void onOptionClicked(int optionToShow);
    }
}
