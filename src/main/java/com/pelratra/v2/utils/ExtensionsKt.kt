/*
 * Provides top-level helpers shared across screens: debug dumps of player track data, JSON and
 * dp/px conversion, carousel tile sizing, dialog and toast launchers, login-type detection,
 * language switching, and upload of stored stats before logout. The sizing helpers read the screen
 * size and tablet flag from PreferenceUtil, so those values must be set before any tile is laid
 * out. Each dialog helper builds a content object, attaches any callbacks it was given, and shows
 * the dialog through a fragment manager transaction tagged "dialog". The Fragment and Activity
 * message-dialog variants all end in one private FragmentManager version. The tracking helpers
 * prefer values from TrackingManager's current stream body and fall back to the content's own.
 */
@file:JvmName("ExtensionsKt")

package com.pelratra.v2.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.util.DisplayMetrics
import android.util.Log
import android.util.Patterns
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.pelratra.managers.LanguageManager
import com.pelratra.v2.broadcast.StatWorker
import com.pelratra.v2.repository.DataRepository
import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.channels.epg.EpgEventResponse
import com.pelratra.v2.repository.content.requests.exoplayer.IContent
import com.pelratra.v2.repository.content.requests.exoplayer.VideoType
import com.pelratra.v2.repository.content.requests.seostat.SeoStatEventRequest
import com.pelratra.v2.ui.common.FavoritesNonPrivateDialog
import com.pelratra.v2.ui.common.MessageDialog
import com.pelratra.v2.ui.common.MessagePopupContent
import com.pelratra.v2.ui.common.OneButtonDialog
import com.pelratra.v2.ui.common.PopupContent
import com.pelratra.v2.ui.common.VpnDialog
import com.pelratra.v2.ui.views.carousel.CarouselView
import com.pelratra.voliatv.R
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Log tag used only by the error handler in showOldFashionedToast.
 */
private const val TAG = "Extensions"

/**
 * Writes a header line, then appends the text of each non-null group with no separator between
 * groups, so the result reads as one multi-line dump.
 */
fun TrackGroupArray.toInfoString(): String {
    val builder = StringBuilder()
    builder.append("TrackGroupArray: ")
            .append("\n")
    for (index in 0 until this.length) {
        val trackGroup = get(index)
        if (trackGroup != null) {
            builder.append(trackGroup.toInfoString())
        }
    }
    return builder.toString()
}

/**
 * Follows the same pattern one level down: a header line, then the block of every non-null format
 * taken from Format.toInfoString.
 */
fun TrackGroup.toInfoString(): String {
    val builder = StringBuilder()
    builder.append("TruckGroup: ")
            .append("\n")
    for (index in 0 until this.length) {
        val format = this.getFormat(index)
        if (format != null) {
            builder.append(format.toInfoString())
        }
    }
    return builder.toString()
}

/**
 * trimMargin strips everything up to each "|" and drops the trailing blank line, so every field
 * starts its own line. Null fields print as the text null.
 */
fun Format.toInfoString(): String {
    return """Format:
        |id $id
        |label $label
        |containerMimeType $containerMimeType
        |bitrate $bitrate
        |language $language
        |metadata $metadata
        |width $width
        |height $height
    """.trimMargin()
}

/**
 * Creates a new Gson instance on every call and serializes against the type token for Any.
 */
fun Any.toJson(): String {
    return Gson().toJson(this, object : TypeToken<Any>() {

    }.type)
}

/**
 * An empty string returns null without parsing. Other text is parsed against Any, so Gson returns
 * generic maps, lists and primitives rather than app classes, and malformed JSON throws.
 */
fun String.fromJson(): Any? {
    return if (this == "") null else Gson().fromJson(this, object : TypeToken<Any>() {

    }.type)
}

/**
 * Divides by the system display density and truncates. At density 2.75, 100 px gives 36 dp (36.36
 * cut down). The view's own context is not consulted.
 */
