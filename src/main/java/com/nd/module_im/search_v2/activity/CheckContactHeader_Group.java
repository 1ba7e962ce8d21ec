package com.nd.module_im.search_v2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.module_im.R;
import com.nd.module_im.group.activity.SelGroupsActivity;
import com.nd.module_im.search_v2.pojo.GroupResult;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.module_im.search_v2.utils.MatchTypes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;

/**
 * 头部入口：群组（从群列表里选群）
 */
public class CheckContactHeader_Group implements ICheckContactHeader {

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.im_chat_group);
    }

    protected int getRole() {
        return SelGroupsActivity.ROLE_TYPE_ALL;
    }

    @Override
    public void onClick(Activity activity, int requestCode, ArrayList<SearchResult> selected) {
        ArrayList<String> selGids = new ArrayList<>();
        if (selected != null) {
            for (SearchResult result : selected) {
                if (result instanceof GroupResult) {
                    selGids.add(result.getKey());
                }
            }
        }
        SelGroupsActivity.startForResult(activity, requestCode, getRole(), getTitle(activity), selGids, 0,
                false, null, false, null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<SearchResult> getResult(Intent data) {
        List<SearchResult> results = new ArrayList<>();
        if (data == null) {
            return results;
        }
        ArrayList<HashMap<String, String>> gInfos = (ArrayList<HashMap<String, String>>)
                data.getSerializableExtra(SelGroupsActivity.KEY_RESULT_GINFO);
        if (gInfos == null) {
            return results;
        }
        for (HashMap<String, String> gInfo : gInfos) {
            String gid = gInfo.get(SelGroupsActivity.KEY_RESULT_ITEM_GID);
            Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(StringUtils.getLong(gid));
            String convId = group == null ? "" : group.getConvid();
            results.add(GroupResult.newInstance(gid, convId, gInfo.get(SelGroupsActivity.KEY_RESULT_ITEM_GNAME), MatchTypes.START));
        }
        return results;
    }
}
