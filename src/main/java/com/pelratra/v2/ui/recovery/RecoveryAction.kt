/*
 * Outcomes the recovery screen reacts to; EMPTY marks an already-handled result.
 */
package com.pelratra.v2.ui.recovery

enum class RecoveryAction {
  EMPTY,
  RECOVERY_200,
  RECOVERY_NEED_CONTRACT
}
