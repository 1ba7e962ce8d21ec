package nd.sdp.android.im.reconstruct.impl.action;

import nd.sdp.android.im.reconstruct.interfaces.IGroupAction;
import nd.sdp.android.im.reconstruct.interfaces.IGroupActionCreator;
import nd.sdp.android.im.sdk.group.Group;

/**
 * 没有扩展处理的行为：不提供IGroupAction，调用方按不支持处理
 */
public class DefaultGroupActionCreator implements IGroupActionCreator {

    @Override
    public IGroupAction createAction(Group group, String action) {
        return null;
    }
}
