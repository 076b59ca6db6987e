/*
 * Loads thumbnails into views through one shared Picasso instance. The first Thumbnail built
 * installs that instance, backed by an OkHttp downloader on the authorised client, and the
 * injectThumbnail methods then reuse it. Requests whose URL names a default thumbnail route are
 * never fetched; a custom handler answers them with bundled vector drawables. A failed load whose
 * message mentions 403 is reported to the application as a ForbiddenException.
 */
package com.pelratra.network;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.pelratra.PelratraApplication;
import com.pelratra.managers.ForbiddenException;
import com.pelratra.managers.epg.EPGUtil;
import com.pelratra.voliatv.R;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;
import com.squareup.picasso.Target;

import java.io.IOException;

public class Thumbnail extends BaseService {

    /**
     * Shared by the Picasso singleton and clearCache, so shutting it down affects every later
     * network load.
     */
    private final static OkHttp3Downloader mDownloader = new OkHttp3Downloader(BaseServer.getAuthorisationClient());
    /**
     * Set once the singleton is installed, so later constructors skip the builder, since Picasso
     * rejects a second setSingletonInstance call.
     */
    private static boolean sPicassoInitialised = false;

    private static final String DEFAULT_THUMBNAIL = "/api/content/thumbnail/category/default?width=128";
    private static final String WIDTH_QUERY = "?width=128";

    public static void clearCache() {
        mDownloader.shutdown();
    }

    /**
     * Inner class: it reads mContext from the Thumbnail that built Picasso, so that context
     * renders every default drawable.
     */
    private class DefaultPictureHandler extends RequestHandler {
        @Override
        public boolean canHandleRequest(Request data) {
            // The URL is matched by substring, so query strings such as ?width=128 or a base path
            // in front still match.
            return data.uri.toString().contains("/api/content/thumbnail/tv_channel/default") ||
                    data.uri.toString().contains("/api/content/thumbnail/tv_schedule/default") ||
                    data.uri.toString().contains("/api/content/thumbnail/category/default") ||
                    data.uri.toString().contains("/api/content/thumbnail/asset/default") ||
                    data.uri.toString().contains("/api/content/thumbnail/vod/default");
        }

        @Override
        public Result load(Request request, int networkPolicy) throws IOException {
            try {
                // Every URL reaching here passed canHandleRequest, so one branch below always sets
                // the id. The order matters only for the asset and vod routes, which share a
                // drawable.
                int drawableId = 0;
                if (request.uri.toString().contains("/api/content/thumbnail/tv_channel/default")) {
                    drawableId = R.drawable.channel_logo;
                } else if (request.uri.toString().contains("/api/content/thumbnail/tv_schedule/default")) {
                    drawableId = R.drawable.tv_schedule;
                } else if (request.uri.toString().contains("/api/content/thumbnail/category/default")) {
                    drawableId = R.drawable.vod_category;
                } else if (request.uri.toString().contains("/api/content/thumbnail/asset/default") ||
                        request.uri.toString().contains("/api/content/thumbnail/vod/default")) {
                    drawableId = R.drawable.vod_asset;
                }
                // Reported as loaded from disk, since the bitmap comes from local resources rather
                // than the network.
                return new Result(EPGUtil.getVectorBitmap(mContext, drawableId), Picasso.LoadedFrom.DISK);
            } catch (Exception ex) {
                // Any rendering failure falls back to the channel logo, so a default request still
                // yields a bitmap instead of an error.
                ex.printStackTrace();
                return new Result(EPGUtil.getVectorBitmap(mContext, R.drawable.channel_logo), Picasso.LoadedFrom.DISK);
            }
        }
    }

    protected Thumbnail(Context context) {
        super(context);
        if (!sPicassoInitialised) {
            Picasso.setSingletonInstance(
                    new Picasso.Builder(context.getApplicationContext())
                            .addRequestHandler(new DefaultPictureHandler())
                            .listener(new Picasso.Listener() {
                                @Override
                                public void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
                                    // The status is only visible inside the exception text, hence
                                    // the substring test; other failures are left to Picasso's own
                                    // error handling.
                                    if (e.getMessage() != null && e.getMessage().contains("403")) {
                                        ForbiddenException forbiddenException = new ForbiddenException();
                                        PelratraApplication.propagateException(forbiddenException);
                                    }
                                }
                            })
                            .downloader(mDownloader)
                            .build());
            sPicassoInitialised = true;
        }
    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onLogin() {
        // Nothing here
    }

    public static Thumbnail getService(Context context) {
        return new Thumbnail(context);
    }

    /**
     * Example: id "/api/x" loads FULL_ENDPOINT + "/api/x?width=128". Passing null to Picasso.with
     * works only after the constructor has installed the singleton.
     */
    public void injectThumbnail(String id, ImageView v) {
        String thumbnailUrl = BaseServer.FULL_ENDPOINT + id + WIDTH_QUERY;
        Picasso.with(null)
                .load(thumbnailUrl)
                .into(v);
    }

    /**
     * The URL is scaled down to fit inside width by height, keeping its aspect ratio. resize takes
     * width first, the reverse of this method's parameter order. With appendBasePath false, id
     * must already be a full URL.
     */
    public void injectThumbnail(String id, Target imageView, int height, int width, boolean appendBasePath) {
        String thumbnailUrl = appendBasePath ? BaseServer.FULL_ENDPOINT + id : id;
        Picasso.with(null)
                .load(thumbnailUrl)
                .resize(width, height)
                .centerInside()
                .into(imageView);
    }

    public void injectThumbnail(String id, ImageView target, int height, boolean appendBasePath) {
        // The height query is added only together with the base path; when appendBasePath is
        // false, height is ignored and id is loaded as given.
        String thumbnailUrl = appendBasePath ? BaseServer.FULL_ENDPOINT + id + "?height=" + height : id;
        Picasso.with(null)
                .load(thumbnailUrl)
                .into(target);
    }
}
