/*
 * Client for the video-on-demand catalogue, giving each call as an Observable. Each public request
 * is keyed by a subTag string; observe runs the given request, and its Retrofit callback settles
 * that same subTag through resolve or resolveErr. Answers fill two static caches shared by all
 * instances: items by content id, and each parent's child ids in server order. loadRoot must run
 * before the top level can be read from cache, since it stores root categories under the null key
 * and prefetches one page of each. onLogout empties both caches and the root flag; onLogin
 * rebuilds the service client.
 */
package com.pelratra.network;

import android.content.Context;

import com.pelratra.managers.AccountsManager;
import com.pelratra.managers.ForbiddenException;
import com.pelratra.models.SerializableItem;
import com.pelratra.models.VodItem;
import com.pelratra.utils.Utils;
import com.pelratra.voliatv.VodActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Vod extends BaseService {

    /**
     * Static, so onLogin replaces it for every instance at once.
     */
    private static MinervaService sService = BaseServer.getService(MinervaService.class);
    /**
     * Maps a parent content id to its children's ids in arrival order. The key null holds the root
     * categories, and a category gets an empty list as soon as it is seen.
     */
    private static HashMap<String, ArrayList<String>> sChildrenDictionary = new HashMap<>();
    /**
     * Maps each content id to the latest item parsed for it; every answer overwrites older
     * entries.
     */
    private static HashMap<String, VodItem> sAssetData = new HashMap<>();

    /**
     * Set only when the root request completes, so a failed root load is retried on the next call.
     */
    private static boolean sRootLoaded = false;

    @Override
    public void onLogout() {
        // Fresh maps are assigned rather than cleared.
        sAssetData = new HashMap<>();
        sChildrenDictionary = new HashMap<>();
        sRootLoaded = false;
    }

    @Override
    public void onLogin() {
        sService = BaseServer.getService(MinervaService.class);
    }

    protected Vod(Context context) {
        super(context);
    }

    public static VodItem getByContentId(String contentId) {
        // Only the cache is read here, with no network fallback; getById adds the fetch.
        if (sAssetData != null && sAssetData.containsKey(contentId)) {
            return sAssetData.get(contentId);
        }
        return null;
    }

    public static Vod getService(Context context) {
        return new Vod(context);
    }

    /**
     * Loads the top-level categories once (with the first page of each); after that it completes
     * at once.
     */
    public Observable<Void> loadRoot() {
        if (sRootLoaded) return Observable.empty();
        final String subTag = "VOD_root";
        // contentId null files the answer under the null key and gives each root item a null
        // parentId. preLoadNext true makes every root category fetch its first page too.
        return Vod.<Void>observe(subTag, () -> sService.getVOD().enqueue(getChildrenCallback(subTag, null, true)))
                .doOnComplete(() -> sRootLoaded = true);
    }

    public Observable<ArrayList<VodItem>> getItemsByIds(final ArrayList<String> contentIds) {
        // An empty list completes at once with no request and no value.
        if (contentIds.size() == 0) return Observable.empty();
        // The whole id list is part of the tag, so two calls with the same ids share one key.
        final String subTag = "VOD_items_" + contentIds;
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), getBulklistRequest(contentIds));
        return observe(subTag, () -> sService.getVodBulklist(body).enqueue(getItemsCallback(subTag)));
    }

    /**
     * Resolves subTag with the items of the answer, each also kept in sAssetData.
     */
    private Callback<ResponseBody> getItemsCallback(final String subTag) {
        return new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    resolveErr(subTag, response.code() == 403 ? new ForbiddenException() : new Exception(response.message()));
                    return;
                }
                JsonArray contents = getContentItems(Utils.parseString(Utils.getResponseAsString(response)));
                ArrayList<VodItem> items = new ArrayList<>();
                for (int i = 0; i < contents.size(); i++) {
                    VodItem item = new VodItem(fromJson(contents.get(i), SerializableItem.class));
                    sAssetData.put(item.getContentId(), item);
                    items.add(item);
                }
                resolve(subTag, items);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                resolveErr(subTag, t);
            }
        };
    }

    /**
     * Example: ids a and b give {"multibrowse":{"filter":{"size":2},"urilist":{"uri":["a","b"]}}};
     * size always equals the number of ids sent.
     */
    private String getBulklistRequest(ArrayList<String> contentIds) {
        JSONObject root = new JSONObject();
        JSONObject multibrowse = new JSONObject();
        JSONObject filter = new JSONObject();
        JSONObject uriList = new JSONObject();
        JSONArray uri = new JSONArray();
        for (int i = 0; i < contentIds.size(); i++) {
            uri.put(contentIds.get(i));
        }

        try {
            uriList.put("uri", uri);
            filter.put("size", contentIds.size());
            multibrowse.put("filter", filter);
            multibrowse.put("urilist", uriList);
            root.put("multibrowse", multibrowse);
        } catch (JSONException ex) {

        }
        return root.toString();
    }

    /**
     * Stores the position on the server for the logged-in account, and in the cached item.
     */
    public Observable<Boolean> setBookmark(final String contentId, final int position) {
        final String subTag = "VOD_bookmark_" + contentId + "_" + position;
        // The username is read when setBookmark is called, not when the request runs.
        String login = new AccountsManager(mContext).getUsername();
        return observe(subTag, () -> sService.setBookmark(login, contentId, position).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    resolveErr(subTag, response.code() == 403 ? new ForbiddenException() : new Exception(response.message()));
                    return;
                }
                // Updated only after the server accepts it; items not in the cache are skipped,
                // and the call still resolves true.
                VodItem item = getByContentId(contentId);
                if (item != null) {
                    item.setBookmarkPosition(position);
                }
                resolve(subTag, true);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                resolveErr(subTag, t);
            }
        }));
    }

    private ArrayList<VodItem> getLevelStructure (String parentId) {
        ArrayList<VodItem> structure = new ArrayList<>();
        // A null parent scans the whole cache for parentless categories. The result follows
        // HashMap order, not server order.
        if (parentId == null) {
            for (String key : sAssetData.keySet()) {
                VodItem asset = sAssetData.get(key);
                if (asset.getParentId() == null && asset.getContentType() == VodItem.VodItemTypes.Category) {
                    structure.add(asset);
                }
            }
        } else {
            // Ids whose items are missing from sAssetData are skipped, so the result can be
            // shorter than the id list.
            ArrayList<String> children = sChildrenDictionary.get(parentId);
            if (children != null) {
                for (int i = 0; i < children.size(); i++) {
                    String contentId = children.get(i);
                    if (sAssetData.containsKey(contentId)) {
                        structure.add(sAssetData.get(contentId));
                    }
                }
            }
        }
        return structure;
    }


    /**
     * Parses one page of children under contentId and caches them. With preLoadNext, each category
     * child also fetches its own first page, passing false so the prefetch stops one level down. A
     * non-object answer, or one without a contents object, resolves an empty list instead of an
     * error.
     */
    private Callback<ResponseBody> getChildrenCallback(final String subTag, final String contentId, final boolean preLoadNext) {
        return new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    if (response.code() == 403) {
                        resolveErr(subTag, new ForbiddenException());
                    } else
                        resolveErr(subTag,
                                new Exception(response.message()));
                    return;
                }
                JsonElement jElement = Utils.parseString(Utils.getResponseAsString(response));
                if (jElement == null) {
                    resolveErr(subTag, new Throwable("Response is null Code:" + response.code()));

                } else if (jElement.isJsonObject()) {
                    JsonObject jsonObject = jElement.getAsJsonObject();
                    if (jsonObject.has("contents") && jsonObject.get("contents").isJsonObject()) {
                        jsonObject = jsonObject.get("contents").getAsJsonObject();
                        JsonArray contArray = new JsonArray();
                        // The server sends a single child as an object and several as an array;
                        // both become an array here.
                        if (!jsonObject.get("content").isJsonArray()){
                            contArray.add(jsonObject.get("content").getAsJsonObject());
                        } else {
                            contArray = jsonObject.get("content").getAsJsonArray();
                        }

                        if (sChildrenDictionary.get(contentId) == null) {
                            sChildrenDictionary.put(contentId, new ArrayList<String>());
                        }
                        ArrayList<VodItem> children = new ArrayList<>();
                        for (int i = 0; i < contArray.size(); i++) {
                            JsonObject contSer = contArray.get(i).getAsJsonObject();
                            // The parent id is written into the JSON before parsing, so the
                            // VodItem carries its parent, or null at the root.
                            contSer.addProperty("parentId", contentId);
                            SerializableItem item = fromJson(contSer, SerializableItem.class);
                            VodItem vodItem = new VodItem(item);
                            // Ids are appended only once, so fetching a page again adds nothing,
                            // while new pages extend the list in arrival order.
                            if (!sChildrenDictionary.get(contentId).contains(vodItem.getContentId())){
                                sChildrenDictionary.get(contentId).add(vodItem.getContentId());
                            }
                            sAssetData.put(vodItem.getContentId(), vodItem);
                            children.add(vodItem);

                            if (vodItem.getContentType() == VodItem.VodItemTypes.Category) {
                                if (sChildrenDictionary.get(vodItem.getContentId()) == null) {
                                    // An empty entry marks the category as known, even before its
                                    // children arrive.
                                    sChildrenDictionary.put(vodItem.getContentId(), new ArrayList<String>());
                                }
                                if (preLoadNext) {
                                    // Fire and forget: the result lands only in the caches, and no
                                    // one waits on it.
                                    getChildren(vodItem.getContentId(), VodActivity.THRESHOLD, 0, false).subscribe();
                                }

                            }
                        }
                        resolve(subTag, children);
                    } else {
                        resolve(subTag, new ArrayList<VodItem>());
                    }
                } else {
                    resolve(subTag, new ArrayList<VodItem>());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                resolveErr(subTag, t);
            }
        };
    }

    /**
     * One page of the children of contentId, from the category's children URL when it is known,
     * else from its list route.
     */
    public Observable<ArrayList<VodItem>> getChildren(final String contentId, final int pageSize, final int pageNumber, final boolean pleloadNext) {
        // Example: contentId c1, pageSize 20, page 0 gives the tag VOD_children_c1_20_0, so each
        // page is a separate request.
        final String subTag = "VOD_children_" + contentId + "_" + pageSize + "_" + pageNumber;
        return observe(subTag, () -> {
            // The parent is looked up when the request runs, not when getChildren is called.
            VodItem parent = getByContentId(contentId);
            // The fallback route takes no page arguments, so pageSize and pageNumber matter only
            // when the parent's children URL is cached.
            Call<ResponseBody> call = parent != null && parent.getChildrenUrl() != null
                    ? sService.getVODChildren(parent.getChildrenUrl(), pageSize, pageNumber)
                    : sService.getVODChildren(contentId);
            call.enqueue(getChildrenCallback(subTag, contentId, pleloadNext));
        });
    }

    /**
     * The children already loaded, else their first page.
     */
    public Observable<ArrayList<VodItem>> getChildren(final String contentId) {
        // Any cached children are returned, even if only some pages have loaded; only an empty
        // level, including a known category not yet fetched, goes to the network for page 0.
        ArrayList<VodItem> loaded = getLevelStructure(contentId);
        if (!loaded.isEmpty()) {
            return Observable.just(loaded);
        }
        return getChildren(contentId, VodActivity.THRESHOLD, 0, false);
    }

    public Observable<VodItem> getById(final String contentId) {
        VodItem item = getByContentId(contentId);
        if (item != null) {
            return Observable.just(item);
        }
        ArrayList<String> ids = new ArrayList<>();
        ids.add(contentId);
        // An id the server does not return makes this complete with no item rather than fail.
        return getItemsByIds(ids).flatMap(items -> items.isEmpty() ? Observable.<VodItem>empty() : Observable.just(items.get(0)));
    }

    public Observable<ArrayList<VodItem>> search(final String searchQuery, final Integer pageSize, final Integer pageNumber) {
        // pageSize is not in the tag, so searches differing only in page size share a key.
        final String subTag = "VOD_" + searchQuery + "_" + pageNumber;
        return observe(subTag, () -> sService.searchVOD(searchQuery, pageSize, pageNumber).enqueue(getItemsCallback(subTag)));
    }
}
