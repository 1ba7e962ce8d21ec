/*
 * Requests the live category list from the live server's catalogs endpoint, sending the caller's
 * offset and a limit of Long.MAX_VALUE. It uses the base DAO's org-scoped query when org
 * quarantine support is on, and the plain query otherwise.
 */
package com.nd.sdp.live.core.config.dao;

import androidx.collection.ArrayMap;

import com.nd.sdp.live.core.base.dao.RxDao;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.config.dao.resp.LiveCategoryRspEntity;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;

import rx.Observable;

public class GetLiveCategoryDao extends RxDao<LiveCategoryRspEntity> {

    public Observable<LiveCategoryRspEntity> get(long offset) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("$offset", String.valueOf(offset));
        map.put("$limit", String.valueOf(Long.MAX_VALUE));
        if (SmartLiveComConfig.issSmartLiveSupportOrgQuarantine()) {
            return super.getAppendOrgid(map);
        } else {
            return super.get(map);
        }
    }

    @Override
    protected String getResourceUri() {
        return SmartLiveEnvironment.getLiveServerHost() + "/api/catalogs";
    }
}
