/*
 * Binds the home screen layout, whose root ConstraintLayout is also exposed as pageLayout; no
 * child views are looked up. inflate creates the tree and hands it to bind, which only null-checks
 * and casts the root.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class HomeFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout pageLayout;

    private HomeFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout pageLayout) {
        this.rootView = rootView;
        this.pageLayout = pageLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFragmentBinding bind(@NonNull View rootView) {
        // A cast of null would pass silently and produce a binding with null fields, so a null
        // root is rejected up front with a NullPointerException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // pageLayout and rootView end up as the same instance. A root of any other type throws
        // ClassCastException here.
        ConstraintLayout pageLayout = (ConstraintLayout) rootView;

        return new HomeFragmentBinding((ConstraintLayout) rootView, pageLayout);
    }
}
