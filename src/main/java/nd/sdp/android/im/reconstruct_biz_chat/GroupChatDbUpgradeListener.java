/*
 * Supplies the group-chat database upgrade step for a version. Only version 15 maps to
 * UpgradeTo16; any other version gets null, so this dispatcher offers no step for it.
 */
package nd.sdp.android.im.reconstruct_biz_chat;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgradeDispatcher;

import nd.sdp.android.im.sdk.im.observer.IIMDbUpgradeListener;

/**
 * 群聊数据库升级监听器
 */

public class GroupChatDbUpgradeListener implements IDbUpgradeDispatcher {

    public static IIMDbUpgradeListener listener;

    @Override
    public IDbUpgrade getUpgrade(int version) {
        switch (version) {
            case 15:
                return new UpgradeTo16();
            default:

                return null;
        }
    }
}
