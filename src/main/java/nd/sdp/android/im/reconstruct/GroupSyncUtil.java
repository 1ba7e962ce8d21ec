/*
 * Pulls group data from the server through GroupOperator and stores it locally, as an enum
 * singleton. fullupdate fetches the group list 100 at a time and writes the whole list to the
 * database in one call. updateGroupMember compares the local member revision with the server's. A
 * local value of -1 triggers a paged full member fetch under a lock; a lower local value triggers
 * incremental sync from that revision; otherwise nothing happens. The server revision is saved
 * only after the chosen path finishes without throwing.
 */
package nd.sdp.android.im.reconstruct;

import android.content.Context;

import com.nd.sdp.android.proxylayer.logProxy.LogProxy;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.contact.group.model.GroupMemberSyn;
import nd.sdp.android.im.contact.group.model.ResultGetGroupMemberList;
import nd.sdp.android.im.contact.group.model.ResultGroupMemberSyn;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;

public enum GroupSyncUtil {
    INSTANCE;

    /**
     * A value of resultSyn.end meaning the batch just received is the last one.
     */
    private static final int SYN_END_TAG = 1;
    private static final String TAG = "GroupSyncUtil";

    /**
     * A null context returns an empty list without any network call. Paging stops at the first
     * page shorter than limit. For example, 250 groups gives pages of 100, 100 and 50; 200 groups
     * needs a third request that returns an empty list.
     */
    public List<Group> fullupdate(GroupOperator operator, Context context) throws Exception {
        if (context == null) {
            return new ArrayList<>();
        }
        LogProxy.i(TAG, "im-group-android:全量更新");
        int start = 0;
        int limit = 100;
        List<Group> ret = new ArrayList<>();
        List<Group> tmp;
        do {
            tmp = operator.netGetGroupList(start, limit);
            ret.addAll(tmp);
            start += limit;
        } while (tmp.size() >= limit);
        LogProxy.w(TAG, "im-group-android:fullupdate rcv size : " + ret.size());
        // This is reached only after every page has arrived, so an exception while paging leaves
        // the stored groups untouched.
        GroupDbUtils.getInstance().createDbUtil(context).deleteAndInsert(Group.class, ret);
        return ret;
    }

    /**
     * Held only around the full member fetch; the incremental path takes no lock.
     */
    private final Object mUpdateGroupMemberLock = new Object();

    /**
     * netRev is read before the sync and saved afterwards, so changes made on the server during
     * the sync are picked up by the next call.
     */
    public void updateGroupMember(long groupId, GroupOperator operator) throws Exception {
        long localRev = operator.getGroupMemberSynRevLocal(groupId);
        long netRev = operator.getGroupSynInfoRev(groupId + "").memberRev;
        if (localRev == -1) {
            synchronized (mUpdateGroupMemberLock) {
                // Read again inside the lock so that a waiting thread skips the full fetch if a
                // revision was saved while it waited.
                long curRev = operator.getGroupMemberSynRevLocal(groupId);
                if (curRev == -1) {
                    fullUpdateGroupMember(operator, groupId);
                } else {
                    LogProxy.w(TAG, "im-group-android:group member already updated");
                }
            }
        } else if (localRev < netRev) {
            incSynUpdateGroupMember(operator, groupId, localRev);
        } else {
            return;
        }
        // Also reached from the "already updated" branch, which saves netRev without fetching.
        operator.saveGroupMemberSynRev(groupId, netRev);
    }

    /**
     * Fetches 500 members per page and stops on a null result, a null list or a short page. For
     * example, 1200 members gives pages of 500, 500 and 200, all saved in one call at the end.
     */
    private void fullUpdateGroupMember(GroupOperator operator, long groupId) throws Exception {
        //全量拉取群成员列表
        List<GroupMember> members = new ArrayList<>();
        int start = 0;
        while (true) {
            int limit = 500;
            ResultGetGroupMemberList result = operator.getGroupMemberList(groupId, start, limit);
            LogProxy.w(TAG, "im-group-android:fullUpdateGroupMember:  "
                    + start + "-" + limit + "-" + (result == null ? "0" : result.getTotal()));
            if (result == null) {
                break;
            }
            List<GroupMember> list = result.getList();
            if (list != null) {
                members.addAll(list);
            }
            if (list == null || list.size() < limit) {
                break;
            }
            start += limit;
        }

        //save
        operator.dbSaveGroupMemberList(groupId, members);
    }

    /**
     * Requests batches of 50 changes starting at the given revision. Actions 1 and 2 save or
     * update the member, action 3 deletes it by uri, and any other action is ignored. The loop
     * stops on a null result, an empty batch, or end equal to SYN_END_TAG.
     */
    private void incSynUpdateGroupMember(GroupOperator operator, long groupId, long curLocalSynRev) throws Exception {
        while (true) {
            ResultGroupMemberSyn resultSyn = operator.getGroupMemberSyn(groupId, curLocalSynRev, 50L);
            LogProxy.w(TAG, "im-group-android:incSynUpdateGroupMember:  "
                    + groupId + "-" + curLocalSynRev + "-" + (resultSyn == null ? "null" : resultSyn.end)
                    + "-" + ((resultSyn == null || resultSyn.groupMemberSyns == null) ? "null" : resultSyn.groupMemberSyns.size()));
            if (resultSyn == null) {
                break;
            }
            List<GroupMemberSyn> groupMemberSyns = resultSyn.groupMemberSyns;
            for (GroupMemberSyn groupMemberSyn : groupMemberSyns) {
                int action = groupMemberSyn.action;
                GroupMember member = groupMemberSyn.info;
                switch (action) {
                    case 1:
                        operator.dbSaveOrUpdateGroupMember(member);
                        break;
                    case 2:
                        operator.dbSaveOrUpdateGroupMember(member);
                        break;
                    case 3:
                        operator.dbDeleteGroupMember(groupId, member.getUri());
                        break;
                    default:
                        break;
                }
            }
            if (groupMemberSyns.size() == 0) {
                break;
            }
            // The next request starts from the last item's rev, e.g. a batch whose revisions run
            // 101 to 150 makes the next call pass 150.
            curLocalSynRev = groupMemberSyns.get(groupMemberSyns.size() - 1).rev;
            if (resultSyn.end == SYN_END_TAG) {
                break;
            }
        }
    }
}
