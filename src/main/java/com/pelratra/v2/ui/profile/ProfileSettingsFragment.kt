/*
 * Shows and edits the profile settings screen: the interface, audio and subtitles languages, plus
 * a Wi-Fi-only switch. Each language sits in a card that expands into three option rows. The view
 * model holds three expand flags, and only one card is open at a time; observers turn each flag
 * into a chevron icon and the visibility of that card's panel. The option rows are labelled by the
 * current interface locale, and the positionLanguageEN/RU/UA values map a row index back to a
 * language code, which is written to the LanguageManager singleton. Choosing an interface language
 * also publishes a SettingsChangedEvent, reapplies the resource locale, rebuilds this fragment and
 * relabels the host's bottom navigation.
 */
package com.pelratra.v2.ui.profile

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.pelratra.managers.LanguageManager
import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.ui.profile.events.SettingsChangedEvent
import com.pelratra.v2.ui.profile.events.stream.SettingsChangedEventsStream
import com.pelratra.v2.ui.tabs.TabsActivity
import com.pelratra.v2.utils.AnalyticsUtil
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.voliatv.R

import dagger.android.support.AndroidSupportInjection

import java.util.Locale

import javax.inject.Inject
import com.pelratra.v2.utils.lifecycleActivity

/**
 * Must be hosted by a TabsActivity, because applyLanguageChanges casts the host to that type, and
 * it needs a Dagger injector reachable through AndroidSupportInjection.
 */
class ProfileSettingsFragment : Fragment() {

    /**
     * Set by AndroidSupportInjection in onAttach, so it is ready before any click handler can
     * publish a UiLanguageChangedEvent.
     */
    @Inject
    lateinit var eventsStream: SettingsChangedEventsStream

    /**
     * Created in onActivityCreated. Every method below reads the expand flags and language
     * positions from it, so none of them can run earlier.
     */
    private lateinit var profileSettingsViewModel: ProfileSettingsViewModel

    /**
     * One-shot flag. An interface-option click sets it, and setSelectedInterfaceLanguage records
     * the analytics event and then clears it, so only a user choice saves PROFILE_UI_LANGUAGE_*
     * and the first display does not.
     */
    private var isNeedSaveUiLangEvent = false

    companion object {
        /**
         * Takes no arguments and puts nothing in a Bundle; all state comes from LanguageManager,
         * PreferenceUtil and the view model.
         */
        fun newInstance() = ProfileSettingsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_profile_settings, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens after super.onAttach and before any view is built, so the lateinit
        // eventsStream is filled by the time the listeners can touch it.
        AndroidSupportInjection.inject(this)
    }

