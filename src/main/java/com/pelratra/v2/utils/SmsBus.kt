/*
 * Shares SMS text through a PublishSubject, so subscribers get only messages posted after they
 * subscribe.
 */
package com.pelratra.v2.utils

import io.reactivex.subjects.PublishSubject

object SmsBus {
    private val bus = PublishSubject.create<String>()
    fun incomingSms() = bus

    fun postSms(sms: String) {
        bus.onNext(sms)
    }
}
