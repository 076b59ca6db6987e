/*
 * Builds a plain-text share message and hands it to Android's share system. Builder collects the
 * activity, title, description and other fields through chained setters. build() passes the
 * builder itself to the private constructor. show() runs showForMedium, which joins title,
 * description and a fixed store link, asks the PackageManager which activities accept ACTION_SEND
 * text/plain, and opens a chooser limited to three social packages, or sends an unrestricted share
 * when none is found. formatShareText is a separate static helper for trimming text to a length
 * limit.
 */
package com.pelratra.managers.social;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class PelratraSharer
{
    /**
     * Holds the builder object itself, not a copy, so setter calls made on that builder after
     * build() still change what show() sends.
     */
    private Builder mBuilder;

    /**
     * Returns mainStr + additionalStr, cutting mainStr and appending "... " when the whole would
     * exceed maxSymbols. For maxSymbols 10, main "abcdefghijkl" and additional "xy": 10-2-4 = 4
     * characters are kept, giving "abcd... xy", exactly 10 long. A null mainStr or additionalStr
     * throws a NullPointerException at length().
     */
    public static String formatShareText(int maxSymbols, String mainStr, String additionalStr)
    {
        if (mainStr.length() > maxSymbols)
        {
            // The 4 reserves room for the four characters of "... ". Math.max keeps the end index
            // at 0 or more when additionalStr alone nearly fills the limit, but then the result
            // can be longer than maxSymbols.
            mainStr = mainStr.substring(0, Math.max(0, maxSymbols - additionalStr.length() - 4)) + "... ";
        } else if ((mainStr + additionalStr).length() > maxSymbols)
        {
            // The end index simplifies to maxSymbols - additionalStr.length() - 4, the same as the
            // first branch. For main "abcdefgh", additional "xyz" and limit 10: 11 > 10, so 3
            // characters are kept and the result is "abc... xyz".
            mainStr = mainStr.substring(0, Math.max(0, mainStr.length() - (mainStr.length() + additionalStr.length() - maxSymbols + 4))) + "... ";
        }
        return mainStr + additionalStr;
    }

    /**
     * Every setter returns this so calls can be chained before build(). Title and description
     * start as "", so an unset field adds nothing but its separator to the shared text. Picture
     * and twitter text start as null.
     */
    public static class Builder
    {
        private FragmentActivity mContext;

        private Bitmap mPicture;
        private String mTitle;
        private String mDescription;
        private String mTwitterText;

        public Builder(FragmentActivity context)
        {
            mContext = context;
            mTitle = "";
            mDescription = "";
        }

        public Bitmap getPicture()
        {
            return mPicture;
        }

        public Builder setPicture(Bitmap picture)
        {
            mPicture = picture;
            return this;
        }

        public FragmentActivity getContext()
        {
            return mContext;
        }

        public String getTitle()
        {
            return mTitle;
        }

        public Builder setTitle(String title)
        {
            mTitle = title;
            return this;
        }

        public String getTwitterText()
        {
            return mTwitterText;
        }

        public Builder setTwitterText(String twitterText)
        {
            mTwitterText = twitterText;
            return this;
        }

        public String getDescription()
        {
            return mDescription;
        }

        public Builder setDescription(String description)
        {
            mDescription = description;
            return this;
        }

        public PelratraSharer build()
        {
            return new PelratraSharer(this);
        }
    }

    /**
     * Only build() can create instances, so a sharer always has a builder and a FragmentActivity
     * to start activities from.
     */
    private PelratraSharer(Builder builder)
    {
        mBuilder = builder;
    }

    private void showForMedium()
    {
        // Layout is title, newline, description, space, link. For title "Match" and description
        // "Live now" the text is "Match\nLive now " followed by the store URL.
        String text = mBuilder.getTitle() + "\n"
                + mBuilder.getDescription() + " "
                + getAppUri();

        List<Intent> targetedShareIntents = new ArrayList<>();

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setType("text/plain");
        // Queried with ACTION_SEND to list candidate packages; the intents that are started also
        // use ACTION_SEND.
        List<ResolveInfo> resInfo = mBuilder.getContext().getPackageManager().queryIntentActivities(share, 0);
        if (!resInfo.isEmpty())
        {
            // only offer the supported social apps
            for (ResolveInfo resolveInfo : resInfo)
            {
                String packageName = resolveInfo.activityInfo.packageName;
                // contains matches any package whose name includes one of these strings. If none
                // match, the plain share below is started.
                if (packageName.contains("com.twitter.android") || packageName.contains("com.facebook.katana") || packageName.contains("com.vkontakte.android"))
                {
                    Intent targetedShare = new Intent();
                    // Setting the component pins the intent to the exact activity found by the
                    // query rather than letting the system resolve it again.
                    targetedShare.setComponent(new ComponentName(packageName, resolveInfo.activityInfo.name));
                    targetedShare.setAction(Intent.ACTION_SEND);
                    targetedShare.setType("text/plain");
                    targetedShare.putExtra(Intent.EXTRA_TEXT, text);
                    targetedShare.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                    targetedShare.setPackage(packageName);
                    targetedShareIntents.add(targetedShare);
                }
            }

            if (!targetedShareIntents.isEmpty())
            {
                // createChooser needs one main intent. Removing it from the list keeps it from
                // also appearing among the EXTRA_INITIAL_INTENTS extras, so each matching app is
                // offered once.
                Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Choose app to share");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
                mBuilder.getContext().startActivity(chooserIntent);
                return;
            }
        }
        // Reached when no supported social app answers the query; this intent is started
        // directly, without createChooser.
        Intent share1 = new Intent();
        share1.setAction(Intent.ACTION_SEND);
        share1.putExtra(Intent.EXTRA_TEXT, text);
        share1.setType("text/plain");
        mBuilder.getContext().startActivity(share1);
    }

    /**
     * Public entry point. It starts an activity from the builder's FragmentActivity, so that
     * activity must still be able to start activities when this is called.
     */
    public void show()
    {
        showForMedium();
    }

    /**
     * Returns the same fixed store link on every call; it is appended to every shared text.
     */
    private Uri getAppUri()
    {
        return Uri.parse("https://play.google.com/store/apps/details?id=com.example.tvapp");
    }
}
