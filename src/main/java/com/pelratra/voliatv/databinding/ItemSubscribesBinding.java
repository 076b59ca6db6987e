package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.v2.ui.subscribes.SubscribeItemView;
import com.pelratra.voliatv.R;

/**
 * A view binding class for the {@link R.layout#item_subscribes} layout.
 * <p>
 * This class provides a direct, type-safe reference to all views in the layout.
 */
public final class ItemSubscribesBinding implements ViewBinding {
	/**
	 * The root is the app's SubscribeItemView, so the layout's top-level element must be that
	 * class.
	 */
	@NonNull
	private final SubscribeItemView rootView;

	@NonNull
	public final TextView isBalance;

	@NonNull
	public final ImageView isChevron;

	@NonNull
	public final TextView isName;

	@NonNull
	public final TextView isStatus;

	/**
	 * The constructor is private, so the four child fields are only ever set after bind() has
	 * found them.
	 */
	private ItemSubscribesBinding(@NonNull SubscribeItemView rootView, @NonNull TextView isBalance,
			@NonNull ImageView isChevron, @NonNull TextView isName, @NonNull TextView isStatus) {
		this.rootView = rootView;
		this.isBalance = isBalance;
		this.isChevron = isChevron;
		this.isName = isName;
		this.isStatus = isStatus;
	}

	/**
	 * Returns the root view of this binding, which is a {@link SubscribeItemView}.
	 *
	 * @return The root SubscribeItemView.
	 */
	@Override
	@NonNull
	public SubscribeItemView getRoot() {
		return rootView;
	}

	/**
	 * Inflates the layout and returns a new instance of the binding class.
	 *
	 * @param inflater     The LayoutInflater used to inflate the view.
	 * @return A new instance of the binding class.
	 */
	@NonNull
	public static ItemSubscribesBinding inflate(@NonNull LayoutInflater inflater) {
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
	public static ItemSubscribesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// The parent only provides layout params at this point. Attaching it here would make
		// inflate return the parent instead of the item.
		View root = inflater.inflate(R.layout.item_subscribes, parent, false);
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
	public static ItemSubscribesBinding bind(@NonNull View rootView) {
		int id;
		// On the first missing child, the break leaves the block with id still naming that child.
		// That id becomes the exception text.
		missingId: {
			id = R.id.isBalance;
			TextView isBalance = rootView.findViewById(id);
			if (isBalance == null) {
				break missingId;
			}

			id = R.id.isChevron;
			ImageView isChevron = rootView.findViewById(id);
			if (isChevron == null) {
				break missingId;
			}

			id = R.id.isName;
			TextView isName = rootView.findViewById(id);
			if (isName == null) {
				break missingId;
			}

			id = R.id.isStatus;
			TextView isStatus = rootView.findViewById(id);
			if (isStatus == null) {
				break missingId;
			}

			// The cast comes after all lookups. A root that is not a SubscribeItemView throws
			// ClassCastException even when every child is present.
			return new ItemSubscribesBinding((SubscribeItemView) rootView, isBalance, isChevron, isName, isStatus);
		}
		// Reached only by break, so id is always one of the four looked-up ids.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
