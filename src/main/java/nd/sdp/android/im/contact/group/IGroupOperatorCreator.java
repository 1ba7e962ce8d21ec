package nd.sdp.android.im.contact.group;

import nd.sdp.android.im.sdk.group.Group;

/**
 * 群相关操作接口的创建者
 *
 */
public interface IGroupOperatorCreator {
    /**
     * 根据传入的Group对象，返回对应的群类型的操作对象
     *
     * @param group group对象
     * @return 群操作对象
     */
    public GroupOperator create(Group group);
}
