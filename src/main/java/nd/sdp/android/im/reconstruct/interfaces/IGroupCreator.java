package nd.sdp.android.im.reconstruct.interfaces;

import nd.sdp.android.im.sdk.group.Group;

/**
 * 按群创建IGroup的扩展点，由服务加载；返回null表示不处理该群
 */
public interface IGroupCreator {
    IGroup createGroup(Group group);
}
