/*
 * Shows the order screen for a video asset, with its poster, title, description, credits and a
 * list of order-type buttons, and turns a button tap into a view-model request. Arguments come in
 * one of two shapes: asset responses from the public newInstance for the first page, or a ready
 * VodOrderViewState from the private newInstance for the page added with the "SECOND_PAGE" tag.
 * onCreate turns either shape into viewModel.viewState, and initUi reads it. SVOD, TVOD and EST
 * taps may first pass a PIN dialog. Results come back through the view model's LiveData fields,
 * which initObservers turns into dialogs, web-view screens or a true value on ExitHandler.exitLd
 * that pops the activity back stack.
 */
package com.pelratra.v2.ui.video_asset.order

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.managers.LanguageManager
import com.pelratra.v2.repository.api.ApiFactory
import com.pelratra.v2.repository.content.common.getContentTypeForVod
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.repository.content.requests.videoasset.Price
import com.pelratra.v2.repository.content.requests.videoasset.VideoAssetResponse
import com.pelratra.v2.ui.common.OneButtonDialog
import com.pelratra.v2.ui.pin.PinCodeEnterDialogFragment
import com.pelratra.v2.ui.profile.ProfileWebViewFragment
import com.pelratra.v2.ui.recovery.RecoveryFragment
import com.pelratra.v2.ui.video_asset.ParserInfoVOD
import com.pelratra.v2.ui.video_asset.events.VideoAssetScreenEvent
import com.pelratra.v2.ui.video_asset.events.VideoAssetScreenEventsStream
import com.pelratra.v2.ui.video_asset.order.VodOrderButtonsAdapter.VodOrderListener
import com.pelratra.v2.ui.video_asset.order.VodOrderButtonsAdapter.VodOrderTypeItem
import com.pelratra.v2.ui.video_asset.order.VodOrderButtonsAdapter.VodOrderTypeItem.VodType
import com.pelratra.v2.ui.video_asset.order.VodOrderViewModel.WebViewParam
import com.pelratra.v2.ui.views.ProgressView
import com.pelratra.v2.utils.FragmentTransactions
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.v2.utils.setImageParams
import com.pelratra.v2.utils.showMessageDialog
import com.pelratra.v2.utils.showOneButtonDialog
import com.pelratra.voliatv.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

/**
 * Needs a host that supports AndroidSupportInjection, since onCreate injects vodEventsStream
 * before reading any arguments.
 */
class VodOrderFragment : Fragment() {

    /**
     * Scoped to this fragment instance through ViewModelProvider(this), so the second page gets
     * its own view model and receives its state only through its Bundle.
     */
    private lateinit var viewModel: VodOrderViewModel
    @Inject lateinit var vodEventsStream: VideoAssetScreenEventsStream

