package com.pelratra.v2.ui.contract

/**
 * File-private log tag, so ContractViewModel.kt declares its own.
 */
private const val TAG = "ContractFragment"

/** Action posted once the recovery request succeeded and the password was sent by SMS. */
const val TO_SMS = 1
