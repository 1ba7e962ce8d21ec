/*
 * One price entry for a SKU, made of ids linking it to a SKU and a goods record, a numeric pay
 * type, four amounts and a currency string, filled from JSON by Jackson and carried as a Parcel.
 * The amounts are doubles, so a value such as 9.9 is held as binary floating point rather than as
 * an exact decimal. The writer and the Parcel constructor follow the same sequence of nine fields.
 */
package com.nd.sdp.live.core.play.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.core.base.BaseEntity;

/**
 * Unknown keys in a price object are ignored, so extra server fields do not make parsing of the
 * enclosing goods data fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodsInfoPrice extends BaseEntity {



    /**
     * id : 0
     * sku_id : 0
     * goods_id :
     * pay_type : 0
     * old_price : 0.0
     * new_price : 0.0
     * vip_price : 0.0
     * currency :
     * seckill_price : 0.0
     */

    @JsonProperty("id")
    private long id;
    @JsonProperty("sku_id")
    private long sku_id;
    @JsonProperty("goods_id")
    private String goods_id;
    @JsonProperty("pay_type")
    private long pay_type;
    /**
     * The four amount fields stay 0.0 when the JSON omits them because they are primitives, so a
     * missing price cannot be told apart from a zero price.
     */
    @JsonProperty("old_price")
    private double old_price;
    @JsonProperty("new_price")
    private double new_price;
    @JsonProperty("vip_price")
    private double vip_price;
    @JsonProperty("currency")
    private String currency;
    @JsonProperty("seckill_price")
    private double seckill_price;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSku_id() {
        return sku_id;
    }

    public void setSku_id(long sku_id) {
        this.sku_id = sku_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public long getPay_type() {
        return pay_type;
    }

    public void setPay_type(long pay_type) {
        this.pay_type = pay_type;
    }

    public double getOld_price() {
        return old_price;
    }

    public void setOld_price(double old_price) {
        this.old_price = old_price;
    }

    public double getNew_price() {
        return new_price;
    }

    public void setNew_price(double new_price) {
        this.new_price = new_price;
    }

    public double getVip_price() {
        return vip_price;
    }

    public void setVip_price(double vip_price) {
        this.vip_price = vip_price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public double getSeckill_price() {
        return seckill_price;
    }

    public void setSeckill_price(double seckill_price) {
        this.seckill_price = seckill_price;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is long, long, string, long, three doubles, a string, then a double, and it
        // must match the Parcel constructor; each double takes eight bytes and is read back bit
        // for bit.
        dest.writeLong(this.id);
        dest.writeLong(this.sku_id);
        dest.writeString(this.goods_id);
        dest.writeLong(this.pay_type);
        dest.writeDouble(this.old_price);
        dest.writeDouble(this.new_price);
        dest.writeDouble(this.vip_price);
        dest.writeString(this.currency);
        dest.writeDouble(this.seckill_price);
    }

    public GoodsInfoPrice() {
    }

    /**
     * Reads in exactly the writer's order; reading seckill_price before currency would mix a
     * string slot with a double slot and corrupt both.
     */
    protected GoodsInfoPrice(Parcel in) {
        this.id = in.readLong();
        this.sku_id = in.readLong();
        this.goods_id = in.readString();
        this.pay_type = in.readLong();
        this.old_price = in.readDouble();
        this.new_price = in.readDouble();
        this.vip_price = in.readDouble();
        this.currency = in.readString();
        this.seckill_price = in.readDouble();
    }

    /**
     * GoodsInfoSku's Parcel constructor passes this to createTypedArrayList to rebuild each price
     * in its list.
     */
    public static final Parcelable.Creator<GoodsInfoPrice> CREATOR = new Parcelable.Creator<GoodsInfoPrice>() {
        @Override
        public GoodsInfoPrice createFromParcel(Parcel source) {
            return new GoodsInfoPrice(source);
        }

        @Override
        public GoodsInfoPrice[] newArray(int size) {
            return new GoodsInfoPrice[size];
        }
    };
}
