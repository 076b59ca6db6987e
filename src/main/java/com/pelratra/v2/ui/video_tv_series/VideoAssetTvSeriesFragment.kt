/*
 * Shows one TV series: the fragment reads a url from its arguments, asks
 * VideoAssetTvSeriesViewModel to load the series, and fills the poster, texts and two horizontal
 * lists, seasons and episodes, from the response LiveData. The fragment owns listSeasons and
 * listSeries and hands them to TvSeasonsAdapter and TvSeriesAdapter. A refresh therefore clears
 * and refills those lists in place and then calls notifyDataSetChanged, and picking a season
 * copies that season's episodes into listSeries. Other LiveData drive the expanded description,
 * the progress view and error handling, while buttons show or hide the alert groups of the layout.
 */
package com.pelratra.v2.ui.video_tv_series

import com.pelratra.v2.utils.lifecycleActivity
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelratra.managers.LanguageManager
import com.pelratra.v2.repository.api.ApiFactory
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.VideoAssetTvSeriesResponse
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.season.TvSeasonResponse
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.Content
import com.pelratra.v2.ui.common.ApiError
import com.pelratra.v2.ui.common.OneButtonDialog
import com.pelratra.v2.ui.entrance.StartActivity
import com.pelratra.v2.ui.login.OldLoginFragment
import com.pelratra.v2.ui.video_asset.SVODCheck
import com.pelratra.v2.ui.views.ProgressView
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.v2.utils.showOneButtonDialog
import com.pelratra.voliatv.R
import com.bumptech.glide.Glide

import dagger.android.support.AndroidSupportInjection

import java.util.Locale

import javax.inject.Inject

/**
 * Implements OneButtonDialog.Callback so the first button of both error dialogs reaches
 * obdFirstButtonClick.
 */
