// The view accessors that kotlin-android-extensions generated for layout login_old_fragment
// (written by hand: the plugin does not exist for this Kotlin version).
package kotlinx.android.synthetic.main.login_old_fragment

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import com.pelratra.v2.ui.views.MaskedEditText
import com.pelratra.voliatv.R

/**
 * Each getter calls findViewById on the activity's content view again on every access, with
 * nothing cached. The declared type must match the view that carries the id.
 */
val Activity.loginRoot: ConstraintLayout get() = findViewById(R.id.loginRoot)
/**
 * These names and ids overlap with the fragment_login accessors. Importing both packages with a
 * star makes the shared names ambiguous at compile time, so import one set or name members
 * explicitly.
 */
val Activity.alertCloseIv: ImageView get() = findViewById(R.id.alertCloseIv)
val Activity.alertGroup: Group get() = findViewById(R.id.alertGroup)
val Activity.alertTv: TextView get() = findViewById(R.id.alertTv)
/**
 * Declared as plain View, so only View members are available without a cast.
 */
val Activity.alertWithButtonBg: View get() = findViewById(R.id.alertWithButtonBg)
val Activity.alertWithButtonBt: TextView get() = findViewById(R.id.alertWithButtonBt)
val Activity.alertWithButtonClose: ImageView get() = findViewById(R.id.alertWithButtonClose)
val Activity.alertWithButtonGroup: Group get() = findViewById(R.id.alertWithButtonGroup)
val Activity.alertWithButtonTv: TextView get() = findViewById(R.id.alertWithButtonTv)
val Activity.chooseModeTv: TextView get() = findViewById(R.id.chooseModeTv)
val Activity.editTextGroupBg: View get() = findViewById(R.id.editTextGroupBg)
val Activity.eyeIv: ImageView get() = findViewById(R.id.eyeIv)
/**
 * Also plain View; the matching text view is loginAlertTv.
 */
val Activity.loginAlertBg: View get() = findViewById(R.id.loginAlertBg)
val Activity.loginAlertTv: TextView get() = findViewById(R.id.loginAlertTv)
val Activity.loginContractNumTv: TextView get() = findViewById(R.id.loginContractNumTv)
val Activity.loginEmailTv: TextView get() = findViewById(R.id.loginEmailTv)
val Activity.loginEt: EditText get() = findViewById(R.id.loginEt)
val Activity.loginPhoneTv: TextView get() = findViewById(R.id.loginPhoneTv)
val Activity.loginTitleTv: TextView get() = findViewById(R.id.loginTitleTv)
val Activity.loginTv: TextView get() = findViewById(R.id.loginTv)
val Activity.passwordAlertTv: TextView get() = findViewById(R.id.passwordAlertTv)
val Activity.passwordEt: EditText get() = findViewById(R.id.passwordEt)
val Activity.passwordRecoveryTv: TextView get() = findViewById(R.id.passwordRecoveryTv)
val Activity.phoneMet: MaskedEditText get() = findViewById(R.id.phoneMet)
/**
 * A Group: setting its visibility shows or hides every view it references at once.
 */
val Activity.preloaderGroup: Group get() = findViewById(R.id.preloaderGroup)
/**
 * The four progress images are separate views, so code that updates all of them performs four
 * lookups on each pass.
 */
val Activity.progress1: ImageView get() = findViewById(R.id.progress1)
val Activity.progress2: ImageView get() = findViewById(R.id.progress2)
val Activity.progress3: ImageView get() = findViewById(R.id.progress3)
val Activity.progress4: ImageView get() = findViewById(R.id.progress4)
/**
 * Declared as View, like the other views here that are typed only as View.
 */
val Activity.recoveryBottomMargin: View get() = findViewById(R.id.recoveryBottomMargin)
val Activity.recoveryTopMargin: View get() = findViewById(R.id.recoveryTopMargin)
val Activity.registration: TextView get() = findViewById(R.id.registration)
val Activity.registrationBottom: View get() = findViewById(R.id.registrationBottom)
val Activity.registrationContainer: ConstraintLayout get() = findViewById(R.id.registrationContainer)

