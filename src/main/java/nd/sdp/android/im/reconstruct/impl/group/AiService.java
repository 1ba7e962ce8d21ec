/*
 * Group model that uses AbstractGroup's default actions and delegation unchanged.
 */
package nd.sdp.android.im.reconstruct.impl.group;

import nd.sdp.android.im.sdk.group.Group;

/**
 * AIService
 *
 */
public class AiService extends AbstractGroup {

    public AiService(Group group) {
        super(group);
    }
}
