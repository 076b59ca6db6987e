package tv.qualelor.agent;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class JsonUtils {

    public static final String TAG = "JsonUtils";

    private JsonUtils(){}

    /**
     * Array indexes become keys: {"a","b"} becomes {"0":"a","1":"b"}. A null array gives an empty
     * object. A failed put is logged and skipped.
     */
    static JSONObject stringArrayToJson(String[] values){
        JSONObject jsonObject = new JSONObject();

        if(values != null){
            for(int i = 0; i < values.length; i++){
                try {
                    jsonObject.put(String.valueOf(i), values[i]);
                } catch (JSONException e) {
                    Log.e(TAG, "Error while converting to json", e);
                }
            }
        }

        return jsonObject;
    }

    /**
     * Reverses stringArrayToJson. Each key is parsed as an index, the array length is one past the
     * highest index, and missing indexes stay null. Returns null when the text does not parse.
     */
    static String[] jsonToStringArray(String json){
        String[] result = null;

        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> iterator = jsonObject.keys();

            int size = 0;
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()){
                size = Math.max(size, Integer.parseInt(keys.next()) + 1);
            }
            result = new String[size];

            while (iterator.hasNext()){
                String item = iterator.next();
                int i = Integer.parseInt(item);
                result[i] = jsonObject.getString(item);
            }

        } catch (JSONException e) {
            Log.e(TAG, "Error while converting from json", e);
        }

        return result;
    }

    static JSONObject mapToJson(Map<String, String> map){
        JSONObject jsonObject = new JSONObject();

        if(map != null){
            for(Map.Entry<String, String> entry : map.entrySet()){
                try {
                    // A null key is stored as "null".
                    jsonObject.put(String.valueOf(entry.getKey()), entry.getValue());
                } catch (JSONException e) {
                    Log.e(TAG, "Error while converting to json", e);
                }
            }
        }

        return jsonObject;
    }

    /**
     * Never returns null. Unparsable text gives an empty map, and keys read before a failure are
     * kept.
     */
    static Map<String,String> jsonToMap(String json){
        Map<String, String> result = new HashMap<String, String>();

        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> iterator = jsonObject.keys();

            while (iterator.hasNext()){
                String key = iterator.next();
                result.put(key, jsonObject.getString(key));
            }

        } catch (JSONException e) {
            Log.e(TAG, "Error while converting from json", e);
        }

        return result;
    }
}
