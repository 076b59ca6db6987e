/*
 * Fetches one web page and splits it into a header part and a body part. getTermsAndConditions
 * registers the request under a fixed tag through the inherited observe helper. The OkHttp
 * callback stores both parts in static fields, and dispatchResult hands them to the tag's
 * subscribers as a SparseArray keyed by KEY_HEADING and KEY_CONTENT.
 */
package com.pelratra.network;

import android.content.Context;
import android.util.SparseArray;

import com.pelratra.v2.repository.api.BaseUrls;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TermsAndConditions extends BaseService{

    public static final int KEY_HEADING = 0;
    public static final int KEY_CONTENT = 1;
    public static final String TERMS_URL = "http://provider.example/ukr/smarthd/users";
    private static String sWholeHeader;
    private static String sAdvantagesContent;

    public static TermsAndConditions getInstance(Context context) {
        return new TermsAndConditions(context);
    }

    protected TermsAndConditions(Context baseContext) {
        super(baseContext);
    }

    @Override
    public void onLogin() {

    }

    /**
     * Loads the terms page: what precedes its body is the header, the body the content.
     */
    public Observable<SparseArray<String>> getTermsAndConditions() {
        // A new OkHttpClient is built on every call, and results are switched to the Android main
        // thread before subscribers receive them.
        return TermsAndConditions.<SparseArray<String>>observe("getTermsAndConditions", () -> new OkHttpClient().newCall(
                new Request.Builder().url(BaseUrls.of(TERMS_URL)).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                resolveErr("getTermsAndConditions", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String page = response.body().string();
                // indexOf gives -1 when the page has no "<body" text, and max turns that into 0,
                // so the header is empty and the whole page becomes content. The match is
                // case-sensitive. For example, "<html><body>x" splits at 6 into "<html>" and
                // "<body>x".
                int body = Math.max(0, page.indexOf("<body"));
                sWholeHeader = page.substring(0, body);
                sAdvantagesContent = page.substring(body);
                dispatchResult();
            }
        })).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reads the static fields rather than taking parameters, so it must run after onResponse has
     * set both parts.
     */
    private void dispatchResult() {
        SparseArray<String> content = new SparseArray<>();
        content.put(KEY_CONTENT, sAdvantagesContent);
        content.put(KEY_HEADING, sWholeHeader);
        resolve("getTermsAndConditions", content);
    }
}