    /**
     * The order of setup matters. The view model comes first, then the observers, the option
     * labels, the highlighted current choices without stats, and last the click listeners, so no
     * analytics event fires while the screen is only being filled in.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // ViewModelProviders.of(this) scopes the view model to this fragment, so the expand flags
        // outlive a view rebuild.
        profileSettingsViewModel = ViewModelProviders.of(this).get(ProfileSettingsViewModel::class.java)
        setObservers()
        setLanguages()
        // Cleared before the first setSelectedInterfaceLanguage call so that showing the stored
        // locale does not count as a user change.
        isNeedSaveUiLangEvent = false

        setSelectedInterfaceLanguage()
        // Passing false means the initial highlight does not save a PROFILE_VIDEO_LANGUAGE_*
        // event.
        setSelectedAudioLanguage(false)
        setSelectedSubtitlesLanguage()

        setAudioLanguageListeners()
        setInterfaceLanguageListeners()
        setSubtitlesLanguageListeners()
        setToggleButtonUseOnlyWithWifi()

        requireView().findViewById<CardView>(R.id.card_audio_language).setOnClickListener {
            // Toggles this card's flag. The !! requires the view model to hold a non-null Boolean
            // before the first tap, and the observer turns the new value into icon and visibility
            // changes.
            profileSettingsViewModel.languageAudioExpand.value = !profileSettingsViewModel.languageAudioExpand.value!!
            // Accordion rule: opening one card closes the other two, and closing it leaves them
            // alone. For example, tapping audio while interface is open sets audio true, then
            // interface and subtitles false.
            if (profileSettingsViewModel.languageAudioExpand.value == true) {
                profileSettingsViewModel.languageInterfaceExpand.value = false
                profileSettingsViewModel.languageSubtitlesExpand.value = false
            }
        }
        // Same toggle-and-exclude logic as the audio card, applied to the interface card.
        requireView().findViewById<CardView>(R.id.card_interface_language).setOnClickListener {
            profileSettingsViewModel.languageInterfaceExpand.value = !profileSettingsViewModel.languageInterfaceExpand.value!!
            if (profileSettingsViewModel.languageInterfaceExpand.value == true) {
                profileSettingsViewModel.languageAudioExpand.value = false
                profileSettingsViewModel.languageSubtitlesExpand.value = false
            }
        }
        // Same toggle-and-exclude logic, applied to the subtitles card.
        requireView().findViewById<CardView>(R.id.card_subtitles_language).setOnClickListener {
            profileSettingsViewModel.languageSubtitlesExpand.value = !profileSettingsViewModel.languageSubtitlesExpand.value!!
            if (profileSettingsViewModel.languageSubtitlesExpand.value == true) {
                profileSettingsViewModel.languageAudioExpand.value = false
                profileSettingsViewModel.languageInterfaceExpand.value = false
            }
        }

        // A tap on the background of either container collapses every card, so clicking outside
        // closes an open panel.
        requireView().findViewById<ConstraintLayout>(R.id.container).setOnClickListener {
            hideAllExpandViews()
        }
        requireView().findViewById<ConstraintLayout>(R.id.scrollContainer).setOnClickListener {
            hideAllExpandViews()
        }
    }

    /**
     * Setting all three flags to false makes each observer show the down chevron and hide its
     * panel; a flag that is already false is simply rendered again.
     */
    private fun hideAllExpandViews() {
        profileSettingsViewModel.languageAudioExpand.value = false
        profileSettingsViewModel.languageInterfaceExpand.value = false
        profileSettingsViewModel.languageSubtitlesExpand.value = false
    }

    /**
     * Covers the Wi-Fi-only switch: it shows the stored preference, stores each change and records
     * it in analytics.
     */
    private fun setToggleButtonUseOnlyWithWifi() {
        // The stored value is set before the listener is attached, so restoring the switch does
        // not write the preference again or save a WIFI_ONLY event.
        requireView().findViewById<SwitchCompat>(R.id.toggleUseOnlyWithWifi).isChecked =
            PreferenceUtil.isUseOnlyWithWifi()
        requireView().findViewById<SwitchCompat>(R.id.toggleUseOnlyWithWifi).setOnCheckedChangeListener { _, isChecked ->
            hideAllExpandViews()
            PreferenceUtil.setUseOnlyWithWifi(isChecked)

            // Each flip records exactly one event, ON when checked and OFF when unchecked.
            val event = if (isChecked) Event.PROFILE_WIFI_ONLY_ON else Event.PROFILE_WIFI_ONLY_OFF
            EventManager.saveEvent(event)
        }
    }

