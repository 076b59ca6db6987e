/*
 * Binds the absent-account item. It pulls the root layout, label and icon out of the inflated
 * layout, and on each rebind copies the text, background and icon ids and a click listener from
 * the current SocialAccountItemViewState onto those views. setViewState and invalidateAll mark
 * bits in mDirtyFlags under a lock and request a rebind. executeBindings later reads and clears
 * those bits in one synchronized step and applies the state when either bit is set.
 */
package com.pelratra.voliatv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SocialAccountItemAbsentBindingImpl extends SocialAccountItemAbsentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Created on the first rebind with a non-null view state and then reused; only the state it
     * points at changes.
     */
    private OnClickListenerImpl mViewStateOnItemClickedAndroidViewViewOnClickListener;

    public SocialAccountItemAbsentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 3 bound views into an array; with no includes or extra
        // ids, index 0 is the root, 1 the icon and 2 the label, as the private constructor reads
        // them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SocialAccountItemAbsentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the tags the layout used to mark bound views, so they carry no binding tag after
        // mapping.
        this.addAccountGoogle.setTag(null);
        this.addAccountGoogleTv.setTag(null);
        this.socialAccountAbsentIcon.setTag(null);
        setRootTag(root);
        // Queues the first bind, so the views are bound once even if setViewState is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, dropping the all-ones starting value; any set bit
                // makes hasPendingBindings true.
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
            // OR keeps a pending full-rebind bit; e.g. flags 0x2 become 0x3, which executeBindings
            // still handles in one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setViewState during the bind marks a fresh
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewStateTextId = 0;
        com.pelratra.v2.ui.profile.personaldata.SocialAccountItemViewState viewState = mViewState;
        int viewStateBackgroundId = 0;
        int viewStateIconId = 0;
        android.view.View.OnClickListener viewStateOnItemClickedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null state all ids stay 0 and the listener stays null, so the click
                // listener is removed from the root.
                if (viewState != null) {
                    // read viewState.textId
                    viewStateTextId = viewState.getTextId();
                    // read viewState.backgroundId
                    viewStateBackgroundId = viewState.getBackgroundId();
                    // read viewState.iconId
                    viewStateIconId = viewState.getIconId();
                    // read viewState::onItemClicked
                    viewStateOnItemClickedAndroidViewViewOnClickListener = (((mViewStateOnItemClickedAndroidViewViewOnClickListener == null) ? (mViewStateOnItemClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewStateOnItemClickedAndroidViewViewOnClickListener).setValue(viewState));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.addAccountGoogle.setOnClickListener(viewStateOnItemClickedAndroidViewViewOnClickListener);
            com.pelratra.v2.ui.profile.personaldata.SocialAccountItemViewStateKt.setImageBg(this.addAccountGoogle, viewStateBackgroundId);
            this.addAccountGoogleTv.setText(viewStateTextId);
            com.pelratra.v2.ui.profile.personaldata.SocialAccountItemViewStateKt.setImageSrc(this.socialAccountAbsentIcon, viewStateIconId);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.pelratra.v2.ui.profile.personaldata.SocialAccountItemViewState value;
        public OnClickListenerImpl setValue(com.pelratra.v2.ui.profile.personaldata.SocialAccountItemViewState value) {
            this.value = value;
            // Returning null for a null state lets the caller pass the result straight to
            // setOnClickListener to clear it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the current state's onItemClicked.
            this.value.onItemClicked(arg0); 
        }
    }
    // bit 0x1: viewState changed; bit 0x2: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
