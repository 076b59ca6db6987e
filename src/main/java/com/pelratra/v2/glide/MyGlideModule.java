/*
 * Glide setup module for the app: during component registration it swaps the loader for GlideUrl
 * models so image URLs are fetched as InputStreams over OkHttp.
 */
package com.pelratra.v2.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import okhttp3.OkHttpClient;

@GlideModule
public class MyGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Route Glide's URL loads through an OkHttp client
        OkHttpClient okHttpClient = new OkHttpClient();
        // replace drops the loaders registered for GlideUrl; the client used here is a new one
        // with default settings.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
    }
}
