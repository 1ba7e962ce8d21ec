/*
 * Captures one activity's snapshot for transfer: its name and title, a scale, the serialized root
 * view as a RootViewEntity, two screenshot strings and an image hash. Parsing fills this instance
 * in place and delegates the nested root view to RootViewEntity. Writing puts each field under the
 * same key parsing reads, nesting the root view under "serialized_objects". Write errors are
 * logged, and whatever was built so far is returned instead of null.
 */
package com.nd.cloudatlas.data.vtrack;

import com.nd.cloudatlas.data.JsonAble;
import com.nd.cloudatlas.log.LogProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class SnapshotEntity implements JsonAble<SnapshotEntity>{

    private static final String KEY_ACTIVITY_NAME = "activity_name";
    private static final String KEY_ACTIVITY_TITLE= "activity_title";
    private static final String KEY_SCALE = "scale";
    private static final String KEY_SERIALIZED_OBJECTS = "serialized_objects";
    private static final String KEY_SCREENSHOT = "screenshot";
    private static final String KEY_LOCAL_SCREENSHOT = "local_screenshot";
    private static final String KEY_IMAGE_HASH = "image_hash";

    private String activityName;
    private String activityTitle;
    private double scale;
    private RootViewEntity rootViewEntity;
    private String screenshot;
    private String localScreenshot;

    private String imageHash;


    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public RootViewEntity getRootViewEntity() {
        return rootViewEntity;
    }

    public void setRootViewEntity(RootViewEntity rootViewEntity) {
        this.rootViewEntity = rootViewEntity;
    }

    public String getScreenshot() {
        return screenshot;
    }

    public String getLocalScreenshot() {
        return localScreenshot;
    }

    public void setLocalScreenshot(String screenshotFilePath) {
        this.localScreenshot = screenshotFilePath;
    }

    public void setScreenshot(String screenshot) {
        this.screenshot = screenshot;
    }

    public String getImageHash() {
        return imageHash;
    }

    public void setImageHash(String imageHash) {
        this.imageHash = imageHash;
    }

    @Override
    public SnapshotEntity createFromJSONObject(JSONObject json) {
        if(json != null){
            activityName = json.optString(KEY_ACTIVITY_NAME, null);
            activityTitle = json.optString(KEY_ACTIVITY_TITLE, null);
            // optDouble without a fallback yields NaN for a missing or non-numeric value, so scale
            // can hold NaN after parsing.
            scale = json.optDouble(KEY_SCALE);
            JSONObject tmp = json.optJSONObject(KEY_SERIALIZED_OBJECTS);
            // A missing or non-object serialized_objects value leaves rootViewEntity null.
            rootViewEntity = tmp == null ? null : new RootViewEntity().createFromJSONObject(tmp);
            screenshot = json.optString(KEY_SCREENSHOT, null);
            localScreenshot = json.optString(KEY_LOCAL_SCREENSHOT, null);
            imageHash = json.optString(KEY_IMAGE_HASH, null);

            return this;
        }

        return null;
    }

    @Override
    public JSONObject transformToJSONObject() {
        JSONObject json = new JSONObject();
        try {

            // org.json's put removes the key when the value is null, so unset strings are absent
            // from the output rather than written as JSON null.
            json.put(KEY_ACTIVITY_NAME, activityName);
            json.put(KEY_ACTIVITY_TITLE, activityTitle);
            // put rejects NaN and infinite doubles with JSONException; the catch then logs it and
            // returns the object built so far, which lacks the root view, screenshots and hash.
            json.put(KEY_SCALE,scale);

            if(rootViewEntity != null){
                json.put(KEY_SERIALIZED_OBJECTS, rootViewEntity.transformToJSONObject());
            }

            json.put(KEY_SCREENSHOT, screenshot);
            json.put(KEY_LOCAL_SCREENSHOT, localScreenshot);
            json.put(KEY_IMAGE_HASH, imageHash);

        } catch (JSONException e) {
            LogProxy.e(e.getMessage(), e);
        }

        return json;
    }
}
