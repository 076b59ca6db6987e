/*
 * Wraps the VOD items list layout, whose root is itself a PelratraRecycler. The binding therefore
 * holds that one view twice: as the root returned by getRoot and as the public list field. Both
 * inflate overloads create the tree and hand it to bind, which looks up no children by id.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.views.widgets.PelratraRecycler;
import com.pelratra.voliatv.R;

public final class FragmentVoditemsListBinding implements ViewBinding {
    @NonNull
    private final PelratraRecycler rootView;

    @NonNull
    public final PelratraRecycler list;

    private FragmentVoditemsListBinding(@NonNull PelratraRecycler rootView,
            @NonNull PelratraRecycler list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public PelratraRecycler getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVoditemsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVoditemsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_voditems_list, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVoditemsListBinding bind(@NonNull View rootView) {
        // Casting null would succeed and give a binding with null fields, so a null root is
        // rejected here instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // list and rootView are the same object. Throws ClassCastException if the root is not an
        // PelratraRecycler.
        PelratraRecycler list = (PelratraRecycler) rootView;

        return new FragmentVoditemsListBinding((PelratraRecycler) rootView, list);
    }
}
