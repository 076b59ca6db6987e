package com.pelratra.views.widgets;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.telvinex.OSMPUtils.voLog;

/**
 * Surface view sized from its layout params, optionally copying that size onto a linked texture
 * view.
 */
public class PelratraSurfaceView extends SurfaceView {
    
    private static final String TAG = "voSurfaceView.java";
    
    private View relevanceTextureView = null;
    
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;

    private float mTranslationX;
    private float mTranslationY;
    
    /**
     * The bounds of the view prior to the update.
     */
    private final RectF mBefore = new RectF();

    /**
     * The bounds of the view after the update.
     */
    private final RectF mAfter = new RectF();
    
    private final Matrix mTempMatrix = new Matrix();
    
    public PelratraSurfaceView(Context context) {
        super(context);
    }

    public PelratraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PelratraSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public void addRelevanceTextureView(View relevanceTextureView)
    {
        this.relevanceTextureView = relevanceTextureView;
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
        // Positive layout-param sizes override the measure spec; MATCH_PARENT and WRAP_CONTENT are
        // negative and keep default measuring.
        if (mVideoHeight > 0 && mVideoWidth > 0) {
            voLog.i(TAG, "(%d, %d)", mVideoWidth, mVideoHeight);
            width = mVideoWidth;
            height = mVideoHeight;
        }
        setMeasuredDimension(width, height);
    }
    
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Stored before super so the measure pass it triggers sees the new size.
        mVideoWidth = params.width;
        mVideoHeight = params.height;
        super.setLayoutParams(params);
        if (null != relevanceTextureView) {
            // The linked view must already have layout params, i.e. belong to a parent.
            ViewGroup.LayoutParams textureParams = relevanceTextureView.getLayoutParams();
            textureParams.width = mVideoWidth;
            textureParams.height = mVideoHeight;
            relevanceTextureView.setLayoutParams(textureParams);
        }
    }
    
    public void voSetX(float x)
    {
        // API 11 and later use the platform position; older versions store an offset from the
        // layout position, e.g. x 150 with left 100 gives 50.
        if (Build.VERSION.SDK_INT >= 11) {
            setX(x);
        }
        else {
            voSetTranslationX(x-getLeft());
        }
    }
    public void voSetY(float y)
    {
        if (Build.VERSION.SDK_INT >= 11) {
            setY(y);
        }
        else {
            voSetTranslationY(y-getTop());
        }
    }

    /**
     * <p>Stores the horizontal offset and invalidates the affected area.</p>
     *
     * @param translationX The horizontal position of this object relative
     *                     to its left position, in pixels.
     */
    private void voSetTranslationX(float translationX) {
        if (mTranslationX != translationX) {
            // Bounds are captured before the field changes so the old area is repainted too.
            prepareForUpdate();
            mTranslationX = translationX;
            invalidateAfterUpdate();
        }
    }

    /**
     * <p>Stores the vertical offset and invalidates the affected area.</p>
     *
     * @param translationY The vertical position of this object relative
     *                     to its top position, in pixels.
     */
    private void voSetTranslationY(float translationY) {
        if (mTranslationY != translationY) {
            prepareForUpdate();
            mTranslationY = translationY;
            invalidateAfterUpdate();
        }
    }
    
    private void prepareForUpdate() {
        computeRect(mBefore, this);
    }
    
    private void computeRect(RectF r, View view) {
        r.set(0, 0, view.getWidth(), view.getHeight());

        mTempMatrix.mapRect(r);
        // Moves view-local bounds into parent coordinates.
        r.offset(view.getLeft(), view.getTop());

        // Straighten coords if rotations flipped them
        r.sort();
    }
    
    private void invalidateAfterUpdate() {
        if (getParent() == null) {
            return; // nothing to invalidate
        }

        // Invalidate the union of the bounds before and after the update.
        // The mBefore rect was populated in prepareForUpdate().
        final RectF after = mAfter;
        computeRect(after, this);
        after.union(mBefore);

        final View p = (View) getParent();
        // Rounds outward so partly covered pixels are repainted, e.g. left 10.4 becomes 10 and
        // right 20.2 becomes 21.
        p.invalidate((int) Math.floor(after.left),
                (int) Math.floor(after.top),
                (int) Math.ceil(after.right),
                (int) Math.ceil(after.bottom));
    }
}
