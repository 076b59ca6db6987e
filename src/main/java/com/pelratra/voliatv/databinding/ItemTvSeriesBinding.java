package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

/**
 * A view binding class for the {@link R.layout#item_tv_series} layout.
 * <p>
 * This class provides a direct, type-safe reference to all views in the layout.
 */
public final class ItemTvSeriesBinding implements ViewBinding {
	/**
	 * The root is a LinearLayout, and iclImageCv is a separate CardView found inside it.
	 */
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final CardView iclImageCv;

	@NonNull
	public final ImageView iclImageIv;

	@NonNull
	public final TextView iclOrderTv;

	@NonNull
	public final TextView title;

	@NonNull
	public final ProgressBar watchIndicator;

	/**
	 * The constructor is private, so the five child fields are only set after bind() has located
	 * them.
	 */
	private ItemTvSeriesBinding(@NonNull LinearLayout rootView, @NonNull CardView iclImageCv,
			@NonNull ImageView iclImageIv, @NonNull TextView iclOrderTv, @NonNull TextView title,
			@NonNull ProgressBar watchIndicator) {
		this.rootView = rootView;
		this.iclImageCv = iclImageCv;
		this.iclImageIv = iclImageIv;
		this.iclOrderTv = iclOrderTv;
		this.title = title;
		this.watchIndicator = watchIndicator;
	}

	/**
	 * Returns the root view of this binding, which is a
	 * {@link android.widget.LinearLayout}.
	 *
	 * @return The root LinearLayout.
	 */
	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	/**
	 * Inflates the layout and returns a new instance of the binding class.
	 *
	 * @param inflater     The LayoutInflater used to inflate the view.
	 * @return A new instance of the binding class.
	 */
	@NonNull
	public static ItemTvSeriesBinding inflate(@NonNull LayoutInflater inflater) {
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
	public static ItemTvSeriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Attach is kept false so inflate returns the item root. The parent only supplies layout
		// params.
		View root = inflater.inflate(R.layout.item_tv_series, parent, false);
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
	public static ItemTvSeriesBinding bind(@NonNull View rootView) {
		int id;
		// Each id is assigned before its lookup. On the first null, the break exits with id naming
		// that view, and the rest are skipped.
		missingId: {
			id = R.id.iclImageCv;
			// A view found with this id but of another class throws ClassCastException here rather
			// than the missing-ID error.
			CardView iclImageCv = rootView.findViewById(id);
			if (iclImageCv == null) {
				break missingId;
			}

			id = R.id.iclImageIv;
			ImageView iclImageIv = rootView.findViewById(id);
			if (iclImageIv == null) {
				break missingId;
			}

			id = R.id.iclOrderTv;
			TextView iclOrderTv = rootView.findViewById(id);
			if (iclOrderTv == null) {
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

			// The root is cast only after all five children are found. A non-LinearLayout root
			// fails with ClassCastException.
			return new ItemTvSeriesBinding((LinearLayout) rootView, iclImageCv, iclImageIv, iclOrderTv, title,
					watchIndicator);
		}
		// Reached only through a break, so id holds the missing view's id.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
