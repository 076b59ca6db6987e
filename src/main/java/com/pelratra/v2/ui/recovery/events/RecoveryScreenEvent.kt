/*
 * Defines recovery screen events: a default one and the user returning from recovery.
 */
package com.pelratra.v2.ui.recovery.events

sealed class RecoveryScreenEvent {
    object DefaultEvent: RecoveryScreenEvent()
    object UserReturnFromRecoveryEvent: RecoveryScreenEvent()
}
