/*
 * Binds a home screen tab item layout, a RelativeLayout root with a title text and a border view
 * typed as a plain View. inflate creates the tree and hands it to bind. bind looks up both
 * children by id and throws a NullPointerException naming the first one missing; otherwise it
 * builds a binding that holds them in final fields.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class HomeScreenTabItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as View, so only View methods such as setVisibility or setBackground are available
     * without a cast.
     */
    @NonNull
    public final View llBorderControl;

    @NonNull
    public final TextView tvTitle;

    private HomeScreenTabItemBinding(@NonNull RelativeLayout rootView,
            @NonNull View llBorderControl, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.llBorderControl = llBorderControl;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeScreenTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeScreenTabItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_screen_tab_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeScreenTabItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup. If ll_border_control is missing, the break fires with that
        // id and tv_title is never searched for.
        missingId: {
            id = R.id.ll_border_control;
            View llBorderControl = rootView.findViewById(id);
            if (llBorderControl == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Both children were found. The cast throws ClassCastException if the root is not a
            // RelativeLayout.
            return new HomeScreenTabItemBinding((RelativeLayout) rootView, llBorderControl,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
