/*
 * Base for the network services: it holds the context, a shared Gson, and a static map from a
 * request key to the rx Subscribers waiting on that request. observe wraps each RxJava 2
 * subscription as one of those subscribers. The code that performs a request then calls resolve,
 * resolveNext or resolveErr with the same key to fan its result out to every waiter. resolve and
 * resolveErr empty the key's list, which ends a round, and onLogout drops the whole map.
 * getContentItems flattens the nested contents shape of content answers into one array.
 */
package com.pelratra.network;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Subscriber;

public abstract class BaseService {

    /**
     * A key keeps an empty list after resolve or resolveErr, so isObserved stays true for it while
     * hasMultipleObservers turns false.
     */
    private static HashMap<Object, ArrayList<Subscriber<Object>>> sSubscribers = new HashMap<>();
    protected static Gson sGson = new GsonBuilder().create();
    protected Context mContext;

    protected BaseService(Context context) {
        mContext = context;
    }

    /**
     * Creates the list on the first use of a key. If adding fails, the subscriber receives the
     * error immediately instead of waiting.
     */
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

    /**
     * Delivers the item and then completion to each subscriber, iterating over a copy so that
     * callbacks which add subscribers do not disturb the loop, then empties the list. An exception
     * from a callback is printed and ends delivery to the remaining subscribers.
     */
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

    /**
     * Emits the item to each current subscriber without completing or clearing, so the round stays
     * open for a later resolve or resolveErr.
     */
    protected static void resolveNext(Object key, Object item) {
        if (sSubscribers.containsKey(key)) {
            ArrayList<Subscriber<Object>> list = sSubscribers.get(key);
            for (int i = 0; i < list.size(); i++) {
                list.get(i).onNext(item);
            }
        }
    }

    /**
     * The list is cleared before anyone is notified, so a subscriber that resubscribes from
     * onError starts a new round and runs the request again.
     */
    protected static void resolveErr(Object key, Throwable thr) {
        if (sSubscribers.containsKey(key)) {
            ArrayList<Subscriber<Object>> list = new ArrayList<>(sSubscribers.get(key));
            sSubscribers.get(key).clear();

            for (int i = 0; i < list.size(); i++) {
                list.get(i).onError(thr);
            }
        }
    }

    /**
     * An Observable that waits on key: each subscriber is added under key, and only the first one
     * of a round starts the request, which settles every subscriber through resolve or resolveErr.
     */
    protected static <T> Observable<T> observe(final Object key, final Runnable request) {
        return Observable.create(emitter -> {
            addSubscriber(key, new Subscriber<T>() {
                @Override
                public void onNext(T item) {
                    emitter.onNext(item);
                }

                @Override
                public void onError(Throwable e) {
                    // tryOnError drops the error when the downstream has already disposed, instead
                    // of sending it to the global RxJava error handler.
                    emitter.tryOnError(e);
                }

                @Override
                public void onCompleted() {
                    emitter.onComplete();
                }
            });
            // The count is taken after adding. Example: two subscriptions on key K before K
            // settles; the first sees size 1 and runs request, the second sees 2 and waits, and
            // resolve(K, x) emits x to both.
            if (!hasMultipleObservers(key)) {
                request.run();
            }
        });
    }

    /**
     * The items of a content answer: root.contents.content, or the content of each of
     * root.contents.contents; every level may be one object or an array of them.
     */
    protected static JsonArray getContentItems(JsonElement root) {
        JsonArray items = new JsonArray();
        // Anything other than an object with "contents" gives an empty array.
        if (root == null || !root.isJsonObject() || !root.getAsJsonObject().has("contents")) {
            return items;
        }
        JsonArray contents = asArray(root.getAsJsonObject().get("contents"));
        for (int i = 0; i < contents.size(); i++) {
            // Each level must be a JSON object, because a primitive element throws
            // IllegalStateException. Example: {"contents":{"content":[a,b]}} gives [a,b], and
            // {"contents":[{"contents":{"content":c}}]} recurses once and gives [c].
            JsonObject level = contents.get(i).getAsJsonObject();
            if (level.has("content")) {
                items.addAll(asArray(level.get("content")));
            } else if (level.has("contents")) {
                items.addAll(getContentItems(level));
            }
        }
        return items;
    }

    /**
     * Wraps a single object in a one-element array; primitives and JSON null give an empty array.
     */
    private static JsonArray asArray(JsonElement element) {
        if (element.isJsonArray()) {
            return element.getAsJsonArray();
        }
        JsonArray array = new JsonArray();
        if (element.isJsonObject()) {
            array.add(element);
        }
        return array;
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

    /**
     * Replaces the map, so subscribers still waiting are dropped without being notified.
     */
    public void onLogout() {
        sSubscribers = new HashMap<>();
    }
}
