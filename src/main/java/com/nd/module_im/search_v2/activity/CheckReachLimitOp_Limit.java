package com.nd.module_im.search_v2.activity;

import android.content.Context;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.search_v2.pojo.SearchResult;

import java.util.List;

/**
 * 选中联系人总数上限（0为不限）
 */
public class CheckReachLimitOp_Limit implements CheckContactActivity.ICheckReachLimitOp {

    private final int mLimit;

    public CheckReachLimitOp_Limit(int limit) {
        mLimit = limit;
    }

    @Override
    public boolean isReachLimit(Context context, List<SearchResult> selected, SearchResult toAdd) {
        if (mLimit > 0 && selected.size() >= mLimit) {
            ToastUtils.display(context, context.getString(R.string.im_chat_select_user_reach_limit, String.valueOf(mLimit)));
            return true;
        }
        return false;
    }
}
