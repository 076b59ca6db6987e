/*
 * Base for popups, holding the activity, a lazily inflated content view and a PopupWindow for
 * subclasses to set up in init.
 */
package com.pelratra.views.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

public abstract class BasePopupViewHolder {
    protected Activity mContext;
    protected View mPopupView;
    protected PopupWindow mPopupWindow;

    public BasePopupViewHolder(Activity context) {
        this.mContext = context;
    }

    /**
     * Inflates only on the first call. Later calls return that same view even when they pass
     * another resource id.
     */
    protected View getPopupView(int viewResourceId) {
        if (mPopupView == null) {
            LayoutInflater inflater = (LayoutInflater)
                    mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            //Inflate the view from a predefined XML layout
            mPopupView = inflater.inflate(viewResourceId, null, false);
        }
        return mPopupView;
    }

    public abstract void init();
}