    /**
     * Audio option rows 1 to 3 change only LanguageManager.audioLocale. The when picks the first
     * of EN, RU or UA whose position equals the tapped row, and if none match, the locale is left
     * as it was.
     */
    private fun setAudioLanguageListeners() {
        // For example, if positionLanguageRU is 1, tapping row 1 sets audioLocale to "ru", and
        // setSelectedAudioLanguage(true) then highlights that row and records
        // PROFILE_VIDEO_LANGUAGE_RU.
        requireView().findViewById<TextView>(R.id.text_audio_language_option1).setOnClickListener {
            when {
                profileSettingsViewModel.positionLanguageEN == 1 -> {
                    LanguageManager.getInstance(lifecycleActivity).audioLocale = "en"
                }
                profileSettingsViewModel.positionLanguageRU == 1 -> {
                    LanguageManager.getInstance(lifecycleActivity).audioLocale = "ru"
                }
                profileSettingsViewModel.positionLanguageUA == 1 -> {
                    LanguageManager.getInstance(lifecycleActivity).audioLocale = "uk"
                }
            }
            // Here true is passed, unlike at startup, because this is a user choice and should be
            // recorded.
            setSelectedAudioLanguage(true)
            hideAllExpandViews()
        }
        // Row 2 works like row 1, compared against position 2.
        requireView().findViewById<TextView>(R.id.text_audio_language_option2).setOnClickListener {
            when {
                profileSettingsViewModel.positionLanguageEN == 2 -> {
                    LanguageManager.getInstance(lifecycleActivity).audioLocale = "en"
                }
                profileSettingsViewModel.positionLanguageRU == 2 -> {
                    LanguageManager.getInstance(lifecycleActivity).audioLocale = "ru"
                }
                profileSettingsViewModel.positionLanguageUA == 2 -> {
                    LanguageManager.getInstance(lifecycleActivity).audioLocale = "uk"
                }
            }
            setSelectedAudioLanguage(true)
            hideAllExpandViews()
        }
        // Row 3 works like row 1, compared against position 3.
        requireView().findViewById<TextView>(R.id.text_audio_language_option3).setOnClickListener {
            when {
                profileSettingsViewModel.positionLanguageEN == 3 -> {
                    LanguageManager.getInstance(lifecycleActivity).audioLocale = "en"
                }
                profileSettingsViewModel.positionLanguageRU == 3 -> {
                    LanguageManager.getInstance(lifecycleActivity).audioLocale = "ru"
                }
                profileSettingsViewModel.positionLanguageUA == 3 -> {
                    LanguageManager.getInstance(lifecycleActivity).audioLocale = "uk"
                }
            }
            setSelectedAudioLanguage(true)
            hideAllExpandViews()
        }
    }

    /**
     * The interface option rows change the app locale. Each handler sets the locale and publishes
     * the event, raises the one-shot flag, refreshes the highlight (which saves the event), then
     * reapplies resources and rebuilds the view.
     */
    private fun setInterfaceLanguageListeners() {
        // For example, with positionLanguageUA equal to 1, tapping row 1 calls setUkrainianLocale,
        // so LanguageManager.locale becomes "uk" and subscribers receive
        // UiLanguageChangedEvent("uk").
        requireView().findViewById<TextView>(R.id.text_interface_language_option1).setOnClickListener {
            when {
                profileSettingsViewModel.positionLanguageEN == 1 -> {
                    setEnglishLocale()
                }
                profileSettingsViewModel.positionLanguageRU == 1 -> {
                    setRussianLocale()
                }
                profileSettingsViewModel.positionLanguageUA == 1 -> {
                    setUkrainianLocale()
                }
            }
            // This must be set before setSelectedInterfaceLanguage, which checks it to decide
            // whether to save PROFILE_UI_LANGUAGE_* and then clears it.
            isNeedSaveUiLangEvent = true

            setSelectedInterfaceLanguage()
            // Runs after the locale is written, because applyLanguageChanges reads
            // LanguageManager.locale to build the new Locale.
            applyLanguageChanges()
            hideAllExpandViews()
        }
        // Row 2 follows the row 1 sequence, compared against position 2.
        requireView().findViewById<TextView>(R.id.text_interface_language_option2).setOnClickListener {
            when {
                profileSettingsViewModel.positionLanguageEN == 2 -> {
                    setEnglishLocale()
                }
                profileSettingsViewModel.positionLanguageRU == 2 -> {
                    setRussianLocale()
                }
                profileSettingsViewModel.positionLanguageUA == 2 -> {
                    setUkrainianLocale()
                }
            }
            isNeedSaveUiLangEvent = true

            setSelectedInterfaceLanguage()
            applyLanguageChanges()
            hideAllExpandViews()
        }
        // Row 3 follows the row 1 sequence, compared against position 3.
        requireView().findViewById<TextView>(R.id.text_interface_language_option3).setOnClickListener {
            when {
                profileSettingsViewModel.positionLanguageEN == 3 -> {
                    setEnglishLocale()
                }
                profileSettingsViewModel.positionLanguageRU == 3 -> {
                    setRussianLocale()
                }
                profileSettingsViewModel.positionLanguageUA == 3 -> {
                    setUkrainianLocale()
                }
            }
            isNeedSaveUiLangEvent = true

            setSelectedInterfaceLanguage()
            applyLanguageChanges()
            hideAllExpandViews()
        }
    }

