package com.pelratra.v2.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's RequestOptions type, as Glide's annotation processor names it; GlideRequests keeps its
 * default options in one.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
