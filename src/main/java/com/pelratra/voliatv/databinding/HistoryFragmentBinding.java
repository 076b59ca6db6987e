/*
 * Binds the watch history screen layout, whose root is a ScrollView. It gives typed access to a
 * history label, a RecyclerView list, a ProgressView, a click blocker view, an empty-state layout,
 * a second layout with login and registration text views, and a begin-watch text. inflate creates
 * the tree and passes it to bind. bind finds each child by id and throws a NullPointerException
 * with the resource name of the first one missing. contentForm is the root itself, so getRoot and
 * contentForm return the same ScrollView.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelratra.v2.ui.views.ProgressView;
import com.pelratra.voliatv.R;

public final class HistoryFragmentBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView beginWatch;

    @NonNull
    public final View clickBlocker;

    /**
     * Same object as rootView: bind sets it from the root by a cast, with no id lookup.
     */
    @NonNull
    public final ScrollView contentForm;

    @NonNull
    public final ProgressView hfProgressPv;

    @NonNull
    public final TextView labelHistory;

    @NonNull
    public final LinearLayout linEmpty;

    @NonNull
    public final LinearLayout linPublic;

    @NonNull
    public final TextView login;

    @NonNull
    public final RecyclerView mfListRv;

    @NonNull
    public final TextView registration;

    private HistoryFragmentBinding(@NonNull ScrollView rootView, @NonNull TextView beginWatch,
            @NonNull View clickBlocker, @NonNull ScrollView contentForm,
            @NonNull ProgressView hfProgressPv, @NonNull TextView labelHistory,
            @NonNull LinearLayout linEmpty, @NonNull LinearLayout linPublic,
            @NonNull TextView login, @NonNull RecyclerView mfListRv,
            @NonNull TextView registration) {
        this.rootView = rootView;
        this.beginWatch = beginWatch;
        this.clickBlocker = clickBlocker;
        this.contentForm = contentForm;
        this.hfProgressPv = hfProgressPv;
        this.labelHistory = labelHistory;
        this.linEmpty = linEmpty;
        this.linPublic = linPublic;
        this.login = login;
        this.mfListRv = mfListRv;
        this.registration = registration;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only. Attaching happens through addView below,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.history_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HistoryFragmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The id lookups stop at the first null. id keeps the last id tried, so the exception
        // after the block names the view that was not found.
        missingId: {
            id = R.id.beginWatch;
            TextView beginWatch = rootView.findViewById(id);
            if (beginWatch == null) {
                break missingId;
            }

            id = R.id.click_blocker;
            View clickBlocker = rootView.findViewById(id);
            if (clickBlocker == null) {
                break missingId;
            }

            // contentForm comes from the root by a cast, not by findViewById, so there is no null
            // check and id is not changed; it still holds R.id.click_blocker, but no break can
            // happen from this line. A root that is not a ScrollView throws ClassCastException
            // here, before the later children are looked up.
            ScrollView contentForm = (ScrollView) rootView;

            id = R.id.hfProgressPv;
            ProgressView hfProgressPv = rootView.findViewById(id);
            if (hfProgressPv == null) {
                break missingId;
            }

            id = R.id.label_history;
            TextView labelHistory = rootView.findViewById(id);
            if (labelHistory == null) {
                break missingId;
            }

            id = R.id.linEmpty;
            LinearLayout linEmpty = rootView.findViewById(id);
            if (linEmpty == null) {
                break missingId;
            }

            id = R.id.linPublic;
            LinearLayout linPublic = rootView.findViewById(id);
            if (linPublic == null) {
                break missingId;
            }

            id = R.id.login;
            TextView login = rootView.findViewById(id);
            if (login == null) {
                break missingId;
            }

            id = R.id.mfListRv;
            RecyclerView mfListRv = rootView.findViewById(id);
            if (mfListRv == null) {
                break missingId;
            }

            id = R.id.registration;
            TextView registration = rootView.findViewById(id);
            if (registration == null) {
                break missingId;
            }

            // The first argument and contentForm are the same instance, since both are the root
            // cast to ScrollView.
            return new HistoryFragmentBinding((ScrollView) rootView, beginWatch, clickBlocker,
                    contentForm, hfProgressPv, labelHistory, linEmpty, linPublic, login, mfListRv,
                    registration);
        }
        // Only the break paths reach this line, so id is always the id of a lookup that returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
