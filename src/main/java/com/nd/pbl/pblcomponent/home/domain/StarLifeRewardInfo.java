/*
 * Models a reward notice made of an icon, a description, a header colour, a type, a system name
 * and a list of RewardItem entries, and converts it from JSON and to and from Android Parcels.
 * parseJsonString reads the top-level keys with org.json and hands each element of the "items"
 * array to RewardItem.parseJsonObject. The @JsonProperty annotations name the same keys for
 * Jackson binding. writeToParcel and the private Parcel constructor share one field order, with
 * the items written as a length prefix followed by nested parcelables. getHeadBgColor normalises a
 * six-digit colour in place, so reading it can change stored state.
 */
package com.nd.pbl.pblcomponent.home.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 奖励信息
 */
public class StarLifeRewardInfo implements Parcelable {

    @JsonProperty("icon")
    private String mstrRewardSourceUrl = "";

    @JsonProperty("desc")
    private String mstrRewardDesc = "";

    @JsonProperty("head_color")
    private String mstrHeadBgColorInHex = "";

    @JsonProperty("type")
    private String mstrRewardType = "";

    @JsonProperty("sysName")
    private String mstrSysName = "";

    /**
     * Null when the JSON had no "items" array, or after unparcelling an object whose array was
     * empty.
     */
    @JsonProperty("items")
    private RewardItem[] mRewardItems;

