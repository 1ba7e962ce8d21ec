/*
 * A key-value data provider that only supplies its filter list and name: every getter returns null
 * and both upDate overloads leave their input unused. Its single filter is the same string
 * JsSdkComponent queries while setting up the webview long-press menu, and its name is its own
 * fully qualified class name.
 */
package com.nd.sdp.smartcan.appfactoryjssdk;

import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JsSdkKvProvider extends KvDataProviderBase {
    @Override
    public void upDate(String key, String value) {

    }

    @Override
    public void upDate(Map<String, String> data) {

    }

    @Override
    public String getString(String key) {
        return null;
    }

    @Override
    public Long getLong(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public Float getFloat(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public Integer getInt(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public List<String> getProviderFilter() {
        // A new list is built on each call, so a caller that changes it does not affect later
        // calls.
        List<String> filters = new ArrayList<>();
        filters.add("com.apf.element.longpress.provider.filter");
        return filters;
    }

    @Override
    public String getProviderName() {
        return "com.nd.sdp.smartcan.appfactoryjssdk.JsSdkKvProvider";
    }
}
