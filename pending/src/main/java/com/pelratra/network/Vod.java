package com.pelratra.network;

import android.content.Context;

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

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Items are cached in static maps keyed by content id, so every instance sees the same cache.
 */
public class Vod extends BaseService {

    private static MinervaService sService = BaseServer.getService(MinervaService.class);
    /**
     * Maps a parent content id to its child ids in the order they arrived, without duplicates.
     */
    private static HashMap<String, ArrayList<String>> sChildrenDictionary = new HashMap<>();
    private static HashMap<String, VodItem> sAssetData = new HashMap<>();

    private static boolean sRootLoaded = false;

    @Override
    public void onLogout() {
        // Logout drops every cached item and the parent index, so the next session starts empty.
        sAssetData = new HashMap<>();
        sChildrenDictionary = new HashMap<>();
        sRootLoaded = false;
    }

    @Override
    public void onLogin() {
        // The service is fetched from BaseServer again on each login.
        sService = BaseServer.getService(MinervaService.class);
    }

    protected Vod(Context context) {
        super(context);
    }

    /**
     * Returns null until the item has been loaded by a children response.
     */
    public static VodItem getByContentId(String contentId) {
        if (sAssetData != null && sAssetData.containsKey(contentId)) {
            return sAssetData.get(contentId);
        }
        return null;
    }

    public static Vod getService(Context context) {
        return new Vod(context);
    }

    public Observable<Void> loadRoot() {
        return Observable.empty();
        // TODO: Implement Method
    }
    public Observable<ArrayList<VodItem>> getItemsByIds(final ArrayList<String> contentIds) {
        if (contentIds.size() == 0) return Observable.empty();
        return Observable.empty();
        // TODO: Implement Method
    }

    /**
     * Builds {"multibrowse":{"filter":{"size":n},"urilist":{"uri":[ids]}}}, where size is the
     * number of ids. For example, three ids give "size":3.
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

    public Observable<Boolean> setBookmark(final String contentId, final int position) {
        return Observable.empty();
        // TODO: Implement Method
    }

    /**
     * A null parentId returns every cached top-level Category, in HashMap order. Any other id
     * returns its recorded children in order, skipping ids that are not in sAssetData.
     */
    private ArrayList<VodItem> getLevelStructure (String parentId) {
        ArrayList<VodItem> structure = new ArrayList<>();
        if (parentId == null) {
            for (String key : sAssetData.keySet()) {
                VodItem asset = sAssetData.get(key);
                if (asset.getParentId() == null && asset.getContentType() == VodItem.VodItemTypes.Category) {
                    structure.add(asset);
                }
            }
        } else {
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
     * Parses one page of children for contentId, updates both caches and resolves subTag with the
     * items.
     */
    private Callback<ResponseBody> getChildrenCallback(final String subTag, final String contentId, final boolean preLoadNext) {
        return new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    // A 403 is mapped to ForbiddenException so that it stays distinct from other
                    // HTTP errors.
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
                        // A single item can arrive as an object instead of an array. It is wrapped
                        // so the loop handles both forms.
                        if (!jsonObject.get("content").isJsonArray()){
                            contArray.add(jsonObject.get("content").getAsJsonObject());
                        } else {
                            contArray = jsonObject.get("content").getAsJsonArray();
                        }

                        // The list is created before the loop, so the get(contentId).add calls
                        // below never see null.
                        if (sChildrenDictionary.get(contentId) == null) {
                            sChildrenDictionary.put(contentId, new ArrayList<String>());
                        }
                        ArrayList<VodItem> children = new ArrayList<>();
                        for (int i = 0; i < contArray.size(); i++) {
                            JsonObject contSer = contArray.get(i).getAsJsonObject();
                            // Injecting parentId lets the deserialised item record its parent.
                            // getLevelStructure uses a null parent to find top-level categories.
                            contSer.addProperty("parentId", contentId);
                            SerializableItem item = fromJson(contSer, SerializableItem.class);
                            VodItem vodItem = new VodItem(item);
                            // Reloading the same page does not duplicate ids in the index, while
                            // sAssetData is overwritten with the newest item.
                            if (!sChildrenDictionary.get(contentId).contains(vodItem.getContentId())){
                                sChildrenDictionary.get(contentId).add(vodItem.getContentId());
                            }
                            sAssetData.put(vodItem.getContentId(), vodItem);
                            children.add(vodItem);

                            // Each category gets an empty child list, so it is known as a parent
                            // before its children load.
                            if (vodItem.getContentType() == VodItem.VodItemTypes.Category) {
                                if (sChildrenDictionary.get(vodItem.getContentId()) == null) {
                                    sChildrenDictionary.put(vodItem.getContentId(), new ArrayList<String>());
                                }
                                // Preloading goes one level deeper at most: the nested call passes
                                // false, so it fetches page 0 of THRESHOLD items and stops there.
                                if (preLoadNext) {
                                    getChildren(vodItem.getContentId(), VodActivity.THRESHOLD, 0, false).subscribe();
                                }

                            }
                        }
                        resolve(subTag, children);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                resolveErr(subTag, t);
            }
        };
    }

    public Observable<ArrayList<VodItem>> getChildren(final String contentId, final int pageSize, final int pageNumber, final boolean pleloadNext) {
        return Observable.empty();
        // TODO: Implement Method
    }

    public Observable<ArrayList<VodItem>> getChildren(final String contentId) {
        return Observable.empty();
        // TODO: Implement Method
    }

    public Observable<VodItem> getById(final String contentId) {
        return Observable.empty();
    // TODO: Implement Method
    }

    public Observable<ArrayList<VodItem>> search(final String searchQuery, final Integer pageSize, final Integer pageNumber) {
        // For example, query "news" with page 2 gives "VOD_news_2".
        final String subTag = "VOD_" + searchQuery + "_" + pageNumber;
        return Observable.empty();
        // TODO: Implement Method
    }
}
