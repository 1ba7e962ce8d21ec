package com.nd.module_im.search_v2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.android.im.orgtree_adapter.IOrgTreeAdapter;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.module_im.R;
import com.nd.module_im.search_v2.pojo.PersonResult;
import com.nd.module_im.search_v2.pojo.SearchResult;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.utils.StringUtils;

/**
 * 头部入口：从组织架构选人
 */
public class CheckContactHeader_Org implements ICheckContactHeader {

    private static final String RESULT_UIDS = "uids";

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.im_chat_select_from_org);
    }

    @Override
    public void onClick(Activity activity, int requestCode, ArrayList<SearchResult> selected) {
        IOrgTreeAdapter adapter = OrgTreeAdapterManager.getInstances().getUcOrgAdapter();
        if (adapter == null) {
            return;
        }
        ArrayList<String> selectedUids = new ArrayList<>();
        if (selected != null) {
            for (SearchResult result : selected) {
                if (result instanceof PersonResult) {
                    selectedUids.add(result.getKey());
                }
            }
        }
        // 多选，已选的人带入选择页
        adapter.startSelUsersActivity(activity, requestCode, 0, new ArrayList<String>(), selectedUids,
                getTitle(activity), true, null);
    }

    @Override
    public List<SearchResult> getResult(Intent data) {
        List<SearchResult> results = new ArrayList<>();
        ArrayList<String> uids = data == null ? null : data.getStringArrayListExtra(RESULT_UIDS);
        if (uids != null) {
            for (String uid : uids) {
                results.add(PersonResult.fromUid(StringUtils.getLong(uid)));
            }
        }
        return results;
    }
}
