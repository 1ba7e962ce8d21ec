/*
 * Builds the IGroup wrapper for a Group entity. It asks each service-loaded IGroupCreator in turn
 * and falls back to DefaultGroupCreator when every creator returns null.
 */
package nd.sdp.android.im.reconstruct;

import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.reconstruct.impl.DefaultGroupCreator;
import nd.sdp.android.im.reconstruct.interfaces.IGroup;
import nd.sdp.android.im.reconstruct.interfaces.IGroupCreator;
import nd.sdp.android.im.sdk.group.Group;

/**
 * 获取IGroup信息类创建工厂
 */
public class GroupCreatorFactory {

    //记录所有IGroupCreator Service
    private static final List<IGroupCreator> mGroupCreators = new ArrayList<>();
    //默认IGroupCreator
    private static final DefaultGroupCreator mDefaultGroupCreator = new DefaultGroupCreator();

    static {
        // Loaded once during class initialization, and the list is never refreshed afterwards.
        mGroupCreators.addAll(ServiceLoaderUtils.getFromServiceLoader(IGroupCreator.class));
    }

    /**
     * 创建群组信息类
     *
     * @param group Group群组信息实体类
     * @return IGroup接口所实现的群组信息类
     */
    public static IGroup createGroup(Group group) {

        // The first non-null result wins, so load order decides between two creators that both
        // accept the same group.
        for (IGroupCreator creator : mGroupCreators) {
            IGroup iGroup = creator.createGroup(group);
            if (iGroup != null) {
                return iGroup;
            }
        }
        return mDefaultGroupCreator.createGroup(group);
    }

}
