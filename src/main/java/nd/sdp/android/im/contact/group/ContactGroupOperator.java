/*
 * Makes sure a group is in the local database, fetching it from the network and saving it when it
 * is not there, and finds the group tied to a conversation. Both go through the shared default
 * operator from GroupFactory. The checking method lets errors out as exceptions, while its wrapper
 * and the conversation lookup print them and return false or null.
 */
package nd.sdp.android.im.contact.group;

import com.nd.android.coresdk.common.orm.frame.exception.DbException;

import nd.sdp.android.im.sdk.group.Group;

public final class ContactGroupOperator {
    private ContactGroupOperator() {
    }

    /**
     * 判断group是否存在, 不存在则创建
     *
     * @param groupID group gid
     * @throws Throwable
     */
    public static boolean checkGroupExistAndUpdateEx(long groupID) throws Throwable {
        GroupOperator operator = GroupFactory.getDefaultOperator();
        Group localGroup = operator.dbGetGroupListByGid(groupID);
        // A stored group whose gid differs from the requested one counts as missing, so the group
        // is fetched from the network and saved.
        if (localGroup == null || localGroup.getGid() != groupID) {
            Group netGroup = operator.getGroupFromNet(groupID);
            if (netGroup != null) {
                try {
                    operator.dbSaveGroup(netGroup);
                    return true;
                } catch (DbException e) {
                    e.printStackTrace();
                    // A database failure yields false even though the network fetch succeeded.
                    return false;
                }
            } else {
                return false;
            }
        }
        // A matching local group returns true without any network call.
        return true;
    }

    /**
     * 判断group是否存在, 不存在则创建
     *
     * @param groupID group gid
     */
    public static boolean checkGroupExistAndUpdate(long groupID) {
        try {
            return checkGroupExistAndUpdateEx(groupID);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Reached only when the checked call threw, for example on a network error.
        return false;
    }

    public static Group getListenGroup(String id) {
        GroupOperator operator = GroupFactory.getDefaultOperator();
        Group group = null;
        try {
            group = operator.getListenGroupByConversationID(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return group;
    }

}
