/*
 * Loads the user's linked social accounts and links new ones, publishing results to the screen
 * through LiveData. getSocialAccountsData fetches the payload and keeps the Google and Facebook
 * entries. It maps each one to a view state with mapPayload2ViewState, pads missing networks with
 * disabled entries in fillDataIfNeeded and posts the sorted list. addSocialAccount sends a token
 * and routes the success message, an error model or a generic API error to observers, saving an
 * analytics event for each outcome. Each public request stores itself in _action, so repeat() can
 * rerun the last request with the same arguments.
 */
package com.pelratra.v2.ui.profile.personaldata

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.pelratra.v2.repository.DataRepository
import com.pelratra.v2.repository.api.ApiFactory
import com.pelratra.v2.repository.content.requests.login.SocialLoginRequest
import com.pelratra.v2.repository.content.requests.seostat.Event.PROFILE_ADD_SOCIAL_ACCOUNT
import com.pelratra.v2.repository.db.DatabaseHolder
import com.pelratra.v2.ui.common.ApiError
import com.pelratra.v2.ui.common.BaseViewModel
import com.pelratra.v2.ui.profile.personaldata.model.AddSocialAccountErrorResponse
import com.pelratra.v2.ui.profile.personaldata.model.ErrorData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.Locale

class PersonalDataViewModel : BaseViewModel() {

    /**
     * Holds the last request and its arguments so that repeat() can replay it after an error.
     */
    sealed class Action {
        class GetAccounts(val language: String) : Action()
        class AddAccount(
            val token: String,
            val socialType: SocialLoginRequest.SocialType,
            val language: String
        ) : Action()
    }

    /**
     * Until a request is made, repeat() falls back to fetching accounts with the language "UK".
     */
    private var _action: Action = Action.GetAccounts("UK")
    val action get() = _action

    /**
     * Built once per view model from the API service factory and the database holder's DAO.
     */
    val accountsRepository = DataRepository(
        ApiFactory.createCubicService(),
        DatabaseHolder.database().moviesDao()
    )
    val socialAccountsLd = MutableLiveData<List<SocialAccountItemViewState>>()
    val addSocialAccountLd = MutableLiveData<String>()
    val errorLd = MutableLiveData<ErrorData>()

    /**
     * Throws for any network other than Google or Facebook, so callers must filter first. The name
     * joins the first and last names. For example, fname "Ann" with a null lname gives "Ann " with
     * a trailing space, and only when both are null is the email used instead.
     */
    val mapPayload2ViewState = { item: Payload ->
        val socialType: SocialLoginRequest.SocialType

        when (item.socialNetwork.lowercase(Locale.getDefault())) {
            "google" -> socialType = SocialLoginRequest.SocialType.Google
            "facebook" -> socialType = SocialLoginRequest.SocialType.Facebook
            else -> throw IllegalArgumentException("Unexpected social type format [${item.socialNetwork.lowercase(Locale.getDefault())}]")
        }

        val name = StringBuilder()

        if (null != item.fname) {
            name.append(item.fname).append(" ")
        }

        if (null != item.lname) {
            name.append(item.lname)
        }

        if (null == item.fname && null == item.lname) {
            name.append(item.email)
        }

        SocialAccountItemViewState(socialType, true, name.toString())
    }

    fun getSocialAccountsData(language: String) {
        _action = Action.GetAccounts(language)

        loadingLd.value = true

        viewModelScope.launch {
            try {
                val payload = loadAccountsData(language).personalData.payload

                // Filtering with the same lowercase comparison as the mapper keeps
                // mapPayload2ViewState from throwing on other networks.
                val socialAccountsData = payload.filter {
                    val s = it.socialNetwork.lowercase(Locale.getDefault())
                    s == "google" || s == "facebook"
                }.map(mapPayload2ViewState)

                val resultList = fillDataIfNeeded(socialAccountsData)

                Log.d(TAG, "getSocialAccountsData: [$resultList]")

                // LiveData values set with value must be set on the main thread, so every update
                // runs inside this block. Both sorts are stable, so sorting by isEnabled second
                // keeps the social-type order inside each group.
                withContext(Dispatchers.Main) {
                    loadingLd.value = false

                    // Enabled accounts first, each group ordered by social type descending
                    socialAccountsLd.value = resultList
                        .sortedByDescending { it.socialType }
                        .sortedByDescending { it.isEnabled }
                }
            } catch (e: Exception) {
                Log.e(TAG, "PersonalDataViewModel: ", e)

                withContext(Dispatchers.Main) {
                    loadingLd.value = false

                    // Lookup and connection failures map to a separate ApiError from every other
                    // exception.
                    if (e is UnknownHostException || e is ConnectException) {
                        apiErrorLd.value = ApiError.API_UNKNOWN_HOST_EXCEPTION
                    } else {
                        apiErrorLd.value = ApiError.API_ANY_ERROR
                    }
                }
            }
        }
    }

