/*
 * Keeps one row per string id in the local database "config_center_ttl.db", holding an absolute
 * expiry time in milliseconds, a version, and the component id and openWay it belongs to.
 * insertTtl turns a ttl in seconds into "now + ttl × 1000". updateTtls shortens or clears the
 * expiry of every row that matches the given components and openWay and raises their versions. The
 * getters return 0 when the id is empty or no row exists.
 */
package com.nd.sdp.android.centralsdk.dao;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.android.centralsdk.model.TtlBean;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.dao.OrmDao;

import java.util.List;

/**
 * Ttl的Dao
 *
 */
public class TtlOrmDao extends OrmDao<TtlBean, String> {

    private static final String DB_NAME = "config_center_ttl.db";
    private static final String SUB_TAG = TtlOrmDao.class.getName();


    public TtlOrmDao(Context context) {
        super(context, DB_NAME);
    }


    /**
     * 获取ttl
     *
     * @return 返回ttl过期的时间点，单位为毫秒
     */
    public long getTtl(String id) {
        if (TextUtils.isEmpty(id)) {
            Logger.w("ConfigCentralSdk", SUB_TAG + " id 不能为空");
            return 0;
        }
        // A result of 0 can therefore mean no row, or a row already cleared by updateTtls.
        TtlBean ttlBean = queryForId(id);
        if (ttlBean != null) {
            return ttlBean.getTtl();
        }
        return 0;
    }

    /**
     * 删除ttl
     */
    public void delId(String id) {
        if (TextUtils.isEmpty(id)) {
            Logger.w("ConfigCentralSdk", SUB_TAG + " id 不能为空");
            return;
        }
        delete(id);
    }

    /**
     * 插入/更新Ttl数据
     *
     * @param id   表中主键,可以是任意字符串确保唯一
     * @param ttl  需要缓存的时间， 时间单位为秒
     */
    public void insertTtl(String id, String componentId, String openWay, long ttl) {
        if (TextUtils.isEmpty(id)) {
            Logger.w("ConfigCentralSdk", SUB_TAG + " id 不能为空");
            return;
        }
        if (ttl <= 0) {
            Logger.w("ConfigCentralSdk", SUB_TAG + " ttl 必须大于 0，否则缓存无意义");
            return;
        }
        // For an existing row only the expiry is rewritten; componentId and openWay keep their
        // first stored values. Example: ttl 60 stores the current time plus 60000 ms.
        TtlBean ttlBean = queryForId(id);
        if (ttlBean != null) {
            ttlBean.setTtl(System.currentTimeMillis() + ttl * 1000);
            update(ttlBean);
        } else {
            ttlBean = new TtlBean();
            ttlBean.setId(id);
            ttlBean.setComponentId(componentId);
            ttlBean.setOpenWay(openWay);
            ttlBean.setTtl(System.currentTimeMillis() + ttl * 1000);
            insert(ttlBean);
        }
    }

    /**
     * ttl is in seconds, as in insertTtl.
     */
    public void updateTtls(List<String> componentIds, String openWay, long ttl, int version) {
        if (componentIds == null || componentIds.isEmpty() || TextUtils.isEmpty(openWay)) {
            Logger.w("ConfigCentralSdk", SUB_TAG + " 参数不能为空！");
            return;
        }

        // Loads every row and filters in memory by component list and exact openWay.
        List<TtlBean> prepareUpdateList = queryForAll();
        if (prepareUpdateList == null || prepareUpdateList.isEmpty()) {
            Logger.d("ConfigCentralSdk", SUB_TAG + " 没有数据可以更新");
            return;
        }
        long ttlTime = System.currentTimeMillis() + ttl * 1000;
        for (TtlBean ttlBean : prepareUpdateList) {
            if (componentIds.contains(ttlBean.getComponentId()) && TextUtils.equals(ttlBean.getOpenWay(), openWay)) {
                // Example: with ttlTime = now + 10 s, a row that expires in an hour is cut to now
                // + 10 s. A row due to expire sooner is set to 0, which marks it as expired.
                if (ttlBean.getTtl() > ttlTime) {
                    ttlBean.setTtl(ttlTime);
                    Logger.d("ConfigCentralSdk", SUB_TAG + " 即将过期的数据:" + ttlBean.getComponentId() + "openway=" + openWay);
                } else {
                    ttlBean.setTtl(0);
                }
                // The version only increases here, so a lower version passed in never overwrites a
                // newer one.
                if (ttlBean.getVersion() < version) {
                    ttlBean.setVersion(version); //增加version信息
                }
                update(ttlBean);
            }
        }
    }

    /**
     * 获取当前的cs文件的版本
     *
     * @param id 唯一键
     * @return int类型的值, 当没有查询到结果时，返回值为0.表示：当前版本没有更新文件
     */
    public int getVersion(String id) {
        if (TextUtils.isEmpty(id)) {
            Logger.w("ConfigCentralSdk", SUB_TAG + " id 不能为空");
            return 0;
        }
        TtlBean ttlBean = queryForId(id);
        if (ttlBean != null) {
            return ttlBean.getVersion();
        }
        return 0;
    }

}