    /**
     * Writes the locale first and then publishes the event with the same code, so a subscriber
     * that reads LanguageManager sees the new value.
     */
    private fun setUkrainianLocale() {
        LanguageManager.getInstance(lifecycleActivity).locale = "uk"
        eventsStream.events.value = SettingsChangedEvent.UiLanguageChangedEvent("uk")
    }

    /**
     * Same as setUkrainianLocale, with the code "ru".
     */
    private fun setRussianLocale() {
        LanguageManager.getInstance(lifecycleActivity).locale = "ru"
        eventsStream.events.value = SettingsChangedEvent.UiLanguageChangedEvent("ru")
    }

    /**
     * Same as setUkrainianLocale, with the code "en".
     */
    private fun setEnglishLocale() {
        LanguageManager.getInstance(lifecycleActivity).locale = "en"
        eventsStream.events.value = SettingsChangedEvent.UiLanguageChangedEvent("en")
    }

    private fun relaunchAppWhenChangeLanguage() {
        val packageManager = lifecycleActivity?.packageManager
        val intent = packageManager?.getLaunchIntentForPackage(lifecycleActivity!!.packageName)
        intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        lifecycleActivity?.finish()
    }

    /**
     * Pushes LanguageManager.locale into this context's Resources configuration, rebuilds the
     * fragment and asks the TabsActivity host to relabel its bottom navigation. If context is
     * null, the resource update is skipped, but the cast still needs a TabsActivity host.
     */
    private fun applyLanguageChanges() {
        val resources: Resources? = context?.resources
        val displayMetrics: DisplayMetrics? = resources?.displayMetrics
        val configuration: Configuration? = resources?.configuration
        // For example, locale "ru" becomes Locale("ru"), and getString calls made after this point
        // resolve against the Russian resources.
        configuration?.setLocale(Locale(LanguageManager.getInstance(lifecycleActivity).locale))
        // updateConfiguration applies the changed locale together with the current display
        // metrics, so screen density and size stay as they were.
        resources?.updateConfiguration(configuration, displayMetrics)

        // Detach and re-attach so the view is rebuilt with the new locale
        fragmentManager?.beginTransaction()?.detach(this)?.attach(this)?.commit()
        (lifecycleActivity as TabsActivity).changeBottomNavigationLanguage()
    }

