/*
 * Resolves a group member's display name given a primary and a secondary name getter. It also
 * lists the display rules used in a group and supplies extra text to show with the name.
 */
package com.nd.android.im.extend.interfaces;

import java.util.List;

import rx.Observable;

public interface IGroupChatUserNameSupport {
    /**
     * Arguments here are group id then user id, the reverse order of IGetGroupUserName.get.
     */
    Observable<CharSequence> getDisplayName(String gid, String uid, IGetGroupUserName primary,
            IGetGroupUserName secondary);

    List<IGetGroupUserName.DisplayRule> getDisplayRules(String gid);

    /**
     * 获取扩展显示的信息
     * @param gid
     * @param uid
     * @return
     */
    Observable<CharSequence> getExtraDisplayPart(String gid, String uid);
}
