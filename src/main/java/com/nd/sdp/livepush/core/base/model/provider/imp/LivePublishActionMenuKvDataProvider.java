/*
 * KV provider for the filter key in the field below. Its name comes from the parent class: the
 * component id plus the simple name returned here. String lookups return an empty JSON array,
 * numeric lookups return null, and updates have no effect.
 */
package com.nd.sdp.livepush.core.base.model.provider.imp;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public final class LivePublishActionMenuKvDataProvider extends VideoPushKvDataProvider {
    /**
     * The one filter entry that getProviderFilter reports.
     */
    private final String filter = "com.nd.sdp.component.videolive.GetLivePublishActionMenuItem";

    public LivePublishActionMenuKvDataProvider(Context context, String cmpId) {
        super(context, cmpId);
    }

    @Override
    public String getString(String s) {
        // Every key, null included, gets the string "[]".
        return new JSONArray().toString();
    }

    @Override
    public void upDate(String s, String s1) {

    }

    @Override
    public void upDate(Map<String, String> map) {

    }

    @Override
    public List<String> getProviderFilter() {
        // A new one-element list is built on each call, so callers can change it without touching
        // the provider.
        List<String> filters = new ArrayList<>();
        filters.add(filter);
        return filters;
    }

    @Override
    public Float getFloat(String s) throws NumberFormatException {
        return null;
    }

    @Override
    public Integer getInt(String s) throws NumberFormatException {
        return null;
    }

    @Override
    public Long getLong(String s) throws NumberFormatException {
        return null;
    }

    @Override
    public String getProviderSimpleName() {
        // Suffix that the parent class appends to the component id.
        return ".provider_inject_menu";
    }
}
