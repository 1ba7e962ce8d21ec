package nd.sdp.android.im.reconstruct.interfaces;

import nd.sdp.android.im.sdk.group.Group;

/**
 * 创建群扩展行为的扩展点，由服务加载；返回null表示不处理该行为
 */
public interface IGroupActionCreator {
    /**
     * @param group  群
     * @param action 行为名，见IGroupAction.GroupActionConst
     */
    IGroupAction createAction(Group group, String action);
}