fun Int.toDp(): Int = (this / Resources.getSystem().displayMetrics.density).toInt()

/**
 * Multiplies and truncates, so a round trip can lose a pixel. At density 2.75, 36 dp gives 99 px,
 * not 100.
 */
fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

fun ImageView.updateScaleType(scaleType: ImageView.ScaleType) {
    this.scaleType = scaleType
}

/**
 * Sizes an image tile from the shorter screen side in dp. By default the tile is a portrait
 * rectangle. SMALL makes it a square, MEDIUM makes it a wide rectangle, and LARGE keeps the
 * default. Any other contentSize also keeps the default size and leaves the scale type unchanged.
 */
fun ImageView.setImageParams(contentSize: String, isSetOnlyWidth: Boolean = false) {
    var squareTileMargin = 21
    // The cast assumes the parent supplies MarginLayoutParams; any other type throws
    // ClassCastException. All margins are cleared before sizing.
    val marginParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
        setMargins(0, 0, 0, 0)
    }
    layoutParams = marginParams

    // Using the shorter side gives the same tile size in portrait and landscape. The 21 dp are
    // subtracted once here.
    val dimension = (if (PreferenceUtil.widthInDP < PreferenceUtil.heightInDP) {
        PreferenceUtil.widthInDP
    } else {
        PreferenceUtil.heightInDP
    }) - squareTileMargin

    // Only the value 10 is told apart, so every other tab_size counts as the smaller tablet
    // layout.
    val isTen = context.resources.getInteger(R.integer.tab_size) == 10
    var tabletSize = 2.3
    if (PreferenceUtil.isTablet) {
        tabletSize = if (isTen) 4.03 else 3.03
    }

    // The padding dimension arrives in pixels and is truncated, then converted to dp so it matches
    // dimension.
    val rightLeftMargin = (resources.getDimension(R.dimen.icl_root_end_padding).toInt().toDp())

    // Example on a phone: shorter side 360 dp, padding 16 dp, density 3. Then 339 - 32 = 307 dp,
    // which is 921 px; 921 / 2.3 = 400.4, so the tile is 400 wide and 532 high (400 × 1.33 = 532).
    val tileDimension = if (PreferenceUtil.isTablet) {
        (dimension - rightLeftMargin * (if (isTen) 4 else 3)).toPx()/tabletSize
    } else {
        (dimension - rightLeftMargin * 2).toPx()/tabletSize
    }

    var newWidth = tileDimension.toInt()
    var newHeight = (1.33 * newWidth).toInt()

    // contentSize is matched against the string codes of CarouselType, not against the enum
    // itself.
    when (contentSize) {
        CarouselType.SMALL.type -> {
            scaleType = ImageView.ScaleType.FIT_CENTER
            // Example for SMALL on the same phone: 339 - 64 = 275 dp, which is 825 px; 825 / 4.6 =
            // 179.3, so the tile is 179 × 179.
            val smallMarginsSum = rightLeftMargin * if (PreferenceUtil.isTablet) {
                if (isTen) 8 else 6
            } else 4
            val dividerSmallSize: Double = if (PreferenceUtil.isTablet) {
                if (isTen) 8.03 else 6.03
            } else 4.6
            val imageSquareTile = ((dimension - smallMarginsSum).toPx()) / dividerSmallSize
            newWidth = imageSquareTile.toInt()
            newHeight = imageSquareTile.toInt()
        }
        CarouselType.LARGE.type -> {
            scaleType = ImageView.ScaleType.FIT_XY
        }
        CarouselType.MEDIUM.type -> {
            scaleType = ImageView.ScaleType.FIT_XY
            // dimension was already computed with 21 dp removed. This reassignment only sets the
            // extra 10 dp subtracted in the MEDIUM formula.
            squareTileMargin = 10
            var mediumTabletSize = 1.15
            if (PreferenceUtil.isTablet) {
                mediumTabletSize = if (isTen) 2.15 else 1.5
            }
            // Example for MEDIUM on the same phone: 329 dp is 987 px; 987 / 1.15 = 858. The height
            // is 858 × 0.64 = 549.
            val imageMediumSize = (((dimension - squareTileMargin).toPx()) / mediumTabletSize).toInt()
            newWidth = imageMediumSize
            newHeight = (imageMediumSize * 0.64).toInt()
        }
    }

    // The layout params are changed in place, and requestLayout makes the new size take effect.
    layoutParams.width = newWidth
    layoutParams.height = newHeight

    requestLayout()
}

