/*
 * Models one tracked event bound to a view: the activity it belongs to, its name, code and type,
 * and a path of PathElement steps, converting all of it to and from org.json objects. Parsing
 * fills the instance it is called on and returns it, reading the path from either an array or its
 * text form. Writing leaves out null fields and emits the path as a real array. Equality and
 * hashing cover all five fields, so two events with equal fields compare equal and hash alike. A
 * static helper turns a JSON array into a list of events.
 */
package com.nd.cloudatlas.data.vtrack;

import android.text.TextUtils;

import com.nd.cloudatlas.data.JsonAble;
import com.nd.cloudatlas.log.LogProxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BindingEvent implements JsonAble<BindingEvent> {

    public static final String K_ACTIVITY_NAME = "activity_name";
    public static final String K_EVENT_NAME = "event_name";
    public static final String K_EVENT_CODE = "event_code";
    public static final String K_EVENT_TYPE = "event_type";
    public static final String K_PATH = "path";

    private String activityName;
    private String eventName;
    private String eventCode;
    private String eventType;
    /**
     * Ordered steps; null means no path was read, while an empty list is a path with no steps, and
     * isLegal treats only null as missing.
     */
    private List<PathElement> path;


    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setPath(List<PathElement> path) {
        this.path = path;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventCode() {
        return eventCode;
    }

    public String getEventType() {
        return eventType;
    }

    public List<PathElement> getPath() {
        return path;
    }

    /**
     * Serialises each step with PathElement.transformToJSONObject into the same array shape that
     * transformToJSONObject stores under "path"; returns null when path is null and "[]" for an
     * empty list.
     */
    public String getPathString() {
        if(path != null){
            JSONArray jsonArray = new JSONArray();
            for (PathElement pathElement : path) {
                jsonArray.put(pathElement.transformToJSONObject());
            }
            return jsonArray.toString();
        }

        return null;
    }

    /**
     * Overwrites this instance's fields and returns this, or returns null and changes nothing when
     * json is null. Missing string keys become null, but the path is replaced only when a
     * non-empty value is present, so an absent path keeps whatever was set before.
     */
    @Override
    public BindingEvent createFromJSONObject(JSONObject json) {
        if(json != null){
            activityName = json.optString(K_ACTIVITY_NAME, null);
            eventName = json.optString(K_EVENT_NAME, null);
            eventCode = json.optString(K_EVENT_CODE, null);
            eventType = json.optString(K_EVENT_TYPE, null);
            // the path may be given either as a JSON array or as its string form
            String strPath = json.optString(K_PATH, null);

            if(!TextUtils.isEmpty(strPath)){
                try {
                    JSONArray array = new JSONArray(strPath);
                    path = new ArrayList<>();
                    for (int index = 0 ; index < array.length() ; ++index){
                        JSONObject element = array.optJSONObject(index);
                        // Entries that are not objects are skipped: a path text of [{"index":0},
                        // 5] yields a one-step list.
                        if(element != null){
                            PathElement pathElement = new PathElement().createFromJSONObject(element);
                            if(pathElement != null){
                                path.add(pathElement);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Bad path text sets path to null but keeps the four string fields already
                    // read, so the event is still returned and then fails isLegal.
                    LogProxy.e(e.getMessage(), e);
                    path = null;
                }
            }

            return this;
        }

        return null;
    }

    /**
     * Null fields are left out rather than written; the result is null only if org.json rejects a
     * put.
     */
    @Override
    public JSONObject transformToJSONObject() {
        try {
            JSONObject json = new JSONObject();

            if(activityName != null) json.put(K_ACTIVITY_NAME, activityName);
            if(eventName != null) json.put(K_EVENT_NAME, eventName);
            if(eventCode != null) json.put(K_EVENT_CODE, eventCode);
            if(eventType != null) json.put(K_EVENT_TYPE, eventType);
            if(path != null){
                JSONArray array = new JSONArray();
                for (PathElement pathElement : path) {
                    array.put(pathElement.transformToJSONObject());
                }
                json.put(K_PATH, array);
            }

            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * eventCode is the one field allowed to be null, and an empty path list still passes.
     */
    public boolean isLegal(){
        return activityName != null
                && eventName != null
                && eventType != null
                && path != null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BindingEvent)) return false;

        BindingEvent that = (BindingEvent) o;

        if (activityName != null ? !activityName.equals(that.activityName)
                : that.activityName != null) return false;

        if (eventName != null ? !eventName.equals(that.eventName) : that.eventName != null)
            return false;

        if (eventCode != null ? !eventCode.equals(that.eventCode) : that.eventCode != null)
            return false;

        if (eventType != null ? !eventType.equals(that.eventType) : that.eventType != null)
            return false;

        return path != null ? path.equals(that.path) : that.path == null;

    }

    /**
     * Uses the same five fields as equals. With only activityName "a" set, the result is 97
     * multiplied by 31 four times, 89581537.
     */
    @Override
    public int hashCode() {
        int result = activityName != null ? activityName.hashCode() : 0;
        result = 31 * result + (eventName != null ? eventName.hashCode() : 0);
        result = 31 * result + (eventCode != null ? eventCode.hashCode() : 0);
        result = 31 * result + (eventType != null ? eventType.hashCode() : 0);
        result = 31 * result + (path != null ? path.hashCode() : 0);

        return result;
    }

    /**
     * Prints only the activity name, event name and event code; type and path are left out.
     */
    @Override
    public String toString() {
        return "BindingEvent{" +
                "activityName='" + activityName + '\'' +
                ", eventName='" + eventName + '\'' +
                ", eventCode='" + eventCode + '\'' +
                '}';
    }

    /**
     * Returns null for a null array and an empty list for an empty one. getJSONObject throws
     * JSONException for any element that is not an object, which aborts the whole conversion
     * instead of skipping that element.
     */
    public static List<BindingEvent> jsonArray2BindingEventList(JSONArray jsonArray) throws JSONException {
        List<BindingEvent> eventList = null;
        if(jsonArray != null){
            eventList = new ArrayList<>();
            for (int index = 0 ; index < jsonArray.length() ; ++index){
                BindingEvent event = new BindingEvent()
                        .createFromJSONObject(jsonArray.getJSONObject(index));
                if(event != null){
                    eventList.add(event);
                }
            }
        }

        return eventList;
    }
}
