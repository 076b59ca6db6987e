/*
 * Pairs a banner image with a link URL. Both are set only in the constructor and exposed through
 * getters alone.
 */
package com.pelratra.models;

import android.graphics.Bitmap;

public class BannerAd
{
    private Bitmap mImage;
    private String mUrl;

    public BannerAd(Bitmap image, String url)
    {
        mImage = image;
        mUrl = url;
    }

    public Bitmap getImage()
    {
        return mImage;
    }

    public String getUrl()
    {
        return mUrl;
    }
}
