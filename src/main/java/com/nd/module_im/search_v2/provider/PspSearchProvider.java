/*
 * Searches official accounts held in the local cache through MyOfficialAccounts and wraps each hit
 * as a PspResult. Matching is left to the cache query, so every result is tagged MatchTypes.START.
 */
package com.nd.module_im.search_v2.provider;

import com.nd.module_im.search_v2.pojo.PspResult;
import com.nd.module_im.search_v2.utils.MatchTypes;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.contact.psp.MyOfficialAccounts;
import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;

/**
 * 公众号搜索(本地缓存的公众号)
 */
public class PspSearchProvider implements SearchProvider<PspResult> {

    @Override
    public List<PspResult> search(String keyword, int offset, int limit) throws Throwable {

        List<OfficialAccountDetail> localOffcialAccountList = MyOfficialAccounts.INSTANCE
                .searchLocalOfficialAccount(keyword, offset, limit);
        List<PspResult> data = new ArrayList<>();

        // A null list from the cache yields an empty result list, never null.
        if (localOffcialAccountList != null) {
            for (OfficialAccountDetail detail : localOffcialAccountList) {
                PspResult temp = PspResult.newInstance(String.valueOf(detail.getUri()),
                        detail.getPsp_name(),
                        detail.getConv_id(),
                        detail.getType(),
                        MatchTypes.START);

                data.add(temp);
            }
        }

        return data;
    }

    /**
     * The reverse flag is ignored; offset and count still reach the cache query.
     */
    @Override
    public List<PspResult> search(String key, int offset, int count, boolean reverse) throws Throwable {
        return search(key, offset, count);
    }

    /**
     * Reports no paging support even though offset and limit are forwarded.
     */
    @Override
    public boolean supportPage() {
        return false;
    }
}
