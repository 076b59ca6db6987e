/*
 * Wires a SwipeRefreshLayout so that a swipe stops the spinner at once and calls refreshAction,
 * and can make the spinner circle fully transparent.
 */
package com.pelratra.v2.ui.common

import android.widget.ImageView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

interface IRefresh {
    val refreshLayout: SwipeRefreshLayout

    fun refreshAction()

    fun refreshProgressSetAlpha() {
        val swipeRefreshLayout = refreshLayout
        try {
            // Reads the layout's private mCircleView field by reflection; if the field is missing
            // or inaccessible, the stack trace is printed and the spinner keeps its look.
            val mCircleViewField = swipeRefreshLayout.javaClass.getDeclaredField("mCircleView")
            mCircleViewField.isAccessible = true
            val mCircleViewObject = mCircleViewField[swipeRefreshLayout]
            val mCircleView = mCircleViewObject as ImageView
            mCircleView.alpha = 0.0f // set alpha for imageview hide effect

        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }
    }

    fun setRefresh() {
        val refreshLayout = refreshLayout
        refreshLayout.setOnRefreshListener {
            // Stop the spinner and let the component run its own refresh
            refreshLayout.isRefreshing = false
            refreshAction()
        }
    }
}
