/*
 * Simple holder for the chosen language, bitrate and subtitles, all as strings. Each is null until
 * set. The fields are package-private, so code in the same package can also read and write them
 * directly.
 */
package com.pelratra.models;

public class PlayerOptions
{
    String mLanguage;
    String mBitrate;
    String mSubtitles;

    public String getLanguage()
    {
        return mLanguage;
    }

    public void setLanguage(String language)
    {
        mLanguage = language;
    }

    public String getBitrate()
    {
        return mBitrate;
    }

    public void setBitrate(String bitrate)
    {
        mBitrate = bitrate;
    }

    public String getSubtitles()
    {
        return mSubtitles;
    }

    public void setSubtitles(String subtitles)
    {
        mSubtitles = subtitles;
    }
}
