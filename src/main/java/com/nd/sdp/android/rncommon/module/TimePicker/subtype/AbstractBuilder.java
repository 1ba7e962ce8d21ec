/*
 * Base decorator that holds the Context for subclasses and checks the decorateBuilder arguments.
 * It also provides readPairFromJSON, which turns a two-element JSON array of epoch milliseconds
 * into a start and end Calendar pair.
 */
package com.nd.sdp.android.rncommon.module.TimePicker.subtype;

import android.content.Context;
import android.util.Pair;

import com.nd.sdp.android.common.timepicker2.config.TimePickerBuilder;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AbstractBuilder implements IBuilder {

    private Context mContext;

    public AbstractBuilder(Context context) {
        mContext = context;
    }

    protected Context getContext() {
        return mContext;
    }


    /**
     * Subclasses call this first, so a null builder or null JSON throws IllegalArgumentException
     * before any setter runs. It does not change the builder itself.
     */
    @Override
    public TimePickerBuilder decorateBuilder(TimePickerBuilder target, JSONObject jsonObject) {
        if (target == null || jsonObject == null) {
            throw new IllegalArgumentException(
                    target == null ? "TimePickerBuilder parameter is null"
                            : "JSONObject parameter is null");
        }
        return target;
    }

    /**
     * Returns null for a null array, and also for an array whose length is not exactly two, which
     * it logs. For example, [1000, 2000] gives calendars set to 1000 ms and 2000 ms.
     */
    protected Pair<Calendar, Calendar> readPairFromJSON(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }

        if (jsonArray.length() != 2) {
            Logger.e("TimePicker", "JSONArray invalid, must equal to pair, now is: " + jsonArray.toString());
            return null;
        }

        // An unreadable entry leaves its calendar at the current time
        Calendar startTime = null;
        try {
            startTime = Calendar.getInstance();
            startTime.setTimeInMillis(jsonArray.getLong(0));
        } catch (JSONException e) {
        }

        Calendar endTime = null;
        try {
            endTime = Calendar.getInstance();
            endTime.setTimeInMillis(jsonArray.getLong(1));
        } catch (JSONException e) {
        }

        return new Pair<Calendar, Calendar>(startTime, endTime);
    }
}
