/*
 * Drives the contract-number step of a recovery flow, sending the stored login and the typed
 * contract number to ContractViewModel and reacting to the LiveData it publishes. A send from the
 * button or the keyboard's Done key checks the field: an empty field gets an inline alert,
 * otherwise the contract number and the current time go to PreferenceUtil before the request.
 * Observers turn the ViewModel's results into a PIN dialog, a push of SmsFragment, alert banners,
 * inline field errors or a looping four-dot preloader. The listeners share contractValid and
 * loginEtFocused, and the preloader chain runs through the shared animator sets until
 * stopAnimation detaches their listeners. The ViewModel must exist before initUi and setObservers
 * run, since both use it.
 */
package com.pelratra.v2.ui.contract

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.pelratra.v2.ui.common.ApiError
import com.pelratra.v2.ui.common.FieldError
import com.pelratra.v2.ui.common.IApiErrorMessage
import com.pelratra.v2.ui.pin.PinPopupOkDialog
import com.pelratra.v2.ui.smspassword.SmsFragment
import com.pelratra.v2.utils.FragmentTransactions
import com.pelratra.v2.utils.KeyboardUtil
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.voliatv.R
import dagger.android.support.AndroidSupportInjection
import java.util.ArrayList
import javax.inject.Inject

/**
 * Besides the screen logic, supplies the alert views required by IApiErrorMessage and receives the
 * close callback of the PIN dialog shown from the success branch.
 */
