/*
 * Top-level goods response holding a version, a count, a list of GoodsInfoItems and an end flag,
 * read from JSON via Jackson and passed as a Parcel. Each item nests GoodsInfoSku entries, which
 * in turn nest GoodsInfoPrice entries, and each level writes its own list with writeTypedList.
 */
package com.nd.sdp.live.core.play.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.core.base.BaseEntity;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodsInfoEntity extends BaseEntity {

    /**
     * version : 0
     * count : 0
     * items : [{"goods_id":"","seller_id":0,"seller_name":"","icon":{"":""},"sku":[{"id":0,"product_id":"","price":[{"id":0,"sku_id":0,"goods_id":"","pay_type":0,"old_price":0,"new_price":0,"vip_price":0,"currency":"","seckill_price":0}],"sign":""}]}]
     * is_end : false
     */

    @JsonProperty("version")
    private long version;
    @JsonProperty("count")
    private long count;
    @JsonProperty("items")
    private List<GoodsInfoItems> items;
    @JsonProperty("is_end")
    private boolean is_end;

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public List<GoodsInfoItems> getItems() {
        return items;
    }

    public void setItems(List<GoodsInfoItems> items) {
        this.items = items;
    }

    public boolean is_end() {
        return is_end;
    }

    public void setIs_end(boolean is_end) {
        this.is_end = is_end;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.version);
        dest.writeLong(this.count);
        // writeTypedList stores the list length and then each element through its own
        // writeToParcel; a null list is written as length -1.
        dest.writeTypedList(this.items);
        // Parcel has no boolean slot here, so the flag goes in as one byte, 1 for true and 0 for
        // false, and the constructor treats any nonzero byte as true.
        dest.writeByte(this.is_end ? (byte) 1 : (byte) 0);
    }

    public GoodsInfoEntity() {
    }

    protected GoodsInfoEntity(Parcel in) {
        this.version = in.readLong();
        this.count = in.readLong();
        // createTypedArrayList needs GoodsInfoItems.CREATOR to rebuild each element and returns
        // null when the stored length is -1, so items can come back null.
        this.items = in.createTypedArrayList(GoodsInfoItems.CREATOR);
        this.is_end = in.readByte() != 0;
    }

    public static final Parcelable.Creator<GoodsInfoEntity> CREATOR = new Parcelable.Creator<GoodsInfoEntity>() {
        @Override
        public GoodsInfoEntity createFromParcel(Parcel source) {
            return new GoodsInfoEntity(source);
        }

        @Override
        public GoodsInfoEntity[] newArray(int size) {
            return new GoodsInfoEntity[size];
        }
    };
}
