/*
 * Handles blacklist add, remove and membership checks by firing synchronous named events through
 * EventProxy with a single "uid" parameter. Each of these reads the boolean "result" from the
 * first returned map. The deprecated members and synBlackList do no work and return fixed values.
 */
package com.nd.im.friend.sdk.blackList;

import com.nd.im.friend.sdk.InnerContextProvider;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.eventProxy.EventProxy;
import com.nd.sdp.im.common.utils.string.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlackListModule {

    @Deprecated
    public boolean onAddBlacklist(String uid) {
        return true;
    }

    @Deprecated
    public boolean onRemoveBlacklist(String uid) {
        return true;
    }

    public long synBlackList(long rev) throws Exception {
        // Returns 0 whatever rev is passed.
        return 0;
    }

    public boolean addBlackList(String uid) throws ProxyException {
        Map<String, String> param = new HashMap<String, String>();
        param.put("uid", uid);
        // Blocks until the event handlers reply. A null or empty reply array means no handler
        // answered, and that is reported as false.
        Map<String, Object>[] maps = EventProxy.triggerEventSync(InnerContextProvider.getContext(), "blacklist_event_add_black_list", param);
        if (maps == null || maps.length < 1) {
            return false;
        }

        // Only the first handler's reply is read; any later replies are ignored.
        return StringUtils.getBoolean(maps[0].get("result"));
    }

    public boolean removeBlackList(String uid) throws ProxyException {
        Map<String, String> param = new HashMap<String, String>();
        param.put("uid", uid);
        // Same request shape as addBlackList, differing only in the event name.
        Map<String, Object>[] maps = EventProxy.triggerEventSync(InnerContextProvider.getContext(), "blacklist_event_remove_black_list", param);
        if (maps == null || maps.length < 1) {
            return false;
        }

        return StringUtils.getBoolean(maps[0].get("result"));
    }

    @Deprecated
    public List<String> getBlackListByPage(int start, int pageSize) {
        return new ArrayList<String>();
    }

    public boolean isInBlackList(String uid) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("uid", uid);
        // A missing reply is read as "not blacklisted", so this check cannot tell an absent
        // handler from a negative answer.
        Map<String, Object>[] maps = EventProxy.triggerEventSync(InnerContextProvider.getContext(), "blacklist_event_check_black_list", param);
        if (maps == null || maps.length < 1) {
            return false;
        }

        return StringUtils.getBoolean(maps[0].get("result"));
    }


    @Deprecated
    public boolean initBlackList() {
        return true;
    }
}
