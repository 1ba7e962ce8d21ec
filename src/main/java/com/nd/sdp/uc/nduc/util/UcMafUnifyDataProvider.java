/*
 * A data provider named com.maf.unify.uc, under filter com.maf.unify.filter, that answers only the
 * key _ctx_orgid. It returns the org id from the saved recent login info, and only when
 * RemoteDataHelper reports an org-account login. Other string keys give an empty string, update
 * calls do nothing, and the numeric getters return null.
 */
package com.nd.sdp.uc.nduc.util;

import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.view.login.history.bean.RecentlyLoginInfo;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UcMafUnifyDataProvider extends KvDataProviderBase {

    private ArrayList<String> mFilterList = null;
    /** maf统一数据提供者名 */
    private final static String PROVIDER_MAF_UNIFY_UC = "com.maf.unify.uc";
    /** 引用Maf统一的数据提供者时，必须使用的filter */
    private final static String PROVIDER_MAF_UNIFY_FILTER = "com.maf.unify.filter";

    /** 当前orgId的key */
    private final static String PROVIDER_MAF_UNIFY_KEY_ORGID = "_ctx_orgid";

    private static final String TAG = UcMafUnifyDataProvider.class.getSimpleName();

    public UcMafUnifyDataProvider() {
        mFilterList = new ArrayList<String>();
        mFilterList.add(PROVIDER_MAF_UNIFY_FILTER);
    }

    @Override
    public List<String> getProviderFilter() {
        // Returns the field itself, not a copy.
        return mFilterList;
    }

    @Override
    public String getString(String key) {
        // Unknown keys, non-org logins and missing recent login info all return "" rather than
        // null.
        if(PROVIDER_MAF_UNIFY_KEY_ORGID.equals(key)) {
            if(!RemoteDataHelper.orgAccountLogin()) {
                return "";
            }
            RecentlyLoginInfo info = PreferencesConfig.getInstance(AppContextUtils.getContext()).getRecentlyLoginInfo();
            if (info != null) {
                // The stored org id is converted with String.valueOf; a stored 0 returns "0", not
                // "".
                return String.valueOf(info.getOrgId());
            }
        }

        return "";
    }

    @Override
    public String getProviderName() {
        return PROVIDER_MAF_UNIFY_UC;
    }

    @Override
    public void upDate(String key, String value) {
    }

    @Override
    public void upDate(Map<String, String> map) {
    }

    @Override
    public Integer getInt(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public Long getLong(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public Float getFloat(String key) throws NumberFormatException {
        return null;
    }
}
