/*
 * Describes one plugin and can cross processes as a Parcelable. It holds the name, checksum,
 * download and patch locations, version, size, flags, update time and an older package name.
 * Instances come from the nested Builder, whose defaults fill every unset field, or are rebuilt
 * from a Parcel via CREATOR. The two flags are stored as the strings "1" and "0" and read back by
 * isPreload and isForceUpdate. Equality and hashing rest only on getValidator, the name followed
 * by the md5.
 */
package com.nd.sdp.android.plugin.pinfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * 插件信息
 */
public class NDPluginInfo implements Parcelable{
    public static final String TAG = "NDPluginInfo";

    /**
     * 插件名称
     */
    private String name;

    /**
     * 插件文件MD5
     */
    private String md5;

    /**
     * 插件下载地址
     */
    private String url;

    /**
     * 插件版本号
     */
    private int version;

    /**
     * 插件包大小
     */
    private String size;

    /**
     * 是否预加载
     */
    private String preload;

    /**
     * 插件描述
     */
    private String plgDesc;

    /**
     * 是否强制更新
     */
    private String forceUpdate;

    /**
     * 差分包URL
     */
    private String patchUrl;

    /**
     * 差分包MD5
     */
    private String patchMd5;

    /**
     * 差分包大小
     */
    private String patchSize;

    /**
     * 插件更新时间
     */
    private String updateTime;

    private String oldPackageName;

