// The view accessors that kotlin-android-extensions generated for layout tabs_activity
// (written by hand: the plugin does not exist for this Kotlin version).
package kotlinx.android.synthetic.main.tabs_activity

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelratra.voliatv.R

/**
 * Exposes each view of layout tabs_activity as a read-only extension property on Activity and on
 * Fragment, so callers write alertTv instead of calling findViewById. Every getter repeats its
 * lookup on each access, with no caching. The Activity getters search the activity's view
 * hierarchy, while the Fragment getters search only the fragment's own root view.
 */
val Activity.alertGroup: Group get() = findViewById(R.id.alertGroup)
val Activity.alertTv: TextView get() = findViewById(R.id.alertTv)
val Activity.alertTvClose: ImageView get() = findViewById(R.id.alertTvClose)
val Activity.bottomBnv: BottomNavigationView get() = findViewById(R.id.bottomBnv)
/**
 * Each property has the exact name of its R.id entry, underscores included, as container_player
 * and error_bg show.
 */
val Activity.container_player: LinearLayout get() = findViewById(R.id.container_player)
val Activity.error_bg: ImageView get() = findViewById(R.id.error_bg)
val Activity.fragmentContainer: FrameLayout get() = findViewById(R.id.fragmentContainer)
val Activity.preloaderGroupTabs: Group get() = findViewById(R.id.preloaderGroupTabs)
val Activity.progress1: ImageView get() = findViewById(R.id.progress1)
val Activity.progress2: ImageView get() = findViewById(R.id.progress2)
val Activity.progress3: ImageView get() = findViewById(R.id.progress3)
val Activity.progress4: ImageView get() = findViewById(R.id.progress4)

/**
 * The view!! dereference throws NullPointerException whenever the fragment has no view, such as
 * before onCreateView returns one or after onDestroyView, and the same holds for every Fragment
 * getter below.
 */
val Fragment.alertGroup: Group get() = view!!.findViewById(R.id.alertGroup)
val Fragment.alertTv: TextView get() = view!!.findViewById(R.id.alertTv)
val Fragment.alertTvClose: ImageView get() = view!!.findViewById(R.id.alertTvClose)
val Fragment.bottomBnv: BottomNavigationView get() = view!!.findViewById(R.id.bottomBnv)
val Fragment.container_player: LinearLayout get() = view!!.findViewById(R.id.container_player)
val Fragment.error_bg: ImageView get() = view!!.findViewById(R.id.error_bg)
val Fragment.fragmentContainer: FrameLayout get() = view!!.findViewById(R.id.fragmentContainer)
val Fragment.preloaderGroupTabs: Group get() = view!!.findViewById(R.id.preloaderGroupTabs)
/**
 * progress1 to progress4 are looked up separately, so reading all four runs four searches.
 */
val Fragment.progress1: ImageView get() = view!!.findViewById(R.id.progress1)
val Fragment.progress2: ImageView get() = view!!.findViewById(R.id.progress2)
val Fragment.progress3: ImageView get() = view!!.findViewById(R.id.progress3)
val Fragment.progress4: ImageView get() = view!!.findViewById(R.id.progress4)
