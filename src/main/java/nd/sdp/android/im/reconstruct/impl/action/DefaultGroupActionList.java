package nd.sdp.android.im.reconstruct.impl.action;

import java.util.ArrayList;

import nd.sdp.android.im.reconstruct.interfaces.IGroupAction;

/**
 * IM SDK自己处理的群行为（IGroupAction.GroupActionConst中的全部行为）
 */
public class DefaultGroupActionList extends ArrayList<String> {

    public DefaultGroupActionList() {
        add(IGroupAction.GroupActionConst.ADMIN_ADD);
        add(IGroupAction.GroupActionConst.ADMIN_REMOVE);
        add(IGroupAction.GroupActionConst.MEMBER_ADD);
        add(IGroupAction.GroupActionConst.MEMBER_REMOVE);
        add(IGroupAction.GroupActionConst.QUIT);
        add(IGroupAction.GroupActionConst.TRANSFER);
        add(IGroupAction.GroupActionConst.GROUP_SHARE);
        add(IGroupAction.GroupActionConst.NOTICE_POST);
        add(IGroupAction.GroupActionConst.NOTICE_MODIFY);
        add(IGroupAction.GroupActionConst.NOTICE_DELETE);
        add(IGroupAction.GroupActionConst.MEMBER_ACCEPT);
        add(IGroupAction.GroupActionConst.MEMBER_REFUSE);
    }
}
