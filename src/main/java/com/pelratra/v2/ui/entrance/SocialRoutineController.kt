/*
 * Defines how a social sign-in flow is started, re-authenticated and tagged with a social type,
 * with prompts shown through a Flow-returning delegate.
 */
package com.pelratra.v2.ui.entrance

import com.pelratra.v2.repository.content.requests.login.SocialLoginRequest
import kotlinx.coroutines.flow.Flow

interface SocialRoutineController<T> {
    var type: SocialLoginRequest.SocialType?
    fun reAuth()

    fun startSocialRoutine(promptDelegate: PromptDelegate<T>)

    interface PromptDelegate<T> {
        fun showPrompt(): Flow<T>
    }
}
