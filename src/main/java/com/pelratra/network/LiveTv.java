/*
 * Loads live-TV channels and their programme schedules from the backend and keeps them in static
 * caches shared by every LiveTv instance. loadChannels fetches the channel list and replaces the
 * channel cache. loadChannelSchedules then asks for one calendar day of programmes for given
 * channel ids: it builds a bulk request from the cached channels' URIs, attaches the returned
 * schedules to those same Channel objects and indexes each schedule by its content id. Per-day
 * keys record which channel days are loaded or in flight, so those are left out of later requests.
 * Results reach callers through the inherited observe, resolve and resolveErr helpers under a
 * subscription tag, and onLogout empties every cache.
 */
package com.pelratra.network;

import android.content.Context;
import android.util.Log;

import com.pelratra.managers.ChannelHistory;
import com.pelratra.managers.ForbiddenException;
import com.pelratra.models.Channel;
import com.pelratra.models.ChannelSchedule;
import com.pelratra.models.SerializableItem;
import com.pelratra.utils.Date;
import com.pelratra.utils.Utils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.internal.LinkedTreeMap;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveTv extends BaseService {

    private static final int CATCHUP_RES_KEY_CHANNEL_ID = 45;
    private static final int CATCHUP_RES_KEY_DESC = 6;
    private static final int CATCHUP_RES_KEY_DURATION = 34;
    private static final int CATCHUP_RES_KEY_PID = 19;
    private static final int CATCHUP_RES_KEY_TITLE = 4;
    private static final int CATCHUP_RES_KEY_URL = 1;

    private static final String CHANNELS_TAG = "LiveTV_channels";
    /**
     * Requested as a single page of up to 1000 channels; loadChannels makes no further page
     * request.
     */
    private static final int CHANNELS_PAGE_SIZE = 1000;

    /**
     * The channel cache is replaced whole by loadChannels and onLogout. getLoadedChannels hands
     * out this same list, and loadSchedules attaches schedules to its Channel objects in place.
     */
    private static ArrayList<Channel> sChannels = new ArrayList<>();

    /**
     * Schedules keyed by their own content id, filled by both loadSchedules and search and read by
     * getScheduleById. Entries are only added or overwritten here; onLogout is the one place they
     * are dropped.
     */
    private static HashMap<String, ChannelSchedule> sChannelInfos = new HashMap<>();
    /**
     * Both lists hold keys made by getKeyForEPGBatch. sLoadedKeys holds channel days whose
     * schedules were attached, and sLoadingKeys holds those requested but not yet answered.
     * getBulkListReq skips any channel day found in either list.
     */
    private static ArrayList<String> sLoadedKeys = new ArrayList<>();
    private static ArrayList<String> sLoadingKeys = new ArrayList<>();

    private static MinervaService sService = BaseServer.getService(MinervaService.class);

    /**
     * Each cache is dropped by assigning a new object, so lists handed out earlier keep their old
     * contents.
     */
    @Override
    public void onLogout() {
        sChannels = new ArrayList<>();
        sChannelInfos = new HashMap<>();
        sLoadedKeys = new ArrayList<>();
        sLoadingKeys = new ArrayList<>();
    }

    @Override
    public void onLogin (){ sService = BaseServer.getService(MinervaService.class); }

    protected LiveTv(Context baseContext) {
        super(baseContext);
    }

    /**
     * Each call returns a new instance, but all instances share the static caches.
     */
    public static LiveTv getService(Context context) {
        return new LiveTv(context);
    }

    /**
     * Returns the cache list itself when it is present, so callers see later in-place schedule
     * updates. A new empty list is returned only when the cache is null.
     */
    public static ArrayList<Channel> getLoadedChannels() {
        ArrayList<Channel> channels = new ArrayList<>();
        if (sChannels != null) {
            channels = sChannels;
        }
        return channels;
    }

    /**
     * Builds the bulk-list JSON for one day of the given channels and, as a side effect, marks
     * each channel day it includes as loading. It returns null when every id is already loaded,
     * loading or absent from the cache, which tells loadSchedules that no request is needed. The
     * body has the shape
     * {"multibrowse":{"filter":{"dateFrom":…,"dateTo":…,"size":…},"urilist":{"uri":[…]}}}.
     */
    private String getBulkListReq(long timeStamp, final ArrayList<String> channelIds) {
        String r = null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        Date.clearFields(calendar, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND);
        long from = calendar.getTimeInMillis();
        // The range end is the start of the next day: a lenient Calendar, which is the default,
        // turns HOUR_OF_DAY 24 into hour 0 of the following date.
        calendar.set(Calendar.HOUR_OF_DAY, 24);
        long to = calendar.getTimeInMillis();

        JSONObject oMain = new JSONObject();
        JSONObject oMultibrowse = new JSONObject();
        JSONObject oFilter = new JSONObject();
        JSONObject oUrilist = new JSONObject();
        JSONArray aUri = new JSONArray();
        for (int i = 0; i < channelIds.size(); i++) {
            String key = getKeyForEPGBatch(channelIds.get(i), timeStamp);
            // A channel day that is already loaded or in flight is left out, so overlapping calls
            // do not fetch it twice.
            if (sLoadedKeys.contains(key) || sLoadingKeys.contains(key)) {
                continue;
            }
            Channel ch = getById(channelIds.get(i));
            // Ids missing from the channel cache are skipped and are not marked as loading.
            if (ch != null) {
                aUri.put(ch.getUri());
                if (!sLoadingKeys.contains(key)) {
                    sLoadingKeys.add(key);
                }
            }
        }
        // When nothing is left to fetch, the method returns null rather than an empty request.
        if (aUri.length() == 0) {
            return null;
        }
        try {
            oUrilist.put("uri", aUri);
            oFilter.put("dateFrom", from);
            oFilter.put("dateTo", to);
            // size is the number of minutes in the range times the number of ids passed in,
            // counting ids skipped above. For a 24-hour day and 3 ids that is 1440 × 3 = 4320.
            oFilter.put("size", ((to - from) / (1000L * 60L)) * channelIds.size());
            oMultibrowse.put("filter", oFilter);
            oMultibrowse.put("urilist", oUrilist);
            oMain.put("multibrowse", oMultibrowse);
        } catch (JSONException e) {
        }
        r = oMain.toString();
        return r;
    }

    /**
     * The key is the day formatted as yyyy-MM-dd followed directly by the channel id, with no
     * separator; for id 42 it is the ten-character date then "42".
     */
    private String getKeyForEPGBatch(String channelId, long timeStamp) {
        return Date.formatTo(timeStamp, "yyyy-MM-dd") + channelId;
    }

    /**
     * Scans the channel cache linearly by content id and returns the first match, or null when the
     * id is not cached.
     */
    public Channel getById(String id) {
        if (sChannels != null) {
            for (int i = 0; i < sChannels.size(); i++) {
                if (sChannels.get(i).getContentId().equals(id)) {
                    return sChannels.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Returns a schedule cached by loadSchedules or search under its own content id, or null when
     * absent.
     */
    public ChannelSchedule getScheduleById(String id) {
        if (sChannelInfos != null && sChannelInfos.containsKey(id)) {
            return sChannelInfos.get(id);
        } else {
            return null;
        }
    }

    /**
     * Sends one bulk request for a day of programmes and settles subTag either with the whole
     * channel list or with an error.
     */
    private void loadSchedules(final String subTag, final long timeStamp, final ArrayList<String> channelIds) {
        String body = getBulkListReq(timeStamp, channelIds);
        // A null body means there is nothing to fetch. If this is the only observer of subTag, it
        // is resolved at once with the cached channels; when more observers share the tag, it is
        // not resolved here and is left to the earlier call with that tag.
        if (body == null) {
            if (!hasMultipleObservers(subTag)) {
                resolve(subTag, sChannels);
            }
            Log.d("LiveTv", "Aborting loading " + Date.formatTo(timeStamp, "yyyy-MM-dd") + "_" + channelIds.toString());
            return;
        }
        RequestBody rbody = RequestBody.create(MediaType.parse("application/json"), body);
        MinervaService service = BaseServer.getService(MinervaService.class);
        Call<ResponseBody> call = service.getBulklist(rbody);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> re) {
                // Every requested channel day stops counting as loading before the outcome is
                // examined, so a failed day can be requested again.
                for (int i = 0; i < channelIds.size(); i++) {
                    sLoadingKeys.remove(getKeyForEPGBatch(channelIds.get(i), timeStamp));
                }
                try {
                    if (!re.isSuccessful()) {
                        // A 403 becomes a ForbiddenException, which callers can tell apart by type
                        // from other HTTP failures; those carry the response message instead.
                        if (re.code() == 403) {
                            resolveErr(subTag, new ForbiddenException());
                        } else {
                            resolveErr(subTag, new Exception(re.message()));
                        }
                        return;
                    }
                    String content = Utils.getResponseAsString(re);
                    if (content == null) {
                        resolveErr(subTag, new Throwable("Response is null Code:" + re.code()));
                        return;
                    }
                    JsonElement r = Utils.parseString(content);
                    if (r == null) {
                        resolveErr(subTag, new Throwable("Response is null Code:" + re.code()));
                        return;
                    }
                    // The expected shape is a top-level contents object whose contents field is an
                    // array of items or a single item object. Each item has a content field
                    // holding an array of schedules or one schedule object, and every schedule
                    // carries a channelId.
                    if (r.isJsonObject()) {
                        JsonElement contents = r.getAsJsonObject().get("contents");
                        LinkedTreeMap<String, ArrayList<ChannelSchedule>> schedulesByCh = new LinkedTreeMap<>();
                        JsonArray contentsArr = new JsonArray();
                        if (contents.isJsonObject()) {
                            if (contents.getAsJsonObject().get("contents").isJsonArray()) {
                                contentsArr = contents.getAsJsonObject().get("contents").getAsJsonArray();
                            } else if (contents.getAsJsonObject().get("contents").isJsonObject()) {
                                contentsArr.add(contents.getAsJsonObject().get("contents").getAsJsonObject());
                            }
                        }
                        for (int i = 0; i < contentsArr.size(); i++) {
                            JsonElement item = contentsArr.get(i);
                            if (item.isJsonObject() && !item.getAsJsonObject().has("content")) {
                                continue;
                            }
                            JsonArray contentArr;
                            if (!item.getAsJsonObject().get("content").isJsonArray()) {
                                contentArr = new JsonArray();
                                contentArr.add(item.getAsJsonObject().get("content").getAsJsonObject());
                            } else {
                                contentArr = item.getAsJsonObject().get("content").getAsJsonArray();
                            }

                            for (int j = 0; j < contentArr.size(); j++) {
                                // The key is the JSON text of channelId. A number 42 gives "42",
                                // while a string value keeps its surrounding quotes. The match
                                // further down compares this key with getContentId unchanged.
                                String key = contentArr.get(j).getAsJsonObject().get("channelId").toString();
                                if (schedulesByCh.get(key) == null) {
                                    schedulesByCh.put(key, new ArrayList<ChannelSchedule>());
                                }
                                ChannelSchedule schedule = new ChannelSchedule(fromJson(contentArr.get(j), SerializableItem.class));
                                // Each schedule is also cached by its own content id for
                                // getScheduleById, replacing any earlier schedule with the same
                                // id.
                                sChannelInfos.put(schedule.getContentId(), schedule);
                                schedulesByCh.get(key).add(schedule);
                            }
                        }
                        Set<String> keys = schedulesByCh.keySet();
                        // Only channels in channelIds are updated. Each one is marked loaded for
                        // the day even if the response held no schedules for it, so that channel
                        // day is not requested again until loadChannels or onLogout resets the
                        // keys.
                        for (int i = 0; i < channelIds.size(); i++) {
                            Channel ch = getById(channelIds.get(i));
                            if (ch != null) {
                                for (String key : keys) {
                                    if (ch.getContentId().equals(key)) {
                                        ch.setChannelSchedules(schedulesByCh.get(key));
                                    }
                                }
                                String cKey = getKeyForEPGBatch(ch.getContentId(), timeStamp);
                                if (!sLoadedKeys.contains(cKey)) {
                                    sLoadedKeys.add(cKey);
                                }
                                sLoadingKeys.remove(cKey);
                            }
                        }
                        Log.d("LiveTv", "Loaded " + subTag);
                        // Subscribers receive the whole channel cache, not just the channels that
                        // were requested.
                        resolve(subTag, sChannels);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    resolveErr(subTag, e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a transport failure the loading marks are dropped and nothing is marked
                // loaded, so a later call requests the same days again.
                for (int i = 0; i < channelIds.size(); i++) {
                    String cKey = getKeyForEPGBatch(channelIds.get(i), timeStamp);
                    sLoadingKeys.remove(cKey);
                }
                resolveErr(subTag, t);
            }
        });
    }

    /**
     * Collects the content id of each cached channel, in cache order, and passes them to
     * ChannelHistory.retainIds.
     */
    private void checkResults() {
        ChannelHistory ch = ChannelHistory.getInstance(mContext);
        ArrayList<String> ids = new ArrayList<>(sChannels.size());
        for (int i = 0; i < sChannels.size(); i++) {
            ids.add(sChannels.get(i).getContentId());
        }
        ch.retainIds(ids);
    }


    public Observable<ArrayList<Channel>> loadChannelSchedules(long timeStamp, ArrayList<String> channelIds) {
        // The tag is the day text plus the list's toString, such as "[1, 2]". Only calls with the
        // same day and the same id order share a tag; the same ids in another order form a
        // separate tag.
        String subTag = Date.formatTo(timeStamp, "yyyy-MM-dd") + channelIds.toString();
        return observe(subTag, () -> loadSchedules(subTag, timeStamp, channelIds));
    }

    /**
     * Loads the channel list (for LiveTvActivity's channels subscriber), replaces the cache with
     * it and keeps in the channel history only the channels that still exist.
     */
    public rx.Observable<ArrayList<Channel>> loadChannels() {
        return rx.Observable.create(subscriber -> {
            addSubscriber(CHANNELS_TAG, subscriber);
            // Only the subscriber that finds no other observer under the tag starts the request;
            // later subscribers wait for its result.
            if (hasMultipleObservers(CHANNELS_TAG)) {
                return;
            }
            BaseServer.getService(MinervaService.class).getLiveTv(CHANNELS_PAGE_SIZE).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (!response.isSuccessful()) {
                        resolveErr(CHANNELS_TAG, response.code() == 403 ? new ForbiddenException() : new Exception(response.message()));
                        return;
                    }
                    // Each item of the reply becomes a new Channel, in reply order.
                    JsonArray items = getContentItems(Utils.parseString(Utils.getResponseAsString(response)));
                    ArrayList<Channel> channels = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        channels.add(new Channel(fromJson(items.get(i), SerializableItem.class)));
                    }
                    sChannels = channels;
                    // the new channel objects hold no programmes yet: their days load again
                    sLoadedKeys = new ArrayList<>();
                    checkResults();
                    resolve(CHANNELS_TAG, sChannels);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    resolveErr(CHANNELS_TAG, t);
                }
            });
        });
    }

    public Observable<ArrayList<ChannelSchedule>> search(final String text, final Integer size, final Integer page) {
        // The tag leaves out size, so searches for the same text and page with different sizes
        // share one tag.
        String subTag = "LiveTV_" + text + "_" + page;
        return observe(subTag, () -> BaseServer.getService(MinervaService.class).searchEPG(text, size, page)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (!response.isSuccessful()) {
                            resolveErr(subTag, response.code() == 403 ? new ForbiddenException() : new Exception(response.message()));
                            return;
                        }
                        JsonArray items = getContentItems(Utils.parseString(Utils.getResponseAsString(response)));
                        ArrayList<ChannelSchedule> schedules = new ArrayList<>();
                        for (int i = 0; i < items.size(); i++) {
                            ChannelSchedule schedule = new ChannelSchedule(fromJson(items.get(i), SerializableItem.class));
                            // Search hits also go into the schedule cache by content id, so
                            // getScheduleById can find them afterwards.
                            sChannelInfos.put(schedule.getContentId(), schedule);
                            schedules.add(schedule);
                        }
                        resolve(subTag, schedules);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        resolveErr(subTag, t);
                    }
                }));
    }

    /**
     * Catch-up search returns an Observable that completes at once with no items.
     */
    public Observable<ArrayList<ChannelSchedule>> searchCatchup(final String text) {
        return Observable.empty();
    }

}
