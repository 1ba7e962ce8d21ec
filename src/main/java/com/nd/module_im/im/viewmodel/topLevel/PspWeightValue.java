/*
 * Priority 3 sort value using the official account's weight. The account is looked up in
 * PspCacheManager by the chatter URI parsed as a long.
 */
package com.nd.module_im.im.viewmodel.topLevel;

import nd.sdp.android.im.contact.psp.MyOfficialAccounts;
import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.SynState;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.psp.PspCacheManager;

/**
 * desc   : 公众号的排序value
 */

public class PspWeightValue extends BaseSortValue {
    public PspWeightValue() {
        mPriority = 3;
    }

    @Override
    protected long getSubValue(IConversation conv) {
        // While the official account list is unstarted or still syncing, the sub value is 0, which
        // makes getValue return 0.
        if (MyOfficialAccounts.INSTANCE.getPspInitState() == SynState.unstart
                || MyOfficialAccounts.INSTANCE.getPspInitState() == SynState.syning) {
            return 0;
        }

        OfficialAccountDetail info = PspCacheManager.getInstance().getByUri(StringUtils.getLong(conv.getChatterURI()));
        // A conversation whose account is not in the cache yields 0, as does an account whose
        // weight is 0.
        if (info == null) {
            return 0;
        }

        return info.getWeight();
    }
}
