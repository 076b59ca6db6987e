package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

/**
 * A view binding class for the {@link R.layout#item_vod_tab} layout.
 * <p>
 * This class provides a direct, type-safe reference to all views in the layout.
 */
public final class ItemVodTabBinding implements ViewBinding {
	/**
	 * The root is a ConstraintLayout holding the single name TextView.
	 */
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final TextView ivtNameTv;

	/**
	 * The constructor is private, so ivtNameTv is only set after bind() has found it.
	 */
	private ItemVodTabBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ivtNameTv) {
		this.rootView = rootView;
		this.ivtNameTv = ivtNameTv;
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
	public static ItemVodTabBinding inflate(@NonNull LayoutInflater inflater) {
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
	public static ItemVodTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Attach is false so inflate returns the tab root, not the parent.
		View root = inflater.inflate(R.layout.item_vod_tab, parent, false);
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
	public static ItemVodTabBinding bind(@NonNull View rootView) {
		int id;
		// With only one child there is no labeled block. A missing view throws straight away,
		// naming this id.
		id = R.id.ivtNameTv;

		TextView ivtNameTv = rootView.findViewById(id);
		if (ivtNameTv == null) {
			String missingId = rootView.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}

		// The root cast comes after the lookup. A root of another type throws ClassCastException
		// rather than the missing-ID message.
		return new ItemVodTabBinding((ConstraintLayout) rootView, ivtNameTv);
	}
}
