/*
 * Binds the VOD play layout, a RelativeLayout root that holds two LinearLayout buttons, one to
 * continue watching and one to play from the beginning, plus a LinearLayout menu holder. inflate
 * creates the tree and hands it to bind. bind finds the three children by id and stops at the
 * first missing one with a NullPointerException that names it. Otherwise it builds a binding whose
 * final fields keep these views.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class FragmentVodPlayBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout btnContinueWatching;

    @NonNull
    public final LinearLayout btnPlayFromBeginning;

    @NonNull
    public final LinearLayout llMenuHolder;

    private FragmentVodPlayBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout btnContinueWatching,
            @NonNull LinearLayout btnPlayFromBeginning, @NonNull LinearLayout llMenuHolder) {
        this.rootView = rootView;
        this.btnContinueWatching = btnContinueWatching;
        this.btnPlayFromBeginning = btnPlayFromBeginning;
        this.llMenuHolder = llMenuHolder;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVodPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVodPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView below and not by inflate, so the returned view is always
        // the layout root that bind expects.
        View root = inflater.inflate(R.layout.fragment_vod_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVodPlayBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The lookups run in the order continue, play from beginning, menu holder. id is updated
        // before each one, so a break leaves it pointing at the view that was not found.
        missingId: {
            id = R.id.btn_continue_watching;
            LinearLayout btnContinueWatching = rootView.findViewById(id);
            if (btnContinueWatching == null) {
                break missingId;
            }

            id = R.id.btn_play_from_beginning;
            LinearLayout btnPlayFromBeginning = rootView.findViewById(id);
            if (btnPlayFromBeginning == null) {
                break missingId;
            }

            id = R.id.ll_menu_holder;
            LinearLayout llMenuHolder = rootView.findViewById(id);
            if (llMenuHolder == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a layout whose root is not a RelativeLayout
            // fails here with ClassCastException after all three children were found.
            return new FragmentVodPlayBinding((RelativeLayout) rootView, btnContinueWatching,
                    btnPlayFromBeginning, llMenuHolder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
