/*
 * Serves the dynamic tab configuration as key/value data through KvDataProviderBase, keeping
 * values in mData and reporting changes through notifyChange. On construction it loads the rows
 * for the current version code from DynamicTabDao and caches them per env in tabDataMap. It then
 * stores the entry for the current locale config under "app_tab_data", along with a fixed
 * priority, a flag and the image md5. upDate(String) reloads from the database and passes the
 * result to upDate(key, value), which skips the notification only when both the tab data and the
 * image md5 match what is stored. getString for "app_tab_data" prefers the per-env cache over
 * mData.
 */
package com.nd.component.dynamictab;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DynamicTabKvDataProvider extends KvDataProviderBase {

    private static final String TAG = "DynamicTabKvDataProvider";

    private static DynamicTabKvDataProvider mInstance;

    private static final String PUSH_FLAG = "replace";

    private final String IMAGE_MD5 = "image_md5";

    private static final int DEFAULT_PRIORITY = 3;

    private HashMap<String, String> mData = null;

    private HashMap<String, String> tabDataMap = new HashMap<>();

    private DynamicTabDao tabDao;

    private String imageMd5 = null;

    /**
     * 单例
     *
     * @return
     */
    public static DynamicTabKvDataProvider getInstance() {

        // Double-checked creation: the lock is taken only while the instance is null, and only the
        // first caller inside it creates the instance.
        if (null == mInstance) {
            synchronized (DynamicTabKvDataProvider.class) {
                if (null == mInstance) {
                    mInstance = new DynamicTabKvDataProvider();
                }
            }
        }
        return mInstance;
    }

    /**
     * Without an application context, mData and tabDao stay null, so the getters return null until
     * an upDate call creates mData.
     */
    public DynamicTabKvDataProvider() {
        if (AppContextUtils.getContext() == null) {
            Logger.w(TAG, "context is null");
            return;
        }
        mData = new HashMap();
        tabDao = new DynamicTabDao(AppContextUtils.getContext());
        insertData();
    }


    /**
     * 插入默认代码插入数据
     */
    private void insertData() {
        if (null == mData) {
            mData = new HashMap();
        }
        mData.put("priority", String.valueOf(DEFAULT_PRIORITY));
        mData.put("flag", PUSH_FLAG);
        mData.put("app_tab_data", getDyTabDaoData());
        // imageMd5 is still null here, so the stored md5 starts as null and the first upDate that
        // carries an md5 cannot count as unchanged.
        mData.put("image_md5", imageMd5);
    }

    /**
     * 从数据库中获取数据
     */
    private String getDyTabDaoData() {
        if (tabDao == null){
            Logger.w(TAG, "tabDao is null");
            return "";
        }
        Logger.i(TAG, "将数据库中的值取出存放临时的map中");
        // Cleared first so envs no longer in the database do not linger in the cache.
        tabDataMap.clear();
        //每一个语言环境的json 数据加上当前的versionCode 进行查询，避免查询到已经废弃的版本数据
        List<DynamicTabBean> list = tabDao.queryAllDataByCode();
        Logger.i(TAG, "查询tab数据,当前版本号为：" + Tools.getVersionCode(AppContextUtils.getContext()));
        if (list == null || list.size() == 0) {
            Logger.w(TAG, "getDyTabDaoData 当前版本的数据为空，请检查");
            return "";
        }
        Logger.w(TAG, "getDyTabDaoData 数据库中的数据 size = " + list.size());
        for (DynamicTabBean tabBean : list) {
            if (tabBean != null) {
                tabDataMap.put(tabBean.getEnv(), tabBean.getData());
            }
        }
        if (tabDataMap.size() == 0) {
            Logger.w(TAG, "getDyTabDaoData 数据库中的数据tabDataMap为空");
            return "";
        }

        String env = ProtocolUtils.getLocalConfig();
        Logger.d(TAG, "当前语言环境env = " + env);
        // If the current env has no non-empty data, the first non-empty value of any env is used,
        // in HashMap order. For example, env "zh-CN" is absent and the cache holds {"en": json},
        // so the en json is returned.
        String result = tabDataMap.get(env);
        if (TextUtils.isEmpty(result)) {
            Logger.w(TAG, "当前语言环境env = " + env + ",查询不到对应的数据,尝试使用其他语言的数据");
            for (String key : tabDataMap.keySet()) {
                String value = tabDataMap.get(key);
                if (!TextUtils.isEmpty(value)) {
                    result = value;
                    Logger.i(TAG, "当前获取到的数据,语言为env = " + key);
                    break;
                }
            }
            if (TextUtils.isEmpty(result)) {
                Logger.w(TAG, "其他语种数据也为空，请检查是否有数据下发，并保存成功");
            }
            // result may still be null or empty here when every cached value is empty.
            return result;
        }
        return result;
    }

    /**
     * 更新
     *
     * @param values
     */

    @Override
    public void upDate(Map<String, String> values) {
        // Each key whose value differs from mData is stored and recorded, including changes from
        // null to a value and back; only the changed entries go to notifyChange, and nothing is
        // sent if none differ. For example, mData {a:1, b:2} with values {a:1, b:3, c:null} gives
        // changedData {b:3}.
        if (null == values || values.isEmpty()) {
            return;
        }

        if (null == mData) {
            mData = new HashMap();
        }
        HashMap<String, String> changedData = new HashMap();

        Set<String> keys = values.keySet();

        for (String key : keys) {
            String newValue = values.get(key);
            String oldValue = this.mData.get(key);
            if ((null == newValue) && (null != oldValue)) {
                changedData.put(key, newValue);
                this.mData.put(key, newValue);
            }
            if ((null != newValue) && (null == oldValue)) {
                changedData.put(key, newValue);
                this.mData.put(key, newValue);
            }
            if (null == newValue) {
                continue;
            }
            if (!newValue.equals(oldValue)) {
                changedData.put(key, newValue);
                this.mData.put(key, newValue);
            }
        }
        if (!changedData.isEmpty())
            notifyChange(changedData);
    }

    public void upDate(String images) {
        Logger.d(TAG, "upDate tabDao = " + tabDao+",imageMd5 = " + images);
        if (tabDao != null) {
            // The new md5 is stored in imageMd5 before upDate(key, value) compares it with the md5
            // saved in mData; when tabDao is null, the md5 passed in is discarded.
            String data = getDyTabDaoData();
            this.imageMd5 = images;
            upDate("app_tab_data",data);
        }
    }

    /**
     * 更新
     *
     * @param key   开放出的字段名
     * @param value 建议的值
     */
    @Override
    public void upDate(String key, String value) {
        if (key == null) {
            return;
        }
        if (null == mData) {
            mData = new HashMap();
        }
        String oldValue = mData.get(key);
        //新旧值都为空，直接返回
        if (TextUtils.isEmpty(value) && TextUtils.isEmpty(oldValue)) {
            return;
        }
        String md5 = mData.get(IMAGE_MD5);
        Logger.i(TAG, "本地保存的图片md5值 imageMd5 = " + md5 + ",\n 新下发的图片md5值 imageMd5 = " + imageMd5 );
        // The value counts as equal only when it is non-empty and equals the stored one. The md5
        // counts as equal only when the incoming md5 is non-empty, the stored md5 is non-null and
        // their bytes match. For example, the same JSON with a new md5 of "x" against a stored
        // null md5 still notifies.
        boolean valueIsEquals = !TextUtils.isEmpty(value) && value.equals(oldValue);
        Logger.i(TAG, "下发的page.json数据是否与本地一致 valueIsEquals = " + valueIsEquals);
        boolean md5IsEquals = !TextUtils.isEmpty(imageMd5) && md5 != null && MessageDigest.isEqual(imageMd5.getBytes(), md5.getBytes());
        Logger.i(TAG, "下发的图片是否与本地一致 md5IsEquals = " + md5IsEquals);
        if (valueIsEquals && md5IsEquals) {
            Logger.w(TAG, "下发数据与本地相同，无需更新ui");
            return;
        }
        Logger.i(TAG, "通知主界面更新tab ");
        // The md5 is saved with the value so the next call compares against it.
        mData.put(IMAGE_MD5, imageMd5);
        mData.put(key, value);
        notifyChange(key, value);
    }

    /**
     * 获取提供者的过滤内容
     *
     * @return
     */
    @Override
    public List<String> getProviderFilter() {

        final List<String> providerFilter = new ArrayList<>();
        providerFilter.add("com.apf.main.dynamic_tab.item.filter");
        return providerFilter;
    }

    /**
     * 获取提供者该提供的某个值
     *
     * @param key
     * @return
     * @throws NumberFormatException
     */
    @Override
    public Float getFloat(String key) throws NumberFormatException {
        // Returns null for an empty key, a missing value or text that does not parse.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (mData != null) {
            String temp = mData.get(key);
            if (temp == null) {
                return null;
            }
            try {
                return Float.valueOf(temp);
            } catch (NumberFormatException e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * 获取提供者该提供的某个值
     *
     * @param key
     * @return
     */
    @Override
    public String getString(String key) {

        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // The env is read again on each call, so a locale change picks the matching cached entry
        // without a reload; otherwise the stored value is used, which may hold another env's data.
        if (key.equals("app_tab_data")) {
            String env = ProtocolUtils.getLocalConfig();
            Logger.d(TAG, "当前语言环境env = " + env);
            String result = tabDataMap.get(env);
            if (TextUtils.isEmpty(result)) {
                result = mData != null ? mData.get(key) : null;
                Logger.w(TAG, "tabDataMap 取的数据 result 为空，取默认的data ：" + result);
            }
            return result;
        }
        if (mData != null) {
            return mData.get(key);
        } else {
            return null;
        }
    }

    /**
     * 获取提供者该提供的某个值
     *
     * @param key
     * @return
     * @throws NumberFormatException
     */
    @Override
    public Integer getInt(String key) throws NumberFormatException {

        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (null != mData) {
            // A missing value also ends in NumberFormatException inside Integer.valueOf, so both
            // missing and unparsable values give 0 rather than null.
            String temp = mData.get(key);
            try {
                return Integer.valueOf(temp);
            } catch (NumberFormatException e) {
                return 0;
            }
        } else {
            return null;
        }
    }

    /**
     * 获取提供者该提供的某个值
     *
     * @param key
     * @return
     * @throws NumberFormatException
     */
    @Override
    public Long getLong(String key) throws NumberFormatException {

        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (null != mData) {
            // Here a missing or unparsable value throws NumberFormatException to the caller
            // instead of returning a default.
            String temp = mData.get(key);
            return Long.valueOf(temp);
        } else {
            return null;
        }
    }

    /**
     * 获取提供者名称
     *
     * @return
     */
    @Override
    public String getProviderName() {

        return "com.apf.main.tab.item.dynamic";
    }

    @Override
    public void onDestroy() {
        // Clears both caches and drops the DAO, so a later upDate(String) does nothing; the
        // singleton field still points at this instance.
        if (mData != null) {
            mData.clear();
        }
        if (tabDataMap != null) {
            tabDataMap.clear();
        }
        if (tabDao != null) {
            tabDao = null;
        }
        super.onDestroy();
    }
}
