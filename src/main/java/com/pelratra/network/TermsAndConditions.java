package com.pelratra.network;

import android.content.Context;
import android.util.SparseArray;

import io.reactivex.Observable;

/**
 * The header and content are static, so every instance sees the same cached text. getInstance
 * returns a new instance on each call.
 */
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
     * Completes at once without emitting anything.
     */
    public Observable<SparseArray<String>> getTermsAndConditions() {
        return Observable.empty();
    }

    /**
     * Resolves "getTermsAndConditions" with the header under KEY_HEADING and the content under
     * KEY_CONTENT. A field that was never set is stored as null.
     */
    private void dispatchResult() {
        SparseArray<String> content = new SparseArray<>();
        content.put(KEY_CONTENT, sAdvantagesContent);
        content.put(KEY_HEADING, sWholeHeader);
        resolve("getTermsAndConditions", content);
    }
}
