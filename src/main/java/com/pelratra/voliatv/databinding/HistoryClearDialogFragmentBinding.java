/*
 * Binds the history clear dialog layout, a LinearLayout root holding cancel and clear text views
 * and a close image. inflate creates the tree and passes it to bind. bind looks up the three
 * children by id and either builds a binding that holds them in final fields or throws a
 * NullPointerException naming the first missing id.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class HistoryClearDialogFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView clear;

    @NonNull
    public final ImageView imgClose;

    private HistoryClearDialogFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull TextView cancel, @NonNull TextView clear, @NonNull ImageView imgClose) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.clear = clear;
        this.imgClose = imgClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryClearDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HistoryClearDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never done by inflate itself. The parent only supplies layout params, and
        // the check below does the attaching, so parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.history_clear_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HistoryClearDialogFragmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id tracks the lookup in progress. With cancel present but clear absent, id is R.id.clear
        // when the break runs, so the message names clear and img_close is never looked up.
        missingId: {
            id = R.id.cancel;
            TextView cancel = rootView.findViewById(id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.clear;
            TextView clear = rootView.findViewById(id);
            if (clear == null) {
                break missingId;
            }

            id = R.id.img_close;
            ImageView imgClose = rootView.findViewById(id);
            if (imgClose == null) {
                break missingId;
            }

            // Reached only when cancel, clear and img_close were all found. The cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new HistoryClearDialogFragmentBinding((LinearLayout) rootView, cancel, clear,
                    imgClose);
        }
        // Reports the resource name of the id, not the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
