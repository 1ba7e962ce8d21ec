/*
 * Hands out a GroupOperator for a group: either one shared default operator, created lazily, or a
 * specialised operator built by creators loaded through ServiceLoader when the class is
 * initialised. Specialised operators are cached per group ID in a concurrent map the first time
 * they are made. Groups that no creator handles fall back to the default operator on every call.
 * Also reads base URLs from GroupDaoConfig, builds avatar paths and passes icon-cache removal on
 * to a single registered listener.
 */
package nd.sdp.android.im.contact.group;

import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.reconstruct.GroupDaoConfig;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;

public final class GroupFactory {
    public interface OnGroupIconChangeListener {
        void onGroupIconChanged(String groupID);
    }

    // 所有具体的GroupOperator的创建者
    private static final List<IGroupOperatorCreator> mGroupOperatorCreators = new ArrayList<>();
    // 已经创建的GroupOperator, 每个Group特定一个
    private static final Map<Long, GroupOperator> mOperatorMap = new ConcurrentHashMap<>();

    /**
     * Volatile so that the double-checked locking in getDefaultOperator gives other threads a
     * fully constructed instance.
     */
    private static volatile GroupOperatorImpl mGroupOperator = null;
    private static OnGroupIconChangeListener mIconChangeListener;

    static {
        mGroupOperatorCreators.addAll(ServiceLoaderUtils.getFromServiceLoader(IGroupOperatorCreator.class));
    }

    public static String getBaseUrl() {
        return GroupDaoConfig.getGroupUrl();
    }

    public static String getRoleSystemH5BaseUrl() {
        return GroupDaoConfig.getGroupRoleSystemH5BaseUrl();
    }

    public static String getLevelH5BaseUrl() {
        return GroupDaoConfig.getGroupLevelH5BaseUrl();
    }

    public static String getRecommendBaseUrl() {
        return GroupDaoConfig.getGroupRecommendUrl();
    }

    public static GroupOperator getGroupOperator(long groupID) {
        // ID 0 skips the lookup and the cache and always yields the default operator.
        if (groupID == 0) {
            return getDefaultOperator();
        }

        GroupOperator operator = mOperatorMap.get(groupID);
        if (operator != null) {
            return operator;
        }

        // The local store is checked first, and a remote search runs only when the group is absent
        // there; a search error is printed and treated as not found.
        Group group = MyGroupsProxy.getInstance().getLocalGroupByGid(groupID);
        if (group == null) {
            try {
                group = getDefaultOperator().searchGroup(groupID);
            } catch (GroupException e) {
                e.printStackTrace();
            }
        }

        if (group != null) {
            // The first creator in load order that returns non-null wins and is cached. When none
            // matches nothing is cached, so the whole lookup repeats on later calls.
            for (IGroupOperatorCreator creator : mGroupOperatorCreators) {
                GroupOperator groupOperator = creator.create(group);
                if (groupOperator != null) {
                    mOperatorMap.put(groupID, groupOperator);
                    return groupOperator;
                }
            }
        }

        return getDefaultOperator();
    }
    public static GroupOperator getDefaultOperator() {
        if (null == mGroupOperator) {
            synchronized (GroupFactory.class) {
                if (null == mGroupOperator) {
                    mGroupOperator = new GroupOperatorImpl();
                }
            }
        }
        return mGroupOperator;
    }

    public static String getMainGroupBaseUrl() {
        return GroupDaoConfig.getEntityGroupUrl();
    }

    private static final String GROUP_AVATAR = "/%s/%s/avatar/%s.jpg";

    public static String getGroupAvatarPath(String groupID) {
        // The service name and ID fill the template, e.g. service "svc" and ID "42" give
        // "/svc/42/avatar/42.jpg".
        return String.format(GROUP_AVATAR, GroupDaoConfig.getGroupAvatarService(), groupID, groupID);
    }

    /**
     * 删除群头像缓存请调用此接口
     * @param groupId 头像更改的群
     */
    public static void removeGroupIconCache(String groupId) {
        // Read once into a local so that a concurrent setter cannot change it between the null
        // check and the call.
        OnGroupIconChangeListener listener = mIconChangeListener;
        if (listener != null) {
            listener.onGroupIconChanged(groupId);
        }
    }

    public static void setmIconChangeListener(OnGroupIconChangeListener mIconChangeListener) {
        // Only one listener is held: a new one replaces the old, and null turns notifications off.
        GroupFactory.mIconChangeListener = mIconChangeListener;
    }
}
