/*
 * Lets fragments ask the host to show or hide its shared preloader, passing a caller label.
 */
package com.pelratra.v2.ui.tabs

interface OnProgressListener {
    fun showProgress(caller: String?)
    fun hideProgress(caller: String?)
}
