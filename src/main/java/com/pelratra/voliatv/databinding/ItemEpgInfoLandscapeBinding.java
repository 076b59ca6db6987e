package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

/**
 * A view binding class for the {@link R.layout#item_epg_info_landscape} layout.
 * <p>
 * This class provides a direct, type-safe reference to all views in the layout.
 */
public final class ItemEpgInfoLandscapeBinding implements ViewBinding {
	/**
	 * Holds the same object that bind() received as its root. getRoot() returns it with the
	 * narrower ConstraintLayout type.
	 */
	@NonNull
	private final ConstraintLayout rootView;

	/**
	 * Every view field is final and non-null, because bind() either finds all of them or throws.
	 * Callers never need null checks.
	 */
	@NonNull
	public final CardView card;

	@NonNull
	public final ConstraintLayout cl;

	@NonNull
	public final TextView duration;

	@NonNull
	public final TextView epgLive;

	@NonNull
	public final TextView epgRecording;

	@NonNull
	public final ImageView imageReminder;

	@NonNull
	public final TextView title;

	@NonNull
	public final ProgressBar watchIndicator;

	/**
	 * The constructor is private, so instances only come from bind(), after every view has been
	 * located.
	 */
	private ItemEpgInfoLandscapeBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
			@NonNull ConstraintLayout cl, @NonNull TextView duration, @NonNull TextView epgLive,
			@NonNull TextView epgRecording, @NonNull ImageView imageReminder, @NonNull TextView title,
			@NonNull ProgressBar watchIndicator) {
		this.rootView = rootView;
		this.card = card;
		this.cl = cl;
		this.duration = duration;
		this.epgLive = epgLive;
		this.epgRecording = epgRecording;
		this.imageReminder = imageReminder;
		this.title = title;
		this.watchIndicator = watchIndicator;
	}

	/**
	 * Returns the root view of this binding, which is a
	 * {@link androidx.constraintlayout.widget.ConstraintLayout}.
	 *
	 * @return The root ConstraintLayout.
	 */
	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	/**
	 * Inflates the layout and returns a new instance of the binding class.
	 *
	 * @param inflater     The LayoutInflater used to inflate the view.
	 * @return A new instance of the binding class.
	 */
	@NonNull
	public static ItemEpgInfoLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
		// With no parent, the new root gets no layout params from a container and stays detached.
		return inflate(inflater, null, false);
	}

	/**
	 * Inflates the layout and returns a new instance of the binding class.
	 *
	 * @param inflater       The LayoutInflater used to inflate the view.
	 * @param parent         The parent ViewGroup into which the new view will be
	 *                       inserted.
	 * @param attachToParent Whether the inflated view should be added to the parent.
	 * @return A new instance of the binding class.
	 */
	@NonNull
	public static ItemEpgInfoLandscapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Attach is passed as false even when a parent is given. The parent then only supplies
		// layout params, and the call returns the inflated root rather than the parent, which is
		// what bind() expects. Attaching is done separately below.
		View root = inflater.inflate(R.layout.item_epg_info_landscape, parent, false);
		if (attachToParent) {
			// A non-null parent is required whenever attachToParent is true.
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Binds a {@link View} to a new instance of the binding class.
	 * <p>
	 * This method is called after the view has been inflated.
	 *
	 * @param rootView The root view of the inflated layout.
	 * @return A new instance of the binding class.
	 */
	@NonNull
	public static ItemEpgInfoLandscapeBinding bind(@NonNull View rootView) {
		int id;
		// Each step stores its id before searching. A break therefore leaves id naming the first
		// view that was not found, and no later views are searched.
		missingId: {
			id = R.id.card;
			// findViewById searches the root and all its descendants. A view with this id but a
			// different class throws ClassCastException here instead of the missing-ID error.
			CardView card = rootView.findViewById(id);
			if (card == null) {
				break missingId;
			}

			id = R.id.cl;
			ConstraintLayout cl = rootView.findViewById(id);
			if (cl == null) {
				break missingId;
			}

			id = R.id.duration;
			TextView duration = rootView.findViewById(id);
			if (duration == null) {
				break missingId;
			}

			id = R.id.epgLive;
			TextView epgLive = rootView.findViewById(id);
			if (epgLive == null) {
				break missingId;
			}

			id = R.id.epgRecording;
			TextView epgRecording = rootView.findViewById(id);
			if (epgRecording == null) {
				break missingId;
			}

			id = R.id.imageReminder;
			ImageView imageReminder = rootView.findViewById(id);
			if (imageReminder == null) {
				break missingId;
			}

			id = R.id.title;
			TextView title = rootView.findViewById(id);
			if (title == null) {
				break missingId;
			}

			id = R.id.watchIndicator;
			ProgressBar watchIndicator = rootView.findViewById(id);
			if (watchIndicator == null) {
				break missingId;
			}

			// The root is cast only after every child is found. A root that is not a
			// ConstraintLayout therefore fails with ClassCastException, not with the message
			// below.
			return new ItemEpgInfoLandscapeBinding((ConstraintLayout) rootView, card, cl, duration, epgLive,
					epgRecording, imageReminder, title, watchIndicator);
		}
		// Reached only through a break. The numeric id is turned into its resource name for the
		// message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