    /**
     * Subtitle rows work like the audio rows but write subtitlesLocale, and they have an extra
     * "off" row that stores "none_subtitles".
     */
    private fun setSubtitlesLanguageListeners() {
        // "none_subtitles" reaches the fourth branch of setSelectedSubtitlesLanguage, which
        // highlights the off row through position 0.
        requireView().findViewById<TextView>(R.id.text_subtitles_language_option_off).setOnClickListener {
            LanguageManager.getInstance(lifecycleActivity).subtitlesLocale = "none_subtitles"
            setSelectedSubtitlesLanguage()
        }

        // Row 1 maps to a language through the view model positions, just as the audio rows do,
        // and then refreshes the highlight and collapses the panels.
        requireView().findViewById<TextView>(R.id.text_subtitles_language_option1).setOnClickListener {
            when {
                profileSettingsViewModel.positionLanguageEN == 1 -> {
                    LanguageManager.getInstance(lifecycleActivity).subtitlesLocale = "en"
                }
                profileSettingsViewModel.positionLanguageRU == 1 -> {
                    LanguageManager.getInstance(lifecycleActivity).subtitlesLocale = "ru"
                }
                profileSettingsViewModel.positionLanguageUA == 1 -> {
                    LanguageManager.getInstance(lifecycleActivity).subtitlesLocale = "uk"
                }
            }
            setSelectedSubtitlesLanguage()
            hideAllExpandViews()
        }
        requireView().findViewById<TextView>(R.id.text_subtitles_language_option2).setOnClickListener {
            when {
                profileSettingsViewModel.positionLanguageEN == 2 -> {
                    LanguageManager.getInstance(lifecycleActivity).subtitlesLocale = "en"
                }
                profileSettingsViewModel.positionLanguageRU == 2 -> {
                    LanguageManager.getInstance(lifecycleActivity).subtitlesLocale = "ru"
                }
                profileSettingsViewModel.positionLanguageUA == 2 -> {
                    LanguageManager.getInstance(lifecycleActivity).subtitlesLocale = "uk"
                }
            }
            setSelectedSubtitlesLanguage()
            hideAllExpandViews()
        }
        requireView().findViewById<TextView>(R.id.text_subtitles_language_option3).setOnClickListener {
            when {
                profileSettingsViewModel.positionLanguageEN == 3 -> {
                    LanguageManager.getInstance(lifecycleActivity).subtitlesLocale = "en"
                }
                profileSettingsViewModel.positionLanguageRU == 3 -> {
                    LanguageManager.getInstance(lifecycleActivity).subtitlesLocale = "ru"
                }
                profileSettingsViewModel.positionLanguageUA == 3 -> {
                    LanguageManager.getInstance(lifecycleActivity).subtitlesLocale = "uk"
                }
            }
            setSelectedSubtitlesLanguage()
            hideAllExpandViews()
        }
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they are dropped when the view is destroyed,
     * for example by the detach and attach in applyLanguageChanges, and a rebuilt view gets a
     * fresh set.
     */
    private fun setObservers() {
        // true shows the up chevron and makes the audio panel VISIBLE; false shows the down
        // chevron and uses GONE, so the hidden panel takes no layout space.
        profileSettingsViewModel.languageAudioExpand.observe(viewLifecycleOwner, Observer {
            if (it) {
                requireView().findViewById<ImageView>(R.id.img_drop_audio_language).setImageResource(R.drawable.ic_chevron_up)
                requireView().findViewById<LinearLayout>(R.id.lin_expand_audio_language).visibility = View.VISIBLE
            } else {
                requireView().findViewById<ImageView>(R.id.img_drop_audio_language).setImageResource(R.drawable.ic_chevron_down)
                requireView().findViewById<LinearLayout>(R.id.lin_expand_audio_language).visibility = View.GONE
            }
        })
        // Same rendering, applied to the interface card's chevron and panel.
        profileSettingsViewModel.languageInterfaceExpand.observe(viewLifecycleOwner, Observer {
            if (it) {
                requireView().findViewById<ImageView>(R.id.img_drop_interface_language).setImageResource(R.drawable.ic_chevron_up)
                requireView().findViewById<LinearLayout>(R.id.lin_expand_interface_language).visibility = View.VISIBLE
            } else {
                requireView().findViewById<ImageView>(R.id.img_drop_interface_language).setImageResource(R.drawable.ic_chevron_down)
                requireView().findViewById<LinearLayout>(R.id.lin_expand_interface_language).visibility = View.GONE
            }
        })
        // Same rendering, applied to the subtitles card's chevron and panel.
        profileSettingsViewModel.languageSubtitlesExpand.observe(viewLifecycleOwner, Observer {
            if (it) {
                requireView().findViewById<ImageView>(R.id.img_drop_subtitles_language).setImageResource(R.drawable.ic_chevron_up)
                requireView().findViewById<LinearLayout>(R.id.lin_expand_subtitles_language).visibility = View.VISIBLE
            } else {
                requireView().findViewById<ImageView>(R.id.img_drop_subtitles_language).setImageResource(R.drawable.ic_chevron_down)
                requireView().findViewById<LinearLayout>(R.id.lin_expand_subtitles_language).visibility = View.GONE
            }
        })
        profileSettingsViewModel.languageAudio.observe(viewLifecycleOwner, Observer {

        })
    }

    /**
     * Labels rows 1 to 3 of all three panels the same way, chosen by the current interface locale:
     * "en" gives en, uk, ru; "ru" gives ru, uk, en; "uk" gives uk, ru, en. Any other locale leaves
     * the labels from the layout.
     */
    private fun setLanguages() {
        // The click handlers translate row indexes through the view model positions and never
        // through these labels, so each label order must match those positions or a tap would
        // store a different language than the one shown.
        when (LanguageManager.getInstance(lifecycleActivity).locale) {
            "en" -> {
                setLanguageItem(requireView().findViewById(R.id.text_audio_language_option1), getString(R.string.label_language_en))
                setLanguageItem(requireView().findViewById(R.id.text_interface_language_option1), getString(R.string.label_language_en))
                setLanguageItem(requireView().findViewById(R.id.text_subtitles_language_option1), getString(R.string.label_language_en))

                setLanguageItem(requireView().findViewById(R.id.text_audio_language_option2), getString(R.string.label_language_urk))
                setLanguageItem(requireView().findViewById(R.id.text_interface_language_option2), getString(R.string.label_language_urk))
                setLanguageItem(requireView().findViewById(R.id.text_subtitles_language_option2), getString(R.string.label_language_urk))

                setLanguageItem(requireView().findViewById(R.id.text_audio_language_option3), getString(R.string.label_language_ru))
                setLanguageItem(requireView().findViewById(R.id.text_interface_language_option3), getString(R.string.label_language_ru))
                setLanguageItem(requireView().findViewById(R.id.text_subtitles_language_option3), getString(R.string.label_language_ru))
            }
            "ru" -> {
                setLanguageItem(requireView().findViewById(R.id.text_audio_language_option1), getString(R.string.label_language_ru))
                setLanguageItem(requireView().findViewById(R.id.text_interface_language_option1), getString(R.string.label_language_ru))
                setLanguageItem(requireView().findViewById(R.id.text_subtitles_language_option1), getString(R.string.label_language_ru))

                setLanguageItem(requireView().findViewById(R.id.text_audio_language_option2), getString(R.string.label_language_urk))
                setLanguageItem(requireView().findViewById(R.id.text_interface_language_option2), getString(R.string.label_language_urk))
                setLanguageItem(requireView().findViewById(R.id.text_subtitles_language_option2), getString(R.string.label_language_urk))

                setLanguageItem(requireView().findViewById(R.id.text_audio_language_option3), getString(R.string.label_language_en))
                setLanguageItem(requireView().findViewById(R.id.text_interface_language_option3), getString(R.string.label_language_en))
                setLanguageItem(requireView().findViewById(R.id.text_subtitles_language_option3), getString(R.string.label_language_en))
            }
            "uk" -> {
                setLanguageItem(requireView().findViewById(R.id.text_audio_language_option1), getString(R.string.label_language_urk))
                setLanguageItem(requireView().findViewById(R.id.text_interface_language_option1), getString(R.string.label_language_urk))
                setLanguageItem(requireView().findViewById(R.id.text_subtitles_language_option1), getString(R.string.label_language_urk))

                setLanguageItem(requireView().findViewById(R.id.text_audio_language_option2), getString(R.string.label_language_ru))
                setLanguageItem(requireView().findViewById(R.id.text_interface_language_option2), getString(R.string.label_language_ru))
                setLanguageItem(requireView().findViewById(R.id.text_subtitles_language_option2), getString(R.string.label_language_ru))

                setLanguageItem(requireView().findViewById(R.id.text_audio_language_option3), getString(R.string.label_language_en))
                setLanguageItem(requireView().findViewById(R.id.text_interface_language_option3), getString(R.string.label_language_en))
                setLanguageItem(requireView().findViewById(R.id.text_subtitles_language_option3), getString(R.string.label_language_en))

            }
        }
    }

    /**
     * A helper that sets a row's text.
     */
    private fun setLanguageItem(textView: TextView, value: String) {
        textView.text = value
    }

    /**
     * Highlights the row of the stored interface locale and writes its name into the card header.
     * If the flag is raised, it also saves the matching analytics event. An unmatched locale
     * changes no view and saves no event.
     */
    private fun setSelectedInterfaceLanguage() {
        when (LanguageManager.getInstance(lifecycleActivity).locale) {
            "en" -> {
                setSelectedInterfaceLanguageView(profileSettingsViewModel.positionLanguageEN)
                requireView().findViewById<TextView>(R.id.text_interface_language).text = getString(R.string.label_language_en)

                // This is true only when the call follows an interface-option click; at startup it
                // is false.
                if (isNeedSaveUiLangEvent) {
                    EventManager.saveEvent(Event.PROFILE_UI_LANGUAGE_EN)
                }
            }
            "ru" -> {
                setSelectedInterfaceLanguageView(profileSettingsViewModel.positionLanguageRU)
                requireView().findViewById<TextView>(R.id.text_interface_language).text = getString(R.string.label_language_ru)

                if (isNeedSaveUiLangEvent) {
                    EventManager.saveEvent(Event.PROFILE_UI_LANGUAGE_RU)
                }
            }
            "uk" -> {
                setSelectedInterfaceLanguageView(profileSettingsViewModel.positionLanguageUA)
                requireView().findViewById<TextView>(R.id.text_interface_language).text = getString(R.string.label_language_urk)

                if (isNeedSaveUiLangEvent) {
                    EventManager.saveEvent(Event.PROFILE_UI_LANGUAGE_UK)
                }
            }
        }

        // The flag is cleared on every path, including an unmatched locale, so a later call cannot
        // save a stale event.
        isNeedSaveUiLangEvent = false

        // Updates the analytics user property whenever this runs, including at startup, but only
        // while the activity is available.
        lifecycleActivity?.let {
            AnalyticsUtil.setUserPropertyLanguageApp(it)
        }
    }

    /**
     * Highlights the stored audio locale and fills the audio card header. sendStats is passed
     * through to the view method, which records the video-language event. If audioLocale matches
     * no branch, nothing is highlighted and no event is saved, even when sendStats is true.
     */
    private fun setSelectedAudioLanguage(sendStats: Boolean) {
        when (LanguageManager.getInstance(lifecycleActivity).audioLocale) {
            "en" -> {
                setSelectedAudioLanguageView(profileSettingsViewModel.positionLanguageEN, sendStats)
                requireView().findViewById<TextView>(R.id.text_audio_language).text = getString(R.string.label_language_en)
            }
            "ru" -> {
                setSelectedAudioLanguageView(profileSettingsViewModel.positionLanguageRU, sendStats)
                requireView().findViewById<TextView>(R.id.text_audio_language).text = getString(R.string.label_language_ru)
            }
            "uk" -> {
                setSelectedAudioLanguageView(profileSettingsViewModel.positionLanguageUA, sendStats)
                requireView().findViewById<TextView>(R.id.text_audio_language).text = getString(R.string.label_language_urk)
            }
        }

        // The analytics audio property is refreshed on every call, whether or not an event was
        // recorded.
        lifecycleActivity?.let {
            AnalyticsUtil.setUserPropertyLanguageAudio(it)
        }
    }

    /**
     * Same pattern for subtitles, with a fourth case: "none_subtitles" highlights the off row and
     * shows the settings_subtitles_off text. Subtitle choices record no analytics event here.
     */
    private fun setSelectedSubtitlesLanguage() {
        when (LanguageManager.getInstance(lifecycleActivity).subtitlesLocale) {
            "en" -> {
                setSelectedSubtitlesLanguageView(profileSettingsViewModel.positionLanguageEN)
                requireView().findViewById<TextView>(R.id.text_subtitles_language).text = getString(R.string.label_language_en)
            }
            "ru" -> {
                setSelectedSubtitlesLanguageView(profileSettingsViewModel.positionLanguageRU)
                requireView().findViewById<TextView>(R.id.text_subtitles_language).text = getString(R.string.label_language_ru)
            }
            "uk" -> {
                setSelectedSubtitlesLanguageView(profileSettingsViewModel.positionLanguageUA)
                requireView().findViewById<TextView>(R.id.text_subtitles_language).text = getString(R.string.label_language_urk)
            }
            "none_subtitles" -> {
                // Position 0 matches none of 1 to 3, so setSelectedSubtitlesLanguageView falls to
                // its else branch and highlights the off row.
                setSelectedSubtitlesLanguageView(0)
                requireView().findViewById<TextView>(R.id.text_subtitles_language).text = getString(R.string.settings_subtitles_off)
            }
        }
    }

    /**
     * First paints all three interface rows in text_white_100, then paints one row in
     * label_accent, so exactly one row stands out. Both steps are skipped when the activity is
     * null.
     */
    private fun setSelectedInterfaceLanguageView(position: Int) {
        lifecycleActivity?.let {
            val colorFalse = ContextCompat.getColor(it, R.color.text_white_100)
            requireView().findViewById<TextView>(R.id.text_interface_language_option1).setTextColor(colorFalse)
            requireView().findViewById<TextView>(R.id.text_interface_language_option2).setTextColor(colorFalse)
            requireView().findViewById<TextView>(R.id.text_interface_language_option3).setTextColor(colorFalse)
        }

        lifecycleActivity?.let {
            val colorTrue = ContextCompat.getColor(it, R.color.label_accent)
            // Positions 1 to 3 select the matching row; any other value, such as 0, highlights row
            // 1.
            val select: TextView? = when (position) {
                1 -> {
                    requireView().findViewById(R.id.text_interface_language_option1)
                }
                2 -> {
                    requireView().findViewById(R.id.text_interface_language_option2)
                }
                3 -> {
                    requireView().findViewById(R.id.text_interface_language_option3)
                }
                else -> {
                    requireView().findViewById(R.id.text_interface_language_option1)
                }
            }
            select?.setTextColor(colorTrue)
        }
    }

    /**
     * Recolors the rows like the interface version. When sendStats is true, it then saves one
     * PROFILE_VIDEO_LANGUAGE_* event.
     */
    private fun setSelectedAudioLanguageView(position: Int, sendStats: Boolean) {
        lifecycleActivity?.let {
            val colorFalse = ContextCompat.getColor(it, R.color.text_white_100)
            requireView().findViewById<TextView>(R.id.text_audio_language_option1).setTextColor(colorFalse)
            requireView().findViewById<TextView>(R.id.text_audio_language_option2).setTextColor(colorFalse)
            requireView().findViewById<TextView>(R.id.text_audio_language_option3).setTextColor(colorFalse)
        }

        lifecycleActivity?.let {
            val colorTrue = ContextCompat.getColor(it, R.color.label_accent)
            val select: TextView? = when (position) {
                1 -> {
                    requireView().findViewById(R.id.text_audio_language_option1)
                }
                2 -> {
                    requireView().findViewById(R.id.text_audio_language_option2)
                }
                3 -> {
                    requireView().findViewById(R.id.text_audio_language_option3)
                }
                else -> {
                    requireView().findViewById(R.id.text_audio_language_option1)
                }
            }
            select?.setTextColor(colorTrue)
        }

        // The event follows the language at the given position, looked up through
        // positionLanguageEN/RU/UA; a position matching none of them records EN.
        if (sendStats) {
            // The branches are checked in the order EN, UA, RU, so if two view model positions
            // were equal, the earlier language's event would be saved.
            val event = when (position) {
                profileSettingsViewModel.positionLanguageEN -> Event.PROFILE_VIDEO_LANGUAGE_EN
                profileSettingsViewModel.positionLanguageUA -> Event.PROFILE_VIDEO_LANGUAGE_UK
                profileSettingsViewModel.positionLanguageRU -> Event.PROFILE_VIDEO_LANGUAGE_RU
                else -> Event.PROFILE_VIDEO_LANGUAGE_EN
            }
            EventManager.saveEvent(event)
        }
    }

    /**
     * Resets all four subtitle rows, including off, to text_white_100 before accenting one, so
     * switching between a language and off never leaves two rows highlighted.
     */
    private fun setSelectedSubtitlesLanguageView(position: Int) {
        lifecycleActivity?.let {
            val colorFalse = ContextCompat.getColor(it, R.color.text_white_100)
            requireView().findViewById<TextView>(R.id.text_subtitles_language_option_off).setTextColor(colorFalse)
            requireView().findViewById<TextView>(R.id.text_subtitles_language_option1).setTextColor(colorFalse)
            requireView().findViewById<TextView>(R.id.text_subtitles_language_option2).setTextColor(colorFalse)
            requireView().findViewById<TextView>(R.id.text_subtitles_language_option3).setTextColor(colorFalse)
        }

        lifecycleActivity?.let {
            val colorTrue = ContextCompat.getColor(it, R.color.label_accent)
            // Positions 1 to 3 select a language row; every other value, such as the 0 passed for
            // "none_subtitles", selects the off row.
            var select: TextView? = when (position) {
                1 -> {
                    requireView().findViewById(R.id.text_subtitles_language_option1)
                }
                2 -> {
                    requireView().findViewById(R.id.text_subtitles_language_option2)
                }
                3 -> {
                    requireView().findViewById(R.id.text_subtitles_language_option3)
                }
                else -> {
                    requireView().findViewById(R.id.text_subtitles_language_option_off)
                }
            }
            select?.setTextColor(colorTrue)
        }
    }
}
