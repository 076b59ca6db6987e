package com.pelratra.network;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Subscriber;

public abstract class BaseService {

    private static HashMap<Object, ArrayList<Subscriber<Object>>> sSubscribers = new HashMap<>();
    protected static Gson sGson = new GsonBuilder().create();
    protected Context mContext;

    protected BaseService(Context context) {
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    protected static <T> void addSubscriber(Object key, Subscriber<T> subscriber) {
        try {
            if (!sSubscribers.containsKey(key)) {
                sSubscribers.put(key, new ArrayList<Subscriber<Object>>());
            }

            sSubscribers.get(key).add((Subscriber<Object>) subscriber);
        } catch (Exception e) {
            e.printStackTrace();
            if (subscriber != null) {
                subscriber.onError(e);
            }
        }
    }

    protected static void resolve(Object key, Object item) {
        try {
            if (sSubscribers.containsKey(key)) {

                ArrayList<Subscriber<Object>> list = new ArrayList<>(sSubscribers.get(key));

                for (int i = 0; i < list.size(); i++) {
                    Subscriber<Object> subscriber = list.get(i);
                    if (subscriber != null) {
                        subscriber.onNext(item);
                        subscriber.onCompleted();
                    }
                }

                sSubscribers.get(key).clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected static void resolveNext(Object key, Object item) {
        if (sSubscribers.containsKey(key)) {
            ArrayList<Subscriber<Object>> list = sSubscribers.get(key);
            for (int i = 0; i < list.size(); i++) {
                list.get(i).onNext(item);
            }
        }
    }

    protected static void resolveErr(Object key, Throwable thr) {
        if (sSubscribers.containsKey(key)) {
            ArrayList<Subscriber<Object>> list = sSubscribers.get(key);
            for (int i = 0; i < list.size(); i++) {
                list.get(i).onError(thr);
            }

            sSubscribers.get(key).clear();
        }
    }

    protected static boolean isObserved(Object key) {
        return sSubscribers.containsKey(key);
    }

    protected static boolean hasMultipleObservers(Object key) {
        return isObserved(key) && sSubscribers.get(key).size() > 1;
    }

    protected static <T> T fromJson(JsonElement json, Class<T> cls) {
        return sGson.fromJson(json, cls);
    }

    protected <T> T fromJson(JsonObject json, Class<T> cls) {
        return sGson.fromJson(json, cls);
    }

    public abstract void onLogin();

    public void onLogout() {
        sSubscribers = new HashMap<>();
    }
}
