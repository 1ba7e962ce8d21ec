/*
 * Tells the search widget which portal this is and which providers feed it: the only provider
 * listed is the live search source, and the portal code comes from LiveSearchProvider.
 */
package com.nd.sdp.live.impl.list.search.provider;

import com.nd.sdp.android.common.search_widget.service.ISearchPortalService;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置 搜索tag列表 数据源
 */
public class LiveSearchPortalProvider  implements ISearchPortalService {
    @Override
    public List<String> getProvidersCodeList() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(LiveSearchProvider.SOURCE_CODE);
        return arrayList;
    }

    @Override
    public String getPortalCode() {
        return LiveSearchProvider.PORTAL_CODE;
    }
}
