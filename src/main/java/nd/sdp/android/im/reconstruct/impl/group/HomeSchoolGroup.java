/*
 * Home-school group model that uses AbstractGroup's default actions and delegation unchanged.
 */
package nd.sdp.android.im.reconstruct.impl.group;

import nd.sdp.android.im.sdk.group.Group;

/**
 * 家校群
 */
public class HomeSchoolGroup extends AbstractGroup {
    public HomeSchoolGroup(Group group) {
        super(group);
    }
}
