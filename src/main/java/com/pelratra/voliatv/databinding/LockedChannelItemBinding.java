package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.views.widgets.AsyncImageView;
import com.pelratra.views.widgets.ParentalControlButton;
import com.pelratra.voliatv.R;

/**
 * A view binding class for the {@link R.layout#locked_channel_item} layout.
 * <p>
 * This class provides a direct, type-safe reference to all views in the layout.
 */
public final class LockedChannelItemBinding implements ViewBinding {
	/**
	 * The root is a LinearLayout, distinct from the llButtonHolder LinearLayout found inside it.
	 */
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final ParentalControlButton btnLocked;

	@NonNull
	public final AsyncImageView ivThumbnail;

	@NonNull
	public final LinearLayout llButtonHolder;

	@NonNull
	public final TextView tvItemId;

	@NonNull
	public final TextView tvTitle;

	/**
	 * The constructor is private, so every field has passed the lookups in bind().
	 */
	private LockedChannelItemBinding(@NonNull LinearLayout rootView, @NonNull ParentalControlButton btnLocked,
			@NonNull AsyncImageView ivThumbnail, @NonNull LinearLayout llButtonHolder, @NonNull TextView tvItemId,
			@NonNull TextView tvTitle) {
		this.rootView = rootView;
		this.btnLocked = btnLocked;
		this.ivThumbnail = ivThumbnail;
		this.llButtonHolder = llButtonHolder;
		this.tvItemId = tvItemId;
		this.tvTitle = tvTitle;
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
	public static LockedChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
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
	public static LockedChannelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Attach is false so inflate returns the item root. The parent only contributes layout
		// params.
		View root = inflater.inflate(R.layout.locked_channel_item, parent, false);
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
	public static LockedChannelItemBinding bind(@NonNull View rootView) {
		int id;
		// Field names come from snake_case ids, for example btn_locked to btnLocked. A break
		// leaves id naming the first view not found.
		missingId: {
			id = R.id.btn_locked;
			// ParentalControlButton and AsyncImageView are app classes. A view with the right id
			// but another class throws ClassCastException here.
			ParentalControlButton btnLocked = rootView.findViewById(id);
			if (btnLocked == null) {
				break missingId;
			}

			id = R.id.iv_thumbnail;
			AsyncImageView ivThumbnail = rootView.findViewById(id);
			if (ivThumbnail == null) {
				break missingId;
			}

			id = R.id.ll_button_holder;
			LinearLayout llButtonHolder = rootView.findViewById(id);
			if (llButtonHolder == null) {
				break missingId;
			}

			id = R.id.tv_item_id;
			TextView tvItemId = rootView.findViewById(id);
			if (tvItemId == null) {
				break missingId;
			}

			id = R.id.tv_title;
			TextView tvTitle = rootView.findViewById(id);
			if (tvTitle == null) {
				break missingId;
			}

			// The root cast comes last. A root that is not a LinearLayout fails with
			// ClassCastException even when all children exist.
			return new LockedChannelItemBinding((LinearLayout) rootView, btnLocked, ivThumbnail, llButtonHolder,
					tvItemId, tvTitle);
		}
		// Reached only by break, so the message names one of the five looked-up ids.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
