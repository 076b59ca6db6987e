/*
 * Checks the error rules shared by the sign-in screens through a single object that implements
 * both the error-handler and the field-validator interfaces. Each thrown error goes through
 * throwableHandle and ends up as either a FieldError or an ApiError in that object's LiveData.
 * User names are checked against the id of the active tab, and the rule depends on that id.
 */
package com.pelratra.v2.ui.common

import android.app.Application
import android.text.SpannableStringBuilder
import androidx.lifecycle.MutableLiveData
import com.orhanobut.hawk.Hawk
import com.pelratra.v2.exeptions.LoginExceptions
import com.pelratra.v2.ui.auth.login.LoginFragment
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.voliatv.R
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.HttpException
import retrofit2.Response
import java.net.ConnectException
import java.net.UnknownHostException

/** The rules the sign-in, registration and recovery view models rest on: field checks and server-error mapping. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorRulesTest {

    /**
     * One object implements both interfaces, so throwableHandle and isUserNameValid leave their
     * results in the two LiveData fields that the assertions read.
     */
    private val screen = object : ILoginErrorHandler, IFieldValidator {
        override val fieldErrorValue = MutableLiveData<FieldError>()
        override val apiErrorValue = MutableLiveData<ApiError>()
    }

    /**
     * Builds a Retrofit HttpException whose JSON body carries the status, errorCode and message.
     * With no message the template prints null, so http(409, "x") yields
     * {"status":409,"errorCode":"x","message":null}.
     */
    private fun http(code: Int, errorCode: String, message: String? = null) = HttpException(Response.error<Any>(code, ResponseBody.create(MediaType.parse("application/json"),
        """{"status":$code,"errorCode":"$errorCode","message":${message?.let { "\"$it\"" }}}""")))

    /**
     * Both values are cleared first so that a result left by the previous case cannot be returned.
     * The looper is idled for anything delivered through the main thread, and a field error wins
     * over a screen error.
     */
    private fun answer(t: Throwable): Any? {
        screen.fieldErrorValue.value = null
        screen.apiErrorValue.value = null
        screen.throwableHandle(t)
        ShadowLooper.idleMainLooper()
        return screen.fieldErrorValue.value ?: screen.apiErrorValue.value
    }

    @Test
    fun serverCodesGoToTheFieldOrTheScreenAndTransportFailuresToTheirErrors() {
        // Hawk storage is initialised before the 424 case, whose server message is then read back
        // through PreferenceUtil.
        Hawk.init(RuntimeEnvironment.getApplication()).build()
        assertEquals(FieldError.USER_NOT_FOUND, answer(http(403, "passwordrecovery_error_1")))
        assertEquals(FieldError.FIELD_CONTRACT_NOT_EXIST, answer(http(403, "contract-does-not-exist")))
        assertEquals(ApiError.API_PN_REGISTERED, answer(http(424, "pn-is-registered-by-several-contr", "two contracts")))
        assertEquals("two contracts", PreferenceUtil.getErrorMessage())
        // An unknown 403 code falls back to API_ANY_ERROR, like a 500 does. A 409 maps to API_409
        // whatever its errorCode.
        assertEquals(ApiError.API_ANY_ERROR, answer(http(403, "no-such-code")))
        assertEquals(ApiError.API_409, answer(http(409, "x")))
        assertEquals(ApiError.API_ANY_ERROR, answer(http(500, "x")))
        assertEquals(ApiError.API_CONNECTION_LOST, answer(ConnectException()))
        assertEquals(ApiError.API_CONNECTION_LOST, answer(UnknownHostException()))
        assertEquals(ApiError.API_UNAUTHORIZED, answer(LoginExceptions("expired")))
    }

    @Test
    fun theUserNameIsCheckedByTheActiveTab() {
        assertFalse(screen.isUserNameValid(SpannableStringBuilder(""), R.id.tabContract))
        assertEquals(FieldError.CONTRACT_NOT_FOUND, screen.fieldErrorValue.value)
        assertTrue(screen.isUserNameValid(SpannableStringBuilder("100200300"), LoginFragment.ACTIVE_CONTRACT))
        assertEquals(FieldError.HIDE_CONTRACT_NOT_FOUND, screen.fieldErrorValue.value)
        // A tab id that matches neither tab, made by offsetting the phone tab's id, falls through
        // to the e-mail rule, which rejects plain digits.
        assertFalse(screen.isUserNameValid(SpannableStringBuilder("100200300"), R.id.tabPhone + 1000))
        assertEquals(FieldError.INVALID_EMAIL, screen.fieldErrorValue.value)
        assertTrue(screen.isUserNameValid(SpannableStringBuilder("+38 067 123 45 67"), LoginFragment.ACTIVE_PHONE))
    }
}
