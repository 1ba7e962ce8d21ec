/*
 * Resolves the IGroupAction for a group and session type. Creators found by the service loader are
 * asked in load order, and the first non-null action wins. If every creator returns null,
 * DefaultGroupActionCreator builds the action.
 */
package nd.sdp.android.im.reconstruct;

import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.reconstruct.impl.action.DefaultGroupActionCreator;
import nd.sdp.android.im.reconstruct.interfaces.IGroupAction;
import nd.sdp.android.im.reconstruct.interfaces.IGroupActionCreator;
import nd.sdp.android.im.sdk.group.Group;

public class GroupActionFactory {
    private static final List<IGroupActionCreator> mCreatorList = new ArrayList<>();
    private static final DefaultGroupActionCreator mDefaultCreator = new DefaultGroupActionCreator();

    static {
        // Filled once when the class initializes and never changed afterwards, so the creator set
        // is fixed for the life of the process.
        mCreatorList.addAll(ServiceLoaderUtils.getFromServiceLoader(IGroupActionCreator.class));
    }

    public static IGroupAction getGroupAction(Group group, String sessionType) {

        for (IGroupActionCreator creator : mCreatorList) {
            IGroupAction action = creator.createAction(group, sessionType);
            if (action != null) {
                return action;
            }
        }

        // Reached only when the list is empty or every creator declined.
        return mDefaultCreator.createAction(group, sessionType);
    }
}
