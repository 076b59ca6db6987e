/*
 * A closed set of actions for the SMS password screen, so a when over them can be exhaustive. Each
 * action carries its own inputs, and Autoprovision is a singleton with none.
 */
package com.pelratra.v2.ui.smspassword.actions

sealed class Action {
    object Autoprovision : Action()

    class Login(val password: String) : Action()

    class ResendRecovery(val loginValue: String, val contractNumber: String, val currentRecoveryTab: Int) : Action()

    class SendFcmToken(val token: String, val contractId: String, val locale: String, val uuid: String) : Action()
}
