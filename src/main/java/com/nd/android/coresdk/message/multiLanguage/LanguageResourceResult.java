/*
 * Receives a JSON reply whose items array holds maps of resource id to text, and turns it into
 * LanguageResourceInfo objects for one language. Jackson fills the items through setItems and
 * ignores unknown fields. parsStringList must run before getInfoList or getInfoMaps, because both
 * return null until then.
 */
package com.nd.android.coresdk.message.multiLanguage;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LanguageResourceResult {

    @JsonProperty("items")
    private List<Map<String, String>> mItems;

    private List<LanguageResourceInfo> mInfoList;
    private Map<String, String> mInfoMaps;

    public void parsStringList(String language) {
        mInfoList = new ArrayList<>();
        mInfoMaps = new HashMap<>();

        // With null or empty items, both collections stay empty rather than null.
        if(null != mItems && mItems.size() > 0) {
            for(Map<String, String> item : mItems) {
                if(null != item && !item.isEmpty()) {
                    // All maps merge into one, so a resource id that appears in several items
                    // keeps the value from the last one.
                    mInfoMaps.putAll(item);
                }
            }

            String resId;
            LanguageResourceInfo info;
            for(Map.Entry<String, String> entry : mInfoMaps.entrySet()) {
                resId = entry.getKey();
                info = new LanguageResourceInfo(language, resId, entry.getValue());
                mInfoList.add(info);
            }
        }

    }

    public List<LanguageResourceInfo> getInfoList() {
        return mInfoList;
    }

    public Map<String, String> getInfoMaps() {
        return mInfoMaps;
    }


    @JsonProperty("items")
    public void setItems(List<Map<String, String>> items) {
        mItems = items;
    }


    public List<Map<String, String>> getItems() {
        return mItems;
    }
}
