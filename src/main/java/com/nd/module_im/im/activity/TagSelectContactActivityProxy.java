package com.nd.module_im.im.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.nd.android.im.orgtree_adapter.IOrgTreeAdapter;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 从组织选人：把逗号分隔的不可变更、已选用户交给组织选人界面，结果（IOrgTreeAdapter.KEY_SELECT_UIDS）回到 requestCode
 */
public final class TagSelectContactActivityProxy {
    private static final String KEY_MAX_SELECT_NUM = "maxSelectNum";
    private static final String KEY_REACH_LIMIT_TIP = "reachLimitTip";

    private TagSelectContactActivityProxy() {
    }

    /**
     * @param unChangedUris 不可移除的用户，逗号分隔
     * @param selectUris    已选、可移除的用户，逗号分隔
     * @param limit         最多还能选的人数，0不限
     */
    public static void start(Activity activity, int requestCode, String unChangedUris, String selectUris,
                             int limit, String reachLimitTip, String title) {
        IOrgTreeAdapter adapter = OrgTreeAdapterManager.getInstances().getUcOrgAdapter();
        if (adapter == null) {
            return;
        }
        Map<String, Object> option = new HashMap<>();
        if (limit > 0) {
            option.put(KEY_MAX_SELECT_NUM, limit);
        }
        if (!TextUtils.isEmpty(reachLimitTip)) {
            option.put(KEY_REACH_LIMIT_TIP, reachLimitTip);
        }
        adapter.startSelUsersActivity(activity, requestCode, 0, split(selectUris), split(unChangedUris), title,
                true, null, option);
    }

    private static ArrayList<String> split(String uris) {
        ArrayList<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(uris)) {
            list.addAll(Arrays.asList(uris.split(",")));
        }
        return list;
    }
}
