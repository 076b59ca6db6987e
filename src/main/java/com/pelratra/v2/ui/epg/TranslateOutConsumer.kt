package com.pelratra.v2.ui.epg

import android.view.View
import androidx.core.view.ViewCompat
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

class TranslateOutConsumer<T>(private val view: View, private val position: Ref.IntRef) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        // Same 500 ms slide as the slide-in, but nothing is signalled when it finishes.
        ViewCompat.animate(view).setDuration(500L).translationY(position.element.toFloat())
    }
}