class ContractFragment : Fragment(), IApiErrorMessage, PinPopupOkDialog.PinCodePopupOkListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: ContractViewModel
    /**
     * Read from PreferenceUtil once, when the fragment instance is constructed, and then sent
     * unchanged with every contract request.
     */
    override var loginValue: String = PreferenceUtil.getLoginValue()
    /**
     * False while the inline alert is showing, so that focusing the field again knows to clear it.
     */
    private var contractValid = true
    /**
     * Mirrors the focus state of contractEt; the delayed keyboard runnable reads it to skip hiding
     * when focus came back.
     */
    private var loginEtFocused = false
    /**
     * Each call to hideKeyboardIfNeed overwrites handler and function, so onDetach can remove only
     * the most recently posted runnable.
     */
    private var handler: Handler? = null
    private var function: Runnable? = null

    companion object {
        fun newInstance() = ContractFragment()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here so that viewModelFactory is set before onActivityCreated asks for
        // the ViewModel.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.contract_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so the ViewModel and its LiveData live as long as this fragment
        // does.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ContractViewModel::class.java)
        initUi()
        setObservers()
    }

    override fun onResume() {
        super.onResume()
        view?.requestFocus()
    }

    override fun onDestroyView() {
        // Stopping first matters: it removes the animator listeners so no further setAnimation
        // call indexes into ivs after the list is cleared, and it resets the dots while ivs still
        // holds them.
        stopAnimation()
        ivs.clear()
        super.onDestroyView()
    }

    override fun onDetach() {
        // Drops the pending keyboard runnable so it cannot fire after detach; the runnable's own
        // isAdded check covers the rest.
        function?.let { this@ContractFragment.handler?.removeCallbacks(it) }
        super.onDetach()
    }

    private fun setObservers() {

        // Only three values are handled: 1 for success and two ApiError message ids, which are
        // shown as alert text; any other value only hides the keyboard.
        viewModel.actionLd.observe(viewLifecycleOwner, Observer {

            activity?.let {
                KeyboardUtil.hideKeyboard(it)
            }
            when (it) {
                // Matches TO_SMS at the bottom of this file.
                1 -> {
                    // With "open_from_pin" a PIN dialog is shown over this screen. Any other value
                    // pushes SmsFragment over it, on the back stack under its class name.
                    when (PreferenceUtil.getRecoveryModeOpen()) {
                        "open_from_pin" -> {
                            showPinPopup()
                        }
                        else -> {
                            FragmentTransactions.pushFragment(
                                requireActivity(),
                                SmsFragment.newInstance(),
                                SmsFragment::class.java.simpleName,
                                false
                            )
                        }
                    }
                }

                ApiError.API_CON_RECOVERY_ERROR_1.messageId -> {
                    showAlert(getString(ApiError.API_CON_RECOVERY_ERROR_1.messageId))
                }

                ApiError.API_CON_RECOVERY_ERROR_5.messageId -> {
                    showAlert(getString(ApiError.API_CON_RECOVERY_ERROR_5.messageId))
                }
            }
        })
        // The posted list is read as code at index 0 and message at index 1, so it must hold at
        // least two entries; only the message reaches the alert.
        viewModel.messageLd.observe(viewLifecycleOwner, Observer {
            activity?.let {
                KeyboardUtil.hideKeyboard(it)
            }
            val errorMessage = getString(ApiError.API_ANY_ERROR.messageId)
            val mess = it[1]
            val code = it[0]
            showAlert(mess)
        })
        // The preloader follows the loading flag: true starts the dot animation, false stops it
        // and hides the group.
        viewModel.getLoadingLd().observe(viewLifecycleOwner, Observer {
            if (it) {
                showProgress()
            } else hideProgress()
        })

        // Only CONTRACT_FIELD_EMPTY shows a message; every other value clears the inline alert and
        // restores the normal background.
        viewModel.getFieldsErrorLd().observe(viewLifecycleOwner, Observer {
            when (it) {
                FieldError.CONTRACT_FIELD_EMPTY -> {
                    showFieldAlert(getString(FieldError.CONTRACT_FIELD_EMPTY.messageId))
                }
                else -> showFieldAlert(null)
            }
        })
    }

    private fun showPinPopup() {
        // The listener is this fragment, so closing the dialog ends in onPinOkDialogClosed.
        val popup = PinPopupOkDialog.newInstance()
            .apply {
                setPinCodePopupOkListener(this@ContractFragment)
                isCancelable = true
            }

        // Shown as a child of this fragment under the tag "dialog".
        popup.show(childFragmentManager.beginTransaction(), "dialog")
    }

    /**
     * A non-null message switches the field into its alert state and a null message restores it,
     * with contractValid set to match either way.
     */
    private fun showFieldAlert(message: String?) {
        if (message != null) {
            requireView().findViewById<TextView>(R.id.loginAlertTv).text = message
            requireView().findViewById<TextView>(R.id.loginAlertTv).visibility = View.VISIBLE
            requireView().findViewById<EditText>(R.id.contractEt).background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_login_et_alert)
            contractValid = false
        } else {
            requireView().findViewById<EditText>(R.id.contractEt).background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_login_et)
            requireView().findViewById<TextView>(R.id.loginAlertTv).visibility = View.GONE
            contractValid = true
        }
    }

    private fun hideProgress() {
        Log.d("ContractFragment", "hideProgress")
        showPreloader(false)
    }

    private fun showProgress() {
        showPreloader(true)
        Log.d("ContractFragment", "showProgress")
    }

    /**
     * The banner stays visible until alertCloseIv or loginAlertBg is tapped.
     */
    private fun showAlert(it: String) {
        requireView().findViewById<TextView>(R.id.alertTv).text = it
        requireView().findViewById<Group>(R.id.alertGroup).visibility = View.VISIBLE
    }

    private fun initUi() {
        val inputContractMessage = getString(R.string.contract_message, loginValue)
        // Each space becomes a line break, so a two-word title such as "Access recovery" shows as
        // two lines; without a context the title is null.
        var title = context?.getString(R.string.recovery_title)?.replace(" ", "\n")
        requireView().findViewById<TextView>(R.id.contractTitleTv).text = title
        requireView().findViewById<TextView>(R.id.contractMessageTv).text =
            PreferenceUtil.getErrorMessage()
        // Moving focus to the root first makes contractEt lose focus, which triggers its focus
        // listener and so the delayed keyboard hide.
        requireView().findViewById<TextView>(R.id.sendContractTv).setOnClickListener {
            clearFocusFromEt()
            if (requireView().findViewById<EditText>(R.id.contractEt).text
                    .isEmpty()
            ) {
                showEmptyFieldBg()
            } else {
                hideEmptyFieldBg()
                // The contract number and the time of the attempt are stored before the request
                // goes out, whatever its result.
                PreferenceUtil.setContractNumber(
                    requireView().findViewById<EditText>(R.id.contractEt).text
                        .toString()
                )

                PreferenceUtil.setRecoveryTime(System.currentTimeMillis())
                viewModel.sendLoginAndContract(
                    loginValue,
                    requireView().findViewById<EditText>(R.id.contractEt).text
                        .toString(),
                    PreferenceUtil.getCurrentRecoveryTab()
                )
            }
        }

        // Done repeats the send-button path but hides the keyboard directly; returning true
        // consumes Done, while other actions return false and keep their default handling.
        requireView().findViewById<EditText>(R.id.contractEt).setOnEditorActionListener { v, i, _ ->
            if (i == EditorInfo.IME_ACTION_DONE) {
                activity?.let {
                    KeyboardUtil.hideKeyboard(it)
                }
                if (requireView().findViewById<EditText>(R.id.contractEt).text
                        .isEmpty()
                ) {
                    showEmptyFieldBg()
                } else {
                    hideEmptyFieldBg()
                    PreferenceUtil.setContractNumber(
                        requireView().findViewById<EditText>(R.id.contractEt).text
                            .toString()
                    )
                    PreferenceUtil.setRecoveryTime(System.currentTimeMillis())
                    viewModel.sendLoginAndContract(
                        loginValue,
                        requireView().findViewById<EditText>(R.id.contractEt).text
                            .toString(),
                        PreferenceUtil.getCurrentRecoveryTab()
                    )
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        // Gaining focus clears an alert left by a failed check; losing focus schedules the
        // keyboard hide.
        requireView().findViewById<EditText>(R.id.contractEt)
            .setOnFocusChangeListener { _, hasFocus ->
                loginEtFocused = hasFocus
                if (hasFocus) {
                    if (!contractValid) {
                        showFieldAlert(null)
                        hideEmptyFieldBg()
                    }
                } else {
                    hideKeyboardIfNeed()
                }
            }
        // Both the close icon and the action button only hide the alert group that has a button.
        requireView().findViewById<ImageView>(R.id.alertWithButtonCloseContract)
            .setOnClickListener {
                requireView().findViewById<Group>(R.id.alertWithButtonGroupContract).visibility =
                    View.GONE
            }

        requireView().findViewById<TextView>(R.id.alertWithButtonBtContract).setOnClickListener {
            requireView().findViewById<Group>(R.id.alertWithButtonGroupContract).visibility =
                View.GONE
        }

        // Tapping the close icon or the background behind the banner hides the plain alert group.
        requireView().findViewById<ImageView>(R.id.alertCloseIv).setOnClickListener {
            requireView().findViewById<Group>(R.id.alertGroup).visibility = View.GONE
        }
        requireView().findViewById<View>(R.id.loginAlertBg).setOnClickListener {
            requireView().findViewById<Group>(R.id.alertGroup).visibility = View.GONE
        }
    }

    // Hides the keyboard shortly after focus loss, unless the field regained focus meanwhile
    private fun hideKeyboardIfNeed() {
        // A new Handler is bound to the calling thread's looper on each call, or the handler is
        // null if that thread has none and nothing is posted.
        handler = Looper.myLooper()?.run { Handler(this) }
        val function = Runnable {
            if (!loginEtFocused && isAdded) {
                // isAdded is checked first because requireActivity would throw once the fragment
                // is detached.
                KeyboardUtil.hideKeyboard(requireActivity())
            }
        }
        this@ContractFragment.function = function
        handler?.postDelayed(function, 50)
    }

    private fun clearFocusFromEt() {
        // Giving focus to contractRoot is what takes focus away from contractEt.
        requireView().findViewById<ConstraintLayout>(R.id.contractRoot).requestFocus()
    }

    /**
     * Unlike showFieldAlert, this also pulls focus off the field and always uses the fixed
     * cf_contract_empty text.
     */
    private fun showEmptyFieldBg() {
        contractValid = false
        clearFocusFromEt()
        val d = ContextCompat.getDrawable(requireContext(), R.drawable.bg_login_et_alert)
        requireView().findViewById<EditText>(R.id.contractEt).background = d
        requireView().findViewById<TextView>(R.id.loginAlertTv).text =
            getString(R.string.cf_contract_empty)
        requireView().findViewById<TextView>(R.id.loginAlertTv).visibility = View.VISIBLE
    }

    private fun hideEmptyFieldBg() {
        contractValid = true
        val d = ContextCompat.getDrawable(requireContext(), R.drawable.bg_login_et)
        requireView().findViewById<EditText>(R.id.contractEt).background = d
        requireView().findViewById<TextView>(R.id.loginAlertTv).visibility = View.GONE
    }


    /**
     * ivs is rebuilt with the four dot views on every show, and the chain always starts at the
     * first dot.
     */
    protected fun showPreloader(needShow: Boolean) {
        if (needShow) {
            ivs = ArrayList()
            ivs.add(requireView().findViewById<ImageView>(R.id.progress1))
            ivs.add(requireView().findViewById<ImageView>(R.id.progress2))
            ivs.add(requireView().findViewById<ImageView>(R.id.progress3))
            ivs.add(requireView().findViewById<ImageView>(R.id.progress4))
            animatePreloader(true)
            requireView().findViewById<Group>(R.id.preloaderGroup).visibility = View.VISIBLE
        } else {
            stopAnimation()
            requireView().findViewById<Group>(R.id.preloaderGroup).visibility = View.GONE
        }
    }

    private fun animatePreloader(needCheck: Boolean) {
        setAnimation(0)
    }

    /**
     * Both sets are replaced on each setAnimation call, so stopAnimation reaches only the pair for
     * the dot animating at that moment.
     */
    var animatorSetIn: AnimatorSet = AnimatorSet()
    var animatorSetOut: AnimatorSet = AnimatorSet()
    private fun setAnimation(element: Int) {
        // element must be 0 to 3 while ivs holds the four dots; an empty ivs would throw here.
        val v = ivs[element]

        val animsIn = java.util.ArrayList<Animator>()
        val animsOut = java.util.ArrayList<Animator>()

        animatorSetIn = AnimatorSet()
        animatorSetOut = AnimatorSet()

        // mutate gives this view its own drawable state, so animating the tint from accent to grey
        // does not recolour other views that share the drawable.
        var colorAnim = ObjectAnimator.ofObject(
            v.background.mutate(), "tint", ArgbEvaluator(),
            context?.let { ContextCompat.getColor(it, R.color.label_accent) },
            context?.let { ContextCompat.getColor(it, R.color.grey_preloader) })
                .setDuration(400)
        animsIn.add(colorAnim)

        // Runs together with the tint change: the dot shrinks to 70% over the same 400 ms.
        colorAnim = ObjectAnimator.ofPropertyValuesHolder(
            v,
            PropertyValuesHolder.ofFloat("scaleX", 0.7f),
            PropertyValuesHolder.ofFloat("scaleY", 0.7f)
        ).setDuration(400)
        animsIn.add(colorAnim)

        // The out set reverses the in set, going back to the accent tint and full scale.
        colorAnim = ObjectAnimator.ofObject(
            v.background.mutate(), "tint", ArgbEvaluator(),
            context?.let { ContextCompat.getColor(it, R.color.grey_preloader) },
            context?.let { ContextCompat.getColor(it, R.color.label_accent) })
                .setDuration(400)
        animsOut.add(colorAnim)

        colorAnim = ObjectAnimator.ofPropertyValuesHolder(
            v,
            PropertyValuesHolder.ofFloat("scaleX", 1f),
            PropertyValuesHolder.ofFloat("scaleY", 1f)
        ).setDuration(400)
        animsOut.add(colorAnim)

        animatorSetIn.playTogether(animsIn)
        // Started before the listener is attached; this still works because the end callback fires
        // only after the 400 ms run.
        animatorSetIn.start()
        animatorSetOut.playTogether(animsOut)
        animatorSetIn.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            // Ending starts this dot's recovery and the next dot's shrink together: dot 0 shrinks
            // over 0 to 400 ms, then recovers over 400 to 800 ms while dot 1 shrinks.
            override fun onAnimationEnd(animation: Animator) {
                animatorSetOut.start()
                nextElement(element)
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
    }

    private fun stopAnimation() {
        // Listeners are removed before end() so the forced end cannot call nextElement and restart
        // the chain.
        animatorSetIn.removeAllListeners()
        animatorSetIn.end()
        animatorSetIn.setupStartValues()
        animatorSetIn.cancel()
        animatorSetOut.removeAllListeners()
        animatorSetOut.end()
        animatorSetOut.setupStartValues()
        animatorSetOut.cancel()

        // Every dot is then set back to full scale and the accent tint; setTint needs API 21,
        // hence the version check.
        for (i in 0 until ivs.size) {
            ivs[i].scaleX = 1f
            ivs[i].scaleY = 1f
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                context?.let {
                    val colorFrom = ContextCompat.getColor(it, R.color.label_accent)
                    ivs[i].background.setTint(colorFrom)
                }
            }
        }
    }

    /**
     * Empty until the preloader is first shown, and cleared again in onDestroyView.
     */
    var ivs: ArrayList<ImageView> = ArrayList()

    // Cycles through the four preloader dots
    private fun nextElement(element: Int) {
        var newElement = element + 1
        // Wraps after the last dot, so element 3 gives 4, which becomes 0 and restarts at the
        // first dot.
        if (newElement == 4) {
            newElement = 0
        }
        setAnimation(newElement)
    }

    override fun showLabelMessage(message: String) {
        TODO("not implemented")
    }

    override fun handleActionError(it: ApiError) {
        TODO("not implemented")
    }

    /**
     * These IApiErrorMessage views are looked up on each access, so they need the fragment's view
     * to exist.
     */
    override val alertTextView: TextView get() {
        return requireView().findViewById(R.id.alertTv)
    }

    override val alertGroup: Group get() {
        return requireView().findViewById(R.id.alertGroup)
    }

    override val buttonGroup: Group get() {
        return requireView().findViewById(R.id.alertWithButtonGroupContract)
    }

    override val buttonTextView: TextView get() {
        return requireView().findViewById(R.id.alertWithButtonTvContract)
    }

    override val buttonGroupActionButton: TextView get() {
        return requireView().findViewById(R.id.alertWithButtonBtContract)
    }

    override fun localContext(): FragmentActivity {
        TODO("not implemented")
    }

    /**
     * Pops back to the "recovery_backstack" entry and removes that entry too, leaving the recovery
     * screens; nothing happens if the fragment has no activity.
     */
    override fun onPinOkDialogClosed() {
        activity?.let {
            it.supportFragmentManager.popBackStack(
                "recovery_backstack",
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
    }

}

private const val TAG = "ContractFragment"

/** Action posted once the recovery request succeeded and the password was sent by SMS. */
const val TO_SMS = 1
