/*
 * Group model that uses AbstractGroup's default actions and delegation unchanged.
 */
package nd.sdp.android.im.reconstruct.impl.group;

import nd.sdp.android.im.sdk.group.Group;

public class CourseGroup extends AbstractGroup {
    public CourseGroup(Group group) {
        super(group);
    }
}