class VideoAssetTvSeriesFragment : Fragment(), OneButtonDialog.Callback {
    // Read from the arguments, so a fragment the system recreates keeps them.
    val url: String get() = requireArguments().getString("url", "")
    val contentSize: String get() = requireArguments().getString("contentSize", "")
    /**
     * Set only by the response observer; the play button checks isInitialized before reading it,
     * because a tap can come before the first response and reading an unassigned lateinit property
     * throws.
     */
    private lateinit var videoAssetTvSeriesResponse: VideoAssetTvSeriesResponse
    companion object {
        /**
         * Puts url and contentSize into the arguments bundle; the getters above read them back and
         * give an empty string when a key is absent.
         */
        fun newInstance(url: String, contentSize: String): VideoAssetTvSeriesFragment{

            val args = Bundle()
            args.putString("url", url)
            args.putString("contentSize", contentSize)

            val fragment = VideoAssetTvSeriesFragment()
            fragment.arguments = args
            return fragment

        }

        /**
         * Sent together with url to viewModel.getAssetTvSeries each time the view is created.
         */
        val ID = 20
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: VideoAssetTvSeriesViewModel
    var title = ""
    var contentUrl = ""
    /**
     * Language code taken from LanguageManager in onViewCreated; setTvSeriesInfo picks the RU, UA
     * or EN field of each text by it.
     */
    var locale = ""

    lateinit var adapterSeasons: TvSeasonsAdapter
    lateinit var adapterSeries: TvSeriesAdapter

    /**
     * Shared with the adapters and never reassigned (val), only cleared and refilled, so the
     * adapters always see the current content; listSeries holds the episodes of the season shown
     * last.
     */
    val listSeasons: MutableList<TvSeasonResponse> = mutableListOf()
    val listSeries: ArrayList<Content> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before the lookup below, because it is what assigns
        // viewModelFactory.
        AndroidSupportInjection.inject(this)
        // Scoped to this fragment, so the same view model and its LiveData values survive
        // configuration changes.
        viewModel =
            ViewModelProviders.of(this, viewModelFactory)
                .get(VideoAssetTvSeriesViewModel::class.java)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.video_asset_tv_series_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Converts dp to pixels with the system density: at density 2.0 the poster becomes 288 by
        // 384 px with a 20 px corner radius.
        val scale = Resources.getSystem().displayMetrics.density
        val posters = requireView().findViewById<CardView>(R.id.poster_holder)
        val paramsOne = posters.layoutParams
        paramsOne.width = (144 * scale).toInt()
        paramsOne.height = (192 * scale).toInt()
        val posterOne = requireView().findViewById<CardView>(R.id.poster_holder)
        posterOne.radius = 10 * scale

        requireView().findViewById<ImageView>(R.id.back_arrow).setOnClickListener {
            lifecycleActivity?.supportFragmentManager?.popBackStack()
        }

        locale = LanguageManager.getInstance(lifecycleActivity).locale

        // The request starts before the observers are attached; LiveData passes its latest value
        // to an observer once it becomes active, so an early result still arrives.
        viewModel.getAssetTvSeries(ID, url)


        // adapterSeasons and adapterSeries are assigned further down this method; the observer can
        // still use them because LiveData only delivers to viewLifecycleOwner once it is started,
        // after onViewCreated returns.
        viewModel.videoAssetTvSeriesResponse.observe(viewLifecycleOwner, androidx.lifecycle.Observer { result ->
            videoAssetTvSeriesResponse = result
            setTvSeriesInfo(result)

            // A null or empty season list leaves both lists unchanged. Otherwise the episodes come
            // from season 0, and if that season has none, listSeries keeps its earlier items.
            if (result.listTvSeasons != null) {
                if (result.listTvSeasons!!.isNotEmpty()) {
                    listSeasons.clear()
                    listSeasons.addAll(result.listTvSeasons!!)
                    adapterSeasons.notifyDataSetChanged()
                    if (listSeasons[0].listTvSeries != null) {
                        if (listSeasons[0].listTvSeries?.content != null) {
                            if (listSeasons[0].listTvSeries?.content?.isNotEmpty() == true) {
                                listSeries.clear()
                                listSeries.addAll(listSeasons[0].listTvSeries?.content!!)
                                adapterSeries.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        })
        // The expanded flag lives in the view model, so a recreated view gets the same state from
        // its current value.
        viewModel.isInfoExpand.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            if (it) {
                showMoreData()
            } else {
                showLessData()
            }
        })

        viewModel.loadingLd.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            requireView().findViewById<ProgressView>(R.id.vafProgressPv).visibility = if (it) View.VISIBLE else View.GONE
        })

        // A null value is ignored; any error type not named below is also ignored.
        viewModel.apiErrorLd.observe(viewLifecycleOwner, androidx.lifecycle.Observer { event ->
            event?.let { error ->
                when (error) {
                    // Timeouts and generic errors open the generic dialog, while connect and
                    // unknown-host errors open the lost-internet dialog; both offer a retry
                    // through obdFirstButtonClick.
                    ApiError.API_SOCKET_TIMEOUT_EXCEPTION,
                    ApiError.API_ANY_ERROR ->
                        showAnyErrorDialog()
                    ApiError.API_CONNECT_EXCEPTION,
                    ApiError.API_UNKNOWN_HOST_EXCEPTION ->
                        showLostInternetDialog()
                    // A 403 sets the auto-login error flag, starts StartActivity and finishes the
                    // host activity, so the user leaves this screen.
                    ApiError.API_403 -> {
                        PreferenceUtil.autoLoginError = true
                        val activity = requireActivity()
                        StartActivity.start(activity)
                        activity.finish()
                    }
                    else -> {}
                }
            }
        })

        requireView().findViewById<TextView>(R.id.desc_button_more).setOnClickListener {
            viewModel.isInfoExpand.value = true
        }

        requireView().findViewById<TextView>(R.id.desc_button_less).setOnClickListener {
            viewModel.isInfoExpand.value = false
        }

        requireView().findViewById<ImageView>(R.id.play_button).setOnClickListener {
            // For private users, a missing dash URL opens the login/register alert; a tap before
            // the series has loaded does nothing. Other users are sent to StartActivity.
            if (PreferenceUtil.isPrivate) {
                // Returns before the dash URL check when no response has arrived yet.
                if (!::videoAssetTvSeriesResponse.isInitialized) return@setOnClickListener
                when(Locale.getDefault().language) {
                    "ru" -> videoAssetTvSeriesResponse.titles?.RU?.title
                    "uk" -> videoAssetTvSeriesResponse.titles?.UA?.title
                    "en" -> videoAssetTvSeriesResponse.titles?.EN?.title
                    else -> videoAssetTvSeriesResponse.titles?.EN?.title
                }
                // Only a missing dash URL does something here: the two-button alert appears with
                // login and register labels.
                if (videoAssetTvSeriesResponse.contentUrls?.dash == null) {
                    requireView().findViewById<Group>(R.id.alertTwoButtonsGroup).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.alert_first_button).setText(R.string.app_login)
                    requireView().findViewById<TextView>(R.id.alert_second_button).setText(R.string.app_register)
                }
            } else {
                StartActivity.start(requireActivity())
            }
        }

        // Hides whichever alert group is visible, the one-button or the two-button one.
        requireView().findViewById<ImageView>(R.id.alertCloseButton).setOnClickListener {
            if (requireView().findViewById<Group>(R.id.alertButtonGroup).visibility == View.VISIBLE) {
                requireView().findViewById<Group>(R.id.alertButtonGroup).visibility = View.GONE
            }
            if (requireView().findViewById<Group>(R.id.alertTwoButtonsGroup).visibility == View.VISIBLE) {
                requireView().findViewById<Group>(R.id.alertTwoButtonsGroup).visibility = View.GONE
            }
        }

        // Besides the toast, shows the one-button alert with a login label and the favorites
        // sign-in message.
        requireView().findViewById<TextView>(R.id.order).setOnClickListener {
            Toast.makeText(context, "Order!", Toast.LENGTH_SHORT).show()
            requireView().findViewById<Group>(R.id.alertButtonGroup).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.alert_button).setText(getString(R.string.app_login))
            requireView().findViewById<TextView>(R.id.alert_message).setText(getString(R.string.message_auth_favorites))
        }


