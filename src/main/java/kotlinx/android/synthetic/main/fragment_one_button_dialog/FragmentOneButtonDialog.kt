// The view accessors that kotlin-android-extensions generated for layout fragment_one_button_dialog
// (written by hand: the plugin does not exist for this Kotlin version).
package kotlinx.android.synthetic.main.fragment_one_button_dialog

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import com.pelratra.voliatv.R

/**
 * Each access searches the activity's content view again with findViewById. The declared type must
 * match the view that carries this id in the layout.
 */
val Activity.obdCloseIv: ImageView get() = findViewById(R.id.obdCloseIv)
/**
 * Showing or hiding a Group changes the visibility of every view it references.
 */
val Activity.obdFButtonGroup: Group get() = findViewById(R.id.obdFButtonGroup)
val Activity.obdFButtonTv: TextView get() = findViewById(R.id.obdFButtonTv)
val Activity.obdMessageTv: TextView get() = findViewById(R.id.obdMessageTv)
val Activity.obdSButtonGroup: Group get() = findViewById(R.id.obdSButtonGroup)
val Activity.obdSButtonTv: TextView get() = findViewById(R.id.obdSButtonTv)

/**
 * view!! throws when the fragment has no view, before onCreateView returns one or after
 * onDestroyView. These getters are usable only between those callbacks.
 */
val Fragment.obdCloseIv: ImageView get() = view!!.findViewById(R.id.obdCloseIv)
val Fragment.obdFButtonGroup: Group get() = view!!.findViewById(R.id.obdFButtonGroup)
val Fragment.obdFButtonTv: TextView get() = view!!.findViewById(R.id.obdFButtonTv)
val Fragment.obdMessageTv: TextView get() = view!!.findViewById(R.id.obdMessageTv)
/**
 * Hiding this group hides the views it references, not a subtree of its own.
 */
val Fragment.obdSButtonGroup: Group get() = view!!.findViewById(R.id.obdSButtonGroup)
val Fragment.obdSButtonTv: TextView get() = view!!.findViewById(R.id.obdSButtonTv)