    /**
     * Size string for the poster's setImageParams; read on both argument paths and passed
     * unchanged to the second page.
     */
    private var contentSize: String? = null
    /**
     * Only read on the asset-response path, so a second page built from VIEW_STATE keeps false and
     * never asks for a PIN.
     */
    private var shouldAskForPinCode = false
    /**
     * hideKeyboard toggles the soft input only when this is true, because toggleSoftInput on a
     * hidden keyboard would show it instead.
     */
    private var isKeyboardVisible = false
    /**
     * Created on the constructing thread's looper and used both for the delayed click-blocker
     * reset and for removing the back-stack listener outside its own callback.
     */
    private val handler = Handler()
    /**
     * Stays empty until showStreamError sets it to "StreamError", and no shown code clears it, so
     * after any stream error every one-button dialog asks for a web-view token instead of calling
     * repeatAction.
     */
    private var action = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A fresh listener is registered on each view creation, and onDestroyView unregisters it
        // so listeners do not pile up when the view is recreated.
        setKeyboardVisibilityListener()
        return inflater.inflate(R.layout.vod_order_fragment, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // Created before the arguments are read, because both branches below write
        // viewModel.viewState.
        viewModel = ViewModelProvider(this).get(VodOrderViewModel::class.java)

        arguments?.let {
            // Asset-response path: the display state comes from the parent asset, and the child
            // asset only overrides the ids used for stream checks.
            if (it.containsKey(VIDEO_ASSET_RESPONSE)) {
                val videoAssetResponse: VideoAssetResponse? = it.getParcelable(VIDEO_ASSET_RESPONSE)
                shouldAskForPinCode = it.getBoolean(SHOULD_ASK_FOR_PIN_CODE)
                val parentVideoAssetResponse: VideoAssetResponse? =
                    it.getParcelable(PARENT_VIDEO_ASSET_RESPONSE)
                // Only a non-null parent creates the view state, so orderAssetId and seriesName
                // always describe the parent; without a parent the apply blocks below do nothing
                // on a null viewState.
                parentVideoAssetResponse?.let { parent ->
                    viewModel.viewState = VodOrderViewState.fromVideoAssetResponse(
                        requireContext().resources,
                        parent
                    ).apply {
                        orderAssetId = parent.id
                        seriesName = parent.name
                    }
                }
                // For example, parent id "P" and child id "C" end as orderAssetId "P" and
                // streamCheckAssetId "C", with assetType taken from the child's video type.
                videoAssetResponse?.let { assetResponse ->
                    viewModel.viewState?.apply {
                        streamCheckAssetId = assetResponse.id
                        assetType = assetResponse.videoType.operationValue
                    }
                }
                // The child's vodType is used only when the parent supplied none.
                if (viewModel.viewState?.visibilityVodType == null) {
                    viewModel.viewState?.visibilityVodType = videoAssetResponse?.vodType
                }

                contentSize = it.getString(CONTENT_SIZE)
            } else if (it.containsKey(VIEW_STATE)) {
                viewModel.viewState = it.getParcelable(VIEW_STATE)
                contentSize = it.getString(CONTENT_SIZE)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        initObservers()
    }

    /**
     * Requires onCreate to have set viewModel.viewState; the poster, texts and credits are skipped
     * when it is null, but the !! at the order list then throws.
     */
    private fun initUi() {
        contentSize?.let { size ->
            requireView().findViewById<ImageView>(R.id.poster).setImageParams(size, false)
        }
        viewModel.viewState?.let { viewState ->
            requireView().findViewById<TextView>(R.id.title).text = viewState.title
            requireView().findViewById<TextView>(R.id.description).text = viewState.description
            requireView().findViewById<TextView>(R.id.info).text = viewState.info
            viewState.actors.let {
                // Actors use isNullOrBlank while directors below use a length check, so a
                // whitespace-only directors string still shows its title.
                if (viewState.actors.isNullOrBlank()) {
                    requireView().findViewById<TextView>(R.id.actorsTitle).visibility = View.GONE
                } else {
                    requireView().findViewById<TextView>(R.id.actorsTitle).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.actors).text = viewState.actors
                }
            }
            viewState.directors.let {
                if ((viewState.directors?.length ?: 0) > 0) {
                    requireView().findViewById<TextView>(R.id.directorsTitle).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.directors).text = viewState.directors
                } else {
                    requireView().findViewById<TextView>(R.id.directorsTitle).visibility = View.GONE
                }
            }
            // The stored path loses its first character before being appended to the base, so
            // "/img/a.jpg" becomes base + "img/a.jpg".
            val imageUrl: String? = StringBuilder(ApiFactory.getWeiss())
                .append(viewState.imageUrl?.substring(1))
                .toString()
            // The container is made visible on both success and failure, so the layout stays
            // hidden until the poster resolves either way; returning false lets Glide still put
            // the result into the target. waitForLayout makes Glide wait for a pending layout pass
            // before reading the view's size.
            Glide.with(requireView().findViewById<ImageView>(R.id.poster).context)
                .load(ApiFactory.createGlideUrl(imageUrl))
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // view? rather than requireView, since the fragment's view may be gone
                        // when Glide calls back.
                        view?.findViewById<ConstraintLayout>(R.id.container)?.visibility = View.VISIBLE
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        view?.findViewById<ConstraintLayout>(R.id.container)?.visibility = View.VISIBLE
                        return false
                    }

                })
                .into(requireView().findViewById<ImageView>(R.id.poster)).waitForLayout()
        }
        // The fragment tag picks the page: "SECOND_PAGE" lists the second-page items, any other
        // tag the first-page items.
        requireView().findViewById<RecyclerView>(R.id.rvOrderTypes).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            val itemsGenerator =
                PriceItemsGenerator(viewModel.viewState!!, this@VodOrderFragment.tag != "SECOND_PAGE")
            val items = if (this@VodOrderFragment.tag == "SECOND_PAGE")
                // Second-page items are ordered by sortOrderTypes, while first-page items are
                // sorted by the natural order of vodType.
                PriceItemsGenerator.sortOrderTypes(itemsGenerator.getSecondPageItems(requireContext()))
            else
                itemsGenerator.getFirstPageItems(requireContext()).sortedBy {
                    it.vodType
                }
            this.adapter = VodOrderButtonsAdapter(
                items,
                object : VodOrderListener {
                    override fun onOrderTypeSelected(item: VodOrderTypeItem) {
                        when (item.vodType) {
                            VodType.SVOD -> {
                                // The PIN is asked only when the preference is on and this
                                // instance was created with shouldAskForPinCode; the action then
                                // runs only after a successful PIN entry, and dismissing the
                                // dialog just hides the keyboard.
                                if (PreferenceUtil.isParentalControlPinDuringPurchase() && shouldAskForPinCode) {
                                    showMangeSubscriptionPin({ processSvodClick() })
                                } else {
                                    processSvodClick()
                                }

                            }
                            VodType.TVOD, VodType.EST -> {

                                if (PreferenceUtil.isParentalControlPinDuringPurchase() && shouldAskForPinCode) {
                                    showMangeSubscriptionPin({ processTvodClick(item) })
                                } else {
                                    processTvodClick(item)
                                }
                            }
                            else -> {}
                        }
                    }
                }
            )
        }
    }

    private fun processSvodClick() {
        // The answer comes back through the streamAvailable or streamError observers in
        // initObservers.
        viewModel.checkStream(true)
    }

    private fun processTvodClick(item: VodOrderTypeItem) {
        // A TVOD or EST item is ordered directly when it is flagged isFirstPageTvod or this is
        // already the second page; otherwise the second page with the full list opens.
        if (item.isFirstPageTvod || tag == "SECOND_PAGE"
        ) {
            viewModel.orderTvod(
                item,
                LanguageManager.getInstance(requireContext()).locale
            )


        } else {
            openWithTvodList()
        }
    }

    private fun showMangeSubscriptionPin(onPinCodeCheckSuccess: Runnable) {
        // Uses the Subscribe PIN view state for both SVOD and TVOD/EST purchases.
        showPinDialog(PinCodeEnterDialogFragment.PinViewState.Subscribe, onPinCodeCheckSuccess)
    }

    private var keyboardUnregistrar: Unregistrar? = null

    private fun setKeyboardVisibilityListener() {
        keyboardUnregistrar = KeyboardVisibilityEvent.registerEventListener(
            requireActivity(),
            object : KeyboardVisibilityEventListener {
                override fun onVisibilityChanged(isOpen: Boolean) {
                    isKeyboardVisible = isOpen
                }
            })
    }

    override fun onDestroyView() {
        // Unregistered before super, while the fragment still holds its view and activity.
        keyboardUnregistrar?.unregister()
        keyboardUnregistrar = null
        super.onDestroyView()
    }

    private fun hideKeyboard() {
        val imm: InputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (isKeyboardVisible) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Shown through childFragmentManager, so the dialog belongs to this fragment and is restored
     * or removed along with it.
     */
    private fun showPinDialog(pinViewState: PinCodeEnterDialogFragment.PinViewState, callback: Runnable) {
        val dialogFragment: PinCodeEnterDialogFragment = PinCodeEnterDialogFragment.newInstance(pinViewState)
        dialogFragment.setPinCodeEnterListener(object :
            PinCodeEnterDialogFragment.PinCodeEnterListener {
            override fun onPinCodeEnterSuccess(pinCode: String) {
                // The PIN value itself is not used; success only runs the callback.
                callback.run()
            }

            override fun onOpenRecoveryPassword() {
                replaceRecoveryFragment()
            }

            override fun onPinCodeDialogDismissed() {
                hideKeyboard()
            }
        })
        val ft: FragmentTransaction =
            childFragmentManager.beginTransaction()
        dialogFragment.show(ft, "dialog")
    }

    private fun replaceRecoveryFragment() {
        // The click blocker stays up while the recovery screen is open, so the order buttons
        // underneath cannot be tapped.
        requireView().findViewById<View>(R.id.clickBlocker).visibility = View.VISIBLE
        val fragmentManager = requireActivity().supportFragmentManager
        // Added before the commit, so the first callback already finds the recovery entry and does
        // nothing; only a later change with no entry named RECOVERY_BACKSTACK hides the blocker.
        fragmentManager.addOnBackStackChangedListener(object : FragmentManager.OnBackStackChangedListener {
            override fun onBackStackChanged() {
                val recoveryShown = (0 until fragmentManager.backStackEntryCount).any {
                    fragmentManager.getBackStackEntryAt(it).name == RECOVERY_BACKSTACK
                }
                if (!recoveryShown) {
                    view?.findViewById<View>(R.id.clickBlocker)?.visibility = View.GONE
                    // Removal is posted so the fragment manager's listener list is not changed
                    // while it is still iterating it to deliver this callback.
                    handler.post { fragmentManager.removeOnBackStackChangedListener(this) }
                }
            }
        })
        // The recovery screen is added on top in the activity's container rather than replacing
        // it, and its back-stack name is what the listener above searches for.
        requireActivity()
            .supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
            .add(R.id.fragmentContainer, RecoveryFragment.newInstance())
            .addToBackStack(RECOVERY_BACKSTACK)
            .commit()
    }

    private fun openWithTvodList() {
        // Blocks clicks for a moment while the second page opens
        requireView().findViewById<View>(R.id.clickBlocker).visibility = View.VISIBLE
        handler.postDelayed({
            view?.findViewById<View>(R.id.clickBlocker)?.visibility =
                View.GONE
        }, 3000L)
        viewModel.viewState?.let {
            // Adds a new instance of this same class with the "SECOND_PAGE" tag, which switches
            // initUi to the second-page items, through the parent fragment manager.
            parentFragmentManager.beginTransaction()
                .add(
                    R.id.fragmentContainer,
                    newInstance(it, contentSize),
                    "SECOND_PAGE"
                )
                .addToBackStack(VodOrderFragment::class.java.canonicalName)
                .commit()
        }
    }

    private fun initObservers() {
        // Reset before observing, because LiveData delivers its current value to a new observer; a
        // true left by an earlier order screen would otherwise pop this one at once.
        ExitHandler.exitLd.value = false
        // Observed with the view lifecycle as owner, so the observer is removed once this
        // fragment's view is gone. Once the fragment is detached, requireActivity throws, and the
        // catch swallows that.
        ExitHandler.exitLd.observe(viewLifecycleOwner, Observer {
            if (it) {
                try {
                    val assetId = viewModel.viewState?.streamCheckAssetId

                    // Tells the video asset screen to refresh the status of the checked asset
                    // before the order screen is closed.
                    viewModel.viewState?.streamCheckAssetId?.let { streamCheckAssetId ->
                        vodEventsStream.events
                            .postValue(VideoAssetScreenEvent.StatusUpdateEvent(streamCheckAssetId))
                    }

                    // Pops one entry from the activity's back stack.
                    requireActivity().supportFragmentManager.popBackStack()

                } catch (e: Exception) {

                }
            }
        })
        viewModel.tokenLd.observe(viewLifecycleOwner, Observer {
            // Replenish opens the web view with true and no asset, while ServicePackage passes
            // false, the parent's orderAssetId and the key "vodAssetId".
            val fragment = when (it) {
                is WebViewParam.Replenish -> {
                    ProfileWebViewFragment.newInstance(
                        it.token,
                        true,
                        null,
                        null
                    )
                }
                is WebViewParam.ServicePackage -> {
                    ProfileWebViewFragment.newInstance(
                        it.token,
                        false,
                        viewModel.viewState?.orderAssetId,
                        "vodAssetId"
                    )
                }
            }
            // Pushed onto the activity with the web-view class name as its tag.
            FragmentTransactions.pushFragment(
                requireActivity(),
                fragment,
                ProfileWebViewFragment::class.java.simpleName,
                true
            )
        })
        viewModel.loadingLd.observe(viewLifecycleOwner, Observer {
            // While loading, the progress view and the blocker are both stretched to 80% of screen
            // height; when loading ends they are only hidden and keep that height.
            if (it) {
                requireView().findViewById<ProgressView>(R.id.voProgressPv).visibility = View.VISIBLE
                requireView().findViewById<ProgressView>(R.id.voProgressPv).showProgress()
                requireView().findViewById<ProgressView>(R.id.voProgressPv).updateDynamicHeight()
                requireView().findViewById<View>(R.id.clickBlocker).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.clickBlocker).updateDynamicHeight()
            } else {
                requireView().findViewById<ProgressView>(R.id.voProgressPv).visibility = View.GONE
                requireView().findViewById<ProgressView>(R.id.voProgressPv).hideProgress()
                requireView().findViewById<View>(R.id.clickBlocker).visibility = View.GONE
            }
        })
        viewModel.fundsErrorLd.observe(viewLifecycleOwner, Observer {
            // The Replenish button asks for a web-view token with true, whose answer is handled by
            // the tokenLd observer.
            showMessageDialog(
                {
                    viewModel.getWebViewToken(true)
                },
                null,
                it,
                R.string.replenish,
                R.drawable.bg_obd_button_orange,
                null,
                null,
                true,
                false,
                true
            )
        })
        viewModel.orderLd.observe(viewLifecycleOwner, Observer {
            // The callback posts true to ExitHandler.exitLd, which the first observer turns into a
            // back-stack pop and a status-update event.
            showMessageDialog(
                null,
                { ExitHandler.exitLd.postValue(true) },
                it,
                null as String?,
                null,
                null,
                null,
                true,
                false,
                false
            )
        })
        viewModel.otherErrorLd.observe(viewLifecycleOwner, Observer {
            // The Repeat button runs oneButtonCallback, whose action depends on whether a stream
            // error has already set action.
            showOneButtonDialog(
                oneButtonCallback,
                R.string.an_error_ccoured,
                R.string.repeat,
                R.drawable.bg_obd_button_orange,
                null,
                null,
                true,
                true,
                false
            )
        })
        viewModel.api6Error.observe(viewLifecycleOwner, Observer {
            // Handled like orderLd: closing the message closes the order screen through
            // ExitHandler.
            showMessageDialog(
                null,
                { ExitHandler.exitLd.postValue(true) },
                it,
                null as String?,
                null,
                null,
                null,
                true,
                false,
                false
            )
        })
        viewModel.streamAvailable.observe(viewLifecycleOwner, Observer {
            // The posted value is ignored; any emission requests a web-view token and runs
            // checkStream again with false.
            viewModel.getWebViewToken(false)
            viewModel.checkStream(false)
        })
        // Only "NO_STREAMS_PURCHASED" shows the stream popup; every other code goes straight to a
        // web-view token request.
        viewModel.streamError.observe(viewLifecycleOwner, Observer { errorCode ->
            when (errorCode) {
                "NO_STREAMS_PURCHASED" -> defineSvodAvailableTextsAndShowPopUp(errorCode)
                else -> viewModel.getWebViewToken(false)
            }
        })
    }

    /**
     * Shared by every one-button dialog on this screen; the action field decides what its single
     * button does.
     */
    private val oneButtonCallback = object : OneButtonDialog.Callback {
        override fun obdFirstButtonClick() {
            if (action == "StreamError") {
                viewModel.getWebViewToken(false)
            } else {
                viewModel.repeatAction()
            }
        }
    }

    private fun defineSvodAvailableTextsAndShowPopUp(errorCode: String) {
        // Zero means no message chosen; showStreamError replaces 0 with the generic
        // simultaneous-streams text, so an unknown code shows that text with no button.
        var message = 0
        var buttonText: Int? = null

        when (errorCode) {
            "NO_STREAMS_PURCHASED" -> {
                message = R.string.no_streams_purchased_message
                buttonText = R.string.no_streams_purchased_button_text
            }
            "PURCHASED_STREAMS_EXCEEDED" -> {
                message = R.string.purchased_streams_exceeded_message
                buttonText = R.string.purchased_streams_exceeded_text
            }
            "PURCHASABLE_STREAMS_EXCEEDED" -> {
                message = R.string.purchasable_streams_exceeded_message
                buttonText = null
            }
        }
        showStreamError(message, buttonText)
    }

    /**
     * Copies the current params, then sets the height to 80% of the stored screen height,
     * truncated: 2000 px gives 1600, and 1999 px gives 1599.
     */
    private fun View.updateDynamicHeight() {
        val params = ConstraintLayout.LayoutParams(this.layoutParams)
        params.height = (PreferenceUtil.getScreenHeightPixels() * 0.8).toInt()
        layoutParams = params
    }

    private fun showStreamError(errorMessageId: Int, buttonTextId: Int?) {
        // Set before the dialog shows, so its button later requests a web-view token instead of
        // repeating the last action.
        action = "StreamError"
        val message: Int =
            if (errorMessageId != 0) errorMessageId else R.string.simultaneous_streams
        // Logs the notification event with the checked asset id and a content type derived from
        // assetType's string form, which is "null" when there is no view state.
        Event.NOTIFICATION_DLR_SHOW.save(
            viewModel.viewState?.streamCheckAssetId,
            null,
            getContentTypeForVod(viewModel.viewState?.assetType.toString()),
            null
        )
        showOneButtonDialog(
            oneButtonCallback,
            message,
            buttonTextId,
            if (buttonTextId != null) R.drawable.bg_obd_button_orange else null,
            null,
            null,
            true,
            false,
            true
        )
    }

    private fun showTvodStreamError() {
        showOneButtonDialog(
            oneButtonCallback,
            R.string.simultaneous_streams_tvod,
            null,
            null,
            null,
            null,
            true,
            false,
            true
        )
    }

    /**
     * Bundle keys for the two argument shapes, plus the back-stack name that
     * replaceRecoveryFragment searches for.
     */
    companion object {
        private const val CONTENT_SIZE = "CONTENT_SIZE"
        private const val VIDEO_ASSET_RESPONSE = "VIDEO_ASSET_RESPONSE"
        private const val PARENT_VIDEO_ASSET_RESPONSE = "PARENT_VIDEO_ASSET_RESPONSE"
        private const val VIEW_STATE = "VIEW_STATE"
        private const val RECOVERY_BACKSTACK = "recovery_backstack"
        private const val SHOULD_ASK_FOR_PIN_CODE = "SHOULD_ASK_FOR_PIN_CODE"

        /**
         * First-page factory: the parent response drives the displayed content and the order id,
         * and the child response supplies the stream-check id and asset type.
         */
        fun newInstance(
            videoAssetResponse: VideoAssetResponse,
            parentVideoAssetResponse: VideoAssetResponse,
            contentSize: String,
            shouldAskForPinCode: Boolean
        ): VodOrderFragment {
            return VodOrderFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(VIDEO_ASSET_RESPONSE, videoAssetResponse)
                    putParcelable(PARENT_VIDEO_ASSET_RESPONSE, parentVideoAssetResponse)
                    putString(CONTENT_SIZE, contentSize)
                    putBoolean(SHOULD_ASK_FOR_PIN_CODE, shouldAskForPinCode)
                }
            }
        }

        /**
         * Second-page factory: it carries only the built view state and content size, so the new
         * instance has no PIN flag.
         */
        private fun newInstance(viewState: VodOrderViewState, contentSize: String?): VodOrderFragment {
            return VodOrderFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(VIEW_STATE, viewState)
                    putString(CONTENT_SIZE, contentSize)
                }
            }
        }
    }

    /**
     * Hand-written Parcelable so the state can travel in a Bundle to the second page; the fields
     * declared in the class body are outside the data class's equals, hashCode, copy and toString.
     */
    @SuppressLint("ParcelCreator")
    data class VodOrderViewState(
        var streamCheckAssetId: String,
        val name: String,
        var assetType: String,
        val contentType: String?,
        var imageUrl: String?,
        var title: String?,
        var description: String?,
        val types: List<String>?,
        val prices: List<Price>?,
        var visibilityVodType: String?
    ) : Parcelable {
        /**
         * Set after construction, by fromVideoAssetResponse or by onCreate, and restored from the
         * parcel after the constructor fields.
         */
        var actors: String? = null
        var directors: String? = null
        var info: String? = null
        var seriesName: String? = null
        var orderAssetId: String? = null

        /**
         * The constructor fields are written first, then the fields declared in the class body
         * (actors, directors, info, seriesName, orderAssetId). Their order here must match
         * createFromParcel exactly.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(streamCheckAssetId)
            parcel.writeString(name)
            parcel.writeString(assetType)
            parcel.writeString(contentType)
            parcel.writeString(imageUrl)
            parcel.writeString(title)
            parcel.writeString(description)
            // A null list is written as -1, which createStringArrayList reads back as null.
            parcel.writeStringList(types)
            parcel.apply {
                // Prices are written as a presence flag, then the count, then each price: two
                // prices give 1, 2, price, price; null gives just 0; an empty list gives 1, 0.
                prices?.apply {
                    writeInt(1)
                    writeInt(size)
                    forEach { price ->
                        price.writeToParcel(parcel, 0)
                    }
                } ?: kotlin.run { writeInt(0) }
            }
            parcel.writeString(visibilityVodType)
            parcel.writeString(actors)
            parcel.writeString(directors)
            parcel.writeString(info)
            parcel.writeString(seriesName)
            parcel.writeString(orderAssetId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<VodOrderViewState> =
                object : Parcelable.Creator<VodOrderViewState> {
                    override fun createFromParcel(parcel: Parcel): VodOrderViewState {
                        // The first three strings are read with !! because the constructor needs
                        // them non-null, so a parcel holding null there throws.
                        return VodOrderViewState(
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.createStringArrayList(),
                            if (parcel.readInt() != 0) {
                                // The loop counts down from the stored size, so a count of 0 gives
                                // an empty list, which stays distinct from the null case.
                                val size = parcel.readInt()
                                ArrayList<Price>(size).also { list ->
                                    var i = size
                                    while (i != 0) {
                                        list.add(Price.CREATOR.createFromParcel(parcel))
                                        i--
                                    }
                                }
                            } else null,
                            parcel.readString()
                        ).apply {
                            // Must follow the constructor reads in the same order that
                            // writeToParcel wrote them.
                            actors = parcel.readString()
                            directors = parcel.readString()
                            info = parcel.readString()
                            seriesName = parcel.readString()
                            orderAssetId = parcel.readString()
                        }
                    }

                    override fun newArray(size: Int): Array<VodOrderViewState?> {
                        return arrayOfNulls(size)
                    }

                }

            /**
             * contentType falls back to "EPISODE" when metadata has none, types prefer the
             * metadata list over the asset's own, and info falls back to the parsed genres when
             * parseInfo throws.
             */
            fun fromVideoAssetResponse(
                resources: Resources,
                asset: VideoAssetResponse
            ): VodOrderViewState {
                return VodOrderViewState(
                    streamCheckAssetId = asset.id,
                    name = asset.name,
                    assetType = asset.videoType.operationValue,
                    contentType = asset.metadata?.contentType ?: "EPISODE",
                    imageUrl = asset.imageUrl,
                    title = ParserInfoVOD.getTitle(resources, asset.titles, asset.title),
                    description = ParserInfoVOD.getDescLong(
                        resources,
                        asset.titles,
                        asset.title
                    ),
                    types = asset.metadata?.types ?: asset.types,
                    prices = asset.prices,
                    visibilityVodType = asset.vodType
                ).apply {
                    actors = ParserInfoVOD.parseActors(resources, asset)
                    directors = ParserInfoVOD.parseDirectors(resources, asset)
                    info = try {
                        ParserInfoVOD.parseInfo(resources, asset)
                    } catch (e: Exception) {
                        ParserInfoVOD.parseGenres(resources, asset)
                    }
                }
            }
        }
    }

    // Shared signal that closes the order screen once an order dialog is done
    object ExitHandler {
        /**
         * One instance shared by every order fragment; each one resets it to false in
         * initObservers before it starts observing.
         */
        val exitLd = MutableLiveData<Boolean>()
    }
}