    /**
     * Returns null for a null or empty string, and otherwise always an instance. Scalar keys fall
     * back to empty strings through optString. If an array element is not an object, getJSONObject
     * throws: the scalar fields set before it are kept, but setItems is never reached, so items
     * stay null. For {"items":[{},{}]}, the result has a two-element array.
     */
    public static StarLifeRewardInfo parseJsonString(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        StarLifeRewardInfo info = new StarLifeRewardInfo();
        try {
            JSONObject json = new JSONObject(jsonStr);
            info.setRewardSourceUrl(json.optString("icon"));
            info.setHeadBgColor(json.optString("head_color"));
            info.setRewardDesc(json.optString("desc"));
            info.setRewardType(json.optString("type"));
            info.setSysName(json.optString("sysName"));

            JSONArray array = json.optJSONArray("items");
            if (array != null) {
                int nLen = array.length();
                RewardItem[] items = new RewardItem[nLen];
                JSONObject obj;
                for (int i = 0; i < nLen; ++i) {
                    obj = array.getJSONObject(i);
                    items[i] = RewardItem.parseJsonObject(obj);
                }
                info.setItems(items);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    public StarLifeRewardInfo() {

    }

    public String getRewardSourceUrl() {
        return mstrRewardSourceUrl;
    }

    /**
     * A six-character value such as "38adff" is rewritten to "ff38adff" and stored back, so later
     * calls, and writeToParcel if it runs afterwards, see eight characters. Any other length, such
     * as "#38adff" or "ff38adff", is returned unchanged.
     */
    public String getHeadBgColor() {
        // 6位的RGB颜色值补上alpha，变成8位的ARGB
        if (!TextUtils.isEmpty(mstrHeadBgColorInHex) && mstrHeadBgColorInHex.length() == 6) {
            mstrHeadBgColorInHex = "ff" + mstrHeadBgColorInHex;
        }
        return mstrHeadBgColorInHex;
    }

    public String getRewardDesc() {
        return mstrRewardDesc;
    }

    public RewardItem[] getItems() {
        return mRewardItems;
    }

    public String getSysName() {
        return mstrSysName;
    }

    public String getRewardType() {
        return mstrRewardType;
    }

    public void setRewardSourceUrl(String str) {
        mstrRewardSourceUrl = str;
    }

    public void setSysName(String str) {
        mstrSysName = str;
    }

    public void setHeadBgColor(String str) {
        mstrHeadBgColorInHex = str;
    }

    public void setRewardDesc(String str) {
        mstrRewardDesc = str;
    }

    public void setItems(RewardItem[] items) {
        mRewardItems = items;
    }

    public void setRewardType(String strType) {
        mstrRewardType = strType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mstrRewardSourceUrl);
        dest.writeString(mstrRewardDesc);
        dest.writeString(mstrHeadBgColorInHex);
        // The count prefix lets the reader size the array. A null array and a zero-length array
        // both write 0.
        if (mRewardItems != null) {
            dest.writeInt(mRewardItems.length);
            for (RewardItem item : mRewardItems) {
                dest.writeParcelable(item, flags);
            }
        } else {
            dest.writeInt(0);
        }
        // type and sysName come after the item block, so the reader must consume every item before
        // reading them.
        dest.writeString(mstrRewardType);
        dest.writeString(mstrSysName);
    }

    public static final Parcelable.Creator<StarLifeRewardInfo> CREATOR = new Creator<StarLifeRewardInfo>() {

        @Override
        public StarLifeRewardInfo createFromParcel(Parcel source) {
            return new StarLifeRewardInfo(source);
        }

        @Override
        public StarLifeRewardInfo[] newArray(int size) {
            return new StarLifeRewardInfo[size];
        }
    };

    private StarLifeRewardInfo(Parcel in) {
        mstrRewardSourceUrl = in.readString();
        mstrRewardDesc = in.readString();
        mstrHeadBgColorInHex = in.readString();
        // A count of 0 leaves mRewardItems null, so an empty array comes back as null rather than
        // as an empty array.
        int nCount = in.readInt();
        if (nCount != 0) {
            mRewardItems = new RewardItem[nCount];
            for (int i = 0; i < nCount; ++i) {
                // writeParcelable records each item's class name. The RewardItem class loader lets
                // the Parcel resolve that name to its CREATOR.
                mRewardItems[i] = in.readParcelable(RewardItem.class.getClassLoader());
            }
        }
        mstrRewardType = in.readString();
        mstrSysName = in.readString();
    }

    /**
     * Sample data with three items of value 1000 each. sysName is left unchanged.
     */
    public void generateDebugInfo() {
        mstrRewardSourceUrl = "http://c.hiphotos.baidu.com/image/h%3D200/sign=98e42fd204d79123ffe093749d355917/0823dd54564e9258836df9349482d158cdbf4e8a.jpg";
        mstrRewardDesc = "获得评选奖励";
        mstrHeadBgColorInHex = "ff38adff";
        mstrRewardType = "1";
        mRewardItems = new RewardItem[3];
        mRewardItems[0] = new RewardItem();
        mRewardItems[0].setItemIconUrl("http://c.hiphotos.baidu.com/image/h%3D200/sign=98e42fd204d79123ffe093749d355917/0823dd54564e9258836df9349482d158cdbf4e8a.jpg");
        mRewardItems[0].setItemDesc("金币");
        mRewardItems[0].setRewardValue(1000);

        mRewardItems[1] = new RewardItem();
        mRewardItems[1].setItemIconUrl("http://c.hiphotos.baidu.com/image/h%3D200/sign=98e42fd204d79123ffe093749d355917/0823dd54564e9258836df9349482d158cdbf4e8a.jpg");
        mRewardItems[1].setItemDesc("经验");
        mRewardItems[1].setRewardValue(1000);

        mRewardItems[2] = new RewardItem();
        mRewardItems[2].setItemIconUrl("http://c.hiphotos.baidu.com/image/h%3D200/sign=98e42fd204d79123ffe093749d355917/0823dd54564e9258836df9349482d158cdbf4e8a.jpg");
        mRewardItems[2].setItemDesc("鲜花");
        mRewardItems[2].setRewardValue(1000);
    }

    /**
     * One entry in the reward list: an icon url, a description and a numeric value. It is parsed
     * from a JSON object and parcelled field by field.
     */
    public static class RewardItem implements Parcelable {

        @JsonProperty("icon")
        private String mstrIconUrl = "";

        @JsonProperty("desc")
        private String mstrDesc = "";

        @JsonProperty("value")
        private long mlValue;

        /**
         * Returns null for a null object. Missing keys give an empty string and a value of 0
         * through optString and optLong; a non-numeric "value" also gives 0.
         */
        public static RewardItem parseJsonObject(JSONObject jsonObj) {
            if (jsonObj == null) {
                return null;
            }
            RewardItem item = new RewardItem();
            item.setItemIconUrl(jsonObj.optString("icon"));
            item.setItemDesc(jsonObj.optString("desc"));
            item.setRewardValue(jsonObj.optLong("value"));
            return item;
        }

        public RewardItem() {
        }

        public String getItemIconUrl() {
            return mstrIconUrl;
        }

        public String getItemDesc() {
            return mstrDesc;
        }

        public long getRewardValue() {
            return mlValue;
        }

        public void setItemIconUrl(String str) {
            mstrIconUrl = str;
        }

        public void setItemDesc(String str) {
            mstrDesc = str;
        }

        public void setRewardValue(long lValue) {
            mlValue = lValue;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mstrIconUrl);
            dest.writeString(mstrDesc);
            dest.writeLong(mlValue);
        }

        public static final Creator<RewardItem> CREATOR = new Creator<RewardItem>() {
            @Override
            public RewardItem createFromParcel(Parcel source) {
                return new RewardItem(source);
            }

            @Override
            public RewardItem[] newArray(int size) {
                return new RewardItem[size];
            }
        };

        private RewardItem(Parcel in) {
            mstrIconUrl = in.readString();
            mstrDesc = in.readString();
            mlValue = in.readLong();
        }
    }
}
