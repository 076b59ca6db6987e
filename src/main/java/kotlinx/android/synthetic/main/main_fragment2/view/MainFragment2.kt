// The view accessors that kotlin-android-extensions generated for layout main_fragment2
// (written by hand: the plugin does not exist for this Kotlin version).
package kotlinx.android.synthetic.main.main_fragment2.view

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelratra.v2.ui.views.ProgressView
import com.pelratra.voliatv.R

val View.main: ConstraintLayout get() = findViewById(R.id.main)
val View.clickBlocker: View get() = findViewById(R.id.clickBlocker)
val View.mfListRv: RecyclerView get() = findViewById(R.id.mfListRv)
val View.mf_logo_iv: ImageView get() = findViewById(R.id.mf_logo_iv)
val View.mf_profile_iv: ImageView get() = findViewById(R.id.mf_profile_iv)
val View.mf_progress_pv: ProgressView get() = findViewById(R.id.mf_progress_pv)
val View.navigationGroup: ConstraintLayout get() = findViewById(R.id.navigationGroup)
val View.refresh: SwipeRefreshLayout get() = findViewById(R.id.refresh)
