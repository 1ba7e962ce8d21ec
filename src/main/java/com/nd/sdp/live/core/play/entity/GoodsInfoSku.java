/*
 * One SKU of a goods item, made of an id, a product id, a list of GoodsInfoPrice entries and a
 * sign string, mapped from JSON and carried as a Parcel. It sits between GoodsInfoItems and
 * GoodsInfoPrice in the nesting, and its Parcel format embeds the whole price list.
 */
package com.nd.sdp.live.core.play.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.core.base.BaseEntity;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodsInfoSku  extends BaseEntity{
    /**
     * id : 0
     * product_id :
     * price : [{"id":0,"sku_id":0,"goods_id":"","pay_type":0,"old_price":0,"new_price":0,"vip_price":0,"currency":"","seckill_price":0}]
     * sign :
     */

    @JsonProperty("id")
    private long id;
    @JsonProperty("product_id")
    private String product_id;
    /**
     * One SKU can carry several prices; the field stays null when the JSON has no price key.
     */
    @JsonProperty("price")
    private List<GoodsInfoPrice> price;
    @JsonProperty("sign")
    private String sign;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public List<GoodsInfoPrice> getPrice() {
        return price;
    }

    public void setPrice(List<GoodsInfoPrice> price) {
        this.price = price;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.product_id);
        // The price list sits between product_id and sign in the stream, so the constructor must
        // read it at that same point with GoodsInfoPrice.CREATOR.
        dest.writeTypedList(this.price);
        dest.writeString(this.sign);
    }

    public GoodsInfoSku() {
    }

    protected GoodsInfoSku(Parcel in) {
        this.id = in.readLong();
        this.product_id = in.readString();
        // A null list written earlier comes back as null, not as an empty list.
        this.price = in.createTypedArrayList(GoodsInfoPrice.CREATOR);
        this.sign = in.readString();
    }

    public static final Parcelable.Creator<GoodsInfoSku> CREATOR = new Parcelable.Creator<GoodsInfoSku>() {
        @Override
        public GoodsInfoSku createFromParcel(Parcel source) {
            return new GoodsInfoSku(source);
        }

        @Override
        public GoodsInfoSku[] newArray(int size) {
            return new GoodsInfoSku[size];
        }
    };
}
