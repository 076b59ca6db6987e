/*
 * Keeps a local set of banner images in step with a remote JSON banner list. getBanners runs the
 * whole flow on an IO thread. It reads the saved image names from preferences and emits them. It
 * then downloads the list and any missing images through download and storeImage, deletes stale
 * files, saves the new name list and emits it. Each saved file name encodes the banner's link, the
 * list version and the image file, so propagateSavedImages can rebuild a BannerAd from the name
 * alone, and an emission happens only when every listed file loads.
 */
package com.pelratra.managers;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.pelratra.models.BannerAd;
import com.pelratra.v2.repository.api.BaseUrls;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;

public class BannerManager extends SPUser {

    private static final String BANNER_DATA_URL = BaseUrls.of("http://cdn.banners.example/banners/banners.json");
    private static final String BANNER_IMAGES_URL_ROOT = BaseUrls.of("http://cdn.banners.example/banners/");

    private static final String BANNERS_KEY = "banners";
    private static final String IMAGES_KEY = "images";
    private static final String IMAGE_KEY = "img";
    private static final String URL_KEY = "url";
    private static final String WIDTH_KEY = "width";
    private static final String VERSION_KEY = "version";

    /**
     * The JSON array of saved file names, kept in its own preferences file; it must match the
     * files in the image directory.
     */
    private static final String SAVED_BANNER_IDS_KEY = "banner_ids";
    private static final String SAVED_BANNER_IDS_DIRECTORY = "banner_ids_dir";
    private static final String BANNER_IMAGE_DIRECTORY = "pelratra_banners";
    /**
     * Separates the three parts of a saved file name; the link part has its underscores escaped,
     * so splitting on it keeps the link whole in the first piece.
     */
    private static final String DELIMINATOR = "_";

    public static BannerManager getInstance(Context context) {
        return new BannerManager(context);
    }

    private BannerManager(Context context) {
        super(context);
    }

