/*
 * Normal group model that uses AbstractGroup's default actions and delegation unchanged.
 */
package nd.sdp.android.im.reconstruct.impl.group;

import nd.sdp.android.im.sdk.group.Group;

public class NormalGroup extends AbstractGroup {

    private Group mGroup;

    public NormalGroup(Group group) {
        super(group);
    }
}
