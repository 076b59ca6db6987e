// The view accessors that kotlin-android-extensions generated for layout vod_fragment
// (written by hand: the plugin does not exist for this Kotlin version).
package kotlinx.android.synthetic.main.vod_fragment.view

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelratra.v2.ui.views.ProgressView
import com.pelratra.voliatv.R

val View.clickBlocker: View get() = findViewById(R.id.clickBlocker)
val View.navigationGroup: ConstraintLayout get() = findViewById(R.id.navigationGroup)
val View.refresh: SwipeRefreshLayout get() = findViewById(R.id.refresh)
val View.vfListRv: RecyclerView get() = findViewById(R.id.vfListRv)
val View.vfProfileIv: ImageView get() = findViewById(R.id.vfProfileIv)
val View.vfProgressPv: ProgressView get() = findViewById(R.id.vfProgressPv)
