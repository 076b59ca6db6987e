/*
 * Bound, mutable property reference to EpgFragment.adapterChannelCategories; the base class
 * receives the property name and getter signature, and get and set reach the field directly.
 */
package com.pelratra.v2.ui.epg

import kotlin.jvm.internal.MutablePropertyReference0Impl

// v-- define a KCallable with receiver
class ScrollToChannelCategoryAdapterReference(receiver: EpgFragment):
    MutablePropertyReference0Impl(receiver, EpgFragment::class.java, "adapterChannelCategories", "getAdapterChannelCategories()Lcom/pelratra/v2/ui/epg/ChannelCategoriesAdapter;", 0){
    override fun get(): Any {
        return (receiver as EpgFragment).adapterChannelCategories
    }

    /**
     * Throws unless value is a ChannelCategoriesAdapter.
     */
    override fun set(value: Any?) {
        (receiver as EpgFragment).adapterChannelCategories = value as ChannelCategoriesAdapter
    }
}
