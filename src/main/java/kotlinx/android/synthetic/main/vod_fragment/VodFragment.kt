// The view accessors that kotlin-android-extensions generated for layout vod_fragment
// (written by hand: the plugin does not exist for this Kotlin version).
package kotlinx.android.synthetic.main.vod_fragment

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelratra.v2.ui.views.ProgressView
import com.pelratra.voliatv.R

/**
 * Each Activity getter looks its id up again in the activity's content view on every access, so
 * the value always reflects the hierarchy as it is at that moment.
 */
val Activity.clickBlocker: View get() = findViewById(R.id.clickBlocker)
val Activity.navigationGroup: ConstraintLayout get() = findViewById(R.id.navigationGroup)
val Activity.refresh: SwipeRefreshLayout get() = findViewById(R.id.refresh)
val Activity.vfListRv: RecyclerView get() = findViewById(R.id.vfListRv)
val Activity.vfProfileIv: ImageView get() = findViewById(R.id.vfProfileIv)
val Activity.vfProgressPv: ProgressView get() = findViewById(R.id.vfProgressPv)

/**
 * These getters share their names with the Activity getters above, and the receiver type chooses
 * which lookup runs. They need the fragment's view, so a read before onCreateView returns or after
 * onDestroyView makes view!! throw NullPointerException.
 */
val Fragment.clickBlocker: View get() = view!!.findViewById(R.id.clickBlocker)
val Fragment.navigationGroup: ConstraintLayout get() = view!!.findViewById(R.id.navigationGroup)
val Fragment.refresh: SwipeRefreshLayout get() = view!!.findViewById(R.id.refresh)
val Fragment.vfListRv: RecyclerView get() = view!!.findViewById(R.id.vfListRv)
val Fragment.vfProfileIv: ImageView get() = view!!.findViewById(R.id.vfProfileIv)
val Fragment.vfProgressPv: ProgressView get() = view!!.findViewById(R.id.vfProgressPv)
