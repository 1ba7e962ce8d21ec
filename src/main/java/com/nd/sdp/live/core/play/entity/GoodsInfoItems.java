package com.nd.sdp.live.core.play.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.core.base.BaseEntity;

import java.util.List;

/**
 * 礼物商城里的一个礼物：名称、缩略图和 SKU（价格取第一个 SKU 的第一个价格）。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodsInfoItems extends BaseEntity {

    @JsonProperty("id")
    private String id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("thumbnail_path")
    private String thumbnailPath;
    @JsonProperty("sku")
    private List<GoodsInfoSku> sku;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public List<GoodsInfoSku> getSku() {
        return sku;
    }

    public void setSku(List<GoodsInfoSku> sku) {
        this.sku = sku;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.thumbnailPath);
        dest.writeTypedList(this.sku);
    }

    public GoodsInfoItems() {
    }

    protected GoodsInfoItems(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.thumbnailPath = in.readString();
        this.sku = in.createTypedArrayList(GoodsInfoSku.CREATOR);
    }

    public static final Parcelable.Creator<GoodsInfoItems> CREATOR = new Parcelable.Creator<GoodsInfoItems>() {
        @Override
        public GoodsInfoItems createFromParcel(Parcel source) {
            return new GoodsInfoItems(source);
        }

        @Override
        public GoodsInfoItems[] newArray(int size) {
            return new GoodsInfoItems[size];
        }
    };
}
