/*
 * Wraps a batch of activity snapshots with the app's id, version and key and a timestamp kept as a
 * long field and an int field. Parsing and writing walk the activities array element by element,
 * delegating each entry to SnapshotEntity. Positions of entries are kept even when some are not
 * objects. Errors while writing are logged, and the object built so far is returned.
 */
package com.nd.cloudatlas.data.vtrack;

import com.nd.cloudatlas.data.JsonAble;
import com.nd.cloudatlas.log.LogProxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SnapshotRequest implements JsonAble<SnapshotRequest>{

    private static final String KEY_APP_ID = "app_id";
    private static final String KEY_APP_VERSION = "app_version";
    private static final String KEY_APP_KEY = "app_key";
    private static final String KEY_SNAPSHOT_TIME = "snapshot_time";
    private static final String KEY_SNAPSHOT_TIME_MILLIS= "snapshot_time_millis";
    private static final String KEY_ACTIVITIES = "activities";

    private String appId;
    private String appVersion;
    private String appKey;

    /**
     * Both time fields read as 0 when their keys are missing.
     */
    private long snapshotTime;
    private int snapshotTimeMillis;

    private List<SnapshotEntity> activities;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public long getSnapshotTime() {
        return snapshotTime;
    }

    public void setSnapshotTime(long snapshotTime) {
        this.snapshotTime = snapshotTime;
    }

    public int getSnapshotTimeMillis() {
        return snapshotTimeMillis;
    }

    public void setSnapshotTimeMillis(int snapshotTimeMillis) {
        this.snapshotTimeMillis = snapshotTimeMillis;
    }

    public List<SnapshotEntity> getActivities() {
        return activities;
    }

    public void setActivities(List<SnapshotEntity> activities) {
        this.activities = activities;
    }

    @Override
    public SnapshotRequest createFromJSONObject(JSONObject json) {
        if(json != null){
            appId = json.optString(KEY_APP_ID, null);
            appVersion = json.optString(KEY_APP_VERSION, null);
            appKey = json.optString(KEY_APP_KEY, null);
            snapshotTime = json.optLong(KEY_SNAPSHOT_TIME);
            snapshotTimeMillis = json.optInt(KEY_SNAPSHOT_TIME_MILLIS);

            JSONArray jsonArray = json.optJSONArray(KEY_ACTIVITIES);
            // A missing or non-array activities value gives a null list, not an empty one, and
            // writing then omits the key as well.
            if(jsonArray == null ){
                activities = null;
            }else{
                activities = new ArrayList<>();
                int len = jsonArray.length();
                JSONObject elem;
                for (int index = 0 ; index < len ; ++index){
                    elem = jsonArray.optJSONObject(index);
                    // A non-object entry is kept as a null placeholder instead of being skipped,
                    // so index i in the list matches index i in the JSON: [{...}, 3] gives two
                    // entries, the second null.
                    activities.add(elem == null ? null : new SnapshotEntity().createFromJSONObject(elem));
                }
            }

            return this;
        }

        return null;
    }

    @Override
    public JSONObject transformToJSONObject() {

        JSONObject json = new JSONObject();
        try {

            // Null strings are dropped by put rather than written as JSON null.
            json.put(KEY_APP_ID, appId);
            json.put(KEY_APP_VERSION, appVersion);
            json.put(KEY_APP_KEY, appKey);
            json.put(KEY_SNAPSHOT_TIME, snapshotTime);
            json.put(KEY_SNAPSHOT_TIME_MILLIS, snapshotTimeMillis);

            if(activities != null){
                JSONArray jsonArray = new JSONArray();
                for (SnapshotEntity activity : activities) {
                    // Null entries go into the array as null and read back as null placeholders,
                    // so positions survive a round trip.
                    jsonArray.put(activity == null ? null : activity.transformToJSONObject());
                }
                json.put(KEY_ACTIVITIES, jsonArray);
            }

        } catch (JSONException e) {
            LogProxy.e(e.getMessage(), e);
        }


        return json;
    }
}