    /**
     * Required by Parcelable for rebuilding instances: createFromParcel hands the parcel to the
     * private constructor, and newArray gives a null-filled array of the requested length.
     */
    public static final Creator<NDPluginInfo> CREATOR = new Creator<NDPluginInfo>() {
        @Override
        public NDPluginInfo createFromParcel(Parcel parcel) {
            return new NDPluginInfo(parcel);
        }

        @Override
        public NDPluginInfo[] newArray(int size) {
            return new NDPluginInfo[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them, with version as an int in the
     * fourth slot. Changing the order on one side only shifts every later value.
     */
    private NDPluginInfo(Parcel parcel) {
        name = parcel.readString();
        md5 = parcel.readString();
        url = parcel.readString();
        version = parcel.readInt();
        size = parcel.readString();
        preload = parcel.readString();
        plgDesc = parcel.readString();
        forceUpdate = parcel.readString();
        patchUrl = parcel.readString();
        patchMd5 = parcel.readString();
        patchSize = parcel.readString();
        updateTime = parcel.readString();
        oldPackageName = parcel.readString();
    }

    /**
     * 插件信息
     * @param builder 需要的构造元
     */
    public NDPluginInfo(Builder builder) {
        this.name = builder.name;
        this.md5 = builder.md5;
        // The builder's downloadUrl becomes the url field returned by getUrl.
        this.url = builder.downloadUrl;
        this.version = builder.version;
        this.size = builder.size;
        // Booleans become the strings "1" or "0" here, the form isPreload and isForceUpdate
        // compare against and writeToParcel sends.
        this.preload = builder.preload ? "1" : "0";

        this.plgDesc = builder.plgDesc;
        this.forceUpdate = builder.isForceUpdate ? "1" : "0";
        this.patchUrl = builder.patchUrl;
        this.patchMd5 = builder.patchMd5;
        this.patchSize = builder.patchSize;

        this.updateTime = builder.updateTime;
        //保留老插件包名
        this.oldPackageName = builder.oldPackageName;
    }

    public String getPlgDesc() {
        return this.plgDesc;
    }

    public void setPlgDesc(String plgDesc) {
        this.plgDesc = plgDesc;
    }

    public String getPatchSize() {
        return patchSize;
    }

    public static class Builder {
        /**
         * Unset fields fall back to empty strings, version 0 and both flags false, so build() with
         * no setter calls gives an object with no null fields.
         */
        private static final String EMPTY = "";
        private String name = EMPTY;
        private String md5 = EMPTY;
        private String downloadUrl = EMPTY;
        private int version = 0;
        private String size = EMPTY;
        private boolean preload = false;

        private String plgDesc = EMPTY;
        private boolean isForceUpdate = false;
        private String patchUrl = EMPTY;
        private String patchMd5 = EMPTY;
        private String patchSize = EMPTY;

        private String updateTime = EMPTY;

        private String oldPackageName = EMPTY;

        /**
         * Each setter stores its argument as given and returns this for chaining; passing null
         * replaces the empty-string default with null.
         */
        public Builder isForceUpdate(boolean isForce) {
            this.isForceUpdate = isForce;
            return this;
        }

        public Builder patchUrl(String patchUrl) {
            this.patchUrl = patchUrl;
            return this;
        }

        public Builder patchMd5(String patchMd5) {
            this.patchMd5 = patchMd5;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder md5(String md5) {
            this.md5 = md5;
            return this;
        }

        public Builder url(String url) {
            this.downloadUrl = url;
            return this;
        }

        public Builder version(int version) {
            this.version = version;
            return this;
        }

        public Builder size(String size) {
            this.size = size;
            return this;
        }

        public Builder preload(boolean yesOrNo) {
            this.preload = yesOrNo;
            return this;
        }

        public Builder pluginDescription(String pluginDescription) {
            this.plgDesc = pluginDescription;
            return this;
        }

        public Builder patchSize(String patchSize) {
            this.patchSize = patchSize;
            return this;
        }

        public Builder updateTime(String updateTime) {
            this.updateTime = updateTime;
            return this;
        }

        /**
         * 兼容旧插件包名
         */
        public Builder oldPackageName(String oldPackageName) {
            this.oldPackageName = oldPackageName;
            return this;
        }

        public NDPluginInfo build() {
            return new NDPluginInfo(this);
        }
    }

    /**
     * 是否是预加载插件
     */
    public boolean isPreload() {
        // A null value reads as false, and only the exact string "1" counts as true, so "true"
        // gives false.
        if (this.preload == null) {
            return false;
        } else {
            return this.preload.equals("1");
        }
    }

    /**
     * 是否是强制更新插件
     */
    public boolean isForceUpdate() {
        if (this.forceUpdate == null) {
            return false;
        } else {
            return this.forceUpdate.equals("1");
        }
    }

    public String getPatchUrl() {
        return this.patchUrl;
    }

    public String getPatchMd5() {
        return this.patchMd5;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getSize() {
        return size;
    }

    public String getMd5() {
        return md5;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Concatenates name and md5; for example, name "chat" and md5 "9f3a" give "chat9f3a", and a
     * null part appears as the text "null".
     */
    public String getValidator() {
        return this.name + this.md5;
    }

    /**
     * updateTime and plgDesc are the only fields with setters, and changing them leaves equality
     * and hash unchanged.
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * 获取插件老包名
     */
    public String getOldPackageName() {
        return this.oldPackageName;
    }

    @Override
    public int hashCode() {
        // Wraps the validator in a one-element array, which yields 31 plus the validator's hash,
        // so objects equal under equals hash alike.
        return Arrays.hashCode(new String[]{this.getValidator()});
    }

    /**
     * Compares only validators, so two infos with the same name and md5 are equal even if their
     * version, url or patch fields differ; instanceof also lets subclass instances match.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NDPluginInfo)) {
            return false;
        } else {
            return this.getValidator().equals(((NDPluginInfo) obj).getValidator());
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(md5);
        parcel.writeString(url);
        parcel.writeInt(version);
        parcel.writeString(size);
        parcel.writeString(preload);
        parcel.writeString(plgDesc);
        parcel.writeString(forceUpdate);
        parcel.writeString(patchUrl);
        parcel.writeString(patchMd5);
        parcel.writeString(patchSize);
        parcel.writeString(updateTime);
        parcel.writeString(oldPackageName);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }
}