    /**
     * Emits the banners saved last time at once, then fetches the banner list, downloads the
     * images not saved yet (for each banner the narrowest one that covers the screen width, else
     * the widest), drops the saved images no longer listed, and emits the new list. Without a
     * list from the server it ends with the saved banners, or with the error when none are saved.
     */
    public Observable<List<BannerAd>> getBanners() {
        return Observable.<List<BannerAd>>create(emitter -> {
            // An RxJava 1 subscriber that forwards to the RxJava 2 emitter, so the helper methods
            // can take a Subscriber. tryOnError drops the error if the stream was already
            // disposed.
            Subscriber<List<BannerAd>> sub = new Subscriber<List<BannerAd>>() {
                @Override
                public void onNext(List<BannerAd> banners) {
                    emitter.onNext(banners);
                }

                @Override
                public void onError(Throwable e) {
                    emitter.tryOnError(e);
                }

                @Override
                public void onCompleted() {
                    emitter.onComplete();
                }
            };
            SharedPreferences preferences = getSharedPreferences(SAVED_BANNER_IDS_DIRECTORY);
            List<String> saved = new ArrayList<>();
            // A missing key reads as "[]", which gives an empty list and skips the early emission.
            JSONArray savedIds = new JSONArray(preferences.getString(SAVED_BANNER_IDS_KEY, "[]"));
            for (int i = 0; i < savedIds.length(); i++) {
                saved.add(savedIds.getString(i));
            }
            if (!saved.isEmpty()) {
                // Shows the cached banners before any network call, so the UI does not wait on the
                // download.
                propagateSavedImages(saved, sub);
            }
            List<String> names = new ArrayList<>();
            try {
                // Blocking call; it is allowed here because the emitter runs on the IO scheduler
                // set below.
                JSONObject data = new JSONObject(download(BANNER_DATA_URL).string());
                JSONArray banners = data.getJSONArray(BANNERS_KEY);
                int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
                for (int i = 0; i < banners.length(); i++) {
                    JSONObject banner = banners.getJSONObject(i);
                    JSONArray images = banner.getJSONArray(IMAGES_KEY);
                    // An entry with an empty images array throws here, which ends the refresh in
                    // the catch below.
                    JSONObject image = images.getJSONObject(0);
                    for (int j = 1; j < images.length(); j++) {
                        JSONObject other = images.getJSONObject(j);
                        int width = image.getInt(WIDTH_KEY), otherWidth = other.getInt(WIDTH_KEY);
                        // Picks the narrowest image at least as wide as the screen, else the
                        // widest. With a 1080-pixel screen and widths 720, 1440, 1200: 1440
                        // replaces 720 because 720 is too narrow, then 1200 replaces 1440 because
                        // it still covers 1080 and is narrower. The result is 1200.
                        if (width < screenWidth ? otherWidth > width : otherWidth >= screenWidth && otherWidth < width) {
                            image = other;
                        }
                    }
                    // Uri.encode leaves underscores unescaped, so they become %5F here. A missing
                    // version reads as 0. A new version changes every name, so all images are
                    // fetched again and the old files are deleted below.
                    String name = Uri.encode(banner.getString(URL_KEY)).replace(DELIMINATOR, "%5F") + DELIMINATOR + data.optInt(VERSION_KEY)
                            + DELIMINATOR + image.getString(IMAGE_KEY);
                    // Images already on disk under the same name are reused without a download.
                    if (!saved.contains(name)) {
                        // The try block closes the response body even when decoding or storing
                        // fails.
                        try (ResponseBody body = download(BANNER_IMAGES_URL_ROOT + image.getString(IMAGE_KEY))) {
                            storeImage(BitmapFactory.decodeStream(body.byteStream()), name);
                        }
                    }
                    names.add(name);
                }
            } catch (Exception e) {
                if (saved.isEmpty()) {
                    sub.onError(e);
                } else {
                    sub.onCompleted();
                }
                return;
            }
            // Stale files are removed only after every current image is on disk.
            for (String old : saved) {
                if (!names.contains(old)) {
                    deleteSavedImage(old);
                }
            }
            preferences.edit().putString(SAVED_BANNER_IDS_KEY, new JSONArray(names).toString()).apply();
            // A second emission, which replaces the cached list shown earlier.
            propagateSavedImages(names, sub);
            sub.onCompleted();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses a new client for each call. A non-2xx response is closed and turned into an IOException
     * carrying the URL and status code. On success the caller owns the body and must close it.
     */
    private static ResponseBody download(String url) throws IOException {
        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException(url + ": " + response.code());
        }
        return response.body();
    }

    private void deleteSavedImage(String name) {
        ContextWrapper cw = new ContextWrapper(mContext.getApplicationContext());
        File directory = cw.getDir(BANNER_IMAGE_DIRECTORY, Context.MODE_PRIVATE);
        File mypath = new File(directory, name);
        // A missing file is ignored, so names listed but never stored do not stop the cleanup.
        if (mypath.exists()) {
            mypath.delete();
        }
    }

    private void storeImage(Bitmap image, String name) throws Exception {
        ContextWrapper cw = new ContextWrapper(mContext.getApplicationContext());
        File directory = cw.getDir(BANNER_IMAGE_DIRECTORY, Context.MODE_PRIVATE);
        File mypath = new File(directory, name);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
                // PNG is lossless, so the quality argument of 90 has no effect.
                image.compress(Bitmap.CompressFormat.PNG, 90, fos);
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrown so that getBanners ends the refresh rather than recording a name with no
            // file.
            throw e;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns null when the file is missing or cannot be read or decoded.
     */
    private Bitmap loadImageFromStorage(String path) {

        Bitmap bitmap = null;
        try {
            ContextWrapper cw = new ContextWrapper(mContext.getApplicationContext());
            File directory = cw.getDir(BANNER_IMAGE_DIRECTORY, Context.MODE_PRIVATE);
            File file = new File(directory, path);
            try (FileInputStream in = new FileInputStream(file)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private void propagateSavedImages(List<String> saved, Subscriber sub) {
        List<BannerAd> banners = new ArrayList<>();
        for (int i = 0; i < saved.size(); i++) {
            String current = saved.get(i);
            String[] split = current.split(DELIMINATOR);
            // The first piece is the banner's link; decoding it restores the %5F escapes to
            // underscores.
            String name = Uri.decode(split[0]);
            Bitmap bitmap = loadImageFromStorage(current);
            if (bitmap != null) {
                banners.add(new BannerAd(bitmap, name));
            }
        }

        // Emits only when every listed image loaded. With three names and one missing file,
        // nothing is emitted, rather than a partial list.
        if (banners.size() == saved.size()) {
            sub.onNext(banners);
        }
    }
}
