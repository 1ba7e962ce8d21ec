/*
 * Converts between course calendar models and strings with the shared Jackson mapper.
 * getCourseInfo writes a CalendarData as JSON, optionally URL-encoded, and getPrice reads a
 * PriceItem from JSON. Failures yield "" or null instead of exceptions.
 */
package com.nd.hy.android.platform.course.core.utils;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.platform.course.core.model.CalendarData;
import com.nd.hy.android.platform.course.core.model.PriceItem;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CalendarUtil {

    public static String getCourseInfo(CalendarData data, boolean encode) {
        if (data == null) {
            return "";
        }
        // Sets the field on the caller's object, so a null background URL is written as "" and
        // stays "" afterwards.
        if (data.courseBGUrl == null) {
            data.courseBGUrl = "";
        }
        String info = "";
        try {
            info = ObjectMapperUtils.getMapperInstance().writeValueAsString(data);
        } catch (JsonProcessingException e) {
            return "";
        }
        return encode ? encode(info) : info;
    }

    private static String encode(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        // Uses UTF-8 form encoding, so a space becomes "+" and "{" becomes "%7B".
        try {
            return URLEncoder.encode(value, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Empty input and unparsable JSON both return null, so callers must null-check the result.
     */
    public static PriceItem getPrice(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }

        PriceItem priceItem = null;
        try {
            priceItem =  ObjectMapperUtils.getMapperInstance()
                                 .readValue(value, PriceItem.class);
        } catch (IOException e) {
            return null;
        }
        return priceItem;
    }
}
