/*
 * Plug-in provider on the group settings filter. For the group id in the JSON key, it returns JSON
 * describing a group file entry. It returns null, so no entry appears, when the key is null, the
 * group is not found, the group tag does not allow the group file business, or anything throws.
 */
package com.nd.anroid.im.groupshare.component.dataprovider;

import android.util.Log;

import com.nd.anroid.im.groupshare.R;
import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy;
import com.nd.sdp.im.common.utils.string.StringUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群文件入口插件提供者
 */
public class GroupSettingItemShareProvider extends GroupShareProviderBase {
    private static final String FILTER_INJECT_ITEM = "com.nd.sdp.android.im.filter.group.setting";
    private static final String TAG = "GroupSettingItemSharePr";
    /**
     * Page URI the entry opens; the gid is appended as a query parameter.
     */
    private static final String CMP_GROUP_SHARE = "cmp://com.nd.sdp.component.groupshareplug-in/groupshare";

    @Override
    public List<String> getProviderFilter() {
        // Returns a new list on each call, holding only the group settings filter.
        List<String> filterArray = new ArrayList<>();
        filterArray.add(FILTER_INJECT_ITEM);

        return filterArray;
    }

    @Override
    public String getString(String conf) {
        if (conf == null) return null;
        try {

            JSONObject confObj = new JSONObject(conf);
            // optString returns "" when gid is missing, and that value is then looked up like any
            // other id.
            String gid = confObj.optString("gid");
            Group group = MyGroupsProxy.getInstance().getGroup(StringUtils.getLong(gid));
            if (group == null) {
                Log.w(TAG, "can't find group:" + gid);
                return null;
            }
            if (!GroupCore.isBusinessValid(group.getTag(), "ENABLE_GROUP_FILE")) {
                Log.w(TAG, "group file not valid for group tag:" + group.getTag());
                return null;
            }

            // The reply starts from every field the caller sent and adds the entry fields below.
            // put overwrites any existing key with the same name.
            confObj = new JSONObject(conf);
            confObj.put("id", getProviderName());
            confObj.put("type", 0);
            // For gid "123" the url ends in "/groupshare?gid=123".
            confObj.put("url", CMP_GROUP_SHARE + "?gid=" + gid);
            confObj.put("label", EnvironmentProxy.getContext().getString(R.string.group_share));
            confObj.put("group", 1);
            confObj.put("position", 7);
            confObj.put("priority", 10);
            confObj.put("visible", true);
            return confObj.toString();
        } catch (JSONException e) {
            // JSON errors and any other exception both end in the null return below.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
