/*
 * Holds one skin entry as Jackson reads it from a server JSON object, with each field tied to its
 * snake_case key. The begin and end times arrive as strings and become epoch milliseconds through
 * the time deserializer; a JSON null, an empty value or an unparseable value leaves 0, and the
 * serializer writes them back as strings. Only some fields have getters. The rest are filled by
 * Jackson through their annotations and are read only by equals and hashCode, which both cover all
 * nine fields so that equal items hash alike.
 */
package com.nd.android.sdp.im_plugin.chat_activity_skin.a;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.nd.android.sdp.im_plugin.chat_activity_skin.serialize.ServerTimeDeserialize;
import com.nd.android.sdp.im_plugin.chat_activity_skin.serialize.ServerTimeSerialize;

/**
 * Ignoring unknown properties lets the server send extra keys without making deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SkinItem2 {

    /**
     * id
     */
    @JsonProperty("id")
    private String skinId;
    /**
     * 皮肤名
     */
    @JsonProperty("name")
    private String name;

    /**
     * 开始时间
     */
    @JsonProperty("begin_date")
    @JsonDeserialize(using = ServerTimeDeserialize.class)
    @JsonSerialize(using = ServerTimeSerialize.class)
    private long beginDate;

    /**
     * 结束时间
     */
    @JsonProperty("end_date")
    @JsonDeserialize(using = ServerTimeDeserialize.class)
    @JsonSerialize(using = ServerTimeSerialize.class)
    private long endDate;

    /**
     * 预览图
     */
    @JsonProperty("preview")
    private String preview;

    /**
     * dentry_id_android
     */
    @JsonProperty("dentry_id_android")
    private String dentryIdAndroid;

    /**
     * dentry_id_ios
     */
    @JsonProperty("dentry_id_ios")
    private String dentryIdIos;

    /**
     * md5_android
     */
    @JsonProperty("md5_android")
    private String md5Android;

    /**
     * md5_ios
     */
    @JsonProperty("md5_ios")
    private String md5Ios;

    public String getName() {
        return name;
    }

    public long getBeginDate() {
        return beginDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getDentryIdAndroid() {
        return dentryIdAndroid;
    }

    public String getMd5Android() {
        return md5Android;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals a SkinItem2.
        if(o == null || getClass() != o.getClass()) return false;

        SkinItem2 skinItem2 = (SkinItem2) o;

        // The two primitive times are compared first, then the string fields null-safely, where
        // two nulls count as equal.
        if(beginDate != skinItem2.beginDate) return false;
        if(endDate != skinItem2.endDate) return false;
        if(skinId != null ? !skinId.equals(skinItem2.skinId) : skinItem2.skinId != null)
            return false;
        if(name != null ? !name.equals(skinItem2.name) : skinItem2.name != null) return false;
        if(preview != null ? !preview.equals(skinItem2.preview) : skinItem2.preview != null)
            return false;
        if(dentryIdAndroid != null ? !dentryIdAndroid.equals(skinItem2.dentryIdAndroid) : skinItem2.dentryIdAndroid != null)
            return false;
        if(dentryIdIos != null ? !dentryIdIos.equals(skinItem2.dentryIdIos) : skinItem2.dentryIdIos != null)
            return false;
        if(md5Android != null ? !md5Android.equals(skinItem2.md5Android) : skinItem2.md5Android != null)
            return false;
        return md5Ios != null ? md5Ios.equals(skinItem2.md5Ios) : skinItem2.md5Ios == null;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 before adding the next field, so the order of the fields
        // affects the result.
        int result = skinId != null ? skinId.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        // Folds the 64-bit time into 32 bits by XORing its two halves; for example, 4294967297
        // (high word 1, low word 1) gives 0.
        result = 31 * result + (int) (beginDate ^ (beginDate >>> 32));
        result = 31 * result + (int) (endDate ^ (endDate >>> 32));
        result = 31 * result + (preview != null ? preview.hashCode() : 0);
        result = 31 * result + (dentryIdAndroid != null ? dentryIdAndroid.hashCode() : 0);
        result = 31 * result + (dentryIdIos != null ? dentryIdIos.hashCode() : 0);
        result = 31 * result + (md5Android != null ? md5Android.hashCode() : 0);
        result = 31 * result + (md5Ios != null ? md5Ios.hashCode() : 0);
        return result;
    }
}