        requireView().findViewById<TextView>(R.id.alert_first_button).setOnClickListener {
            // The login screen replaces R.id.fragmentContainer and goes on the back stack, so back returns
            // to this fragment.
            requireActivity().supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, OldLoginFragment.newInstance(), "LOGIN_FRAGMENT").addToBackStack(null).commit()

        }
        // Starts StartActivity with true as the second argument.
        requireView().findViewById<TextView>(R.id.alert_second_button).setOnClickListener {
           StartActivity.start(requireContext(),true)
        }

        // The adapter is given listSeasons itself, so the clear and addAll in the response
        // observer reach it.
        adapterSeasons = TvSeasonsAdapter(listSeasons,object: TvSeasonsAdapter.Callback {
            override fun onItemClicked(item: TvSeasonResponse, position: Int) {
                // The selected index is stored on the adapter and the whole list is redrawn, so
                // both the old and new selected items update. A season without episodes keeps the
                // previous season's episodes in listSeries.
                adapterSeasons.selectedItemIndex = position
                adapterSeasons.notifyDataSetChanged()

                if (listSeasons[position].listTvSeries != null) {
                    if (listSeasons[position].listTvSeries?.content != null) {
                        if (listSeasons[position].listTvSeries?.content?.isNotEmpty() == true) {
                            listSeries.clear()
                            listSeries.addAll(listSeasons[position].listTvSeries?.content!!)
                            adapterSeries.notifyDataSetChanged()
                        }
                    }
                }
            }
        })

        requireView().findViewById<RecyclerView>(R.id.recyclerViewSeasons).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = adapterSeasons
        }

        // The adapter shows listSeries itself. This screen only lists the episodes, so a tap on
        // one does nothing.
        adapterSeries = TvSeriesAdapter(object: TvSeriesAdapter.Callback {
            override fun onItemClicked(item: Content, position: Int) {
            }
        }).apply { items = listSeries }

        requireView().findViewById<RecyclerView>(R.id.recyclerViewSeries).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = adapterSeries
        }

        // Draws whatever the lists hold now: empty before the first response, or the earlier
        // content when only the view was recreated, since the lists belong to the fragment.
        adapterSeasons.notifyDataSetChanged()
        adapterSeries.notifyDataSetChanged()



    }

    /**
     * Generic error dialog; its first button leads to obdFirstButtonClick.
     */
    private fun showAnyErrorDialog() {
        showOneButtonDialog(this,
            R.string.obd_any_error_message,
            R.string.obd_lost_internet_repeat,
            R.drawable.bg_obd_button_orange,
            null, null,
            true,
            true,
            false
        )
    }

    /**
     * Runs on every pause; clearLd is the view model's own reset of its LiveData.
     */
    override fun onPause() {
        super.onPause()
        viewModel.clearLd()
    }

    /**
     * Same dialog layout as showAnyErrorDialog, but with the lost-internet message.
     */
    private fun showLostInternetDialog() {
        showOneButtonDialog(this,
            R.string.obd_lost_internet_message,
            R.string.obd_lost_internet_repeat,
            R.drawable.bg_obd_button_orange,
            null, null,
            true,
            true,
            false
        )
    }

    /**
     * Collapsed state shows the more button and lin_info_less and hides the less button and
     * lin_info_more; showMoreData is the exact inverse.
     */
    private fun showLessData() {
        requireView().findViewById<TextView>(R.id.desc_button_more).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.desc_button_less).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.lin_info_less).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.lin_info_more).visibility = View.GONE
    }

    private fun showMoreData() {
        requireView().findViewById<TextView>(R.id.desc_button_more).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.desc_button_less).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.lin_info_less).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.lin_info_more).visibility = View.VISIBLE

    }

    /**
     * Summaries and rating map "ru" to RU, "uk" to UA and any other locale to EN. Actors,
     * directors, countries and genres only take entries for exactly "ru", "uk" or "en".
     */
    private fun setTvSeriesInfo(item: VideoAssetTvSeriesResponse) {

        // substring(1) drops the first character of the path before it is appended to the base,
        // e.g. "/img/p.jpg" becomes "img/p.jpg".
        val urlImage = "http://203.0.113.1:8081/" + item.imageUrl?.substring(1)
        // Glide is only started while the fragment still has an activity.
        if (lifecycleActivity != null) {
            // waitForLayout makes Glide size the request from the ImageView after it is laid out.
            Glide
                .with(requireView().findViewById<ImageView>(R.id.poster).context)
                .load(ApiFactory.createGlideUrl(urlImage))
                .into(requireView().findViewById<ImageView>(R.id.poster))
                .waitForLayout()
        }

        requireView().findViewById<TextView>(R.id.name_video_tv).text = item.titles?.RU?.title

        requireView().findViewById<TextView>(R.id.info_video_tv).text = when(locale) {
            "ru" -> item.titles?.RU
            "uk" -> item.titles?.UA
            else -> item.titles?.EN
        }?.summaryShort

        requireView().findViewById<TextView>(R.id.info_video_tv_more).text = when(locale) {
            "ru" -> item.titles?.RU
            "uk" -> item.titles?.UA
            else -> item.titles?.EN
        }?.summaryLong


        val actors: MutableList<String> = mutableListOf()
        val directors: MutableList<String> = mutableListOf()
        val countries: MutableList<String> = mutableListOf()
        val genres: MutableList<String> = mutableListOf()

        // Each entry adds its name in the current language only when that name is non-empty. A
        // locale other than those three adds nothing, and directors, countries and genres below
        // follow the same pattern.
        if (item.actors != null) {
            item.actors.forEach {
                when(locale){
                    "ru" -> if (!it.RU.isNullOrEmpty()){
                        actors.add(it.RU)
                    }
                    "uk" -> if (!it.UA.isNullOrEmpty()){
                        actors.add(it.UA)
                    }
                    "en" -> if (!it.EN.isNullOrEmpty()){
                        actors.add(it.EN)
                    }
                }
            }
        }
        if (item.directors != null) {
            item.directors.forEach {
                when(locale){
                    "ru" -> if (!it.RU.isNullOrEmpty()){
                        directors.add(it.RU)
                    }
                    "uk" -> if (!it.UA.isNullOrEmpty()){
                        directors.add(it.UA)
                    }
                    "en" -> if (!it.EN.isNullOrEmpty()){
                        directors.add(it.EN)
                    }
                }
            }
        }
        if (item.countriesOfOrigin != null) {
            item.countriesOfOrigin.forEach {
                when(locale){
                    "ru" -> if (!it.RU.isNullOrEmpty()){
                        countries.add(it.RU)
                    }
                    "uk" -> if (!it.UA.isNullOrEmpty()){
                        countries.add(it.UA)
                    }
                    "en" -> if (!it.EN.isNullOrEmpty()){
                        countries.add(it.EN)
                    }
                }
            }
        }
        if (item.genres != null) {
            item.genres.forEach {
                when(locale){
                    "ru" -> if (!it.RU.isNullOrEmpty()){
                        genres.add(it.RU)
                    }
                    "uk" -> if (!it.UA.isNullOrEmpty()){
                        genres.add(it.UA)
                    }
                    "en" -> if (!it.EN.isNullOrEmpty()){
                        genres.add(it.EN)
                    }
                }
            }
        }

        // TextUtils.join gives "A, B" for ["A", "B"] and an empty string for an empty list.
        requireView().findViewById<TextView>(R.id.text_actors).text =
            TextUtils.join(", ", actors)


        requireView().findViewById<TextView>(R.id.text_directors).text =
            TextUtils.join(", ", directors)

        // displayRunTime is read as hours:minutes, so "1:45" gives 1*60+45 = 105. A null value or
        // any other count of parts leaves 0, and both parts must be integers because toInt throws
        // otherwise.
        val durationOfTime = item.title?.displayRunTime?.split(":")
        var runDuration = 0
        if (durationOfTime != null) {
            if(durationOfTime.size==2){
                runDuration = (durationOfTime[0].toInt()* 60 + durationOfTime[1].toInt())
            }
        }
        val stringDuration = runDuration.toString() + " " + getString(R.string.label_minutes)
        // Countries ["X"], 105 minutes and rating "R" give "X, 105 " plus the minutes label, then
        // ", R".
        val generalInfo2 = TextUtils.join(", ", countries) + ", " +
                stringDuration + ", " +
                when(locale) {
                    "ru" -> item.pgRating?.RU
                    "uk" -> item.pgRating?.UA
                    else -> item.pgRating?.EN
                }
        requireView().findViewById<TextView>(R.id.text_general_info2).text = generalInfo2

        // A year of 2010 with genres ["Drama"] gives "2010, Drama".
        val generalInfo1 = item.title?.year.toString() + ", " +
                TextUtils.join(", ", genres)

        requireView().findViewById<TextView>(R.id.text_general_info1).text = generalInfo1

        // SVODCheck turns rights, details and play status into a string; only "SVOD" or "AVOD"
        // shows the order button, and any other result hides it.
        val playStatus = SVODCheck().getSVODInfo(item.visibilityRights, item.visibilityDetails, item.playStatus)

        if (playStatus == "SVOD" || playStatus == "AVOD") {
            requireView().findViewById<TextView>(R.id.order).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.order).visibility = View.GONE
        }

    }

    /**
     * Retry from either error dialog: asks the view model to update its data, and the observers
     * above redraw from the new values.
     */
    override fun obdFirstButtonClick() {
        viewModel.updateData()
    }

}
