// The view accessors that kotlin-android-extensions generated for layout pin_code_enter_fragment
// (written by hand: the plugin does not exist for this Kotlin version).
package kotlinx.android.synthetic.main.pin_code_enter_fragment

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pelratra.v2.ui.views.PinEntryEditText
import com.pelratra.voliatv.R

/**
 * Each getter runs findViewById on the activity's content view at every read and holds no
 * reference, so keep the result in a local when it is used several times in a row.
 */
val Activity.img_close: ImageView get() = findViewById(R.id.img_close)
val Activity.pinEntry: PinEntryEditText get() = findViewById(R.id.pinEntry)
val Activity.pinRecoveryTv: TextView get() = findViewById(R.id.pinRecoveryTv)
val Activity.text_error: TextView get() = findViewById(R.id.text_error)
val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
/**
 * tv_title and tvTitle are two separate ids, and picking the wrong one reaches a different view.
 */
val Activity.tvTitle: TextView get() = findViewById(R.id.tvTitle)

/**
 * The Fragment getters search the fragment's root view, which exists only between onCreateView and
 * onDestroyView; outside that window view!! throws NullPointerException.
 */
val Fragment.img_close: ImageView get() = view!!.findViewById(R.id.img_close)
val Fragment.pinEntry: PinEntryEditText get() = view!!.findViewById(R.id.pinEntry)
val Fragment.pinRecoveryTv: TextView get() = view!!.findViewById(R.id.pinRecoveryTv)
val Fragment.text_error: TextView get() = view!!.findViewById(R.id.text_error)
val Fragment.tv_title: TextView get() = view!!.findViewById(R.id.tv_title)
val Fragment.tvTitle: TextView get() = view!!.findViewById(R.id.tvTitle)
