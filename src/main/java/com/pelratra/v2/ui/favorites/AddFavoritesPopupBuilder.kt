/*
 * Builds and shows a small popup with two checkbox toggles: one adds a program to favorites and
 * one adds a channel. Chained setters store the listeners, the initial view state, the anchor view
 * and layout flags. showPopup then inflates the layout, fills in localized labels, applies the
 * initial checked states, attaches listeners and drops the popup below the anchor. Accepted
 * toggles schedule an automatic dismiss two seconds later. A refused program toggle cancels all
 * pending handler work and flips the box back after one second. Both timers run on one shared
 * main-thread handler, so cancelling one also clears the other.
 */
package com.pelratra.v2.ui.favorites

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.pelratra.managers.LanguageManager
import com.pelratra.voliatv.R

import java.util.Locale

class AddFavoritesPopupBuilder {
    /**
     * A new popup is created on every show call, and dismissRunnable always acts on the latest
     * one. dismiss checks isInitialized because it may be called before any popup exists.
     */
    private lateinit var popup: PopupWindow
    /**
     * Uses the main looper, so the delayed dismiss and the checkbox reset run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val dismissRunnable = Runnable { popup.dismiss() }
    private var viewState: AddFavoritesViewState? = null
    /**
     * Returns whether the change was accepted. The channel listener has the same type, but its
     * result is never read.
     */
    private var programListener: ((Boolean) -> Boolean)? = null
    private var channelListener: ((Boolean) -> Boolean)? = null
    private var isFullscreen: Boolean = false
    /**
     * Must be set before showPopup. Reading this lateinit property earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var anchorView: View
    private var isTablet: Boolean = false
    private var programOnCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    fun setOnProgramStatusChangedListener(listener: ((Boolean) -> Boolean)): AddFavoritesPopupBuilder {
        programListener = listener
        return this
    }

    fun setOnChannelStatusChangedListener(listener: ((Boolean) -> Boolean)): AddFavoritesPopupBuilder {
        channelListener = listener
        return this
    }

    fun setViewState(viewState: AddFavoritesViewState): AddFavoritesPopupBuilder {
        this.viewState = viewState
        return this
    }

    fun setAnchorView(anchorView: View): AddFavoritesPopupBuilder {
        this.anchorView = anchorView
        return this
    }


    fun setIsFullscreen(isFullscreen: Boolean): AddFavoritesPopupBuilder {
        this.isFullscreen = isFullscreen
        return this
    }

    fun setIsTablet(isTablet: Boolean): AddFavoritesPopupBuilder {
        this.isTablet = isTablet
        return this
    }

    /**
     * isFullscreen is only read on the phone path, and tablets ignore it.
     */
    fun showPopup() {
        if (isTablet) showTabletPopup() else showPhonePopup()

    }

    private fun showTabletPopup() {

        popup = PopupWindow(anchorView.context)
        val textView = LayoutInflater.from(anchorView.context)
            .inflate(R.layout.favorites_add_pop_up, null)
        popup.contentView = textView

        popup.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
        popup.height = ConstraintLayout.LayoutParams.WRAP_CONTENT

        popup.isOutsideTouchable = true
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        /* Initialize the strings */
        initText(textView)

        /* Initialize the checked values and listeners */
        viewState?.let { initValues(textView, it) }
        // Listeners are attached after initValues, so setting the initial states calls no
        // favorites listener and starts no timer.
        initListeners(textView)

        /* To handle onBackPressed and dismiss the popup by hitting the back button for example */
        popup.isFocusable = true

        // measure(0, 0) passes UNSPECIFIED specs, so measuredWidth is the content's natural width
        // before the popup is shown.
        popup.contentView.measure(0, 0)
        // The negative offset lines up the popup's right edge with the anchor's right edge before
        // the shift. For example, content 400 px wide and an anchor 100 px wide give -300, and
        // adding 125 gives -175.
        var offsetX = -(popup.contentView.measuredWidth - anchorView.width)
        offsetX += 125

        // No dismiss is scheduled at this point. The popup stays open until an outside touch, the
        // back button, or two seconds after an accepted toggle.
        popup.showAsDropDown(anchorView, offsetX, 0)
    }


