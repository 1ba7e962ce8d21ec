/*
 * Key-value provider that turns a request of the form {"gid":..., "uids":[...]} into a JSON array
 * of {"uid","name"} pairs, where each name is that member's group note. getString parses the
 * request and asks MyGroupsProxy to refresh the group's members. It then reads the local group,
 * maps every stored member URI to its note, and emits one object per requested uid in request
 * order. Updates do nothing, and the numeric getters always return null.
 */
package com.nd.module_im.appFactoryComponent.provider;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取群成员的群成员备注
 */
public class BatchGroupMemberNickProvider extends KvDataProviderBase {

    /**
     * FILTER and NAME hold the same string, so the filter list and the provider name match.
     */
    public static final String FILTER = "com.nd.social.im.BatchGetGroupMemberNickName";
    public static final String NAME = "com.nd.social.im.BatchGetGroupMemberNickName";

    @Override
    public List<String> getProviderFilter() {
        List<String> providerFilter = new ArrayList<>();
        providerFilter.add(FILTER);
        return providerFilter;
    }

    @Override
    public String getProviderName() {
        return NAME;
    }

    @Override
    public void upDate(String s, String s1) {

    }

    @Override
    public void upDate(Map<String, String> map) {

    }

    @Override
    public String getString(String param) {
        // Null or empty input returns null without parsing.
        if (TextUtils.isEmpty(param)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(param);
            String gid = json.optString("gid");
            // If "uids" is absent, uids is null and the call below throws; the catch at the end
            // then returns null.
            JSONArray uids = json.optJSONArray("uids");
            if (uids.length() == 0) {
                Logger.e("batchGetGroupMemberNick", "uids size is 0");
                return null;
            }
            long gid_long = StringUtils.getLong(gid);
            //初始化一下这个群成员信息
            MyGroupsProxy.getInstance().updateGroupMember(gid_long, false, false, true);

            // A gid with no local group returns null rather than an empty array.
            Group group = MyGroups.getInstance().getLocalGroupByGid(gid_long);
            if (group == null) {
                Logger.e("batchGetGroupMemberNick", "group is empty " + gid);
                return null;
            }
            JSONArray jsonArray = new JSONArray();
            Map<String, String> map = new HashMap<>();
            List<GroupMember> groupMembers = group.getMembersAllFromDb();

            // The map is keyed by member URI; if a URI appears twice, the later note wins.
            for (GroupMember groupMember : groupMembers) {//遍历一遍，把所有群成员信息放入map
                map.put(groupMember.getUri(), groupMember.getNote());
            }

            int size = uids.length();
            for (int i = 0; i < size; i++) {
                String uid = uids.getString(i);
                // A uid that is not a member, or that has no note, gives null here; org.json drops
                // a key put with a null value. For example, uids ["a","b"] where only "a" has note
                // "N" yields [{"uid":"a","name":"N"},{"uid":"b"}].
                String note = map.get(uid);

                JSONObject object = new JSONObject();
                object.put("uid", uid);
                object.put("name", note);

                jsonArray.put(object);
            }

            return jsonArray.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Integer getInt(String s) throws NumberFormatException {
        return null;
    }

    @Override
    public Float getFloat(String s) throws NumberFormatException {
        return null;
    }

    @Override
    public Long getLong(String s) throws NumberFormatException {
        return null;
    }
}
