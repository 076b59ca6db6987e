/*
 * Binds the present-account item. It maps the root ConstraintLayout, the logo and a user-name
 * TextView from the layout, then on each rebind writes the state's user text to the TextView and
 * passes its round background id and icon id to the logo. setViewState and invalidateAll set bits
 * in mDirtyFlags and request a rebind. executeBindings takes and clears those bits under a lock
 * and applies the state when either bit is set; with a null state, the text becomes null and both
 * ids are 0.
 */
package com.pelratra.voliatv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SocialAccountItemPresentBindingImpl extends SocialAccountItemPresentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The root and the user-name view have no public field, so they are reachable only through
     * this class.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public SocialAccountItemPresentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the 3 bound views in layout order: index 0 is the root, 1 the logo
        // and 2 the user-name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SocialAccountItemPresentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing each tag removes the marker used to find that view during mapping.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.socialLogo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: it replaces the all-ones initial value and leaves only the
                // full-rebind bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the viewState variable
        if (1 == variableId) {
            setViewState((com.pelratra.v2.ui.profile.personaldata.SocialAccountItemViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewState(@Nullable com.pelratra.v2.ui.profile.personaldata.SocialAccountItemViewState ViewState) {
        this.mViewState = ViewState;
        synchronized(this) {
            // ORed so that an unrun full rebind survives; 0x2 becomes 0x3, and both bits are
            // served by one executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing together means a state set mid-bind raises new bits and
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.v2.ui.profile.personaldata.SocialAccountItemViewState viewState = mViewState;
        int viewStateRoundBackgroundId = 0;
        java.lang.String viewStateUser = null;
        int viewStateIconId = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewState != null) {
                    // read viewState.roundBackgroundId
                    viewStateRoundBackgroundId = viewState.getRoundBackgroundId();
                    // read viewState.user
                    viewStateUser = viewState.getUser();
                    // read viewState.iconId
                    viewStateIconId = viewState.getIconId();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewStateUser);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both calls target the same socialLogo view: the background id first, then the icon
            // id.
            com.pelratra.v2.ui.profile.personaldata.SocialAccountItemViewStateKt.setImageBg(this.socialLogo, viewStateRoundBackgroundId);
            com.pelratra.v2.ui.profile.personaldata.SocialAccountItemViewStateKt.setImageSrc(this.socialLogo, viewStateIconId);
        }
    }
    // bit 0x1: viewState changed; bit 0x2: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
