// The view accessors that kotlin-android-extensions generated for layout fragment_login
// (written by hand: the plugin does not exist for this Kotlin version).
package kotlinx.android.synthetic.main.fragment_login

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import com.pelratra.v2.ui.views.MaskedEditText
import com.pelratra.voliatv.R

/**
 * Each getter calls findViewById again on every access, with nothing cached. The Activity versions
 * search the content view set with setContentView. Keep a view in a local when code touches it
 * repeatedly.
 */
val Activity.loginTitleTv: TextView get() = findViewById(R.id.loginTitleTv)
val Activity.chooseModeTv: TextView get() = findViewById(R.id.chooseModeTv)
val Activity.loginPhoneTv: TextView get() = findViewById(R.id.loginPhoneTv)
val Activity.loginEmailTv: TextView get() = findViewById(R.id.loginEmailTv)
val Activity.loginContractNumTv: TextView get() = findViewById(R.id.loginContractNumTv)
/**
 * The declared type sets findViewById's type parameter, so the view with this id must be a
 * MaskedEditText or a subclass.
 */
val Activity.phoneMet: MaskedEditText get() = findViewById(R.id.phoneMet)
val Activity.loginEt: EditText get() = findViewById(R.id.loginEt)
val Activity.passwordEt: EditText get() = findViewById(R.id.passwordEt)
val Activity.eyeIv: ImageView get() = findViewById(R.id.eyeIv)
/**
 * Ids are shared R.id constants. The same names in the login_old_fragment accessors resolve to the
 * same ids and find the same views in whichever layout is showing.
 */
val Activity.loginAlertTv: TextView get() = findViewById(R.id.loginAlertTv)
val Activity.loginTv: TextView get() = findViewById(R.id.loginTv)
val Activity.passwordRecoveryTv: TextView get() = findViewById(R.id.passwordRecoveryTv)
val Activity.registrationContainer: ConstraintLayout get() = findViewById(R.id.registrationContainer)
val Activity.alertWithButtonBt: TextView get() = findViewById(R.id.alertWithButtonBt)
val Activity.alertWithButtonClose: ImageView get() = findViewById(R.id.alertWithButtonClose)
val Activity.alertCloseIv: ImageView get() = findViewById(R.id.alertCloseIv)
/**
 * A Group's visibility applies to the views it references, not to a subtree of its own.
 */
val Activity.alertGroup: Group get() = findViewById(R.id.alertGroup)
val Activity.alertWithButtonGroup: Group get() = findViewById(R.id.alertWithButtonGroup)

/**
 * view!! throws when the fragment has no view, that is before onCreateView returns one or after
 * onDestroyView. These getters work only between those two callbacks.
 */
val Fragment.loginTitleTv: TextView get() = view!!.findViewById(R.id.loginTitleTv)
val Fragment.chooseModeTv: TextView get() = view!!.findViewById(R.id.chooseModeTv)
val Fragment.loginPhoneTv: TextView get() = view!!.findViewById(R.id.loginPhoneTv)
val Fragment.loginEmailTv: TextView get() = view!!.findViewById(R.id.loginEmailTv)
val Fragment.loginContractNumTv: TextView get() = view!!.findViewById(R.id.loginContractNumTv)
val Fragment.phoneMet: MaskedEditText get() = view!!.findViewById(R.id.phoneMet)
val Fragment.loginEt: EditText get() = view!!.findViewById(R.id.loginEt)
val Fragment.passwordEt: EditText get() = view!!.findViewById(R.id.passwordEt)
val Fragment.eyeIv: ImageView get() = view!!.findViewById(R.id.eyeIv)
/**
 * A callback that runs after onDestroyView, such as a late network result, throws here instead of
 * updating the text.
 */
val Fragment.loginAlertTv: TextView get() = view!!.findViewById(R.id.loginAlertTv)
val Fragment.loginTv: TextView get() = view!!.findViewById(R.id.loginTv)
val Fragment.passwordRecoveryTv: TextView get() = view!!.findViewById(R.id.passwordRecoveryTv)
val Fragment.registrationContainer: ConstraintLayout get() = view!!.findViewById(R.id.registrationContainer)
val Fragment.alertWithButtonBt: TextView get() = view!!.findViewById(R.id.alertWithButtonBt)
val Fragment.alertWithButtonClose: ImageView get() = view!!.findViewById(R.id.alertWithButtonClose)
val Fragment.alertCloseIv: ImageView get() = view!!.findViewById(R.id.alertCloseIv)
val Fragment.alertGroup: Group get() = view!!.findViewById(R.id.alertGroup)
/**
 * Like the Activity set, nothing is cached, so each access searches the fragment's view again.
 */
val Fragment.alertWithButtonGroup: Group get() = view!!.findViewById(R.id.alertWithButtonGroup)
