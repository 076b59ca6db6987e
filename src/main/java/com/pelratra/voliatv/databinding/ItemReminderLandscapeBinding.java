package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

/**
 * A view binding class for the {@link R.layout#item_reminder_landscape} layout.
 * <p>
 * This class provides a direct, type-safe reference to all views in the layout.
 */
public final class ItemReminderLandscapeBinding implements ViewBinding {
	/**
	 * The root is kept separately from cl. The two are distinct fields filled from different
	 * sources in bind().
	 */
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final CardView card;

	@NonNull
	public final ConstraintLayout cl;

	@NonNull
	public final TextView duration;

	@NonNull
	public final ImageView image;

	@NonNull
	public final ImageView imageReminder;

	@NonNull
	public final TextView title;

	/**
	 * The constructor is private, so every instance has passed the checks in bind().
	 */
	private ItemReminderLandscapeBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
			@NonNull ConstraintLayout cl, @NonNull TextView duration, @NonNull ImageView image,
			@NonNull ImageView imageReminder, @NonNull TextView title) {
		this.rootView = rootView;
		this.card = card;
		this.cl = cl;
		this.duration = duration;
		this.image = image;
		this.imageReminder = imageReminder;
		this.title = title;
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
	public static ItemReminderLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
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
	public static ItemReminderLandscapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Inflating with attach false keeps the return value as the inflated root. The parent only
		// contributes layout params.
		View root = inflater.inflate(R.layout.item_reminder_landscape, parent, false);
		if (attachToParent) {
			// The caller must pass a parent whenever attachToParent is true.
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
	public static ItemReminderLandscapeBinding bind(@NonNull View rootView) {
		int id;
		// Lookups run in a fixed order, and the first null breaks out with id set to that view's
		// id. The views after it are not searched.
		missingId: {
			id = R.id.card;
			CardView card = rootView.findViewById(id);
			if (card == null) {
				break missingId;
			}

			id = R.id.cl;
			// The search includes the root itself, so a root carrying this id would be returned
			// here as cl.
			ConstraintLayout cl = rootView.findViewById(id);
			if (cl == null) {
				break missingId;
			}

			id = R.id.duration;
			TextView duration = rootView.findViewById(id);
			if (duration == null) {
				break missingId;
			}

			id = R.id.image;
			ImageView image = rootView.findViewById(id);
			if (image == null) {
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

			// The root cast happens last. A root of another type gives ClassCastException, not the
			// missing-ID message.
			return new ItemReminderLandscapeBinding((ConstraintLayout) rootView, card, cl, duration, image,
					imageReminder, title);
		}
		// The resource name is built only on failure, so successful binds pay no lookup cost.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
