/*
 * Binds the VPN dialog layout, a ConstraintLayout root holding a close image, a message text, a
 * repeat text, a Space and two ConstraintLayout Group helpers. Either inflate overload creates the
 * tree and passes it to bind. bind resolves the six children by id in declaration order and throws
 * a NullPointerException naming the first one it cannot find. The Group helpers are found by
 * findViewById like ordinary views, so they need their ids in the layout for binding to succeed.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class FragmentVpnDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    /**
     * A Group is a ConstraintLayout helper view, and setting its visibility applies to all the
     * views it references, so one call can show or hide a whole set of views.
     */
    @NonNull
    public final Group obdFButtonGroup;

    @NonNull
    public final Space obdFButtonSpace;

    @NonNull
    public final TextView obdMessageTv;

    @NonNull
    public final Group obdSButtonGroup;

    @NonNull
    public final TextView tvRepeat;

    private FragmentVpnDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
            @NonNull Group obdFButtonGroup, @NonNull Space obdFButtonSpace,
            @NonNull TextView obdMessageTv, @NonNull Group obdSButtonGroup,
            @NonNull TextView tvRepeat) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.obdFButtonGroup = obdFButtonGroup;
        this.obdFButtonSpace = obdFButtonSpace;
        this.obdMessageTv = obdMessageTv;
        this.obdSButtonGroup = obdSButtonGroup;
        this.tvRepeat = tvRepeat;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVpnDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false: the root is left detached and has no parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVpnDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching is left to the check below, so
        // the value passed to bind is always the inflated root.
        View root = inflater.inflate(R.layout.fragment_vpn_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVpnDialogBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup sets id first. On a null result the break skips the constructor, and the
        // code after the block reports that id. For example, if obdMessageTv were missing,
        // ivClose, the first Group and the Space would be found, and the message would name
        // obdMessageTv.
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.obdFButtonGroup;
            Group obdFButtonGroup = rootView.findViewById(id);
            if (obdFButtonGroup == null) {
                break missingId;
            }

            id = R.id.obdFButtonSpace;
            Space obdFButtonSpace = rootView.findViewById(id);
            if (obdFButtonSpace == null) {
                break missingId;
            }

            id = R.id.obdMessageTv;
            TextView obdMessageTv = rootView.findViewById(id);
            if (obdMessageTv == null) {
                break missingId;
            }

            id = R.id.obdSButtonGroup;
            Group obdSButtonGroup = rootView.findViewById(id);
            if (obdSButtonGroup == null) {
                break missingId;
            }

            id = R.id.tvRepeat;
            TextView tvRepeat = rootView.findViewById(id);
            if (tvRepeat == null) {
                break missingId;
            }

            // Runs only after all six children were found. The root cast throws ClassCastException
            // if the layout root is not a ConstraintLayout.
            return new FragmentVpnDialogBinding((ConstraintLayout) rootView, ivClose,
                    obdFButtonGroup, obdFButtonSpace, obdMessageTv, obdSButtonGroup, tvRepeat);
        }
        // Converts the id of the failed lookup into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
