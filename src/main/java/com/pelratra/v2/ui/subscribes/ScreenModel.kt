/*
 * Mutable holder for the subscriptions screen: adapter rows plus nullable bonus, balance and
 * contract text, with a debug toString.
 */
package com.pelratra.v2.ui.subscribes

class ScreenModel {

    var items = arrayListOf<SubscribesAdapter.Item>()
    var bonuses: String? = null
    var balance: String? = null
    var contract: String? = null

    override fun toString(): String {
        return "ScreenModel(items=$items, bonuses=$bonuses, balance=$balance, contract=$contract)"
    }
}
