/*
 * Builds the token getter for a file transfer in a group conversation, choosing by whether the
 * conversation id maps to a known group. An unknown conversation gets a getter keyed by the
 * conversation id itself. A known group with a positive gid gets a getter keyed by gid. A known
 * group whose gid is zero or less gets null, which callers must handle.
 */
package nd.sdp.android.im.reconstruct_biz_chat;

import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;

import nd.sdp.android.im.core.common.token.GroupTokenByCidGetter;
import nd.sdp.android.im.core.common.token.GroupTokenGetter;
import nd.sdp.android.im.core.common.token.ITokenGetter;
import nd.sdp.android.im.reconstruct.ITokenProviderFactory;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

public class GroupTokenProviderFactory implements ITokenProviderFactory {
    @Override
    public EntityGroupType getType() {
        return EntityGroupType.GROUP;
    }

    @Override
    public ITokenGetter getTokenGetter(String fid, String serviceName, TransmitFileType fileType, String filePath) {

        // fid is treated as a conversation id here, not a group id.
        Group group = MyGroupsProxy.getInstance().getGroupByConversationId(fid);
        if (group == null) {
            return new GroupTokenByCidGetter(fid, serviceName, "", filePath, "");
        } else {
            long gid = group.getGid();
            if (gid <= 0) {
                //err 无效参数
                return null;
            }
            return new GroupTokenGetter(gid, serviceName, "", filePath, "");
        }

    }
}
