package com.pelratra.v2.ui.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.pelratra.voliatv.R

/**
 * An EditText that always shows its mask (attribute `mask`, e.g. "+38(___) _______"): typed
 * characters fill the '_' places in order, the other characters of the mask stay where they are.
 * Without a mask it is a plain EditText.
 */
class MaskedEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val mask: String?
    private var formatting = false

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.MaskedEditText)
        mask = a.getString(R.styleable.MaskedEditText_mask)?.takeIf { it.contains(PLACE) }
        a.recycle()
        if (mask != null) {
            setText(mask)
            addTextChangedListener(object : TextWatcher {
                private var deletedFixed = -1

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    // Backspace over a fixed character of the mask deletes the typed one before it.
                    deletedFixed = if (!formatting && count == 1 && after == 0 && start < mask.length &&
                        mask[start] != PLACE && s.getOrNull(start) == mask[start]) start else -1
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable) {
                    if (formatting) return
                    var typed = typedChars(mask, s.toString())
                    val placesBefore = mask.take(deletedFixed.coerceAtLeast(0)).count { it == PLACE }
                    if (deletedFixed >= 0 && placesBefore in 1..typed.length) {
                        typed = typed.removeRange(placesBefore - 1, placesBefore)
                    }
                    val formatted = format(mask, typed)
                    if (formatted != s.toString()) {
                        formatting = true
                        // The mask's own write skips the input filters (a phone field's key listener drops '_').
                        val filters = s.filters
                        s.filters = emptyArray()
                        s.replace(0, s.length, formatted)
                        s.filters = filters
                        formatting = false
                    }
                    val firstFree = formatted.indexOf(PLACE)
                    setSelection(if (firstFree == -1) formatted.length else firstFree)
                }
            })
        }
    }

    /**
     * The characters in the mask's places, '_' for those not filled yet
     * ("+38(050) 12_____" gives "05012_____"). Without a mask, the whole text.
     */
    val unmaskedText: String
        get() {
            val text = text?.toString() ?: ""
            val mask = mask ?: return text
            return mask.indices.filter { mask[it] == PLACE }.map { text.getOrElse(it) { PLACE } }
                .joinToString("")
        }

    companion object {
        private const val PLACE = '_'

        /**
         * The characters typed into an edited masked text: walking the text, a character that is
         * one of the mask's next fixed characters, a fixed character between the places (an edit may
         * have moved it off its place) or an empty place is skipped, any other is taken as typed.
         * At most as many as the mask has places.
         */
        internal fun typedChars(mask: String, text: String): String {
            val places = mask.count { it == PLACE }
            val typed = StringBuilder()
            var m = 0
            val between = mask.dropWhile { it != PLACE }.filter { it != PLACE }
            val firstPlace = mask.indexOf(PLACE)
            for (c in text) {
                // The fixed characters from here to the next place (a deleted one is missing).
                val fixedRun = mask.substring(m).takeWhile { it != PLACE }
                if (c != PLACE && c in fixedRun) {
                    m += fixedRun.indexOf(c) + 1
                } else if (c == PLACE || c in between) {
                    if (m < mask.length && mask[m] == c) m++
                } else {
                    typed.append(c)
                    // Typed inside the leading fixed characters: those still follow in the text.
                    if (m >= firstPlace) {
                        while (m < mask.length && mask[m] != PLACE) m++
                        if (m < mask.length) m++
                    }
                }
            }
            return typed.take(places).toString()
        }

        internal fun format(mask: String, typed: String): String {
            var i = 0
            return mask.map { if (it == PLACE && i < typed.length) typed[i++] else it }.joinToString("")
        }
    }
}