/**
 * view!! throws when the fragment has no view, before onCreateView returns one or after
 * onDestroyView. A request result handled after the view is gone throws here instead of updating
 * the screen.
 */
val Fragment.loginRoot: ConstraintLayout get() = view!!.findViewById(R.id.loginRoot)
val Fragment.alertCloseIv: ImageView get() = view!!.findViewById(R.id.alertCloseIv)
val Fragment.alertGroup: Group get() = view!!.findViewById(R.id.alertGroup)
/**
 * alertTv and alertWithButtonTv exist only in this set, not among the fragment_login accessors.
 */
val Fragment.alertTv: TextView get() = view!!.findViewById(R.id.alertTv)
val Fragment.alertWithButtonBg: View get() = view!!.findViewById(R.id.alertWithButtonBg)
val Fragment.alertWithButtonBt: TextView get() = view!!.findViewById(R.id.alertWithButtonBt)
val Fragment.alertWithButtonClose: ImageView get() = view!!.findViewById(R.id.alertWithButtonClose)
val Fragment.alertWithButtonGroup: Group get() = view!!.findViewById(R.id.alertWithButtonGroup)
val Fragment.alertWithButtonTv: TextView get() = view!!.findViewById(R.id.alertWithButtonTv)
val Fragment.chooseModeTv: TextView get() = view!!.findViewById(R.id.chooseModeTv)
val Fragment.editTextGroupBg: View get() = view!!.findViewById(R.id.editTextGroupBg)
val Fragment.eyeIv: ImageView get() = view!!.findViewById(R.id.eyeIv)
val Fragment.loginAlertBg: View get() = view!!.findViewById(R.id.loginAlertBg)
val Fragment.loginAlertTv: TextView get() = view!!.findViewById(R.id.loginAlertTv)
val Fragment.loginContractNumTv: TextView get() = view!!.findViewById(R.id.loginContractNumTv)
val Fragment.loginEmailTv: TextView get() = view!!.findViewById(R.id.loginEmailTv)
val Fragment.loginEt: EditText get() = view!!.findViewById(R.id.loginEt)
val Fragment.loginPhoneTv: TextView get() = view!!.findViewById(R.id.loginPhoneTv)
val Fragment.loginTitleTv: TextView get() = view!!.findViewById(R.id.loginTitleTv)
val Fragment.loginTv: TextView get() = view!!.findViewById(R.id.loginTv)
/**
 * passwordAlertTv is also only in this set. The fragment_login layout accessors offer no separate
 * password alert.
 */
val Fragment.passwordAlertTv: TextView get() = view!!.findViewById(R.id.passwordAlertTv)
val Fragment.passwordEt: EditText get() = view!!.findViewById(R.id.passwordEt)
val Fragment.passwordRecoveryTv: TextView get() = view!!.findViewById(R.id.passwordRecoveryTv)
/**
 * The view with this id must be a MaskedEditText or a subclass, since the declared type sets
 * findViewById's type parameter.
 */
val Fragment.phoneMet: MaskedEditText get() = view!!.findViewById(R.id.phoneMet)
/**
 * Same Group behaviour as the Activity version, through the fragment's view.
 */
val Fragment.preloaderGroup: Group get() = view!!.findViewById(R.id.preloaderGroup)
val Fragment.progress1: ImageView get() = view!!.findViewById(R.id.progress1)
val Fragment.progress2: ImageView get() = view!!.findViewById(R.id.progress2)
val Fragment.progress3: ImageView get() = view!!.findViewById(R.id.progress3)
val Fragment.progress4: ImageView get() = view!!.findViewById(R.id.progress4)
val Fragment.recoveryBottomMargin: View get() = view!!.findViewById(R.id.recoveryBottomMargin)
val Fragment.recoveryTopMargin: View get() = view!!.findViewById(R.id.recoveryTopMargin)
val Fragment.registration: TextView get() = view!!.findViewById(R.id.registration)
val Fragment.registrationBottom: View get() = view!!.findViewById(R.id.registrationBottom)
/**
 * Like every accessor here, this searches the fragment's view again on each call.
 */
val Fragment.registrationContainer: ConstraintLayout get() = view!!.findViewById(R.id.registrationContainer)