    private fun showPhonePopup() {

        popup = PopupWindow(anchorView.context)
        val textView = LayoutInflater.from(anchorView.context)
            .inflate(R.layout.favorites_add_pop_up, null)
        // Only the fullscreen phone variant swaps the background drawable of the inflated layout.
        if (isFullscreen) {
            textView.background = ResourcesCompat.getDrawable(
                anchorView.resources,
                R.drawable.ic_group_add_favs_fullscreen,
                null
            )
        }
        popup.contentView = textView

        popup.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
        popup.height = ConstraintLayout.LayoutParams.WRAP_CONTENT

        popup.isOutsideTouchable = true
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        /* Initialize the strings */
        initText(textView)

        /* Initialize the checked values and listeners */
        viewState?.let { initValues(textView, it) }
        // The order is the same as on tablets, so the initial states fire no listener.
        initListeners(textView)

        /* To handle onBackPressed and dismiss the popup by hitting the back button for example */
        popup.isFocusable = true

        // Fullscreen right-aligns the popup with the anchor and adds no extra shift. Otherwise the
        // popup sits 150 px to the right of the anchor's left edge.
        if (isFullscreen) {
            popup.contentView.measure(0, 0)
            val offsetX = -(popup.contentView.measuredWidth - anchorView.width)
            popup.showAsDropDown(anchorView, offsetX, 0)
        } else
            popup.showAsDropDown(anchorView, 150, 0)
    }

    // dismisses the popup if it has been created
    fun dismiss() {
        if (this::popup.isInitialized) popup.dismiss()
    }

    private fun initText(container: View) {

        // A copy is used so the view's own resources keep their configuration. Strings are then
        // read from a context set to the LanguageManager locale, so the labels follow that
        // language rather than the device's.
        val config = Configuration(container.context.resources.configuration)
        val languageManager = LanguageManager.getInstance(container.context)
        val language = languageManager.locale
        config.setLocale(Locale(language))
        val context = container.context.createConfigurationContext(config)

        // Both rows reuse the same inner ids, so the row container is looked up first to pick the
        // right tvToggleText.
        val programTextView: TextView = container.findViewById<View>(R.id.favProgramContainer)
            .findViewById(R.id.tvToggleText)
        programTextView.text = context.getString(R.string.favorites_add_programm)

        val channelTextView: TextView = container.findViewById<View>(R.id.favChannelContainer)
            .findViewById(R.id.tvToggleText)
        channelTextView.text = context.getString(R.string.favorites_add_channel)
    }

    /**
     * When viewState is null this is never called, and the layout's default checked values stay.
     */
    private fun initValues(container: View, viewState: AddFavoritesViewState) {
        val programCheckbox = container.findViewById<View>(R.id.favProgramContainer)
            .findViewById<CheckBox>(R.id.cbToggleButton)
        programCheckbox.isChecked = viewState.isAddedToFavoritePrograms

        val channelCheckbox = container.findViewById<View>(R.id.favChannelContainer)
            .findViewById<CheckBox>(R.id.cbToggleButton)
        channelCheckbox.isChecked = viewState.isAddedToFavoriteChannels
    }

    private fun initListeners(container: View) {
        programOnCheckedChangeListener = object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
                // A missing listener or a false result counts as refused. The dismiss timer stops,
                // and the box is forced back to its previous state a second later.
                if (programListener?.invoke(isChecked) != true) {
                    cancelTimer()
                    // The listener passes itself so the reset can reattach the same listener after
                    // changing the box.
                    animateCheckboxReverse(button, this)

                } else {
                    restartDismissTimer()
                }
            }
        }
        container.findViewById<View>(R.id.favProgramContainer)
            .findViewById<CheckBox>(R.id.cbToggleButton)
            .setOnCheckedChangeListener(programOnCheckedChangeListener)

        // The channel toggle restarts the dismiss timer before its listener runs and ignores the
        // result, so it has no refused path.
        container.findViewById<View>(R.id.favChannelContainer)
            .findViewById<CheckBox>(R.id.cbToggleButton)
            .setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    restartDismissTimer()
                    channelListener?.invoke(isChecked)
                }
            })
    }


    private fun restartDismissTimer() {
        // Drops any pending dismiss on this handler, keeping a queued checkbox reset, so only
        // one dismiss stays scheduled.
        handler.removeCallbacks(dismissRunnable)
        handler.postDelayed(
            dismissRunnable, 2000L
        )
    }

    /**
     * Removes every pending callback on the shared handler, both the dismiss and any queued
     * checkbox reset. The popup then stays until it is closed some other way.
     */
    private fun cancelTimer() {
        handler.removeCallbacksAndMessages(null)
    }

    private fun animateCheckboxReverse(
        view: CompoundButton,
        onCheckedChangeListener: CompoundButton.OnCheckedChangeListener
    ) {
        // This runs after the change has already happened, so the previous state is the inverse.
        // For example, if the user checks the box (true), the reset sets it back to false 1000 ms
        // later.
        val previousState = !view.isChecked
        handler.postDelayed({
            // Detached during the reset so the programmatic reset does not re-enter
            // onCheckedChanged and call programListener again.
            view.setOnCheckedChangeListener(null)
            view.isChecked = previousState
            view.setOnCheckedChangeListener(onCheckedChangeListener)
        }, 1000)
    }
}
