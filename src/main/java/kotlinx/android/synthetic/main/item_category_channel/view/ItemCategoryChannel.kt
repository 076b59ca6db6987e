// The view accessors that kotlin-android-extensions generated for layout item_category_channel
// (written by hand: the plugin does not exist for this Kotlin version).
package kotlinx.android.synthetic.main.item_category_channel.view

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.pelratra.voliatv.R

val View.card: CardView get() = findViewById(R.id.card)
val View.tvTitle: TextView get() = findViewById(R.id.tvTitle)
