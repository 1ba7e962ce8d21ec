/*
 * Holds the vtrack switch and the device list read from a nested "vtrack" JSON object, where the
 * devices travel as one comma-joined string. Parsing splits that string into a list and writing
 * joins the list back. String helpers wrap both directions and return null on empty or invalid
 * input. The getter hands out a copy of the device list, so callers cannot change the stored one.
 */
package com.nd.cloudatlas.data.vtrack;

import android.text.TextUtils;

import com.nd.cloudatlas.data.JsonAble;
import com.nd.cloudatlas.log.LogProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VTrackConfig implements JsonAble<VTrackConfig>{

    private static final String V_TRACK = "vtrack";
    private static final String V_TRACK_ENABLE = "enabled";
    private static final String V_TRACK_DEVICES = "devices";

    private boolean mVTrackEnable = false;
    /**
     * Null until a non-empty devices string is parsed; once set, it is a fixed-size list backed by
     * the split array.
     */
    private List<String> mVTrackDevices;

    public boolean isVTrackEnable() {
        return mVTrackEnable;
    }

    public List<String> getVTrackDevices() {
        // Returns a new list on each call, empty when no devices are stored.
        List<String> copy = new ArrayList<>();

        if(this.mVTrackDevices != null){
            copy.addAll(this.mVTrackDevices);
        }

        return copy;
    }

    @Override
    public VTrackConfig createFromJSONObject(JSONObject json) {
        if(json != null){
            JSONObject vTrack = json.optJSONObject(V_TRACK);
            // Without a vtrack object both fields keep their prior values, and this is still
            // returned.
            if(vTrack != null){
                mVTrackEnable = vTrack.optBoolean(V_TRACK_ENABLE);
                // optString without a fallback returns an empty string for a missing key, so an
                // absent or empty devices value leaves the list unchanged.
                String strDevices = vTrack.optString(V_TRACK_DEVICES);
                if(!TextUtils.isEmpty(strDevices)){
                    // split does not trim and drops trailing empty parts: "a, b" gives "a" and "
                    // b", and "a,b," gives two entries.
                    String[] arr = strDevices.split(",");
                    if(arr != null){
                        mVTrackDevices = Arrays.asList(arr);
                    }
                }
            }

            return this;
        }

        return null;
    }

    /**
     * Returns null for an empty string or for text that is not a JSON object, logging the parse
     * error in the second case.
     */
    public VTrackConfig createFromJSONString(String strJSON){
        if(!TextUtils.isEmpty(strJSON)){
            try {
                return createFromJSONObject(new JSONObject(strJSON));
            } catch (JSONException e) {
                LogProxy.e(e.getMessage(), e);
            }
        }

        return null;
    }

    @Override
    public JSONObject transformToJSONObject() {
        try {
            JSONObject json = new JSONObject();

            JSONObject vTrack = new JSONObject();
            // The vtrack object is attached before it is filled; it is stored by reference, so
            // later puts still show up in the output.
            json.putOpt(V_TRACK, vTrack);
            vTrack.putOpt(V_TRACK_ENABLE, mVTrackEnable);

            String strDevices = null;
            if(mVTrackDevices != null){
                StringBuilder sb = new StringBuilder();
                int size = mVTrackDevices.size();
                // A comma follows every item but the last: ["a","b"] becomes "a,b".
                for (int index = 0 ; index < size ; ++index){
                    sb.append(mVTrackDevices.get(index));
                    if(index != size - 1){
                        sb.append(",");
                    }
                }

                strDevices = sb.toString();
            }
            // putOpt skips a null value, so a null list omits devices, while an empty list writes
            // an empty string that reads back as no list.
            vTrack.putOpt(V_TRACK_DEVICES, strDevices);

            return json;
        } catch (JSONException e) {
            LogProxy.e(e.getMessage(), e);
        }

        return null;
    }

    public String transformToJSONString(){
        JSONObject json = transformToJSONObject();
        return json == null ? null : json.toString();
    }

    @Override
    public String toString() {
        return "VTrackConfig{" +
                "mVTrackEnable=" + mVTrackEnable +
                ", mVTrackDevices=" + mVTrackDevices +
                '}';
    }
}