/**
 * Repeats the arithmetic of setImageParams so a container matches the image it holds. Unlike that
 * method, it leaves margins and scale type alone. Both methods must be changed together or tiles
 * and containers will drift apart.
 */
fun ConstraintLayout.setContainerParams(contentSize: String) {
    var squareTileMargin = 21
    val dimension = (if (PreferenceUtil.widthInDP < PreferenceUtil.heightInDP) {
        PreferenceUtil.widthInDP
    } else {
        PreferenceUtil.heightInDP
    }) - squareTileMargin

    val isTen = context.resources.getInteger(R.integer.tab_size) == 10
    var tabletSize = 2.3
    if (PreferenceUtil.isTablet) {
        tabletSize = if (isTen) 4.03 else 3.03
    }

    val rightLeftMargin = (resources.getDimension(R.dimen.icl_root_end_padding).toInt().toDp())

    val tileDimension = if (PreferenceUtil.isTablet) {
        ((dimension - rightLeftMargin * (if (isTen) 4 else 3)).toPx()) / tabletSize
    } else {
        ((dimension - rightLeftMargin * 2).toPx()) / tabletSize
    }

    var newWidth = tileDimension.toInt()
    var newHeight = (1.33 * newWidth).toInt()

    when (contentSize) {
        CarouselType.SMALL.type -> {
            val smallMarginsSum = rightLeftMargin * if (PreferenceUtil.isTablet) {
                if (isTen) 8 else 6
            } else 4
            val dividerSmallSize: Double = if (PreferenceUtil.isTablet) {
                if (isTen) 8.03 else 6.03
            } else 4.6
            val imageSquareTile = ((dimension - smallMarginsSum).toPx()) / dividerSmallSize
            newWidth = imageSquareTile.toInt()
            newHeight = imageSquareTile.toInt()
        }
        CarouselType.LARGE.type -> {
            // large tiles keep the default size
        }
        CarouselType.MEDIUM.type -> {
            squareTileMargin = 10
            var mediumTabletSize = 1.15
            if (PreferenceUtil.isTablet) {
                mediumTabletSize = if (isTen) 2.15 else 1.5
            }
            val imageMediumSize = (((dimension - squareTileMargin).toPx()) / mediumTabletSize).toInt()
            newWidth = imageMediumSize
            newHeight = (imageMediumSize * 0.64).toInt()
        }
    }

    layoutParams.width = newWidth
    layoutParams.height = newHeight

    requestLayout()
}

/**
 * Sets the height to 0.512 of the shorter side, truncated, so 800 gives 409. requestLayout is not
 * called, so the value applies on the view's next layout pass.
 */
fun CarouselView.setTabletHeight() {
    val dimension = if (PreferenceUtil.widthInDP < PreferenceUtil.heightInDP) {
        PreferenceUtil.widthInDP
    } else {
        PreferenceUtil.heightInDP
    }
    layoutParams.height = (dimension * 0.512).toInt()
}

/**
 * Shows the dialog through the fragment's child fragment manager, which ties it to this fragment's
 * lifecycle. With a null callback, no button listener is attached.
 */
