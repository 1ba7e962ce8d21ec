/*
 * Holds one tag's id, type, name and the id of the dimension it belongs to, plus an optional map
 * of display names whose values are turned into strings when read.
 */
package com.nd.android.im.orgtree_ui.bean;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TagInternal {
    private long mId;
    private String mName;
    private int mType;
    private long mTagDimensionId;
    private Map<String,Object> mGloableDisplayName;

    public TagInternal(long id, int type, String name, long tagDimensionId){
        mId = id;
        mType = type;
        mName = name;
        mTagDimensionId = tagDimensionId;
    }
    public long getId() {
        return mId;
    }

    public void setId(long id){
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name){
        mName = name;
    }

    public int getType() {
        return mType;
    }
    public void setType(int type){
        mType = type;
    }
    public long getTagDimensionId() {
        return mTagDimensionId;
    }
    public void setTagDimensionId(long tagDimensionId){
        mTagDimensionId = tagDimensionId;
    }

    public void setGloableDisplayName(Map<String,Object> gloableDisplayName){
        mGloableDisplayName = gloableDisplayName;
    }

    /**
     * Builds a new map on every call. A null source gives an empty map, null values are dropped,
     * and every other value goes through toString. For example, {"en": "Red", "zh": null, "n": 5}
     * yields {"en": "Red", "n": "5"}.
     */
    public Map<String,String> getGloableDisplayName(){
        Map<String,String> out = new HashMap<>();
        if(mGloableDisplayName == null){
            return out;
        }
        Set<String> keySet = mGloableDisplayName.keySet();
        for (String key : keySet) {
            Object value = mGloableDisplayName.get(key);
            String valueStr = value == null ? null : value.toString();
            if(valueStr != null){
                out.put(key,valueStr.toString());
            }
        }
        return out;
    }

}
