package com.pelratra.v2.ui.epg

import android.view.View
import androidx.core.view.ViewCompat
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.CompletableSubject
import kotlin.jvm.internal.Ref

class TranslateInConsumer<T>(private val view: View, private val position: Ref.IntRef, private val animationSubject: CompletableSubject) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        // position is read at subscription, not construction; the subject completes only after the
        // 500 ms slide ends.
        ViewCompat.animate(view).setDuration(500L).translationY(position.element.toFloat()).withEndAction {
            animationSubject.onComplete()
        }
    }
}
