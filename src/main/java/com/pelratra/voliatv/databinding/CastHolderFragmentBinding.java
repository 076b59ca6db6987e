/*
 * Binds the cast controller screen layout, gathering its ConstraintLayout root and thirteen child
 * views into final fields. These are alert text, duration and position text, a media route button,
 * next, previous and play/pause images, a poster image, a progress seek bar, three title texts and
 * a plain blocker view. Inflate overloads inflate the layout and pass the root to bind. Bind looks
 * up each child by ID in a fixed order and constructs the binding only when none is missing.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

/**
 * A view binding class for the layout cast_holder_fragment.xml.
 */
public final
class CastHolderFragmentBinding implements ViewBinding {

    /**
     * The inflated root, exposed through getRoot; unlike the carousel bindings, no public field
     * also points at it.
     */
    private final ConstraintLayout rootView;

    /**
     * Alert text view
     */
    public final TextView castAlertTv;

    /**
     * "Duration" text view
     */
    public final TextView castDurationTv;

    /**
     * An androidx MediaRouter button, looked up and required like every other child.
     */
    public final MediaRouteButton castMediaRouteButton;

    /**
     * "Next" button view
     */
    public final ImageView castNext;

    /**
     * Play/pause toggle button view
     */
    public final ImageView castPlayPauseIv;

    /**
     * "Current position" text view
     */
    public final TextView castPositionTv;

    /**
     * Poster preview
     */
    public final ImageView castPosterIv;

    /**
     * "Previous" button view
     */
    public final ImageView castPrev;

    /**
     * Progress seek bar
     */
    public final SeekBar castProgressSb;

    /**
     * Title part 1
     */
    public final TextView castTitle1;

    /**
     * Title part 2
     */
    public final TextView castTitle2;

    /**
     * Title part 3
     */
    public final TextView castTitle3;

    /**
     * Typed only as View, so callers get no widget-specific API through this field.
     */
    public final View castVisibilityBlocker;

    /**
     * Private, so bind is the only way to create an instance, and every argument it passes has
     * already been checked for null.
     */
    private CastHolderFragmentBinding(ConstraintLayout rootView, TextView castAlertTv, TextView castDurationTv,
            MediaRouteButton castMediaRouteButton, ImageView castNext, ImageView castPlayPauseIv,
            TextView castPositionTv, ImageView castPosterIv, ImageView castPrev, SeekBar castProgressSb,
            TextView castTitle1, TextView castTitle2, TextView castTitle3, View castVisibilityBlocker) {
        this.rootView = rootView;
        this.castAlertTv = castAlertTv;
        this.castDurationTv = castDurationTv;
        this.castMediaRouteButton = castMediaRouteButton;
        this.castNext = castNext;
        this.castPlayPauseIv = castPlayPauseIv;
        this.castPositionTv = castPositionTv;
        this.castPosterIv = castPosterIv;
        this.castPrev = castPrev;
        this.castProgressSb = castProgressSb;
        this.castTitle1 = castTitle1;
        this.castTitle2 = castTitle2;
        this.castTitle3 = castTitle3;
        this.castVisibilityBlocker = castVisibilityBlocker;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CastHolderFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the layout root, not parent, goes to bind. Adding to
     * parent happens only when attachToParent is true, and that path needs a non-null parent.
     */
    public static CastHolderFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cast_holder_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs thirteen findViewById lookups in the order of the fields. The id variable is reassigned
     * before each one, so whichever lookup returns null first leaves id pointing at that view. The
     * labeled break then skips straight to the exception, and later views are not checked. For
     * example, if castPrev is absent, the first seven lookups succeed and the error names
     * castPrev.
     */
    public static CastHolderFragmentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.castAlertTv;
            TextView castAlertTv = rootView.findViewById(id);
            if (castAlertTv == null) {
                break missingId;
            }

            id = R.id.castDurationTv;
            TextView castDurationTv = rootView.findViewById(id);
            if (castDurationTv == null) {
                break missingId;
            }

            id = R.id.castMediaRouteButton;
            MediaRouteButton castMediaRouteButton = rootView.findViewById(id);
            if (castMediaRouteButton == null) {
                break missingId;
            }

            id = R.id.castNext;
            ImageView castNext = rootView.findViewById(id);
            if (castNext == null) {
                break missingId;
            }

            id = R.id.castPlayPauseIv;
            ImageView castPlayPauseIv = rootView.findViewById(id);
            if (castPlayPauseIv == null) {
                break missingId;
            }

            id = R.id.castPositionTv;
            TextView castPositionTv = rootView.findViewById(id);
            if (castPositionTv == null) {
                break missingId;
            }

            id = R.id.castPosterIv;
            ImageView castPosterIv = rootView.findViewById(id);
            if (castPosterIv == null) {
                break missingId;
            }

            id = R.id.castPrev;
            ImageView castPrev = rootView.findViewById(id);
            if (castPrev == null) {
                break missingId;
            }

            id = R.id.castProgressSb;
            SeekBar castProgressSb = rootView.findViewById(id);
            if (castProgressSb == null) {
                break missingId;
            }

            id = R.id.castTitle1;
            TextView castTitle1 = rootView.findViewById(id);
            if (castTitle1 == null) {
                break missingId;
            }

            id = R.id.castTitle2;
            TextView castTitle2 = rootView.findViewById(id);
            if (castTitle2 == null) {
                break missingId;
            }

            id = R.id.castTitle3;
            TextView castTitle3 = rootView.findViewById(id);
            if (castTitle3 == null) {
                break missingId;
            }

            // The last required lookup; only after it succeeds does execution reach the
            // constructor.
            id = R.id.castVisibilityBlocker;
            View castVisibilityBlocker = rootView.findViewById(id);
            if (castVisibilityBlocker == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all lookups pass, so a root of
            // another type gets through the lookups and then fails with ClassCastException.
            return new CastHolderFragmentBinding((ConstraintLayout) rootView, castAlertTv, castDurationTv,
                    castMediaRouteButton, castNext, castPlayPauseIv, castPositionTv, castPosterIv, castPrev,
                    castProgressSb, castTitle1, castTitle2, castTitle3, castVisibilityBlocker);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