    /**
     * Copies the list and appends a disabled Google entry and a disabled Facebook entry when no
     * item equals an enabled entry of that type with an empty name. Whether an item matches
     * depends on SocialAccountItemViewState's equals.
     */
    private fun fillDataIfNeeded(origin: List<SocialAccountItemViewState>): MutableList<SocialAccountItemViewState> {
        Log.d(TAG, "fillDataIfNeeded() called with: origin = [$origin]")

        val res = mutableListOf<SocialAccountItemViewState>()
        res.addAll(origin.asIterable())

        if (!res.contains(
                SocialAccountItemViewState(
                    SocialLoginRequest.SocialType.Google,
                    true,
                    ""
                )
            )
        ) {
            res.add(SocialAccountItemViewState(SocialLoginRequest.SocialType.Google, false))
        }

        if (!res.contains(
                SocialAccountItemViewState(
                    SocialLoginRequest.SocialType.Facebook,
                    true,
                    ""
                )
            )
        ) {
            res.add(SocialAccountItemViewState(SocialLoginRequest.SocialType.Facebook, false))
        }

        return res
    }

    private suspend fun loadAccountsData(language: String) =
        accountsRepository.getSocialAccounts(language)

    fun addSocialAccount(
        token: String,
        socialType: SocialLoginRequest.SocialType,
        uiLanguage: String
    ) {
        Log.d(TAG, "addSocialAccount() called with: socialType = [$socialType]")

        _action = Action.AddAccount(token, socialType, uiLanguage)

        loadingLd.value = true

        viewModelScope.launch {
            try {
                val result = accountsRepository.addSocialAccount(token, socialType, uiLanguage)

                Log.d(TAG, "addSocialAccount: [$result]")

                withContext(Dispatchers.Main) {
                    // A result may carry data, an error or both, and each part that is present
                    // updates its own LiveData and saves an event. Success is saved as "success"
                    // and an error by its code.
                    result.responseData?.let {
                        saveAddSocialAccountEvent("success", socialType)
                        addSocialAccountLd.value = it.message
                    }

                    result.error?.let {
                        saveAddSocialAccountEvent(it.code, socialType)

                        errorLd.value = it
                    }

                    loadingLd.value = false
                }
            } catch (e: Exception) {
                Log.e(TAG, "PersonalDataViewModel: ", e)

                withContext(Dispatchers.Main) {
                    loadingLd.value = false

                    if (e is HttpException) {
                        // An error status has no body(); its error is in errorBody().
                        val errorModel = try {
                            // Gson returns null for a null body, and malformed JSON is caught, so
                            // errorModel may be null. In that case errorLd receives null and the
                            // event message becomes the text "null".
                            Gson().fromJson(e.response()?.errorBody()?.string(), AddSocialAccountErrorResponse::class.java)?.error
                        } catch (parseError: JsonParseException) {
                            null
                        }

                        errorLd.value = errorModel
                        saveAddSocialAccountEvent(errorModel?.code.toString(), socialType)
                    } else if (e is UnknownHostException || e is ConnectException) {
                        apiErrorLd.value = ApiError.API_UNKNOWN_HOST_EXCEPTION
                        // Network failures and all other non-HTTP failures are both saved with the
                        // message "server error".
                        saveAddSocialAccountEvent("server error", socialType)
                    } else {
                        apiErrorLd.value = ApiError.API_ANY_ERROR
                        saveAddSocialAccountEvent("server error", socialType)
                    }
                }
            }
        }
    }

    /**
     * Fills the event name template with the lowercased type name, so Facebook gives "facebook".
     * The message is appended to the event value after a space.
     */
    private fun saveAddSocialAccountEvent(message: String, type: SocialLoginRequest.SocialType) {
        PROFILE_ADD_SOCIAL_ACCOUNT.save(
            String.format(PROFILE_ADD_SOCIAL_ACCOUNT.eventName, type.name.lowercase(Locale.getDefault())),
            "${PROFILE_ADD_SOCIAL_ACCOUNT.eventValue} $message"
        )
    }

    fun repeat() {
        // _action is a mutable property, so it cannot be smart-cast, and each branch casts it
        // explicitly to read the stored arguments.
        when (_action) {
            is Action.GetAccounts -> getSocialAccountsData((_action as Action.GetAccounts).language)
            is Action.AddAccount -> addSocialAccount(
                (_action as Action.AddAccount).token,
                (_action as Action.AddAccount).socialType,
                (_action as Action.AddAccount).language
            )
        }
    }

    companion object {
        private const val TAG = "PersonalDataViewModel"
    }
}
