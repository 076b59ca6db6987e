package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

/**
 * A view binding class for the {@link R.layout#loader_item_layout} layout.
 * <p>
 * This class provides a direct, type-safe reference to all views in the layout.
 */
public final class LoaderItemLayoutBinding implements ViewBinding {
	/**
	 * The root is a FrameLayout wrapping the progress bar.
	 */
	@NonNull
	private final FrameLayout rootView;

	@NonNull
	public final ProgressBar progressbar;

	/**
	 * The constructor is private, so progressbar is only set after bind() has found it.
	 */
	private LoaderItemLayoutBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressbar) {
		this.rootView = rootView;
		this.progressbar = progressbar;
	}

	/**
	 * Returns the root view of this binding, which is a
	 * {@link android.widget.FrameLayout}.
	 *
	 * @return The root FrameLayout.
	 */
	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	/**
	 * Inflates the layout and returns a new instance of the binding class.
	 *
	 * @param inflater     The LayoutInflater used to inflate the view.
	 * @return A new instance of the binding class.
	 */
	@NonNull
	public static LoaderItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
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
	public static LoaderItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Attach is false so inflate returns the loader root. The parent, if any, only supplies
		// layout params.
		View root = inflater.inflate(R.layout.loader_item_layout, parent, false);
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
	public static LoaderItemLayoutBinding bind(@NonNull View rootView) {
		int id;
		// A single lookup needs no labeled block. A miss throws immediately with this id's name.
		id = R.id.progressbar;
		ProgressBar progressbar = rootView.findViewById(id);
		if (progressbar == null) {
			String missingId = rootView.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}

		// The cast happens after the lookup. A root that is not a FrameLayout throws
		// ClassCastException rather than the missing-ID message.
		return new LoaderItemLayoutBinding((FrameLayout) rootView, progressbar);
	}
}
