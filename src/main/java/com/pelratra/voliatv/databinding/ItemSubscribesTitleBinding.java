package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.v2.ui.subscribes.SubscribeTitleItemView;
import com.pelratra.voliatv.R;

/**
 * A view binding class for the {@link R.layout#item_subscribes_title} layout.
 * <p>
 * This class provides a direct, type-safe reference to all views in the layout.
 */
public final class ItemSubscribesTitleBinding implements ViewBinding {
	/**
	 * The root has the app type SubscribeTitleItemView, so the layout's top element must be of
	 * that class.
	 */
	@NonNull
	private final SubscribeTitleItemView rootView;

	@NonNull
	public final TextView istTitle;

	/**
	 * The constructor is private, so istTitle is only set after bind() has found it.
	 */
	private ItemSubscribesTitleBinding(@NonNull SubscribeTitleItemView rootView, @NonNull TextView istTitle) {
		this.rootView = rootView;
		this.istTitle = istTitle;
	}

	/**
	 * Returns the root view of this binding, which is a
	 * {@link SubscribeTitleItemView}.
	 *
	 * @return The root SubscribeTitleItemView.
	 */
	@Override
	@NonNull
	public SubscribeTitleItemView getRoot() {
		return rootView;
	}

	/**
	 * Inflates the layout and returns a new instance of the binding class.
	 *
	 * @param inflater     The LayoutInflater used to inflate the view.
	 * @return A new instance of the binding class.
	 */
	@NonNull
	public static ItemSubscribesTitleBinding inflate(@NonNull LayoutInflater inflater) {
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
	public static ItemSubscribesTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Attach stays false so the inflated title view, not the parent, is returned and bound.
		View root = inflater.inflate(R.layout.item_subscribes_title, parent, false);
		if (attachToParent) {
			// A non-null parent is required when attachToParent is true.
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
	public static ItemSubscribesTitleBinding bind(@NonNull View rootView) {
		int id;
		// With a single child there is no labeled block. A miss throws directly with that child's
		// resource name.
		id = R.id.istTitle;
		TextView istTitle = rootView.findViewById(id);
		if (istTitle == null) {
			String missingId = rootView.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}

		// The root is cast after the lookup. A root of another class gives ClassCastException
		// rather than the missing-ID message.
		return new ItemSubscribesTitleBinding((SubscribeTitleItemView) rootView, istTitle);
	}
}
