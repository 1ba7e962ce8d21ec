/*
 * Describes one snapshot of the host device (model, screen size, system, CPU, memory, storage,
 * network, battery and carrier) and converts it to and from a flat JSONObject keyed by the KEY_
 * constants. Serialization writes each field under its key, and reading fills this same instance
 * from those keys, so the two stay in step only while both methods use the same constant for a
 * field. Equality and hashing look at a smaller set of hardware and carrier fields, so two
 * snapshots that agree on those fields compare equal even if their times or battery levels differ.
 */
package com.nd.cloudatlas.data;

import android.text.TextUtils;

import com.nd.cloudatlas.log.LogProxy;
import com.nd.cloudatlas.utils.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo implements JsonAble {

    /**
     * Row id kept apart from the JSON form: neither createFromJSONObject nor transformToJSONObject
     * touches it, and equals ignores it.
     */
    private long _id;
    private String model;
    private int screenHeight;
    private int screenWidth;
    private String systemName;
    private String systemVersion;
    /**
     * validSince and validSinceFormat are kept in step by setValidSince, which derives the text
     * from the number; setting the text alone leaves the number untouched.
     */
    private long validSince;
    private String validSinceFormat;
    private String brand;
    private String manufacturer;
    private String channelId;
    private String carrier;
    private String lang;
    private String cpu;
    /**
     * Read back as -1 when the JSON lacks the key, unlike the screen sizes, which fall back to 0.
     */
    private int cpuCoreNumber;
    private int cpuFrequency;
    private String ram;
    private String capacity;
    private String network;
    /**
     * A missing key on the read path gives -1 rather than 0.
     */
    private int curBattery;
    private String remainRam;
    private String appkey;


    /**
     * JSON keys shared by the read and write methods; renaming one changes the wire format, and
     * JSON written under the old key no longer fills that field when read.
     */
    public static final String KEY_MODEL = "model";
    public static final String KEY_SCREENHEIGHT = "screenHeight";
    public static final String KEY_SCREENWIDTH = "screenWidth";
    public static final String KEY_SYSTEMNAME = "systemName";
    public static final String KEY_SYSTEMVERSION = "systemVersion";
    public static final String KEY_VALIDSINCE = "validSince";
    public static final String KEY_VALIDSINCE_FORMAT = "validSinceFormat";
    public static final String KEY_BRAND = "brand";
    public static final String KEY_MANUFACTURER = "manufacturer";
    public static final String KEY_CHANNEL_ID = "channelId";
    public static final String KEY_CARRIER = "carrier";
    public static final String KEY_LANG = "lang";
    public static final String KEY_CPU = "cpu";
    public static final String KEY_CPUCOREENUMBER = "cpuCoreNumber";
    public static final String KEY_CPUFREQUENCY = "cpuFrequency";
    public static final String KEY_RAM = "ram";
    public static final String KEY_CAPACITY = "capacity";
    public static final String KEY_NETWORK = "network";
    public static final String KEY_CURBATTERY = "curBattery";
    public static final String KEY_REMAINRAM = "remainRam";
    public static final String APP_KEY = "appkey";

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public long getValidSince() {
        return validSince;
    }

    /**
     * Recomputes the formatted text on every call, so a later setValidSinceFormat overrides it
     * while an earlier one is overwritten.
     */
    public void setValidSince(long validSince) {
        this.validSince = validSince;
        this.validSinceFormat = TimeUtil.format(this.validSince);
    }

    public String getValidSinceFormat() {
        return validSinceFormat;
    }

    public void setValidSinceFormat(String validSinceFormat) {
        this.validSinceFormat = validSinceFormat;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getCpu() {
        return cpu;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public int getCpuCoreNumber() {
        return cpuCoreNumber;
    }

    public void setCpuCoreNumber(int cpuCoreNumber) {
        this.cpuCoreNumber = cpuCoreNumber;
    }

    public int getCpuFrequency() {
        return cpuFrequency;
    }

    public void setCpuFrequency(int cpuFrequency) {
        this.cpuFrequency = cpuFrequency;
    }

    public String getRam() {
        return ram;
    }

    public void setRam(String ram) {
        this.ram = ram;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public int getCurBattery() {
        return curBattery;
    }

    public void setCurBattery(int curBattery) {
        this.curBattery = curBattery;
    }

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    @Override
    public DeviceInfo createFromJSONObject(final JSONObject jsonObject) {
        if (jsonObject != null) {
            model = jsonObject.optString(KEY_MODEL, null);
            screenHeight = jsonObject.optInt(KEY_SCREENHEIGHT);
            screenWidth = jsonObject.optInt(KEY_SCREENWIDTH);
            systemName = jsonObject.optString(KEY_SYSTEMNAME, null);
            systemVersion = jsonObject.optString(KEY_SYSTEMVERSION, null);
            validSince = jsonObject.optLong(KEY_VALIDSINCE);
            validSinceFormat = jsonObject.optString(KEY_VALIDSINCE_FORMAT, null);
            brand = jsonObject.optString(KEY_BRAND, null);
            manufacturer = jsonObject.optString(KEY_MANUFACTURER, null);
            channelId = jsonObject.optString(KEY_CHANNEL_ID, null);
            carrier = jsonObject.optString(KEY_CARRIER, null);
            lang = jsonObject.optString(KEY_LANG, null);
            cpu = jsonObject.optString(KEY_CPU, null);
            cpuCoreNumber = jsonObject.optInt(KEY_CPUCOREENUMBER, -1);
            cpuFrequency = jsonObject.optInt(KEY_CPUFREQUENCY, -1);
            ram = jsonObject.optString(KEY_RAM, null);
            capacity = jsonObject.optString(KEY_CAPACITY, null);
            network = jsonObject.optString(KEY_NETWORK, null);
            curBattery = jsonObject.optInt(KEY_CURBATTERY, -1);
            remainRam = jsonObject.optString(KEY_REMAINRAM, null);
            return this;
        }
        return null;
    }

    @Override
    public JSONObject transformToJSONObject() {
        try {
            final JSONObject result = new JSONObject();
            // putOpt skips null values, so unset strings are left out of the output and read back
            // as null through optString(key, null); numeric fields are always written, so the -1
            // defaults on reading apply only to JSON that lacks the key.
            result.putOpt(KEY_MODEL, model);
            result.putOpt(KEY_SCREENHEIGHT, screenHeight);
            result.putOpt(KEY_SCREENWIDTH, screenWidth);
            result.putOpt(KEY_SYSTEMNAME, systemName);
            result.putOpt(KEY_SYSTEMVERSION, systemVersion);
            result.putOpt(KEY_VALIDSINCE, validSince);
            result.putOpt(KEY_VALIDSINCE_FORMAT, validSinceFormat);
            result.putOpt(KEY_BRAND, brand);
            result.putOpt(KEY_MANUFACTURER, manufacturer);
            result.putOpt(KEY_CHANNEL_ID, channelId);
            result.putOpt(KEY_CARRIER, carrier);
            result.putOpt(KEY_LANG, lang);
            result.putOpt(KEY_CPU, cpu);
            result.putOpt(KEY_CPUCOREENUMBER, cpuCoreNumber);
            result.putOpt(KEY_CPUFREQUENCY, cpuFrequency);
            result.putOpt(KEY_RAM, ram);
            result.putOpt(KEY_CAPACITY, capacity);
            result.putOpt(KEY_NETWORK, network);
            result.putOpt(KEY_CURBATTERY, curBattery);
            result.putOpt(KEY_REMAINRAM, remainRam);
            return result;
        } catch (JSONException e) {
            LogProxy.e("Encode DeviceInfo failed", e);
        }
        return null;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Uses instanceof rather than a class check, so a subclass instance can equal a
        // DeviceInfo.
        if (!(other instanceof DeviceInfo)) return false;

        DeviceInfo that = (DeviceInfo) other;

        // Only model, system version, brand, manufacturer, screen size and carrier take part;
        // system name, validity time, channel, language, CPU, memory, network and battery are
        // ignored. TextUtils.equals treats two nulls as equal.
        if (!TextUtils.equals(model, that.model)) return false;
        if (!TextUtils.equals(systemVersion, that.systemVersion)) return false;
        if (!TextUtils.equals(brand, that.brand)) return false;
        if (!TextUtils.equals(manufacturer, that.manufacturer)) return false;
        if (screenHeight != that.screenHeight) return false;
        if (screenWidth != that.screenWidth) return false;
        if (!TextUtils.equals(carrier, that.carrier)) return false;
        return true;

    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal objects hash alike; null
        // strings contribute 0.
        int result = model != null ? model.hashCode() : 0;
        result = 31 * result + screenHeight;
        result = 31 * result + screenWidth;
        result = 31 * result + (systemVersion != null ? systemVersion.hashCode() : 0);
        result = 31 * result + (brand != null ? brand.hashCode() : 0);
        result = 31 * result + (manufacturer != null ? manufacturer.hashCode() : 0);
        result = 31 * result + (carrier != null ? carrier.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Leaves out systemName, the raw validSince and the row id.
        return "DeviceInfo{" +
                "model='" + model + '\'' +
                ", screenHeight=" + screenHeight +
                ", screenWidth=" + screenWidth +
                ", systemVersion='" + systemVersion + '\'' +
                ", validSinceFormat='" + validSinceFormat + '\'' +
                ", brand='" + brand + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", channelId='" + channelId + '\'' +
                ", carrier='" + carrier + '\'' +
                ", lang='" + lang + '\'' +
                ", cpu='" + cpu + '\'' +
                ", cpuCoreNumber=" + cpuCoreNumber +
                ", cpuFrequency=" + cpuFrequency +
                ", ram='" + ram + '\'' +
                ", capacity='" + capacity + '\'' +
                ", network='" + network + '\'' +
                ", curBattery=" + curBattery +
                ", remainRam='" + remainRam + '\'' +
                '}';
    }
}