fun Fragment.showOneButtonDialog(callback: OneButtonDialog.Callback?,
                                 messageId: Int,
                                 firstButtonTextId: Int?,
                                 firstButtonBgId: Int?,
                                 secondButtonTextId: Int?,
                                 secondButtonBgId: Int?,
                                 isCloseNeed: Boolean = true,
                                 isAutoRepeatNeed: Boolean = false,
                                 isCancelable: Boolean = true) {

    val content = PopupContent(messageId,
            firstButtonTextId,
            firstButtonBgId,
            secondButtonTextId,
            secondButtonBgId,
            isCloseNeed,
            isAutoRepeatNeed,
            isCancelable)
    val popup = OneButtonDialog.newInstance(content)
    callback?.run { popup.setOneButtonCallback(callback) }
    // DialogFragment.show with a transaction adds the dialog and commits the transaction itself.
    // Every helper in this file uses the same tag "dialog".
    popup.show(childFragmentManager.beginTransaction(), "dialog")
}

/**
 * Resolves the first button's string resource in this fragment before delegating. A null id gives
 * null text. The second button is passed on as a resource id.
 */
fun Fragment.showMessageDialog(callback: (() -> Unit)? = null,
                               closeCallback: (() -> Unit)? = null,
                               message: String,
                               firstButtonTextId: Int? = null,
                               firstButtonBgId: Int? = null,
                               secondButtonTextId: Int? = null,
                               secondButtonBgId: Int? = null,
                               isCloseNeed: Boolean = true,
                               isAutoRepeatNeed: Boolean = false,
                               isCancelable: Boolean = true,
                               cancelCallback: (() -> Unit)? = null) {
    childFragmentManager.showMessageDialog(callback,
            closeCallback,
            message,
            firstButtonTextId?.run { getString(firstButtonTextId) },
            firstButtonBgId,
            secondButtonTextId,
            secondButtonBgId,
            isCloseNeed,
            isAutoRepeatNeed,
            isCancelable,
            cancelCallback)
}

/**
 * Overload for text that is already resolved. It is passed through to the shared FragmentManager
 * version unchanged.
 */
fun Fragment.showMessageDialog(callback: (() -> Unit)? = null,
                               closeCallback: (() -> Unit)? = null,
                               message: String,
                               firstButtonText: String? = null,
                               firstButtonBgId: Int? = null,
                               secondButtonTextId: Int? = null,
                               secondButtonBgId: Int? = null,
                               isCloseNeed: Boolean = true,
                               isAutoRepeatNeed: Boolean = false,
                               isCancelable: Boolean = true,
                               cancelCallback: (() -> Unit)? = null) {
    childFragmentManager.showMessageDialog(callback,
            closeCallback,
            message,
            firstButtonText,
            firstButtonBgId,
            secondButtonTextId,
            secondButtonBgId,
            isCloseNeed,
            isAutoRepeatNeed,
            isCancelable,
            cancelCallback)
}

/**
 * The Activity counterpart uses supportFragmentManager, so the dialog belongs to the activity, not
 * to a fragment.
 */
fun AppCompatActivity.showMessageDialog(callback: (() -> Unit)? = null,
                                        closeCallback: (() -> Unit)? = null,
                                        message: String,
                                        firstButtonTextId: Int? = null,
                                        firstButtonBgId: Int? = null,
                                        secondButtonTextId: Int? = null,
                                        secondButtonBgId: Int? = null,
                                        isCloseNeed: Boolean = true,
                                        isAutoRepeatNeed: Boolean = false,
                                        isCancelable: Boolean = true,
                                        cancelCallback: (() -> Unit)? = null) {
    supportFragmentManager.showMessageDialog(callback,
            closeCallback,
            message,
            firstButtonTextId?.run { getString(firstButtonTextId) },
            firstButtonBgId,
            secondButtonTextId,
            secondButtonBgId,
            isCloseNeed,
            isAutoRepeatNeed,
            isCancelable,
            cancelCallback)
}

