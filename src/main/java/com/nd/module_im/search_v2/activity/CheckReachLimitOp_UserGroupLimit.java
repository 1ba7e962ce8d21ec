package com.nd.module_im.search_v2.activity;

import android.content.Context;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.search_v2.pojo.GroupResult;
import com.nd.module_im.search_v2.pojo.SearchResult;

import java.util.List;

/**
 * 分别限制选中的人数和群数（0为不限）
 */
public class CheckReachLimitOp_UserGroupLimit implements CheckContactActivity.ICheckReachLimitOp {

    private final int mUserLimit;
    private final int mGroupLimit;

    public CheckReachLimitOp_UserGroupLimit(int userLimit, int groupLimit) {
        mUserLimit = userLimit;
        mGroupLimit = groupLimit;
    }

    @Override
    public boolean isReachLimit(Context context, List<SearchResult> selected, SearchResult toAdd) {
        int groups = 0;
        for (SearchResult result : selected) {
            if (result instanceof GroupResult) {
                groups++;
            }
        }
        boolean isGroup = toAdd instanceof GroupResult;
        int limit = isGroup ? mGroupLimit : mUserLimit;
        int count = isGroup ? groups : selected.size() - groups;
        if (limit > 0 && count >= limit) {
            ToastUtils.display(context, context.getString(R.string.im_chat_select_user_reach_limit, String.valueOf(limit)));
            return true;
        }
        return false;
    }
}
