/*
 * Fetches the EnrollVoucherSettingVo for one unit from EnrollApi; bind, query and network all
 * return the getEnrollVoucherSettings call.
 */
package com.nd.hy.android.enroll.store;

import com.nd.hy.android.enroll.model.EnrollVoucherSettingVo;

import rx.Observable;

/**
 * 获取票据配置
 */

public class EnrollVoucherSettingsStore extends BaseEnrollStore<EnrollVoucherSettingVo> {

    private String mUnitId;

    private EnrollVoucherSettingsStore(String unitId) {
        mUnitId = unitId;
    }

    /**
     * Each call builds a new store bound to the given unit id, which has no setter and stays
     * fixed.
     */
    public static EnrollVoucherSettingsStore get(String unitId) {
        return new EnrollVoucherSettingsStore(unitId);
    }

    @Override public Observable<EnrollVoucherSettingVo> bind() {
        return network();
    }

    @Override
    public Observable<EnrollVoucherSettingVo> query() {
        return network();
    }

    @Override
    public Observable<EnrollVoucherSettingVo> network() {
        // The unit id is sent as both arguments.
        return getEnrollApi().getEnrollVoucherSettings(mUnitId, mUnitId);
    }

    @Override
    public void saveToDisk(EnrollVoucherSettingVo resArticle) {
    }
}