/**
 * The shared path: it packs the arguments into MessagePopupContent and wraps each non-null lambda
 * for one of three hooks (first-button click, dismiss, cancel). A null lambda leaves its hook
 * unset.
 */
private fun FragmentManager.showMessageDialog(callback: (() -> Unit)? = null,
                                              closeCallback: (() -> Unit)? = null,
                                              message: String,
                                              firstButtonText: String? = null,
                                              firstButtonBgId: Int? = null,
                                              secondButtonTextId: Int? = null,
                                              secondButtonBgId: Int? = null,
                                              isCloseNeed: Boolean = true,
                                              isAutoRepeatNeed: Boolean = false,
                                              isCancelable: Boolean = true,
                                              cancelCallback: (() -> Unit)? = null) {
    val content = MessagePopupContent(message,
            firstButtonText,
            firstButtonBgId,
            secondButtonTextId,
            secondButtonBgId,
            isCloseNeed,
            isAutoRepeatNeed,
            isCancelable)
    val popup = MessageDialog.newInstance(content)
    callback?.run {
        // The setter expects OneButtonDialog.Callback, so the Kotlin lambda is wrapped in that
        // interface.
        popup.setOneButtonCallback(object : OneButtonDialog.Callback {
            override fun obdFirstButtonClick() {
                callback()
            }
        })
    }
    closeCallback?.run {
        popup.setOnDismissCallback(Runnable {
            closeCallback()
        })
    }
    cancelCallback?.run {
        // The cancel hook reuses the same callback interface, so its single method stands for the
        // cancel event here.
        popup.setCancelCallback(object : OneButtonDialog.Callback {
            override fun obdFirstButtonClick() {
                cancelCallback()
            }
        })
    }
    popup.show(this.beginTransaction(), "dialog")
}

/**
 * Plain-function Activity version. Its callback is non-null and always attached.
 */
fun showOneButtonDialogA(activity: AppCompatActivity, callback: OneButtonDialog.Callback,
                                           messageId: Int,
                                           firstButtonTextId: Int?,
                                           firstButtonBgId: Int?,
                                           secondButtonTextId: Int?,
                                           secondButtonBgId: Int?,
                                           isCloseNeed: Boolean = true,
                                           isAutoRepeatNeed: Boolean = false,
                                           isCancelable: Boolean = true) {

    val content = PopupContent(messageId,
            firstButtonTextId,
            firstButtonBgId,
            secondButtonTextId,
            secondButtonBgId,
            isCloseNeed,
            isAutoRepeatNeed,
            isCancelable)
    val popup = OneButtonDialog.newInstance(content)
    popup.setOneButtonCallback(callback)
    popup.show(activity.supportFragmentManager.beginTransaction(), "dialog")
}


/**
 * Always forces the dialog to be cancelable. The listener is attached only when it is not null.
 */
fun Fragment.showVpnDialog(callback: VpnDialog.VpnDialogListener?) {
    val popup = VpnDialog.newInstance()
    callback?.run {
        popup.setVpnDialogListener(callback)
    }
    popup.isCancelable = true
    popup.show(childFragmentManager.beginTransaction(), "dialog")
}

/**
 * Activity version; the listener is required.
 */
fun showVpnDialogA(activity: AppCompatActivity, callback: VpnDialog.VpnDialogListener) {
    val popup = VpnDialog.newInstance()
    popup.setVpnDialogListener(callback)
    popup.isCancelable = true
    popup.show(activity.supportFragmentManager.beginTransaction(), "dialog")
}

/**
 * Shows the dialog with no callback, so nothing is reported back to the caller.
 */
fun Fragment.showNonPrivateFavorites() {
    val popup = FavoritesNonPrivateDialog.newInstance()
    popup.isCancelable = true
    popup.show(childFragmentManager.beginTransaction(), "dialog")
}

fun AppCompatActivity.showNonPrivateFavorites() {
    val popup = FavoritesNonPrivateDialog.newInstance()
    popup.isCancelable = true
    popup.show(supportFragmentManager.beginTransaction(), "dialog")
}

