/*
 * Answers key-value queries with a group's current level as JSON. getString takes a group id
 * string, looks up the locally stored group, asks GroupLevelFunction for its current level and
 * serializes that with Jackson. The other typed getters return null and both upDate methods do
 * nothing.
 */
package nd.sdp.android.im.group_level.appfactory;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.im.common.utils.string.StringUtils;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.level.GroupLevelFunction;
import nd.sdp.android.im.sdk.group.level.db.GroupLevelInfo;

public class GroupLevelDataProvider  extends KvDataProviderBase {
    private static final String TAG = GroupLevelDataProvider.class.getSimpleName();
    /**
     * Serves both as the provider name and as the only filter entry, so callers reach this
     * provider by this one string.
     */
    private static final String NAME = "com.nd.sdp.component.grouplevel.GetGroupLevelInfo";

    @Override
    public Long getLong(String s) throws NumberFormatException {
        return null;
    }

    @Override
    public String getString(String s) {
        // A null key returns null at once, before any parsing or lookup.
        if (s == null) {
            return null;
        }

        // The key is parsed into a group id, so the key "12345" looks up group 12345.
        Long gid = StringUtils.getLong(s);
        Group group = MyGroupsProxy.getInstance().getLocalGroupByGid(gid);
        // An unknown gid is logged as an error and yields null.
        if (group == null) {
            LogProxy.e(TAG, "im-group-android:can't find group:" + s);
            return null;
        }
        GroupLevelInfo groupLevelInfo = GroupLevelFunction.getInstance().getCurrentLevel(group);
        // A missing level is only logged as a warning. Execution continues and the null value goes
        // to the serializer.
        if (groupLevelInfo == null) {
            LogProxy.w(TAG, "im-group-android:can't find group level:" + s);
        }
        String groupLevelInfoString = null;
        try {
            // A new ObjectMapper is created on every call. If serialization fails, the error is
            // logged and null is returned, so callers get null both for an unknown group and for
            // data that cannot be packed.
            groupLevelInfoString = (new ObjectMapper()).writeValueAsString(groupLevelInfo);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            LogProxy.e(TAG, "im-group-android:can't pack group level:" + s);
            return null;
        }
        return groupLevelInfoString;
    }

    @Override
    public Float getFloat(String s) throws NumberFormatException {
        return null;
    }

    @Override
    public Integer getInt(String s) throws NumberFormatException {
        return null;
    }


    @Override
    public void upDate(String s, String s1) {

    }

    @Override
    public void upDate(Map<String, String> map) {

    }

    @Override
    public List<String> getProviderFilter() {
        // Returns a new single-element list on each call.
        List<String> filters = new ArrayList<String>();
        filters.add(NAME);
        return filters;
    }

    @Override
    public String getProviderName() {
        return NAME;
    }
}
