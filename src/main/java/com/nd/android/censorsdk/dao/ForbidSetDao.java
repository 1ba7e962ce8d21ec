/*
 * Issues two GET requests against the forbid-settings resource under CensorSdkUrl.FORBID_SETTING.
 * One lists WORD settings scoped to a user id; the other fetches the current tenant's filter
 * details for a version value, stamped with the device time.
 */
package com.nd.android.censorsdk.dao;

import com.nd.android.censorsdk.bean.ForbidDetailBean;
import com.nd.android.censorsdk.bean.ForbidSettingBean;
import com.nd.android.censorsdk.bean.ForbidSettingList;
import com.nd.android.censorsdk.common.CensorSdkUrl;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

@Deprecated
public class ForbidSetDao extends RestDao<ForbidSettingBean> {

    public ForbidSetDao() {
        super();
    }

    @Override
    protected String getResourceUri() {
        return CensorSdkUrl.FORBID_SETTING;
    }

    public ForbidSettingList getForbidSetting(String userId) throws DaoException {
        StringBuilder builder = new StringBuilder(getResourceUri());
        // The filter reads "type eq WORD and scope_code eq <userId>"; a null userId appears as the
        // text null.
        String filter = "type eq"
                + " "
                + "WORD"
                + " " + "and"
                + " "
                + "scope_code eq"
                + " " + userId;
        // Produces forbid_settings?$limit=20&$offset=0&$count=true&$filter=..., so only the first
        // page of at most 20 settings is requested.
        builder.append("forbid_settings").append("?").append("$limit").append("=").
                append("20").append("&").append("$offset").append("=").
                append("0").append("&").append("$count").append("=").
                append("true").append("&").
                append("$filter").append("=").append(filter);

        return get(builder.toString(), null, ForbidSettingList.class);
    }

    public ForbidDetailBean getForbidDetailList(long updateTime) throws DaoException {
        StringBuilder builder = new StringBuilder(getResourceUri());
        // The device clock in milliseconds is sent as client_time alongside the version.
        long currentTime = System.currentTimeMillis();

        builder.append("forbid_settings").append("/").append("filters").append("/").append("scope_codes").append("/").
                append("0").append("/").append("current_tenant").append("?").append("version").append("=").
                append(updateTime).append("&").append("client_time").append("=").append(currentTime);

        return get(builder.toString(), null, ForbidDetailBean.class);
    }
}