/**
 * Opens a fixed address in whatever app handles ACTION_VIEW. If no app can handle it,
 * startActivity throws ActivityNotFoundException.
 */
fun Context.openExternalAlrarelLanding() {
    val url = "https://landing.example/uk"
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(url)
    startActivity(intent)
}

/**
 * Same as the method above, but with the caller's URL. Uri.parse does not validate the text, so
 * malformed input still produces a Uri.
 */
fun openLanding(context: Context, url: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(url)
    context.startActivity(intent)
}

// Returns the id of the login tab matching the entered login, or 0 when it is empty.
fun defineLoginType(login: String): Int {
    // The order matters: empty input first, then email, then the ten-digit check. For example,
    // "0671234567" picks the mobile tab. "1234567890" fails the prefix check and falls to the
    // account tab. "-123456789" also has length 10 and parses as an Int, but its prefix "-12"
    // fails.
    return when {
        login.isEmpty() -> {
            0
        }
        Patterns.EMAIL_ADDRESS.matcher(login).matches() -> {
            R.id.emailLoginTab
        }
        // The exact length of 10 guarantees checkSubstring can take three characters. toIntOrNull
        // rejects non-digit text, and every accepted prefix starts with 0, so the value always
        // fits in an Int.
        login.length == 10
                && login.toIntOrNull() != null
                && checkSubstring(login)-> {
            R.id.mobileNumLoginTab
        }
        else -> {
            R.id.loginAccountTab
        }
    }
}

// Checks the number against the known mobile operator prefixes.
private fun checkSubstring(login: String): Boolean {
    // Throws StringIndexOutOfBoundsException for input shorter than three characters. It is only
    // reached after the length check. There are sixteen accepted three-character prefixes.
    val substring = login.substring(0, 3)
    return substring == "039" ||
            substring == "067" ||
            substring == "068" ||
            substring == "096" ||
            substring == "097" ||
            substring == "098" ||
            substring == "050" ||
            substring == "066" ||
            substring == "095" ||
            substring == "099" ||
            substring == "063" ||
            substring == "073" ||
            substring == "093" ||
            substring == "091" ||
            substring == "092" ||
            substring == "094"

}

/**
 * Each call enqueues a new, unnamed one-time request, so repeated calls can queue several
 * StatWorker runs. When EventManager.ignoreStatSendRequest is set, nothing is enqueued.
 */
fun startStatWorker(context: Context) {
    if (!EventManager.ignoreStatSendRequest) {
        val request = OneTimeWorkRequest.Builder(StatWorker::class.java).build()
        WorkManager.getInstance(context).enqueue(request)
    }
}

/**
 * Mutates the configuration of this context's resources in place, treating the stored value as a
 * language code. Views inflated earlier keep their old text, so this must run before inflation.
 */
fun Context.applyLanguage() {
    val res: Resources = this.getResources()
    val metrics: DisplayMetrics = res.displayMetrics
    val config: Configuration = res.configuration
    val languageManager = LanguageManager.getInstance(this)
    val lang = languageManager.locale
    config.locale = Locale(lang)
    res.updateConfiguration(config, metrics)
}

fun Fragment.showCustomToast(message: String, layoutId: Int) {
    // With a null parent, the layout's root params are ignored. The layout must contain
    // favoriteToastMessageTv, or assigning the text throws. requireContext throws if the fragment
    // is detached.
    val layout = layoutInflater.inflate(layoutId, null)
    val toast = Toast(requireContext())
    toast.view = layout
    toast.duration = Toast.LENGTH_SHORT
    val messageTv = layout.findViewById<TextView>(R.id.favoriteToastMessageTv)
    messageTv.text = message
    toast.show()
}

/**
 * Shows a toast-like MessageDialog with no buttons and no close control, then dismisses it after 3
 * seconds. The dismiss callback is passed on even when it is null.
 */
