// The view accessors that kotlin-android-extensions generated for layout fragment_profile_parental_control
// (written by hand: the plugin does not exist for this Kotlin version).
package kotlinx.android.synthetic.main.fragment_profile_parental_control.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelratra.v2.ui.views.ProgressView
import com.pelratra.voliatv.R

/**
 * Searches the receiver and its descendants. Call these on the inflated root of the layout or on
 * any ancestor of the wanted view. A receiver outside that subtree will not find it.
 */
val View.container: ConstraintLayout get() = findViewById(R.id.container)
/**
 * A View receiver makes these work on any inflated copy of the layout, with no Activity or
 * Fragment needed. Each access searches again.
 */
val View.card_age_restrictions: CardView get() = findViewById(R.id.card_age_restrictions)
val View.card_change_pin: CardView get() = findViewById(R.id.card_change_pin)
val View.card_pin_during_purchases: CardView get() = findViewById(R.id.card_pin_during_purchases)
val View.imgDropAgeRestrictions: ImageView get() = findViewById(R.id.imgDropAgeRestrictions)
val View.img_drop_interface_language: ImageView get() = findViewById(R.id.img_drop_interface_language)
val View.linExpandAgeRestrictions: LinearLayout get() = findViewById(R.id.linExpandAgeRestrictions)
val View.lin_expand_interface_language: LinearLayout get() = findViewById(R.id.lin_expand_interface_language)
/**
 * The declared type must match the layout: this id must be a ProgressView from the project's own
 * views.
 */
val View.ppcfProgressPv: ProgressView get() = findViewById(R.id.ppcfProgressPv)
val View.scrollContainer: ConstraintLayout get() = findViewById(R.id.scrollContainer)
val View.text_age_restrictions: TextView get() = findViewById(R.id.text_age_restrictions)
/**
 * The age options are four separate views with their own ids, so code that marks one as chosen has
 * to update each of them.
 */
val View.text_age_restrictions_12: TextView get() = findViewById(R.id.text_age_restrictions_12)
val View.text_age_restrictions_16: TextView get() = findViewById(R.id.text_age_restrictions_16)
val View.text_age_restrictions_18: TextView get() = findViewById(R.id.text_age_restrictions_18)
val View.text_age_restrictions_off: TextView get() = findViewById(R.id.text_age_restrictions_off)
/**
 * The three language options are likewise separate views looked up one by one.
 */
val View.text_interface_language_option1: TextView get() = findViewById(R.id.text_interface_language_option1)
val View.text_interface_language_option2: TextView get() = findViewById(R.id.text_interface_language_option2)
val View.text_interface_language_option3: TextView get() = findViewById(R.id.text_interface_language_option3)
/**
 * The view with this id must be a SwitchCompat, or the access fails on the cast.
 */
val View.toogle_pin: SwitchCompat get() = findViewById(R.id.toogle_pin)
val View.tvInfoText: TextView get() = findViewById(R.id.tvInfoText)
