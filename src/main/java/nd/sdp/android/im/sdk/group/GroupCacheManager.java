package nd.sdp.android.im.sdk.group;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.sdk.group.enumConst.GroupTag;

/**
 * 我的群的内存缓存。登录时清空，群列表同步完成后从本地库装入，之后随群变化更新
 */
public class GroupCacheManager implements IGroupChangedObserver {

    private static final GroupCacheManager sInstance = new GroupCacheManager();

    /**
     * gid -> 群
     */
    private final Map<Long, Group> mGroups = new ConcurrentHashMap<>();
    private volatile boolean mSynerOk = false;

    public static GroupCacheManager getInstance() {
        return sInstance;
    }

    /**
     * 登录时调用：清空缓存，开始跟踪群变化
     */
    public void init() {
        mGroups.clear();
        mSynerOk = false;
        MyGroupsProxy.getInstance().removeGroupChangedObserver(this);
        MyGroupsProxy.getInstance().addGroupChangedObserver(this);
    }

    /**
     * 群列表同步完成后调用：从本地库装入全部群
     */
    public synchronized void initSync() {
        List<Group> groups = MyGroupsProxy.getInstance().getGroupList();
        mGroups.clear();
        for (Group group : groups) {
            mGroups.put(group.getGid(), group);
        }
        mSynerOk = true;
    }

    /**
     * @return 群列表是否已同步完成并装入缓存
     */
    public boolean isSynerOk() {
        return mSynerOk;
    }

    public Group getGroupById(long gid) {
        return mGroups.get(gid);
    }

    public Group getGroupByConvId(String convId) {
        if (TextUtils.isEmpty(convId)) {
            return null;
        }
        for (Group group : mGroups.values()) {
            if (convId.equals(group.getConvid())) {
                return group;
            }
        }
        return null;
    }

    /**
     * @return 缓存中某种标签的全部群
     */
    public List<Group> getGroupByTag(GroupTag tag) {
        List<Group> result = new ArrayList<>();
        for (Group group : mGroups.values()) {
            if (group.getTag() == tag.getValue()) {
                result.add(group);
            }
        }
        return result;
    }

    /**
     * @return 缓存中的全部群（新列表）
     */
    public List<Group> getMyAllGroup() {
        return new ArrayList<>(mGroups.values());
    }

    @Override
    public void onAddGroup(Group newGroup) {
        put(newGroup);
    }

    @Override
    public synchronized void onRemoveGroup(long groupId) {
        mGroups.remove(groupId);
    }

    @Override
    public void onGroupInitFailed(Throwable e) {
    }

    @Override
    public void onGroupListInit() {
    }

    @Override
    public void onCreateGroup(Group newGroup) {
        put(newGroup);
    }

    @Override
    public void onJoinGroupAccept(Group group) {
        put(group);
    }

    @Override
    public void onGroupInfoChange(Group group, Map<String, Object> groupExtInfo) {
        put(group);
    }

    @Override
    public void onGroupLevelChanged(Group group) {
        put(group);
    }

    private synchronized void put(Group group) {
        if (group != null) {
            mGroups.put(group.getGid(), group);
        }
    }
}