fun Fragment.showOldFashionedToast(message: String, isFullscreen: Boolean, onDialogClosed: Runnable? = null) {
    val content = MessagePopupContent(message, null, null, null, null, false, false)
    val toast = MessageDialog.newToastInstance(content, isFullscreen)
    toast.isCancelable = true
    toast.setOnDismissCallback(onDialogClosed)
    toast.show(childFragmentManager, null)
    // interval followed by take(1) emits once, after 3 seconds. The timer runs on the computation
    // scheduler, and dismiss is moved to the main thread because the dialog must be touched there.
    Flowable.interval(3, TimeUnit.SECONDS)
            .take(1)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ toast.dismiss() }, {e -> Log.d(TAG, "showOldFashionedToast error: ${e.message}", e) })
}

/**
 * Uses the tracking body's videoId only when its type is catchup or channel. Otherwise the
 * content's own id is used. Example: a CHANNEL body with videoId 42 and content id 7 gives "42".
 */
fun getTrackingStateDependentVideoId(content: IContent): String {
    val dependentId = TrackingManager.streamTrackingBody?.run {
        videoType?.run {
            // Inside these run blocks, unlabelled names resolve against the tracking body.
            when (this) {
                VideoType.CATCHUP.trackingValue -> {
                    videoId
                }
                VideoType.CHANNEL.trackingValue -> {
                    videoId
                }
                else -> {
                    content.videoId
                }
            }
        } ?: content.videoId
    } ?: content.videoId
    return dependentId.toString()
}

/**
 * Only EPG events can take the tracking body's type, and only when that type is catchup or
 * channel. Every other case returns the content's own tracking value.
 */
fun getTrackingStateDependentVideoType(content: IContent): String? {
    val dependentType = TrackingManager.streamTrackingBody?.videoType
    return if (content is EpgEventResponse) when (dependentType) {
            VideoType.CATCHUP.trackingValue -> dependentType
            VideoType.CHANNEL.trackingValue -> dependentType
            else -> content.videoType.trackingValue
    } else {
        content.videoType.trackingValue
    }
}

/**
 * Reads the stored events, converts each one to a request, uploads them, then calls clearStats,
 * and maps the result to a WorkManager Result so a worker can return it. clearStats runs only
 * after seoStat emits, so the events stay stored when the upload fails. An error at any step
 * becomes failure instead of propagating.
 */
fun ViewModel.sendStatsBeforeLogout(statRepository: DataRepository):Single<ListenableWorker.Result> {
    return statRepository
            .getStatEvents()
            .flatMap {
                statRepository
                        .seoStat(it.map { event -> SeoStatEventRequest.createFromSeoStatEvent(event) })
            }
            .flatMap {
                statRepository.clearStats()
                Single.just(it)
            }
            .map {
                ListenableWorker.Result.success()
            }
            .onErrorReturn {
                ListenableWorker.Result.failure()
            }
}

/**
 * Same chain for AndroidViewModel receivers. Keep it in step with the ViewModel version above.
 */
fun AndroidViewModel.sendStatsBeforeLogout(statRepository: DataRepository):Single<ListenableWorker.Result> {
    return statRepository
            .getStatEvents()
            .flatMap {
                statRepository
                        .seoStat(it.map { event -> SeoStatEventRequest.createFromSeoStatEvent(event) })
            }
            .flatMap {
                statRepository.clearStats()
                Single.just(it)
            }
            .map {
                ListenableWorker.Result.success()
            }
            .onErrorReturn {
                ListenableWorker.Result.failure()
            }
}

/**
 * A fresh install has equal first-install and last-update times, so true means the app has been
 * updated since it was installed. If the package lookup fails, the method returns false.
 */
fun isInstallFromUpdate(context: Context): Boolean {
    return try {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        packageInfo.firstInstallTime != packageInfo.lastUpdateTime
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        false
    }
}
