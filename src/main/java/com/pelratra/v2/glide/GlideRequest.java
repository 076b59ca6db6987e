/*
 * Wraps Glide's RequestBuilder so every option, listener and load call keeps the GlideRequest
 * type, letting a chain such as asBitmap().centerCrop().load(url) stay typed without casts at the
 * call site. Each override only calls the superclass and narrows the returned type, so all real
 * option handling stays in Glide. GlideRequests creates instances through the four-argument
 * constructor, while the copying constructor serves the download-only path.
 */
package com.pelratra.v2.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

/**
 * {@link RequestBuilder} whose option methods return {@link GlideRequest} so calls can be chained.
 *
 * @param <TranscodeType> The type of resource that will be delivered to the target
 *                        (for example, {@link android.graphics.drawable.BitmapDrawable}).
 */
@SuppressWarnings("unused")
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Copying constructor: starts a request for a new resource type from the other builder's model
     * and options; getDownloadOnlyRequest uses it to turn this request into a File request.
     */
    GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Called from GlideRequests.as(), so each builder the request manager hands out is a
     * GlideRequest from the start, which is what lets the narrowing casts in this class and in
     * GlideRequests hold.
     */
    GlideRequest(
            @NonNull Glide glide,
            @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @Override
    @CheckResult
    protected GlideRequest<File> getDownloadOnlyRequest() {
        // The copy keeps this request's model and options, then the library's download-only preset
        // is applied on top so the request delivers a File rather than a decoded image.
        return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    /** @see com.bumptech.glide.request.BaseRequestOptions#sizeMultiplier(float) */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        // This cast, like every one below, holds because the superclass returns either this
        // builder or a clone of it, and a clone keeps the runtime class GlideRequest. Glide
        // rejects multipliers outside 0 to 1; 0.5 asks for half the target's width and height.
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * @see
     * com.bumptech.glide.RequestBuilder#useUnlimitedSourceGeneratorsPool(boolean)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        // With true, source loads for this request run on the unbounded thread pool instead of the
        // fixed-size one.
        return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    /** @see RequestBuilder#useAnimationPool(boolean) */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
        return (GlideRequest<TranscodeType>) super.useAnimationPool(flag);
    }

    /**
     * @see com.bumptech.glide.request.BaseRequestOptions#onlyRetrieveFromCache(boolean)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        // With true, a load that misses both memory and disk caches fails instead of fetching from
        // the source.
        return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(flag);
    }

    /** @see com.bumptech.glide.request.BaseRequestOptions#diskCacheStrategy(DiskCacheStrategy) */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    /** @see com.bumptech.glide.request.BaseRequestOptions#priority(Priority) */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    /** @see com.bumptech.glide.request.BaseRequestOptions#placeholder(Drawable) */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
        // Shown while the load runs; a later placeholder call, drawable or resource ID, replaces
        // this one.
        return (GlideRequest<TranscodeType>) super.placeholder(drawable);
    }

    /** @see com.bumptech.glide.request.BaseRequestOptions#placeholder(int) */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> placeholder(int resourceId) {
        return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
    }

    /** @see com.bumptech.glide.request.BaseRequestOptions#fallback(Drawable) */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
        // Shown when the model is null; without a fallback Glide uses the error drawable, and
        // without that the placeholder.
        return (GlideRequest<TranscodeType>) super.fallback(drawable);
    }

    /** @see com.bumptech.glide.request.BaseRequestOptions#fallback(int) */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> fallback(int resourceId) {
        return (GlideRequest<TranscodeType>) super.fallback(resourceId);
    }

    /** @see com.bumptech.glide.request.BaseRequestOptions#error(Drawable) */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
        // Shown when the load fails; the int overload takes a drawable resource ID instead.
        return (GlideRequest<TranscodeType>) super.error(drawable);
    }

    /** @see com.bumptech.glide.request.BaseRequestOptions#error(int) */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> error(int resourceId) {
        return (GlideRequest<TranscodeType>) super.error(resourceId);
    }

    /** @see com.bumptech.glide.request.BaseRequestOptions#theme(Resources.Theme) */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
        // Theme used when resolving placeholder, fallback and error resource IDs.
        return (GlideRequest<TranscodeType>) super.theme(theme);
    }

    /** @see com.bumptech.glide.request.BaseRequestOptions#skipMemoryCache(boolean) */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        // With true, the result is neither read from nor stored in the memory cache.
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    /** @see com.bumptech.glide.request.BaseRequestOptions#override(int, int) */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> override(int width, int height) {
        // Fixes the decoded size in pixels instead of waiting for the target's measured size;
        // override(200, 100) decodes for a 200 by 100 box.
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    /** @see com.bumptech.glide.request.BaseRequestOptions#override(int) */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> override(int size) {
        // Uses one value for both sides, so override(64) equals override(64, 64).
        return (GlideRequest<TranscodeType>) super.override(size);
    }

    /** @see com.bumptech.glide.request.BaseRequestOptions#signature(Key) */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> signature(@NonNull Key signature) {
        // The signature joins the cache key, so changing it makes the same model miss results
        // cached under the old key.
        return (GlideRequest<TranscodeType>) super.signature(signature);
    }

    /** @see com.bumptech.glide.request.BaseRequestOptions#set(Option, Object) */
    @NonNull
    @CheckResult
    @Override
    public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y y) {
        // The type parameter Y ties the value's type to the option's, so a mismatched value does
        // not compile.
        return (GlideRequest<TranscodeType>) super.set(option, y);
    }

    /** @see com.bumptech.glide.request.BaseRequestOptions#decode(Class) */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> clazz) {
        // Sets the resource class decoded before transcoding to TranscodeType.
        return (GlideRequest<TranscodeType>) super.decode(clazz);
    }

    /** @see com.bumptech.glide.request.BaseRequestOptions#encodeFormat(Bitmap.CompressFormat) */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        // Format and quality apply when Glide writes transformed bitmaps to the disk cache.
        return (GlideRequest<TranscodeType>) super.encodeFormat(format);
    }

    /** @see com.bumptech.glide.request.BaseRequestOptions#encodeQuality(int) */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> encodeQuality(int quality) {
        // Quality runs from 0 to 100; values outside that range are rejected by the library.
        return (GlideRequest<TranscodeType>) super.encodeQuality(quality);
    }

    /** @see com.bumptech.glide.request.BaseRequestOptions#frame(long) */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> frame(long frameTimeMicros) {
        // Time in microseconds of the frame to extract when the model is a video; 2000000 picks
        // the frame at two seconds.
        return (GlideRequest<TranscodeType>) super.frame(frameTimeMicros);
    }

    /** @see com.bumptech.glide.request.BaseRequestOptions#format(DecodeFormat) */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
        return (GlideRequest<TranscodeType>) super.format(format);
    }

    /** @see com.bumptech.glide.request.BaseRequestOptions#disallowHardwareConfig() */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        // Keeps decoded bitmaps out of the hardware configuration so their pixels stay readable
        // and drawable on software canvases.
        return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
    }

    /** @see com.bumptech.glide.request.BaseRequestOptions#downsample(DownsampleStrategy) */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.downsample(strategy);
    }

    /** @see com.bumptech.glide.request.BaseRequestOptions#timeout(int) */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> timeout(int timeout) {
        // Timeout in milliseconds, used by loaders that honour it such as HTTP URL loads.
        return (GlideRequest<TranscodeType>) super.timeout(timeout);
    }

    /** @see com.bumptech.glide.request.BaseRequestOptions#optionalCenterCrop() */
    @NonNull
    @CheckResult
    @SuppressWarnings({"WeakerAccess", "deprecation"})
    @Override
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        // Optional variants apply the transformation only to resource types that support it and
        // leave the rest untouched, while required ones such as centerCrop make the load fail on
        // unsupported types.
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    /** @see com.bumptech.glide.request.BaseRequestOptions#centerCrop() */
    @SuppressWarnings({"WeakerAccess", "deprecation"})
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> centerCrop() {
        // Scales the image to fill the target and crops whatever overflows.
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    /** @see com.bumptech.glide.request.BaseRequestOptions#optionalFitCenter() */
    @SuppressWarnings({"WeakerAccess", "deprecation"})
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    /** @see com.bumptech.glide.request.BaseRequestOptions#fitCenter() */
    @SuppressWarnings({"WeakerAccess", "deprecation"})
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> fitCenter() {
        // Scales the image to fit inside the target, keeping its aspect ratio.
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    /** @see com.bumptech.glide.request.BaseRequestOptions#optionalCenterInside() */
    @NonNull
    @CheckResult
    @SuppressWarnings({"WeakerAccess", "deprecation"})
    @Override
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    /** @see com.bumptech.glide.request.BaseRequestOptions#centerInside() */
    @NonNull
    @CheckResult
    @SuppressWarnings({"WeakerAccess", "deprecation"})
    @Override
    public GlideRequest<TranscodeType> centerInside() {
        // Scales down only when the image is larger than the target; smaller images keep their
        // size.
        return (GlideRequest<TranscodeType>) super.centerInside();
    }

    /** @see com.bumptech.glide.request.BaseRequestOptions#optionalCircleCrop() */
    @NonNull
    @CheckResult
    @SuppressWarnings({"WeakerAccess", "deprecation"})
    @Override
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
    }

    /** @see com.bumptech.glide.request.BaseRequestOptions#circleCrop() */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> circleCrop() {
        return (GlideRequest<TranscodeType>) super.circleCrop();
    }

    /** @see com.bumptech.glide.request.BaseRequestOptions#transform(Transformation) */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        // Replaces any earlier bitmap transformation rather than stacking with it.
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    /** @see com.bumptech.glide.request.BaseRequestOptions#transform(Transformation[]) */
    @NonNull
    @CheckResult
    @Override
    @SuppressWarnings({"unchecked", "varargs"})
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformations) {
        // Several transformations are combined and run in the order given; with exactly one this
        // behaves like the single-argument transform.
        return (GlideRequest<TranscodeType>) super.transform(transformations);
    }

    /** @see com.bumptech.glide.request.BaseRequestOptions#transforms(Transformation[]) */
    @NonNull
    @CheckResult
    @Override
    @Deprecated
    @SuppressWarnings({"unchecked", "varargs"})
    public GlideRequest<TranscodeType> transforms(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.transforms(transformations);
    }

    /** @see com.bumptech.glide.request.BaseRequestOptions#optionalTransform(Transformation) */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> optionalTransform(
            @NonNull Transformation<Bitmap> transformation) {
        // Unlike transform, resource types this transformation cannot handle are passed through
        // unchanged instead of failing the load.
        return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
    }

    /** @see com.bumptech.glide.request.BaseRequestOptions#optionalTransform(Class, Transformation) */
    @NonNull
    @CheckResult
    @Override
    public <Y> GlideRequest<TranscodeType> optionalTransform(
            @NonNull Class<Y> clazz, @NonNull Transformation<Y> transformation) {
        // Binds the transformation to one resource class, leaving other decoded types untouched.
        return (GlideRequest<TranscodeType>) super.optionalTransform(clazz, transformation);
    }

    /** @see com.bumptech.glide.request.BaseRequestOptions#transform(Class, Transformation) */
    @NonNull
    @CheckResult
    @Override
    @SuppressWarnings({"deprecation", "WeakerAccess"})
    public <Y> GlideRequest<TranscodeType> transform(
            @NonNull Class<Y> clazz, @NonNull Transformation<Y> transformation) {
        // Same binding as the optional form, but a decoded type without a matching transformation
        // fails the load.
        return (GlideRequest<TranscodeType>) super.transform(clazz, transformation);
    }

    /** @see com.bumptech.glide.request.BaseRequestOptions#dontTransform() */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> dontTransform() {
        // Clears all transformations, including the one an ImageView target would otherwise add
        // from its scale type.
        return (GlideRequest<TranscodeType>) super.dontTransform();
    }

    /** @see com.bumptech.glide.request.BaseRequestOptions#dontAnimate() */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> dontAnimate() {
        // Turns off the transition and GIF animation, so the first result is shown at once.
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    /** @see com.bumptech.glide.request.BaseRequestOptions#apply(BaseRequestOptions) */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        // Merges the given options in: values set in requestOptions override those already here,
        // and the rest are kept.
        return (GlideRequest<TranscodeType>) super.apply(requestOptions);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#transition(TransitionOptions)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> transition(
            @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // The wildcard lets transition options built for a supertype of TranscodeType be reused
        // here.
        return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
    }

    /** @see com.bumptech.glide.RequestBuilder#listener(RequestListener) */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> listener(
            @Nullable RequestListener<TranscodeType> requestListener) {
        // Replaces every listener added earlier; passing null clears them all.
        return (GlideRequest<TranscodeType>) super.listener(requestListener);
    }

    /** @see com.bumptech.glide.RequestBuilder#addListener(RequestListener) */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> addListener(
            @Nullable RequestListener<TranscodeType> requestListener) {
        // Appends to the listeners already set rather than replacing them.
        return (GlideRequest<TranscodeType>) super.addListener(requestListener);
    }

    /** @see com.bumptech.glide.RequestBuilder#error(RequestBuilder) */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> errorBuilder) {
        // This builder starts only if the main load fails, and its result goes to the target in
        // place of the error drawable.
        return (GlideRequest<TranscodeType>) super.error(errorBuilder);
    }

    /** @see com.bumptech.glide.RequestBuilder#thumbnail(RequestBuilder) */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        // Runs alongside the main load and is shown until the main result arrives; null removes an
        // earlier thumbnail.
        return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequest);
    }

    /** @see com.bumptech.glide.RequestBuilder#thumbnail(RequestBuilder[]) */
    @NonNull
    @CheckResult
    @Override
    @SafeVarargs
    @SuppressWarnings("varargs")
    public final GlideRequest<TranscodeType> thumbnail(
            @Nullable RequestBuilder<TranscodeType>... thumbnailRequests) {
        // Marked final because Java allows @SafeVarargs only on methods that cannot be overridden.
        // Null entries are skipped, and a null or empty array clears the thumbnail.
        return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequests);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#thumbnail(float)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> thumbnail(
            float sizeMultiplier) {
        // Loads the same model at this fraction of the target size as a thumbnail, so 0.1 on a
        // 500-pixel target asks for 50 pixels; the value must lie between 0 and 1.
        return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#load(Object)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(
            @Nullable Object o) {
        // The model can be of any type that has a registered loader; a null model does not throw,
        // it goes down the fallback path.
        return (GlideRequest<TranscodeType>) super.load(o);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#load(Bitmap)
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
        // Glide turns off disk caching for in-memory bitmaps and drawables, as they are already
        // decoded.
        return (GlideRequest<TranscodeType>) super.load(bitmap);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#load(Drawable)
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.load(drawable);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#load(String)
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable String str) {
        // The registered loaders resolve strings as URLs, file paths or URIs.
        return (GlideRequest<TranscodeType>) super.load(str);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#load(Uri)
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#load(File)
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable File file) {
        return (GlideRequest<TranscodeType>) super.load(file);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#load(Integer)
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable @RawRes @DrawableRes Integer resourceId) {
        // The annotations accept either a raw or a drawable resource ID.
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#load(URL)
     */
    @CheckResult
    @Deprecated
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable URL url) {
        return (GlideRequest<TranscodeType>) super.load(url);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#load(byte[])
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable byte[] bytes) {
        // Unless set earlier on this request, Glide turns off disk and memory caching for
        // byte-array models.
        return (GlideRequest<TranscodeType>) super.load(bytes);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#clone()
     */
    @CheckResult
    @Override
    @SuppressWarnings("CheckResult")
    public GlideRequest<TranscodeType> clone() {
        // Returns an independent builder, so one configured request can serve several models or
        // targets without changes leaking back into the original.
        return (GlideRequest<TranscodeType>) super.clone();
    }
}
