/*
 * Adapts a Kotlin lambda to Runnable and drops whatever the lambda returns.
 */
package com.pelratra.v2.ui.login

class FunctionRunnable(private val function: () -> Any) : Runnable {
    override fun run() {
        function.invoke()
    }
}
