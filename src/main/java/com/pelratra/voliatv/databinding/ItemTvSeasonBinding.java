package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

/**
 * A view binding class for the {@link R.layout#item_tv_season} layout.
 * <p>
 * This class provides a direct, type-safe reference to all views in the layout.
 */
public final class ItemTvSeasonBinding implements ViewBinding {
	/**
	 * The root and itemCard are the same CardView.
	 */
	@NonNull
	private final CardView rootView;

	@NonNull
	public final CardView itemCard;

	@NonNull
	public final TextView title;

	/**
	 * The constructor is private, so only bind() creates instances, and it passes the root for
	 * both card parameters.
	 */
	private ItemTvSeasonBinding(@NonNull CardView rootView, @NonNull CardView itemCard, @NonNull TextView title) {
		this.rootView = rootView;
		this.itemCard = itemCard;
		this.title = title;
	}

	/**
	 * Returns the root view of this binding, which is a
	 * {@link androidx.cardview.widget.CardView}.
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
	public static ItemTvSeasonBinding inflate(@NonNull LayoutInflater inflater) {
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
	public static ItemTvSeasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// The parent, if given, only supplies layout params. The inflated card is what bind()
		// receives.
		View root = inflater.inflate(R.layout.item_tv_season, parent, false);
		if (attachToParent) {
			// attachToParent set to true needs a non-null parent.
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
	public static ItemTvSeasonBinding bind(@NonNull View rootView) {
		int id;
		// itemCard is the root itself, not looked up by id. A root that is not a CardView fails
		// with ClassCastException before title is searched.
		CardView itemCard = (CardView) rootView;
		id = R.id.title;
		TextView title = rootView.findViewById(id);
		// title is the only child looked up, so this is the only missing-ID failure possible.
		if (title == null) {
			String missingId = rootView.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}

		// The same CardView fills both the root and itemCard.
		return new ItemTvSeasonBinding(itemCard, itemCard, title);
	}
}
