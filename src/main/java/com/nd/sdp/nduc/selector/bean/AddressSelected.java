/*
 * Holds the province, city and county codes chosen in the address selector through plain getters
 * and setters, and clear resets all three codes.
 */
package com.nd.sdp.nduc.selector.bean;

/**
 * 通讯录选中地址暂存。
 */
public class AddressSelected {
    private String mLevelProvinceCode;
    private String mLevelCityCode;
    private String mLevelCountyCode;

    public String getLevelProvinceCode() {
        return mLevelProvinceCode;
    }

    public void setLevelProvinceCode(String levelProvinceCode) {
        this.mLevelProvinceCode = levelProvinceCode;
    }

    public String getLevelCityCode() {
        return mLevelCityCode;
    }

    public void setLevelCityCode(String levelCityCode) {
        this.mLevelCityCode = levelCityCode;
    }

    public String getLevelCountyCode() {
        return mLevelCountyCode;
    }

    public void setLevelCountyCode(String levelCountyCode) {
        this.mLevelCountyCode = levelCountyCode;
    }

    /**
     * Resets the codes to empty strings rather than null, so after clear the getters return "",
     * while a fresh instance returns null.
     */
    public void clear() {
        mLevelCityCode = "";
        mLevelCountyCode = "";
        mLevelProvinceCode = "";
    }

}
