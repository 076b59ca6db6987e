/*
 * Wraps a Kotlin function as a Runnable that calls it on each run.
 */
package com.pelratra.v2.ui.auth.login

class LoginFragmentRunnable(private val function: () -> Unit) : Runnable {
    override fun run() {
        function()
    }
}
