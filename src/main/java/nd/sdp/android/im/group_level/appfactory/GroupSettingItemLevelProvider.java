/*
 * Adds a group level entry to the group settings screen. getString receives the setting context as
 * a JSON string and reads its gid. It loads the group and checks through GroupCore that the
 * group's tag enables the ENABLE_GROUP_GRADE business. If so, it returns that same JSON extended
 * with the item's id, view class, group, position, priority and visibility. Otherwise it returns
 * null.
 */
package nd.sdp.android.im.group_level.appfactory;

import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.im.common.utils.string.StringUtils;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.group_level.setting.GroupSettingGroupLevelItem;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群设置提供者
 */
public class GroupSettingItemLevelProvider extends KvDataProviderBase {
    private static final String TAG = "GroupSettingItemSharePr";

    /**
     * The only entry of getProviderFilter: the custom group settings filter this provider
     * registers under.
     */
    private static final String FILTER_INJECT_ITEM = "com.nd.sdp.android.im.filter.group.setting.custom";

    @Override
    public List<String> getProviderFilter() {
        List<String> filters = new ArrayList<String>();
        filters.add(FILTER_INJECT_ITEM);
        return filters;
    }

    @Override
    public String getProviderName() {
        return GroupSettingItemLevelProvider.class.getName();
    }

    @Override
    public Long getLong(String s) throws NumberFormatException {
        return null;
    }

    @Override
    public String getString(String s) {
        // A null input returns null without attempting to parse it.
        if (s == null) {
            return null;
        }
        JSONObject json;
        try {
            json = new JSONObject(s);

            // optString returns an empty string instead of throwing when gid is absent. The
            // missing value then goes into the id parsing and group lookup.
            String gid = json.optString("gid");
            Long groupId = StringUtils.getLong(gid);
            Group group = MyGroupsProxy.getInstance().getGroup(groupId);
            if (group == null) {
                LogProxy.w(TAG, "im-group-android:can't find group:" + gid);
                return null;
            }
            // The group's tag decides whether level grading is enabled. A group whose tag does not
            // enable it gets no settings item at all.
            boolean isLevelValid = GroupCore.isBusinessValid(group.getTag(), "ENABLE_GROUP_GRADE");
            if (!isLevelValid) {
                LogProxy.w(TAG, "im-group-android:group level not valid for group tag:" + group.getTag());
                return null;
            }
            // Parses the input again, so the output keeps every field the caller sent. The puts
            // below then overwrite any input keys with the same names, such as id or view.
            json = new JSONObject(s);
            // id is this class's fully qualified name, from getProviderName. view names
            // GroupSettingGroupLevelItem as the item's view class.
            json.put("id", getProviderName());
            json.put("view", GroupSettingGroupLevelItem.class.getName());
            json.put("group", 1);
            json.put("position", 1);
            json.put("priority", 10);
            json.put("visible", true);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            GroupLogUtils.e(GroupSettingItemLevelProvider.class.getSimpleName(), e);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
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
}
