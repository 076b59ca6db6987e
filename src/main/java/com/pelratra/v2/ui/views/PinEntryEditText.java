package com.pelratra.v2.ui.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The PIN field of the PIN dialogs: the library's boxed PIN entry, with a listener that also hears
 * every change of the typed PIN, not only its completion.
 */
public class PinEntryEditText extends com.alimuzaffar.lib.pin.PinEntryEditText {

    public interface OnPinEnteredListener {
        /** The last box was filled. */
        void onPinEntered(CharSequence str);

        /** The typed PIN changed (also when emptied). */
        void onPinChanged(CharSequence str);
    }

    private OnPinEnteredListener onPinEnteredListener;

    public PinEntryEditText(Context context) {
        super(context);
    }

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinEntryEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OnPinEnteredListener getOnPinEnteredListener() {
        return onPinEnteredListener;
    }

    public void setOnPinEnteredListener(OnPinEnteredListener listener) {
        onPinEnteredListener = listener;
        super.setOnPinEnteredListener(listener == null ? null : listener::onPinEntered);
    }

    /** Shows (or clears) the error colour on every box, filled or not. */
    public void setErrorUnfield(boolean hasError) {
        setError(hasError);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also called from the TextView constructor, before the listener exists.
        if (onPinEnteredListener != null) {
            onPinEnteredListener.onPinChanged(text);
        }
    }
}
