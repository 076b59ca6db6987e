/*
 * Confirmation dialog for clearing favorites. The close icon and Cancel only dismiss it, while
 * Clear calls the listener and then dismisses. The chosen factory stores a type argument, and
 * onStart picks the prompt text from it after making the window transparent and sized to its
 * content.
 */
package com.pelratra.v2.ui.main.favorites

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.pelratra.v2.utils.lifecycleActivity
import com.pelratra.voliatv.R

/**
 * Argument key and its two possible values, set by the two factories and read in onStart.
 */
private const val FAVORITE_TYPE_KEY = "FAVORITE_TYPE_KEY"
private const val TV_SHOW = "TV_SHOW"
private const val MOVIE = "MOVIE"

class FavoritesClearDialogFragment : DialogFragment() {

    companion object {
        fun newInstanceVod() : FavoritesClearDialogFragment {
            return FavoritesClearDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(FAVORITE_TYPE_KEY, MOVIE)
                }
            }
        }
        fun newInstanceTvShows() : FavoritesClearDialogFragment {
            return FavoritesClearDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(FAVORITE_TYPE_KEY, TV_SHOW)
                }
            }
        }
    }

    /**
     * Set by the caller after creation and not stored in the arguments. A dialog rebuilt by the
     * system has no listener, so Clear then only dismisses.
     */
    private var favoritesClearListener: FavoritesClearListener? = null

    fun setFavoritesClearListener(favoritesClearListener: FavoritesClearListener) {
        this.favoritesClearListener = favoritesClearListener
    }

    interface FavoritesClearListener {
        fun onClearFavorites()
    }

    private var favoriteType: String? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Built over the activity with the NoMinWidth style and this fragment's theme.
        return Dialog(
            ContextThemeWrapper(
                lifecycleActivity,
                R.style.Theme_Window_NoMinWidth
            ), theme
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.favorites_clear_dialog_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.img_close).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.cancel).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.clear).setOnClickListener {
            // The listener runs before the dismiss; with no listener set, the button only closes
            // the dialog.
            favoritesClearListener?.onClearFavorites()
            dismiss()
        }

    }

    override fun onStart() {
        super.onStart()
        // Window size and background can only be set once the dialog exists, which is why this is
        // done in onStart.
        val dialog = dialog
        if (dialog != null) {
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // With no type argument or an unknown value, the prompt keeps the text from the
            // layout.
            arguments?.getString(FAVORITE_TYPE_KEY)?.let {
                when (it) {
                    MOVIE -> {
                        requireView().findViewById<TextView>(R.id.clearFavPromptTv).text = requireContext().getString(R.string.clear_history_favorites)
                    }
                    TV_SHOW -> {
                        requireView().findViewById<TextView>(R.id.clearFavPromptTv).text = requireContext().getString(R.string.clear_history_favorite_assets)
                    }
                }
            }
        }
    }
}
