package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelratra.v2.ui.epg.SmartProgressView;
import com.pelratra.voliatv.R;

/**
 * A view binding class for the {@link R.layout#item_reminder} layout.
 * <p>
 * This class provides a direct, type-safe reference to all views in the layout.
 */
public final class ItemReminderBinding implements ViewBinding {
	/**
	 * This field and the card field refer to the same CardView.
	 */
	@NonNull
	private final CardView rootView;

	@NonNull
	public final CardView card;

	@NonNull
	public final TextView duration;

	@NonNull
	public final TextView epgLive;

	@NonNull
	public final TextView epgRecording;

	@NonNull
	public final ImageView image;

	@NonNull
	public final ImageView imageReminder;

	@NonNull
	public final TextView title;

	@NonNull
	public final SmartProgressView watchIndicator;

	/**
	 * The constructor is private, so instances only come from bind(), which has already checked
	 * each child view.
	 */
	private ItemReminderBinding(@NonNull CardView rootView, @NonNull CardView card, @NonNull TextView duration,
			@NonNull TextView epgLive, @NonNull TextView epgRecording, @NonNull ImageView image,
			@NonNull ImageView imageReminder, @NonNull TextView title, @NonNull SmartProgressView watchIndicator) {
		this.rootView = rootView;
		this.card = card;
		this.duration = duration;
		this.epgLive = epgLive;
		this.epgRecording = epgRecording;
		this.image = image;
		this.imageReminder = imageReminder;
		this.title = title;
		this.watchIndicator = watchIndicator;
	}

	/**
	 * Returns the root view of this binding, which is a {@link androidx.cardview.widget.CardView}.
	 *
	 * @return The root CardView.
	 */
	@Override
	@NonNull
	public CardView getRoot() {
		return rootView;
	}

	/**
	 * Inflates the layout and returns a new instance of the binding class.
	 *
	 * @param inflater     The LayoutInflater used to inflate the view.
	 * @return A new instance of the binding class.
	 */
	@NonNull
	public static ItemReminderBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * Inflates the layout and returns a new instance of the binding class.
	 *
	 * @param inflater       The LayoutInflater used to inflate the view.
	 * @param parent         The parent ViewGroup into which the new view will be inserted.
	 * @param attachToParent Whether the inflated view should be added to the parent.
	 * @return A new instance of the binding class.
	 */
	@NonNull
	public static ItemReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// The parent, if any, only supplies layout params here. Passing true would make inflate
		// return the parent, and bind() needs the inflated card.
		View root = inflater.inflate(R.layout.item_reminder, parent, false);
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
	public static ItemReminderBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			// The card is the root itself, not looked up by id. A root that is not a CardView
			// fails with ClassCastException before any child is searched.
			CardView card = (CardView) rootView;

			// From here on, id tracks the current lookup, so a break reports the first missing
			// view by name.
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

			id = R.id.watchIndicator;
			// A view with this id that is not a SmartProgressView throws ClassCastException rather
			// than producing the missing-ID message.
			SmartProgressView watchIndicator = rootView.findViewById(id);
			if (watchIndicator == null) {
				break missingId;
			}

			// card and the root argument are the same object.
			return new ItemReminderBinding((CardView) rootView, card, duration, epgLive, epgRecording, image,
					imageReminder, title, watchIndicator);
		}
		// Only reachable through a break, so id always holds the id that was not found.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
